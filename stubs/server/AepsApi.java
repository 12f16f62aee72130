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
 * Transactions (FingerPrintScreen): each customer has an account per Aadhaar and bank, opened on first use with
 *   25000.00 and an opening row; the agent's wallet is credited (User.move, a ledger row) with what the customer withdraws or pays.
 *   POST /api/aeps/transaction T {"aadhaar","mobile","amount","bank_id","transaction_type":"Withdrawal"|"Enquiry"|"Statement"
 *       |"AadhaarPay","finger_print":<PID XML>, ...} -> transaction: {"txn_id","bank_name","terminal_id","aadhaar" (masked),
 *       "mobile","agent_id","stan","rrn","balance","amount","date_time" (dd/MM/yyyy HH:mm:ss),"mini_statement":[{"date",
 *       "txn_type":"Cr"|"Dr","amount","narration"}] (the last 10 rows, for a statement)}. 400 invalid Aadhaar, mobile, bank or
 *       type, a failed capture (its errInfo), an amount outside 1..10000, or more than the account holds.
 *   POST /api/aeps/report T {"status":"all"|"success"|..,"from_date","to_date" (yyyy/MM/dd)} -> report: the agent's AEPS and
 *       Aadhaar Pay transactions of those days, newest first: [{"transaction_id","date_time","status","aadhaar","category",
 *       "bank_name","amount","commission"}]; 400 bad dates or to before from.
 * Complaints raised with Complain/complain-raise (StubServer):
 *   GET /api/Complain/complain-get T -> complaints: the user's, [{"complaint_id","date_time","status","complain_type_name",
 *       "issue_name","transaction_id","comments","resolution","attachment" (its stored file's name, "0" for none)}].
 *   GET /api/Complain/complain-status/<id> T -> complaintStatus: its status text ("Open"); 404 unknown id, 403 another's.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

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
        server.route("POST", "/api/aeps/transaction", this::transaction, true, ErrorForm.OBJECT);
        server.route("POST", "/api/aeps/report", this::report, true, ErrorForm.OBJECT);
        server.route("GET", "/api/Complain/complain-get", this::complaints, true, ErrorForm.OBJECT);
        server.route("GET", "/api/Complain/complain-status/*", this::complaintStatus, true, ErrorForm.OBJECT);
    }

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final DateTimeFormatter REPORT_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final List<String> TYPES = List.of("Withdrawal", "Enquiry", "Statement", "AadhaarPay");

    /** A customer's account at one bank: balance and statement rows, oldest first. */
    static class Account {
        double balance = 25000.0;
        final List<JsonObject> rows = new CopyOnWriteArrayList<>();
    }

    /** Accounts by Aadhaar + "|" + bank id. */
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Each agent's transactions, oldest first, with their time (LocalDateTime) under "at". */
    final Map<Integer, List<JsonObject>> agentTransactions = new ConcurrentHashMap<>();
    final AtomicLong sequence = new AtomicLong(100000);

    Reply transaction(Req r) {
        String type = StubServer.firstNonBlank(r.param("transaction_type"), "");
        String aadhaar = StubServer.firstNonBlank(r.param("aadhaar"), "").replace("-", "");
        String mobile = r.param("mobile");
        String pid = StubServer.firstNonBlank(r.param("finger_print"), "");
        String[] bank = server.state.banks.stream().filter(b -> b[0].equals(r.param("bank_id"))).findFirst().orElse(null);
        StubServer.require(TYPES.contains(type), 400, "Unknown transaction type " + type);
        StubServer.require(aadhaar.matches("[2-9]\\d{11}"), 400, "Enter a valid 12-digit Aadhaar number");
        StubServer.require(StubServer.isMobile(mobile), 400, "Enter a valid 10-digit mobile number");
        StubServer.require(bank != null, 400, "Select a valid bank");
        StubServer.require(pid.contains("<PidData"), 400, "No fingerprint data received. Please capture the fingerprint again");
        StubServer.require(StubServer.firstNonBlank(StubServer.xmlAttr(pid, "errCode"), "0").equals("0"), 400,
                "Fingerprint capture failed: " + StubServer.firstNonBlank(StubServer.xmlAttr(pid, "errInfo"), "error"));
        boolean pays = type.equals("Withdrawal") || type.equals("AadhaarPay");
        double amount = 0;
        if (pays) {
            try {
                amount = Double.parseDouble(StubServer.firstNonBlank(r.param("amount"), ""));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            StubServer.require(amount >= 1 && amount <= 10000, 400, "Enter an amount from 1 to 10000");
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        Account account = accounts.computeIfAbsent(aadhaar + "|" + bank[0], k -> {
            Account a = new Account();
            a.rows.add(row(now.minusDays(1), "Cr", a.balance, "Opening balance"));
            return a;
        });
        String id = (type.equals("AadhaarPay") ? "AP" : "AE") + sequence.incrementAndGet();
        synchronized (account) {
            StubServer.require(account.balance >= amount, 400, "Insufficient balance in the customer's account");
            if (pays) {
                account.balance -= amount;
                account.rows.add(row(now, "Dr", amount, (type.equals("AadhaarPay") ? "Aadhaar Pay to " + r.user.businessName
                        : "AEPS cash withdrawal") + " " + id));
                r.user.move(type.equals("AadhaarPay") ? "Aadhaar Pay" : "AEPS", type.equals("AadhaarPay") ? "Aadhaar Pay" : "Cash withdrawal",
                        amount, id, "Aadhaar " + StubServer.maskAadhaar(aadhaar) + ", " + bank[1]);
            }
        }
        String rrn = now.format(DateTimeFormatter.ofPattern("yyDDDHH")) + String.valueOf(sequence.get()).substring(1);
        JsonObject reply = StubServer.json("txn_id", id, "bank_name", bank[1], "terminal_id", String.format("LVT%05d", r.user.id),
                "aadhaar", StubServer.maskAadhaar(aadhaar), "mobile", mobile, "agent_id", "LV" + r.user.id,
                "stan", rrn.substring(rrn.length() - 6), "rrn", rrn, "balance", String.format("%.2f", account.balance),
                "amount", String.format("%.2f", amount), "date_time", now.format(SHOWN));
        if (type.equals("Statement")) {
            JsonArray rows = new JsonArray();
            List<JsonObject> all = account.rows;
            all.subList(Math.max(0, all.size() - 10), all.size()).forEach(rows::add);
            reply.add("mini_statement", rows);
        }
        agentTransactions.computeIfAbsent(r.user.id, k -> new CopyOnWriteArrayList<>()).add(StubServer.json("transaction_id", id,
                "date_time", now.format(SHOWN), "status", "Success", "aadhaar", StubServer.maskAadhaar(aadhaar), "category", type,
                "bank_name", bank[1], "amount", amount, "commission", pays ? Math.round(amount * 0.5) / 100.0 : 0, "at", now.toString()));
        return Reply.ok(reply);
    }

    static JsonObject row(LocalDateTime at, String crDr, double amount, String narration) {
        return StubServer.json("date", at.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "txn_type", crDr,
                "amount", String.format("%.2f", amount), "narration", narration);
    }

    Reply report(Req r) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.param("from_date"), REPORT_DATE);
            to = LocalDate.parse(r.param("to_date"), REPORT_DATE);
        } catch (Exception e) {
            throw new Fail(400, "Enter valid dates");
        }
        StubServer.require(!to.isBefore(from), 400, "The from date must not be after the to date");
        String status = StubServer.firstNonBlank(r.param("status"), "all");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : agentTransactions.getOrDefault(r.user.id, List.of())) {
            LocalDate day = LocalDateTime.parse(t.get("at").getAsString()).toLocalDate();
            if (!day.isBefore(from) && !day.isAfter(to) && (status.equals("all") || status.equalsIgnoreCase(t.get("status").getAsString()))) {
                JsonObject row = t.deepCopy();
                row.remove("at");
                rows.add(0, row);
            }
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Reply.ok(list);
    }

    Reply complaints(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : server.complaints.getOrDefault(r.user.id, List.of())) {
            String type = c.get("complain_type_id").getAsString();
            String issue = c.get("issue_id").getAsString();
            list.add(StubServer.json("complaint_id", c.get("complaint_id").getAsString(), "date_time", c.get("date_time").getAsString(),
                    "status", c.get("status").getAsString(), "complain_type_name", name(StubServer.COMPLAINT_TYPES, 0, type, 1),
                    "issue_name", name(StubServer.COMPLAINT_ISSUES, 1, issue, 2), "transaction_id", c.get("transaction_id").getAsString(),
                    "comments", c.get("comments").getAsString(), "resolution", "", "attachment", c.get("attachment").getAsString()));
        }
        return Reply.ok(list);
    }

    static String name(String[][] table, int idColumn, String id, int nameColumn) {
        for (String[] row : table) {
            if (row[idColumn].equals(id)) {
                return row[nameColumn];
            }
        }
        return "";
    }

    Reply complaintStatus(Req r) {
        for (List<JsonObject> mine : server.complaints.values()) {
            for (JsonObject c : mine) {
                if (c.get("complaint_id").getAsString().equalsIgnoreCase(r.tail)) {
                    StubServer.require(mine == server.complaints.get(r.user.id), 403, "This complaint is another agent's");
                    return Reply.ok(c.get("status").getAsString());
                }
            }
        }
        throw new Fail(404, "No complaint " + r.tail);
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
