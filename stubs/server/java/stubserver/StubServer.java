/*
 * Stand-in for the theme server (themecdn / api / stats hosts of the app), not the real server: a
 * local HTTP server the app reaches through the JVM's http.proxyHost / http.proxyPort. It answers
 * the settings, hyperpush and keyboard-list calls from the files of its data folder, serves the
 * images under data/images, and records every request it gets.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {

    private final File dataDir;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts serving at once on 127.0.0.1; port 0 picks a free one.
     */
    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public StubServer(File dataDir) throws IOException {
        this(dataDir, 0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Every request so far as "PATH?QUERY" (just PATH without a query), in arrival order.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);

        switch (path) {
            case "/api/theme/settings":
                send(exchange, 200, "application/json", new File(dataDir, "settings.json"));
                return;
            case "/api/theme/hyperpush":
                send(exchange, 200, "application/json", new File(dataDir, "hyperpush.json"));
                return;
            case "/beta-api/multikeyboards.json":
                send(exchange, 200, "application/json", new File(dataDir, "multikeyboards.json"));
                return;
            case "/download":
            case "/uninstall":
            case "/referrer":
            case "/experiments/event":
                send(exchange, 200, "application/json", "{}".getBytes("UTF-8"));
                return;
        }

        File file = new File(dataDir, path);
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
            send(exchange, 200, contentType(file.getName()), file);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, File file) throws IOException {
        send(exchange, code, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: each request goes through the proxy settings of its moment,
        // so a run that goes offline is not served through an old connection.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Runs on the port of args[0] (default 8089) over the data folder beside java/ until killed.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer stubServer = new StubServer(new File("stubs/server/data"), port);
        System.out.println("Stub theme server on 127.0.0.1:" + stubServer.port());
    }
}
