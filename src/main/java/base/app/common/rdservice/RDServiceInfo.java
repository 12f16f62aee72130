package base.app.common.rdservice;

/** The RD service's INFO answer: <RDService status="READY|NOTREADY" info="..."/>. */
public class RDServiceInfo {
    public String status = "";
    public String info = "";
}
