package base.app.common.rdservice;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/** Reads the XML answers of an Aadhaar RD service (INFO, DEVICE_INFO, CAPTURE). */
public class RdServiceParser {

    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        return parser;
    }

    private static String attr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }

    /** <RDService status=".." info="..">; null when the XML can't be read. */
    public RDServiceInfo parseRdServiceInfo(String xml) {
        try {
            XmlPullParser parser = parser(xml);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "RDService".equalsIgnoreCase(parser.getName())) {
                    RDServiceInfo info = new RDServiceInfo();
                    info.status = attr(parser, "status");
                    info.info = attr(parser, "info");
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** <DeviceInfo dpId rdsId rdsVer dc mi mc><additional_info><Param name value/>..; null when unreadable. */
    public DeviceInfo parseDeviceInfo(String xml) {
        try {
            XmlPullParser parser = parser(xml);
            DeviceInfo info = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("DeviceInfo".equalsIgnoreCase(parser.getName())) {
                    info = new DeviceInfo();
                    info.dpId = attr(parser, "dpId");
                    info.rdsId = attr(parser, "rdsId");
                    info.rdsVer = attr(parser, "rdsVer");
                    info.dc = attr(parser, "dc");
                    info.mi = attr(parser, "mi");
                    info.mc = attr(parser, "mc");
                } else if (info != null && "Param".equalsIgnoreCase(parser.getName())) {
                    String name = attr(parser, "name");
                    String value = attr(parser, "value");
                    if ("srno".equalsIgnoreCase(name)) {
                        info.srNoMake = value;
                    } else if ("dst".equalsIgnoreCase(name) || "status".equalsIgnoreCase(name)) {
                        info.dst = value;
                    }
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <PidData><Resp errCode errInfo fCount fType nmPoints qScore/>...; errInfo and fCount/fType
     * are kept only when errCode is 0, so a failed capture reads as not OK (errorMessage says
     * why). null when unreadable.
     */
    public PidData parsePidData(String xml) {
        try {
            XmlPullParser parser = parser(xml);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Resp".equalsIgnoreCase(parser.getName())) {
                    PidData data = new PidData();
                    data.errCode = attr(parser, "errCode");
                    String errInfo = attr(parser, "errInfo");
                    data.nmPoints = attr(parser, "nmPoints");
                    data.qScore = attr(parser, "qScore");
                    if ("0".equals(data.errCode)) {
                        data.errInfo = errInfo.isEmpty() ? "Capture Success" : errInfo;
                        data.fCount = attr(parser, "fCount");
                        data.fType = attr(parser, "fType");
                    } else {
                        data.errorMessage = (errInfo.isEmpty() ? "Capture failed" : errInfo)
                                + (data.errCode.isEmpty() ? "" : " (" + data.errCode + ")");
                    }
                    return data;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
