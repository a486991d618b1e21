/*
 * Stand-in for the servers the app reads and that can't be had here: the channel's feed host
 * tvchannel-apps.example (http, port 80) and the YouTube Data API's playlistItems at
 * www.googleapis.com (https, port 443), both on 127.0.0.1; stubs/hosts points the names here.
 * Every feed comes from a data file in stubs/data, one item a line.
 * Run: java stubs/server/stubs/FeedServer.java (after a build, which makes its TLS key).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FeedServer {

    /** The items of a page of news and videos: the app's numofitem. */
    static final int PAGE_SIZE = 5;
    static final Path DATA = Paths.get("stubs/data");

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Feed stand-in on 127.0.0.1:80 and :443");
    }

    /** Starts both servers once a JVM. */
    public static synchronized void start() throws Exception {
        if (Boolean.getBoolean("feedserver.started")) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", FeedServer::feed);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/youtube/v3/playlistItems", FeedServer::playlist);
        http.start();
        https.start();
        System.setProperty("feedserver.started", "true");
    }

    static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-key.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * /json/NAME.php serves stubs/data/NAME.txt as {"CyridexProject":[items]}, or NAME.json as it
     * is; with ?page=N only page N, each item with the total count in "num". /images/NAME serves
     * stubs/data/NAME.
     */
    static void feed(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange);
        if (path.startsWith("/images/")) {
            Path image = DATA.resolve(path.substring("/images/".length()));
            send(exchange, Files.isRegularFile(image) ? 200 : 404, Files.isRegularFile(image) ? Files.readAllBytes(image) : new byte[0]);
            return;
        }
        String name = path.replaceFirst("^/json/(\\w+)\\.php$", "$1");
        Path json = DATA.resolve(name + ".json");
        Path lines = DATA.resolve(name + ".txt");
        if (Files.isRegularFile(json)) {
            send(exchange, 200, Files.readAllBytes(json));
        } else if (!Files.isRegularFile(lines)) {
            send(exchange, 404, new byte[0]);
        } else if (query.containsKey("page")) {
            List<String> items = Files.readAllLines(lines, StandardCharsets.UTF_8);
            int from = Math.min(items.size(), (Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE);
            StringBuilder page = new StringBuilder();
            for (String item : items.subList(from, Math.min(items.size(), from + PAGE_SIZE))) {
                page.append(page.length() == 0 ? "" : ",").append("{\"num\":\"").append(items.size()).append("\",")
                        .append(item.substring(1));
            }
            send(exchange, 200, ("{\"CyridexProject\":[" + page + "]}").getBytes(StandardCharsets.UTF_8));
        } else {
            String all = String.join(",", Files.readAllLines(lines, StandardCharsets.UTF_8));
            send(exchange, 200, ("{\"CyridexProject\":[" + all + "]}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Answers playlistId, maxResults and pageToken (the index of the page's first item) from
     * stubs/data/playlist-ID.txt, with nextPageToken while more remain.
     */
    static void playlist(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        Path file = DATA.resolve("playlist-" + query.getOrDefault("playlistId", "").replaceAll("\\W", "") + ".txt");
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "{\"error\":{\"code\":404}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> items = Files.readAllLines(file, StandardCharsets.UTF_8);
        String token = query.getOrDefault("pageToken", "");
        int from = Math.min(items.size(), token.isEmpty() ? 0 : Integer.parseInt(token));
        int to = Math.min(items.size(), from + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        String next = to < items.size() ? "\"nextPageToken\":\"" + to + "\"," : "";
        String body = "{" + next + "\"items\":[" + String.join(",", items.subList(from, to)) + "]}";
        send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
