package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's REST server, which can't be had: a small HTTP server on a free loopback
 * port that does the shop's work in memory, seeded from shop-seed.json beside this file. The app
 * reaches it through its base-URL setting. Each area's calls are registered by its *Handlers class.
 */
public class ShopServer {

    static final Gson GSON = new GsonBuilder().create();

    private final HttpServer http;
    private final ShopState state = new ShopState();
    private final List<Route> routes = new ArrayList<>();

    interface Handler {
        /**
         * Returns the reply body: a JsonElement, any object Gson can write, null for "{}", or a
         * byte[] sent as a PNG image.
         */
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        StartHandlers.register(this);
        LoginHandlers.register(this);
        RegionHandlers.register(this);
        CatalogHandlers.register(this);
        ItemHandlers.register(this);
        CheckoutHandlers.register(this);
        OrderHandlers.register(this);
        AccountHandlers.register(this);
        GiftHandlers.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        server.http.start();
        return server;
    }

    /** The base URL to give the app, ending with "/". */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public ShopState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a method and a path pattern (a regex over the path, groups passed on). */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        byte[] image = null;
        Call call = null;
        try {
            call = new Call(exchange, state);
            Route route = null;
            Matcher matcher = null;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    route = r;
                    matcher = m;
                    break;
                }
            }
            if (route == null) {
                throw new ShopError(404, "toast", "Not found: " + exchange.getRequestMethod() + " " + path);
            }
            call.groups = matcher;
            Object result;
            synchronized (state) {
                result = route.handler.handle(call);
            }
            image = result instanceof byte[] ? (byte[]) result : null;
            body = result == null ? "{}" : result instanceof JsonElement ? result.toString() : GSON.toJson(result);
        } catch (ShopError e) {
            status = e.status;
            body = e.body();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new ShopError(500, "toast", String.valueOf(e)).body();
        }
        if (call != null) {
            for (String cookie : call.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
        }
        byte[] bytes = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
