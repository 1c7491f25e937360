/*
 * Stand-in for the parlour's booking server, which can't be had here (StringConstants.mainUrl
 * names it). It serves the app's three GETs under /clients/salon/api/ on 127.0.0.1 at a free port,
 * checks that each form's required fields are there and not empty, records (prints and keeps)
 * each accepted request and answers {"response":"success"}, else {"response":"failure"}. Any other
 * path gets 404.
 */
package booking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookingServer {

    public static final String PATH = "/clients/salon/api/";

    private static final Map<String, List<String>> REQUIRED_FIELDS = Map.of(
            "service_booking.php", List.of("name", "mobile", "service_required", "location", "datetime"),
            "event_booking.php", List.of("name", "mobile", "location", "datetime", "event_type"),
            "contact_form.php", List.of("name", "mobile", "email", "description"));

    /** An accepted request: the form's file name and its decoded query fields. */
    public record Request(String form, Map<String, String> fields) {
    }

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public BookingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that StringConstants.mainUrl is set to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The accepted requests, oldest first. */
    public List<Request> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<String> required = path.startsWith(PATH) ? REQUIRED_FIELDS.get(path.substring(PATH.length())) : null;
        if (required == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
            }
        }
        boolean accepted = required.stream().allMatch(name -> !fields.getOrDefault(name, "").isEmpty());
        if (accepted) {
            Request request = new Request(path.substring(PATH.length()), fields);
            requests.add(request);
            System.out.println("BookingServer accepted " + request);
        }
        byte[] body = ("{\"response\":\"" + (accepted ? "success" : "failure") + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
