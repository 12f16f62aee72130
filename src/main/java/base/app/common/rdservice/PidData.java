package base.app.common.rdservice;

/** The capture answer PID_DATA: <PidData><Resp errCode errInfo fCount fType .../>...</PidData>. */
public class PidData {
    public String errCode = "";
    public String errInfo = "";
    public String fCount = "";
    public String fType = "";
    public String nmPoints = "";
    public String qScore = "";
    /** Message to show when the capture failed: errInfo with errCode. */
    public String errorMessage = "";
    public String deviceDc = "";
    public String deviceDpId = "";
    public String deviceRdsId = "";
    public String deviceRdsVer = "";
    public String deviceDst = "";
    public String deviceSrNoMake = "";
}
