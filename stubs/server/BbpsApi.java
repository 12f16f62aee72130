/*
 * BbpsApi: the stand-in server's bill payment (BBPS) endpoints, part of StubServer (see its header).
 *
 * STATE. A fixed directory: the 16 biller categories the app has icons for, the states, the billers
 * (category, state or none, whether a district and distributor must be picked, and the inputs each asks
 * for), the districts with their gas distributors, the complaint categories. Per server run: the bills
 * fetched (biller + customer number -> amount, paid or not), each user's payments and complaints.
 * A bill's amount is computed from the biller and the customer number; paying debits the user's balance.
 *
 * ENDPOINTS ("T" = needs the user's token; failures use ErrorForm.OBJECT):
 *   GET  /api/bbps/biller-categories T -> [{"category_id","category_name","highlight":"1"|"0","state_required":bool}]
 *   GET  /api/bbps/states T -> [{"state_id","state_name"}]
 *   GET  /api/bbps/billers?category_id=&state_id= T -> [{"biller_id":int,"biller_name","icon_url","district_required":bool,
 *        "params":[{"param_id":int,"param_name","optional":bool,"min_length","max_length","regex"}]}]
 *        400 when the category is state-wise and no state is given.
 *   GET  /bbps/icons/<biller id>.png (icon_url; no token) -> a plain placeholder image of the biller's own colour.
 *   GET  /api/bbps/districts T -> [{"district_id","district_code","district_name","is_active":bool,
 *        "distributors":[{"distributor_id","distributor_name"}]}]
 *   POST /api/bbps/bill-fetch-request T {"biller_id","mode","mobile","bill_params":[{"id","value"}]}
 *        -> {"amount","duedate","name","bill_number"}; 400 a required input missing or invalid, 404 no bill due.
 *   POST /api/bbps/bill-payment-request T {"biller_id","amount","mobile","bill_params"} -> {"transaction_id",
 *        "consumer_name","bill_date","service_charge","amount","balance"}; debits the wallet by amount + charge (User.move);
 *        404 bill not fetched or already paid, 400 amount not positive, 402 more than the balance.
 *   POST /api/bbps/report T {"from_date","to_date"} (yyyy-MM-dd) -> [{"transaction_id","date_time","status",
 *        "category","biller_name","amount","commission"}] of the user's payments in the range; 400 to before from.
 *   GET  /api/bbps/complaint-categories T -> [{"complain_category_code","complain_category_name"}]
 *   POST /api/bbps/complaint-raise T {"complaint_category","district_code","transaction_id","comments"}
 *        -> {"complaint_id","message"}; 400 unknown category or district, empty comments; 404 not the user's payment.
 *   GET  /api/bbps/complaints T -> the user's complaints as ResponseParser.parseComplaints reads them
 *        [{"inserted_on","complain_id","complain_type_id":int,"complain_type_name","transaction_id","issue_id":int,
 *          "issue_name","comments","status_id":int,"status_name","resolution","inserted_by"}]
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class BbpsApi {
    /** id, name, whether its billers are per state. The names are those the app has icons for. */
    static final String[][] CATEGORIES = {{"1", "BROADBAND POSTPAID", "0"}, {"2", "CABLE TV", "0"}, {"3", "DTH", "0"},
            {"4", "EDUCATION FEES", "0"}, {"5", "ELECTRICITY", "1"}, {"6", "FASTAG", "0"}, {"7", "GAS", "0"},
            {"8", "HEALTH INSURANCE", "0"}, {"9", "LANDLINE POSTPAID", "0"}, {"10", "LIFE INSURANCE", "0"},
            {"11", "LOAN REPAYMENT", "0"}, {"12", "LPG GAS", "0"}, {"13", "MOBILE POSTPAID", "0"},
            {"14", "MOBILE PREPAID", "0"}, {"15", "MUNICIPAL TAXES", "0"}, {"16", "WATER", "0"}};
    static final String[][] STATES = {{"27", "Maharashtra"}, {"29", "Karnataka"}, {"32", "Kerala"}};
    /** id, name, category id, state id ("" = all states), district needed, inputs (id:name:optional:min:max:regex; ...). */
    static final String[][] BILLERS = {
            {"101", "Maharashtra State Electricity", "5", "27", "0", "1:Billing Unit:0:4:4:\\d{4}"},
            {"102", "Bangalore Electricity Supply", "5", "29", "0", ""},
            {"104", "Tata Power Mumbai", "5", "27", "0", ""},
            {"103", "Kerala State Electricity Board", "5", "32", "0", "2:Section Code:0:3:6:[A-Z0-9]+"},
            {"201", "Indane Gas", "12", "", "1", ""},
            {"202", "Bharat Gas", "12", "", "1", ""},
            {"301", "City Water Board", "16", "", "0", "3:Ward Number:0:1:3:\\d+;4:Connection Number:0:6:6:\\d{6}"},
            {"401", "Airtel Postpaid", "13", "", "0", "5:Email:1:0:0:[^@\\s]+@[^@\\s]+"},
            {"501", "Hathway Broadband", "1", "", "0", ""}};
    /** id, code, name, active, distributors (id:name, ...). */
    static final String[][] DISTRICTS = {{"1", "PUN", "Pune", "1", "11:Pune Gas Agency,12:Shivaji Nagar Gas"},
            {"2", "NSK", "Nashik", "1", "21:Godavari Gas Service"}, {"3", "OLD", "Old Town (merged)", "0", ""}};
    static final String[][] COMPLAINT_CATEGORIES = {{"1", "Amount deducted, bill not paid"}, {"2", "Paid twice"},
            {"3", "Wrong amount charged"}};
    static final double SERVICE_CHARGE = 5.0;
    static final double COMMISSION = 1.0;

    final Map<String, Bill> bills = new ConcurrentHashMap<>();
    final Map<Integer, List<JsonObject>> payments = new ConcurrentHashMap<>();
    final Map<Integer, List<JsonObject>> complaints = new ConcurrentHashMap<>();
    final AtomicInteger sequence = new AtomicInteger(1000);

    /** A bill of one consumer at one biller: what is due, and whether it was paid. */
    static class Bill {
        final double amount;
        final String consumerName;
        boolean paid;

        Bill(double amount, String consumerName) {
            this.amount = amount;
            this.consumerName = consumerName;
        }
    }

    BbpsApi(StubServer server) {
        server.route("GET", "/api/bbps/biller-categories", this::categories, true, ErrorForm.OBJECT);
        server.route("GET", "/api/bbps/states", this::states, true, ErrorForm.OBJECT);
        server.route("GET", "/api/bbps/billers", this::billers, true, ErrorForm.OBJECT);
        server.route("GET", "/api/bbps/districts", this::districts, true, ErrorForm.OBJECT);
        server.route("POST", "/api/bbps/bill-fetch-request", this::fetchBill, true, ErrorForm.OBJECT);
        server.route("POST", "/api/bbps/bill-payment-request", this::payBill, true, ErrorForm.OBJECT);
        server.route("POST", "/api/bbps/report", this::report, true, ErrorForm.OBJECT);
        server.route("GET", "/api/bbps/complaint-categories", this::complaintCategories, true, ErrorForm.OBJECT);
        server.route("POST", "/api/bbps/complaint-raise", this::raiseComplaint, true, ErrorForm.OBJECT);
        server.route("GET", "/api/bbps/complaints", this::complaintList, true, ErrorForm.OBJECT);
        server.route("GET", "/bbps/icons/*", this::icon, false, ErrorForm.OBJECT);
    }

    /** A biller's icon (icon_url): a plain placeholder in a colour of the biller's own. */
    Reply icon(Req r) throws Exception {
        String[] b = find(BILLERS, r.tail.replace(".png", ""));
        StubServer.require(b != null, 404, "No such biller");
        return ProductsServicesApi.plainImage(48, 48, java.awt.Color.HSBtoRGB(Integer.parseInt(b[0]) % 97 / 97f, 0.5f, 0.85f));
    }

    Reply categories(Req r) {
        JsonArray list = new JsonArray();
        for (String[] c : CATEGORIES) {
            list.add(StubServer.json("category_id", c[0], "category_name", c[1], "highlight", c[1].equals("ELECTRICITY") ? "1" : "0",
                    "state_required", c[2].equals("1")));
        }
        return Reply.ok(list);
    }

    Reply states(Req r) {
        JsonArray list = new JsonArray();
        for (String[] s : STATES) list.add(StubServer.json("state_id", s[0], "state_name", s[1]));
        return Reply.ok(list);
    }

    Reply billers(Req r) {
        String category = StubServer.firstNonBlank(r.query.get("category_id"), "");
        String state = StubServer.firstNonBlank(r.query.get("state_id"), "");
        String[] cat = find(CATEGORIES, category);
        StubServer.require(cat != null, 400, "Unknown biller category");
        StubServer.require(!cat[2].equals("1") || find(STATES, state) != null, 400, "Select a state for " + cat[1]);
        JsonArray list = new JsonArray();
        for (String[] b : BILLERS) {
            if (b[2].equals(category) && (b[3].isEmpty() || b[3].equals(state))) {
                JsonArray params = new JsonArray();
                for (String[] p : params(b)) {
                    params.add(StubServer.json("param_id", Integer.parseInt(p[0]), "param_name", p[1], "optional", p[2].equals("1"),
                            "min_length", Integer.parseInt(p[3]), "max_length", Integer.parseInt(p[4]), "regex", p[5]));
                }
                list.add(StubServer.json("biller_id", Integer.parseInt(b[0]), "biller_name", b[1],
                        "icon_url", "https://payments.example/bbps/icons/" + b[0] + ".png", "district_required", b[4].equals("1"), "params", params));
            }
        }
        return Reply.ok(list);
    }

    Reply districts(Req r) {
        JsonArray list = new JsonArray();
        for (String[] d : DISTRICTS) {
            JsonArray distributors = new JsonArray();
            for (String s : d[4].isEmpty() ? new String[0] : d[4].split(",")) {
                distributors.add(StubServer.json("distributor_id", s.split(":")[0], "distributor_name", s.split(":")[1]));
            }
            list.add(StubServer.json("district_id", d[0], "district_code", d[1], "district_name", d[2], "is_active", d[3].equals("1"),
                    "distributors", distributors));
        }
        return Reply.ok(list);
    }

    /** Checks the biller's inputs against the request and gives the consumer's bill (made on first fetch). */
    Reply fetchBill(Req r) {
        String[] biller = checkedBiller(r);
        String mobile = r.param("mobile");
        Bill bill = bills.computeIfAbsent(biller[0] + ":" + mobile,
                k -> new Bill(100 + Math.floorMod(k.hashCode(), 400), "Consumer " + mobile.substring(mobile.length() - 4)));
        StubServer.require(!bill.paid, 404, "No bill is due for consumer " + mobile + " at " + biller[1]);
        return Reply.ok(StubServer.json("amount", String.format(java.util.Locale.US, "%.2f", bill.amount),
                "duedate", LocalDate.now().plusDays(10).toString(), "name", bill.consumerName, "bill_number", "B" + biller[0] + mobile));
    }

    Reply payBill(Req r) {
        String[] biller = checkedBiller(r);
        Bill bill = bills.get(biller[0] + ":" + r.param("mobile"));
        StubServer.require(bill != null && !bill.paid, 404, "Fetch the bill of consumer " + r.param("mobile") + " first");
        double amount;
        try {
            amount = Double.parseDouble(StubServer.firstNonBlank(r.param("amount"), ""));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        StubServer.require(amount > 0, 400, "Enter a valid amount");
        User u = r.user;
        String id = "BBPS" + sequence.incrementAndGet();
        u.move("BBPS", "Bill payment", -(amount + SERVICE_CHARGE), id, biller[1] + " " + r.param("mobile") + ", charge " + SERVICE_CHARGE);
        bill.paid = true;
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        payments.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>()).add(StubServer.json("transaction_id", id, "date_time", now,
                "status", "successful", "category", find(CATEGORIES, biller[2])[1], "biller_name", biller[1], "amount", amount,
                "commission", COMMISSION));
        return Reply.ok(StubServer.json("transaction_id", id, "consumer_name", bill.consumerName, "bill_date", now,
                "service_charge", String.valueOf(SERVICE_CHARGE), "amount", amount, "balance", u.balance));
    }

    Reply report(Req r) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(r.param("from_date"));
            to = LocalDate.parse(r.param("to_date"));
        } catch (Exception e) {
            throw new Fail(400, "Enter valid from and to dates");
        }
        StubServer.require(!to.isBefore(from), 400, "The to date is before the from date");
        JsonArray list = new JsonArray();
        for (JsonObject p : payments.getOrDefault(r.user.id, List.of())) {
            LocalDate day = LocalDate.parse(p.get("date_time").getAsString().substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) list.add(p);
        }
        return Reply.ok(list);
    }

    Reply complaintCategories(Req r) {
        JsonArray list = new JsonArray();
        for (String[] c : COMPLAINT_CATEGORIES) list.add(StubServer.json("complain_category_code", c[0], "complain_category_name", c[1]));
        return Reply.ok(list);
    }

    Reply raiseComplaint(Req r) {
        String[] category = find(COMPLAINT_CATEGORIES, StubServer.firstNonBlank(r.param("complaint_category"), ""));
        StubServer.require(category != null, 400, "Select a valid complaint category");
        String[] district = null;
        for (String[] d : DISTRICTS) if (d[1].equals(r.param("district_code")) && d[3].equals("1")) district = d;
        StubServer.require(district != null, 400, "Select a valid district");
        String txn = StubServer.firstNonBlank(r.param("transaction_id"), "");
        StubServer.require(payments.getOrDefault(r.user.id, List.of()).stream().anyMatch(p -> p.get("transaction_id").getAsString().equals(txn)),
                404, "No bill payment of yours has transaction id " + txn);
        StubServer.require(!StubServer.firstNonBlank(r.param("comments"), "").isEmpty(), 400, "Comments are mandatory");
        List<JsonObject> mine = complaints.computeIfAbsent(r.user.id, k -> new CopyOnWriteArrayList<>());
        String id = "BC" + r.user.id + "-" + (mine.size() + 1);
        mine.add(StubServer.json("inserted_on", LocalDateTime.now().withNano(0).toString().replace('T', ' '), "complain_id", id,
                "complain_type_id", Integer.parseInt(category[0]), "complain_type_name", category[1], "transaction_id", txn,
                "issue_id", Integer.parseInt(district[0]), "issue_name", district[2], "comments", r.param("comments"),
                "status_id", 1, "status_name", "Open", "resolution", "", "inserted_by", r.user.mobile));
        return Reply.ok(StubServer.json("complaint_id", id, "message", "Complaint " + id + " registered for transaction " + txn));
    }

    Reply complaintList(Req r) {
        JsonArray list = new JsonArray();
        complaints.getOrDefault(r.user.id, List.of()).forEach(list::add);
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ helpers

    /** The biller of the request, after checking each of its inputs in bill_params. */
    String[] checkedBiller(Req r) {
        String[] biller = find(BILLERS, StubServer.firstNonBlank(r.param("biller_id"), ""));
        StubServer.require(biller != null, 400, "Select a valid biller");
        String mobile = r.param("mobile");
        StubServer.require(mobile != null && mobile.trim().length() == 10, 400, "Enter a valid 10-character customer number");
        Map<String, String> values = new ConcurrentHashMap<>();
        JsonElement sent = r.body.get("bill_params");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id") && o.has("value") && !o.get("value").isJsonNull()) values.put(o.get("id").getAsString(), o.get("value").getAsString());
            }
        }
        for (String[] p : params(biller)) {
            String v = values.getOrDefault(p[0], "").trim();
            if (v.isEmpty() && p[2].equals("1")) continue;
            StubServer.require(!v.isEmpty() && v.matches(p[5]), 400, "Enter a valid " + p[1]);
        }
        return biller;
    }

    static String[][] params(String[] biller) {
        if (biller[5].isEmpty()) return new String[0][];
        String[] parts = biller[5].split(";");
        String[][] out = new String[parts.length][];
        for (int i = 0; i < parts.length; i++) out[i] = parts[i].split(":", 6);
        return out;
    }

    static String[] find(String[][] table, String id) {
        for (String[] row : table) if (row[0].equals(id)) return row;
        return null;
    }
}
