/*
 * Stand-in for the promo catalog server (the ad service behind HomeScreen.productsUrl and
 * ScrollableTabsActivity1.productsUrl, on hosts that don't exist here). Compiled with the tests,
 * not into the app: it serves the files of a folder over HTTP on 127.0.0.1, by default the sample
 * catalog in stubs/catalog/data (get_all_products.php and image/); a missing file is a 404.
 */
package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class PromoCatalogServer {

    public static final File SAMPLE = new File("stubs/catalog/data");

    private final HttpServer server;

    /** Serves the folder's files on a free port of 127.0.0.1. */
    public PromoCatalogServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base address, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
