package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (the real one can't be had). A small HTTP server on
 * 127.0.0.1 that answers the app's /api calls in the server's envelope, computing
 * every answer from its State (seed.json plus what calls change), and serves placeholder images,
 * the stub-only routes under /stub/ and, as the stand-in for the release download host (reached
 * through the jk724.download.host setting), the app's release files under /APP/.
 *
 * <pre>
 * StubServer server = StubServer.start(0);   // a free loopback port
 * server.url();                              // "http://127.0.0.1:PORT"
 * server.state ...                           // read or change what the server knows
 * server.stop();
 * </pre>
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final State state;
    private final Routes routes = new Routes();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        HomeRoutes.register(routes, state);
        OrderRoutes.register(routes, state);
        ProductRoutes.register(routes, state);
        HealthRoutes.register(routes, state);
        LoginRoutes.register(routes, state);
        CatalogRoutes.register(routes, state);
        UserRoutes.register(routes, state);
        AddressRoutes.register(routes, state);
        CouponRoutes.register(routes, state);
        StubRoutes.register(routes, state);
        WebRoutes.register(routes, state); // last: its page catch-alls yield to other routes
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server with a fresh seed state on the port; 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(State.load(), port);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server on the port given as the first argument (default 8724) and prints its URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8724;
        StubServer server = start(port);
        System.out.println(server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            Object answer;
            int status = 200;
            try {
                synchronized (state) {
                    State.User user = state.userByToken(ex.getRequestHeaders().getFirst("Authorization"));
                    Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                            ex.getRequestHeaders(), body, url, user);
                    // The token is checked before the route, as the real server's authorisation
                    // runs before its routing.
                    if (Routes.isProtected(path)) {
                        req.requireUser();
                    }
                    Handler handler = routes.find(req);
                    if (handler == null) {
                        throw ApiError.notFound("未找到请求的地址: " + ex.getRequestMethod() + " " + path);
                    }
                    answer = handler.handle(req);
                }
                if (!(answer instanceof Raw)) {
                    answer = envelope(true, answer, null, false);
                }
            } catch (ApiError e) {
                status = e.status;
                answer = envelope(false, null, e.getMessage(), e.status == 401);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = envelope(false, null, "服务器内部错误: " + e, false);
            }
            Raw raw = answer instanceof Raw ? (Raw) answer
                    : new Raw(status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.contentType);
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            if (raw.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(raw.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The server's envelope: {"success","result","error","unAuthorizedRequest"}. */
    private static Map<String, Object> envelope(boolean success, Object result, String message, boolean unauthorized) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("success", success);
        map.put("result", result);
        if (message == null) {
            map.put("error", null);
        } else {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", 0);
            error.put("message", message);
            error.put("details", null);
            map.put("error", error);
        }
        map.put("unAuthorizedRequest", unauthorized);
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
