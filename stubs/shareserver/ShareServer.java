// Stand-in for the share server, which does not exist here: a small HTTP server that takes the
// share data posted to /share, stores it under a new id in a folder, and answers
// {"code":0,"tip":"<id>"}, or {"code":1,"tip":"..."} for a body that is not a JSON object.
// Start it with: java stubs/shareserver/ShareServer.java [port] [folder]
package shareserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public class ShareServer {

    private final HttpServer server;
    private final Path folder;

    public ShareServer(int port, Path folder) throws IOException {
        this.folder = Files.createDirectories(folder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/share", this::share);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void share(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || !body.startsWith("{") || !body.endsWith("}")) {
            answer = "{\"code\":1,\"tip\":\"unreadable share data\"}";
        } else {
            String id = UUID.randomUUID().toString().replace("-", "");
            Files.write(folder.resolve(id + ".json"), body.getBytes(StandardCharsets.UTF_8));
            answer = "{\"code\":0,\"tip\":\"" + id + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "target/share-data");
        new ShareServer(port, folder).start();
        System.out.println("Share server on http://127.0.0.1:" + port + "/share, data in " + folder.toAbsolutePath());
    }
}
