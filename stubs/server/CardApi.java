/*
 * CardApi: the stand-in server's endpoints of the card engine (app.emv.transaction: RequestBuilder's
 * requests, ApiConfig.mposUrl) and the card issuers behind them. Replies use the app's envelope (see
 * StubServer.java) with the engine's answer in action_data; the engine reads "responseCode" there: "00"
 * approves, any other code declines with "message". No token: the engine signs in with its own login.
 *
 * CIPHER (MposApplication): the handshake sends the engine's RSA public key (hex "exponent", "modulus") in
 *   clear; the answer's DES3Key is a new DESede session key sealed with it (RSA/PKCS1, Base64). Every later
 *   request is {"deviceId","requestMessage"[,"image"]}, requestMessage = Base64(DESede/ECB/PKCS5(session key
 *   of deviceId, "k=v|k=v|...")). A signature image is Base64(DES/ECB/PKCS5(signatureKey (hex, in the
 *   message), PNG bytes)).
 * LOGIN: each user's engine login (the mATM access reply's matm_user_name, matm_password) is made here.
 * ISSUERS: any PAN that passes the Luhn check is a card account, opened at its first use with a balance of
 *   25000.00 and the PIN given then. A card is declined when its PAN fails Luhn (14), it has expired (54), the
 *   PIN block (ISO 9564 format 0, clear) comes without its key serial (ksnPin), holds no PIN of 4-12 digits or
 *   another than the card's (55), the amount is not above 0 (13) or above the balance (51). A sale or a
 *   withdrawal takes the amount from the card's balance; a withdrawal's cash is credited to the agent's wallet;
 *   a sale of 5000.00 or more asks for a signature.
 *
 * ENDPOINTS (POST, under /api/mpos; the request's fields, then the answer):
 *   /handshake  imeiNumber, exponent, modulus -> DES3Key
 *   /login  userName, password -> userId, sessionId, terminalId, merchantId, merchantName, bankName, cardRange;
 *       01 a wrong login
 *   /fetchOfflineKey  userId, requestType -> key, salt (the user's, kept)
 *   Those below need userId and the sessionId of its login (91 otherwise).
 *   /invoiceCheck  invoiceNo -> 00 when no approved payment has that bill number; 94 with that payment's
 *       transactionId and amount otherwise
 *   /paymentMerged  transactionType (1 sale, 6 cash withdrawal, 7 balance enquiry), amount (paise), billNumber,
 *       trackData, PINBlock, ksnPin, custMobileNumber -> transactionId, amount, maskedPAN, authCode, referenceNumber,
 *       terminalId, balance, isSignatureRequired, date, time; declines keep the payment too
 *   /addsignature, /updateTCMerged  transactionId, signatureKey + image -> the payment's transactionId, amount
 *   /detailreceipt  transactionId -> the receipt: merchantName, transactionType, date, time, merchantId,
 *       terminalId, invoiceNumber, cardNumber, authCode, referenceNumber, amount, message
 *   /sms  transactionId, mobileNumber ("null": the customer mobile of the payment) -> the receipt by SMS
 *       (GET /stub/last-otp?mobile= shows it); 01 when there is no number
 *   /email  transactionId, emailTo ("null": the merchant's e-mail) -> the receipt by mail (/stub/last-mail)
 *   /qr/qrFields -> qrFields: the merchant's static Bharat QR fields (EMV QR tags 00-60, no amount or CRC)
 */

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class CardApi {

    static final String[] TYPES = {"1", "SALE", "6", "CASH WITHDRAWAL", "7", "BALANCE ENQUIRY"};

    final StubServer server;
    final SecureRandom random = new SecureRandom();
    final Map<String, byte[]> deviceKeys = new ConcurrentHashMap<>();
    /** Engine logins by user id: {user name, password}; sessions: session id -> user id. */
    final Map<Integer, String[]> logins = new ConcurrentHashMap<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    final Map<Integer, String[]> offlineKeys = new ConcurrentHashMap<>();
    final Map<String, Double> balances = new ConcurrentHashMap<>();
    /** The PIN of each card account: the one its first use gave. */
    final Map<String, String> pins = new ConcurrentHashMap<>();
    final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    final AtomicInteger nextPayment = new AtomicInteger(100001);

    CardApi(StubServer server) {
        this.server = server;
        server.route("POST", "/api/mpos/handshake", this::handshake, false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/login", this::login, false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/fetchOfflineKey", this::offlineKey, false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/invoiceCheck", r -> onSession(r, this::invoiceCheck), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/paymentMerged", r -> onSession(r, this::payment), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/addsignature", r -> onPayment(r, this::signature), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/updateTCMerged", r -> onPayment(r, this::signature), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/detailreceipt", r -> onPayment(r, (q, m, u, p) -> Reply.ok(receiptOf(u, p))), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/sms", r -> onPayment(r, this::sms), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/email", r -> onPayment(r, this::email), false, ErrorForm.OBJECT);
        server.route("POST", "/api/mpos/qr/qrFields", r -> onSession(r, this::qrFields), false, ErrorForm.OBJECT);
    }

    /** The user's engine login, made on first ask (for the mATM access reply). */
    String[] loginOf(User u) {
        return logins.computeIfAbsent(u.id, id -> new String[] {"M" + u.mobile, String.format("%08d", random.nextInt(100_000_000))});
    }

    // ------------------------------------------------------------------ handlers

    Reply handshake(Req r) throws Exception {
        Map<String, String> m = pairs(r.param("requestMessage"));
        byte[] key = new byte[24];
        random.nextBytes(key);
        deviceKeys.put(m.get("imeiNumber"), key);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(m.get("modulus"), 16), new BigInteger(m.get("exponent"), 16))));
        return answer("00", "Handshake done", "DES3Key", Base64.getEncoder().encodeToString(rsa.doFinal(key)));
    }

    Reply login(Req r) throws Exception {
        Map<String, String> m = message(r);
        for (Map.Entry<Integer, String[]> e : logins.entrySet()) {
            if (e.getValue()[0].equals(m.get("userName")) && e.getValue()[1].equals(m.get("password"))) {
                User u = server.state.findById(String.valueOf(e.getKey()));
                String session = Long.toHexString(random.nextLong());
                sessions.put(session, u.id);
                Reply reply = answer("00", "Login successful", "userId", String.valueOf(u.id), "sessionId", session,
                        "terminalId", terminalId(u), "merchantId", merchantId(u), "merchantName", u.businessName, "bankName", "Demo Bank");
                ((JsonObject) reply.actionData).add("cardRange", new JsonObject());
                return reply;
            }
        }
        return answer("01", "Invalid user name or password");
    }

    Reply offlineKey(Req r) throws Exception {
        Map<String, String> m = message(r);
        String[] key = offlineKeys.computeIfAbsent(Integer.parseInt(m.get("userId")),
                id -> new String[] {new BigInteger(128, random).toString(16), new BigInteger(64, random).toString(16)});
        return answer("00", "Offline key", "key", key[0], "salt", key[1]);
    }

    Reply invoiceCheck(Req r, Map<String, String> m, User u) throws Exception {
        for (JsonObject p : payments.values()) {
            if (p.get("userId").getAsInt() == u.id && p.get("invoiceNumber").getAsString().equals(m.get("invoiceNo"))
                    && "00".equals(p.get("responseCode").getAsString())) {
                return answer("94", "A payment was already made for this bill number", "transactionId",
                        p.get("transactionId").getAsString(), "amount", p.get("amount").getAsString());
            }
        }
        return answer("00", "Bill number not used");
    }

    Reply payment(Req r, Map<String, String> m, User u) throws Exception {
        String type = m.getOrDefault("transactionType", "");
        String typeName = typeName(type);
        String track = m.getOrDefault("trackData", "");
        String pan = track.contains("D") ? track.substring(0, track.indexOf('D')) : track;
        String digits = m.getOrDefault("amount", "").replaceAll("[^0-9]", "");
        long paise = digits.isEmpty() ? 0 : Long.parseLong(digits);
        double amount = paise / 100.0;
        String code;
        String message;
        double balance = balances.computeIfAbsent(pan, p -> 25000.0);
        String pin = m.getOrDefault("ksnPin", "").matches("[0-9A-F]{20}") ? pinFrom(m.getOrDefault("PINBlock", ""), pan) : "";
        String id = String.valueOf(nextPayment.getAndIncrement());
        if (!luhn(pan)) {
            code = "14";
            message = "Invalid card number";
        } else if (expired(track.length() >= pan.length() + 5 ? track.substring(pan.length() + 1, pan.length() + 5) : "")) {
            code = "54";
            message = "Expired card";
        } else if (!pin.matches("[0-9]{4,12}") || !pin.equals(pins.computeIfAbsent(pan, p -> pin))) {
            code = "55";
            message = "Incorrect PIN";
        } else if (typeName.equals("BALANCE ENQUIRY")) {
            code = "00";
            message = String.format(Locale.US, "Available balance Rs %.2f", balance);
        } else if (typeName.isEmpty() || paise <= 0) {
            code = "13";
            message = "Invalid amount";
        } else if (amount > balance) {
            code = "51";
            message = "Insufficient funds";
        } else {
            code = "00";
            message = "Approved";
            balance -= amount;
            balances.put(pan, balance);
            if (typeName.equals("CASH WITHDRAWAL")) {
                u.move("mATM", "Cash withdrawal", amount, id, "Card " + pan.substring(pan.length() - 4));
            }
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject p = StubServer.json("responseCode", code, "message", message,
                "transactionId", id, "amount", String.format(Locale.US, "%.2f", amount),
                "maskedPAN", pan.length() > 10 ? pan.substring(0, 6) + "XXXXXX".substring(0, pan.length() - 10) + pan.substring(pan.length() - 4) : pan,
                "authCode", "00".equals(code) ? String.format("%06d", random.nextInt(1_000_000)) : "",
                "referenceNumber", String.format("%012d", Math.abs(random.nextLong()) % 1_000_000_000_000L),
                "terminalId", terminalId(u), "balance", String.format(Locale.US, "%.2f", balance),
                "isSignatureRequired", String.valueOf("00".equals(code) && typeName.equals("SALE") && amount >= 5000),
                "date", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        payments.put(p.get("transactionId").getAsString(), p);
        JsonObject reply = p.deepCopy();
        p.addProperty("userId", u.id);
        p.addProperty("invoiceNumber", m.getOrDefault("billNumber", ""));
        p.addProperty("transactionType", typeName);
        p.addProperty("custMobileNumber", m.getOrDefault("custMobileNumber", ""));
        return Reply.ok(reply);
    }

    Reply signature(Req r, Map<String, String> m, User u, JsonObject p) throws Exception {
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new BigInteger("10" + m.get("signatureKey"), 16).toByteArray(), 1, 8, "DES"));
        byte[] image = des.doFinal(Base64.getDecoder().decode(r.param("image")));
        if (image.length < 8 || image[1] != 'P' || image[2] != 'N' || image[3] != 'G') {
            return answer("30", "The signature is not an image");
        }
        p.addProperty("signed", true);
        return answer("00", "Signature saved", "transactionId", p.get("transactionId").getAsString(), "amount", p.get("amount").getAsString());
    }

    Reply sms(Req r, Map<String, String> m, User u, JsonObject p) {
        String to = m.getOrDefault("mobileNumber", "null").equals("null") ? p.get("custMobileNumber").getAsString() : m.get("mobileNumber");
        if (!to.matches("[0-9]{10}")) {
            return answer("01", "No mobile number for this transaction");
        }
        server.state.send("sms", to, "Receipt", receiptText(receiptOf(u, p)));
        return answer("00", "SMS sent");
    }

    Reply email(Req r, Map<String, String> m, User u, JsonObject p) {
        String to = m.getOrDefault("emailTo", "null").equals("null") ? u.profile.get("email") : m.get("emailTo");
        if (to == null || !to.contains("@")) {
            return answer("01", "No e-mail address for this transaction");
        }
        server.state.send("mail", to, "Receipt", receiptText(receiptOf(u, p)));
        return answer("00", "Email sent");
    }

    Reply qrFields(Req r, Map<String, String> m, User u) throws Exception {
        String name = u.businessName.length() > 25 ? u.businessName.substring(0, 25) : u.businessName;
        String fields = tlv("00", "01") + tlv("01", "12") + tlv("26", tlv("00", "A000000524") + tlv("01", "lorvitor." + u.mobile + "@bank"))
                + tlv("52", "5411") + tlv("53", "356") + tlv("58", "IN") + tlv("59", name) + tlv("60", "INDIA");
        return answer("00", "QR fields", "qrFields", fields);
    }

    // ------------------------------------------------------------------ helpers

    /** A request of a signed-in user (userId and the sessionId of its login). */
    interface SessionStep {
        Reply apply(Req r, Map<String, String> m, User u) throws Exception;
    }

    /** A request about one of the user's payments (its transactionId). */
    interface PaymentStep {
        Reply apply(Req r, Map<String, String> m, User u, JsonObject p) throws Exception;
    }

    Reply onSession(Req r, SessionStep step) throws Exception {
        Map<String, String> m = message(r);
        User u = session(m);
        return u == null ? answer("91", "Session expired, please log in again") : step.apply(r, m, u);
    }

    Reply onPayment(Req r, PaymentStep step) throws Exception {
        return onSession(r, (q, m, u) -> {
            JsonObject p = payment(u, m);
            return p == null ? answer("25", "No such transaction") : step.apply(q, m, u, p);
        });
    }

    static Reply answer(String code, String message, String... kv) {
        JsonObject o = StubServer.json("responseCode", code, "message", message);
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return Reply.ok(o);
    }

    /** The request's fields, opened with the session key of its device. */
    Map<String, String> message(Req r) throws Exception {
        byte[] key = deviceKeys.get(r.param("deviceId"));
        if (key == null) {
            return new LinkedHashMap<>();
        }
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return pairs(new String(des.doFinal(Base64.getDecoder().decode(r.param("requestMessage"))), StandardCharsets.UTF_8));
    }

    static Map<String, String> pairs(String message) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : message.split("\\|")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return m;
    }

    User session(Map<String, String> m) {
        Integer id = sessions.get(m.getOrDefault("sessionId", ""));
        return id != null && String.valueOf(id).equals(m.get("userId")) ? server.state.findById(String.valueOf(id)) : null;
    }

    JsonObject payment(User u, Map<String, String> m) {
        JsonObject p = payments.get(m.getOrDefault("transactionId", ""));
        return p != null && p.get("userId").getAsInt() == u.id ? p : null;
    }

    JsonObject receiptOf(User u, JsonObject p) {
        return StubServer.json("responseCode", "00", "message", p.get("message").getAsString(), "transactionId", p.get("transactionId").getAsString(),
                "merchantName", u.businessName, "transactionType", p.get("transactionType").getAsString(), "date", p.get("date").getAsString(),
                "time", p.get("time").getAsString(), "merchantId", merchantId(u), "terminalId", terminalId(u),
                "invoiceNumber", p.get("invoiceNumber").getAsString(), "cardNumber", p.get("maskedPAN").getAsString(),
                "authCode", p.get("authCode").getAsString(), "referenceNumber", p.get("referenceNumber").getAsString(),
                "amount", p.get("amount").getAsString());
    }

    static String receiptText(JsonObject receipt) {
        return receipt.get("merchantName").getAsString() + ": " + receipt.get("transactionType").getAsString() + " of Rs "
                + receipt.get("amount").getAsString() + " on card " + receipt.get("cardNumber").getAsString() + ", "
                + receipt.get("message").getAsString() + ", transaction " + receipt.get("transactionId").getAsString()
                + ", " + receipt.get("date").getAsString() + " " + receipt.get("time").getAsString();
    }

    static String typeName(String code) {
        for (int i = 0; i < TYPES.length; i += 2) {
            if (TYPES[i].equals(code)) {
                return TYPES[i + 1];
            }
        }
        return "";
    }

    static String terminalId(User u) {
        return String.format("%08d", 10000000 + u.id);
    }

    static String merchantId(User u) {
        return String.format("%015d", 770000000000000L + u.id);
    }

    static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    static boolean luhn(String pan) {
        if (!pan.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** YYMM before this month. */
    static boolean expired(String yymm) {
        return !yymm.matches("[0-9]{4}")
                || YearMonth.of(2000 + Integer.parseInt(yymm.substring(0, 2)), Math.max(1, Math.min(12, Integer.parseInt(yymm.substring(2))))).isBefore(YearMonth.now());
    }

    /** The PIN of an ISO 9564 format 0 block for the PAN ("" when the block holds none). */
    static String pinFrom(String block, String pan) {
        if (!block.matches("[0-9A-Fa-f]{16}") || pan.length() < 13) {
            return "";
        }
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder field = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            field.append(Character.forDigit(Character.digit(block.charAt(i), 16) ^ Character.digit(panField.charAt(i), 16), 16));
        }
        int length = Character.digit(field.charAt(1), 16);
        return field.charAt(0) == '0' && length >= 4 && length <= 12 ? field.substring(2, 2 + length) : "";
    }
}
