// Part of the stand-in backend: deliveries of online orders and their stages.
//
// No endpoint of the app creates a delivery; online orders reach the shop from outside. This stub
// takes them through a stub-only endpoint, with no token:
//
//   POST /stub/place-order   (application/x-www-form-urlencoded)
//     company_id        required, the shop that receives the order
//     product_id[]      required, one or more products of that shop (a single product_id works too)
//     quantity[]        per product, whole number >= 1 (default 1)
//     discount_value[]  per product, money taken off that line (default 0)
//     customer_id       an existing customer of the shop, or else:
//     customer_name     required without customer_id (an existing customer with the same phone is reused)
//     customer_phone    optional
//     delivery_location required unless the customer already has one
//     scheduled_at      "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (default now)
//     payment_method    default "cash"
//   -> 200 {message, delivery_generated_id, delivery_db_ids: [int]}; 422 {message, errors} when invalid.
//
// Each product becomes one delivery row (status pending) under one delivery_generated_id. The
// mark-orders-as-* endpoints then move rows through pending -> ready to go -> on the way ->
// delivered / returned / cancelled. Stock leaves the shop when an order is delivered and comes back
// when a delivered order is returned.
package keepsales.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DeliveryRoutes {

    static final int PENDING = 2;
    static final int READY_TO_GO = 3;
    static final int ON_THE_WAY = 4;
    static final int DELIVERED = 5;
    static final int RETURNED = 6;
    static final int CANCELLED = 7;

    private DeliveryRoutes() {
    }

    static void register(Router router, Store store) {
        router.post("stub/place-order", Router.OPEN, req -> placeOrder(store, req));
        router.get("get-pending-deliveries-for-today", Router.USER, req -> today(store, req, PENDING, "pending"));
        router.get("get-ready-to-go-deliveries-for-today", Router.USER,
                req -> today(store, req, READY_TO_GO, "ready_to_go"));
        router.get("get-on-the-way-deliveries-for-today", Router.USER,
                req -> today(store, req, ON_THE_WAY, "on_the_way"));
        router.get("get-delivered-deliveries-for-today", Router.USER, req -> today(store, req, DELIVERED, "delivered"));
        router.get("get-returned-deliveries-for-today", Router.USER, req -> today(store, req, RETURNED, "returned"));
        router.get("get-all-deliveries-history-paginated", Router.USER, req -> {
            Map<String, Object> body = Reply.obj("message", "ok");
            return Reply.ok(Router.paged(body, "all_deliveries", views(store, req, all(store, req)), req.page()));
        });
        router.get("filtered-deliveries-paginated", Router.USER, req -> filtered(store, req));
        router.get("search-deliveries-history", Router.USER, req -> search(store, req));
        router.post("mark-orders-as-packaged", Router.USER, req -> move(store, req, READY_TO_GO));
        router.post("mark-orders-as-on-route", Router.USER, req -> move(store, req, ON_THE_WAY));
        router.post("mark-orders-as-delivered", Router.USER, req -> move(store, req, DELIVERED));
        router.post("mark-orders-as-returned", Router.USER, req -> move(store, req, RETURNED));
        router.post("mark-orders-as-cancelled", Router.USER, req -> move(store, req, CANCELLED));
    }

    private static Reply placeOrder(Store store, Req req) {
        Checks v = new Checks(req);
        Integer companyId = Fmt.parseId(req.text("company_id"));
        Store.Company company = companyId == null ? null : store.company(companyId);
        if (company == null) {
            throw Fail.invalid("company_id", "The shop the order is for does not exist.");
        }
        List<String> productIds = req.list("product_id");
        List<String> quantities = req.list("quantity");
        List<String> discounts = req.list("discount_value");
        if (productIds.isEmpty()) {
            v.add("product_id", "Order at least one product.");
        }
        List<Store.Product> products = new ArrayList<>();
        List<Integer> qty = new ArrayList<>();
        List<Double> off = new ArrayList<>();
        for (int i = 0; i < productIds.size(); i++) {
            Integer id = Fmt.parseId(productIds.get(i));
            Store.Product p = id == null ? null : store.product(company.id, id);
            if (p == null) {
                v.add("product_id", "Product " + productIds.get(i) + " is not sold by this shop.");
            } else if (!p.active) {
                v.add("product_id", p.name + " is not available.");
            }
            products.add(p);
            Integer q = i < quantities.size() ? Fmt.parseWhole(quantities.get(i)) : Integer.valueOf(1);
            if (q == null || q < 1) {
                v.add("quantity", "The quantity of item " + (i + 1) + " must be a whole number of at least 1.");
                q = 1;
            }
            qty.add(q);
            Double d = i < discounts.size() ? Fmt.parseAmount(discounts.get(i)) : Double.valueOf(0);
            off.add(d == null ? 0 : d);
        }
        Store.Customer customer = null;
        if (req.has("customer_id")) {
            Integer cid = Fmt.parseId(req.text("customer_id"));
            customer = cid == null ? null : store.customer(company.id, cid);
            if (customer == null) {
                v.add("customer_id", "This customer does not exist.");
            }
        } else {
            v.required("customer_name", "customer name");
        }
        String location = req.text("delivery_location");
        if (location.isEmpty() && (customer == null || customer.delivery_location == null)) {
            v.add("delivery_location", "The delivery location field is required.");
        }
        LocalDateTime scheduled = Store.now();
        if (req.has("scheduled_at")) {
            scheduled = Fmt.parseDateTime(req.text("scheduled_at"));
            if (scheduled == null) {
                v.add("scheduled_at", "The scheduled time must be yyyy-MM-dd HH:mm:ss.");
            }
        }
        v.done();

        if (customer == null) {
            String phone = req.opt("customer_phone");
            customer = CustomerRoutes.byPhone(store, company.id, phone, 0);
            if (customer == null) {
                customer = CustomerRoutes.create(store, company.id, req.text("customer_name"), phone);
                customer.delivery_location = location.isEmpty() ? null : location;
            }
        }
        String generated = String.format("DLV%06d", store.nextId("order"));
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            Store.Product p = products.get(i);
            Store.Delivery d = new Store.Delivery();
            d.id = store.nextId("delivery");
            d.company_id = company.id;
            d.delivery_generated_id = generated;
            d.customer_id = customer.id;
            d.customer_name = customer.name;
            d.customer_phone = customer.phone;
            d.product_id = p.id;
            d.category_id = p.category_id;
            d.product_name = p.name;
            d.quantity = qty.get(i);
            d.unit_price = p.selling_price;
            d.cost_price = p.cost_price;
            d.discount_value = off.get(i);
            d.payment_method = req.has("payment_method") ? req.text("payment_method").toLowerCase(Locale.ROOT) : "cash";
            d.delivery_location = location.isEmpty() ? customer.delivery_location : location;
            d.scheduled_at = scheduled;
            d.created_by = "Online order";
            d.created_at = Store.now();
            d.updated_at = d.created_at;
            store.deliveries.add(d);
            ids.add(d.id);
        }
        store.trail(company, null, "Received online order " + generated + " from " + customer.name);
        return Reply.ok(Reply.obj("message", "Order " + generated + " has been placed.",
                "delivery_generated_id", generated, "delivery_db_ids", ids));
    }

    private static List<Store.Delivery> all(Store store, Req req) {
        List<Store.Delivery> out = new ArrayList<>();
        for (Store.Delivery d : store.deliveries) {
            if (d.company_id == req.company.id) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparing((Store.Delivery d) -> d.created_at).reversed()
                .thenComparing(Comparator.comparingInt((Store.Delivery d) -> d.id).reversed()));
        return out;
    }

    private static List<Map<String, Object>> views(Store store, Req req, List<Store.Delivery> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Delivery d : list) {
            out.add(Views.delivery(store, req, d));
        }
        return out;
    }

    private static Reply today(Store store, Req req, int status, String key) {
        LocalDate today = LocalDate.now();
        List<Store.Delivery> list = new ArrayList<>();
        double value = 0;
        for (Store.Delivery d : all(store, req)) {
            if (d.status == status && d.scheduled_at.toLocalDate().equals(today)) {
                list.add(d);
                value += d.total();
            }
        }
        list.sort(Comparator.comparing((Store.Delivery d) -> d.scheduled_at).thenComparingInt(d -> d.id));
        return Reply.ok(Reply.obj(
                "message", "ok",
                key + "_deliveries_for_today", views(store, req, list),
                "number_of_" + key + "_deliveries", list.size(),
                "value_of_" + key + "_deliveries", Fmt.money(Views.symbol(store, req.company), value)));
    }

    private static Reply filtered(Store store, Req req) {
        String keyword = req.text("keyword");
        String category = req.text("category");
        String product = req.text("product");
        String customer = req.text("customer");
        String status = req.text("delivery_status");
        String method = req.text("payment_method");
        String day = req.text("date_number");
        String month = req.text("month");
        String year = req.text("year");
        LocalDate start = Fmt.parseDate(req.text("start_date"));
        LocalDate end = Fmt.parseDate(req.text("end_date"));
        LocalDate scheduleStart = Fmt.parseDate(req.text("schedule_start_date"));
        LocalDate scheduleEnd = Fmt.parseDate(req.text("schedule_end_date"));
        LocalDateTime since = SaleRoutes.since(req.text("timespan"));
        List<Store.Delivery> out = new ArrayList<>();
        double value = 0;
        long quantity = 0;
        for (Store.Delivery d : all(store, req)) {
            LocalDate created = d.created_at.toLocalDate();
            LocalDate planned = d.scheduled_at.toLocalDate();
            if (!keyword.isEmpty() && !(Fmt.contains(d.delivery_generated_id, keyword)
                    || Fmt.contains(d.customer_name, keyword) || Fmt.contains(d.product_name, keyword)
                    || Fmt.contains(d.delivery_location, keyword) || Fmt.contains(d.customer_phone, keyword))) {
                continue;
            }
            if (!category.isEmpty() && !category.equals("0") && !category.equals(String.valueOf(d.category_id))
                    || !product.isEmpty() && !product.equals("0") && !product.equals(String.valueOf(d.product_id))
                    || !customer.isEmpty() && !customer.equals("0") && !customer.equals(String.valueOf(d.customer_id))) {
                continue;
            }
            if (!status.isEmpty() && !status.equals("0") && !status.equals(String.valueOf(d.status))) {
                continue;
            }
            if (!method.isEmpty() && !method.equalsIgnoreCase(d.payment_method)) {
                continue;
            }
            if (!day.isEmpty() && !day.equals(String.valueOf(created.getDayOfMonth()))
                    && !day.equals(String.format("%02d", created.getDayOfMonth()))) {
                continue;
            }
            if (!month.isEmpty() && Fmt.parseWhole(month) != null && Fmt.parseWhole(month) != created.getMonthValue()) {
                continue;
            }
            if (!year.isEmpty() && !year.equals(String.valueOf(created.getYear()))) {
                continue;
            }
            if (start != null && created.isBefore(start) || end != null && created.isAfter(end)) {
                continue;
            }
            if (since != null && d.created_at.isBefore(since)) {
                continue;
            }
            if (scheduleStart != null && planned.isBefore(scheduleStart)
                    || scheduleEnd != null && planned.isAfter(scheduleEnd)) {
                continue;
            }
            out.add(d);
            value += d.total();
            quantity += d.quantity;
        }
        Map<String, Object> body = Reply.obj(
                "message", "ok",
                "total_number_of_deliveries", out.size(),
                "value_of_deliveries", Fmt.money(Views.symbol(store, req.company), value),
                "total_quantity", String.valueOf(quantity));
        return Reply.ok(Router.paged(body, "all_deliveries", views(store, req, out), req.page()));
    }

    private static Reply search(Store store, Req req) {
        String phrase = req.text("search_phrase");
        if (phrase.startsWith("#")) {
            phrase = phrase.substring(1);
        }
        List<Store.Delivery> found = new ArrayList<>();
        for (Store.Delivery d : all(store, req)) {
            if (phrase.isEmpty() || Fmt.contains(d.delivery_generated_id, phrase)
                    || phrase.equals(String.valueOf(d.id)) || Fmt.contains(d.customer_name, phrase)) {
                found.add(d);
            }
        }
        return Reply.ok(Reply.obj("message", found.isEmpty() ? "No delivery matches " + phrase + "." : "ok",
                "search_results", views(store, req, found)));
    }

    /** wanted: how much of d's product the orders checked so far ask for, d included. */
    private static String refusal(Store store, Store.Delivery d, int target, int wanted) {
        if (d.status == target) {
            return "not allowed to mark order " + d.delivery_generated_id + " (" + d.product_name + ") as "
                    + Views.deliveryStatus(target) + " again.";
        }
        if (d.status == CANCELLED || d.status == RETURNED) {
            return "not allowed to move order " + d.delivery_generated_id + " (" + d.product_name + "): it was "
                    + Views.deliveryStatus(d.status) + ".";
        }
        if (d.status == DELIVERED && target != RETURNED) {
            return "not allowed to move order " + d.delivery_generated_id + " (" + d.product_name
                    + "): it was delivered; it can only be returned.";
        }
        if (target == RETURNED && d.status != ON_THE_WAY && d.status != DELIVERED) {
            return "not allowed to return order " + d.delivery_generated_id + " (" + d.product_name
                    + "): it has not left the shop.";
        }
        if (target == DELIVERED) {
            Store.Product p = store.product(d.company_id, d.product_id);
            if (p == null) {
                return "not allowed to deliver " + d.product_name + ": it is no longer in the inventory.";
            }
            if (p.track_inventory.equals("granular") && p.quantity_available < wanted) {
                return "not allowed to deliver " + wanted + " of " + p.name + ": only "
                        + Math.max(0, p.quantity_available) + " left in stock.";
            }
        }
        return null;
    }

    private static Reply move(Store store, Req req, int target) {
        List<Integer> ids = Router.ids(req, "order_ids");
        if (ids.isEmpty()) {
            throw Fail.invalid("order_ids", "not allowed to proceed without selecting at least one order.");
        }
        List<Store.Delivery> orders = new ArrayList<>();
        for (Integer id : ids) {
            Store.Delivery d = store.delivery(req.company.id, id);
            if (d == null) {
                throw Fail.invalid("order_ids", "not allowed to change order " + id + ": it does not exist.");
            }
            if (!orders.contains(d)) {
                orders.add(d);
            }
        }
        Map<Integer, Integer> wanted = new HashMap<>();
        for (Store.Delivery d : orders) {
            String refusal = refusal(store, d, target, wanted.merge(d.product_id, d.quantity, Integer::sum));
            if (refusal != null) {
                throw Fail.invalid("order_ids", refusal);
            }
        }
        for (Store.Delivery d : orders) {
            Store.Product p = store.product(d.company_id, d.product_id);
            if (target == DELIVERED && !d.stock_taken && p != null) {
                int before = p.quantity_available;
                p.quantity_available = Math.max(0, p.quantity_available - d.quantity);
                p.updated_at = Store.now();
                d.stock_taken = true;
                store.productTrail(req.company, req.user, "Delivered " + d.quantity + " in order "
                        + d.delivery_generated_id, p, before);
            } else if (target == RETURNED && d.stock_taken && p != null) {
                int before = p.quantity_available;
                p.quantity_available = Math.max(0, p.quantity_available) + d.quantity;
                p.updated_at = Store.now();
                d.stock_taken = false;
                store.productTrail(req.company, req.user, "Returned " + d.quantity + " to stock from order "
                        + d.delivery_generated_id, p, before);
            }
            d.status = target;
            d.updated_at = Store.now();
            store.trail(req.company, req.user, "Marked order " + d.delivery_generated_id + " (" + d.product_name
                    + ") as " + Views.deliveryStatus(target));
        }
        return Reply.message(orders.size() == 1
                ? "Order " + orders.get(0).delivery_generated_id + " is now " + Views.deliveryStatus(target) + "."
                : orders.size() + " orders are now " + Views.deliveryStatus(target) + ".");
    }
}
