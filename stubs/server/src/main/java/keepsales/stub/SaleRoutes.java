// Part of the stand-in backend: recording sales (cash, credit, offline sync), today's sales and
// statistics, account history with its filters, edits, cancellations and receipt links.
//
// Sale rules: the i-th entry of every "[]" list describes one line. unit_selling_price[i] is the
// unit price charged (already discounted, as the cart shows it); discount_type/value/status[i]
// describe the discount that produced it. Each line lowers the product's stock. The lines share
// one transaction_generated_id. Answer: {message, transaction_generated_id, balance} where balance
// is the change (amount_received - total) for a cash sale and the amount still owed for a credit
// sale.
package keepsales.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SaleRoutes {

    private static final Pattern TIMESPAN = Pattern.compile("(-?\\d+)\\s*(minute|minutes|hour|hours|day|days|week|weeks)");

    private SaleRoutes() {
    }

    static void register(Router router, Store store) {
        router.post("sell-with-no-receipt", Router.USER, req -> sell(store, req, false));
        router.post("sell-on-credit", Router.USER, req -> sell(store, req, true));
        router.get("get-todays-sales-records-paginated", Router.USER, req -> {
            Map<String, Object> body = Reply.obj("message", "ok", "transaction_made_today_search_results", Router.empty());
            return Reply.ok(Router.paged(body, "all_transactions", views(store, req, today(store, req)), req.page()));
        });
        router.get("search-for-a-transaction-made-today", Router.USER, req -> {
            List<Map<String, Object>> found = views(store, req, search(store, req, today(store, req)));
            return Reply.ok(Reply.obj("message", found.isEmpty() ? "No sale made today matches your search." : "ok",
                    "transaction_made_today_search_results", found,
                    "all_transactions", Router.empty(),
                    "has_more_pages", false));
        });
        router.get("get-today-and-yesterday-sales-statistics", Router.USER, req -> {
            Map<String, Object> body = dayStats(store, req, LocalDate.now(), "today");
            body.putAll(dayStats(store, req, LocalDate.now().minusDays(1), "yesterday"));
            return Reply.ok(body);
        });
        router.get("get-all-accounts-history-paginated", Router.ADMIN, req -> {
            Map<String, Object> body = Reply.obj("message", "ok");
            return Reply.ok(Router.paged(body, "all_accounts", views(store, req, all(store, req)), req.page()));
        });
        router.get("filtered-accounts-paginated", Router.ADMIN, req -> {
            Map<String, Object> body = Reply.obj("message", "ok");
            return Reply.ok(Router.paged(body, "filtered_accounts", views(store, req, filtered(store, req)), req.page()));
        });
        router.get("filtered-accounts-statistics", Router.ADMIN, req -> accountStats(store, req));
        router.get("search-accounts", Router.ADMIN, req -> {
            List<Map<String, Object>> found = views(store, req, search(store, req, all(store, req)));
            return Reply.ok(Reply.obj("message", found.isEmpty() ? "No sale matches your search." : "ok",
                    "search_accounts_results", found));
        });
        router.get("get-more-details-of-a-transaction", Router.USER, req -> {
            Store.SaleLine line = findLine(store, req);
            return Reply.ok(Reply.obj("message", "ok",
                    "transaction_details", Views.transaction(store, req, store.saleOf(line), line)));
        });
        router.post("save-transaction-changes", Router.ADMIN, req -> saveChanges(store, req));
        router.post("cancel-transaction", Router.ADMIN, req -> cancel(store, req));
        router.post("send-after-sale-receipt-link-manual", Router.USER, req -> sendReceipt(store, req));
        router.getUnder("receipts", req -> receipt(store, req));
    }

    // Recording a sale

    private static final String[] LISTS = {"product_batch_number", "quantity_purchased", "unit_selling_price",
            "unit_cost_price", "discount_type", "discount_value", "discount_status"};

    private static String item(List<String> list, int i) {
        return i < list.size() ? list.get(i).trim() : "";
    }

    /** Money a line's discount took off, given the unit price charged after it. */
    static double discountAmount(String status, String type, double value, double unitPrice, int quantity) {
        if (!"1".equals(status) || value <= 0) {
            return 0;
        }
        if ("percentage".equals(type)) {
            if (value >= 100) {
                return 0;
            }
            double gross = unitPrice * quantity / (1 - value / 100);
            return Fmt.round(gross * value / 100);
        }
        return Fmt.round(value);
    }

    private static Reply sell(Store store, Req req, boolean credit) {
        boolean sync = req.text("sync").equals("1");
        List<String> productIds = req.list("product_id");
        int n = productIds.size();
        if (n == 0) {
            throw Fail.invalid("product_id", "Add at least one product to the sale.");
        }
        for (String name : LISTS) {
            List<String> l = req.list(name);
            boolean needed = name.equals("quantity_purchased") || name.equals("unit_selling_price");
            if (l.size() != n && (needed || !l.isEmpty())) {
                throw Fail.invalid(name, "Each of the " + n + " items needs its own " + name.replace('_', ' ')
                        + " (got " + l.size() + ").");
            }
        }
        Checks v = new Checks(req);
        List<Store.Product> products = new ArrayList<>();
        List<Integer> quantities = new ArrayList<>();
        List<Double> prices = new ArrayList<>();
        Map<Integer, Integer> wanted = new HashMap<>();
        for (int i = 0; i < n; i++) {
            Integer id = Fmt.parseId(productIds.get(i));
            Store.Product p = id == null ? null : store.product(req.company.id, id);
            if (p == null) {
                v.add("product_id", "Item " + (i + 1) + " is not in your inventory.");
            } else if (!sync && !p.active) {
                v.add("product_id", p.name + " is disabled and cannot be sold.");
            } else if (!sync && Views.isExpired(p)) {
                v.add("product_id", p.name + " has expired and cannot be sold.");
            }
            products.add(p);
            Integer q = Fmt.parseWhole(item(req.list("quantity_purchased"), i));
            if (q == null || q < 1) {
                v.add("quantity_purchased", "The quantity of item " + (i + 1) + " must be a whole number of at least 1.");
                q = 0;
            }
            quantities.add(q);
            Double price = Fmt.parseAmount(item(req.list("unit_selling_price"), i));
            if (price == null || price < 0) {
                v.add("unit_selling_price", "The price of item " + (i + 1) + " must be a number.");
                price = 0.0;
            }
            prices.add(price);
            if (p != null) {
                wanted.merge(p.id, q, Integer::sum);
            }
        }
        if (!sync) {
            for (Store.Product p : products) {
                if (p != null && p.track_inventory.equals("granular") && wanted.containsKey(p.id)
                        && wanted.get(p.id) > p.quantity_available) {
                    v.add("quantity_purchased", "Only " + Math.max(0, p.quantity_available) + " of " + p.name
                            + " left in stock.");
                    wanted.remove(p.id);
                }
            }
        }
        Double received = v.amount("amount_received", "amount received", true, 0);
        String method = v.required("payment_method", "payment method").toLowerCase(Locale.ROOT);
        Store.Customer customer = null;
        String existing = req.text("existing_customer_id");
        if (!existing.isEmpty() && !existing.equals("0")) {
            Integer cid = Fmt.parseId(existing);
            customer = cid == null ? null : store.customer(req.company.id, cid);
            if (customer == null) {
                v.add("existing_customer_id", "The selected customer does not exist.");
            }
        } else if (credit && !req.has("new_customer_name")) {
            v.add("existing_customer_id", "A sale on credit needs a customer.");
        }
        LocalDateTime when = Store.now();
        if (req.has("transaction_date")) {
            when = Fmt.parseDateTime(req.text("transaction_date"));
            if (when == null) {
                v.add("transaction_date", "The transaction date must be yyyy-MM-dd HH:mm:ss.");
            }
        }
        v.done();

        double total = 0;
        for (int i = 0; i < n; i++) {
            total += prices.get(i) * quantities.get(i);
        }
        total = Fmt.round(total);
        String cur = Views.symbol(store, req.company);
        if (!credit && received < total - 0.005) {
            throw Fail.invalid("amount_received", "The amount received (" + Fmt.money(cur, received)
                    + ") is less than the total of " + Fmt.money(cur, total) + ".");
        }
        if (customer == null && req.has("new_customer_name")) {
            String phone = req.text("new_customer_phone");
            customer = CustomerRoutes.byPhone(store, req.company.id, phone, 0);
            if (customer == null) {
                customer = CustomerRoutes.create(store, req.company.id, req.text("new_customer_name"),
                        phone.isEmpty() ? null : phone);
                store.trail(req.company, req.user, "Added customer " + customer.name);
            }
        }

        Store.Sale sale = new Store.Sale();
        sale.id = store.nextId("sale");
        sale.company_id = req.company.id;
        sale.transaction_generated_id = String.format("TRX%06d", sale.id);
        sale.customer_id = customer == null ? null : customer.id;
        sale.payment_method = method;
        sale.amount_received = received;
        sale.notes = req.opt("transaction_notes_input");
        sale.receipt_option = req.opt("receipt_option");
        sale.on_credit = credit;
        sale.synced = sync;
        sale.user_id = req.user.id;
        sale.created_by = req.user.name;
        sale.created_at = when;
        for (int i = 0; i < n; i++) {
            Store.Product p = products.get(i);
            Store.SaleLine l = new Store.SaleLine();
            l.id = store.nextId("line");
            l.sale_id = sale.id;
            l.company_id = sale.company_id;
            l.product_id = p.id;
            l.category_id = p.category_id;
            l.product_name = p.name;
            l.batch_number = item(req.list("product_batch_number"), i).isEmpty() ? p.batch_number
                    : item(req.list("product_batch_number"), i);
            l.quantity = quantities.get(i);
            l.unit_price = prices.get(i);
            Double cost = Fmt.parseAmount(item(req.list("unit_cost_price"), i));
            l.cost_price = cost == null ? p.cost_price : cost;
            l.discount_status = item(req.list("discount_status"), i).equals("1") ? "1" : "0";
            String type = item(req.list("discount_type"), i).toLowerCase(Locale.ROOT);
            l.discount_type = type.isEmpty() ? "fixed" : type;
            Double dv = Fmt.parseAmount(item(req.list("discount_value"), i));
            l.discount_value = dv == null ? 0 : dv;
            l.discount_amount = discountAmount(l.discount_status, l.discount_type, l.discount_value, l.unit_price,
                    l.quantity);
            sale.lines.add(l);
            int before = p.quantity_available;
            p.quantity_available = Math.max(0, p.quantity_available - l.quantity);
            p.updated_at = Store.now();
            store.productTrail(req.company, req.user, "Sold " + l.quantity + " in " + sale.transaction_generated_id,
                    p, before);
        }
        store.sales.add(sale);
        String balance;
        if (credit) {
            double owed = Math.max(0, total - received);
            if (owed > 0.005) {
                Store.Debt d = new Store.Debt();
                d.id = store.nextId("debt");
                d.company_id = sale.company_id;
                d.transaction_generated_id = sale.transaction_generated_id;
                d.customer_id = sale.customer_id;
                d.total_due = total;
                d.total_paid = received;
                d.created_at = when;
                d.updated_at = Store.now();
                store.debts.add(d);
            }
            balance = Fmt.num(owed);
        } else {
            balance = Fmt.num(received - total);
        }
        store.trail(req.company, req.user, (sync ? "Synced offline sale " : credit ? "Recorded credit sale "
                : "Recorded sale ") + sale.transaction_generated_id + " of " + Fmt.money(cur, total));
        String message = credit
                ? "Sale recorded on credit. " + Fmt.money(cur, Math.max(0, total - received)) + " is owed."
                : sync ? "Offline sale synced." : "Sale recorded successfully.";
        return Reply.ok(Reply.obj(
                "message", message,
                "transaction_generated_id", sale.transaction_generated_id,
                "balance", balance,
                "total_amount", Fmt.num(total)));
    }

    // Lists

    private static List<Store.SaleLine> all(Store store, Req req) {
        List<Store.SaleLine> lines = store.lines(req.company.id);
        Map<Integer, Store.Sale> byId = new HashMap<>();
        for (Store.Sale s : store.sales) {
            byId.put(s.id, s);
        }
        lines.sort(Comparator.comparing((Store.SaleLine l) -> byId.get(l.sale_id).created_at).reversed()
                .thenComparing(Comparator.comparingLong((Store.SaleLine l) -> l.id).reversed()));
        return lines;
    }

    private static List<Store.SaleLine> today(Store store, Req req) {
        LocalDate today = LocalDate.now();
        List<Store.SaleLine> out = new ArrayList<>();
        for (Store.SaleLine l : all(store, req)) {
            if (store.saleOf(l).created_at.toLocalDate().equals(today)) {
                out.add(l);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> views(Store store, Req req, List<Store.SaleLine> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.SaleLine l : lines) {
            out.add(Views.transaction(store, req, store.saleOf(l), l));
        }
        return out;
    }

    private static List<Store.SaleLine> search(Store store, Req req, List<Store.SaleLine> lines) {
        String phrase = req.text("transaction_to_search");
        if (phrase.startsWith("#")) {
            phrase = phrase.substring(1);
        }
        List<Store.SaleLine> out = new ArrayList<>();
        if (phrase.isEmpty()) {
            return out;
        }
        for (Store.SaleLine l : lines) {
            Store.Sale s = store.saleOf(l);
            Store.Customer c = store.customer(s.company_id, s.customer_id);
            if (Fmt.contains(s.transaction_generated_id, phrase) || Fmt.contains(l.product_name, phrase)
                    || c != null && Fmt.contains(c.name, phrase)) {
                out.add(l);
            }
        }
        return out;
    }

    private static boolean matchesText(String filter, String value) {
        return filter.isEmpty() || filter.equals("0") || filter.equals(value);
    }

    /** The 13 account filters; missing and "" mean no filter. */
    private static List<Store.SaleLine> filtered(Store store, Req req) {
        String keyword = req.text("keyword");
        String category = req.text("category");
        String product = req.text("product");
        String customer = req.text("customer");
        String discount = req.text("discount_status");
        String method = req.text("payment_method");
        String day = req.text("date_number");
        String month = req.text("month");
        String year = req.text("year");
        LocalDate start = Fmt.parseDate(req.text("start_date"));
        LocalDate end = Fmt.parseDate(req.text("end_date"));
        LocalDateTime since = since(req.text("timespan"));
        String status = req.text("status").toLowerCase(Locale.ROOT);
        List<Store.SaleLine> out = new ArrayList<>();
        for (Store.SaleLine l : all(store, req)) {
            Store.Sale s = store.saleOf(l);
            Store.Customer c = store.customer(s.company_id, s.customer_id);
            LocalDate d = s.created_at.toLocalDate();
            if (!keyword.isEmpty() && !(Fmt.contains(s.transaction_generated_id, keyword)
                    || Fmt.contains(l.product_name, keyword) || Fmt.contains(l.batch_number, keyword)
                    || c != null && Fmt.contains(c.name, keyword) || Fmt.contains(s.notes, keyword))) {
                continue;
            }
            if (!matchesText(category, String.valueOf(l.category_id))
                    || !matchesText(product, String.valueOf(l.product_id))
                    || !matchesText(customer, c == null ? "" : String.valueOf(c.id))) {
                continue;
            }
            if ((discount.equals("1") || discount.equals("0")) && !discount.equals(l.discount_status)) {
                continue;
            }
            if (!method.isEmpty() && !method.equalsIgnoreCase(s.payment_method)) {
                continue;
            }
            if (!day.isEmpty() && !day.equals(String.valueOf(d.getDayOfMonth()))
                    && !day.equals(String.format("%02d", d.getDayOfMonth()))) {
                continue;
            }
            if (!month.isEmpty() && Fmt.parseWhole(month) != null && Fmt.parseWhole(month) != d.getMonthValue()) {
                continue;
            }
            if (!year.isEmpty() && !year.equals(String.valueOf(d.getYear()))) {
                continue;
            }
            if (start != null && d.isBefore(start) || end != null && d.isAfter(end)) {
                continue;
            }
            if (since != null && s.created_at.isBefore(since)) {
                continue;
            }
            if ((status.equals(Views.OKAY) || status.equals(Views.CANCELLED)) && !status.equals(l.status)) {
                continue;
            }
            out.add(l);
        }
        return out;
    }

    /** "-1440 minutes" and the like, counted back from now. */
    static LocalDateTime since(String timespan) {
        Matcher m = TIMESPAN.matcher(timespan.toLowerCase(Locale.ROOT));
        if (!m.find()) {
            return null;
        }
        long amount = Math.abs(Long.parseLong(m.group(1)));
        String unit = m.group(2);
        LocalDateTime now = LocalDateTime.now();
        if (unit.startsWith("minute")) {
            return now.minusMinutes(amount);
        }
        if (unit.startsWith("hour")) {
            return now.minusHours(amount);
        }
        if (unit.startsWith("day")) {
            return now.minusDays(amount);
        }
        return now.minusWeeks(amount);
    }

    private static Reply accountStats(Store store, Req req) {
        boolean cancelledOnly = req.text("status").equalsIgnoreCase(Views.CANCELLED);
        double sales = 0;
        double margins = 0;
        double discounts = 0;
        long quantity = 0;
        for (Store.SaleLine l : filtered(store, req)) {
            if (!cancelledOnly && l.status.equals(Views.CANCELLED)) {
                continue;
            }
            sales += l.total();
            margins += l.margin();
            discounts += l.discount_amount;
            quantity += l.quantity;
        }
        String cur = Views.symbol(store, req.company);
        return Reply.ok(Reply.obj(
                "message", "ok",
                "total_sales", Fmt.money(cur, sales),
                "total_margins_percentage", sales == 0 ? "0.00%" : Fmt.num(margins / sales * 100) + "%",
                "total_discounts_given", Fmt.money(cur, discounts),
                "total_margins_value", Fmt.money(cur, margins),
                "total_quantity_sold", String.valueOf(quantity)));
    }

    /** TodaySalesResponse fields for one day, amounts as plain decimals (the app adds the symbol). */
    static Map<String, Object> dayStats(Store store, Req req, LocalDate day, String suffix) {
        double sales = 0;
        long items = 0;
        double discounts = 0;
        double cancelled = 0;
        Map<String, Double> byMethod = new HashMap<>();
        Set<String> receipts = new HashSet<>();
        Set<Integer> customers = new HashSet<>();
        for (Store.Sale s : store.sales) {
            if (s.company_id != req.company.id || !s.created_at.toLocalDate().equals(day)) {
                continue;
            }
            for (Store.SaleLine l : s.lines) {
                if (l.status.equals(Views.CANCELLED)) {
                    cancelled += l.total();
                    continue;
                }
                sales += l.total();
                items += l.quantity;
                discounts += l.discount_amount;
                byMethod.merge(s.payment_method, l.total(), Double::sum);
                receipts.add(s.transaction_generated_id);
                if (s.customer_id != null) {
                    customers.add(s.customer_id);
                }
            }
        }
        return Reply.obj(
                "total_sales_amount_for_" + suffix, Fmt.num(sales),
                "total_number_of_items_sold_" + suffix, String.valueOf(items),
                "total_transactions_count_" + suffix, String.valueOf(receipts.size()),
                "total_customers_for_" + suffix, String.valueOf(customers.size()),
                "total_discounts_for_" + suffix, Fmt.num(discounts),
                "total_cancelled_for_" + suffix, Fmt.num(cancelled),
                "total_cash_payments_for_" + suffix, Fmt.num(byMethod.getOrDefault("cash", 0.0)),
                "total_momo_payments_for_" + suffix, Fmt.num(byMethod.getOrDefault("mobile money", 0.0)
                        + byMethod.getOrDefault("momo", 0.0)),
                "total_momo_plus_cash_payments_for_" + suffix, Fmt.num(byMethod.getOrDefault("momo plus cash", 0.0)),
                "total_card_payments_for_" + suffix, Fmt.num(byMethod.getOrDefault("card", 0.0)),
                "total_bank_deposits_for_" + suffix, Fmt.num(byMethod.getOrDefault("bank deposit", 0.0)));
    }

    // Edits

    private static Store.SaleLine findLine(Store store, Req req) {
        Long id = null;
        try {
            id = Long.parseLong(req.text("transaction_db_id"));
        } catch (NumberFormatException e) {
            throw Fail.invalid("transaction_db_id", "The transaction field is required.");
        }
        Store.SaleLine l = store.line(req.company.id, id);
        if (l == null) {
            throw Fail.notFound("This transaction does not exist.");
        }
        return l;
    }

    /** Keeps a credit sale's debt in step with its lines. */
    private static void syncDebt(Store store, Store.Sale sale) {
        Store.Debt d = store.debtOfSale(sale.company_id, sale.transaction_generated_id);
        if (d == null) {
            return;
        }
        double due = 0;
        for (Store.SaleLine l : sale.lines) {
            if (!l.status.equals(Views.CANCELLED)) {
                due += l.total();
            }
        }
        d.total_due = Fmt.round(due);
        d.customer_id = sale.customer_id;
        d.updated_at = Store.now();
    }

    private static Reply saveChanges(Store store, Req req) {
        Store.SaleLine line = findLine(store, req);
        Store.Sale sale = store.saleOf(line);
        if (req.has("transaction_generated_id")
                && !req.text("transaction_generated_id").equalsIgnoreCase(sale.transaction_generated_id)) {
            throw Fail.invalid("transaction_generated_id", "The transaction number does not match this sale line.");
        }
        if (line.status.equals(Views.CANCELLED)) {
            throw Fail.invalid("transaction_db_id", "A cancelled sale cannot be edited.");
        }
        Checks v = new Checks(req);
        Integer quantity = v.whole("quantity", "quantity", false, 1);
        Store.Product p = store.product(sale.company_id, line.product_id);
        if (quantity != null && p != null && p.track_inventory.equals("granular")
                && quantity - line.quantity > p.quantity_available) {
            v.add("quantity", "Only " + Math.max(0, p.quantity_available) + " more of " + p.name + " left in stock.");
        }
        LocalDate date = null;
        if (req.has("transaction_date")) {
            date = Fmt.parseDate(req.text("transaction_date"));
            if (date == null) {
                v.add("transaction_date", "The transaction date must be yyyy-MM-dd.");
            }
        }
        Store.Customer customer = null;
        String customerId = req.text("customer_id");
        if (!customerId.isEmpty() && !customerId.equals("0") && !customerId.equals("null")) {
            Integer cid = Fmt.parseId(customerId);
            customer = cid == null ? null : store.customer(sale.company_id, cid);
            if (customer == null) {
                v.add("customer_id", "The selected customer does not exist.");
            }
        }
        v.done();

        if (quantity != null && quantity != line.quantity) {
            if (p != null) {
                int before = p.quantity_available;
                p.quantity_available = Math.max(0, p.quantity_available - (quantity - line.quantity));
                p.updated_at = Store.now();
                store.productTrail(req.company, req.user, "Changed the quantity sold in "
                        + sale.transaction_generated_id + " from " + line.quantity + " to " + quantity, p, before);
            }
            line.quantity = quantity;
            line.discount_amount = discountAmount(line.discount_status, line.discount_type, line.discount_value,
                    line.unit_price, line.quantity);
        }
        if (req.has("payment_method")) {
            sale.payment_method = req.text("payment_method").toLowerCase(Locale.ROOT);
        }
        if (req.raw("transaction_notes") != null) {
            sale.notes = req.opt("transaction_notes");
        }
        if (date != null) {
            sale.created_at = date.atTime(sale.created_at.toLocalTime());
        }
        if (customer != null) {
            sale.customer_id = customer.id;
        }
        syncDebt(store, sale);
        store.trail(req.company, req.user, "Edited sale " + sale.transaction_generated_id + " (" + line.product_name + ")");
        return Reply.message("The changes to " + sale.transaction_generated_id + " have been saved.");
    }

    private static Reply cancel(Store store, Req req) {
        Store.SaleLine line = findLine(store, req);
        Store.Sale sale = store.saleOf(line);
        if (line.status.equals(Views.CANCELLED)) {
            throw Fail.invalid("transaction_db_id", "This sale has already been cancelled.");
        }
        line.status = Views.CANCELLED;
        Store.Product p = store.product(sale.company_id, line.product_id);
        if (p != null) {
            int before = p.quantity_available;
            p.quantity_available = Math.max(0, p.quantity_available) + line.quantity;
            p.updated_at = Store.now();
            store.productTrail(req.company, req.user, "Returned " + line.quantity + " to stock: cancelled "
                    + sale.transaction_generated_id, p, before);
        }
        syncDebt(store, sale);
        store.trail(req.company, req.user, "Cancelled " + line.product_name + " in sale " + sale.transaction_generated_id);
        return Reply.message(line.product_name + " in " + sale.transaction_generated_id + " has been cancelled.");
    }

    // Receipts

    private static Reply sendReceipt(Store store, Req req) {
        Checks v = new Checks(req);
        String number = v.required("transaction_number", "transaction number");
        v.done();
        Store.Sale sale = store.sale(req.company.id, number.startsWith("#") ? number.substring(1) : number);
        if (sale == null) {
            throw Fail.notFound("The sale " + number + " does not exist.");
        }
        Store.Customer c = store.customer(sale.company_id, sale.customer_id);
        if (c == null || c.phone == null || c.phone.isEmpty()) {
            throw Fail.invalid("transaction_number", "This sale has no customer phone number to send the receipt to.");
        }
        String company = req.text("company_name").isEmpty() ? req.company.name : req.text("company_name");
        String link = req.baseUrl() + "/receipts/" + sale.transaction_generated_id + "?type="
                + java.net.URLEncoder.encode(req.text("receipt_type"), java.nio.charset.StandardCharsets.UTF_8)
                + "&terms=" + java.net.URLEncoder.encode(req.text("terms_and_conditions_option"),
                java.nio.charset.StandardCharsets.UTF_8);
        Store.Message m = new Store.Message();
        m.id = store.nextId("message");
        m.company_id = req.company.id;
        m.kind = "receipt";
        m.to = c.phone;
        m.text = "Dear " + c.name + ", thank you for buying from " + company + ". View your receipt for "
                + sale.transaction_generated_id + " here: " + link;
        m.created_at = Store.now();
        store.messages.add(m);
        store.trail(req.company, req.user, "Sent the receipt link of " + sale.transaction_generated_id + " to " + c.name);
        return Reply.message("The receipt link has been sent to " + c.name + ".");
    }

    /** The page a receipt link opens: the sale's lines and totals as plain text, with the receipt settings. */
    private static Reply receipt(Store store, Req req) {
        String id = req.path.substring("receipts/".length());
        Store.Sale sale = null;
        for (Store.Sale s : store.sales) {
            if (s.transaction_generated_id.equalsIgnoreCase(id)) {
                sale = s;
            }
        }
        if (sale == null) {
            throw Fail.notFound("No such receipt.");
        }
        Store.Company company = store.company(sale.company_id);
        String cur = Views.symbol(store, company);
        StringBuilder sb = new StringBuilder();
        sb.append(company.name).append('\n');
        if (company.business_tagline != null) {
            sb.append(company.business_tagline).append('\n');
        }
        if (company.display_tin_number == 1) {
            sb.append("TIN: ").append(company.tin_number).append('\n');
        }
        sb.append("Receipt ").append(sale.transaction_generated_id).append('\n')
                .append(Fmt.ts(sale.created_at)).append('\n');
        double total = 0;
        for (Store.SaleLine l : sale.lines) {
            if (l.status.equals(Views.CANCELLED)) {
                continue;
            }
            total += l.total();
            sb.append(l.product_name).append(" x").append(l.quantity).append("  ").append(Fmt.money(cur, l.total()))
                    .append('\n');
        }
        sb.append("Total  ").append(Fmt.money(cur, total)).append('\n')
                .append("Paid  ").append(Fmt.money(cur, sale.amount_received)).append(" (").append(sale.payment_method)
                .append(")\n");
        if (company.receipt_thankyou_message != null) {
            sb.append(company.receipt_thankyou_message).append('\n');
        }
        return Reply.bytes(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }
}
