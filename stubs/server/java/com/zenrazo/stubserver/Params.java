/*
 * Part of the stand-in for the app's backend server, which can't be had here.
 * Reads a request's parameters: the query string, a form-encoded body
 * (application/x-www-form-urlencoded) or a multipart/form-data body with text and file parts.
 */
package com.zenrazo.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Params {

    /** A file part of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, String> text = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();

    /** The text value sent under key (or key[]), or null when it was not sent. */
    String get(String key) {
        String value = text.get(key);
        return value != null ? value : text.get(key + "[]");
    }

    @Override
    public String toString() {
        return text + (files.isEmpty() ? "" : " files=" + files.size());
    }

    static Params read(HttpExchange exchange) throws IOException {
        Params params = new Params();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.form(query, StandardCharsets.UTF_8);
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) {
            return params;
        }
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        Charset charset = charset(type, StandardCharsets.UTF_8);
        if (lower.startsWith("multipart/form-data")) {
            String boundary = attribute(type, "boundary");
            if (boundary == null) {
                throw new IOException("multipart body without boundary");
            }
            params.multipart(body, boundary, charset);
        } else {
            params.form(new String(body, charset), charset);
        }
        return params;
    }

    private void form(String encoded, Charset charset) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            text.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
        }
    }

    /**
     * Splits the body on "--boundary" lines. Each part is its headers, an empty line, then its
     * content up to the CRLF before the next boundary line.
     */
    private void multipart(byte[] body, String boundary, Charset charset) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IOException("multipart body without its boundary");
        }
        while (true) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return; // closing boundary
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                throw new IOException("multipart body ends inside a part");
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int split = indexOf(body, headerEnd, start);
            if (split < 0 || split > end) {
                throw new IOException("multipart part without headers");
            }
            part(new String(body, start, split - start, StandardCharsets.UTF_8),
                    Arrays.copyOfRange(body, split + headerEnd.length, end), charset);
            pos = next;
        }
    }

    private void part(String headers, byte[] content, Charset charset) {
        String disposition = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (name.equals("content-disposition")) {
                disposition = line.substring(colon + 1);
            } else if (name.equals("content-type")) {
                type = line.substring(colon + 1).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        String name = attribute(disposition, "name");
        String filename = attribute(disposition, "filename");
        if (name == null) {
            return;
        }
        if (filename != null) {
            files.add(new Part(name, filename, type, content));
        } else {
            text.put(name, new String(content, charset(type, charset)));
        }
    }

    private static int skipLineEnd(byte[] body, int at) {
        if (at < body.length && body[at] == '\r') {
            at++;
        }
        if (at < body.length && body[at] == '\n') {
            at++;
        }
        return at;
    }

    private static Charset charset(String contentType, Charset fallback) {
        String name = attribute(contentType, "charset");
        try {
            return name == null ? fallback : Charset.forName(name);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The value of name=value or name="value" in a header such as Content-Type, or null. */
    static String attribute(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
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
