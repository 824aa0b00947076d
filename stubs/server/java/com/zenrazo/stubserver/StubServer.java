/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement on
 * loopback, built on the JDK's com.sun.net.httpserver and Gson. It answers the app's endpoints
 * under /app/ (see Backend), and serves what its answers link to: solid-colour PNG images it draws
 * (/app/img/RRGGBB.png), uploaded files (/app/files/ID), carousel and activity pages
 * (/app/page/roll/N.html, /app/page/activity/N.html) and the update package
 * (/app/download/FILE).
 *
 * Its state starts from DATA/seed.json at each start and is kept in memory. DATA is the system
 * property stubserver.data, by default stubs/server/data (relative to the working directory).
 *
 * Run: java -cp <classes>:<gson jar> com.zenrazo.stubserver.StubServer [port]   (default 8089)
 * Tests: StubServer server = StubServer.start(0); ... server.baseUrl() ... server.stop();
 */
package com.zenrazo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The cookie that names the caller's session (its token), for logout_customer.do. */
    private static final String SESSION_COOKIE = "SMARTCITY_SESSION";
    private static final Pattern IMAGE = Pattern.compile("img/([0-9A-Fa-f]{6})\\.png");
    private static final Pattern PAGE = Pattern.compile("page/(roll|activity)/(\\d{1,3})\\.html");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final String baseUrl;

    private StubServer(HttpServer http, ExecutorService pool) throws IOException {
        this.http = http;
        this.pool = pool;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
        this.backend = new Backend(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")), baseUrl);
    }

    /** Starts a server on 127.0.0.1:port (0 for any free port), with the state of the seed. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server;
        try {
            server = new StubServer(http, pool);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        http.createContext("/app/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** e.g. "http://127.0.0.1:8089/app/"; the app appends "login.do" and the like. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code made for phone (the "SMS" that confirmCode.do logs), or null. */
    public String lastCode(String phone) {
        return backend.lastCode(phone);
    }

    /** The phone's current login token, or null when it has none (unknown or logged out). */
    public String tokenOf(String phone) {
        return backend.tokenOf(phone);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[stub server] listening at " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/app/".length());
            if (path.endsWith(".do")) {
                Params params = Params.read(exchange);
                Backend.Reply reply = backend.call(path, params, sessionOf(exchange));
                System.out.println("[stub server] " + path + " " + params
                        + " -> " + (reply == null ? "404" : reply.json));
                if (reply == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (reply.session != null) {
                    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + reply.session + "; Path=/");
                } else if (reply.endSession) {
                    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
                }
                send(exchange, 200, "application/json; charset=UTF-8", reply.json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher image = IMAGE.matcher(path);
            Matcher page = PAGE.matcher(path);
            if (image.matches()) {
                send(exchange, 200, "image/png", png(Integer.parseInt(image.group(1), 16)));
            } else if (page.matches() && backend.page(page.group(1), Integer.parseInt(page.group(2))) != null) {
                send(exchange, 200, "text/html; charset=UTF-8",
                        backend.page(page.group(1), Integer.parseInt(page.group(2))).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") && backend.upload(path.substring(6)) != null) {
                Backend.Upload upload = backend.upload(path.substring(6));
                send(exchange, 200, upload.contentType, upload.data);
            } else if (path.startsWith("download/") && backend.download(path.substring(9)) != null) {
                send(exchange, 200, "application/vnd.android.package-archive", backend.download(path.substring(9)));
            } else {
                send(exchange, 404, "text/plain; charset=UTF-8", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try {
                send(exchange, 400, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            exchange.close();
        }
    }

    private static String sessionOf(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String cookie : header.split("[;,]")) {
                String c = cookie.trim();
                if (c.startsWith(SESSION_COOKIE + "=")) {
                    String value = URLDecoder.decode(c.substring(SESSION_COOKIE.length() + 1), StandardCharsets.UTF_8);
                    return value.replace("\"", "");
                }
            }
        }
        return null;
    }

    /** A 320x200 PNG in one colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[320 * 200];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 320, 200, pixels, 0, 320);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equalsIgnoreCase("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
