/*
 * ProductsApi: the stand-in server's endpoints of the product modules: recharge and DTH operators, Khata (the
 * agent's credit ledger with customers and suppliers), the payment-gateway order of the wallet top-up, and OTT
 * subscriptions. Replies use the app's envelope (see StubServer.java); failures are ErrorForm.OBJECT. All need the
 * user's token. State: each user's Khata accounts and entries.
 *
 * ENDPOINTS ("T" = needs the user's token; action_data is shown):
 *   GET /api/recharge/operators/<mobile|dth> T -> operators (OPERATOR_LIST_URL + service; parseOperators)
 *       [{"operator_id":1,"operator_name","operator_short_code","service_id":9|11,"service_name"}]; 404 another service.
 *  Khata (KhataDashboard, KhataPayableNewEntryActivity, KhataReceivableNewEntryActivity, KhataLedgerActivity):
 *   Each user's book starts with one customer (account_type "Receivable") and one supplier ("Payable").
 *   GET /api/khata/accounts T -> khataAccounts (parseKhataAccounts) [{"khata_account_id","account_type","name","mobile",
 *       "mail","shop_name","address","total_amount":double}]; total_amount = Sale + Purchase - Receipt - Payment.
 *   POST /api/khata/add-transaction T -> addKhataEntry {"khata_account_id","transaction_type","amount","service","mode",
 *       "txn_date","due_date","remarks","txn_id"} (dates yyyy/MM/dd) -> "<type> of Rs <amount> saved ...";
 *       404 another user's account, 400 a type of the other side (Receivable: Sale/Receipt, Payable: Purchase/Payment),
 *       an amount not above 0, a bad date or a due date before the transaction date.
 *   POST /api/khata/transactions T -> khataLedger {"khata_account_id","from_date","to_date"} (yyyy/MM/dd)
 *       (parseKhataTransactions) -> the account's entries dated in the range, as sent.
 *   GET /api/khata/reminders T -> khataReminders (parseTransactions2): the Sale and Purchase entries of the accounts
 *       that still have an amount due, soonest due first, each with the account's "name","mobile","mail".
 *  Wallet top-up (TopUpCategoriesFragment, the gateway payment pages):
 *   POST /api/pg/initiate-payment[?showoptions=true] T -> initiatePayment {"transaction_id","vendor","amount",
 *       "payment_mode","product_info",...} -> [{"key":"key_id","value":<gateway key id>},{"key":"order_id",..},
 *       {"key":"transaction_id",..},{"key":"amount",..}] (parseKeyIdValue): an order of the gateway;
 *       400 an amount not above 0. The gateway itself (com.razorpay in stubs/java) never takes the payment.
 *   GET /api/wallet/virtual-account T -> virtualAccount (VIRTUAL_ACCOUNT_URL; VirtualAccountCallback) {"account_name":<business>,
 *       "account_number":"7788"+mobile,"ifsc_code","bank_name"}: the user's account at the directory's first bank.
 *  OTT (OttHomeFragment, OTTPlanActivity):
 *   GET /api/ott/operators T -> ottOperators (parseOperatorPlans) {"operator":[{"ott_operator_id","operator_id",
 *       "operator_code","operator_name"}],"plan":[{"ott_plan_id","ott_operator_id","plan_ref_id","plan_id","plan",
 *       "duration","amount"}]} (all strings).
 *   GET /api/ott/plan/<plan_id>/details T -> ottPlanDetails (parseTransactions3) {"transaction_id","message","amount",
 *       "status_id":"1" (quoted),"mobile","email","ott_plan_id","source":"app"}: a quote of the plan for the user;
 *       404 an unknown plan.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class ProductsApi {

    /** Recharge operators by service: {service id, service name, then name and short code pairs}. */
    static final Map<String, String[]> OPERATORS = Map.of(
            "mobile", new String[] {"9", "Mobile Recharge", "Airtel", "AT", "Jio", "JO", "Vi", "VI", "BSNL", "BS"},
            "dth", new String[] {"11", "DTH Recharge", "Tata Play", "TP", "Airtel Digital TV", "AD", "Dish TV", "DT", "Sun Direct", "SD"});

    /** OTT operators {id, code, name} and plans {plan id, operator id, name, duration, amount}. */
    static final String[][] OTT_OPERATORS = {{"1", "SONY", "SonyLIV"}, {"2", "ZEE", "ZEE5"}};
    static final String[][] OTT_PLANS = {{"101", "1", "Premium", "1 Month", "299"}, {"102", "1", "Premium", "12 Months", "999"},
            {"201", "2", "Premium HD", "3 Months", "399"}, {"202", "2", "Premium 4K", "12 Months", "1499"}};

    /** The gateway key id this backend hands the app (the stand-in gateway takes any key). */
    static final String GATEWAY_KEY_ID = "rzp_test_standin";
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    final Map<Integer, List<KhataAccount>> khata = new ConcurrentHashMap<>();
    final AtomicInteger nextId = new AtomicInteger(1);

    final StubServer server;

    ProductsApi(StubServer server) {
        this.server = server;
        server.route("GET", "/api/recharge/operators/*", this::operators, true, ErrorForm.OBJECT);
        server.route("GET", "/api/khata/accounts", this::khataAccounts, true, ErrorForm.OBJECT);
        server.route("POST", "/api/khata/add-transaction", this::addKhataEntry, true, ErrorForm.OBJECT);
        server.route("POST", "/api/khata/transactions", this::khataLedger, true, ErrorForm.OBJECT);
        server.route("GET", "/api/khata/reminders", this::khataReminders, true, ErrorForm.OBJECT);
        server.route("POST", "/api/pg/initiate-payment", this::initiatePayment, true, ErrorForm.OBJECT);
        server.route("GET", "/api/wallet/virtual-account", this::virtualAccount, true, ErrorForm.OBJECT);
        server.route("GET", "/api/ott/operators", this::ottOperators, true, ErrorForm.OBJECT);
        server.route("GET", "/api/ott/plan/*", this::ottPlanDetails, true, ErrorForm.OBJECT);
    }

    // ------------------------------------------------------------------ recharge

    Reply operators(Req r) {
        String[] service = OPERATORS.get(r.tail);
        StubServer.require(service != null, 404, "No recharge service " + r.tail);
        JsonArray list = new JsonArray();
        for (int i = 2; i < service.length; i += 2) {
            list.add(StubServer.json("operator_id", i / 2, "operator_name", service[i], "operator_short_code", service[i + 1],
                    "service_id", Integer.parseInt(service[0]), "service_name", service[1]));
        }
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ Khata

    /** One account of a user's Khata with its entries (as the app sent them). */
    static class KhataAccount {
        final String id;
        final String type;
        final String[] contact;
        final List<JsonObject> entries = new ArrayList<>();

        KhataAccount(String id, String type, String... contact) {
            this.id = id;
            this.type = type;
            this.contact = contact;
        }

        /** What is still due: Sale and Purchase add to it, Receipt and Payment take from it. */
        synchronized double due() {
            double due = 0;
            for (JsonObject e : entries) {
                String t = e.get("transaction_type").getAsString();
                double amount = Double.parseDouble(e.get("amount").getAsString());
                due += t.equals("Sale") || t.equals("Purchase") ? amount : -amount;
            }
            return due;
        }

        JsonObject json() {
            return StubServer.json("khata_account_id", id, "account_type", type, "name", contact[0], "mobile", contact[1],
                    "mail", contact[2], "shop_name", contact[3], "address", contact[4], "total_amount", due());
        }
    }

    List<KhataAccount> book(User u) {
        return khata.computeIfAbsent(u.id, id -> List.of(
                new KhataAccount("KH" + nextId.getAndIncrement(), "Receivable", "Ravi Kumar", "9876500011",
                        "ravi.kumar@example.com", "Ravi Tea Stall", "4 Station Road, Pune"),
                new KhataAccount("KH" + nextId.getAndIncrement(), "Payable", "Sharma Wholesale", "9876500022",
                        "orders@sharma-wholesale.example.com", "Sharma Wholesale", "18 Market Yard, Pune")));
    }

    KhataAccount account(Req r) {
        String id = r.param("khata_account_id");
        KhataAccount a = book(r.user).stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        StubServer.require(a != null, 404, "No such khata account");
        return a;
    }

    static LocalDate date(String text, String what) {
        try {
            return LocalDate.parse(text, YMD);
        } catch (Exception e) {
            throw new Fail(400, "Enter a valid " + what);
        }
    }

    Reply khataAccounts(Req r) {
        JsonArray list = new JsonArray();
        book(r.user).forEach(a -> list.add(a.json()));
        return Reply.ok(list);
    }

    Reply addKhataEntry(Req r) {
        KhataAccount a = account(r);
        String type = StubServer.firstNonBlank(r.param("transaction_type"), "");
        List<String> allowed = a.type.equals("Receivable") ? List.of("Sale", "Receipt") : List.of("Purchase", "Payment");
        StubServer.require(allowed.contains(type), 400, "A " + a.type.toLowerCase() + " account takes " + String.join(" or ", allowed));
        double amount = ProductsServicesApi.amount(r.param("amount"));
        LocalDate txnDate = date(r.param("txn_date"), "transaction date");
        StubServer.require(!date(r.param("due_date"), "due date").isBefore(txnDate), 400, "The due date can't be before the transaction date");
        JsonObject entry = StubServer.json("khata_account_id", a.id, "transaction_type", type, "amount", String.format("%.2f", amount));
        for (String key : new String[] {"service", "mode", "txn_id", "txn_date", "due_date", "remarks"}) {
            entry.addProperty(key, StubServer.firstNonBlank(r.param(key), ""));
        }
        synchronized (a) {
            a.entries.add(entry);
        }
        return Reply.ok(String.format("%s of Rs %.2f saved in the khata of %s. Now due: Rs %.2f", type, amount, a.contact[0], a.due()));
    }

    Reply khataLedger(Req r) {
        KhataAccount a = account(r);
        LocalDate from = date(r.param("from_date"), "from date");
        LocalDate to = date(r.param("to_date"), "to date");
        StubServer.require(!to.isBefore(from), 400, "The to date can't be before the from date");
        JsonArray list = new JsonArray();
        synchronized (a) {
            a.entries.stream().filter(e -> {
                LocalDate d = LocalDate.parse(e.get("txn_date").getAsString(), YMD);
                return !d.isBefore(from) && !d.isAfter(to);
            }).forEach(list::add);
        }
        return Reply.ok(list);
    }

    Reply khataReminders(Req r) {
        List<JsonObject> due = new ArrayList<>();
        for (KhataAccount a : book(r.user)) {
            if (a.due() > 0) {
                synchronized (a) {
                    a.entries.stream().filter(e -> !e.get("due_date").getAsString().isEmpty()
                            && List.of("Sale", "Purchase").contains(e.get("transaction_type").getAsString())).forEach(e -> {
                        JsonObject item = e.deepCopy();
                        item.addProperty("name", a.contact[0]);
                        item.addProperty("mobile", a.contact[1]);
                        item.addProperty("mail", a.contact[2]);
                        due.add(item);
                    });
                }
            }
        }
        due.sort(Comparator.comparing(e -> e.get("due_date").getAsString()));
        JsonArray list = new JsonArray();
        due.forEach(list::add);
        return Reply.ok(list);
    }

    // ------------------------------------------------------------------ wallet top-up

    Reply initiatePayment(Req r) {
        double amount = ProductsServicesApi.amount(r.param("amount"));
        String orderId = "order_" + Long.toHexString(System.nanoTime()) + nextId.getAndIncrement();
        String txnId = StubServer.firstNonBlank(r.param("transaction_id"), "TXN" + nextId.getAndIncrement());
        JsonArray kv = new JsonArray();
        String[] pairs = {"key_id", GATEWAY_KEY_ID, "order_id", orderId, "transaction_id", txnId, "amount", String.format("%.2f", amount)};
        for (int i = 0; i < pairs.length; i += 2) {
            kv.add(StubServer.json("key", pairs[i], "value", pairs[i + 1]));
        }
        return Reply.ok(kv);
    }

    /** The user's own account number at the first bank of the directory: money paid into it tops up the wallet. */
    Reply virtualAccount(Req r) {
        String[] bank = server.state.banks.get(0);
        return Reply.ok(StubServer.json("account_name", r.user.businessName, "account_number", "7788" + r.user.mobile,
                "ifsc_code", bank[2], "bank_name", bank[1]));
    }

    // ------------------------------------------------------------------ OTT

    Reply ottOperators(Req r) {
        JsonArray operators = new JsonArray();
        for (String[] o : OTT_OPERATORS) {
            operators.add(StubServer.json("ott_operator_id", o[0], "operator_id", "OTT" + o[0], "operator_code", o[1], "operator_name", o[2]));
        }
        JsonArray plans = new JsonArray();
        for (String[] p : OTT_PLANS) {
            plans.add(StubServer.json("ott_plan_id", p[0], "ott_operator_id", p[1], "plan_ref_id", "REF" + p[0], "plan_id", p[0],
                    "plan", p[2], "duration", p[3], "amount", p[4]));
        }
        return Reply.ok(StubServer.json("operator", operators, "plan", plans));
    }

    Reply ottPlanDetails(Req r) {
        String planId = r.tail.replaceFirst("/details$", "");
        String[] plan = null;
        for (String[] p : OTT_PLANS) {
            plan = p[0].equals(planId) ? p : plan;
        }
        StubServer.require(plan != null && r.tail.endsWith("/details"), 404, "No such OTT plan");
        String operator = OTT_OPERATORS[Integer.parseInt(plan[1]) - 1][2];
        String txnId = "OTT" + nextId.getAndIncrement();
        JsonObject quote = StubServer.json("transaction_id", txnId, "message", operator + " " + plan[2] + ", " + plan[3] + ": Rs " + plan[4],
                "amount", plan[4], "status_id", "1", "mobile", r.user.mobile, "email", StubServer.firstNonBlank(r.user.profile.get("email"), ""),
                "ott_plan_id", plan[0], "source", "app");
        return Reply.ok(quote);
    }
}
