// Stand-in for the shop's backend (not the real one): a small HTTP server on 127.0.0.1 that answers
// the app's calls under /WebAPI/ from the in-memory state of Shop. Used by the tests and the start
// command; run main to try it by hand.
package apps.sabjilelo.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call is a JSON object (POST; GetSlider comes as a GET with no body) to
 * {@code url() + name}, answered with HTTP 200 and a JSON object. Only an unknown name gets 404.
 */
public final class ShopServer {
    public static final Path DEFAULT_DATA = Path.of("stubs/server/shop-data.json");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Shop shop;

    private ShopServer(HttpServer http, ExecutorService pool, Shop shop) {
        this.http = http;
        this.pool = pool;
        this.shop = shop;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data in stubs/server/shop-data.json under the working directory. */
    public static ShopServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    public static ShopServer start(int port, Path dataFile) {
        try {
            Shop shop = new Shop(GSON.fromJson(Files.readString(dataFile), Shop.Data.class));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-stand-in");
                t.setDaemon(true);
                return t;
            });
            ShopServer server = new ShopServer(http, pool, shop);
            http.createContext("/WebAPI/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("shop stand-in: cannot start with data " + dataFile.toAbsolutePath(), e);
        }
    }

    /** The base the app appends call names to: "http://127.0.0.1:PORT/WebAPI/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/WebAPI/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The OTP waiting for this mobile number's sign-up (also printed as the "SMS"), or null. */
    public String otpFor(String mobileNo) {
        return shop.otpFor(mobileNo);
    }

    /**
     * The stand-in's payment gateway is told this transaction was paid (what PhonePe would know);
     * SuccessPhonePay then credits the top-up, once. True when such a top-up is pending or done.
     */
    public boolean markPaid(String merchantTransactionId) {
        return shop.markPaid(merchantTransactionId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring("/WebAPI/".length());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> reply;
            int code = 200;
            if (!Shop.CALLS.contains(name)) {
                code = 404;
                reply = Shop.reply(false, "No such call: " + name);
            } else {
                JsonObject request = parse(body);
                try {
                    reply = shop.call(name, request);
                } catch (RuntimeException e) {   // a bug here: still a JSON answer, never a 500
                    e.printStackTrace();
                    reply = Shop.reply(false, "Server error: " + e);
                }
            }
            System.out.println("[shop] " + ex.getRequestMethod() + " " + name + " -> Status " + reply.get("Status"));
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** The body as a JSON object: {} when empty, null when it is not a JSON object. */
    private static JsonObject parse(String body) {
        if (body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Starts on the port given (default 8080), optionally with another data file, and runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer server = start(port, args.length > 1 ? Path.of(args[1]) : DEFAULT_DATA);
        System.out.println("Shop stand-in listening at " + server.url());
    }
}
