// Part of the stand-in backend: sales and product performance (computed from the stored sales) and
// the audit trail.
package keepsales.stub;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportRoutes {

    private static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("dd MMM", Locale.US);
    private static final DateTimeFormatter MONTH_KEY = DateTimeFormatter.ofPattern("MMM yyyy", Locale.US);

    private ReportRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-sales-performance-for-current-year", Router.ADMIN, req -> {
            int year = LocalDate.now().getYear();
            return salesPerformance(store, req, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31), true);
        });
        router.get("get-sales-performance-based-on-date-interval", Router.ADMIN, req -> {
            LocalDate[] range = range(req);
            return salesPerformance(store, req, range[0], range[1], false);
        });
        router.get("get-product-performance-for-current-year", Router.ADMIN, req -> {
            int year = LocalDate.now().getYear();
            return productPerformance(store, req, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31), true);
        });
        router.get("get-product-performance-based-on-date-interval", Router.ADMIN, req -> {
            LocalDate[] range = range(req);
            return productPerformance(store, req, range[0], range[1], false);
        });
        router.get("get-all-activity-trails-paginated", Router.ADMIN, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.trails.size() - 1; i >= 0; i--) {
                Store.Trail t = store.trails.get(i);
                if (t.company_id == req.company.id) {
                    rows.add(Views.trail(store, req, t));
                }
            }
            Map<String, Object> body = Reply.obj("message", "ok");
            return Reply.ok(Router.paged(body, "activity_trails", rows, req.page()));
        });
    }

    private static LocalDate[] range(Req req) {
        Checks v = new Checks(req);
        LocalDate start = Fmt.parseDate(v.required("start_date", "start date"));
        LocalDate end = Fmt.parseDate(v.required("end_date", "end date"));
        if (req.has("start_date") && start == null) {
            v.add("start_date", "The start date must be yyyy-MM-dd.");
        }
        if (req.has("end_date") && end == null) {
            v.add("end_date", "The end date must be yyyy-MM-dd.");
        }
        if (start != null && end != null && end.isBefore(start)) {
            v.add("end_date", "The end date must be on or after the start date.");
        }
        v.done();
        return new LocalDate[]{start, end};
    }

    /** Okay sale lines of the company dated within [start, end]. */
    private static List<Store.SaleLine> lines(Store store, Req req, LocalDate start, LocalDate end) {
        List<Store.SaleLine> out = new ArrayList<>();
        for (Store.Sale s : store.sales) {
            LocalDate d = s.created_at.toLocalDate();
            if (s.company_id != req.company.id || d.isBefore(start) || d.isAfter(end)) {
                continue;
            }
            for (Store.SaleLine l : s.lines) {
                if (!l.status.equals(Views.CANCELLED)) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    private static String title(LocalDate start, LocalDate end, boolean year) {
        return year ? String.valueOf(start.getYear()) : Fmt.date(start) + " to " + Fmt.date(end);
    }

    private static Reply salesPerformance(Store store, Req req, LocalDate start, LocalDate end, boolean year) {
        Map<String, Double> buckets = new LinkedHashMap<>();
        boolean byDay = !year && ChronoUnit.DAYS.between(start, end) <= 62;
        if (year) {
            for (Month m : Month.values()) {
                buckets.put(m.getDisplayName(TextStyle.FULL, Locale.US), 0.0);
            }
        } else if (byDay) {
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                buckets.put(DAY_KEY.format(d), 0.0);
            }
        } else {
            for (LocalDate d = start.withDayOfMonth(1); !d.isAfter(end); d = d.plusMonths(1)) {
                buckets.put(MONTH_KEY.format(d), 0.0);
            }
        }
        double sales = 0;
        long quantity = 0;
        double discounts = 0;
        double margins = 0;
        for (Store.SaleLine l : lines(store, req, start, end)) {
            LocalDate d = store.saleOf(l).created_at.toLocalDate();
            String key = year ? d.getMonth().getDisplayName(TextStyle.FULL, Locale.US)
                    : byDay ? DAY_KEY.format(d) : MONTH_KEY.format(d);
            buckets.merge(key, l.total(), Double::sum);
            sales += l.total();
            quantity += l.quantity;
            discounts += l.discount_amount;
            margins += l.margin();
        }
        List<String> keys = new ArrayList<>(buckets.keySet());
        List<String> values = new ArrayList<>();
        for (String k : keys) {
            values.add(Fmt.num(buckets.get(k)));
        }
        String cur = Views.symbol(store, req.company);
        return Reply.ok(Reply.obj(
                "message", "ok",
                "current_year", title(start, end, year),
                "total_sales", Fmt.money(cur, sales),
                "total_quantity_sold", String.valueOf(quantity),
                "total_discounts_given", Fmt.money(cur, discounts),
                "total_margins", Fmt.money(cur, margins),
                "data_keys", keys,
                "data_values", values));
    }

    /** Quantity sold per product, most sold first; total_sales is the number of different products sold. */
    private static Reply productPerformance(Store store, Req req, LocalDate start, LocalDate end, boolean year) {
        Map<String, Long> sold = new LinkedHashMap<>();
        long quantity = 0;
        double discounts = 0;
        for (Store.SaleLine l : lines(store, req, start, end)) {
            sold.merge(l.product_name, (long) l.quantity, Long::sum);
            quantity += l.quantity;
            discounts += l.discount_amount;
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<>(sold.entrySet());
        entries.sort((a, b) -> b.getValue().equals(a.getValue()) ? a.getKey().compareTo(b.getKey())
                : Long.compare(b.getValue(), a.getValue()));
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, Long> e : entries) {
            keys.add(e.getKey());
            values.add(String.valueOf(e.getValue()));
        }
        String cur = Views.symbol(store, req.company);
        return Reply.ok(Reply.obj(
                "message", "ok",
                "current_year", title(start, end, year),
                "total_sales", String.valueOf(sold.size()),
                "total_quantity_sold", String.valueOf(quantity),
                "total_discounts_given", Fmt.money(cur, discounts),
                "data_keys", keys,
                "data_values", values));
    }
}
