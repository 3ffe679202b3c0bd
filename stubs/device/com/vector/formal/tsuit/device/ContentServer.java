package com.vector.formal.tsuit.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the app maker's content servers (catalog.example, content.example,
// bgstore.example, config.example, appmaker.example): an HTTP server on 127.0.0.1. While one
// runs, the app's requests for any *.example host go to it, URLs unchanged in the code.
// https://HOST/PATH is answered from put("https://HOST/PATH", ...) or else the file
// root/HOST/PATH; a POST with no such entry gets "{}". Every POST is kept in posts.
public class ContentServer {
    private static final String PORT = "tsuit.contentserver.port";
    private static final String ROUTED = "tsuit.contentserver.routed";

    // One received POST: url is HOST/PATH (no scheme), body the request body as text.
    public static class Post {
        public final String url, body;

        Post(String url, String body) { this.url = url; this.body = body; }
    }

    public final List<Post> posts = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> entries = new ConcurrentHashMap<>();
    private final File root;
    private final HttpServer server;

    // Starts a server answering from root (may be null) and routes *.example hosts to it.
    public static ContentServer start(File root) throws IOException {
        route();
        ContentServer s = new ContentServer(root);
        System.setProperty(PORT, String.valueOf(s.server.getAddress().getPort()));
        return s;
    }

    private ContentServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public ContentServer put(String url, String body) { return put(url, body.getBytes(StandardCharsets.UTF_8)); }

    public ContentServer put(String url, byte[] body) {
        entries.put(url.replaceFirst("^https?://", ""), body);
        return this;
    }

    // Stops the server; *.example hosts then fail as they would offline.
    public void stop() {
        System.clearProperty(PORT);
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes(), out = entries.get(key);
        boolean post = "POST".equals(ex.getRequestMethod());
        if (post) posts.add(new Post(key, new String(body, StandardCharsets.UTF_8)));
        File f = root == null ? null : new File(root, key);
        if (out == null && f != null && f.isFile() && f.getCanonicalPath().startsWith(root.getCanonicalPath()))
            out = Files.readAllBytes(f.toPath());
        if (out == null && post) out = "{}".getBytes(StandardCharsets.UTF_8);
        int code = out == null ? 404 : 200;
        if (out == null) out = "Not Found".getBytes(StandardCharsets.UTF_8);
        String type = key.endsWith(".json") ? "application/json" : key.endsWith(".png") ? "image/png"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "text/plain";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // Sets, once per JVM, a URL handler factory for http and https: a *.example host opens
    // http://127.0.0.1:PORT/HOST/PATH while a server runs; every other URL keeps the JDK handler.
    private static synchronized void route() throws IOException {
        if (System.getProperty(ROUTED) != null) return;
        // Made before the factory is set, so these carry the JDK's own handlers.
        URL http = new URL("http://127.0.0.1/"), https = new URL("https://127.0.0.1/");
        Handler forHttp = new Handler(http, http), forHttps = new Handler(https, http);
        URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? forHttp : "https".equals(p) ? forHttps : null);
        System.setProperty(ROUTED, "true");
    }

    private static class Handler extends URLStreamHandler {
        private final URL base, local;

        Handler(URL base, URL local) { this.base = base; this.local = local; }

        // A URL resolved against base or local inherits that URL's JDK handler.
        private URL target(URL u) throws IOException {
            String port = System.getProperty(PORT);
            if (port != null && u.getHost().endsWith(".example"))
                return new URL(local, "http://127.0.0.1:" + port + "/" + u.getHost() + u.getFile());
            return new URL(base, u.toExternalForm());
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException { return target(u).openConnection(); }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException { return target(u).openConnection(p); }

        @Override
        protected int getDefaultPort() { return base.getDefaultPort(); }
    }
}
