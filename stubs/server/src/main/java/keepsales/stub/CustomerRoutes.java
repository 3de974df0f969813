// Part of the stand-in backend: customers, debtors (credit sales), deposits and debt reminders.
package keepsales.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CustomerRoutes {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
            "Nov", "Dec"};

    private CustomerRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-all-customers-paginated", Router.USER, req -> {
            Map<String, Object> body = customerLists();
            return Reply.ok(Router.paged(body, "all_customers", views(companyCustomers(store, req)), req.page()));
        });
        router.get("get-all-customers-unpaginated", Router.USER, req -> {
            Map<String, Object> body = customerLists();
            body.put("all_customers", views(companyCustomers(store, req)));
            return Reply.ok(body);
        });
        router.get("get-total-number-of-customers", Router.USER, req -> {
            int count = companyCustomers(store, req).size();
            Map<String, Object> body = customerLists();
            body.put("total_number_of_customer", count);
            body.put("total_number_of_customers", count);
            return Reply.ok(body);
        });
        router.get("search-customer", Router.USER, req -> search(store, req));
        router.get("get-customer-details", Router.USER, req -> {
            Store.Customer c = find(store, req, "customer_id");
            return Reply.ok(Reply.obj("message", "ok", "customer_details", Views.customer(c)));
        });
        router.post("add-new-customer", Router.USER, req -> add(store, req));
        router.post("add-new-customer-at-new-transaction", Router.USER, req -> add(store, req));
        router.post("save-customer-changes", Router.USER, req -> save(store, req));

        router.get("get-list-of-debtors", Router.USER, req -> debtors(store, req));
        router.post("add-payment-deposit", Router.USER, req -> deposit(store, req));
        router.post("mark-as-paid-in-full", Router.USER, req -> paidInFull(store, req));
        router.post("delete-debt", Router.ADMIN, req -> deleteDebt(store, req));
        router.get("get-customer-in-debt-message-template", Router.USER, req -> Reply.ok(Reply.obj(
                "message", "ok",
                "message_template", template(req.text("customer_name"), req.text("company_name").isEmpty()
                        ? req.company.name : req.text("company_name"), req.text("total_amount_due"),
                        Views.symbol(store, req.company)))));
        router.post("send-customer-in-debt-sms-reminder", Router.USER, req -> remind(store, req));
    }

    private static Map<String, Object> customerLists() {
        return Reply.obj("message", "ok", "all_customers", Router.empty(), "customer_search_results", Router.empty());
    }

    static List<Store.Customer> companyCustomers(Store store, Req req) {
        List<Store.Customer> out = new ArrayList<>();
        for (Store.Customer c : store.customers) {
            if (c.company_id == req.company.id) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((Store.Customer c) -> c.name.toLowerCase()).thenComparing(c -> c.id));
        return out;
    }

    static List<Map<String, Object>> views(List<Store.Customer> customers) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Customer c : customers) {
            out.add(Views.customer(c));
        }
        return out;
    }

    static Store.Customer find(Store store, Req req, String field) {
        Integer id = Router.requiredId(req, field, "customer");
        Store.Customer c = store.customer(req.company.id, id);
        if (c == null) {
            throw Fail.notFound("This customer does not exist.");
        }
        return c;
    }

    /** A new customer of the signed-in company (used by sales and online orders too). */
    static Store.Customer create(Store store, int companyId, String name, String phone) {
        Store.Customer c = new Store.Customer();
        c.id = store.nextId("customer");
        c.company_id = companyId;
        c.loyalty_id = String.valueOf(100000 + c.id);
        c.name = name;
        c.phone = phone;
        c.birthday_day = "N/A";
        c.birthday_month = "";
        c.created_at = Store.now();
        c.updated_at = c.created_at;
        store.customers.add(c);
        return c;
    }

    static Store.Customer byPhone(Store store, int companyId, String phone, int exceptId) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Store.Customer c : store.customers) {
            if (c.company_id == companyId && c.id != exceptId && phone.equals(c.phone)) {
                return c;
            }
        }
        return null;
    }

    private static Reply search(Store store, Req req) {
        String keyword = req.text("search_keyword");
        List<Store.Customer> found = new ArrayList<>();
        for (Store.Customer c : companyCustomers(store, req)) {
            if (keyword.isEmpty() || Fmt.contains(c.name, keyword) || Fmt.contains(c.phone, keyword)
                    || Fmt.contains(c.email, keyword) || Fmt.contains(c.loyalty_id, keyword)) {
                found.add(c);
            }
        }
        Map<String, Object> body = customerLists();
        body.put("customer_search_results", views(found));
        return Reply.ok(body);
    }

    /** Validates the customer form shared by add and save. */
    private static void check(Store store, Req req, Checks v, int selfId) {
        v.required("customer_name", "customer name");
        String phone = v.required("phone", "phone");
        if (!phone.isEmpty() && phone.length() < 10) {
            v.add("phone", "The phone must be at least 10 characters.");
        } else if (byPhone(store, req.company.id, phone, selfId) != null) {
            v.add("phone", "A customer with this phone number already exists.");
        }
        v.required("delivery_location", "delivery location");
        String email = req.text("email");
        if (!email.isEmpty() && !AuthRoutes.validEmail(email)) {
            v.add("email", "The email must be a valid email address.");
        }
        String day = req.text("birthday_date_number");
        if (!day.isEmpty() && !day.equalsIgnoreCase("N/A")) {
            Integer d = Fmt.parseWhole(day);
            if (d == null || d < 1 || d > 31) {
                v.add("birthday_date_number", "The birthday day must be from 1 to 31.");
            }
        }
        String month = req.text("birthday_month");
        if (!month.isEmpty() && month(month) == null) {
            v.add("birthday_month", "The birthday month must be a month name.");
        }
    }

    private static String month(String s) {
        for (String m : MONTHS) {
            if (s.length() >= 3 && s.substring(0, 3).equalsIgnoreCase(m)) {
                return m;
            }
        }
        return null;
    }

    private static void fill(Req req, Store.Customer c) {
        c.name = req.text("customer_name");
        c.phone = req.text("phone");
        c.email = req.opt("email");
        c.whatsapp = req.opt("whatsapp_number");
        String day = req.text("birthday_date_number");
        if (day.isEmpty() || day.equalsIgnoreCase("N/A")) {
            c.birthday_day = "N/A";
            c.birthday_month = "";
        } else {
            c.birthday_day = String.valueOf(Fmt.parseWhole(day));
            c.birthday_month = req.has("birthday_month") ? month(req.text("birthday_month")) : "";
        }
        c.delivery_location = req.opt("delivery_location");
        c.occupation = req.opt("occupation");
        c.updated_at = Store.now();
    }

    private static Reply add(Store store, Req req) {
        Checks v = new Checks(req);
        check(store, req, v, 0);
        v.done();
        Store.Customer c = create(store, req.company.id, req.text("customer_name"), req.text("phone"));
        fill(req, c);
        store.trail(req.company, req.user, "Added customer " + c.name);
        return Reply.ok(Reply.obj("message", c.name + " has been added to your customers.",
                "customer_details", Views.customer(c)));
    }

    private static Reply save(Store store, Req req) {
        Store.Customer c = find(store, req, "customer_id");
        Checks v = new Checks(req);
        check(store, req, v, c.id);
        v.done();
        fill(req, c);
        store.trail(req.company, req.user, "Edited customer " + c.name);
        return Reply.ok(Reply.obj("message", "The changes to " + c.name + " have been saved.",
                "customer_details", Views.customer(c)));
    }

    // Debtors

    private static Reply debtors(Store store, Req req) {
        List<Store.Debt> open = new ArrayList<>();
        double owed = 0;
        double received = 0;
        double left = 0;
        for (Store.Debt d : store.debts) {
            if (d.company_id == req.company.id && d.left() > 0.005) {
                open.add(d);
                owed += d.total_due;
                received += d.total_paid;
                left += d.left();
            }
        }
        open.sort(Comparator.comparing((Store.Debt d) -> d.created_at).reversed().thenComparing(d -> -d.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Debt d : open) {
            rows.add(Views.debtor(store, req, d));
        }
        String cur = Views.symbol(store, req.company);
        Map<String, Object> body = Reply.obj(
                "message", "ok",
                "total_number_of_debtors", open.size(),
                "total_payments_being_owed", Fmt.money(cur, owed),
                "total_payments_received", Fmt.money(cur, received),
                "total_payments_left", Fmt.money(cur, left));
        return Reply.ok(Router.paged(body, "list_of_debtors", rows, req.page()));
    }

    private static Store.Debt findDebt(Store store, Req req) {
        Integer id = Router.requiredId(req, "debt_id", "debt");
        Store.Debt d = store.debt(req.company.id, id);
        if (d == null) {
            throw Fail.notFound("This debt does not exist.");
        }
        return d;
    }

    private static String customerName(Store store, Store.Debt d) {
        Store.Customer c = store.customer(d.company_id, d.customer_id);
        return c == null ? "the customer" : c.name;
    }

    private static Reply deposit(Store store, Req req) {
        Store.Debt d = findDebt(store, req);
        Checks v = new Checks(req);
        Double amount = v.amount("deposit_amount", "deposit amount", true, 0);
        if (amount != null && amount <= 0) {
            v.add("deposit_amount", "The deposit amount must be more than 0.");
        } else if (amount != null && amount > d.left() + 0.005) {
            v.add("deposit_amount", "The deposit is more than the " + Fmt.money(Views.symbol(store, req.company), d.left())
                    + " left to pay.");
        }
        v.required("payment_method", "payment method");
        java.time.LocalDateTime paidAt = Store.now();
        if (req.has("payment_date")) {
            paidAt = Fmt.parseDateTime(req.text("payment_date"));
            if (paidAt == null) {
                v.add("payment_date", "The payment date must be a date (yyyy-MM-dd HH:mm:ss).");
            }
        }
        v.done();
        Store.Deposit dep = new Store.Deposit();
        dep.amount = amount;
        dep.payment_method = req.text("payment_method").toLowerCase();
        dep.paid_at = paidAt;
        d.deposits.add(dep);
        d.total_paid += amount;
        d.updated_at = Store.now();
        String cur = Views.symbol(store, req.company);
        store.trail(req.company, req.user, "Received a deposit of " + Fmt.money(cur, amount) + " from "
                + customerName(store, d) + " on " + d.transaction_generated_id);
        return Reply.message(d.left() <= 0.005
                ? customerName(store, d) + " has now paid in full."
                : "Deposit recorded. " + Fmt.money(cur, d.left()) + " is left to pay.");
    }

    private static Reply paidInFull(Store store, Req req) {
        Store.Debt d = findDebt(store, req);
        if (d.left() <= 0.005) {
            throw Fail.invalid("debt_id", "This debt has already been paid in full.");
        }
        Store.Deposit dep = new Store.Deposit();
        dep.amount = d.left();
        dep.payment_method = "cash";
        dep.paid_at = Store.now();
        d.deposits.add(dep);
        d.total_paid = d.total_due;
        d.updated_at = Store.now();
        store.trail(req.company, req.user, "Marked the debt of " + customerName(store, d) + " on "
                + d.transaction_generated_id + " as paid in full");
        return Reply.message(customerName(store, d) + "'s debt has been marked as paid in full.");
    }

    private static Reply deleteDebt(Store store, Req req) {
        Store.Debt d = findDebt(store, req);
        store.debts.remove(d);
        store.trail(req.company, req.user, "Deleted the debt of " + customerName(store, d) + " on "
                + d.transaction_generated_id);
        return Reply.message("The debt has been deleted.");
    }

    static String template(String customerName, String companyName, String amountDue, String symbol) {
        String amount = amountDue;
        Double value = Fmt.parseAmount(amountDue);
        if (value != null) {
            amount = Fmt.money(symbol, value);
        }
        return "Dear " + (customerName.isEmpty() ? "customer" : customerName) + ", this is a friendly reminder from "
                + companyName + " that you have an outstanding balance of " + amount
                + ". Kindly make payment at your earliest convenience. Thank you.";
    }

    private static Reply remind(Store store, Req req) {
        Store.Debt d = findDebt(store, req);
        Checks v = new Checks(req);
        String text = v.required("message_template", "message");
        v.done();
        Store.Customer c = store.customer(d.company_id, d.customer_id);
        if (c == null || c.phone == null || c.phone.isEmpty()) {
            throw Fail.invalid("debt_id", "This debtor has no phone number to send the reminder to.");
        }
        Store.Message m = new Store.Message();
        m.id = store.nextId("message");
        m.company_id = req.company.id;
        m.kind = "debt reminder";
        m.to = c.phone;
        m.text = text;
        m.created_at = Store.now();
        store.messages.add(m);
        store.trail(req.company, req.user, "Sent a debt reminder to " + c.name);
        return Reply.message("The reminder has been sent to " + c.name + ".");
    }
}
