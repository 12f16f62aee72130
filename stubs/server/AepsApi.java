/*
 * AepsApi: the stand-in server's endpoints of AEPS (Aadhaar-enabled payments: cash withdrawal, balance
 * enquiry, mini statement), Aadhaar Pay and the channel eKYC that both need (see StubServer.java for the
 * envelope, the token and the errors). "T" = needs the user's token.
 *
 * Channel eKYC (ChannelEkycActivity, SendOtpTask, OtpResponseCallback, the AEPS OtpDialogFragment; the payment
 * acceptance channel sends the same request with Source=PA):
 *   GET /api/user-provider-kyc/send-otp?aadhaar=<12 digits>&ChannelId=<channel>&Source=<App|PA> T -> channelEkycSendOtp
 *       -> "OTP sent to the mobile number linked with Aadhaar XXXX-XXXX-1234"; OTP "Channel eKYC" to the user's mobile.
 *       400 for an invalid Aadhaar or an unknown channel, 409 when the Aadhaar is another account's.
 *   POST /api/user-provider-kyc/verify-otp T {"otp","aadhaar","channel_id"} -> channelEkycVerifyOtp
 *       -> {"aadhaar":"XXXX-XXXX-1234","channel_id","status":"OTP verified"}. The fingerprint step that follows
 *       goes to POST /api/kyc/ekyc-fingerprint (StubServer), which marks the channels' KYC "Done".
 * Banks (BankListActivity, BankListHandler; Aadhaar Pay's bank pickers):
 *   GET /api/aeps/get-all-banks T -> banks: [{"bank_id","bank_name","bank_logo":""}] of the bank directory (State.banks).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AepsApi {
    static final String OTP_CHANNEL_EKYC = "Channel eKYC";

    final StubServer server;
    /** The Aadhaar and channel each user asked a channel eKYC OTP for. */
    final Map<Integer, String[]> pendingEkyc = new ConcurrentHashMap<>();

    AepsApi(StubServer server) {
        this.server = server;
        server.route("GET", "/api/user-provider-kyc/send-otp", this::channelEkycSendOtp, true, ErrorForm.OBJECT);
        server.route("POST", "/api/user-provider-kyc/verify-otp", this::channelEkycVerifyOtp, true, ErrorForm.OBJECT);
        server.route("GET", "/api/aeps/get-all-banks", this::banks, true, ErrorForm.OBJECT);
    }

    /** The banks of the server's directory (State.banks); no logo is served. */
    Reply banks(Req r) {
        JsonArray list = new JsonArray();
        server.state.banks.forEach(b -> list.add(StubServer.json("bank_id", b[0], "bank_name", b[1], "bank_logo", "")));
        return Reply.ok(list);
    }

    Reply channelEkycSendOtp(Req r) {
        String aadhaar = StubServer.firstNonBlank(r.query.get("aadhaar"), "").replace("-", "");
        String channel = StubServer.firstNonBlank(r.query.get("ChannelId"), "");
        StubServer.require(StubServer.CHANNELS.containsKey(channel), 400, "Unknown channel " + channel);
        server.checkAadhaar(r.user, aadhaar);
        pendingEkyc.put(r.user.id, new String[] {aadhaar, channel});
        server.state.issueOtp(r.user.mobile, OTP_CHANNEL_EKYC);
        return Reply.ok("OTP sent to the mobile number linked with Aadhaar " + StubServer.maskAadhaar(aadhaar));
    }

    Reply channelEkycVerifyOtp(Req r) {
        String[] pending = pendingEkyc.get(r.user.id);
        String aadhaar = StubServer.firstNonBlank(r.param("aadhaar"), "").replace("-", "");
        StubServer.require(pending != null && pending[0].equals(aadhaar), 400, "Request an OTP for this Aadhaar number first");
        server.state.useOtp(r.user.mobile, OTP_CHANNEL_EKYC, r.param("otp"));
        pendingEkyc.remove(r.user.id);
        JsonObject ad = StubServer.json("aadhaar", StubServer.maskAadhaar(aadhaar), "channel_id", pending[1], "status", "OTP verified");
        return Reply.ok(ad);
    }
}
