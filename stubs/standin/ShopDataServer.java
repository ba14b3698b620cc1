package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the shop's API server (IRetrofit, integration type 0) and for the Firebase Realtime
 * Database REST API (IFirebase, type 1): a small HTTP server on loopback over a data folder.
 * <ul>
 * <li>GET p serves the JSON file data/p, else data/p.json (API style: GET invs serves invs.json;
 * Firebase style: GET license_1.json). When neither exists, the nearest parent file is read and
 * the rest of the path is followed as keys inside it, as in a JSON tree
 * (GET license_1/prods.json is the "prods" member of license_1.json). Nothing found: 404, except
 * GET user/auth (the API's login check), which answers {} without a file.</li>
 * <li>PUT p stores the body as data/p (Firebase: PUT license_1/invs_result/7.json).</li>
 * <li>POST p stores the body as a new child data/p/&lt;n&gt;.json (API sends: POST collecting-orders,
 * inventory/set_count/7/) and answers {"status":"200","name":"&lt;n&gt;"}.</li>
 * <li>Given a user and password, every request must carry them as Basic auth, else 401.</li>
 * </ul>
 * Start: ShopDataServer &lt;port&gt; &lt;data folder&gt; [&lt;user&gt; &lt;password&gt;] (see README).
 */
public class ShopDataServer {
    private final File data;
    private final String auth;
    private final HttpServer server;
    private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

    /** port 0 takes a free port; user null checks no auth. */
    public ShopDataServer(int port, File data, String user, String pass) throws IOException {
        this.data = data;
        this.auth = user == null ? null : "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ShopDataServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Firebase's REST API takes its credential as an auth query parameter, while this stub
            // checks only a Basic Authorization header.
            if (auth != null && !auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                answer(ex, 401, "{\"error\":\"Unauthorized\"}");
                return;
            }
            // The query string is dropped, so Firebase query options such as shallow or orderBy
            // have no effect here.
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.contains("..")) {
                answer(ex, 400, "{\"error\":\"bad path\"}");
                return;
            }
            switch (ex.getRequestMethod()) {
                case "GET":
                    JsonElement doc = read(path);
                    if (doc == null && path.equals("user/auth")) doc = new JsonObject();
                    // A missing path answers 404 here, whereas Firebase answers 200 with the body
                    // null.
                    if (doc == null) answer(ex, 404, "{\"error\":\"not found\"}");
                    else answer(ex, 200, doc.toString());
                    break;
                case "PUT":
                    // A PUT writes only its own file; unlike Firebase, a later GET of a parent
                    // that has its own file does not show the new child.
                    String body = store(new File(data, path), ex);
                    answer(ex, 200, body);
                    break;
                case "POST":
                    String name = String.valueOf(seq.incrementAndGet());
                    store(new File(data, path + "/" + name + ".json"), ex);
                    JsonObject res = new JsonObject();
                    // Firebase answers a POST with only the name member; this stub adds status.
                    res.addProperty("status", "200");
                    res.addProperty("name", name);
                    answer(ex, 200, res.toString());
                    break;
                default:
                    // PATCH and DELETE, which Firebase accepts, get 405 here.
                    answer(ex, 405, "{\"error\":\"method not allowed\"}");
            }
        } catch (RuntimeException e) {
            answer(ex, 400, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** The document at path: its own file, or the member of the nearest parent file. */
    private JsonElement read(String path) throws IOException {
        String plain = path.endsWith(".json") ? path.substring(0, path.length() - 5) : path;
        for (String name : new String[]{path, plain + ".json"}) {
            File f = new File(data, name);
            if (f.isFile()) return parse(f);
        }
        String[] keys = plain.split("/");
        for (int n = keys.length - 1; n > 0; n--) {
            File f = new File(data, String.join("/", Arrays.copyOf(keys, n)) + ".json");
            if (!f.isFile()) continue;
            JsonElement e = parse(f);
            for (int i = n; i < keys.length && e != null; i++) {
                e = e.isJsonObject() ? e.getAsJsonObject().get(keys[i]) : null;
            }
            return e;
        }
        return null;
    }

    private static JsonElement parse(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    /** Stores the request body (which must be JSON) as file f and returns it. */
    private static String store(File f, HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        JsonParser.parseString(text);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body);
        return text;
    }

    private static void answer(HttpExchange ex, int code, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2 && args.length != 4) {
            System.err.println("usage: ShopDataServer <port> <data folder> [<user> <password>]");
            System.exit(2);
        }
        File data = new File(args[1]);
        data.mkdirs();
        ShopDataServer s = new ShopDataServer(Integer.parseInt(args[0]), data,
                args.length == 4 ? args[2] : null, args.length == 4 ? args[3] : null).start();
        System.out.println("ShopDataServer on http://127.0.0.1:" + s.getPort() + "/ serving " + data.getAbsolutePath());
    }
}
