// Stand-in for the company's backend gateway and file server, for local runs and tests.
// It keeps all state in memory, seeded from stubs/backend/seed.json (system property
// backend.seed), and listens on 127.0.0.1 only.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stub.backend.Model.Driver;
import stub.backend.Model.StoredFile;

/**
 * Serves the app's gateway calls ({@code POST /edi/<system>/in?api=<service.method>}), file
 * upload ({@code POST /files/upload/addFiles/}) and download ({@code GET /files/download/<id>}).
 * Each call runs alone against the in-memory {@link Store}.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private static final Pattern GATEWAY = Pattern.compile("/edi/([A-Za-z]+)/in/?");
    private static final Map<String, String> API_PREFIX =
            Map.of("capacitycenter", "capacitycenter.", "files", "files.", "jingtian", "jt.");
    private static final String DOWNLOAD = "/files/download/";
    /** Results leave out null fields; the envelope keeps "result": null. */
    private static final Gson RESULTS = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Map<String, Call.Handler> ROUTES = new HashMap<>();

    static {
        AccountApi.register(ROUTES);
        OrderApi.register(ROUTES);
    }

    private final Path seed;
    private final HttpServer http;
    private final ExecutorService pool;
    private Store store;

    private BackendServer(int port) throws IOException {
        seed = Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        store = Store.load(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state from the seed. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    /** Stops at once, dropping calls in progress; the port is free again afterwards. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Throws away all state (tokens, codes, uploads, order progress) and reloads the seed. */
    public synchronized void reset() {
        store = Store.load(seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Test hook: the track points uploaded for an order (time, longitude, latitude, bearing, speed), oldest first. */
    public synchronized List<Map<String, Object>> trace(String orderId) {
        return new ArrayList<>(store.order(orderId).trace);
    }

    /** Test hook: the steps done on a waybill of an order, each as the app sent it (operationType, location or remark...). */
    public synchronized List<Map<String, Object>> events(String orderId, String waybillId) {
        return store.order(orderId).waybills.stream().filter(w -> w.waybillId.equals(waybillId))
                .flatMap(w -> w.events.stream()).toList();
    }

    /** Test hook: the last SMS code issued to phone (login or bank card), or null. */
    public synchronized String smsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Test hook: a valid user token for a seeded phone, logging it in when it has none. */
    public synchronized String tokenOf(String phone) {
        Driver driver = store.drivers.get(phone);
        if (driver == null) {
            throw new IllegalArgumentException("unknown phone " + phone);
        }
        String token = store.lastToken(phone);
        return token != null ? token : store.issueToken(driver);
    }

    /** Test hook: the push registration id ("clientid") the phone's last login sent, or null. */
    public synchronized String clientIdOf(String phone) {
        return store.drivers.get(phone).clientId;
    }

    /** Test hook: the barcode counts uploaded for a waybill of an order. */
    public synchronized Map<String, Integer> barcodesOf(String orderId, String waybillId) {
        return store.order(orderId).waybills.stream().filter(w -> w.waybillId.equals(waybillId))
                .findFirst().orElseThrow().barcodes;
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.out.println("[backend] stand-in backend running, seed " + server.seed.toAbsolutePath());
        System.out.println("  baseApiUrl  = " + base);
        System.out.println("  baseFileUrl = " + base + "files/");
        System.out.println("  POST /edi/{capacitycenter|files|jingtian}/in[/]?api=<api>, apis:");
        new TreeMap<>(ROUTES).keySet().forEach(api -> System.out.println("    " + api));
        System.out.println("  POST /files/upload/addFiles/   (multipart, Authorization = SSO token)");
        System.out.println("  GET  /files/download/{id}");
        for (Driver driver : server.store.drivers.values()) {
            System.out.println("  driver " + driver.phone + " " + driver.name + " password=" + driver.password
                    + " driverType=" + driver.driverType + " verified=" + (driver.idcard == 1 && driver.driverlicense == 1));
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Matcher gateway = GATEWAY.matcher(path);
            if (gateway.matches()) {
                gateway(ex, gateway.group(1));
            } else if (path.equals("/files/upload/addFiles/") || path.equals("/files/upload/addFiles")) {
                upload(ex);
            } else if (path.startsWith(DOWNLOAD) && path.length() > DOWNLOAD.length()) {
                download(ex, path.substring(DOWNLOAD.length()));
            } else {
                sendText(ex, 404, "not found: " + path);
            }
        } catch (RuntimeException e) {
            System.err.println("[backend] " + ex.getRequestURI() + " failed: " + e);
            e.printStackTrace();
            sendText(ex, 500, "internal error: " + e);
        }
    }

    private void gateway(HttpExchange ex, String system) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            sendText(ex, 405, "POST only");
            return;
        }
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String api = query.getOrDefault("api", "");
        String prefix = API_PREFIX.get(system);
        Call.Handler handler = prefix != null && api.startsWith(prefix) ? ROUTES.get(api) : null;
        if (handler == null) {
            sendEnvelope(ex, 404, 404, "unknown api '" + api + "' on /edi/" + system + "/in", null);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        Object result;
        synchronized (this) {
            try {
                result = handler.handle(new Call(store, Req.parse(body), query, authorization));
            } catch (ApiError e) {
                sendEnvelope(ex, 200, e.code, e.getMessage(), null);
                return;
            }
        }
        sendEnvelope(ex, 200, 0, "success", result);
    }

    private void upload(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            sendText(ex, 405, "POST only");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String host = ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> result;
        synchronized (this) {
            try {
                result = storeUpload(body, ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestHeaders().getFirst("Authorization"), host);
            } catch (ApiError e) {
                sendEnvelope(ex, 200, e.code, e.getMessage(), null);
                return;
            }
        }
        sendEnvelope(ex, 200, 0, "success", result);
    }

    private Map<String, Object> storeUpload(byte[] body, String contentType, String authorization, String host) {
        Map<String, String> fields = new HashMap<>();
        Part file = null;
        for (Part part : Part.parse(body, contentType)) {
            if (part.filename != null) {
                file = part;
            } else {
                fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }
        if (store.driverBySsoToken(authorization) == null && store.driverBySsoToken(fields.get("token")) == null) {
            throw ApiError.tokenInvalid();
        }
        if (file == null || file.data.length == 0) {
            throw ApiError.failed("没有上传文件");
        }
        String name = file.filename.isEmpty() ? fields.getOrDefault("fileName", "file") : file.filename;
        String type = file.contentType != null ? file.contentType : "application/octet-stream";
        StoredFile saved = store.saveFile(name, type, file.data);
        String base = fields.getOrDefault("resourceUrl", "http://" + host + "/files/");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resourcesId", saved.id);
        result.put("resourceUrl", base + "download/" + saved.id);
        return result;
    }

    private void download(HttpExchange ex, String rawId) throws IOException {
        if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            sendText(ex, 405, "GET only");
            return;
        }
        String id = URLDecoder.decode(rawId, StandardCharsets.UTF_8);
        StoredFile file;
        synchronized (this) {
            file = store.files.get(id);
        }
        if (file == null) {
            sendText(ex, 404, "no file " + id);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", file.contentType);
        ex.getResponseHeaders().set("Content-Disposition",
                "inline; filename*=UTF-8''" + URLEncoder.encode(file.name, StandardCharsets.UTF_8));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : file.data.length);
        if (!head) {
            ex.getResponseBody().write(file.data);
        }
    }

    private static void sendEnvelope(HttpExchange ex, int status, int code, String msg, Object result)
            throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("result", result == null ? JsonNull.INSTANCE : RESULTS.toJsonTree(result));
        send(ex, status, "application/json; charset=utf-8", ENVELOPE.toJson(envelope));
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
        private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

        String name;
        String filename;
        String contentType;
        byte[] data;

        static List<Part> parse(byte[] body, String contentType) {
            Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
            if (contentType == null || !contentType.startsWith("multipart/form-data") || !boundary.find()) {
                throw ApiError.failed("需要 multipart/form-data 请求");
            }
            byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            // Prefixing CRLF lets the first delimiter match like all the others.
            byte[] text = new byte[body.length + 2];
            text[0] = '\r';
            text[1] = '\n';
            System.arraycopy(body, 0, text, 2, body.length);
            List<Part> parts = new ArrayList<>();
            int at = indexOf(text, delimiter, 0);
            while (at >= 0 && at + delimiter.length + 2 <= text.length) {
                int start = at + delimiter.length;
                if (text[start] == '-' && text[start + 1] == '-') {
                    return parts;
                }
                int headersEnd = indexOf(text, headEnd, start);
                int next = headersEnd < 0 ? -1 : indexOf(text, delimiter, headersEnd);
                if (next < 0) {
                    break;
                }
                Part part = new Part();
                for (String line : new String(text, start + 2, headersEnd - start - 2, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        Matcher name = NAME.matcher(line);
                        Matcher filename = FILENAME.matcher(line);
                        part.name = name.find() ? name.group(1) : "";
                        part.filename = filename.find() ? filename.group(1) : null;
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring("content-type:".length()).trim();
                    }
                }
                part.data = Arrays.copyOfRange(text, headersEnd + headEnd.length, next);
                parts.add(part);
                at = next;
            }
            throw ApiError.failed("multipart 请求体不完整");
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** Test hook: what the driver with this phone sent to realName (certificationNameDto), or null. */
    public synchronized Map<String, Object> identityOf(String phone) {
        return store.drivers.get(phone).identity;
    }

    /** Test hook: what the driver with this phone sent to realDriver (certificationDriverDto), or null. */
    public synchronized Map<String, Object> vehicleOf(String phone) {
        return store.drivers.get(phone).vehicle;
    }

    /** Test hook: the feedback (content, phone, time) the driver with this phone has sent. */
    public synchronized List<Map<String, Object>> feedbackOf(String phone) {
        return new ArrayList<>(store.drivers.get(phone).feedback);
    }
}
