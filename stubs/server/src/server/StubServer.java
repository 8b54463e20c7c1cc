// Stand-in for the app's servers (the school's API, the attendance API, the resource server and the chat app
// server): one small HTTP server that answers every path the app calls from data held in memory, seeded from
// the JSON files in stubs/server/data. Start it alone with: java server.StubServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** One server endpoint: takes the request, answers a JSON value. */
    public interface Route {
        Object handle(Request request) throws IOException;
    }

    /** A part of the servers' API: registers its routes. */
    public interface Module {
        void register(StubServer server);
    }

    private static final List<Module> MODULES = Arrays.asList(new AccountApi(), new NewsApi(), new PublishApi(),
            new NoticeApi(), new AttendanceApi(), new AlbumApi(), new FoodApi(), new ExhortApi(), new VoteApi(),
            new LiveApi(), new CircleApi(), new ResourceApi(), new ChatApi());

    public final Data data;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        data = new Data(Path.of(System.getProperty("stub.data", "stubs/server/data")));
        for (Module module : MODULES) {
            module.register(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The address to hand the app (the value of its server.url setting). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a route under its path, without the host's leading slash (e.g. "apiTeacher/login2/doLogin"). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+", "/");
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange, path);
            Route route = routes.get(path);
            if (path.startsWith("uploads/") || path.startsWith("media/")) {
                body = data.upload(path);
                type = "application/octet-stream";
                if (body == null) {
                    status = 404;
                    body = new byte[0];
                }
            } else if (route == null) {
                status = 404;
                body = ("{\"code\":404,\"msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                synchronized (data) {
                    reply = route.handle(request);
                }
                body = (reply instanceof JsonElement ? reply.toString() : new Gson().toJson(reply))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // One request per connection: no client keeps a connection the server may already have dropped.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }
}
