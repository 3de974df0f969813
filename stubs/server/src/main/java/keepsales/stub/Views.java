// Part of the stand-in backend: the JSON shape of each record, with the field names the app's
// model classes read (amounts shown as text carry the currency symbol, the *_without_currency twins
// are plain decimals, counts and quantities are strings).
package keepsales.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * Turns Store records into the maps that replies carry. The company's currency symbol is looked up
 * on each call, and "GH₵" is used when the currency id is unknown. Image paths get req.baseUrl()
 * in front, and a null path stays null. Product availability checks disabled first, then a past
 * expiry, then stock at or below zero, so a product that is both disabled and expired reads
 * Disabled. A margin percentage divides by the selling price or the line total and gives "0.00%"
 * when that divisor is zero. An expense's time falls back to the time it was recorded when none
 * was sent. A delivery status outside 2 to 7 reads "unknown".
 */
final class Views {

    static final String ACTIVE = "Active";
    static final String INACTIVE = "Inactive";
    static final String DISABLED = "Disabled";
    static final String EXPIRED = "Expired";
    static final String OUT_OF_STOCK = "Out of Stock";
    static final String ACCESS = "Access";
    static final String NO_ACCESS = "No Access";
    static final String OKAY = "okay";
    static final String CANCELLED = "cancelled";

    private Views() {
    }

    static String symbol(Store store, Store.Company company) {
        Store.Currency c = store.currency(company.currency_id);
        return c == null ? "GH₵" : c.symbol;
    }

    static String image(Req req, String path) {
        return path == null ? null : req.baseUrl() + path;
    }

    static boolean isExpired(Store.Product p) {
        LocalDate d = Fmt.parseExpiry(p.date_of_expiry);
        return d != null && d.isBefore(LocalDate.now());
    }

    /** Active, Disabled, Expired or Out of Stock. */
    static String availability(Store.Product p) {
        if (!p.active) {
            return DISABLED;
        }
        if (isExpired(p)) {
            return EXPIRED;
        }
        if (p.quantity_available <= 0) {
            return OUT_OF_STOCK;
        }
        return ACTIVE;
    }

    static String categoryName(Store store, Store.Product p) {
        Store.Category c = store.category(p.company_id, p.category_id);
        return c == null ? "UNCATEGORISED" : c.name;
    }

    static Map<String, Object> product(Store store, Req req, Store.Product p) {
        String cur = symbol(store, req.company);
        double margin = p.selling_price - p.cost_price;
        Map<String, Object> m = Reply.obj(
                "product_id", p.id,
                "category_id", p.category_id,
                "category", categoryName(store, p),
                "product_type", p.product_type,
                "product_name", p.name,
                "product_slug", Fmt.slug(p.name),
                "batch_number", p.batch_number,
                "additional_barcodes", p.additional_barcodes,
                "manufacturer", p.manufacturer,
                "packname", p.packname,
                "date_of_expiry", p.date_of_expiry,
                "track_inventory_quantity", p.track_inventory,
                "unit_selling_price", Fmt.money(cur, p.selling_price),
                "unit_selling_price_without_currency", Fmt.num(p.selling_price),
                "original_unit_selling_price", Fmt.money(cur, p.selling_price),
                "original_unit_selling_price_without_currency", Fmt.num(p.selling_price),
                "unit_cost_price", Fmt.money(cur, p.cost_price),
                "unit_cost_price_without_currency", Fmt.num(p.cost_price),
                "unit_wholesale_price", p.wholesale_price == 0 ? "0.0" : Fmt.money(cur, p.wholesale_price),
                "unit_wholesale_price_without_currency", Fmt.num(p.wholesale_price),
                "unit_margin_value", Fmt.round(margin),
                "unit_margin_percentage", p.selling_price == 0 ? "0.00%" : Fmt.num(margin / p.selling_price * 100) + "%",
                "quantity_available", String.valueOf(p.quantity_available),
                "reference_quantity", String.valueOf(p.reference_quantity),
                "low_level_quantity", String.valueOf(p.low_level_quantity),
                "discount_status", p.discount_status,
                "discount_type", p.discount_type,
                "discount_value", Fmt.plain(p.discount_value),
                "product_availability", availability(p),
                "product_image_1", image(req, p.image_1),
                "product_image_2", image(req, p.image_2),
                "product_image_3", image(req, p.image_3),
                "product_internal_image", image(req, p.internal_image),
                "created_by", p.created_by,
                "date_created", Fmt.ts(p.created_at),
                "last_updated", Fmt.ts(p.updated_at),
                "last_updated_short", Fmt.ago(p.updated_at));
        return m;
    }

