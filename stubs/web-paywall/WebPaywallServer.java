/*
 * Stand-in for the server of the web paywall pages (can't be had here): serves the files of its folder
 * on this machine, index.html for "/"; a name that is no file there gets a 404.
 *
 * Run: java WebPaywallServer.java [port]   (port 0 picks a free one)
 * It prints "listening on http://localhost:<port>/" when ready.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class WebPaywallServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", WebPaywallServer::handle);
        http.start();
        System.out.println("listening on http://localhost:" + http.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceFirst("^/", "");
        Path folder = Path.of("").toAbsolutePath();
        Path file = folder.resolve(name.isEmpty() ? "index.html" : name).normalize();
        boolean found = file.startsWith(folder) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes();
        String type = !found ? "text/plain" : file.toString().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (found ? 200 : 404));
    }
}
