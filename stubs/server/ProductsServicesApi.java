/*
 * ProductsServicesApi: the stand-in server's endpoints of the product screens for LIC premium, prepaid card,
 * payout, motor insurance, saving account (NSDL) and the product transaction reports. StubServer.routes() creates it.
 * Every reply is computed from the request and the state below, in the app's envelope (ErrorForm.OBJECT).
 *
 * STATE. The prepaid cards that agents' customers hold (seeded below: number, holder, balance, status, PIN),
 *   their transactions, the LIC premiums paid, saving-account consents, and each agent's product transactions
 *   (LIC, card top-ups and orders, payouts, for the reports). LIC premiums, card orders, payouts and top-ups paid by "Wallet" are debited
 *   from the agent's wallet (User.move, a ledger row each); 402 when it is short.
 *
 * ENDPOINTS (all need the agent's token; action_data shown):
 *  LIC premium (LicPolicyDetailsActivity, LicPayClickListener):
 *   POST /api/lic/pay-premium {"canumber","mobile","mode","amount","latitude","longitude","bill_fetch":{..,"dueDate"}}
 *       -> "Premium of ₹ <amount> paid for policy <canumber>. Reference LIC..".
 *       400 no policy number or amount; 409 the premium of that due date is already paid.
 *  Prepaid card (PrepaidSearchCardFragment and its listeners; <card> = card number or holder's mobile):
 *   GET /api/prepaid-card/search/<card> -> [{"card_ref_number","dob","email_id","link_date","gender","full_name","name_on_card",
 *       "transaction_id","mobile_no"}] (CommissionResponse); 404 no such card.
 *   GET /api/prepaid-card/balance/<card> -> "Available balance of card XXXX..1234 is ₹ 500.00"
 *   GET /api/prepaid-card/status/<card> -> "Card XXXX..1234 is Active"
 *   POST /api/prepaid-card/topup {"card","amount","payment_mode":"Cash"|"Wallet"} -> "₹ .. added to card ...";
 *       400 bad amount or mode, card not Active.
 *   POST /api/prepaid-card/update-status {"card","status":"Active"|"Blocked"|"Lost","reason","remark"} -> message; 409 a Lost card.
 *   POST /api/prepaid-card/history {"card","from_date","to_date"} (dd MMM yyyy) -> [{"transaction_id","card_type",
 *       "card_ref_number","mobile","email","source","txn_date","status_name","agency_name","amount":int,...}]; 400 bad dates.
 *   POST /api/prepaid-card/vcard-send {"card"} -> "Virtual card sent to ..."; SMS to the holder (GET /stub/last-otp shows it).
 *   POST /api/prepaid-card/reset-pin/otp {"card"} -> "OTP sent to ..."; OTP "Card PIN" to the holder's mobile.
 *   POST /api/prepaid-card/reset-pin {"card","otp","pin"} -> "PIN changed for card ..."; 400 a PIN that is not 4 digits.
 *   GET /api/prepaid-card/slab/<count> -> [{"no_of_card_from","no_of_card_to","amount_per_card","total_amount"}] (the slab of
 *       that count, total for the count); 400 a count outside 1..500.
 *   GET /api/user/business-profile -> {"business_name","bussiness_address","gst_number","pancard_number","comp_code",
 *       "pin_code_id","pin_code","city","state","credit_balance":int,"bank"} of the agent.
 *   POST /api/prepaid-card/order {"no_of_card","delivery_address"} -> "Order .. placed ..." at the slab's total.
 *   GET /api/prepaid-card/orders -> the agent's card orders (OrderCardHistoryFragment, TransactionListResponse2): [{"transaction_id",
 *       "no_of_card":int,"amount_per_card":int,"total_amount":int,"delivery_address","source","inserted_on","updated_on",
 *       "delivery_status","transaction_status"}], oldest first.
 *  Payout (PayoutHomeFragment):
 *   POST /api/payout/transfer {"customer_name","mobile","email","amount"} -> {"reference","transaction_id","amount","status",
 *       "date"} (yyyy-MM-dd HH:mm:ss): the amount is debited from the agent's wallet (User.move, a ledger row);
 *       400 no name, a bad mobile or amount; 402 the wallet is short.
 *  Motor insurance (MotorInsuranceWebActivity):
 *   POST /api/insurance/motor {} -> action_data "Motor insurance session <id>" with "url" beside it: the partner page
 *       for a new session of the agent, https://app.example/insurance/motor/<id>?agent=<user id>.
 *   GET /insurance/motor/<id> (no token: the web view sends none) -> that session's page (text/html); 404 unknown session.
 *  Saving account (SavingAccountSliderActivity, AcceptButtonClickListener):
 *   POST /api/saving-account/nsdl/consent {"terms_accepted":true} -> "Consent recorded ..."; 400 not accepted,
 *       403 the agent has no SAVING_ACCOUNT service.
 *   GET /assets/nsdl/images/<n>_slide.PNG (no token: the image loader sends none), n = 1..15 -> the slide's image, a
 *       plain placeholder of its own colour (image/png); 404 another name. The slides' narration (audio/*.m4a) is not
 *       served: no encoder for it here, and the slider plays none when it can't load it.
 *  Product reports (ProductReportFragment pages):
 *   GET /api/report/transaction/<service>?search=&from_date=&to_date=&status=&page= (yyyy/MM/dd) -> the agent's
 *       transactions of that service (LIC, PrepaidCard, ...): [{"transaction_id","txn_date","amount","status_name"}],
 *       newest first, 10 a page; 400 bad dates.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class ProductsServicesApi {

    static final DateTimeFormatter CARD_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    static final DateTimeFormatter REPORT_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order price slabs: from, to, price per card. */
    static final int[][] SLABS = {{1, 10, 150}, {11, 50, 125}, {51, 500, 100}};

    final State state;
    final Map<String, Card> cards = new ConcurrentHashMap<>();
    /** Paid LIC premiums: policy number + "|" + due date -> reference. */
    final Map<String, String> licPaid = new ConcurrentHashMap<>();
    /** Each agent's product transactions by user id: service, transaction_id, txn_date, amount, status_name. */
    final Map<Integer, List<JsonObject>> transactions = new ConcurrentHashMap<>();
    /** Each agent's prepaid card orders by user id, as GET /api/prepaid-card/orders answers them. */
    final Map<Integer, JsonArray> orders = new ConcurrentHashMap<>();
    /** Saving-account consents: user id -> when given. */
    final Map<Integer, String> consents = new ConcurrentHashMap<>();
    /** Motor insurance sessions: id -> the agent's user id. */
    final Map<String, Integer> motorSessions = new ConcurrentHashMap<>();
    final AtomicInteger nextRef = new AtomicInteger(1);

    ProductsServicesApi(StubServer server) {
        state = server.state;
        card("5081230000001234", "Ravi Kumar", "9876500011", "ravi.kumar@example.com", "1988-04-12", "Male", 500);
        card("5081230000005678", "Sunita Devi", "9876500022", "sunita.devi@example.com", "1992-09-30", "Female", 1200);
        card("5081230000009012", "Arjun Singh", "9876500033", "arjun.singh@example.com", "1979-01-05", "Male", 0);
        server.route("POST", "/api/lic/pay-premium", this::licPay, true, ErrorForm.OBJECT);
        server.route("GET", "/api/prepaid-card/search/*", this::cardSearch, true, ErrorForm.OBJECT);
        server.route("GET", "/api/prepaid-card/balance/*", r -> Reply.ok("Available balance of card " + card(r.tail).masked()
                + " is ₹ " + money(card(r.tail).balance)), true, ErrorForm.OBJECT);
        server.route("GET", "/api/prepaid-card/status/*", r -> Reply.ok("Card " + card(r.tail).masked() + " is "
                + card(r.tail).status), true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/topup", this::cardTopUp, true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/update-status", this::cardUpdateStatus, true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/history", this::cardHistory, true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/vcard-send", this::cardVcardSend, true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/reset-pin/otp", this::cardPinOtp, true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/reset-pin", this::cardResetPin, true, ErrorForm.OBJECT);
        server.route("GET", "/api/prepaid-card/slab/*", r -> Reply.ok(slab(r.tail)), true, ErrorForm.OBJECT);
        server.route("GET", "/api/user/business-profile", this::businessProfile, true, ErrorForm.OBJECT);
        server.route("POST", "/api/prepaid-card/order", this::cardOrder, true, ErrorForm.OBJECT);
        server.route("GET", "/api/prepaid-card/orders", r -> Reply.ok(orders.getOrDefault(r.user.id, new JsonArray())), true,
                ErrorForm.OBJECT);
        server.route("POST", "/api/payout/transfer", this::payout, true, ErrorForm.OBJECT);
        server.route("POST", "/api/insurance/motor", this::motorInsurance, true, ErrorForm.OBJECT);
        server.route("POST", "/api/saving-account/nsdl/consent", this::savingAccountConsent, true, ErrorForm.OBJECT);
        server.route("GET", "/api/report/transaction/*", this::productReport, true, ErrorForm.OBJECT);
        server.route("GET", "/insurance/motor/*", this::motorPage, false, ErrorForm.OBJECT);
        server.route("GET", "/assets/nsdl/images/*", this::slideImage, false, ErrorForm.OBJECT);
    }

    // ------------------------------------------------------------------ LIC

    Reply licPay(Req r) {
        String policy = r.param("canumber");
        StubServer.require(!StubServer.isBlank(policy), 400, "Enter the policy number");
        double amount = amount(r.param("amount"));
        JsonObject bill = r.body.has("bill_fetch") && r.body.get("bill_fetch").isJsonObject()
                ? r.body.getAsJsonObject("bill_fetch") : new JsonObject();
        String due = bill.has("dueDate") ? bill.get("dueDate").getAsString() : "";
        String key = policy.trim() + "|" + due;
        StubServer.require(!licPaid.containsKey(key), 409, "The premium of policy " + policy.trim()
                + (due.isEmpty() ? "" : " due on " + due) + " is already paid (reference " + licPaid.get(key) + ")");
        String ref = record(r.user, amount, "LIC", "LIC", "Premium of policy " + policy.trim());
        licPaid.put(key, ref);
        return Reply.ok("Premium of ₹ " + money(amount) + " paid for policy " + policy.trim() + ". Reference " + ref);
    }

    // ------------------------------------------------------------------ prepaid card

    static class Card {
        String number, holder, mobile, email, dob, gender, linkDate, transactionId, status = "Active", pin = "0000";
        double balance;
        final List<JsonObject> txns = new CopyOnWriteArrayList<>();

        String masked() {
            return "XXXX XXXX XXXX " + number.substring(number.length() - 4);
        }
    }

    void card(String number, String holder, String mobile, String email, String dob, String gender, double balance) {
        Card c = new Card();
        c.number = number;
        c.holder = holder;
        c.mobile = mobile;
        c.email = email;
        c.dob = dob;
        c.gender = gender;
        c.balance = balance;
        c.linkDate = LocalDate.now().minusMonths(3).format(CARD_DATE);
        c.transactionId = "PCI" + number.substring(12);
        cards.put(number, c);
    }

    /** The card with that number or holder's mobile; 404 when none. */
    Card card(String key) {
        String k = key == null ? "" : key.replace(" ", "").trim();
        Card c = cards.get(k);
        if (c == null) {
            c = cards.values().stream().filter(x -> x.mobile.equals(k)).findFirst().orElse(null);
        }
        StubServer.require(c != null, 404, "No card found for " + k);
        return c;
    }

    Reply cardSearch(Req r) {
        Card c = card(r.tail);
        JsonArray list = new JsonArray();
        list.add(StubServer.json("card_ref_number", c.masked(), "dob", c.dob, "email_id", c.email, "link_date", c.linkDate,
                "gender", c.gender, "full_name", c.holder, "name_on_card", c.holder.toUpperCase(Locale.ROOT),
                "transaction_id", c.transactionId, "mobile_no", c.mobile));
        return Reply.ok(list);
    }

    Reply cardTopUp(Req r) {
        Card c = card(r.param("card"));
        double amount = amount(r.param("amount"));
        String mode = r.param("payment_mode");
        StubServer.require("Cash".equals(mode) || "Wallet".equals(mode), 400, "Select a payment mode");
        StubServer.require("Active".equals(c.status), 400, "Card " + c.masked() + " is " + c.status + " and can't be topped up");
        String ref = record(r.user, amount, "PrepaidCard", "PCT", "Wallet".equals(mode) ? "Top-up of card " + c.masked() : null);
        c.balance += amount;
        c.txns.add(StubServer.json("transaction_id", ref, "card_type", "Prepaid", "card_ref_number", c.masked(), "mobile", c.mobile,
                "email", c.email, "source", mode, "txn_date", LocalDateTime.now().format(TIME), "status_name", "Success",
                "agency_name", r.user.businessName, "amount", (int) amount, "kyc_url", null, "kyc_rqst_ref_no", null, "kyc_status", null));
        return Reply.ok("₹ " + money(amount) + " added to card " + c.masked() + ". Balance ₹ " + money(c.balance) + ". Reference " + ref);
    }

    Reply cardUpdateStatus(Req r) {
        Card c = card(r.param("card"));
        String status = r.param("status");
        StubServer.require(List.of("Active", "Blocked", "Lost").contains(status), 400, "Select the card status");
        StubServer.require(!StubServer.isBlank(r.param("reason")), 400, "Enter the reason");
        StubServer.require(!"Lost".equals(c.status), 409, "Card " + c.masked() + " is reported lost and can't be changed");
        c.status = status;
        return Reply.ok("Card " + c.masked() + " is now " + status);
    }

    Reply cardHistory(Req r) {
        Card c = card(r.param("card"));
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.param("from_date"), CARD_DATE);
            to = LocalDate.parse(r.param("to_date"), CARD_DATE);
        } catch (Exception e) {
            throw new Fail(400, "Enter valid dates");
        }
        StubServer.require(!to.isBefore(from), 400, "The to-date is before the from-date");
        JsonArray list = new JsonArray();
        for (JsonObject t : c.txns) {
            LocalDate day = LocalDate.parse(t.get("txn_date").getAsString().substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                list.add(t);
            }
        }
        return Reply.ok(list);
    }

    Reply cardVcardSend(Req r) {
        Card c = card(r.param("card"));
        state.send("sms", c.mobile, "Virtual card", "Your virtual prepaid card " + c.masked() + " for " + c.holder
                + " is ready. Balance ₹ " + money(c.balance) + ".");
        return Reply.ok("Virtual card sent to " + StubServer.mask(c.mobile));
    }

    Reply cardPinOtp(Req r) {
        Card c = card(r.param("card"));
        state.issueOtp(c.mobile, "Card PIN");
        return Reply.ok("OTP sent to " + StubServer.mask(c.mobile));
    }

    Reply cardResetPin(Req r) {
        Card c = card(r.param("card"));
        String pin = r.param("pin");
        StubServer.require(pin != null && pin.matches("\\d{4}"), 400, "PIN must be 4 digits");
        state.useOtp(c.mobile, "Card PIN", r.param("otp"));
        c.pin = pin;
        return Reply.ok("PIN changed for card " + c.masked());
    }

    /** The slab of that card count, its total for the count. */
    JsonArray slab(String count) {
        int n;
        try {
            n = Integer.parseInt(count.trim());
        } catch (Exception e) {
            n = 0;
        }
        StubServer.require(n >= 1 && n <= 500, 400, "You can order 1 to 500 cards at a time");
        JsonArray list = new JsonArray();
        for (int[] s : SLABS) {
            if (n >= s[0] && n <= s[1]) {
                list.add(StubServer.json("no_of_card_from", s[0], "no_of_card_to", s[1], "amount_per_card", String.valueOf(s[2]),
                        "total_amount", String.valueOf(n * s[2])));
            }
        }
        return list;
    }

    Reply businessProfile(Req r) {
        User u = r.user;
        return Reply.ok(StubServer.json("business_name", u.businessName, "bussiness_address", u.profile.getOrDefault("business_address", ""),
                "gst_number", u.profile.getOrDefault("gst_number", ""), "pancard_number", u.profile.getOrDefault("business_pan", ""),
                "comp_code", "LV" + u.id, "pin_code_id", u.profile.getOrDefault("business_pincode", ""),
                "pin_code", u.profile.getOrDefault("business_pincode", ""), "city", u.profile.getOrDefault("business_city", ""),
                "state", u.profile.getOrDefault("business_state", ""), "credit_balance", (int) u.balance, "bank", ""));
    }

    Reply cardOrder(Req r) {
        String count = r.param("no_of_card");
        JsonObject s = slab(count == null ? "" : count).get(0).getAsJsonObject();
        String address = r.param("delivery_address");
        StubServer.require(!StubServer.isBlank(address), 400, "Enter the delivery address");
        double total = Double.parseDouble(s.get("total_amount").getAsString());
        String ref = record(r.user, total, "PrepaidCardOrder", "ORD", count.trim() + " cards");
        String now = LocalDateTime.now().format(TIME);
        orders.computeIfAbsent(r.user.id, k -> new JsonArray()).add(StubServer.json("transaction_id", ref, "no_of_card",
                Integer.parseInt(count.trim()), "amount_per_card", s.get("amount_per_card").getAsInt(), "total_amount", (int) total,
                "delivery_address", address.trim(), "source", "Wallet", "inserted_on", now, "updated_on", now,
                "delivery_status", "Pending", "transaction_status", "Successful"));
        return Reply.ok("Order " + ref + " placed for " + count.trim() + " cards of ₹ " + money(total) + ". Delivery to "
                + address.trim());
    }

    // ------------------------------------------------------------------ payout

    Reply payout(Req r) {
        StubServer.require(!StubServer.isBlank(r.param("customer_name")), 400, "Enter the customer's name");
        String mobile = r.param("mobile");
        StubServer.require(mobile != null && mobile.matches("[6-9]\\d{9}"), 400, "Enter a valid mobile number");
        double amount = amount(r.param("amount"));
        String id = record(r.user, amount, "Payout", "PO", "Payout to " + mobile);
        return Reply.ok(StubServer.json("reference", String.format("%012d", nextRef.getAndIncrement()), "transaction_id", id,
                "amount", money(amount), "status", "Success", "date", LocalDateTime.now().format(TIME)));
    }

    // ------------------------------------------------------------------ motor insurance, saving account

    Reply motorInsurance(Req r) {
        String session = "MI" + nextRef.getAndIncrement();
        motorSessions.put(session, r.user.id);
        return Reply.ok("Motor insurance session " + session)
                .with("url", "https://app.example/insurance/motor/" + session + "?agent=" + r.user.id);
    }

    /** The partner's page of a motor insurance session. */
    Reply motorPage(Req r) {
        Integer agent = motorSessions.get(r.tail);
        StubServer.require(agent != null, 404, "No such motor insurance session");
        User u = state.findById(String.valueOf(agent));
        String html = "<!DOCTYPE html><html><head><title>Motor insurance</title></head><body><h1>Motor insurance</h1><p>Session "
                + r.tail + " of " + StubServer.firstNonBlank(u.businessName, u.mobile) + "</p><form><input name=\"vehicle_number\" placeholder=\"Vehicle number\">"
                + "<button type=\"submit\">Get quotes</button></form></body></html>";
        return Reply.file("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A slide of the saving-account introduction: a plain image in the slide's own colour. */
    Reply slideImage(Req r) throws Exception {
        Matcher m = Pattern.compile("(\\d+)_slide\\.PNG").matcher(r.tail);
        int n = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        StubServer.require(n >= 1 && n <= 15, 404, "No such slide");
        return plainImage(360, 640, Color.HSBtoRGB(n / 15f, 0.35f, 0.95f));
    }

    /** A plain PNG image of one colour (placeholders: the slides, the BBPS billers' icons). */
    static Reply plainImage(int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.file("image/png", png.toByteArray());
    }

    Reply savingAccountConsent(Req r) {
        StubServer.require("true".equals(r.param("terms_accepted")), 400, "Accept the terms and conditions");
        StubServer.require(r.user.hasService("SAVING_ACCOUNT"), 403, "The saving account service is not active for you");
        consents.put(r.user.id, LocalDateTime.now().format(TIME));
        return Reply.ok("Consent recorded. You can now open saving accounts for your customers");
    }

    // ------------------------------------------------------------------ product reports

    Reply productReport(Req r) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.query.get("from_date"), REPORT_DATE);
            to = LocalDate.parse(r.query.get("to_date"), REPORT_DATE);
        } catch (Exception e) {
            throw new Fail(400, "Enter valid dates");
        }
        String search = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        String status = r.query.getOrDefault("status", "").trim();
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.query.get("page")));
        } catch (Exception e) {
            page = 1;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : transactions.getOrDefault(r.user.id, List.of())) {
            LocalDate day = LocalDate.parse(t.get("txn_date").getAsString().substring(0, 10));
            if (t.get("service").getAsString().equalsIgnoreCase(r.tail) && !day.isBefore(from) && !day.isAfter(to)
                    && (status.isEmpty() || status.equalsIgnoreCase(t.get("status_name").getAsString()))
                    && t.get("transaction_id").getAsString().toLowerCase(Locale.ROOT).contains(search)) {
                rows.add(0, t);
            }
        }
        JsonArray list = new JsonArray();
        rows.stream().skip((page - 1) * 10L).limit(10).forEach(list::add);
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ helpers

    static double amount(String text) {
        double amount;
        try {
            amount = Double.parseDouble(text.trim());
        } catch (Exception e) {
            amount = 0;
        }
        StubServer.require(amount > 0, 400, "Enter a valid amount");
        return amount;
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** Records a transaction of the agent for the reports; its reference. */
    String record(User u, double amount, String service, String prefix, String walletRemark) {
        String ref = prefix + String.format("%08d", nextRef.getAndIncrement());
        if (walletRemark != null) {
            u.move(service, "Product payment", -amount, ref, walletRemark);
        }
        transactions.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(StubServer.json("service", service, "transaction_id", ref,
                "txn_date", LocalDateTime.now().format(TIME), "amount", money(amount), "status_name", "Success"));
        return ref;
    }
}
