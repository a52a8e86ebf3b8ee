/*
 * Every request goes through handle. It collapses repeated slashes and a trailing slash, merges
 * query and form-body parameters, and answers 503 while down is set. The synchronized answer
 * method serves the fixed account and submission paths, then any path listed under content in
 * data.json. A null reply falls back to a file in stubs/media named by the last path segment, else
 * 404. start must run before any request, since it loads data.json, seeds users and opens the key
 * store.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's servers, which can't be reached here: one HTTPS server on
 * 127.0.0.1:443 (stubs/hosts points every host the app names at it) that answers each path the
 * app calls, as the callers read the replies. Content comes from stubs/data.json, chosen by the
 * query; accounts, results, typed answers and feedback are kept in memory, and "mailed"
 * passwords are written to the log and kept in {@link #mails}.
 */
public class StubServer {

    public static final List<Map<String, String>> results = new ArrayList<>();
    public static final List<Map<String, String>> typings = new ArrayList<>();
    public static final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** The last password mailed to each address. */
    public static final Map<String, String> mails = new LinkedHashMap<>();

    /** While set, every request answers 503, as a server that is down would. */
    public static volatile boolean down;

    private static HttpsServer server;
    private static JSONObject data;
    private static final List<JSONObject> users = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        JSONArray seeded = data.getJSONArray("users");
        for (int i = 0; i < seeded.length(); i++) {
            users.add(seeded.getJSONObject(i));
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/stub-server.jks")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        // Body values are put after query values, so a key present in both takes the body's value.
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (down) {
            send(exchange, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            JSONObject reply = answer(path, params);
            if (reply != null) {
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = Paths.get("stubs/media", path.substring(path.lastIndexOf('/') + 1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
        switch (path) {
            case "/UserApi/getStateList":
                return places("StateName", "state", null, null);
            case "/UserApi/getDistrictList":
                return places("DistrictName", "district", "state", params.get("state"));
            case "/UserApi/getCityList":
                return places("data", "city", "district", params.get("district"));
            case "/UserApi/getSchoolList":
                return places("data", "schoolname", "city", params.get("city"));
            case "/UserApi/registration":
                return params.containsKey("users_id") ? updateProfile(params) : register(params);
            case "/UserApi/auth_user":
                return signIn(params);
            case "/UserApi/forgetpassword":
                return forgotPassword(params);
            case "/app/physics_app/insert_result.php":
                results.add(params);
                return new JSONObject().put("status", "0").put("msg", "Result saved").put("lastId", String.valueOf(results.size()));
            case "/app/insert_typing.php":
                typings.add(params);
                return new JSONObject().put("status", "0").put("msg", "Answer saved");
            case "/app/physics_app/feedback.php":
                feedbacks.add(params);
                return new JSONObject().put("status", "0").put("message", "Thank you for your feedback");
            default:
                return data.getJSONObject("content").has(path) ? content(path, params) : null;
        }
    }

    /** The records of a content path whose keys all equal the query's values. */
    private static JSONObject content(String path, Map<String, String> params) throws JSONException {
        JSONArray records = data.getJSONObject("content").getJSONArray(path);
        JSONArray items = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            boolean matches = true;
            for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // The item key holds the reply and is skipped. Any other key missing from the
                // query is compared against null, so that record fails.
                if (!key.equals("item") && !record.getString(key).equals(params.get(key))) {
                    matches = false;
                }
            }
            if (matches) {
                items.put(record.getJSONObject("item"));
            }
        }
        if (items.length() == 0) {
            return new JSONObject().put("status", "1").put("msg", "Data not found").put("message", "Data not found");
        }
        JSONObject reply = new JSONObject().put("status", "0");
        if (path.endsWith("/type.php")) {
            return reply.put("data", new JSONObject().put("type", items));
        }
        if (path.endsWith("/audio.php")) {
            JSONArray types = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                types.put(new JSONObject().put("type", items.getJSONObject(i).getString("type")));
            }
            JSONObject first = items.getJSONObject(0);
            return reply.put("data", types).put("url", new JSONObject().put("urlId", first.getString("urlId")).put("url", first.getString("url")));
        }
        return reply.put("data", items);
    }

    /** The distinct values of a place column, among the rows whose parent column has the value. */
    private static JSONObject places(String listName, String field, String parent, String value) throws JSONException {
        // The reply names the field schoolname while the row column is school.
        String column = field.equals("schoolname") ? "school" : field;
        JSONArray rows = data.getJSONArray("places");
        Set<String> names = new LinkedHashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (parent == null || row.getString(parent).equals(value)) {
                names.add(row.getString(column));
            }
        }
        JSONArray list = new JSONArray();
        for (String name : names) {
            list.put(new JSONObject().put(field, name));
        }
        return new JSONObject().put("status", "1").put(listName, list);
    }

    private static JSONObject register(Map<String, String> params) throws JSONException {
        String email = params.getOrDefault("email", "");
        // An empty email gets the same refusal as a taken one.
        if (email.isEmpty() || findUser("email", email) != null) {
            return new JSONObject().put("status", "0").put("msg", "This email is already registered.");
        }
        // The id is the list size plus one; with two seeded users, the new one gets 3.
        JSONObject user = new JSONObject().put("users_id", String.valueOf(users.size() + 1)).put("email", email);
        for (String key : new String[]{"name", "mobile", "state", "district", "city", "school_name", "member_type"}) {
            user.put(key, params.getOrDefault(key, ""));
        }
        users.add(user);
        mail(user, "Welcome. Your password");
        return new JSONObject().put("status", "1").put("msg", "Registered. Your password has been mailed to " + email + ".")
                .put("user_id", user.getString("users_id"));
    }

    private static JSONObject signIn(Map<String, String> params) throws JSONException {
        JSONObject user = findUser("email", params.get("email"));
        if (user == null || !user.getString("password").equals(params.get("password"))) {
            return new JSONObject().put("status", "0").put("msg", "Wrong email or password.");
        }
        return new JSONObject().put("status", "1").put("msg", "Signed in").put("data", profile(user).put("users_id", user.getString("users_id")));
    }

    private static JSONObject forgotPassword(Map<String, String> params) throws JSONException {
        JSONObject user = findUser("email", params.get("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("msg", "No account uses this email.");
        }
        mail(user, "Your new password");
        return new JSONObject().put("status", "1").put("msg", "A new password has been mailed to you.");
    }

    private static JSONObject updateProfile(Map<String, String> params) throws JSONException {
        JSONObject user = findUser("users_id", params.get("users_id"));
        String current = params.getOrDefault("currentpassword", "");
        String password = params.getOrDefault("newpassword", "");
        String refusal = null;
        if (user == null) {
            refusal = "Unknown user.";
        } else if (!password.equals(params.getOrDefault("confirmPassword", ""))) {
            refusal = "New password and confirmation differ.";
        } else if ((!current.isEmpty() || !password.isEmpty()) && !current.equals(user.getString("password"))) {
            refusal = "Current password is wrong.";
        }
        if (refusal != null) {
            JSONObject shown = user != null ? profile(user) : new JSONObject().put("name", "").put("email", "")
                    .put("state", "").put("district", "").put("city", "").put("school_name", "").put("mobile", "");
            return new JSONObject().put("status", "1").put("msg", refusal).put("data", shown);
        }
        for (String key : new String[]{"name", "mobile", "state", "district", "city", "school_name"}) {
            user.put(key, params.getOrDefault(key, ""));
        }
        if (!password.isEmpty()) {
            user.put("password", password);
        }
        return new JSONObject().put("status", "0").put("msg", "Profile updated.").put("data", profile(user));
    }

    private static JSONObject profile(JSONObject user) throws JSONException {
        JSONObject profile = new JSONObject();
        for (String key : new String[]{"name", "email", "state", "district", "city", "school_name", "mobile"}) {
            profile.put(key, user.getString(key));
        }
        return profile;
    }

    private static JSONObject findUser(String key, String value) throws JSONException {
        for (JSONObject user : users) {
            // Matching ignores case, and a null value is compared as the string null through
            // String.valueOf.
            if (user.getString(key).equalsIgnoreCase(String.valueOf(value))) {
                return user;
            }
        }
        return null;
    }

    /** Sets a new random password and "mails" it: the log shows it and {@link #mails} keeps it. */
    private static void mail(JSONObject user, String subject) throws JSONException {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        }
        user.put("password", password.toString());
        mails.put(user.getString("email"), password.toString());
        System.out.println("[stub mail] to " + user.getString("email") + ": " + subject + " is " + password);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int split = pair.indexOf('=');
            String key = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
