package base.app.common.rdservice;

/** The RD service's DEVICE_INFO answer: <DeviceInfo dpId rdsId rdsVer dc mi mc .../>. */
public class DeviceInfo {
    public String dpId = "";
    public String rdsId = "";
    public String rdsVer = "";
    public String dc = "";
    public String mi = "";
    public String mc = "";
    /** Serial number and make from additional_info (srno, sysid...), "" when absent. */
    public String srNoMake = "";
    /** Device status from additional_info, "" when absent. */
    public String dst = "";
}
