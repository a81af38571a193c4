/*
 * Stand-in for the app's own server (appserver.example and www.appserver.example), which can't be
 * had here. It serves HTTPS on port 443 of this machine, which stubs/hosts points those names at,
 * with the key that the build makes with keytool (target/appserver.p12, also the trust store of the
 * JVM that runs the app). It takes each POST, appends its JSON to a log that a run can read, and
 * answers with the number of posts it holds for that path. A GET of /apps/privacy_policy.html, the
 * address of the app's privacy policy screen, answers a plain policy page; other GETs answer 404.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {
    /** One line a post: the path, a tab, the JSON body. */
    public static final File LOG = new File(System.getProperty("appserver.log", "target/appserver-posts.log"));
    private static HttpsServer server;

    /**
     * Starts the server once in this JVM. Robolectric may load this class again in another class
     * loader: the port is then taken, and the server already running keeps the log.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        Files.deleteIfExists(LOG.toPath());
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", AppServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "appserver");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int status;
        String type = "application/json; charset=utf-8";
        if (exchange.getRequestMethod().equals("GET") && path.equals("/apps/privacy_policy.html")) {
            status = 200;
            type = "text/html; charset=utf-8";
            reply = ("<html><head><title>Privacy Policy</title></head><body><h2>Privacy Policy</h2>"
                    + "<p>The app keeps its favourites, settings and notifications on the device. Feedback you send, the"
                    + " install referrer and the push token are posted to the app's server with the device's Android ID,"
                    + " to answer feedback and send notifications. Ads are served by the ad network.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        } else if (exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int stored;
            synchronized (AppServer.class) {
                Files.write(LOG.toPath(), (path + "\t" + body.replace("\n", " ") + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                stored = posts(path).size();
            }
            status = 200;
            reply = ("{\"status\":\"ok\",\"stored\":" + stored + "}").getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            reply = "{\"status\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The JSON bodies posted to the path, oldest first. */
    public static List<String> posts(String path) throws IOException {
        List<String> bodies = new ArrayList<>();
        if (LOG.exists()) {
            for (String line : Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith(path + "\t")) {
                    bodies.add(line.substring(path.length() + 1));
                }
            }
        }
        return bodies;
    }
}
