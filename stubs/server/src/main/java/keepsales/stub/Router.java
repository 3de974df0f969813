// Part of the stand-in backend: maps paths to handlers, checks the bearer token, the user's role
// and the company a request names, runs the handler under the store's lock and writes the answer.
package keepsales.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    /** No token needed. */
    static final int OPEN = 0;
    /** Any signed-in user with access. */
    static final int USER = 1;
    /** Signed-in Admin (user_type 2) only; Sales users get 403. */
    static final int ADMIN = 2;

    static final int PAGE_SIZE = 10;

    static final String EXPIRED = "Expired";

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final int access;
        final Handler handler;

        Route(String method, int access, Handler handler) {
            this.method = method;
            this.access = access;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    Router(Store store) {
        this.store = store;
    }

    void get(String path, int access, Handler handler) {
        routes.put(path, new Route("GET", access, handler));
    }

    void post(String path, int access, Handler handler) {
        routes.put(path, new Route("POST", access, handler));
    }

    /** GET of any path under prefix + "/". */
    void getUnder(String prefix, Handler handler) {
        prefixes.put(prefix + "/", new Route("GET", OPEN, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                reply = dispatch(new Req(exchange));
            } catch (Exception e) {
                reply = Reply.error(500, "Server error: " + e);
            }
            byte[] data;
            try {
                data = reply.bytes != null ? reply.bytes : gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error(500, "Server error: " + e);
                data = gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
            }
            write(exchange, reply, data);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(Req req) {
        Route route = routes.get(req.path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (req.path.startsWith(e.getKey())) {
                    route = e.getValue();
                }
            }
        }
        if (route == null) {
            return Reply.error(404, "Not found: /" + req.path);
        }
        if (!route.method.equals(req.method)) {
            return Reply.error(405, "Method " + req.method + " is not allowed for /" + req.path);
        }
        synchronized (store) {
            try {
                if (route.access != OPEN) {
                    authenticate(req);
                }
                if (route.access == ADMIN && req.user.user_type != 2) {
                    throw Fail.of(403, "not allowed to perform this action. Only an admin can.");
                }
                return route.handler.handle(req);
            } catch (Fail f) {
                return f.reply;
            } catch (Exception e) {
                Map<String, Object> body = Reply.obj("message", "Server error: " + e);
                if (req.path.equals("signup")) {
                    body.put("errors", "Server error: " + e);
                }
                return Reply.json(500, body);
            }
        }
    }

    private void authenticate(Req req) {
        String header = req.header("Authorization");
        String token = null;
        if (header != null) {
            String h = header.trim();
            if (h.regionMatches(true, 0, "Bearer ", 0, 7)) {
                token = h.substring(7).trim();
            }
        }
        if (token == null || token.isEmpty() || token.equals("null")) {
            throw Fail.of(401, "Unauthenticated. Please log in.");
        }
        Integer userId = store.tokens.get(token);
        Store.User user = userId == null ? null : store.user(userId);
        if (user == null) {
            throw Fail.of(401, "Unauthenticated. Your session has ended; please log in again.");
        }
        if (!user.access) {
            throw Fail.of(401, "Your access to this account has been revoked.");
        }
        req.user = user;
        req.company = store.company(user.company_id);
        if (req.company == null) {
            throw Fail.of(401, "Unauthenticated. Your business account no longer exists.");
        }
        String companyId = req.text("company_id");
        if (!companyId.isEmpty()) {
            Integer id = Fmt.parseId(companyId);
            if (id == null || id != req.company.id) {
                throw Fail.of(403, "not allowed to access another business's records.");
            }
        }
    }

    /** Subscription gate: 401 {message, subscription_status:"Expired"} while the company is unpaid. */
    static void requirePaid(Req req) {
        if (!req.company.isPaid()) {
            throw new Fail(Reply.json(401, Reply.obj(
                    "message", "Your subscription has expired. Renew it to continue.",
                    "subscription_status", EXPIRED)));
        }
    }

    static <T> List<T> pageOf(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static boolean hasMore(List<?> all, int page) {
        return page * PAGE_SIZE < all.size();
    }

    /** Adds "<listKey>": page, "has_more_pages" to an answer. */
    static Map<String, Object> paged(Map<String, Object> body, String listKey, List<?> all, int page) {
        body.put(listKey, pageOf(all, page));
        body.put("has_more_pages", hasMore(all, page));
        return body;
    }

    static List<Integer> ids(Req req, String field) {
        List<Integer> out = new ArrayList<>();
        for (String s : req.list(field)) {
            Integer id = Fmt.parseId(s);
            if (id == null) {
                throw Fail.invalid(field, "Every entry of " + field + " must be a number.");
            }
            out.add(id);
        }
        return out;
    }

    static Integer requiredId(Req req, String field, String label) {
        Integer id = Fmt.parseId(req.text(field));
        if (id == null) {
            throw Fail.invalid(field, "The " + label + " field is required.");
        }
        return id;
    }

    static <T> List<T> empty() {
        return new ArrayList<>();
    }

    private void write(HttpExchange exchange, Reply reply, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
