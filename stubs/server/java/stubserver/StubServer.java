/*
 * Stand-in for the theme server (themecdn / api / stats hosts of the app), not the real server: a
 * local HTTP server the app reaches through the JVM's http.proxyHost / http.proxyPort. It answers
 * the settings, hyperpush and keyboard-list calls from the files of its data folder, serves the
 * images under data/images, and records every request it gets. HTTPS requests (the stats host)
 * come through https.proxyHost / https.proxyPort to tunnelPort(), which passes them to the same
 * answers over TLS with the certificate in stats.p12 (CN and name stats.example, password
 * "stubserver"); the JVM has to trust that file. The stats host is answered over HTTPS only.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private final File dataDir;
    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ServerSocket tunnel;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts serving at once on 127.0.0.1; port 0 picks a free one.
     */
    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        };
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();

        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dataDir.getParentFile(), "stats.p12"))));
        httpsServer.createContext("/", handler);
        httpsServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptTunnels();
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    private static SSLContext sslContext(File keyStoreFile) throws IOException {
        try {
            char[] password = "stubserver".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Answers each proxy CONNECT with 200 and then pipes the connection to the HTTPS server, so
     * the client's TLS session ends there whatever host it named.
     */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                final Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                // the CONNECT request ends with an empty line
                for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) != -1; ) last = (last << 8) | c;
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
                final Socket target = new Socket("127.0.0.1", httpsServer.getAddress().getPort());
                pipe(in, target);
                pipe(target.getInputStream(), client);
            } catch (IOException e) {
                // a dropped connection or the tunnel closed by stop()
            }
        }
    }

    private static void pipe(final InputStream from, final Socket to) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[8192];
                try {
                    OutputStream out = to.getOutputStream();
                    for (int n; (n = from.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    to.shutdownOutput();
                } catch (IOException e) {
                    // the other side went away
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public StubServer(File dataDir) throws IOException {
        this(dataDir, 0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() throws IOException {
        server.stop(0);
        httpsServer.stop(0);
        tunnel.close();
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
        if ("stats.example".equals(exchange.getRequestHeaders().getFirst("Host")) && !(exchange instanceof HttpsExchange)) {
            // the stats host is served over HTTPS only
            send(exchange, 403, "text/plain", "https only".getBytes("UTF-8"));
            return;
        }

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
        System.out.println("Stub theme server on 127.0.0.1:" + stubServer.port() + ", HTTPS tunnel on " + stubServer.tunnelPort());
    }
}
