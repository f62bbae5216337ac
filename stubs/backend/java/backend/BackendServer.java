/*
 * Stand-in for the app's backend server (not part of the app). The company's servers at the *.example
 * hosts the code names are not to be had here, so this small server answers their /api2/ endpoints
 * (shared/BACKEND.md) from an in-memory store seeded by stubs/backend/seed.json. It listens on
 * 127.0.0.1, http on port 80 and https on port 443 (self-signed certificate from
 * stubs/backend/backend.p12); the JVM reaches it through -Djdk.net.hosts.file=stubs/backend/hosts and
 * trusts it through -Djavax.net.ssl.trustStore=stubs/backend/backend.p12 (README).
 * It routes on the path whatever the host, and serves placeholder PNGs under /img/, uploads under /upload/ and a
 * placeholder package at the app version's url.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    static final String KEYSTORE = "backend.p12";
    static final String KEYSTORE_PASSWORD = "changeit";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService executor;
    private static Store store;

    private BackendServer() {
    }

    /** Binds http on 127.0.0.1:80 and https on 127.0.0.1:443; a second call does nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        File dir = folder();
        store = new Store(new File(dir, "seed.json"));
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new Handler();
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        plain.createContext("/", handler);
        plain.setExecutor(executor);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, KEYSTORE))));
        secure.createContext("/", handler);
        secure.setExecutor(executor);
        try {
            plain.start();
            secure.start();
        } catch (RuntimeException e) {
            plain.stop(0);
            secure.stop(0);
            executor.shutdownNow();
            throw e;
        }
        http = plain;
        https = secure;
    }

    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
        http = null;
        https = null;
        store = null;
    }

    /** Puts the store back to the seed data. */
    public static synchronized void reset() throws IOException {
        store = new Store(new File(folder(), "seed.json"));
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in: http://127.0.0.1:80 and https://127.0.0.1:443 (Ctrl-C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                BackendServer.stop();
            }
        });
        Thread.currentThread().join();
    }

    /** stubs/backend, from the working directory (the project root) or from where the classes were built. */
    static File folder() {
        File dir = new File("stubs/backend");
        if (new File(dir, "seed.json").isFile()) {
            return dir;
        }
        try {
            File f = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) {
                File candidate = new File(f, "stubs/backend");
                if (new File(candidate, "seed.json").isFile()) {
                    return candidate;
                }
            }
        } catch (Exception ignored) {
            // falls through to the working directory's path
        }
        return dir;
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric, Conscrypt comes before SunEC and can't describe the binary curves that the
        // JDK's TLS tables list; those tables are built once per JVM, so build them here with SunEC.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        int at = java.util.Arrays.asList(java.security.Security.getProviders()).indexOf(conscrypt) + 1;
        java.security.Security.removeProvider("Conscrypt");
        try {
            context.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, at);
            }
        }
        return context;
    }

    /**
     * One request: routes /api2/ paths to the Api, /img/ to placeholder PNGs, /upload/ to stored uploads, the
     * version's url to a placeholder package.
     */
    static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
                if (path.startsWith("/img/")) {
                    send(exchange, 200, "image/png", png(path));
                } else if (path.startsWith("/upload/")) {
                    Store.Upload upload = currentStore().upload(path.substring("/upload/".length()));
                    if (upload == null) {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, upload.contentType, upload.data);
                    }
                } else if (path.equals(URI.create(Store.str(currentStore().object("version"), "url")).getPath())) {
                    send(exchange, 200, "application/vnd.android.package-archive", placeholderPackage(path));
                } else if (path.startsWith("/api2/")) {
                    Req req = parse(exchange, path.substring("/api2/".length()));
                    JsonObject reply = Api.handle(currentStore(), req);
                    if (reply == null) {
                        send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "application/json; charset=utf-8",
                                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }
    }

    private static synchronized Store currentStore() {
        return store;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query string and the body (url-encoded form or multipart) as one request. */
    static Req parse(HttpExchange exchange, String endpoint) throws IOException {
        Map<String, List<String>> form = new LinkedHashMap<String, List<String>>();
        List<Req.Part> files = new ArrayList<Req.Part>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            decodeForm(query, form);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, boundary(type), form, files);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), form);
        }
        return new Req(endpoint, form, files);
    }

    static void decodeForm(String text, Map<String, List<String>> form) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(form, key, value);
        }
    }

    private static void add(Map<String, List<String>> form, String key, String value) {
        List<String> values = form.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            form.put(key, values);
        }
        values.add(value);
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** Splits a multipart body on its boundary; parts with a filename are files, the others form fields. */
    static void parseMultipart(byte[] body, String boundary, Map<String, List<String>> form, List<Req.Part> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring("content-type:".length()).trim();
                    }
                }
                files.add(new Req.Part(name, filename, contentType, data));
            } else if (name != null) {
                add(form, name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(param + "=")) {
                    String v = piece.substring(param.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A placeholder for a package to download, no real package: a zip whose one entry says what it is. */
    static byte[] placeholderPackage(String path) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.setLevel(Deflater.NO_COMPRESSION);
        zip.putNextEntry(new ZipEntry("placeholder.txt"));
        byte[] line = ("Placeholder package of the backend stand-in, served at " + path + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 64; i++) {
            zip.write(line);
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** A 16x16 PNG of one solid colour taken from the path, so that each image URL shows its own colour. */
    static byte[] png(String path) throws IOException {
        int rgb = (path.hashCode() & 0x7f7f7f) + 0x404040;
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}; // 8-bit RGB
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
