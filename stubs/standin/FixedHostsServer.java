/*
 * Serves all three host names from one HTTPS listener. start finds the address given to
 * backend.example in the hosts file beside jdk.net.hosts.file, binds port 443 there with the key
 * from server.p12, and routes every request through handle, which picks a reply by Host header
 * (port stripped), method and path. The running server and the paid flag are kept in System
 * properties, so a second start in the same JVM returns at once and answerPaid reaches every class
 * loader's copy. Accounts live only in this instance's map and vanish with the process. A
 * RuntimeException in a handler becomes a 500 carrying its text.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN for the fixed hosts the app names, run on this machine (HTTPS on port 443 of the
 * loopback address that build/fixed-hosts.sh writes into target/fixed-hosts/hosts):
 * <ul>
 * <li>https://backend.example: POST /api-key/register keeps the accounts it is sent (in memory) and
 *     answers unpaid (pay 0, license 0); only a test's own call to {@link #answerPaid} makes it
 *     answer paid;</li>
 * <li>https://stock-service.example: POST /api-key/get-recovery-pass answers for the accounts
 *     registered here (the mail is only logged); POST /api-key/verify-license always refuses;</li>
 * <li>https://updates.example: GET /api-key/version (and /api-key/get-version) names the newest
 *     releases/norrivel-&lt;version&gt;.apk of target/fixed-hosts and GET /releases/&lt;file&gt;
 *     serves it.</li>
 * </ul>
 * The JVM of runs and tests finds it through jdk.net.hosts.file and trusts its certificate through
 * javax.net.ssl.trustStore (pom.xml). Start it alone with
 * {@code mvn -q compile exec:java -Dexec.mainClass=standin.FixedHostsServer} (see README), or from a
 * test with {@link #start()}.
 */
public class FixedHostsServer {

    // JVM-wide objects (not strings, so no -D option can set them), shared by every class loader
    // that loads this class, e.g. Robolectric's sandboxes
    private static final String KEY_SERVER = "standin.fixedhosts.server";
    private static final String KEY_PAID = "standin.fixedhosts.paid";

    private static final Pattern RELEASE = Pattern.compile("norrivel-(\\d+(?:\\.\\d+)*)\\.apk");

    private final File dir;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    private static class Account {
        String pass;
        String apiKey;
        String dateEnd;
    }

    private FixedHostsServer(File dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? new File(args[0]) : new File("target/fixed-hosts"));
        System.out.println("[fixed-hosts] serving backend.example, stock-service.example, updates.example; Ctrl-C stops");
        Thread.currentThread().join();
    }

    /** Starts the stand-in once per JVM, in the folder of jdk.net.hosts.file. */
    public static void start() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts == null) throw new IllegalStateException("jdk.net.hosts.file is not set (see pom.xml)");
        start(new File(hosts).getParentFile());
    }

    private static synchronized void start(File dir) throws IOException {
        if (System.getProperties().get(KEY_SERVER) != null) return;
        InetAddress address = null;
        for (String line : Files.readAllLines(new File(dir, "hosts").toPath())) {
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length && !parts[0].startsWith("#"); i++) {
                if (parts[i].equals("backend.example")) address = InetAddress.getByName(parts[0]);
            }
        }
        if (address == null) throw new IOException("backend.example is not in " + dir + "/hosts");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "server.p12"))));
        FixedHostsServer hostsServer = new FixedHostsServer(dir);
        server.createContext("/", exchange -> {
            try {
                hostsServer.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fixed-hosts");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(KEY_SERVER, server);
    }

    /** For a test only: registration answers paid (pay 1) while on. */
    public static void answerPaid(boolean paid) {
        paidFlag().set(paid);
    }

    private static AtomicBoolean paidFlag() {
        return (AtomicBoolean) System.getProperties().computeIfAbsent(KEY_PAID, k -> new AtomicBoolean());
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException {
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            char[] password = "standin".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (host.equals("backend.example") && method.equals("POST") && path.equals("/api-key/register")) {
            answer(exchange, register(body(exchange).getAsJsonObject("user")));
        } else if (host.equals("stock-service.example") && method.equals("POST") && path.equals("/api-key/get-recovery-pass")) {
            answer(exchange, recoverPass(body(exchange).getAsJsonObject("user")));
        } else if (host.equals("stock-service.example") && method.equals("POST") && path.equals("/api-key/verify-license")) {
            body(exchange);
            answer(exchange, response("202", "Ліцензію не підтверджено", null));
        } else if (host.equals("updates.example") && method.equals("GET")
                && (path.equals("/api-key/version") || path.equals("/api-key/get-version"))) {
            version(exchange);
        } else if (host.equals("updates.example") && method.equals("GET") && path.startsWith("/releases/")) {
            File file = new File(new File(dir, "releases"), new File(path).getName());
            if (file.isFile()) send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
            else send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 404, "text/plain", ("no " + method + " " + host + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject register(JsonObject user) {
        String email = string(user, "email");
        String pass = string(user, "pass");
        // the app reads data[0] before the code, so every answer carries one
        JsonObject data = new JsonObject();
        data.addProperty("api_key", "");
        data.addProperty("date_end", "");
        data.addProperty("pay", 0);
        data.addProperty("version", newestRelease());
        data.addProperty("license", 0);
        if (email.isEmpty() || pass.isEmpty()) return response("400", "Вкажіть e-mail і пароль", data);
        if (!pass.equals(string(user, "confirm-pass"))) return response("400", "Паролі не збігаються", data);
        Account account = accounts.get(email);
        String code = "200";
        String status = "Обліковий запис створено";
        if (account == null) {
            account = new Account();
            account.pass = pass;
            account.apiKey = UUID.randomUUID().toString().replace("-", "");
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, 30);
            account.dateEnd = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()) + " 00:00:00";
            accounts.put(email, account);
        } else if (account.pass.equals(pass)) {
            code = "201";
            status = "Обліковий запис відновлено";
        } else {
            return response("401", "Цей e-mail уже зареєстровано", data);
        }
        data.addProperty("api_key", account.apiKey);
        data.addProperty("date_end", account.dateEnd);
        data.addProperty("pay", paidFlag().get() ? 1 : 0);
        return response(code, status, data);
    }

    private JsonObject recoverPass(JsonObject user) {
        String email = string(user, "email");
        if (!accounts.containsKey(email)) return response("401", "Користувача з таким e-mail не знайдено", null);
        System.out.println("[fixed-hosts] mail to " + email + ": password of the account");
        return response("200", "Пароль надіслано на " + email, null);
    }

    private void version(HttpExchange exchange) throws IOException {
        String version = newestRelease();
        if (version.isEmpty()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("version", version);
        body.addProperty("url", "https://updates.example/releases/norrivel-" + version + ".apk");
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The highest version among releases/norrivel-&lt;version&gt;.apk, or "". */
    private String newestRelease() {
        String newest = "";
        String[] names = new File(dir, "releases").list();
        for (String name : names == null ? new String[0] : names) {
            Matcher m = RELEASE.matcher(name);
            if (m.matches() && compare(m.group(1), newest) > 0) newest = m.group(1);
        }
        return newest;
    }

    private static int compare(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : -1, i < y.length ? Integer.parseInt(y[i]) : -1);
            if (d != 0) return d;
        }
        return 0;
    }

    private static JsonObject response(String code, String status, JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("status", status);
        JsonArray list = new JsonArray();
        if (data != null) list.add(data);
        response.add("data", list);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root;
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
