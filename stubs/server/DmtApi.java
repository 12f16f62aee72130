/*
 * DmtApi: the stand-in server's money-transfer (DMT) endpoints, for the DMT module (DMTDashboard and its tabs).
 *
 * STATE (in memory, reset at each start): the senders (remitters) by mobile number, each with name, address,
 * whether the OTP of the registration was verified, the beneficiaries and the amount sent this
 * month; each agent's transfers (with their legs); one-time grants left by a verified OTP.
 * Rules: a sender may receive up to MONTHLY_LIMIT a month; a transfer is sent in legs of at most LEG;
 * the service charge is 1% of the amount, at least 10; IMPS legs succeed at once, NEFT legs stay Pending
 * until a status check settles them. Agents' complaints are the core's (Complain/complain-raise).
 *
 * ENDPOINTS (all need the agent's token; action_data shown; ApiConfig names in brackets):
 *   GET  /api/remittance/get-channels (DMT_CHANNELS_URL) -> [{"channel_id","channel_code","channel_name"}]
 *   POST /api/remittance/is-sender-registered/<mobile> {"channel_id","channel_code"} -> {"mobile","status":
 *        "REGISTERED"|"NOTREGISTERED","first_name","last_name"}; 400 bad mobile or channel.
 *   POST /api/remittance/register-sender {"mobile","first_name","last_name","address","channel_code"}
 *        -> {"status":"OTPPENDING","otp_required":true,"message"} and OTP "DMT" to the sender;
 *        a registered sender -> {"status":"REGISTERED","message"}.
 *   POST /api/remittance/send-otp (DMT_SEND_OTP_URL) {"mobile"} -> "OTP sent to ..." (OTP "DMT"); 404 unknown sender.
 *   POST /api/remittance/verify-sender-otp {"mobile","otp"} -> {"mobile","status":"REGISTERED","message"}:
 *        completes a registration; leaves a grant for adding a beneficiary.
 *   POST /api/remittance/verify-beneficiary-otp {"mobile","otp","beneficiary_id"} -> {"beneficiary_id","message"}:
 *        leaves a grant for one transfer to that beneficiary.
 *        Both verify routes send a wrong OTP as HTTP 401 (ErrorForm.HTTP_STATUS): the app reads it in onError.
 *   GET  /api/remittance/get-beneficiaries/<mobile> (DMT_BENEFICIARIES_URL) -> {"mobile","first_name","last_name",
 *        "address","beneficiaries":[{"beneficiary_id","name","account_number","bank_name","ifsc_code","mobile"}]}
 *   POST /api/remittance/add-beneficiary (DMT_ADD_BENEFICIARY_URL) {"mobile","bank_id","account_number","ifsc_code",
 *        "name"} -> {"beneficiary_id","message"}; needs the sender's verified OTP; 409 account already added.
 *   POST /api/remittance/service-charge (DMT_SERVICE_CHARGE_URL) {"mobile","beneficiary_id","amount","mode"}
 *        -> {"amount","service_charge"}; 400 no amount or over the sender's available limit.
 *   POST /api/remittance/transfer (DMT_TRANSFER_URL) {"mobile","beneficiary_id","amount","mode","channel_id"} -> the
 *        transfer {"transaction_id","sender_name","sender_mobile","beneficiary_name","account_number","bank_name",
 *        "ifsc_code","agent_name","reference_no","rrn_no","mode","date_time","created_on","amount","service_charge","status"};
 *        needs the beneficiary's verified OTP; debits the agent's wallet by amount + charge (402 when it lacks them).
 *   GET  /api/remittance/sender-limit/<mobile> (DMT_LIMIT_URL) -> {"mobile","total_limit","used_limit",
 *        "available_limit","percent" (available, in % of the total),"limit_details"}
 *   GET  /api/remittance/transfer-legs/<transaction id> (DMT_TRANSFER_LEGS_URL) -> [{"transfer_amount","status",
 *        "remark","reference_no"}]
 *   GET  /api/remittance/get-agent-transactions/DMT (DMT_TRANSACTIONS_URL) -> the agent's transfers, newest first;
 *   GET  /api/remittance/get-agent-transaction/<text>/DMT -> those whose id, sender mobile or account holds the text.
 *   GET  /api/remittance/transaction-status/<transaction id> (DMT_STATUS_URL) -> {"transaction_id","status","description"}
 *   POST /api/remittance/report (DMT_REPORT_URL) {"from_date","to_date"} (yyyy-MM-dd) -> the transfers of those days;
 *        400 when to is before from.
 *   GET  /api/remittance/complaints (DMT_COMPLAINTS_URL) -> the agent's complaints on DMT transfers
 *        [{"complaint_id","status","complain_type_name","issue_name","transaction_id","comments","resolution"}]
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class DmtApi {
    /** The DMT channels: id, code, name. */
    static final String[][] CHANNELS = {{"1", "DMT1", "Money Transfer"}};
    static final double MONTHLY_LIMIT = 25000;
    static final double LEG = 5000;
    static final String OTP = "DMT";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A remitter; beneficiaries as sent in replies. */
    static class Sender {
        String mobile, firstName, lastName, address;
        boolean registered;
        double usedThisMonth;
        final List<JsonObject> beneficiaries = new CopyOnWriteArrayList<>();
    }

    final StubServer server;
    final Map<String, Sender> senders = new ConcurrentHashMap<>();
    /** Each agent's transfers (reply form, with "legs"), by user id. */
    final Map<Integer, List<JsonObject>> transfers = new ConcurrentHashMap<>();
    /** One-time grants of a verified OTP: "mobile" (add a beneficiary), "mobile|beneficiary id" (one transfer). */
    final Set<String> grants = ConcurrentHashMap.newKeySet();
    final AtomicInteger ids = new AtomicInteger(1000);

    DmtApi(StubServer server) {
        this.server = server;
        server.route("GET", "/api/remittance/get-channels", this::channels, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/is-sender-registered/*", this::isSenderRegistered, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/register-sender", this::registerSender, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/send-otp", this::sendOtp, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/verify-sender-otp", this::verifySenderOtp, true, ErrorForm.HTTP_STATUS);
        server.route("POST", "/api/remittance/verify-beneficiary-otp", this::verifyBeneficiaryOtp, true, ErrorForm.HTTP_STATUS);
        server.route("GET", "/api/remittance/get-beneficiaries/*", this::beneficiaries, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/add-beneficiary", this::addBeneficiary, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/service-charge", this::serviceCharge, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/transfer", this::transfer, true, ErrorForm.OBJECT);
        server.route("GET", "/api/remittance/sender-limit/*", this::senderLimit, true, ErrorForm.OBJECT);
        server.route("GET", "/api/remittance/transfer-legs/*", this::transferLegs, true, ErrorForm.OBJECT);
        server.route("GET", "/api/remittance/get-agent-transactions/DMT", this::history, true, ErrorForm.OBJECT);
        server.route("GET", "/api/remittance/get-agent-transaction/*", this::history, true, ErrorForm.OBJECT);
        server.route("GET", "/api/remittance/transaction-status/*", this::status, true, ErrorForm.OBJECT);
        server.route("POST", "/api/remittance/report", this::report, true, ErrorForm.OBJECT);
        server.route("GET", "/api/remittance/complaints", this::complaints, true, ErrorForm.OBJECT);
    }

    Reply channels(Req r) {
        JsonArray list = new JsonArray();
        for (String[] c : CHANNELS) {
            list.add(StubServer.json("channel_id", c[0], "channel_code", c[1], "channel_name", c[2]));
        }
        return Reply.ok(list);
    }

    Reply isSenderRegistered(Req r) {
        String mobile = r.tail;
        StubServer.require(StubServer.isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        StubServer.require(Arrays.stream(CHANNELS).anyMatch(c -> c[0].equals(r.param("channel_id")) || c[1].equals(r.param("channel_code"))),
                400, "Select a valid channel");
        Sender s = senders.get(mobile);
        boolean registered = s != null && s.registered;
        return Reply.ok(StubServer.json("mobile", mobile, "status", registered ? "REGISTERED" : "NOTREGISTERED",
                "first_name", registered ? s.firstName : null, "last_name", registered ? s.lastName : null));
    }

    Reply registerSender(Req r) {
        String mobile = r.param("mobile");
        StubServer.require(StubServer.isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        StubServer.require(!StubServer.isBlank(r.param("first_name")) && !StubServer.isBlank(r.param("last_name")), 400, "Enter the sender's name");
        StubServer.require(!StubServer.isBlank(r.param("address")), 400, "Enter the sender's address");
        String code = r.param("channel_code");
        StubServer.require(Arrays.stream(CHANNELS).anyMatch(c -> c[1].equals(code)), 400, "Select a valid channel");
        Sender s = senders.get(mobile);
        if (s != null && s.registered) {
            return Reply.ok(StubServer.json("status", "REGISTERED", "message", "Sender " + mobile + " is already registered"));
        }
        s = new Sender();
        s.mobile = mobile;
        s.firstName = r.param("first_name").trim();
        s.lastName = r.param("last_name").trim();
        s.address = r.param("address").trim();
        senders.put(mobile, s);
        server.state.issueOtp(mobile, OTP);
        return Reply.ok(StubServer.json("status", "OTPPENDING", "otp_required", true, "message", "OTP sent to " + StubServer.mask(mobile)));
    }

    Reply sendOtp(Req r) {
        String mobile = r.param("mobile");
        StubServer.require(senders.containsKey(String.valueOf(mobile)), 404, "This sender is not registered");
        server.state.issueOtp(mobile, OTP);
        return Reply.ok("OTP sent to " + StubServer.mask(mobile));
    }

    Reply verifySenderOtp(Req r) {
        Sender s = senders.get(String.valueOf(r.param("mobile")));
        StubServer.require(s != null, 404, "This sender is not registered");
        server.state.useOtp(s.mobile, OTP, r.param("otp"));
        s.registered = true;
        grants.add(s.mobile);
        return Reply.ok(StubServer.json("mobile", s.mobile, "status", "REGISTERED", "message", "Sender " + s.mobile + " verified"));
    }

    Reply verifyBeneficiaryOtp(Req r) {
        Sender s = registered(r.param("mobile"));
        JsonObject b = beneficiary(s, r.param("beneficiary_id"));
        server.state.useOtp(s.mobile, OTP, r.param("otp"));
        grants.add(s.mobile + "|" + b.get("beneficiary_id").getAsString());
        return Reply.ok(StubServer.json("beneficiary_id", b.get("beneficiary_id"), "message", "Beneficiary verified"));
    }

    Reply beneficiaries(Req r) {
        Sender s = registered(r.tail);
        JsonArray list = new JsonArray();
        s.beneficiaries.forEach(list::add);
        return Reply.ok(StubServer.json("mobile", s.mobile, "first_name", s.firstName, "last_name", s.lastName,
                "address", s.address, "beneficiaries", list));
    }

    Reply addBeneficiary(Req r) {
        Sender s = registered(r.param("mobile"));
        String[] bank = server.state.banks.stream().filter(b -> b[0].equals(r.param("bank_id"))).findFirst().orElse(null);
        StubServer.require(bank != null, 400, "Select a bank");
        String account = StubServer.firstNonBlank(r.param("account_number"), "");
        StubServer.require(account.matches("\\d{9,18}"), 400, "Enter a valid account number (9 to 18 digits)");
        String ifsc = StubServer.firstNonBlank(r.param("ifsc_code"), "").toUpperCase();
        StubServer.require(ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}"), 400, "Enter a valid IFSC code");
        StubServer.require(!StubServer.isBlank(r.param("name")), 400, "Enter the beneficiary's name");
        StubServer.require(s.beneficiaries.stream().noneMatch(b -> b.get("account_number").getAsString().equals(account)), 409,
                "This account is already a beneficiary of the sender");
        StubServer.require(grants.remove(s.mobile), 401, "Verify the sender's OTP first");
        String id = "B" + ids.incrementAndGet();
        s.beneficiaries.add(StubServer.json("beneficiary_id", id, "name", r.param("name").trim(), "account_number", account,
                "bank_name", bank[1], "ifsc_code", ifsc, "mobile", s.mobile));
        return Reply.ok(StubServer.json("beneficiary_id", id, "message", "Beneficiary " + r.param("name").trim() + " added"));
    }

    Reply serviceCharge(Req r) {
        Sender s = registered(r.param("mobile"));
        beneficiary(s, r.param("beneficiary_id"));
        double amount = amount(r, s);
        return Reply.ok(StubServer.json("amount", money(amount), "service_charge", money(charge(amount))));
    }

    Reply transfer(Req r) {
        Sender s = registered(r.param("mobile"));
        JsonObject b = beneficiary(s, r.param("beneficiary_id"));
        double amount = amount(r, s);
        String grant = s.mobile + "|" + b.get("beneficiary_id").getAsString();
        StubServer.require(grants.contains(grant), 401, "Verify the beneficiary's OTP first");
        boolean imps = !"NEFT".equalsIgnoreCase(r.param("mode"));
        String id = "DMT" + ids.incrementAndGet();
        r.user.move("DMT", "Money transfer", -(amount + charge(amount)), id, b.get("name").getAsString() + ", " + b.get("account_number").getAsString()
                + ", charge " + money(charge(amount)));
        grants.remove(grant);
        JsonArray legs = new JsonArray();
        for (double left = amount; left > 0; left -= LEG) {
            legs.add(StubServer.json("transfer_amount", Math.min(left, LEG), "status", imps ? "Successful" : "Pending",
                    "remark", imps ? "IMPS" : "NEFT", "reference_no", id + "-" + (legs.size() + 1)));
        }
        s.usedThisMonth += amount;
        String now = LocalDateTime.now().format(TIME);
        JsonObject t = StubServer.json("transaction_id", id, "sender_name", s.firstName + " " + s.lastName, "sender_mobile", s.mobile,
                "beneficiary_name", b.get("name"), "account_number", b.get("account_number"), "bank_name", b.get("bank_name"),
                "ifsc_code", b.get("ifsc_code"), "agent_name", r.user.firstName + " " + r.user.lastName, "reference_no", "RRN" + id,
                "rrn_no", "RRN" + id, "mode", imps ? "IMPS" : "NEFT", "date_time", now, "created_on", now, "amount", amount,
                "service_charge", money(charge(amount)), "status", imps ? "Successful" : "Pending");
        t.add("legs", legs);
        transfers.computeIfAbsent(r.user.id, k -> new CopyOnWriteArrayList<>()).add(0, t);
        return Reply.ok(t);
    }

    Reply senderLimit(Req r) {
        Sender s = registered(r.tail);
        double available = MONTHLY_LIMIT - s.usedThisMonth;
        return Reply.ok(StubServer.json("mobile", s.mobile, "total_limit", MONTHLY_LIMIT, "used_limit", s.usedThisMonth,
                "available_limit", available, "percent", available * 100 / MONTHLY_LIMIT,
                "limit_details", "Rs. " + money(available) + " of Rs. " + money(MONTHLY_LIMIT) + " left this month for " + s.mobile));
    }

    Reply transferLegs(Req r) {
        return Reply.ok(mine(r, r.tail).get("legs"));
    }

    /** All the agent's transfers, or (get-agent-transaction/<text>/DMT) those whose id, sender or account holds the text. */
    Reply history(Req r) {
        String text = r.tail.replaceAll("/?DMT$", "").replace("/", "").trim();
        JsonArray list = new JsonArray();
        for (JsonObject t : transfers.getOrDefault(r.user.id, List.of())) {
            if (text.isEmpty() || (t.get("transaction_id").getAsString() + " " + t.get("sender_mobile").getAsString() + " "
                    + t.get("account_number").getAsString()).contains(text)) {
                list.add(t);
            }
        }
        return Reply.ok(list);
    }

    /** A Pending (NEFT) transfer is settled by the bank by the time its status is asked. */
    Reply status(Req r) {
        JsonObject t = mine(r, r.tail);
        String before = t.get("status").getAsString();
        if (before.equals("Pending")) {
            t.addProperty("status", "Successful");
            t.getAsJsonArray("legs").forEach(l -> l.getAsJsonObject().addProperty("status", "Successful"));
        }
        return Reply.ok(StubServer.json("transaction_id", r.tail, "status", t.get("status").getAsString(),
                "description", before.equals("Pending") ? "Credited to the beneficiary's account" : "No change since the transfer"));
    }

    Reply report(Req r) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(String.valueOf(r.param("from_date")));
            to = LocalDate.parse(String.valueOf(r.param("to_date")));
        } catch (Exception e) {
            throw new Fail(400, "Enter valid dates (yyyy-MM-dd)");
        }
        StubServer.require(!to.isBefore(from), 400, "The to date must not be before the from date");
        JsonArray list = new JsonArray();
        for (JsonObject t : transfers.getOrDefault(r.user.id, List.of())) {
            LocalDate day = LocalDate.parse(t.get("date_time").getAsString().substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                list.add(t);
            }
        }
        return Reply.ok(list);
    }

    Reply complaints(Req r) {
        List<String> mine = new ArrayList<>();
        transfers.getOrDefault(r.user.id, List.of()).forEach(t -> mine.add(t.get("transaction_id").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject c : server.complaints.getOrDefault(r.user.id, List.of())) {
            if (mine.contains(c.get("transaction_id").getAsString())) {
                String type = c.get("complain_type_id").getAsString();
                String issue = c.get("issue_id").getAsString();
                list.add(StubServer.json("complaint_id", c.get("complaint_id"), "status", c.get("status"),
                        "complain_type_name", Arrays.stream(StubServer.COMPLAINT_TYPES).filter(x -> x[0].equals(type)).findFirst().get()[1],
                        "issue_name", Arrays.stream(StubServer.COMPLAINT_ISSUES).filter(x -> x[1].equals(issue)).findFirst().get()[2],
                        "transaction_id", c.get("transaction_id"), "comments", c.get("comments"), "resolution", null));
            }
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ checks

    Sender registered(String mobile) {
        Sender s = senders.get(String.valueOf(mobile));
        StubServer.require(s != null && s.registered, 404, "This sender is not registered");
        return s;
    }

    static JsonObject beneficiary(Sender s, String id) {
        JsonObject b = s.beneficiaries.stream().filter(x -> x.get("beneficiary_id").getAsString().equals(id)).findFirst().orElse(null);
        StubServer.require(b != null, 404, "No such beneficiary for this sender");
        return b;
    }

    /** The request's amount: more than 0 and within the sender's limit left this month. */
    static double amount(Req r, Sender s) {
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(r.param("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        StubServer.require(amount > 0, 400, "Enter a valid amount");
        StubServer.require(amount <= MONTHLY_LIMIT - s.usedThisMonth, 400,
                "The amount is more than the sender's limit left this month (Rs. " + money(MONTHLY_LIMIT - s.usedThisMonth) + ")");
        return amount;
    }

    static double charge(double amount) {
        return Math.max(10, Math.round(amount) / 100.0);
    }

    static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The agent's own transfer with that id. */
    JsonObject mine(Req r, String id) {
        JsonObject t = transfers.getOrDefault(r.user.id, List.of()).stream()
                .filter(x -> x.get("transaction_id").getAsString().equals(id)).findFirst().orElse(null);
        StubServer.require(t != null, 404, "No such transaction");
        return t;
    }
}
