/*
 * FingerprintRdService: a stand-in for a fingerprint RD (registered device) service, the vendor app that
 * drives a USB fingerprint scanner and answers the RD-service intents of any app that asks for a capture.
 *
 * No scanner or vendor app can be had here, so this class plays one. The host (under Robolectric, the
 * tests' AppHost) installs it under a vendor's package name, hands it each intent the app starts with one
 * of the two actions below, and returns its answer to the app as the activity result (RESULT_OK):
 *   in.gov.uidai.rdservice.fp.INFO    -> extras RD_SERVICE_INFO <RDService status="READY" info>
 *                                        and DEVICE_INFO <DeviceInfo dpId rdsId rdsVer dc mi mc><additional_info>
 *                                        <Param name="srno"/>...
 *   in.gov.uidai.rdservice.fp.CAPTURE -> extra PID_DATA: <PidData><Resp errCode errInfo fCount fType nmPoints qScore/>
 *                                        <DeviceInfo../><Skey ci/><Hmac/><Data type/></PidData>, built from the
 *                                        request's PID_OPTIONS (fCount, fType, format, pidVer, env, wadh). errCode 0
 *                                        on a capture; 710 when the options can't be read. The Pid block is sent
 *                                        as Base64, not sealed.
 * Nothing of a vendor's SDK is used; the minutiae are random bytes.
 */
package rdservice;

import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FingerprintRdService {
    public static final String INFO = "in.gov.uidai.rdservice.fp.INFO";
    public static final String CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";

    public final String packageName;
    /** The PID_OPTIONS of the last capture request. */
    public String lastOptions;

    private final SecureRandom random = new SecureRandom();
    private final String serialNo;

    public FingerprintRdService(String packageName) {
        this.packageName = packageName;
        this.serialNo = "SR" + (100000 + random.nextInt(900000));
    }

    /** True for the intents this service answers. */
    public static boolean handles(Intent intent) {
        return intent != null && (INFO.equals(intent.getAction()) || CAPTURE.equals(intent.getAction()));
    }

    /** The result data for the app's request. */
    public Intent answer(Intent request) {
        Intent result = new Intent();
        if (INFO.equals(request.getAction())) {
            result.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"" + packageName + "\">"
                    + "<Interface id=\"CAPTURE\" path=\"" + CAPTURE + "\"/><Interface id=\"DEVICEINFO\" path=\"" + INFO + "\"/></RDService>");
            return result.putExtra("DEVICE_INFO", deviceInfo());
        }
        lastOptions = request.getStringExtra("PID_OPTIONS");
        return result.putExtra("PID_DATA", capture(lastOptions == null ? "" : lastOptions));
    }

    private String deviceInfo() {
        return "<DeviceInfo dpId=\"" + packageName + "\" rdsId=\"" + packageName + ".rd\" rdsVer=\"1.0.0\" dc=\"" + serialNo
                + "-dc\" mi=\"FP-STANDIN\" mc=\"" + Base64.encodeToString(serialNo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                + "\"><additional_info><Param name=\"srno\" value=\"" + serialNo + "\"/><Param name=\"dst\" value=\"READY\"/>"
                + "</additional_info></DeviceInfo>";
    }

    private String capture(String options) {
        String fCount = attr(options, "fCount");
        String fType = attr(options, "fType");
        if (!options.contains("<PidOptions") || fCount == null || !fCount.matches("[1-9]|10")) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PidOptions\" fCount=\"0\" fType=\"0\" nmPoints=\"0\" qScore=\"0\"/></PidData>";
        }
        int fingers = Integer.parseInt(fCount);
        StringBuilder bios = new StringBuilder();
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < fingers; i++) {
            byte[] minutiae = new byte[64];
            random.nextBytes(minutiae);
            bios.append("<Bio type=\"FMR\" posh=\"UNKNOWN\">").append(Base64.encodeToString(minutiae, Base64.NO_WRAP)).append("</Bio>");
            points.append(i == 0 ? "" : ",").append(30 + random.nextInt(20));
        }
        String wadh = attr(options, "wadh");
        String pid = "<Pid ts=\"" + LocalDateTime.now().withNano(0) + "\" ver=\"" + valueOr(attr(options, "pidVer"), "2.0")
                + "\" wadh=\"" + valueOr(wadh, "") + "\"><Bios>" + bios + "</Bios></Pid>";
        byte[] sessionKey = new byte[32];
        random.nextBytes(sessionKey);
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"" + valueOr(fType, "0")
                + "\" iCount=\"0\" pCount=\"0\" nmPoints=\"" + points + "\" qScore=\"" + (60 + random.nextInt(30)) + "\"/>"
                + deviceInfo() + "<Skey ci=\"" + LocalDateTime.now().getYear() + "1231\">" + Base64.encodeToString(sessionKey, Base64.NO_WRAP)
                + "</Skey><Hmac>" + Base64.encodeToString(sha256(pid), Base64.NO_WRAP) + "</Hmac><Data type=\""
                + ("1".equals(attr(options, "format")) ? "P" : "X") + "\">"
                + Base64.encodeToString(pid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "</Data></PidData>";
    }

    /** An attribute of the options, quoted either way; null when absent. */
    private static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String valueOr(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
