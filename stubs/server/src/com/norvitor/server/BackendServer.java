// Stand-in for the app's real backend: a small in-memory HTTP server on 127.0.0.1 seeded from seed.json.
package com.norvitor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers every POST with HTTP 200 and the envelope {code, msg, data} that the presenters read.
 * Paths are matched after collapsing repeated slashes and ignoring case. Tests use {@link #start()},
 * {@link #reset()}, {@link #lastSmsCode(String)}, {@link #ship(String)}, {@link #drop(String)},
 * {@link #passTime(long)} and {@link #down(boolean)}.
 */
public class BackendServer {

    /** One endpoint: reads the request and the state, answers a whole reply object. */
    public interface Handler {
        JsonObject handle(Req q);
    }

    /** A business error; the dispatcher turns it into {code, msg}. */
    public static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static int port;
    /** Each request and reply is logged when the server runs on its own. */
    private static boolean verbose;
    /** While set, every request is answered with HTTP 503, as when the backend is unreachable. */
    private static volatile boolean down;

    static {
        AuthApi.routes();
        ShopApi.routes();
        OrderApi.routes();
        UserApi.routes();
        CommunityApi.routes();
    }

    static void route(String path, Handler h) {
        if (ROUTES.put(path.toLowerCase(), h) != null) {
            throw new IllegalStateException("duplicate route " + path);
        }
    }

    /** Starts the server on port 8089, or on args[0], and blocks. */
    public static void main(String[] args) throws Exception {
        verbose = true;
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[server] listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Starts one in-process instance on a free port, or returns the running one's port. */
    public static int start() {
        return start(0);
    }

    /** Starts on the given port (0 = a free one), sets "norvitor.server" and returns the port. */
    public static synchronized int start(int wanted) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", BackendServer::exchange);
            server.start();
            port = server.getAddress().getPort();
            Store.reset();
        }
        System.setProperty("norvitor.server", "http://127.0.0.1:" + port);
        return port;
    }

    /** Stops the running instance, if any. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The port of the running instance, or 0. */
    public static int port() {
        return server == null ? 0 : port;
    }

    /** Puts the whole state back to seed.json. */
    public static void reset() {
        down = false;
        synchronized (Store.LOCK) {
            Store.reset();
        }
    }

    /** The last SMS code sent to this phone (kept after it is used), or null. */
    public static String lastSmsCode(String phone) {
        synchronized (Store.LOCK) {
            return Store.smsSent.get(phone);
        }
    }

    /** Ships a paid order (by id or order number): state 2 becomes 3. False when it cannot. */
    public static boolean ship(String order) {
        synchronized (Store.LOCK) {
            return OrderApi.ship(order);
        }
    }

    /** Removes a table, or else an entry of "config" (such as "banner"), from the state. */
    public static void drop(String name) {
        synchronized (Store.LOCK) {
            if (Store.db.remove(name) == null) {
                Store.config().remove(name);
            }
        }
    }

    /** Moves the server's clock on by this many seconds (until the next reset), for its time limits. */
    public static void passTime(long seconds) {
        synchronized (Store.LOCK) {
            Store.later += seconds;
        }
    }

    /** Takes the backend down (every request fails with HTTP 503) or brings it back, until the next reset. */
    public static void down(boolean on) {
        down = on;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        // "//api/x" would parse as a URI with authority "api", so the path is cut from the raw target.
        String path = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceFirst("[?#].*", "")
                .replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        try {
            byte[] body = ex.getRequestMethod().equals("GET") ? UserApi.file(path) : null;
            if (body != null) {
                ex.getResponseHeaders().set("Content-Type", body.length > 0 && body[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                send(ex, body);
                return;
            }
            Req q = new Req(ex);
            JsonObject reply;
            synchronized (Store.LOCK) {
                if (down) {
                    ex.sendResponseHeaders(503, -1);
                    return;
                }
                Handler h = ROUTES.get(path.toLowerCase());
                try {
                    OrderApi.tick();
                    reply = h == null ? fail("404", "接口不存在: " + path) : h.handle(q);
                } catch (Fail f) {
                    reply = fail(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail("500", "服务器错误: " + e);
                }
            }
            String text = Store.GSON.toJson(reply);
            if (verbose) {
                System.out.println("[server] " + path + " " + q.params + " -> " + text);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, text.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** {code:"1", msg, data}; data is left out when null. */
    static JsonObject ok(String msg, Object data) {
        JsonObject o = Store.o("code", "1", "msg", msg);
        if (data != null) {
            o.add("data", Store.el(data));
        }
        return o;
    }

    static JsonObject fail(String code, String msg) {
        return Store.o("code", code, "msg", msg);
    }

    /** A business error with code "0". */
    static Fail err(String msg) {
        return new Fail("0", msg);
    }
}
