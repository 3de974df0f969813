// Part of the stand-in backend: expense types and the company's expenses.
package keepsales.stub;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ExpenseRoutes {

    private ExpenseRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-all-expenses-types", Router.USER, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.ExpenseType t : store.expenseTypes) {
                rows.add(Views.expenseType(t));
            }
            return Reply.ok(Reply.obj("message", "ok", "expenses_types", rows));
        });
        router.get("get-all-expenses-history-paginated", Router.USER, req -> {
            Map<String, Object> body = Reply.obj("message", "ok", "filtered_expenses", Router.empty());
            return Reply.ok(Router.paged(body, "all_expenses", views(store, req, all(store, req)), req.page()));
        });
        router.get("filtered-expenses-paginated", Router.USER, req -> filtered(store, req));
        router.post("record-new-expense", Router.USER, req -> record(store, req));
        router.post("save-expense-changes", Router.ADMIN, req -> save(store, req));
        router.post("delete-expense", Router.ADMIN, req -> delete(store, req));
    }

    private static List<Store.Expense> all(Store store, Req req) {
        List<Store.Expense> out = new ArrayList<>();
        for (Store.Expense e : store.expenses) {
            if (e.company_id == req.company.id) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing((Store.Expense e) -> e.date).reversed()
                .thenComparing(Comparator.comparingInt((Store.Expense e) -> e.id).reversed()));
        return out;
    }

    private static List<Map<String, Object>> views(Store store, Req req, List<Store.Expense> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Expense e : list) {
            out.add(Views.expense(store, req, e));
        }
        return out;
    }

    private static Reply filtered(Store store, Req req) {
        String note = req.text("note");
        String type = req.text("expenses_type");
        String day = req.text("date_number");
        String month = req.text("month");
        String year = req.text("year");
        LocalDate start = Fmt.parseDate(req.text("start_date"));
        LocalDate end = Fmt.parseDate(req.text("end_date"));
        List<Store.Expense> out = new ArrayList<>();
        double total = 0;
        for (Store.Expense e : all(store, req)) {
            if (!note.isEmpty() && !Fmt.contains(e.note, note)) {
                continue;
            }
            if (!type.isEmpty() && !type.equals("0") && !type.equals(String.valueOf(e.type_id))) {
                continue;
            }
            if (!day.isEmpty() && !day.equals(String.valueOf(e.date.getDayOfMonth()))
                    && !day.equals(String.format("%02d", e.date.getDayOfMonth()))) {
                continue;
            }
            if (!month.isEmpty() && Fmt.parseWhole(month) != null && Fmt.parseWhole(month) != e.date.getMonthValue()) {
                continue;
            }
            if (!year.isEmpty() && !year.equals(String.valueOf(e.date.getYear()))) {
                continue;
            }
            if (start != null && e.date.isBefore(start) || end != null && e.date.isAfter(end)) {
                continue;
            }
            out.add(e);
            total += e.amount;
        }
        Map<String, Object> body = Reply.obj(
                "message", "ok",
                "all_expenses", Router.empty(),
                "total_expenses_amount", Fmt.money(Views.symbol(store, req.company), total));
        return Reply.ok(Router.paged(body, "filtered_expenses", views(store, req, out), req.page()));
    }

    private static void check(Store store, Checks v, Req req) {
        String date = v.required("actual_time_of_expense", "date of the expense");
        if (!date.isEmpty() && Fmt.parseDate(date) == null) {
            v.add("actual_time_of_expense", "The date of the expense must be yyyy-MM-dd.");
        } else if (date.length() > 10 && time(date) == null) {
            v.add("actual_time_of_expense", "The time of the expense must be HH:mm or hh:mm AM/PM.");
        }
        Integer type = Fmt.parseId(req.text("expenses_type"));
        if (type == null || store.expenseType(type) == null) {
            v.add("expenses_type", "Select the type of expense.");
        }
        Double amount = v.amount("expenses_amount", "amount", true, 0);
        if (amount != null && amount <= 0) {
            v.add("expenses_amount", "The amount must be more than 0.");
        }
        v.required("expenses_note", "expenses note");
    }

    private static void fill(Req req, Store.Expense e) {
        e.date = Fmt.parseDate(req.text("actual_time_of_expense"));
        e.time = time(req.text("actual_time_of_expense"));
        e.type_id = Fmt.parseId(req.text("expenses_type"));
        e.amount = Fmt.parseAmount(req.text("expenses_amount"));
        e.note = req.text("expenses_note");
    }

    /** The time after the date ("yyyy-MM-dd H:m", "yyyy-MM-dd H:m:s" or "yyyy-MM-dd h:mm a"), else null. */
    private static LocalTime time(String dateTime) {
        String t = dateTime.length() > 10 ? dateTime.substring(10).trim().toUpperCase(Locale.US) : "";
        for (String pattern : new String[]{"H:m", "H:m:s", "h:m a"}) {
            try {
                return LocalTime.parse(t, DateTimeFormatter.ofPattern(pattern, Locale.US));
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    private static Store.Expense find(Store store, Req req) {
        Integer id = Router.requiredId(req, "expense_id", "expense");
        Store.Expense e = store.expense(req.company.id, id);
        if (e == null) {
            throw Fail.notFound("This expense does not exist.");
        }
        return e;
    }

    private static Reply record(Store store, Req req) {
        Router.requirePaid(req);
        Checks v = new Checks(req);
        check(store, v, req);
        v.done();
        Store.Expense e = new Store.Expense();
        e.id = store.nextId("expense");
        e.company_id = req.company.id;
        fill(req, e);
        e.recorded_by = req.user.name;
        e.recorded_at = Store.now();
        e.updated_at = e.recorded_at;
        store.expenses.add(e);
        String cur = Views.symbol(store, req.company);
        store.trail(req.company, req.user, "Recorded an expense of " + Fmt.money(cur, e.amount) + " ("
                + store.expenseType(e.type_id).alias + ")");
        return Reply.message("The expense of " + Fmt.money(cur, e.amount) + " has been recorded.");
    }

    private static Reply save(Store store, Req req) {
        Router.requirePaid(req);
        Store.Expense e = find(store, req);
        Checks v = new Checks(req);
        check(store, v, req);
        v.done();
        fill(req, e);
        e.updated_at = Store.now();
        String cur = Views.symbol(store, req.company);
        store.trail(req.company, req.user, "Edited an expense, now " + Fmt.money(cur, e.amount) + " ("
                + store.expenseType(e.type_id).alias + ")");
        return Reply.message("The changes to the expense have been saved.");
    }

    private static Reply delete(Store store, Req req) {
        Store.Expense e = find(store, req);
        store.expenses.remove(e);
        String cur = Views.symbol(store, req.company);
        store.trail(req.company, req.user, "Deleted an expense of " + Fmt.money(cur, e.amount) + " ("
                + store.expenseType(e.type_id).alias + ")");
        return Reply.message("The expense has been deleted.");
    }
}
