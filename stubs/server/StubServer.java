/*
 * StubServer: a stand-in for the app's backend server.
 *
 * We can't get the real backend, so this file replaces it with a small working server. It answers the
 * endpoints the app calls. It computes every reply from the request and from a small in-memory state
 * (users with password, PIN, profile, KYC, channels and bound device; tokens; OTPs; one-time grants; the
 * SMS and mail it "sent"; cached per-user data). It holds no canned answers and stores nothing on disk: the
 * state is reset each time the server starts.
 *
 * RUN (Java 17, Gson 2.8.9 and ZXing core 3.4.0 on the class path). stubs/start.sh does all of this:
 *   javac -cp gson-2.8.9.jar:core-3.4.0.jar -d classes stubs/server/*.java
 *   java -cp gson-2.8.9.jar:core-3.4.0.jar:classes StubServer <port> <keystore.p12> <password> [bind-address]
 *   The keystore is PKCS12 and holds the server's key pair. The bind address defaults to 127.0.0.1.
 *
 * HOSTS. The app's URLs are https://api.service.example/api/..., https://backend.example/api/...,
 *   https://payments.example/api/..., https://api.example/api/... and https://app.example/...
 *   All of them are served on the same port. Routing is by path only and the Host header is ignored.
 *   A client reaches this server through the JVM properties
 *   -Djdk.net.hosts.file=stubs/hosts (those names -> 127.0.0.1) and
 *   -Djavax.net.ssl.trustStore=target/stubs/truststore.p12 (-Djavax.net.ssl.trustStorePassword=changeit,
 *   -Djavax.net.ssl.trustStoreType=PKCS12).
 *
 * ENVELOPE. Every reply is the app's envelope, sent with HTTP status 200. The app's onSuccess callbacks
 *   read the code from the body (ResponseParser.isSuccessResponse, parseErrorMessage):
 *   success: {"service_response_code":200,"service_response_data":{"action_data": ...},"service_response_error":""}
 *   failure: {"service_response_code":<4xx/5xx>,"service_response_data":null,
 *             "service_response_error":{"action_data":{"message":"<text>","error_code":<code>}}}
 *   ResponseParser.parseErrorMessage reads the failure form shown above (service_response_error.action_data.message).
 *   Many Gson models in app.network.response declare service_response_error as a String. A route parsed by
 *   such a model declares ErrorForm.TEXT, and its failures then carry "service_response_error":"<text>".
 *   A few models (BalanceResponse2, InsuranceResponse) declare it as an object, which a "" on success
 *   breaks. Such a route declares ErrorForm.OBJECT_NULL_ON_SUCCESS.
 *   Only an unknown path (404), a known path with the wrong method (405) or a handler crash (500) also
 *   get that HTTP status, each with an envelope carrying the same code.
 *   So does a failure of a route that declares ErrorForm.HTTP_STATUS (its callers read errors only in onError).
 *
 * AUTH. Requests carry "Authorization: Bearer <token>". When a route needs a user, a missing, "null"
 *   or unknown token gets the envelope with code 401 ("Invalid or expired token").
 *   Tokens come from State.issueToken(user): login and PIN unlock issue them; they do not expire.
 *   The app's x-data-enc-cred header is not checked: app.network.ApiClient overwrites it with a constant.
 *
 * SEEDED DEMO USER: mobile 9999999999, password Test@1234, PIN 123456, first name "Demo", last name "Agent",
 *   business "Demo Store", e-mail demo.agent@example.com (verified), KYC complete (Aadhaar 234123412346),
 *   channel KYC "Done", balance 100000.0, invite code LV1001, sign-up link id cGFydG5lci0x. All services are
 *   active. No device is bound, so its first login counts as a new device.
 *   Users made by sign-up: no services, KYC pending, channel KYC "Pending", next_process_step_id 9.
 *   DEMO TOKEN: the demo user gets a token at start ONLY when the environment variable STUB_DEMO_TOKEN
 *   is set. That variable's value becomes the token, e.g. STUB_DEMO_TOKEN=demo-token stubs/start.sh.
 *   Without it, no token exists until a login endpoint issues one.
 *
 * OTP. The server makes the 6-digit OTPs (valid 5 minutes, one open OTP per number and purpose, used up by a
 *   correct code, void after 5 wrong codes) and "sends" them as SMS into State.outbox. STAND-IN FOR THE SMS
 *   CHANNEL (tests read what the phone would receive):
 *   GET /stub/last-otp?mobile=<10 digits>[&purpose=<purpose>] (no token) -> lastOtp
 *       action_data: {"channel":"sms","to":"9999999999","subject":"Login","text":"<otp> is your OTP for ...",
 *                     "sent_at":"<ISO time>","mobile":"9999999999","otp":"123456","purpose":"Login","expires_at":"<ISO time>"}
 *       failure 404 when nothing was sent to that number. Purposes: "Login" (new device), "Sign Up OTP",
 *       "Forgot Password", "Reset Password", "Reset PIN", "eKYC", or the otp_type sent to generate-otp.
 *   POST /stub/activate-service {"mobile","service_code"} (no token) -> activateService: STAND-IN FOR THE BACK OFFICE that
 *       turns a service (SERVICES) on for an agent, e.g. AEPS for a new user (its channel then appears, KYC "Pending").
 *   GET /stub/last-mail?email=<address> -> lastMail: the same for mail, {"channel":"mail","to","subject","text","sent_at"};
 *       the e-mail verification mail's text holds its confirmation link.
 *
 * ERRORS of the handlers below: every caller reads ResponseParser.parseErrorMessage, so failures use
 *   ErrorForm.OBJECT with a readable message: 400 invalid input, 401 wrong password / PIN / OTP / token,
 *   403 another user's data, 404 unknown user / link, 409 already registered / in use.
 *
 * ENDPOINTS (METHOD path -> handler; "T" = needs the user's token). action_data is shown:
 *   GET /api/user/get-user-service-access -> userServiceAccess
 *       action_data: {"user_id":1,"mobile":"9999999999","business_name":"Demo Store",
 *                     "services":[{"service_code":"AEPS","service_name":"AEPS","is_active":true}, ...]}
 *       (ApiConfig serverUrl / userServicesAccessUrl; the app stores the whole body in AppCacheData row 30)
 *   GET /api/user/get-user-matm-access -> userMatmAccess
 *       action_data: {"user_id":1,"mobile":"9999999999","matm_access":true,"matm_sale":true,"matm_withdraw":true,
 *                     "matm_user_name","matm_password"} (the card engine's login, CardApi)
 *       (ApiConfig matmUrl / userMatmAccessUrl; the app stores the whole body in AppCacheData row 31)
 *  Sign-in (LoginScreen, OtpBottomSheetFragment, VerifyPinScreen):
 *   POST /api/auth/login -> login  (loginUrl)
 *       {"b2b_user_login_name":<mobile or e-mail>,"b2b_user_login_password","b2b_user_login_type":1,"captcha_info",
 *        "device_info"[,"device_id"]} -> {"token","random","user_id","mobile","device_id","new_device":bool}
 *       The device is device_id, else header X-Device-Id, else device_info (the app sends only "Phone");
 *       new_device = it is not the device bound by verify-otp. 404 unknown user, 401 "Incorrect password".
 *   POST /api/auth/token -> sendLoginOtp  (authTokenUrl) {"token":<login token>} (the app sends "Bearer null")
 *       -> "OTP sent to XXXXXX9999"; OTP "Login" to the token user's mobile.
 *   POST /api/auth/verify-otp T -> verifyLoginOtp  (verifyOtpUrl) {"mobile","otp"} -> {"mobile","device_id","device_bound":true};
 *       binds the device of this token's login to the user.
 *   POST /api/auth/generate-otp T -> generateOtp  (generateOtpUrl) {"mobile","otp_type"} -> "OTP sent to XXXXXX1234";
 *       "Reset Password" / "Reset PIN" only to the user's own number, other purposes to any number.
 *   POST /api/auth/verify-pin -> verifyPin  (verifyUserUrl) login body + "b2b_user_login_pin" -> {"token","random","user_id","mobile"};
 *       checks name, password and PIN (401 "Incorrect PIN"): the PIN given at sign-up or last set through reset-pin.
 *   GET /api/user/account-status/<mobile or e-mail> T, GET /api/user/details/<mobile or e-mail> T -> userDetails
 *       (accountStatusUrl, userDetailsUrlBase; parseUserDetails, parseAepsChannelKyc) -> {"user_id":int,
 *       "virtual_card_amount":int,"first_name","last_name","email","mobile","comp_code","balance":double,"coins":int,
 *       "user_type_id":int,"user_type","is_kyc_complete":bool,"rating_id":int|null,"rating_name":str|null,"state_id",
 *       "longitude","latitude","is_email_verified":bool,"is_location_approved":bool,"location_status","city","state",
 *       "country","personal_pan","address","pincode","dob","business_name","business_pan","business_address",
 *       "gst_number","business_pincode","business_city","business_state","next_process_step_id":int,
 *       "rating_given_days","dashboard_widget":[{"widget_id","widget_name"}] (active services),"sign_up_info":
 *       {"document_uploaded","video_uploaded","personal_details","document_rejected","video_rejected"} (bools),
 *       "aeps_channel_kyc":[{"channel_id":"1","status":"Done"|"Pending"}],"account_status","invite_code"};
 *       403 when the name is not the token's user.
 *   GET /api/app/config T -> appConfig  (appConfigUrl; kept whole in pref user_service_access) -> {"user_id","mobile",
 *       "first_name","last_name","business_name","is_kyc_complete","services":[{"service_id":1,"service_code":"DMT",
 *       "service_name","is_enabled":bool}]} for the menu ids 1, 6, 7, 9, 11, 16 (NetworkUtils.isServiceEnabled).
 *   GET /api/user/channels/<app> T -> channels  (channelsUrlBase + "app"; parseChannels) -> [{"channel_id":"1",
 *       "channel_name","rank":"1","is_resend_otp":"true","is_xml":true,"f_type":"2","status"}]: "1" QR / UPI when
 *       PAYMENT_ACCEPTANCE is active, "2" AEPS when AEPS is active.
 *  Sign-up (RegistrationNewActivity and its listeners, RegistrationOtpFragment):
 *   GET /api/registration/check-mobile/<mobile> -> mobileCheck: true = already registered.
 *   GET /api/registration/check-invite-code/<code> -> inviteCodeCheck: true = some user's invite code.
 *   GET /api/registration/link/<link id> -> registrationLink (parsePartnerUsers) -> {"added_partner_id","email_id",
 *       "user_type_id","inserted_by_id","inserted_on"} (all strings) of the user whose link it is.
 *   POST /api/registration/sign-up -> signUpOtp {"mobile","otp_type"} -> "OTP sent to ..."; 409 when registered.
 *   POST /api/registration/verify-otp -> signUp {"otp","mobile","password","pin","invite_code","added_partner_id",
 *       "inserted_by_id","user_type_id"} -> {"user_id","mobile","invite_code","next_process_step_id"}; creates the
 *       user (password as the app's rule: 8+ with upper, lower, digit and one of @$!%*?&; PIN 6 digits).
 *  Password and PIN (ForgotPasswordScreen + ForgotPasswordOtpDialog, ResetPasswordScreen, ResetPasswordActivity +
 *  ResetPasswordOtpFragment, ResetPinActivity + ResetPinPresenter):
 *   GET /api/auth/forgot-password/<mobile> -> forgotPassword: true + OTP "Forgot Password" when registered, else false.
 *   POST /api/auth/forgot-password/verify-otp -> forgotPasswordVerifyOtp {"otp","mobile"} -> {"token","mobile"}:
 *       a one-time grant, valid 10 minutes, for reset-password.
 *   POST /api/auth/reset-password -> resetPassword (ApiConfig.url) {"b2b_user_new_password"} with "Bearer <grant>"
 *       -> "Your password has been reset. ..." (getActionDataOrEmpty).
 *   POST /api/auth/change-password T -> changePassword {"otp","mobile","password"}, OTP "Reset Password" -> message.
 *   POST /api/auth/reset-pin T -> resetPin {"otp","mobile","pin"}, OTP "Reset PIN" -> message.
 *  eKYC, e-mail, push (EkycActivity + OtpDialogFragment, EkycFingerPrintScreen, EmailChangeScreen, DashboardNewActivity):
 *   GET /api/kyc/ekyc/<12 digits> T -> ekycSendOtp -> "OTP sent to the mobile number linked with Aadhaar XXXX-XXXX-9012";
 *       OTP "eKYC" to the user's own mobile. 409 when the Aadhaar is another user's or KYC is done with another.
 *   POST /api/kyc/ekyc/verify-otp T -> ekycVerifyOtp {"otp","aadhaar"} -> {"aadhaar","is_kyc_complete":true,"name"}.
 *   POST /api/kyc/ekyc-fingerprint T -> ekycFingerprint {"aadhaar","finger_print":<RD service PID XML>}: a PidData whose
 *       Resp errCode is 0 (else 400 with its errInfo) -> "eKYC completed for Aadhaar ..."; also sets every channel KYC "Done".
 *   GET /api/user/check-email/<address> T -> emailCheck: true = some account already uses it.
 *   POST /api/user/email-verification T -> emailVerification {"email","new_email"} -> "Verification mail sent to ...";
 *       mails a link GET /api/user/confirm-email/<key> (-> confirmEmail, no token) that makes it the verified e-mail id.
 *   GET /api/user/update-fcm?FCMId=..&Version=.. T -> updateFcm (FCM_UPDATE_URL) -> "FCM id updated".
 *
 *  Dashboard, menu and the screens they open (DashboardNewActivity, NotificationScreen, LedgerReportScreen, UserDealSheetScreen,
 *  MyNetworkUserTypeDataActivity, VectorDetailsActivity, RaiseComplaintScreen, the menu's Complete KYC):
 *   GET /api/app/dashboard/<app> T -> channels (BASE_URL + "app"; AppConfigResponseHandler, parseChannels).
 *   GET /api/notification/list T -> notifications (parseNotifications2): a welcome, "Complete your KYC" while it is pending,
 *       and an offer (is_promotional true) for each of the first two active services; all unread.
 *   GET /api/notification/daily-update T -> dailyUpdate (parseNotifications, all strings): today's note with the balance.
 *   POST /api/report/ledger T -> ledgerReport {"report_type","from_date","to_date"} (yyyy/MM/dd) -> [{service_name, transaction_type,
 *       dr, cr, balance, transaction_id, date, remark}]: the rows of the range, oldest first: the opening balance when the account
 *       was opened in it, then each wallet movement (User.move: AEPS and Aadhaar Pay, BBPS, DMT, mATM, product payments, payout)
 *       with the balance after it; 400 to < from.
 *   GET /api/report/deal-sheet T -> dealSheet: recharge, dthconnection, and aeps/matm/bbps/dmt/aadhaar_pay/... rows for active services.
 *   GET /api/report/marketing-material T -> marketingMaterials (MARKETING_MATERIAL_URL, parseMaterialList): [{"bo_data":[..],"b2b_data":[..]}]
 *       of the server's MATERIALS, each {"document_url","material_name","inserted_on","image_id","document_id","is_upload"}.
 *   GET /api/report/marketing-material/<id>/<file name> -> marketingMaterialFile (no token; the Downloads tab's FileDownloadTask): the
 *       material's file, plain text naming it; 404 unknown (HTTP status too).
 *   GET /api/user/my-network/<page> T -> myNetwork (parsePartnerLists): the users who signed up with the user's invite code, as
 *       active_data (KYC done, a service), inactive_data (KYC done, none), kyc_pending_list, with the month's counts and
 *       txn_volume, the total of their wallet movements this month.
 *   GET /api/user/kyc-link/<mobile> T, GET /api/user/channel-status/<mobile> T -> kycStatus {"is_kyc_complete","kyc_link" (while
 *       pending),"message","aeps_channel_kyc":[{"channel_id","status"}]} (KycResponseHandler, parseAepsChannelKyc); 403 another user's.
 *   GET /api/insurance/vector/occupations T, GET /api/Miscellaneous/pincode?Pincode=&Mobile= T (404 unknown PIN code),
 *   POST /api/insurance/vector/send-otp T {"mobile"} (OTP "Vector Insurance") -> ErrorForm.TEXT (Gson models).
 *   GET /api/Complain/complain-type-get T, GET /api/Complain/issue-complain-mapping-get T,
 *   POST /api/Complain/complain-raise T {"complain_type":{"complain_type_id","is_service"},"issue_type":{"issue_id"},"transaction_id"
 *       (or "transaction_date"),"comments","attachment" (a stored name from upload-file, "0" for none)} (a service as type 0 with "service_id")
 *       -> the complaint id (the ticket ComplaintSubmitCallback shows); the complaint is kept on the user, with the file it names.
 *   POST /api/Complain/upload-file T (COMPLAINT_UPLOAD_URL; multipart/form-data, file part "fileItem") -> uploadComplaintFile: the
 *       stored file's name "<user id>-<n>-<file name>", which a complaint then names; 400 without the part.
 *   GET /api/Complain/attachment/<stored name> T -> complaintAttachment: the bytes of the file one of the user's complaints holds; 404 otherwise (HTTP status too).
 *
 * TO ADD AN ENDPOINT: write a handler method "Reply name(Req r)" below, then add one line to routes().
 *   A path ending in "*" matches by prefix, and the rest of the path is in r.tail. This serves URLs
 *   that append a value, such as userDetailsUrlBase + mobile. State (users, tokens, per-user cache)
 *   lives in class State. A check that fails can call require(ok, code, message) (or throw Fail): the
 *   dispatcher turns it into the failure envelope.
 *   An area of the app with endpoints of its own (AEPS, DMT, BBPS, ...) has them in its own file,
 *   stubs/server/<Area>Api.java: a class whose constructor takes this server, registers its routes with
 *   route(...) and keeps that area's state; routes() creates it. Its file header lists its endpoints.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Services a user can have. The codes are the app's DashboardType names (ModuleLauncher). */
    static final Map<String, String> SERVICES = new LinkedHashMap<>();
    static {
        SERVICES.put("AEPS", "AEPS");
        SERVICES.put("AADHAAR_PAY", "Aadhaar Pay");
        SERVICES.put("DMT", "Money Transfer");
        SERVICES.put("BBPS", "Bill Payments");
        SERVICES.put("SALE", "mATM Sale");
        SERVICES.put("WITHDRAW", "mATM Cash Withdrawal");
        SERVICES.put("PAYMENT_ACCEPTANCE", "Payment Acceptance");
        SERVICES.put("CASH_COLLECTION", "Cash Collection");
        SERVICES.put("PAYOUT", "Payout");
        SERVICES.put("SAVING_ACCOUNT", "Saving Account");
        SERVICES.put("AMAZON_PAY", "Amazon Pay");
    }

    /** The menu's service ids (NetworkUtils.isServiceEnabled callers) -> {service code, name}. */
    static final Map<Integer, String[]> APP_SERVICES = new LinkedHashMap<>();
    static {
        APP_SERVICES.put(1, new String[] {"DMT", "Money Transfer"});
        APP_SERVICES.put(6, new String[] {"BBPS", "Bill Payments"});
        APP_SERVICES.put(7, new String[] {"AEPS", "AEPS"});
        APP_SERVICES.put(9, new String[] {"MOBILE_RECHARGE", "Mobile Recharge"});
        APP_SERVICES.put(11, new String[] {"DTH", "DTH Recharge"});
        APP_SERVICES.put(16, new String[] {"ADD_SERVICE", "Add Service"});
    }

    /** Transaction channels: id -> {name, service code}. VerifyPinScreen reads "1" as the QR and "2" as the AEPS channel. */
    static final Map<String, String[]> CHANNELS = new LinkedHashMap<>();
    static {
        CHANNELS.put("1", new String[] {"QR / UPI", "PAYMENT_ACCEPTANCE"});
        CHANNELS.put("2", new String[] {"AEPS", "AEPS"});
    }

    final State state;
    final Map<String, Route> routes = new LinkedHashMap<>();
    CardApi card;

    StubServer(State state) {
        this.state = state;
        routes();
    }

    // ------------------------------------------------------------------ routing table

    /** The routing table: METHOD, path, handler method, whether a user token is needed, error form. */
    void routes() {
        route("GET", "/api/user/get-user-service-access", this::userServiceAccess, true, ErrorForm.OBJECT);
        route("GET", "/api/user/get-user-matm-access", this::userMatmAccess, true, ErrorForm.OBJECT);
        route("GET", "/api/Miscellaneous/get-banks", this::banks, true, ErrorForm.OBJECT);
        // sign-in
        route("POST", "/api/auth/login", this::login, false, ErrorForm.OBJECT);
        route("POST", "/api/auth/token", this::sendLoginOtp, false, ErrorForm.OBJECT);
        route("POST", "/api/auth/verify-otp", this::verifyLoginOtp, true, ErrorForm.OBJECT);
        route("POST", "/api/auth/generate-otp", this::generateOtp, true, ErrorForm.OBJECT);
        route("POST", "/api/auth/verify-pin", this::verifyPin, false, ErrorForm.OBJECT);
        route("GET", "/api/user/account-status/*", this::userDetails, true, ErrorForm.OBJECT);
        route("GET", "/api/user/details/*", this::userDetails, true, ErrorForm.OBJECT);
        route("GET", "/api/app/config", this::appConfig, true, ErrorForm.OBJECT);
        route("GET", "/api/user/channels/*", this::channels, true, ErrorForm.OBJECT);
        // sign-up
        route("GET", "/api/registration/check-mobile/*", this::mobileCheck, false, ErrorForm.OBJECT);
        route("GET", "/api/registration/check-invite-code/*", this::inviteCodeCheck, false, ErrorForm.OBJECT);
        route("GET", "/api/registration/link/*", this::registrationLink, false, ErrorForm.OBJECT);
        route("POST", "/api/registration/sign-up", this::signUpOtp, false, ErrorForm.OBJECT);
        route("POST", "/api/registration/verify-otp", this::signUp, false, ErrorForm.OBJECT);
        // password and PIN
        route("GET", "/api/auth/forgot-password/*", this::forgotPassword, false, ErrorForm.OBJECT);
        route("POST", "/api/auth/forgot-password/verify-otp", this::forgotPasswordVerifyOtp, false, ErrorForm.OBJECT);
        route("POST", "/api/auth/reset-password", this::resetPassword, false, ErrorForm.OBJECT);
        route("POST", "/api/auth/change-password", this::changePassword, true, ErrorForm.OBJECT);
        route("POST", "/api/auth/reset-pin", this::resetPin, true, ErrorForm.OBJECT);
        // eKYC, e-mail, FCM
        route("GET", "/api/kyc/ekyc/*", this::ekycSendOtp, true, ErrorForm.OBJECT);
        route("POST", "/api/kyc/ekyc/verify-otp", this::ekycVerifyOtp, true, ErrorForm.OBJECT);
        route("POST", "/api/kyc/ekyc-fingerprint", this::ekycFingerprint, true, ErrorForm.OBJECT);
        route("GET", "/api/user/check-email/*", this::emailCheck, true, ErrorForm.OBJECT);
        route("POST", "/api/user/email-verification", this::emailVerification, true, ErrorForm.OBJECT);
        route("GET", "/api/user/confirm-email/*", this::confirmEmail, false, ErrorForm.OBJECT);
        route("GET", "/api/user/update-fcm", this::updateFcm, true, ErrorForm.OBJECT);
        // dashboard, menu and the screens they open
        route("GET", "/api/app/dashboard/*", this::channels, true, ErrorForm.OBJECT);
        route("GET", "/api/notification/list", this::notifications, true, ErrorForm.OBJECT);
        route("GET", "/api/notification/daily-update", this::dailyUpdate, true, ErrorForm.OBJECT);
        route("POST", "/api/report/ledger", this::ledgerReport, true, ErrorForm.OBJECT);
        route("GET", "/api/report/deal-sheet", this::dealSheet, true, ErrorForm.OBJECT);
        route("GET", "/api/report/marketing-material", this::marketingMaterials, true, ErrorForm.OBJECT);
        route("GET", "/api/report/marketing-material/*", this::marketingMaterialFile, false, ErrorForm.HTTP_STATUS);
        route("GET", "/api/user/my-network/*", this::myNetwork, true, ErrorForm.OBJECT);
        route("GET", "/api/user/kyc-link/*", this::kycStatus, true, ErrorForm.OBJECT);
        route("GET", "/api/user/channel-status/*", this::kycStatus, true, ErrorForm.OBJECT);
        route("GET", "/api/insurance/vector/occupations", this::vectorOccupations, true, ErrorForm.TEXT);
        route("GET", "/api/Miscellaneous/pincode", this::pincode, true, ErrorForm.TEXT);
        route("POST", "/api/insurance/vector/send-otp", this::vectorSendOtp, true, ErrorForm.TEXT);
        route("GET", "/api/Complain/complain-type-get", this::complaintTypes, true, ErrorForm.OBJECT);
        route("GET", "/api/Complain/issue-complain-mapping-get", this::complaintIssues, true, ErrorForm.OBJECT);
        route("POST", "/api/Complain/complain-raise", this::raiseComplaint, true, ErrorForm.OBJECT);
        route("POST", "/api/Complain/upload-file", this::uploadComplaintFile, true, ErrorForm.OBJECT);
        route("GET", "/api/Complain/attachment/*", this::complaintAttachment, true, ErrorForm.HTTP_STATUS);
        new BbpsApi(this);
        new PaymentAcceptanceApi(this);
        new ProductsServicesApi(this);
        // stand-ins for the SMS and mail channels (what the phone and the mailbox would receive)
        route("GET", "/stub/last-otp", this::lastOtp, false, ErrorForm.OBJECT);
        route("GET", "/stub/last-mail", this::lastMail, false, ErrorForm.OBJECT);
        route("POST", "/stub/activate-service", this::activateService, false, ErrorForm.OBJECT);
        new AepsApi(this);
        new DmtApi(this);
        new ProductsApi(this);
        card = new CardApi(this);
    }

    void route(String method, String path, Handler handler, boolean auth, ErrorForm form) {
        routes.put(method + " " + path, new Route(method, path, handler, auth, form));
    }

    // ------------------------------------------------------------------ handlers

    /** The user's services with their on/off flag, from the user's state. */
    Reply userServiceAccess(Req r) {
        User u = r.user;
        JsonArray services = new JsonArray();
        for (Map.Entry<String, String> s : SERVICES.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("service_code", s.getKey());
            o.addProperty("service_name", s.getValue());
            o.addProperty("is_active", u.hasService(s.getKey()));
            services.add(o);
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("user_id", u.id);
        ad.addProperty("mobile", u.mobile);
        ad.addProperty("business_name", u.businessName);
        ad.add("services", services);
        return Reply.ok(ad);
    }

    /** Whether the user may use the micro-ATM (card sale / cash withdrawal on a POS reader). */
    Reply userMatmAccess(Req r) {
        User u = r.user;
        boolean sale = u.hasService("SALE");
        boolean withdraw = u.hasService("WITHDRAW");
        JsonObject ad = new JsonObject();
        ad.addProperty("user_id", u.id);
        ad.addProperty("mobile", u.mobile);
        ad.addProperty("matm_access", sale || withdraw);
        ad.addProperty("matm_sale", sale);
        ad.addProperty("matm_withdraw", withdraw);
        // the card engine's login (CardApi)
        ad.addProperty("matm_user_name", card.loginOf(u)[0]);
        ad.addProperty("matm_password", card.loginOf(u)[1]);
        return Reply.ok(ad);
    }

    /** The banks the server knows (State.banks), for the bank pickers. */
    Reply banks(Req r) {
        JsonArray list = new JsonArray();
        for (String[] bank : state.banks) {
            JsonObject o = new JsonObject();
            o.addProperty("bank_id", bank[0]);
            o.addProperty("bank_name", bank[1]);
            o.addProperty("ifsc_code", bank[2]);
            list.add(o);
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ sign-in

    /**
     * Password login (LoginResponseListener reads token and random). The device is the body's device_id, else
     * the header X-Device-Id, else device_info (the app sends only "Phone"); it is new when it differs from the
     * device bound to the user, which verifyLoginOtp binds.
     */
    Reply login(Req r) {
        String name = r.param("b2b_user_login_name");
        String password = r.param("b2b_user_login_password");
        require(!isBlank(name) && !isBlank(password), 400, "Enter your mobile number or e-mail id and password");
        User u = state.findByLogin(name);
        require(u != null, 404, "This mobile number or e-mail id is not registered");
        require(u.password.equals(password), 401, "Incorrect password");
        String device = firstNonBlank(r.param("device_id"), r.header("X-Device-Id"), r.param("device_info"), "unknown");
        String token = state.issueToken(u);
        state.tokenDevices.put(token, device);
        return Reply.ok(json("token", token, "random", u.random, "user_id", u.id, "mobile", u.mobile,
                "device_id", device, "new_device", !device.equals(u.boundDevice)));
    }

    /** Sends the new-device OTP to the user of the token in the body {"token"} (the app sends "Bearer null"). */
    Reply sendLoginOtp(Req r) {
        User u = state.userForToken(firstNonBlank(r.param("token"), r.token));
        require(u != null, 401, "Invalid or expired token");
        state.issueOtp(u.mobile, OTP_LOGIN);
        return Reply.ok("OTP sent to " + mask(u.mobile));
    }

    /** New-device OTP {"mobile","otp"}: on success the device of this login becomes the user's bound device. */
    Reply verifyLoginOtp(Req r) {
        User u = r.user;
        require(u.mobile.equals(firstNonBlank(r.param("mobile"), u.mobile)), 403, "Mobile number does not match the signed-in account");
        state.useOtp(u.mobile, OTP_LOGIN, r.param("otp"));
        u.boundDevice = state.tokenDevices.getOrDefault(r.token, "unknown");
        return Reply.ok(json("mobile", u.mobile, "device_id", u.boundDevice, "device_bound", true));
    }

    /**
     * OTP for a purpose {"mobile","otp_type"} (the app's purposes: "Reset Password", "Reset PIN"). Those two go
     * only to the signed-in user's own number; other purposes go to any valid mobile number.
     */
    Reply generateOtp(Req r) {
        String mobile = r.param("mobile");
        String purpose = firstNonBlank(r.param("otp_type"), "General");
        require(isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        require(!(purpose.equals(OTP_RESET_PASSWORD) || purpose.equals(OTP_RESET_PIN)) || mobile.equals(r.user.mobile),
                403, "Mobile number does not match the signed-in account");
        state.issueOtp(mobile, purpose);
        return Reply.ok("OTP sent to " + mask(mobile));
    }

    /** PIN unlock: login name, password and PIN all checked; a new token and random (PinVerifyCallback). */
    Reply verifyPin(Req r) {
        User u = state.findByLogin(r.param("b2b_user_login_name"));
        require(u != null, 404, "This mobile number or e-mail id is not registered");
        require(u.password.equals(r.param("b2b_user_login_password")), 401, "Your password has changed. Please log in again");
        require(u.pin.equals(r.param("b2b_user_login_pin")), 401, "Incorrect PIN");
        String token = state.issueToken(u);
        state.tokenDevices.put(token, firstNonBlank(r.token == null ? null : state.tokenDevices.get(r.token), r.param("device_info"), "unknown"));
        return Reply.ok(json("token", token, "random", u.random, "user_id", u.id, "mobile", u.mobile));
    }

    /**
     * The signed-in user's profile (accountStatusUrl + name, userDetailsUrlBase + name): the fields
     * ResponseParser.parseUserDetails reads, plus aeps_channel_kyc (parseAepsChannelKyc). The name in the path
     * (mobile or e-mail) must be the token's user.
     */
    Reply userDetails(Req r) {
        User u = r.user;
        User named = state.findByLogin(r.tail);
        require(named != null, 404, "This mobile number or e-mail id is not registered");
        require(named == u, 403, "You can only view your own account");
        JsonObject ad = json("user_id", u.id, "virtual_card_amount", u.virtualCardAmount, "first_name", u.firstName,
                "last_name", u.lastName, "mobile", u.mobile, "comp_code", "LV", "balance", u.balance, "coins", u.coins,
                "user_type_id", u.userTypeId, "user_type", u.userTypeId == 1 ? "Distributor" : "Retailer",
                "rating_id", u.ratingId == 0 ? null : u.ratingId, "rating_name", u.profile.get("rating_name"),
                "business_name", u.businessName, "next_process_step_id", u.nextProcessStep,
                "account_status", "ACTIVE", "invite_code", u.inviteCode());
        for (String k : PROFILE_TEXT) {
            ad.addProperty(k, u.profile.getOrDefault(k, ""));
        }
        for (String k : PROFILE_FLAGS) {
            ad.addProperty(k, u.flag(k));
        }
        JsonObject signUp = new JsonObject();
        for (String k : SIGN_UP_FLAGS) {
            signUp.addProperty(k, u.flag(k));
        }
        ad.add("sign_up_info", signUp);
        JsonArray widgets = new JsonArray();
        JsonArray kyc = new JsonArray();
        SERVICES.forEach((code, label) -> {
            if (u.hasService(code)) {
                widgets.add(json("widget_id", code, "widget_name", label));
            }
        });
        u.channelKyc.forEach((id, status) -> kyc.add(json("channel_id", id, "status", status)));
        ad.add("dashboard_widget", widgets);
        ad.add("aeps_channel_kyc", kyc);
        return Reply.ok(ad);
    }

    /**
     * The app configuration kept whole in pref user_service_access: business_name (ReceiptFragment) and
     * services[{service_id,is_enabled}] (NetworkUtils.isServiceEnabled, the drawer's menu ids).
     */
    Reply appConfig(Req r) {
        User u = r.user;
        JsonArray services = new JsonArray();
        APP_SERVICES.forEach((id, s) -> services.add(json("service_id", id, "service_code", s[0], "service_name", s[1],
                "is_enabled", u.hasService(s[0]))));
        return Reply.ok(json("user_id", u.id, "mobile", u.mobile, "first_name", u.firstName, "last_name", u.lastName,
                "business_name", u.businessName, "is_kyc_complete", u.flag("is_kyc_complete"), "services", services));
    }

    /** The user's transaction channels (channelsUrlBase + "app"; ResponseParser.parseChannels), with their KYC status. */
    Reply channels(Req r) {
        User u = r.user;
        JsonArray list = new JsonArray();
        CHANNELS.forEach((id, c) -> {
            if (u.hasService(c[1])) {
                list.add(json("channel_id", id, "channel_name", c[0], "rank", String.valueOf(list.size() + 1),
                        "is_resend_otp", "true", "is_xml", true, "f_type", "2", "status", u.channelKyc.getOrDefault(id, "Pending")));
            }
        });
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ sign-up

    /** action_data true when the mobile number is already registered (RegistrationMobileCheckCallback). */
    Reply mobileCheck(Req r) {
        require(isMobile(r.tail), 400, "Enter a valid 10-digit mobile number");
        return Reply.ok(state.findByMobile(r.tail) != null);
    }

    /** action_data true when the invite code belongs to a user (RegistrationInviteCodeCallback). */
    Reply inviteCodeCheck(Req r) {
        return Reply.ok(state.findByInviteCode(r.tail) != null);
    }

    /** A user's sign-up link id (User.linkId) -> the partner who invites (ResponseParser.parsePartnerUsers). */
    Reply registrationLink(Req r) {
        User p = state.find(x -> x.linkId().equals(r.tail));
        require(p != null, 404, "This registration link is invalid or has expired");
        return Reply.ok(json("added_partner_id", String.valueOf(p.id), "email_id", p.profile.getOrDefault("email", ""),
                "user_type_id", "2", "inserted_by_id", String.valueOf(p.id), "inserted_on", p.createdOn));
    }

    /** Sends the sign-up OTP {"mobile","otp_type"} to a number not registered yet. */
    Reply signUpOtp(Req r) {
        String mobile = r.param("mobile");
        require(isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        require(state.findByMobile(mobile) == null, 409, "This mobile number is already registered");
        state.issueOtp(mobile, OTP_SIGN_UP);
        return Reply.ok("OTP sent to " + mask(mobile));
    }

    /**
     * Sign-up OTP with the form (RegistrationOtpFragment): {"otp","mobile","password","pin","invite_code",
     * "added_partner_id","inserted_by_id","user_type_id"}. Creates the user, who can then log in.
     */
    Reply signUp(Req r) {
        String mobile = r.param("mobile");
        String invite = firstNonBlank(r.param("invite_code"), "");
        require(isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        require(state.findByMobile(mobile) == null, 409, "This mobile number is already registered");
        checkPassword(r.param("password"));
        checkPin(r.param("pin"));
        User inviter = invite.isEmpty() ? state.findById(r.param("added_partner_id")) : state.findByInviteCode(invite);
        require(invite.isEmpty() || inviter != null, 400, "Please enter a valid invite code");
        state.useOtp(mobile, OTP_SIGN_UP, r.param("otp"));
        User u = state.addUser(mobile, r.param("password"), r.param("pin"), "", "", "");
        u.referredBy = inviter == null ? 0 : inviter.id;
        u.userTypeId = "1".equals(r.param("user_type_id")) ? 1 : 2;
        u.nextProcessStep = 9;
        return Reply.ok(json("user_id", u.id, "mobile", u.mobile, "invite_code", u.inviteCode(), "next_process_step_id", u.nextProcessStep));
    }

    // ------------------------------------------------------------------ password and PIN

    /** forgotPasswordUrl + mobile: action_data true and an OTP when registered, false otherwise (ForgotPasswordResponseListener). */
    Reply forgotPassword(Req r) {
        require(isMobile(r.tail), 400, "Enter a valid 10-digit mobile number");
        User u = state.findByMobile(r.tail);
        if (u != null) {
            state.issueOtp(u.mobile, OTP_FORGOT_PASSWORD);
        }
        return Reply.ok(u != null);
    }

    /** {"otp","mobile"} -> action_data.token, a one-time grant (10 min) for resetPassword (ForgotPasswordOtpDialog). */
    Reply forgotPasswordVerifyOtp(Req r) {
        User u = state.findByMobile(r.param("mobile"));
        require(u != null, 404, "This mobile number is not registered");
        state.useOtp(u.mobile, OTP_FORGOT_PASSWORD, r.param("otp"));
        String grant = UUID.randomUUID().toString().replace("-", "");
        state.resetGrants.put(grant, new Pending(u, u.mobile, System.currentTimeMillis() + 600_000));
        return Reply.ok(json("token", grant, "mobile", u.mobile));
    }

    /** {"b2b_user_new_password"} with "Bearer <grant from forgotPasswordVerifyOtp>"; action_data is the message shown. */
    Reply resetPassword(Req r) {
        Pending g = r.token == null ? null : state.resetGrants.get(r.token);
        require(g != null && g.expiresAt() > System.currentTimeMillis(), 401, "This password reset request has expired. Please start again");
        checkPassword(r.param("b2b_user_new_password"));
        state.resetGrants.remove(r.token);
        g.user().password = r.param("b2b_user_new_password");
        return Reply.ok("Your password has been reset. Please log in with your new password");
    }

    /** Change password while signed in {"otp","mobile","password"}, OTP of purpose "Reset Password". */
    Reply changePassword(Req r) {
        User u = r.user;
        require(u.mobile.equals(r.param("mobile")), 403, "Mobile number does not match the signed-in account");
        checkPassword(r.param("password"));
        state.useOtp(u.mobile, OTP_RESET_PASSWORD, r.param("otp"));
        u.password = r.param("password");
        return Reply.ok("Password changed successfully");
    }

    /** Reset PIN while signed in {"otp","mobile","pin"}, OTP of purpose "Reset PIN". */
    Reply resetPin(Req r) {
        User u = r.user;
        require(u.mobile.equals(r.param("mobile")), 403, "Mobile number does not match the signed-in account");
        checkPin(r.param("pin"));
        state.useOtp(u.mobile, OTP_RESET_PIN, r.param("otp"));
        u.pin = r.param("pin");
        return Reply.ok("PIN changed successfully");
    }

    // ------------------------------------------------------------------ eKYC, e-mail, FCM

    /** ekycUrl + 12 digits: OTP to the mobile linked with the Aadhaar (here: the user's own number). */
    Reply ekycSendOtp(Req r) {
        User u = r.user;
        checkAadhaar(u, r.tail);
        u.profile.put("pending_aadhaar", r.tail);
        state.issueOtp(u.mobile, OTP_EKYC);
        return Reply.ok("OTP sent to the mobile number linked with Aadhaar " + maskAadhaar(r.tail));
    }

    /** {"otp","aadhaar"} for the Aadhaar of ekycSendOtp: the account's KYC becomes complete. */
    Reply ekycVerifyOtp(Req r) {
        User u = r.user;
        String aadhaar = firstNonBlank(r.param("aadhaar"), "").replace("-", "");
        require(aadhaar.equals(u.profile.get("pending_aadhaar")), 400, "Request an OTP for this Aadhaar number first");
        checkAadhaar(u, aadhaar);
        state.useOtp(u.mobile, OTP_EKYC, r.param("otp"));
        completeKyc(u, aadhaar, false);
        return Reply.ok(json("aadhaar", maskAadhaar(aadhaar), "is_kyc_complete", true,
                "name", (u.firstName + " " + u.lastName).trim()));
    }

    /**
     * Biometric eKYC {"aadhaar","finger_print": PID XML of the RD service}. The PID must be a PidData with
     * Resp errCode 0. Completes the account's KYC and the KYC of every channel (aeps_channel_kyc "Done").
     */
    Reply ekycFingerprint(Req r) {
        User u = r.user;
        String aadhaar = firstNonBlank(r.param("aadhaar"), "").replace("-", "");
        String pid = firstNonBlank(r.param("finger_print"), "");
        checkAadhaar(u, aadhaar);
        require(pid.contains("<PidData"), 400, "No fingerprint data received. Please capture the fingerprint again");
        require(firstNonBlank(xmlAttr(pid, "errCode"), "0").equals("0"), 400,
                "Fingerprint capture failed: " + firstNonBlank(xmlAttr(pid, "errInfo"), "error " + xmlAttr(pid, "errCode")));
        completeKyc(u, aadhaar, true);
        return Reply.ok("eKYC completed for Aadhaar " + maskAadhaar(aadhaar));
    }

    /** emailCheckUrl + address: action_data true when any account already uses it (EmailChangeResponseHandler). */
    Reply emailCheck(Req r) {
        require(isEmail(r.tail), 400, "Enter a valid e-mail id");
        return Reply.ok(state.findByEmail(r.tail) != null);
    }

    /** {"email","new_email"}: mails a confirmation link (see /stub/last-mail); the address changes when it is opened. */
    Reply emailVerification(Req r) {
        User u = r.user;
        String email = firstNonBlank(r.param("new_email"), "");
        require(isEmail(email), 400, "Enter a valid e-mail id");
        User other = state.findByEmail(email);
        require(other == null || other == u, 409, "This e-mail id is already registered");
        String key = UUID.randomUUID().toString().replace("-", "");
        state.emailGrants.put(key, new Pending(u, email, System.currentTimeMillis() + 86_400_000L));
        state.send("mail", email, "Verify your e-mail id", "Open https://api.service.example/api/user/confirm-email/" + key
                + " to make " + email + " the e-mail id of your account " + mask(u.mobile) + ".");
        return Reply.ok("Verification mail sent to " + email);
    }

    /** The link in the verification mail: the new address becomes the user's verified e-mail id. */
    Reply confirmEmail(Req r) {
        Pending g = state.emailGrants.remove(r.tail);
        require(g != null && g.expiresAt() > System.currentTimeMillis(), 404, "This verification link is invalid or has expired");
        User other = state.findByEmail(g.value());
        require(other == null || other == g.user(), 409, "This e-mail id is already registered");
        g.user().profile.put("email", g.value());
        g.user().flags.put("is_email_verified", true);
        return Reply.ok("Your e-mail id " + g.value() + " is verified");
    }

    // ------------------------------------------------------------------ dashboard, menu and the screens they open

    /** Notifications of a user, made from the account: a welcome, KYC pending, one offer per active service (NOTIFICATION_LIST_URL; parseNotifications2). */
    JsonArray userNotifications(User u) {
        JsonArray list = new JsonArray();
        String day = u.createdOn.substring(0, 10);
        list.add(json("notification_message_id", 1, "title", "Welcome " + firstNonBlank(u.firstName, u.mobile),
                "message", "Your account " + u.mobile + " is ready.", "short_description", "Account ready",
                "is_promotional", false, "notification_read_status", false, "notification_image", "", "expire_on", "",
                "encrypted_id", "n1-" + u.id, "service_name", "", "inserted_on", day, "button_text", "", "button_flag", "0",
                "button_url", "", "button_service_id", "0"));
        if (!u.flag("is_kyc_complete")) {
            list.add(json("notification_message_id", 2, "title", "Complete your KYC", "message", "Complete your KYC to use every service.",
                    "short_description", "KYC pending", "is_promotional", false, "notification_read_status", false,
                    "notification_image", "", "expire_on", "", "encrypted_id", "n2-" + u.id, "service_name", "KYC",
                    "inserted_on", day, "button_text", "", "button_flag", "0", "button_url", "", "button_service_id", "0"));
        }
        int id = 10;
        for (Map.Entry<String, String> s : SERVICES.entrySet()) {
            if (u.hasService(s.getKey()) && id < 12) {
                list.add(json("notification_message_id", id, "title", s.getValue() + " offer", "message", "Earn more on every " + s.getValue() + " transaction.",
                        "short_description", s.getValue(), "is_promotional", true, "notification_read_status", false, "notification_image", "",
                        "expire_on", "", "encrypted_id", "n" + id + "-" + u.id, "service_name", s.getValue(), "inserted_on", day,
                        "button_text", "", "button_flag", "0", "button_url", "", "button_service_id", "0"));
                id++;
            }
        }
        return list;
    }

    Reply notifications(Req r) {
        return Reply.ok(userNotifications(r.user));
    }

    /** DAILY_UPDATE_URL (parseNotifications, every value read as a string): today's in-app note with the balance. */
    Reply dailyUpdate(Req r) {
        User u = r.user;
        String today = java.time.LocalDate.now().toString();
        JsonArray list = new JsonArray();
        list.add(json("notification_message_id", "100", "title", "Today's update", "message", "Balance " + u.balance,
                "short_description", "Balance " + u.balance, "is_promotional", "false", "notification_read_status", "false",
                "notification_image", "", "expire_on", today, "encrypted_id", "d-" + u.id, "service_name", "", "inserted_on", today,
                "button_text", "", "button_flag", "0", "button_url", "", "button_service_id", "0", "is_in_app_notification", "true",
                "start_time", today + " 00:00", "end_time", today + " 23:59"));
        return Reply.ok(list);
    }

    /** reportUrl {"report_type":"Ledger","from_date","to_date"} (yyyy/MM/dd): the user's ledger rows in the range (parseLedgerEntries). */
    Reply ledgerReport(Req r) {
        User u = r.user;
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd");
        java.time.LocalDate from, to;
        try {
            from = java.time.LocalDate.parse(r.param("from_date"), f);
            to = java.time.LocalDate.parse(r.param("to_date"), f);
        } catch (Exception e) {
            throw new Fail(400, "Enter valid dates");
        }
        require(!to.isBefore(from), 400, "The to-date is before the from-date");
        List<JsonObject> all = new ArrayList<>();
        synchronized (u) {
            double opening = u.balance;
            for (JsonObject m : u.ledger) {
                opening -= Double.parseDouble(m.get("cr").getAsString()) - Double.parseDouble(m.get("dr").getAsString());
            }
            all.add(json("service_name", "Wallet", "transaction_type", "Opening balance", "dr", "0.0", "cr", String.valueOf(opening),
                    "balance", String.valueOf(opening), "transaction_id", "OB" + u.id, "date", u.createdOn, "remark", "Opening balance"));
            all.addAll(u.ledger);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : all) {
            java.time.LocalDate day = java.time.LocalDate.parse(m.get("date").getAsString().substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                rows.add(m);
            }
        }
        return Reply.ok(rows);
    }

    /** The marketing materials: id, name, for whom ("BO" or "B2B"), file name, added on. */
    static final String[][] MATERIALS = {{"1", "Rate card", "BO", "rate-card.txt", "2026-11-02"},
            {"2", "Shop banner", "BO", "shop-banner.txt", "2026-11-20"}, {"3", "Partner brochure", "B2B", "partner-brochure.txt", "2026-12-01"}};

    /** MARKETING_MATERIAL_URL (parseMaterialList): one entry whose bo_data and b2b_data hold the materials, each with its file's address. */
    Reply marketingMaterials(Req r) {
        JsonObject entry = json("bo_data", new JsonArray(), "b2b_data", new JsonArray());
        for (String[] m : MATERIALS) {
            entry.getAsJsonArray(m[2].equals("BO") ? "bo_data" : "b2b_data").add(json("document_url", "https://api.service.example/api/report/marketing-material/"
                    + m[0] + "/" + m[3], "material_name", m[1], "inserted_on", m[4], "image_id", m[0], "document_id", m[0], "is_upload", "true"));
        }
        JsonArray list = new JsonArray();
        list.add(entry);
        return Reply.ok(list);
    }

    /** A material's file, <id>/<file name> (FileDownloadTask, no token): plain text naming the material; 404 for an unknown one. */
    Reply marketingMaterialFile(Req r) {
        String[] m = java.util.Arrays.stream(MATERIALS).filter(x -> r.tail.equals(x[0] + "/" + x[3])).findFirst().orElse(null);
        require(m != null, 404, "No such material");
        return Reply.file("text/plain; charset=utf-8", (m[1] + " (" + m[2] + "), added on " + m[4] + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** userDealSheetUrl: the charges of the user's active services (parseRecharges … parseDthCharges, CommissionResponse2). */
    Reply dealSheet(Req r) {
        User u = r.user;
        JsonObject ad = new JsonObject();
        boolean rech = true;
        JsonArray recharge = new JsonArray(), dth = new JsonArray(), aeps = new JsonArray(), matm = new JsonArray(),
                bbps = new JsonArray(), dmt = new JsonArray();
        if (rech) {
            for (String op : new String[]{"Airtel", "Jio", "Vi"}) {
                recharge.add(json("charge_type", "Percentage", "operator_name", op, "discount", op.length() * 0.5));
            }
            dth.add(json("charge_type", "Percentage", "operator_name", "Tata Play", "discount", 2.5, "settopbox_name", "HD Box", "duration", "1 Month"));
        }
        if (u.hasService("AEPS")) aeps.add(json("charge_type", "Flat", "amount_range", "100-3000", "discount", 2.0));
        if (u.hasService("WITHDRAW")) matm.add(json("charge_type", "Flat", "amount_range", "100-10000", "discount", 3.0));
        if (u.hasService("BBPS")) bbps.add(json("charge_type", "Flat", "category_name", "Electricity", "discount", 1.0));
        if (u.hasService("DMT")) dmt.add(json("charge_type", "Percentage", "amount_range", "100-5000", "channel", "IMPS", "discount", 1.2));
        ad.add("recharge", recharge);
        ad.add("dthconnection", dth);
        ad.add("aeps", aeps);
        ad.add("matm", matm);
        ad.add("bbps", bbps);
        ad.add("dmt", dmt);
        JsonArray ap = new JsonArray();
        if (u.hasService("AADHAAR_PAY")) ap.add(json("service_charge", 1.0, "service_charge_type", "Percentage"));
        ad.add("aadhaar_pay", ap);
        // list, service it needs ("" = every agent), then the row's fields (CommissionResponse2's models)
        Object[][] commissions = {{"insurance", "", "charge_type", "Percentage", "commission", 0.5},
                {"pan", "", "coupon_type", "Physical", "commission_type", "Flat", "commission", 5.0},
                {"cash_deposit", "", "transaction_type", "Deposit", "amount_range", "100-10000", "charge_type", "Flat", "commission", 4.0},
                {"paymentacceptance", "PAYMENT_ACCEPTANCE", "paymode", "UPI", "value_in", "Percentage", "value", 0.3},
                {"cashcollection", "CASH_COLLECTION", "biller_name", "Demo Finance", "biller_type", "Loan", "charge_type", "Flat", "commission", 3.0},
                {"payout", "PAYOUT", "amt_range_id", 1, "amt_range_value", "100-25000", "value_in", "Flat", "value", 5.0},
                {"bankaccount", "SAVING_ACCOUNT", "api_provider_name", "Demo Bank", "txn_type", "Account opening", "amount_range", "0-0",
                        "commission_type", "Flat", "commission", 50.0, "from_amount", 0},
                {"insurances", "", "insurance_type", "Motor", "commission_type", "Percentage", "commission", 1.5},
                {"lic", "", "payment_mode", "Cash", "charge_type", "Flat", "commission", 2.0},
                {"creditcard", "", "amount_range", "100-50000", "charge_type", "Percentage", "charge", 1.0, "from_amount", 100},
                {"wallettopup", "", "topup_type", "UPI", "charge_type", "Percentage", "commission", 0.5},
                {"ott", "", "operator_name", "Demo Play", "charge_type", "Percentage", "commission", 2.0},
                {"os", "", "commission_type", "Percentage", "commission", 1.0}, {"med", "", "charge_type", "Percentage", "commission", 1.0}};
        for (Object[] c : commissions) {
            JsonArray a = new JsonArray();
            if (c[1].equals("") || u.hasService((String) c[1])) a.add(json(java.util.Arrays.copyOfRange(c, 2, c.length)));
            ad.add((String) c[0], a);
        }
        return Reply.ok(ad);
    }

    /** MY_NETWORK_USER_TYPE_URL + page: the partners the user invited, as active / inactive / KYC pending (parsePartnerLists). */
    Reply myNetwork(Req r) {
        User u = r.user;
        JsonArray active = new JsonArray(), inactive = new JsonArray(), pending = new JsonArray();
        String month = java.time.YearMonth.now().toString();
        double volume = 0;
        for (User p : state.usersByMobile.values()) {
            if (p.referredBy != u.id || p == u) continue;
            for (JsonObject m : p.ledger) {
                if (m.get("date").getAsString().startsWith(month)) {
                    volume += Double.parseDouble(m.get("cr").getAsString()) + Double.parseDouble(m.get("dr").getAsString());
                }
            }
            boolean kyc = p.flag("is_kyc_complete");
            boolean any = SERVICES.keySet().stream().anyMatch(p::hasService);
            String status = !kyc ? "KYC Pending" : any ? "Active" : "Inactive";
            JsonObject row = json("name", (p.firstName + " " + p.lastName).trim(), "mobile", p.mobile, "business_name", p.businessName,
                    "user_type", p.userTypeId == 1 ? "Distributor" : "Retailer", "status", status, "registration_date", p.createdOn,
                    "mail", p.profile.getOrDefault("email", ""), "comp_code", "LV");
            (!kyc ? pending : any ? active : inactive).add(row);
        }
        JsonObject ad = json("txn_month", month, "active_count", String.valueOf(active.size()),
                "inactive_count", String.valueOf(inactive.size()), "txn_volume", String.format(Locale.US, "%.2f", volume), "kyc_pending", String.valueOf(pending.size()),
                "new_partner", String.valueOf(active.size() + inactive.size() + pending.size()));
        ad.add("active_data", active);
        ad.add("inactive_data", inactive);
        ad.add("kyc_pending_list", pending);
        return Reply.ok(ad);
    }

    /**
     * KYC status (ApiConfig.baseUrl or CHANNEL_STATUS_URL + login name): whether KYC is complete, the link to complete
     * it while pending, and the channel KYC (KycResponseHandler; AepsStatusCallback and the top-up via parseAepsChannelKyc).
     */
    Reply kycStatus(Req r) {
        User named = state.findByLogin(r.tail);
        require(named != null, 404, "This mobile number or e-mail id is not registered");
        require(named == r.user, 403, "You can only view your own account");
        boolean done = named.flag("is_kyc_complete");
        JsonArray channels = new JsonArray();
        named.channelKyc.forEach((id, status) -> channels.add(json("channel_id", id, "status", status)));
        JsonObject ad = json("is_kyc_complete", done, "kyc_link", done ? "" : "https://app.example/kyc/" + named.id,
                "message", done ? "Your KYC is complete" : "Complete your KYC", "next_process_step_id", named.nextProcessStep);
        ad.add("aeps_channel_kyc", channels);
        return Reply.ok(ad);
    }

    static final String[][] OCCUPATIONS = {{"1", "Salaried"}, {"2", "Self employed"}, {"3", "Business"}, {"4", "Student"}, {"5", "Retired"}};
    /** pincode -> state, state code, district, district code, localities. */
    static final Map<String, String[]> PINCODES = Map.of(
            "110001", new String[]{"Delhi", "7", "New Delhi", "77", "Connaught Place|Janpath"},
            "400001", new String[]{"Maharashtra", "27", "Mumbai", "519", "Fort|Ballard Estate"},
            "560001", new String[]{"Karnataka", "29", "Bengaluru", "572", "MG Road|Shivajinagar"});

    Reply vectorOccupations(Req r) {
        JsonArray list = new JsonArray();
        for (String[] o : OCCUPATIONS) list.add(json("occupation_id", Integer.parseInt(o[0]), "occupation_desc", o[1]));
        return Reply.ok(list);
    }

    /** pincodeUrl + "Pincode=<6>&Mobile=<m>": the PIN code's localities (CityDistrictResponse). */
    Reply pincode(Req r) {
        String pin = firstNonBlank(r.param("Pincode"), "");
        String[] p = PINCODES.get(pin);
        require(p != null, 404, "Invalid PIN code");
        JsonArray list = new JsonArray();
        for (String loc : p[4].split("\\|")) {
            list.add(json("state", p[0], "state_cd", Integer.parseInt(p[1]), "city_district_flag", "D", "region", p[2],
                    "citydistrict", p[2], "citydistrict_cd", Integer.parseInt(p[3]), "mix_name", loc + ", " + p[2], "pincode_locality", loc,
                    "pincode", Integer.parseInt(pin), "region_cd", Integer.parseInt(p[3]), "status_desc", "Serviceable",
                    "mobile", firstNonBlank(r.param("Mobile"), ""), "sum_insured", 10000, "premium", 70));
        }
        return Reply.ok(list);
    }

    /** vectorOtpUrl {"mobile"}: OTP "Vector Insurance" to that number (OtpResponse). */
    Reply vectorSendOtp(Req r) {
        String mobile = r.param("mobile");
        require(isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        state.issueOtp(mobile, "Vector Insurance");
        String id = UUID.randomUUID().toString().substring(0, 8);
        return Reply.ok(json("otp_req_id", id, "otp_rec_id", id, "otpencval", "", "status", "SENT",
                "message", "OTP sent to " + mask(mobile) + " for the Vector policy"));
    }

    /** complaintTypeUrl (parseComplainTypeOptions). A service's type has the service id as its id (AddComplaintActivity). */
    static final String[][] COMPLAINT_TYPES = {{"1", "Transaction", "false"}, {"2", "Account", "false"}, {"7", "AEPS", "true"}};
    /** complaintIssueUrl (parseServiceIssues): complain type id, issue id, issue name, service id. A service's issues carry
     *  that id as service_name too: RaiseComplaintScreen lists the issues whose service_name is the chosen type's id. */
    static final String[][] COMPLAINT_ISSUES = {{"1", "11", "Amount debited, not credited", "0"}, {"1", "12", "Transaction pending", "0"},
            {"2", "21", "Wallet balance mismatch", "0"}, {"7", "31", "AEPS withdrawal failed", "7"}};
    final Map<Integer, List<JsonObject>> complaints = new ConcurrentHashMap<>();

    Reply complaintTypes(Req r) {
        JsonArray list = new JsonArray();
        for (String[] t : COMPLAINT_TYPES) list.add(json("complain_type_id", t[0], "complain_type_name", t[1], "is_service", Boolean.parseBoolean(t[2])));
        return Reply.ok(list);
    }

    Reply complaintIssues(Req r) {
        JsonArray list = new JsonArray();
        for (String[] i : COMPLAINT_ISSUES) {
            String typeName = java.util.Arrays.stream(COMPLAINT_TYPES).filter(t -> t[0].equals(i[0])).findFirst().get()[1];
            list.add(json("complain_type_id", i[0], "complain_type_name", typeName, "issue_id", i[1], "issue_name", i[2],
                    "service_id", i[3], "service_name", i[3].equals("0") ? "" : i[3]));
        }
        return Reply.ok(list);
    }

    /** Complain/complain-raise {"complain_type":{"complain_type_id","is_service"},"issue_type":{"issue_id"},"transaction_id","comments",..}. */
    Reply raiseComplaint(Req r) {
        JsonObject type = r.body.has("complain_type") && r.body.get("complain_type").isJsonObject() ? r.body.getAsJsonObject("complain_type") : new JsonObject();
        JsonObject issue = r.body.has("issue_type") && r.body.get("issue_type").isJsonObject() ? r.body.getAsJsonObject("issue_type") : new JsonObject();
        String typeOrZero = type.has("complain_type_id") ? type.get("complain_type_id").getAsString() : "";
        // A service's complaint comes as type 0 with the service in service_id (the dashboard's and AEPS's forms).
        boolean service = type.has("is_service") && type.get("is_service").getAsBoolean();
        String typeId = service && "0".equals(typeOrZero) ? firstNonBlank(r.param("service_id"), "") : typeOrZero;
        String issueId = issue.has("issue_id") ? issue.get("issue_id").getAsString() : "";
        require(java.util.Arrays.stream(COMPLAINT_ISSUES).anyMatch(i -> i[0].equals(typeId) && i[1].equals(issueId)), 400, "Select a valid complaint and issue type");
        // The transaction is named by its id, or by its date on the dashboard's form.
        require(!firstNonBlank(r.param("transaction_id"), r.param("transaction_date"), "").isEmpty(), 400, "Enter a valid transaction id");
        require(!firstNonBlank(r.param("comments"), "").isEmpty(), 400, "Comments are mandatory");
        String attachment = firstNonBlank(r.param("attachment"), "0");
        require(attachment.equals("0") || attachment.startsWith(r.user.id + "-") && complaintFiles.containsKey(attachment), 400, "Upload the attachment first");
        List<JsonObject> mine = complaints.computeIfAbsent(r.user.id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        String id = "CMP" + r.user.id + "-" + (mine.size() + 1);
        mine.add(json("complaint_id", id, "complain_type_id", typeId, "issue_id", issueId, "transaction_id", firstNonBlank(r.param("transaction_id"), ""),
                "comments", r.param("comments"), "status", "Open", "date_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '),
                "attachment", attachment));
        return Reply.ok(id);
    }

    /** Files uploaded for complaints, by stored name "<user id>-<n>-<file name>"; a complaint names one as its attachment. */
    final Map<String, byte[]> complaintFiles = new ConcurrentHashMap<>();

    /** COMPLAINT_UPLOAD_URL, multipart with the file part "fileItem": keeps the file and answers its stored name. */
    Reply uploadComplaintFile(Req r) {
        String[] part = r.filePart("fileItem");
        require(part != null, 400, "Attach a file");
        String name = r.user.id + "-" + (complaintFiles.size() + 1) + "-" + part[0].replaceAll("[^A-Za-z0-9._-]", "_");
        complaintFiles.put(name, part[1].getBytes(StandardCharsets.ISO_8859_1));
        return Reply.ok(name);
    }

    /** Complain/attachment/<stored name>: the file that one of the user's complaints holds. */
    Reply complaintAttachment(Req r) {
        require(complaints.getOrDefault(r.user.id, List.of()).stream().anyMatch(c -> r.tail.equals(c.get("attachment").getAsString())), 404, "No such attachment");
        return Reply.file(firstNonBlank(java.net.URLConnection.guessContentTypeFromName(r.tail), "application/octet-stream"), complaintFiles.get(r.tail));
    }

    /** FCM_UPDATE_URL?FCMId=..&Version=..: keeps the device's push token and app version on the user. */
    Reply updateFcm(Req r) {
        require(!isBlank(r.query.get("FCMId")), 400, "FCMId is missing");
        r.user.profile.put("fcm_id", r.query.get("FCMId"));
        r.user.profile.put("app_version", firstNonBlank(r.query.get("Version"), ""));
        return Reply.ok("FCM id updated");
    }

    /**
     * Stand-in for the SMS a phone would receive: GET /stub/last-otp?mobile=..[&purpose=..] gives the latest
     * OTP SMS to that number as {"mobile","otp","purpose","text","sent_at","expires_at"}.
     */
    Reply lastOtp(Req r) {
        JsonObject m = state.lastMessage("sms", r.query.get("mobile"), r.query.get("purpose"));
        require(m != null, 404, "No OTP was sent to " + r.query.get("mobile"));
        return Reply.ok(m);
    }

    /** Stand-in for a mailbox: GET /stub/last-mail?email=.. gives the latest mail {"to","subject","text","sent_at"}. */
    Reply lastMail(Req r) {
        JsonObject m = state.lastMessage("mail", r.query.get("email"), null);
        require(m != null, 404, "No mail was sent to " + r.query.get("email"));
        return Reply.ok(m);
    }

    /** Stand-in for the back office that activates a service for an agent: {"mobile","service_code"} (SERVICES). */
    Reply activateService(Req r) {
        User u = state.findByMobile(r.param("mobile"));
        require(u != null, 404, "This mobile number is not registered");
        require(SERVICES.containsKey(r.param("service_code")), 400, "Unknown service " + r.param("service_code"));
        u.services.put(r.param("service_code"), true);
        return Reply.ok(r.param("service_code") + " activated for " + mask(u.mobile));
    }

    // ------------------------------------------------------------------ checks and helpers of the handlers

    static final String OTP_LOGIN = "Login";
    static final String OTP_SIGN_UP = "Sign Up OTP";
    static final String OTP_FORGOT_PASSWORD = "Forgot Password";
    static final String OTP_RESET_PASSWORD = "Reset Password";
    static final String OTP_RESET_PIN = "Reset PIN";
    static final String OTP_EKYC = "eKYC";
    /** Text fields of the profile (ResponseParser.parseUserDetails), kept in User.profile. */
    static final String[] PROFILE_TEXT = {"email", "state_id", "longitude", "latitude", "location_status", "city", "state",
            "country", "personal_pan", "address", "pincode", "dob", "business_pan", "business_address", "gst_number",
            "business_pincode", "business_city", "business_state", "rating_given_days"};
    static final String[] PROFILE_FLAGS = {"is_kyc_complete", "is_email_verified", "is_location_approved"};
    static final String[] SIGN_UP_FLAGS = {"document_uploaded", "video_uploaded", "personal_details", "document_rejected", "video_rejected"};
    static final Pattern PASSWORD = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$");

    static void require(boolean ok, int code, String message) {
        if (!ok) {
            throw new Fail(code, message);
        }
    }

    static void checkPassword(String password) {
        require(password != null && PASSWORD.matcher(password).matches(), 400,
                "Password must have at least 8 characters with upper and lower case letters, a digit and one of @$!%*?&");
    }

    static void checkPin(String pin) {
        require(pin != null && pin.matches("\\d{6}"), 400, "PIN must be 6 digits");
    }

    void checkAadhaar(User u, String aadhaar) {
        require(aadhaar != null && aadhaar.matches("[2-9]\\d{11}"), 400, "Enter a valid 12-digit Aadhaar number");
        User other = state.find(x -> aadhaar.equals(x.profile.get("aadhaar")));
        require(other == null || other == u, 409, "This Aadhaar number is linked to another account");
        require(!u.flag("is_kyc_complete") || aadhaar.equals(u.profile.get("aadhaar")), 409,
                "eKYC is already complete with Aadhaar " + maskAadhaar(u.profile.getOrDefault("aadhaar", "")));
    }

    static void completeKyc(User u, String aadhaar, boolean biometric) {
        u.profile.put("aadhaar", aadhaar);
        u.profile.remove("pending_aadhaar");
        u.flags.put("is_kyc_complete", true);
        if (biometric) {
            u.channelKyc.replaceAll((id, status) -> "Done");
        }
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("[6-9]\\d{9}");
    }

    static boolean isEmail(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    /** The first value that is not blank, trimmed; else the last value (the default). */
    static String firstNonBlank(String... values) {
        for (String v : values) {
            if (!isBlank(v)) {
                return v.trim();
            }
        }
        return values[values.length - 1];
    }

    static String mask(String mobile) {
        return mobile == null || mobile.length() < 4 ? "" : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }

    static String maskAadhaar(String aadhaar) {
        return aadhaar == null || aadhaar.length() < 4 ? "" : "XXXX-XXXX-" + aadhaar.substring(aadhaar.length() - 4);
    }

    /** The value of the first attribute with this name in an XML text, or null. */
    static String xmlAttr(String xml, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** A JSON object from key, value pairs; values are String, Number, Boolean, JsonElement or null. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    // ------------------------------------------------------------------ dispatch

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String json;
        String who = "-";
        Route route = null;
        Reply reply;
        try {
            Req r = Req.read(ex);
            route = find(r);
            if (route == null) {
                boolean otherMethod = routes.values().stream().anyMatch(x -> x.matches(r.path) != null);
                status = otherMethod ? 405 : 404;
                reply = Reply.fail(status, otherMethod ? "Method " + r.method + " not allowed for " + r.path
                        : "No such endpoint: " + r.path);
            } else {
                r.tail = route.matches(r.path);
                r.token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                r.user = r.token == null ? null : state.userForToken(r.token);
                if (r.user != null) {
                    who = r.user.mobile;
                }
                if (route.auth && r.user == null) {
                    reply = Reply.fail(401, "Invalid or expired token");
                } else {
                    try {
                        reply = route.handler.handle(r);
                    } catch (Fail f) {
                        reply = Reply.fail(f.code, f.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.fail(500, "Stub server error: " + e);
        }
        if (route != null && route.form == ErrorForm.HTTP_STATUS && reply.code != 200) {
            status = reply.code;
        }
        json = GSON.toJson(reply.envelope(route == null ? ErrorForm.OBJECT : route.form));
        byte[] out = reply.file != null ? reply.file : json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.file != null ? reply.fileType : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        System.out.println(LocalTime.now() + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                + " user=" + who + " -> " + reply.code);
    }

    Route find(Req r) {
        Route exact = routes.get(r.method + " " + r.path);
        if (exact != null) {
            return exact;
        }
        Route best = null;
        for (Route x : routes.values()) {
            if (x.method.equals(r.method) && x.prefix && x.matches(r.path) != null
                    && (best == null || x.path.length() > best.path.length())) {
                best = x;
            }
        }
        return best;
    }

    /** The token from "Bearer <token>"; null when absent, empty or the app's "null" default. */
    static String bearer(String header) {
        if (header == null) {
            return null;
        }
        String h = header.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            h = h.substring(7).trim();
        }
        return h.isEmpty() || h.equals("null") ? null : h;
    }

    // ------------------------------------------------------------------ main

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: java -cp <gson jar>:<classes> StubServer <port> <keystore.p12> <password> [bind-address]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        String keystore = args[1];
        char[] password = args[2].toCharArray();
        String bind = args.length > 3 ? args[3] : "127.0.0.1";

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, new SecureRandom());

        State state = State.seeded(System.getenv("STUB_DEMO_TOKEN"));
        StubServer stub = new StubServer(state);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(bind, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));

        System.out.println("StubServer listening on https://" + bind + ":" + port + " with " + stub.routes.size() + " routes:");
        stub.routes.keySet().forEach(k -> System.out.println("  " + k));
        System.out.println("demo token " + (state.demoToken != null ? "set from STUB_DEMO_TOKEN" : "not set (STUB_DEMO_TOKEN unset)"));
    }
}

// ---------------------------------------------------------------------- state

/** Everything the server remembers, in memory only. All methods are safe to call from any thread. */
class State {
    /** Bank directory: id, name, IFSC of the head branch. */
    final List<String[]> banks = List.of(
            new String[]{"1", "State Bank of India", "SBIN0000001"},
            new String[]{"2", "Punjab National Bank", "PUNB0000100"},
            new String[]{"3", "Canara Bank", "CNRB0000001"});
    final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    final AtomicInteger nextUserId = new AtomicInteger(1);
    final SecureRandom random = new SecureRandom();
    String demoToken;
    /** The device each token was issued to (login, PIN unlock); verify-otp binds it to the user. */
    final Map<String, String> tokenDevices = new ConcurrentHashMap<>();
    /** Open OTPs by purpose + "|" + mobile; one per purpose and number, the latest replaces the earlier. */
    final Map<String, Otp> otps = new ConcurrentHashMap<>();
    /** One-time grants: password reset (key = the token sent as Bearer), e-mail change (key = the mailed link). */
    final Map<String, Pending> resetGrants = new ConcurrentHashMap<>();
    final Map<String, Pending> emailGrants = new ConcurrentHashMap<>();
    /** What the server "sent" by SMS and mail, oldest first: the stand-in for those channels (/stub/last-otp, /stub/last-mail). */
    final List<JsonObject> outbox = new ArrayList<>();
    static final long OTP_TTL_MS = 300_000;

    /** A state holding the demo user. When demoToken is non-empty, it becomes the demo user's token. */
    static State seeded(String demoToken) {
        State s = new State();
        User demo = s.addUser("9999999999", "Test@1234", "123456", "Demo", "Agent", "Demo Store");
        StubServer.SERVICES.keySet().forEach(code -> demo.services.put(code, true));
        StubServer.APP_SERVICES.values().forEach(s2 -> demo.services.put(s2[0], true));
        String[] profile = {"email", "demo.agent@example.com", "state_id", "27", "longitude", "73.8567", "latitude", "18.5204",
                "location_status", "Approved", "city", "Pune", "state", "Maharashtra", "country", "India", "personal_pan", "ABCDE1234F",
                "address", "1 Demo Street, Shivajinagar", "pincode", "411005", "dob", "1990-01-01", "business_pan", "ABCDE1234F",
                "business_address", "Shop 2, Demo Market, Shivajinagar", "gst_number", "27ABCDE1234F1Z5", "business_pincode", "411005",
                "business_city", "Pune", "business_state", "Maharashtra", "rating_given_days", "30", "rating_name", "Gold",
                "aadhaar", "234123412346"};
        for (int i = 0; i < profile.length; i += 2) {
            demo.profile.put(profile[i], profile[i + 1]);
        }
        for (String f : new String[] {"is_kyc_complete", "is_email_verified", "is_location_approved", "document_uploaded", "video_uploaded", "personal_details"}) {
            demo.flags.put(f, true);
        }
        demo.channelKyc.replaceAll((id, status) -> "Done");
        demo.balance = 100000.0;
        demo.coins = 120;
        demo.ratingId = 1;
        if (demoToken != null && !demoToken.isBlank()) {
            s.demoToken = demoToken.trim();
            s.bindToken(demo, s.demoToken);
        }
        return s;
    }

    User addUser(String mobile, String password, String pin, String firstName, String lastName, String businessName) {
        User u = new User(nextUserId.getAndIncrement(), mobile, password, pin, firstName, lastName, businessName);
        usersByMobile.put(mobile, u);
        return u;
    }

    User findByMobile(String mobile) {
        return mobile == null ? null : usersByMobile.get(mobile.trim());
    }

    User find(Predicate<User> test) {
        return usersByMobile.values().stream().filter(test).findFirst().orElse(null);
    }

    User findByEmail(String email) {
        return email == null ? null : find(u -> email.trim().equalsIgnoreCase(u.profile.get("email")));
    }

    /** By mobile number or e-mail id (the app's login name). */
    User findByLogin(String name) {
        User u = findByMobile(name);
        return u != null ? u : findByEmail(name);
    }

    User findById(String id) {
        return id == null ? null : find(u -> String.valueOf(u.id).equals(id.trim()));
    }

    User findByInviteCode(String code) {
        return code == null ? null : find(u -> u.inviteCode().equalsIgnoreCase(code.trim()));
    }

    /** A new 6-digit OTP for the purpose, "sent" by SMS to the mobile number (see outbox). */
    synchronized void issueOtp(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        long expires = System.currentTimeMillis() + OTP_TTL_MS;
        otps.put(purpose + "|" + mobile, new Otp(code, expires));
        send("sms", mobile, purpose, code + " is your OTP for " + purpose.replace(" OTP", "") + ". It is valid for 5 minutes. Do not share it with anyone.");
        JsonObject sms = outbox.get(outbox.size() - 1);
        sms.addProperty("mobile", mobile);
        sms.addProperty("otp", code);
        sms.addProperty("purpose", purpose);
        sms.addProperty("expires_at", java.time.Instant.ofEpochMilli(expires).toString());
    }

    /** Uses up the OTP of that purpose sent to the number; a missing, expired or wrong code fails (5 wrong codes void it). */
    synchronized void useOtp(String mobile, String purpose, String code) {
        String key = purpose + "|" + mobile;
        Otp o = otps.get(key);
        StubServer.require(o != null, 401, "No OTP was sent for this request. Please request a new OTP");
        if (o.expiresAt < System.currentTimeMillis()) {
            otps.remove(key);
            throw new Fail(401, "The OTP has expired. Please request a new OTP");
        }
        if (!o.code.equals(code == null ? "" : code.trim())) {
            if (++o.wrong >= 5) {
                otps.remove(key);
                throw new Fail(401, "Too many wrong OTPs. Please request a new OTP");
            }
            throw new Fail(401, "Invalid OTP");
        }
        otps.remove(key);
    }

    synchronized void send(String channel, String to, String subject, String text) {
        outbox.add(StubServer.json("channel", channel, "to", to, "subject", subject, "text", text,
                "sent_at", java.time.Instant.now().toString()));
    }

    /** The latest message of the channel to that address (and of that purpose, when given), or null. */
    synchronized JsonObject lastMessage(String channel, String to, String purpose) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JsonObject m = outbox.get(i);
            if (m.get("channel").getAsString().equals(channel) && m.get("to").getAsString().equalsIgnoreCase(String.valueOf(to).trim())
                    && (purpose == null || purpose.equalsIgnoreCase(m.get("subject").getAsString()))) {
                return m;
            }
        }
        return null;
    }

    /** Issues a new token for the user, with a new "random" (the app's x-data-enc-cred / user_random). */
    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
        bindToken(u, token);
        u.random = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return token;
    }

    synchronized void bindToken(User u, String token) {
        usersByToken.put(token, u);
        u.tokens.add(token);
    }

    synchronized void revokeToken(String token) {
        User u = usersByToken.remove(token);
        if (u != null) {
            u.tokens.remove(token);
        }
    }

    User userForToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }
}

/** One agent account. The cache map holds per-user data later endpoints compute and keep. */
class User {
    final int id;
    final String mobile;
    String password;
    String pin;
    String firstName;
    String lastName;
    String businessName;
    String random = "";
    /** The device bound by the new-device OTP; null until then. */
    String boundDevice;
    double balance;
    int coins;
    int virtualCardAmount;
    int userTypeId = 2;
    int ratingId;
    int nextProcessStep;
    int referredBy;
    final String createdOn = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    /** Text fields of the profile (StubServer.PROFILE_TEXT, rating_name) and aadhaar, pending_aadhaar, fcm_id, app_version. */
    final Map<String, String> profile = new ConcurrentHashMap<>();
    /** StubServer.PROFILE_FLAGS and SIGN_UP_FLAGS; absent = false. */
    final Map<String, Boolean> flags = new ConcurrentHashMap<>();
    /** KYC status per channel id (StubServer.CHANNELS): "Pending" or "Done". */
    final Map<String, String> channelKyc = new ConcurrentHashMap<>();
    final Map<String, Boolean> services = new ConcurrentHashMap<>();
    final java.util.Set<String> tokens = ConcurrentHashMap.newKeySet();
    final Map<String, JsonElement> cache = new ConcurrentHashMap<>();
    /** The wallet's movements, oldest first, as the ledger's rows (StubServer.ledgerReport). */
    final List<JsonObject> ledger = new java.util.concurrent.CopyOnWriteArrayList<>();

    User(int id, String mobile, String password, String pin, String firstName, String lastName, String businessName) {
        this.id = id;
        this.mobile = mobile;
        this.password = password;
        this.pin = pin;
        this.firstName = firstName;
        this.lastName = lastName;
        this.businessName = businessName;
        StubServer.CHANNELS.keySet().forEach(c -> channelKyc.put(c, "Pending"));
    }

    /**
     * Moves an amount into the wallet (credit, amount > 0) or out of it (debit, amount < 0) and writes its ledger row
     * with the balance after it. A debit the balance lacks fails (402 "Insufficient balance") and moves nothing.
     */
    synchronized void move(String service, String type, double amount, String transactionId, String remark) {
        StubServer.require(balance + amount >= 0, 402, "Insufficient balance");
        balance += amount;
        ledger.add(StubServer.json("service_name", service, "transaction_type", type, "dr", String.valueOf(Math.max(0, -amount)),
                "cr", String.valueOf(Math.max(0, amount)), "balance", String.valueOf(balance), "transaction_id", transactionId,
                "date", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '), "remark", remark));
    }

    boolean hasService(String code) {
        return Boolean.TRUE.equals(services.get(code));
    }

    boolean flag(String name) {
        return Boolean.TRUE.equals(flags.get(name));
    }

    /** The code others enter at sign-up to be invited by this user. */
    String inviteCode() {
        return "LV" + (1000 + id);
    }

    /** The id at the end of this user's sign-up link (registrationLinkUrl + id). */
    String linkId() {
        return Base64.getEncoder().encodeToString(("partner-" + id).getBytes(StandardCharsets.UTF_8));
    }
}

/** An OTP that was sent: code, expiry, wrong tries so far. */
class Otp {
    final String code;
    final long expiresAt;
    int wrong;

    Otp(String code, long expiresAt) {
        this.code = code;
        this.expiresAt = expiresAt;
    }
}

/** A one-time grant for a user with a value (the mobile number, the new e-mail id) and an expiry. */
record Pending(User user, String value, long expiresAt) {
}

/** Thrown by a handler's checks; the dispatcher turns it into a failure envelope with this code and message. */
class Fail extends RuntimeException {
    final int code;

    Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}

// ---------------------------------------------------------------------- plumbing

interface Handler {
    Reply handle(Req r) throws Exception;
}

/** How service_response_error is written, depending on which parser the app uses for the route. */
enum ErrorForm {
    /** Error {"action_data":{"message":..,"error_code":..}} (ResponseParser.parseErrorMessage); success "". */
    OBJECT,
    /** Error "message" (Gson models with a String service_response_error); success "". */
    TEXT,
    /** Error as OBJECT; success null (Gson models with an object service_response_error). */
    OBJECT_NULL_ON_SUCCESS,
    /** As OBJECT, and a failure also gets its code as HTTP status (for callers that read errors only in onError). */
    HTTP_STATUS
}

class Route {
    final String method;
    final String path;
    final boolean prefix;
    final Handler handler;
    final boolean auth;
    final ErrorForm form;

    Route(String method, String path, Handler handler, boolean auth, ErrorForm form) {
        this.method = method;
        this.prefix = path.endsWith("*");
        this.path = prefix ? path.substring(0, path.length() - 1) : path;
        this.handler = handler;
        this.auth = auth;
        this.form = form;
    }

    /** null when the path does not match; otherwise the rest of the path after a prefix ("" if exact). */
    String matches(String p) {
        if (prefix) {
            return p.startsWith(path) ? p.substring(path.length()) : null;
        }
        return p.equals(path) ? "" : null;
    }
}

/** One request: method, path, query and body values, the token and its user. */
class Req {
    String method;
    String path;
    String tail = "";
    final Map<String, String> query = new LinkedHashMap<>();
    String rawBody = "";
    /** The body as sent (a multipart body's file parts are read from these). */
    byte[] bytes = new byte[0];
    /** The body as a JSON object; form or query-style bodies are turned into one; {} when empty. */
    JsonObject body = new JsonObject();
    String token;
    User user;
    com.sun.net.httpserver.Headers headers;

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String p = ex.getRequestURI().getPath();
        r.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.bytes = in.readAllBytes();
        }
        r.rawBody = new String(r.bytes, StandardCharsets.UTF_8).trim();
        if (r.rawBody.startsWith("{")) {
            r.body = JsonParser.parseString(r.rawBody).getAsJsonObject();
        } else if (!r.rawBody.isEmpty() && !String.valueOf(r.header("Content-Type")).startsWith("multipart/")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(r.rawBody, form);
            form.forEach(r.body::addProperty);
        }
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        return headers == null ? null : headers.getFirst(name);
    }

    /** The named file part of a multipart/form-data body: {its file name, its bytes as ISO-8859-1 text}; null when absent. */
    String[] filePart(String name) {
        String type = String.valueOf(header("Content-Type"));
        String boundary = "--" + type.replaceAll("(?s).*boundary=\"?([^\";]+).*", "$1");
        for (String part : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            String content = start < 0 ? "" : part.substring(start + 4);
            Matcher m = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(start < 0 ? "" : part.substring(0, start));
            if (m.find() && m.group(1).equals(name) && content.endsWith("\r\n")) {
                return new String[] {m.group(2), content.substring(0, content.length() - 2)};
            }
        }
        return null;
    }

    /** A value from the JSON body, else the query string; null when absent. */
    String param(String name) {
        JsonElement e = body.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(name);
    }
}

/** What a handler returns: an envelope code, the action_data, or an error message. */
class Reply {
    final int code;
    final JsonElement actionData;
    final String error;
    /** Extra members of service_response_data next to action_data (e.g. "msg"). */
    final Map<String, JsonElement> dataExtras = new LinkedHashMap<>();
    /** A file sent as it is instead of the envelope (an image the app loads by URL), and its content type. */
    byte[] file;
    String fileType;

    private Reply(int code, JsonElement actionData, String error) {
        this.code = code;
        this.actionData = actionData;
        this.error = error;
    }

    static Reply ok(JsonElement actionData) {
        return new Reply(200, actionData == null ? JsonNull.INSTANCE : actionData, null);
    }

    static Reply ok(String actionData) {
        return ok(new JsonPrimitive(actionData));
    }

    static Reply ok(boolean actionData) {
        return ok(new JsonPrimitive(actionData));
    }

    static Reply fail(int code, String message) {
        return new Reply(code, null, message);
    }

    static Reply file(String type, byte[] bytes) {
        Reply r = ok("");
        r.file = bytes;
        r.fileType = type;
        return r;
    }

    Reply with(String key, String value) {
        dataExtras.put(key, new JsonPrimitive(value));
        return this;
    }

    JsonObject envelope(ErrorForm form) {
        JsonObject env = new JsonObject();
        env.addProperty("service_response_code", code);
        if (code == 200) {
            JsonObject data = new JsonObject();
            dataExtras.forEach(data::add);
            data.add("action_data", actionData);
            env.add("service_response_data", data);
            env.add("service_response_error", form == ErrorForm.OBJECT_NULL_ON_SUCCESS ? JsonNull.INSTANCE : new JsonPrimitive(""));
        } else {
            env.add("service_response_data", JsonNull.INSTANCE);
            if (form == ErrorForm.TEXT) {
                env.addProperty("service_response_error", error);
            } else {
                JsonObject ad = new JsonObject();
                ad.addProperty("message", error);
                ad.addProperty("error_code", code);
                JsonObject err = new JsonObject();
                err.add("action_data", ad);
                env.add("service_response_error", err);
            }
        }
        return env;
    }
}