    static Map<String, Object> category(Store.Category c) {
        return Reply.obj(
                "id", c.id,
                "category_name", c.name,
                "active", c.active ? ACTIVE : INACTIVE);
    }

    static Map<String, Object> stockAlert(Store store, Req req, Store.Product p) {
        String cur = symbol(store, req.company);
        String level = p.quantity_available <= 0 ? OUT_OF_STOCK : "Low Stock";
        return Reply.obj(
                "product_id", p.id,
                "product_name", p.name,
                "batch_number", p.batch_number,
                "unit_selling_price", Fmt.money(cur, p.selling_price),
                "quantity_available", String.valueOf(p.quantity_available),
                "low_level_quantity", String.valueOf(p.low_level_quantity),
                "stock_status_level", level,
                "product_notes", p.quantity_available <= 0
                        ? p.name + " is out of stock."
                        : "Only " + p.quantity_available + " left; the low level is " + p.low_level_quantity + ".");
    }

    static Map<String, Object> transaction(Store store, Req req, Store.Sale s, Store.SaleLine l) {
        String cur = symbol(store, req.company);
        Store.Customer c = store.customer(s.company_id, s.customer_id);
        double total = l.total();
        double margin = l.margin();
        return Reply.obj(
                "transaction_db_id", l.id,
                "transaction_generated_id", s.transaction_generated_id,
                "id_of_product_purchased", l.product_id,
                "name_of_product_purchased", l.product_name,
                "product_batch_number", l.batch_number,
                "quantity_purchased", String.valueOf(l.quantity),
                "selling_price_at_time_of_purchase", Fmt.money(cur, l.unit_price),
                "selling_price_at_time_of_purchase_without_currency", Fmt.num(l.unit_price),
                "cost_price_at_time_of_purchase", Fmt.num(l.cost_price),
                "total_amount", Fmt.money(cur, total),
                "total_amount_without_currency", Fmt.num(total),
                "amount_received", Fmt.money(cur, s.amount_received),
                "amount_received_without_currency", Fmt.num(s.amount_received),
                "discount_status", l.discount_status,
                "discount_type", l.discount_type,
                "discount_value", Fmt.plain(l.discount_value),
                "discount_value_without_currency", Fmt.num(l.discount_amount),
                "margin_value", Fmt.money(cur, margin),
                "margin_value_without_currency", Fmt.num(margin),
                "margin_percentage", total == 0 ? "0.00%" : Fmt.num(margin / total * 100) + "%",
                "payment_method", s.payment_method,
                "customer_id", c == null ? null : c.id,
                "customer_name", c == null ? "N/A" : c.name,
                "customer_phone", c == null || c.phone == null ? "N/A" : c.phone,
                "customer_location", c == null || c.delivery_location == null ? "N/A" : c.delivery_location,
                "created_by", s.created_by,
                "created_on_timestamp", Fmt.ts(s.created_at),
                "created_on_full_date", Fmt.fullDate(s.created_at),
                "created_on_exact_time", Fmt.time(s.created_at),
                "transaction_notes", s.notes,
                "status", l.status);
    }

    static Map<String, Object> customer(Store.Customer c) {
        String birthday = c.birthday_day == null || c.birthday_day.isEmpty() || c.birthday_day.equals("N/A")
                ? "N/A"
                : (c.birthday_day + " " + (c.birthday_month == null ? "" : c.birthday_month)).trim();
        return Reply.obj(
                "id", c.id,
                "customer_loyalty_id", c.loyalty_id,
                "customer_name", c.name,
                "customer_phone", c.phone,
                "customer_whatsapp", c.whatsapp,
                "customer_email", c.email,
                "customer_birthday", birthday,
                "customer_occupation", c.occupation,
                "delivery_location", c.delivery_location,
                "added", Fmt.ts(c.created_at),
                "last_updated", Fmt.ts(c.updated_at));
    }

    static Map<String, Object> debtor(Store store, Req req, Store.Debt d) {
        String cur = symbol(store, req.company);
        Store.Customer c = store.customer(d.company_id, d.customer_id);
        return Reply.obj(
                "debt_id", d.id,
                "transaction_generated_id", d.transaction_generated_id,
                "customer_id", c == null ? null : c.id,
                "customer_name", c == null ? "N/A" : c.name,
                "customer_phone", c == null ? "N/A" : c.phone,
                "total_due", Fmt.money(cur, d.total_due),
                "total_paid", Fmt.money(cur, d.total_paid),
                "total_left", Fmt.money(cur, d.left()),
                "total_left_without_currency", Fmt.num(d.left()),
                "date_of_transaction", Fmt.ts(d.created_at),
                "last_updated", Fmt.ts(d.updated_at));
    }

