package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * STAND-IN, not the real service: a small local replacement for the shop platform's HTTP API, so
 * that the app's server jobs run on this machine. It serves app info (each shop's settings),
 * /list/API/powerapp_join.html (GET_USER_NAME, SET_PUSH_AGREE), the push token and ad push count
 * endpoints, and the board (/app.upload.html) and baro talk (/baro/upload.html) uploads, whose
 * files it serves back under /files/. Shops' settings, members, files and the crypto key are given
 * to it by whoever starts it; what it is sent is kept in memory. Listens on two free ports of
 * 127.0.0.1, one for HTTP and one for HTTPS with a self-signed certificate (see sslContext).
 */
public class PlatformServer {

    /** One request as it arrived: its method, form fields (query, body or multipart) and cookie. */
    public static class Request {
        public String method;
        public Map<String, String> form = new HashMap<>();
        public String cookie;
    }

    private static SSLContext sslContext;
    private final HttpServer server;
    private final HttpsServer secureServer;
    private final String cryptoKey;
    private final Map<String, Map<String, String>> shops = new ConcurrentHashMap<>();
    private final Map<String, String> members = new ConcurrentHashMap<>();
    private final Map<String, String> pushAgreements = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<Request>> received = new ConcurrentHashMap<>();

    public PlatformServer(String cryptoKey) throws Exception {
        this.cryptoKey = cryptoKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        secureServer.createContext("/", this::handle);
        secureServer.start();
    }

    /**
     * The TLS context of the HTTPS side: a certificate for 127.0.0.1 made once with the JDK's
     * keytool, which the context both presents and trusts. Clients that use it trust the stand-in.
     */
    public static synchronized SSLContext sslContext() throws Exception {
        if (sslContext == null) {
            File store = File.createTempFile("platform", ".p12");
            store.delete();
            store.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keystore", store.getPath(), "-storepass", "platform", "-alias", "platform",
                    "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "platform".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "platform".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        return sslContext;
    }

    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The host and port of the HTTPS side, which serves the same paths. */
    public String secureHost() {
        return "127.0.0.1:" + secureServer.getAddress().getPort();
    }

    public String url(String path) {
        return "http://" + host() + path;
    }

    public void stop() {
        server.stop(0);
        secureServer.stop(0);
    }

    public void putSettings(String shopId, Map<String, String> settings) {
        shops.put(shopId, settings);
    }

    public void addMember(String userId, String name) {
        members.put(userId, name);
    }

    public String pushAgreement(String userId) {
        return pushAgreements.get(userId);
    }

    public void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public List<Request> received(String path) {
        return received.getOrDefault(path, new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        byte[] bytes = null;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Request request = read(exchange);
            received.computeIfAbsent(path, k -> new ArrayList<>()).add(request);
            Map<String, String> form = request.form;
            switch (path) {
                case "/appinfo/list.html":
                    Map<String, String> settings = shops.get(form.get("shop_id"));
                    status = settings == null ? 404 : 200;
                    reply = settings == null ? "no such shop" : new JSONObject(settings).toString();
                    break;
                case "/list/API/powerapp_join.html":
                    reply = join(form).toString();
                    break;
                case "/api/insert_token_new.html":
                case "/api/ad_push_cnt.html":
                    reply = new JSONObject().put("result", true).put("count", received(path).size()).toString();
                    break;
                case "/app.upload.html":
                case "/baro/upload.html":
                    String name = form.get("file");
                    reply = new JSONObject().put("result", name != null).put("file", name)
                            .put("size", name == null ? 0 : files.get(name).length)
                            .put("url", name == null ? null : url("/files/" + name)).toString();
                    break;
                default:
                    bytes = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
                    status = bytes == null ? 404 : 200;
                    reply = "not found";
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        if (bytes == null) {
            bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject join(Map<String, String> form) throws Exception {
        String userId = new String(Base64.getMimeDecoder().decode(form.get("user_id")), StandardCharsets.UTF_8);
        String name = members.get(userId);
        if (name == null) {
            return new JSONObject().put("result", false).put("msg", "unknown member");
        }
        if ("GET_USER_NAME".equals(form.get("type"))) {
            return new JSONObject().put("result", true)
                    .put("data", new JSONObject().put("name", encrypt(name)));
        }
        if ("SET_PUSH_AGREE".equals(form.get("type"))) {
            pushAgreements.put(userId, form.get("push_agree"));
            return new JSONObject().put("result", true);
        }
        return new JSONObject().put("result", false).put("msg", "unknown type");
    }

    /** AES in CBC mode, key and IV the key string's UTF-8 bytes fitted to 16, in Base64. */
    private String encrypt(String text) throws Exception {
        byte[] key = Arrays.copyOf(cryptoKey.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.cookie = exchange.getRequestHeaders().getFirst("Cookie");
        parseForm(exchange.getRequestURI().getRawQuery(), request.form);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request.form);
        } else {
            parseForm(body, request.form);
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Fields go into the form; a file part is kept under its file name, which the form holds. */
    private void parseMultipart(String body, String boundary, Map<String, String> form) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                form.put(name, fileName);
            } else {
                form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String attribute) {
        Matcher m = Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
