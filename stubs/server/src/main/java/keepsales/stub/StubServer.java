// Stand-in for the app's backend (the real one is not available): a small in-memory HTTP server
// that answers every endpoint of the app's api/Api.java. Tests start it in-process with
// StubServer.start(0); run alone it takes the port from args[0] or env PORT (default 8080).
package keepsales.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds one Store and one Router, and registers every route group on both. It then serves all
 * paths through that router on daemon threads from a cached pool. Port 0 lets the system choose
 * the port, and port() reports it. stop halts the server at once and interrupts running handlers.
 */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;

    private StubServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
    }

    public static StubServer start(int port) {
        Store store = new Store();
        Router router = new Router(store);
        AuthRoutes.register(router, store);
        ProductRoutes.register(router, store);
        SaleRoutes.register(router, store);
        CustomerRoutes.register(router, store);
        DeliveryRoutes.register(router, store);
        ExpenseRoutes.register(router, store);
        SettingsRoutes.register(router, store);
        SubscriptionRoutes.register(router, store);
        HomeRoutes.register(router, store);
        ReportRoutes.register(router, store);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http.createContext("/", router);
            http.setExecutor(executor);
            http.start();
            return new StubServer(http, executor, store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        int port = 8080;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (System.getenv("PORT") != null && !System.getenv("PORT").isEmpty()) {
            port = Integer.parseInt(System.getenv("PORT"));
        }
        StubServer server = start(port);
        System.out.println("stub server listening on " + server.port());
    }
}
