/*
 * StubServer: a stand-in for the app's backend server.
 *
 * We can't get the real backend, so this file replaces it with a small working server. It answers the
 * endpoints the app calls. It computes every reply from the request and from a small in-memory state
 * (users, tokens, cached per-user data). It holds no canned answers and stores nothing on disk: the
 * state is reset each time the server starts.
 *
 * RUN (Java 17, source-file mode, Gson 2.8.9 on the class path). stubs/start.sh does all of this:
 *   java -cp gson-2.8.9.jar stubs/server/StubServer.java <port> <keystore.p12> <password> [bind-address]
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
 *
 * AUTH. Requests carry "Authorization: Bearer <token>". When a route needs a user, a missing, "null"
 *   or unknown token gets the envelope with code 401 ("Invalid or expired token").
 *   Tokens come from State.issueToken(user). Login and PIN endpoints will call it once they exist.
 *
 * SEEDED DEMO USER (state only; the login, OTP and PIN endpoints will use it):
 *   mobile 9999999999, password Test@1234, PIN 123456, first name "Demo", last name "Agent",
 *   business "Demo Store". All services are active.
 *   DEMO TOKEN: the demo user gets a token at start ONLY when the environment variable STUB_DEMO_TOKEN
 *   is set. That variable's value becomes the token, e.g. STUB_DEMO_TOKEN=demo-token stubs/start.sh.
 *   Without it, no token exists until a login endpoint issues one.
 *
 * ENDPOINTS (METHOD path -> handler). Each answers from the user whose token was sent:
 *   GET /api/user/get-user-service-access -> userServiceAccess
 *       action_data: {"user_id":1,"mobile":"9999999999","business_name":"Demo Store",
 *                     "services":[{"service_code":"AEPS","service_name":"AEPS","is_active":true}, ...]}
 *       (ApiConfig serverUrl / userServicesAccessUrl; the app stores the whole body in AppCacheData row 30)
 *   GET /api/user/get-user-matm-access -> userMatmAccess
 *       action_data: {"user_id":1,"mobile":"9999999999","matm_access":true,"matm_sale":true,"matm_withdraw":true}
 *       (ApiConfig matmUrl / userMatmAccessUrl; the app stores the whole body in AppCacheData row 31)
 *
 * TO ADD AN ENDPOINT: write a handler method "Reply name(Req r)" below, then add one line to routes().
 *   A path ending in "*" matches by prefix, and the rest of the path is in r.tail. This serves URLs
 *   that append a value, such as userDetailsUrlBase + mobile. State (users, tokens, per-user cache)
 *   lives in class State.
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
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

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

    final State state;
    final Map<String, Route> routes = new LinkedHashMap<>();

    StubServer(State state) {
        this.state = state;
        routes();
    }

    // ------------------------------------------------------------------ routing table

    /** The routing table: METHOD, path, handler method, whether a user token is needed, error form. */
    void routes() {
        route("GET", "/api/user/get-user-service-access", this::userServiceAccess, true, ErrorForm.OBJECT);
        route("GET", "/api/user/get-user-matm-access", this::userMatmAccess, true, ErrorForm.OBJECT);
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
        return Reply.ok(ad);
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
                    reply = route.handler.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.fail(500, "Stub server error: " + e);
        }
        json = GSON.toJson(reply.envelope(route == null ? ErrorForm.OBJECT : route.form));
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
            System.err.println("usage: java -cp <gson jar> StubServer.java <port> <keystore.p12> <password> [bind-address]");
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
    final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    final AtomicInteger nextUserId = new AtomicInteger(1);
    final SecureRandom random = new SecureRandom();
    String demoToken;

    /** A state holding the demo user. When demoToken is non-empty, it becomes the demo user's token. */
    static State seeded(String demoToken) {
        State s = new State();
        User demo = s.addUser("9999999999", "Test@1234", "123456", "Demo", "Agent", "Demo Store");
        StubServer.SERVICES.keySet().forEach(code -> demo.services.put(code, true));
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
    final Map<String, Boolean> services = new ConcurrentHashMap<>();
    final java.util.Set<String> tokens = ConcurrentHashMap.newKeySet();
    final Map<String, JsonElement> cache = new ConcurrentHashMap<>();

    User(int id, String mobile, String password, String pin, String firstName, String lastName, String businessName) {
        this.id = id;
        this.mobile = mobile;
        this.password = password;
        this.pin = pin;
        this.firstName = firstName;
        this.lastName = lastName;
        this.businessName = businessName;
    }

    boolean hasService(String code) {
        return Boolean.TRUE.equals(services.get(code));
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
    OBJECT_NULL_ON_SUCCESS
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
    /** The body as a JSON object; form or query-style bodies are turned into one; {} when empty. */
    JsonObject body = new JsonObject();
    String token;
    User user;

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String p = ex.getRequestURI().getPath();
        r.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.rawBody = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (r.rawBody.startsWith("{")) {
            r.body = JsonParser.parseString(r.rawBody).getAsJsonObject();
        } else if (!r.rawBody.isEmpty()) {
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
