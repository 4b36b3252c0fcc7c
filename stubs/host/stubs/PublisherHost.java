// Stand-in for the publisher's web endpoints (publisher.example, demostudio.example, quotes.example),
// which cannot be reached here. A local HTTP server on the loopback address records the forms posted
// to it and serves the app list JSON (the apps given to addApp) and a PNG icon it draws.
// PublisherHost.start() (tests, runs) installs a URL handler once per JVM that sends http/https URLs
// of those hosts to this server, as "/<host><path>", and refuses any other host.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PublisherHost {
    private static final List<String> HOSTS = Arrays.asList("publisher.example", "demostudio.example", "quotes.example");
    private static final String ICON = "publisher.example/AppsData/icon.png";
    private static PublisherHost instance;

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> forms = new LinkedHashMap<>();
    private final JSONArray apps = new JSONArray();

    /** Starts the server once (per class loader) and routes the publisher's hosts to it. */
    public static synchronized PublisherHost start() throws IOException {
        if (instance == null) instance = new PublisherHost();
        // Read on every connection, so the handler installed first reaches the latest server.
        System.setProperty("stubs.publisher.port", String.valueOf(instance.server.getAddress().getPort()));
        install();
        return instance;
    }

    private PublisherHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Adds an app to the served list; its icon is the PNG this server makes. */
    public synchronized void addApp(String appUrl, String appName, String title, String des) {
        apps.put(new JSONObject(Map.of("AppUrl", appUrl, "AppName", appName, "Title", title, "Des", des, "IconUrl", "https://" + ICON)));
    }

    /** The forms posted so far to "host/path", e.g. "publisher.example/view.php", oldest first. */
    public synchronized List<Map<String, String>> forms(String hostAndPath) {
        return new ArrayList<>(forms.getOrDefault(hostAndPath, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        byte[] body = null;
        String type = "text/plain";
        if (exchange.getRequestMethod().equals("POST")) {
            Map<String, String> form = new LinkedHashMap<>();
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : sent.split("&")) {
                if (pair.isEmpty()) continue;
                String[] nv = pair.split("=", 2);
                form.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8), nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
            }
            synchronized (this) { forms.computeIfAbsent(key, k -> new ArrayList<>()).add(form); }
            body = new byte[0];
        } else if (key.equals("publisher.example/AppsData/AppsList/appnew.json")) {
            synchronized (this) { body = ("{\"Apps\":" + apps + "}").getBytes(StandardCharsets.UTF_8); }
            type = "application/json";
        } else if (key.equals(ICON)) {
            BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) icon.setRGB(x, y, 0xFF000000 | (x * 5 << 16) | (y * 5 << 8) | 0xC0);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            body = png.toByteArray();
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) { if (body != null) out.write(body); }
    }

    private static void install() throws IOException {
        if (System.getProperty("stubs.publisher.installed") != null) return;
        // Made before the factory is set, this URL keeps the JDK's own http handler, which the
        // routed URLs below inherit.
        URL local = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), 1, "/");
        URLStreamHandler handler = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                if (!HOSTS.contains(u.getHost())) throw new ConnectException("Refused by the publisher stand-in: " + u);
                URL base = new URL(local, "http://" + local.getHost() + ":" + System.getProperty("stubs.publisher.port") + "/");
                return new URL(base, "/" + u.getHost() + u.getFile()).openConnection();
            }
        };
        URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") || protocol.equals("https") ? handler : null);
        System.setProperty("stubs.publisher.installed", "true");
    }
}
