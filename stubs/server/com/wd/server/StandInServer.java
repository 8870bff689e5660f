package com.wd.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server (the real one can't be had here). Listens on the loopback
 * interface at the port of R.string.address, loads its made-up data from stubs/server/data.json
 * and does each endpoint's work on that data and on what clients send. Every answer is
 * {"resultcode": 0, "resultmsg": "", "data": {...}}; an {@link ApiError} gives a non-zero code and
 * its message. Paths under /images/ are answered with small placeholder PNGs. Runs in-process in
 * the tests and by itself through {@link #main}.
 */
public final class StandInServer {

    public static final int PORT = 8931;

    /** One endpoint: the form fields in, the "data" object out. */
    public interface Endpoint {
        JSONObject handle(Map<String, String> params) throws JSONException, ApiError;
    }

    /** A refused request: resultcode and resultmsg of the answer. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    /** The paths asked for, in order, so tests can see what the app called. */
    public final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    /** The made-up data, changed by the requests that store things. */
    public final JSONObject data;
    /** The last SMS code sent to each phone, as the console shows it. */
    public final Map<String, String> smsInbox = Collections.synchronizedMap(new HashMap<String, String>());
    /** The form fields of the last request to each path, so tests can see what the app sent. */
    public final Map<String, Map<String, String>> lastParams = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    /** The X-Client header of the last request. */
    public volatile String lastClientHeader;

    public StandInServer(int port) throws IOException, JSONException {
        String file = System.getProperty("standin.data", "stubs/server/data.json");
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new SystemEndpoints(this).register();
        new UserEndpoints(this).register();
        new HomeEndpoints(this).register();
        new EventEndpoints(this).register();
        new MovieEndpoints(this).register();
        new CinemaEndpoints(this).register();
        new SpaceEndpoints(this).register();
        new OrderEndpoints(this).register();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Serves every path under prefix with a raw handler (e.g. HTML pages) instead of the JSON endpoints. */
    public void onRaw(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            requestLog.add(path);
            if (path.startsWith("/images/")) {
                send(exchange, "image/png", placeholderPng(path));
                return;
            }
            lastClientHeader = exchange.getRequestHeaders().getFirst("X-Client");
            Endpoint endpoint = endpoints.get(path.startsWith("/Home") ? path.substring(5) : path);
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            lastParams.put(path, params);
            JSONObject answer = new JSONObject();
            try {
                JSONObject result;
                synchronized (this) {
                    result = endpoint.handle(params);
                }
                answer.put("resultcode", 0).put("resultmsg", "").put("data", result);
            } catch (ApiError e) {
                answer.put("resultcode", e.code).put("resultmsg", e.getMessage());
            }
            System.out.println("[server] " + path + " " + params + " -> " + answer.optInt("resultcode"));
            send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    /** A 64x64 PNG of one colour, taken from the image's name, so each image looks different. */
    static byte[] placeholderPng(String name) throws IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        int packedLength = deflater.deflate(packed);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}, 13);
        chunk(png, "IDAT", packed, packedLength);
        chunk(png, "IEND", new byte[0], 0);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body, int length) throws IOException {
        writeInt(png, length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(body, 0, length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body, 0, length);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StandInServer(port).start();
        System.out.println("[server] listening on http://localhost:" + port);
    }
}
