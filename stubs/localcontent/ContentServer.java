// Stand-in for the app's content host (the server behind the wallpaper and category image URLs):
// a small HTTP server on this machine that serves the placeholder images in stubs/content/.
// start() sets the system property content.base.url, against which the Firestore stand-in
// resolves the seed's relative "content/..." paths. The port comes from the system property
// content.port (0, the default, takes a free one).
package localcontent;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ContentServer {
    private static HttpServer server;

    private ContentServer() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            File root = new File(System.getProperty("content.root", "stubs")).getCanonicalFile();
            server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("content.port", 0)), 0);
            server.createContext("/content/", exchange -> {
                File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                }
                exchange.close();
            });
            server.start();
            System.setProperty("content.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
        }
        return System.getProperty("content.base.url");
    }
}
