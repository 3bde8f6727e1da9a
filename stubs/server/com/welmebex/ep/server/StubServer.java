package com.welmebex.ep.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the partner backend the app talks to (which cannot be had), for tests and local runs:
 * a JDK HttpServer on 127.0.0.1 with a free port and in-memory state (StubStore), serving the
 * ApiService endpoints (StubApi) plain or with the app's hybrid encryption (StubCrypto).
 * Replies: HTTP 200 with {"code":"200","message":"success", fields...} or {"code":err,"message":text};
 * a request whose member key is unknown or whose signature fails gets code EQ0006015.
 * Test-only paths the app never calls: GET /__test/sms?phone=&purpose= (last SMS code sent),
 * POST /__test/reset (fresh state).
 */
public final class StubServer {

    static final String SESSION_COOKIE = "EPSESSION";
    /** The seeded top-level partner (login phone, password, invitation code). */
    public static final String DEMO_PHONE = StubStore.DEMO_PHONE;
    public static final String DEMO_PASSWORD = StubStore.DEMO_PASSWORD;
    public static final String DEMO_INVITE_CODE = StubStore.DEMO_INVITE_CODE;

    private static StubServer shared;

    private final HttpServer http;
    private final ExecutorService executor;
    final StubStore store = new StubStore();
    private final StubApi api = new StubApi(this);

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a new server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    /** The one server tests and the start command share (started on first use); returns its base URL. */
    public static synchronized String startShared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared.url();
    }

    /** The last SMS code the shared server sent to a phone for a purpose (REGISTER, FORGET, TRADE, BINDCARD, PURCHASE). */
    public static synchronized String sharedSms(String phone, String purpose) {
        return shared == null ? null : shared.lastSms(phone, purpose);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String lastSms(String phone, String purpose) {
        synchronized (store) {
            StubStore.Sms sms = store.sms.get(phone + "|" + purpose);
            return sms == null ? null : sms.code;
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    /** Business failure: HTTP 200 with {"code": code, "message": message}. */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        JSONObject body = new JSONObject();
        byte[] file;
        String path;
        HttpExchange exchange;
        StubStore.Member keyMember;
        String session;

        String str(String... names) {
            for (String n : names) {
                String v = body.getString(n);
                if (v != null) {
                    return v.trim();
                }
            }
            return "";
        }

        void setCookie(String value) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + value + "; Path=/");
        }
    }

    interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("__test/")) {
                testHook(ex, path);
                return;
            }
            Handler handler = api.routes.get(path);
            if (handler == null) {
                send(ex, 404, error("404", "no such path: " + path), null);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, error("405", "POST only"), null);
                return;
            }
            Call call = new Call();
            call.path = path;
            call.exchange = ex;
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String encryptKey = ex.getRequestHeaders().getFirst("encryptKey");
            synchronized (store) {
                call.session = sessionMember(ex.getRequestHeaders());
                if (encryptKey != null && !encryptKey.isEmpty()) {
                    try {
                        call.body = JSON.parseObject(StubCrypto.aesDecrypt(new String(raw, StubCrypto.UTF8),
                                StubCrypto.unwrapRequestKey(encryptKey)));
                    } catch (Exception e) {
                        send(ex, 200, error("EQ0006001", "报文解密失败"), null);
                        return;
                    }
                    String hmac = call.body.getString("hmac");
                    call.body.remove("hmac");
                    StubStore.Member m = store.members.get(call.str("memberId"));
                    if (m == null || m.publicKey == null || hmac == null || !StubCrypto.verify(call.body, hmac, m.publicKey)) {
                        send(ex, 200, error("EQ0006015", "证书失效"), null);
                        return;
                    }
                    call.keyMember = m;
                } else if (type.startsWith("multipart/form-data")) {
                    call.file = multipartFile(raw, type);
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    for (String pair : new String(raw, StubCrypto.UTF8).split("&")) {
                        int i = pair.indexOf('=');
                        if (i > 0) {
                            call.body.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                        }
                    }
                } else if (raw.length > 0) {
                    Object parsed = JSON.parse(new String(raw, StubCrypto.UTF8));
                    if (parsed instanceof JSONObject) {
                        call.body = (JSONObject) parsed;
                    }
                }
                JSONObject reply;
                try {
                    reply = handler.handle(call);
                } catch (ApiError e) {
                    send(ex, 200, error(e.code, e.getMessage()), null);
                    return;
                }
                JSONObject envelope = new JSONObject(true);
                envelope.put("code", "200");
                envelope.put("message", "success");
                envelope.putAll(reply);
                send(ex, 200, envelope, call.keyMember == null ? null : call.keyMember.publicKey);
            }
        } catch (Exception e) {
            send(ex, 500, error("500", String.valueOf(e)), null);
        }
    }

    /** The member of the first valid EPSESSION cookie among all Cookie headers (stale ones are sent too). */
    private String sessionMember(Headers headers) {
        List<String> cookies = headers.get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String header : cookies) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && SESSION_COOKIE.equals(kv[0]) && store.sessions.containsKey(kv[1])) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private void testHook(HttpExchange ex, String path) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JSONObject reply = new JSONObject(true);
        if (path.equals("__test/sms")) {
            String code = lastSms(query.get("phone"), query.get("purpose"));
            if (code == null) {
                send(ex, 404, error("404", "no code sent"), null);
                return;
            }
            reply.put("smsCode", code);
        } else if (path.equals("__test/reset")) {
            synchronized (store) {
                store.reset();
            }
        } else {
            send(ex, 404, error("404", "no such hook"), null);
            return;
        }
        reply.put("code", "200");
        send(ex, 200, reply, null);
    }

    private static JSONObject error(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    /** Writes the reply; with a member key, encrypted and signed the way RetrofitClient.getResponse reads it. */
    private static void send(HttpExchange ex, int status, JSONObject reply, PublicKey memberKey) throws IOException {
        String text;
        try {
            if (memberKey != null) {
                JSONObject signed = JSON.parseObject(reply.toJSONString());
                signed.put("hmac", StubCrypto.sign(signed));
                String aesKey = StubCrypto.randomKey();
                ex.getResponseHeaders().set("encryptKey", StubCrypto.wrapKey(aesKey, memberKey));
                JSONObject outer = new JSONObject();
                outer.put("data", StubCrypto.aesEncrypt(signed.toJSONString(), aesKey));
                text = outer.toJSONString();
            } else {
                text = reply.toJSONString();
            }
        } catch (Exception e) {
            status = 500;
            text = error("500", String.valueOf(e)).toJSONString();
        }
        byte[] bytes = text.getBytes(StubCrypto.UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The bytes of the part named "file" of a multipart/form-data body, or null. */
    private static byte[] multipartFile(byte[] raw, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StubCrypto.UTF8);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StubCrypto.UTF8), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(raw, start, headersEnd - start, StubCrypto.UTF8);
            if (headers.contains("name=\"file\"")) {
                int from = headersEnd + 4;
                int to = next - 2; // CRLF before the boundary
                byte[] part = new byte[Math.max(0, to - from)];
                System.arraycopy(raw, from, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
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