    static String deliveryStatus(int status) {
        switch (status) {
            case 2:
                return "pending";
            case 3:
                return "ready to go";
            case 4:
                return "on the way";
            case 5:
                return "delivered";
            case 6:
                return "returned";
            case 7:
                return "cancelled";
            default:
                return "unknown";
        }
    }

    static Map<String, Object> delivery(Store store, Req req, Store.Delivery d) {
        String cur = symbol(store, req.company);
        return Reply.obj(
                "delivery_db_id", d.id,
                "delivery_generated_id", d.delivery_generated_id,
                "customer_id", d.customer_id,
                "customer_name", d.customer_name,
                "customer_phone", d.customer_phone,
                "product_id", d.product_id,
                "name_of_product_purchased", d.product_name,
                "quantity_ordered", String.valueOf(d.quantity),
                "scheduled_pickup_and_delivery_time", Fmt.fullDate(d.scheduled_at) + " " + Fmt.time(d.scheduled_at),
                "scheduled_pickup_and_delivery_time_for_today", Fmt.time(d.scheduled_at),
                "delivery_location", d.delivery_location,
                "payment_method", d.payment_method,
                "discount_value", Fmt.num(d.discount_value),
                "created_by", d.created_by,
                "delivery_status", deliveryStatus(d.status),
                "selling_price_at_time_of_order", Fmt.money(cur, d.unit_price),
                "cost_price_at_time_of_order", Fmt.money(cur, d.cost_price),
                "total_amount", Fmt.money(cur, d.total()),
                "total_amount_without_currency", Fmt.num(d.total()),
                "created_on", Fmt.ts(d.created_at),
                "last_updated", Fmt.ts(d.updated_at));
    }

    static Map<String, Object> expense(Store store, Req req, Store.Expense e) {
        String cur = symbol(store, req.company);
        Store.ExpenseType t = store.expenseType(e.type_id);
        LocalDateTime at = e.date.atTime(e.time != null ? e.time : e.recorded_at.toLocalTime());
        return Reply.obj(
                "expense_db_id", e.id,
                "expense_type_db_id", e.type_id,
                "expense_purpose", t == null ? "Other" : t.alias,
                "recorded_by", e.recorded_by,
                "expense_amount", Fmt.money(cur, e.amount),
                "expense_amount_without_currency", Fmt.num(e.amount),
                "expense_notes", e.note == null || e.note.isEmpty() ? "..." : e.note,
                "actual_time_of_expense_full_date", Fmt.fullDate(at),
                "actual_time_of_expense_timestamp", Fmt.date(e.date),
                "actual_time_of_expense_exact_time", Fmt.time(at),
                "recorded_on_full_date", Fmt.fullDate(e.recorded_at) + " " + Fmt.time(e.recorded_at));
    }

    static Map<String, Object> expenseType(Store.ExpenseType t) {
        return Reply.obj("expense_type_db_id", t.id, "alias", t.alias);
    }

    static Map<String, Object> user(Store.User u) {
        return Reply.obj(
                "id", u.id,
                "name", u.name,
                "phone", u.phone,
                "email", u.email,
                "username", u.username,
                "user_type_id", u.user_type,
                "user_access", u.access ? ACCESS : NO_ACCESS);
    }

    static Map<String, Object> currency(Store.Currency c) {
        return Reply.obj("currency_id", c.id, "currency_symbol", c.symbol, "currency_name", c.name);
    }

    static Map<String, Object> trail(Store store, Req req, Store.Trail t) {
        String cur = symbol(store, req.company);
        return Reply.obj(
                "trail_id", t.id,
                "activity", t.activity,
                "user", t.user_name,
                "product_name", t.product_name,
                "batch_number", t.batch_number,
                "quantity_before", t.quantity_before == null ? null : String.valueOf(t.quantity_before),
                "quantity_after", t.quantity_after == null ? null : String.valueOf(t.quantity_after),
                "selling_price", t.selling_price == null ? null : Fmt.money(cur, t.selling_price),
                "cost_price", t.cost_price == null ? null : Fmt.money(cur, t.cost_price),
                "wholesale_price", t.wholesale_price == null ? null : Fmt.money(cur, t.wholesale_price),
                "created_on_timestamp", Fmt.ts(t.created_at));
    }
}
