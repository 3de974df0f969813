// Part of the stand-in backend: users and their access, passwords, the business profile, receipt
// and currency settings, branches and PIM.
package keepsales.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class SettingsRoutes {

    static final List<String> PRINTER_SIZES = Arrays.asList("10.2mm", "40mm", "58mm", "80mm");

    private SettingsRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-list-of-all-users", Router.ADMIN, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User u : store.users) {
                if (u.company_id == req.company.id) {
                    rows.add(Views.user(u));
                }
            }
            return Reply.ok(Reply.obj("message", "ok", "list_of_users", rows));
        });
        router.post("add-new-user", Router.ADMIN, req -> addUser(store, req));
        router.post("revoke-user-access", Router.ADMIN, req -> setAccess(store, req, false));
        router.post("enable-user-access", Router.ADMIN, req -> setAccess(store, req, true));
        router.post("change-user-password", Router.USER, req -> changePassword(store, req));
        router.get("get-current-company-and-user-settings", Router.ADMIN, req -> settings(store, req));
        router.post("save-business-profile-changes", Router.ADMIN, req -> saveProfile(store, req));
        router.post("save-business-settings", Router.ADMIN, req -> saveSettings(store, req));
        router.get("get-all-company-branches", Router.ADMIN, req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(Reply.obj("company_id", req.company.id, "company_name", req.company.name,
                    "company_location", req.company.location, "is_current", true));
            return Reply.ok(Reply.obj("message", "ok", "branches", rows));
        });
        router.post("activate-pim", Router.ADMIN, req -> setPim(store, req, true));
        router.post("deactivate-pim", Router.ADMIN, req -> setPim(store, req, false));
    }

    private static Store.User findUser(Store store, Req req) {
        Integer id = Router.requiredId(req, "user_id", "user");
        Store.User u = store.user(id);
        if (u == null || u.company_id != req.company.id) {
            throw Fail.notFound("This user does not exist.");
        }
        return u;
    }

    private static Reply addUser(Store store, Req req) {
        Checks v = new Checks(req);
        AuthRoutes.checkNewUser(store, v, req);
        if (!v.failed("password") && !req.text("password").equals(req.text("password_confirmation"))) {
            v.add("password", "The password confirmation does not match.");
        }
        Integer type = Fmt.parseId(req.text("user_type"));
        if (type == null || type != 1 && type != 2) {
            v.add("user_type", "The user type must be 1 (Sales) or 2 (Admin).");
        }
        v.done();
        Store.User u = AuthRoutes.newUser(store, req, req.company.id, type);
        store.trail(req.company, req.user, "Added " + (type == 2 ? "admin" : "sales") + " user " + u.name);
        return Reply.ok(Reply.obj("message", u.name + " has been added as " + (type == 2 ? "an admin." : "a sales user."),
                "user", Views.user(u)));
    }

    private static Reply setAccess(Store store, Req req, boolean access) {
        Store.User u = findUser(store, req);
        if (!access && u.id == req.user.id) {
            throw Fail.invalid("user_id", "You cannot revoke your own access.");
        }
        if (u.access == access) {
            throw Fail.invalid("user_id", u.name + (access ? " already has access." : " has no access already."));
        }
        u.access = access;
        if (!access) {
            store.tokens.values().removeIf(id -> id == u.id);
        }
        store.trail(req.company, req.user, (access ? "Gave access back to " : "Revoked the access of ") + u.name);
        return Reply.message(access ? u.name + " can log in again." : u.name + " can no longer log in.");
    }

    private static Reply changePassword(Store store, Req req) {
        Store.User u = findUser(store, req);
        if (u.id != req.user.id && req.user.user_type != 2) {
            throw Fail.of(403, "not allowed to change another user's password.");
        }
        String current = req.text("current_password");
        if (!u.password.equals(current)) {
            throw Fail.of(401, "The current password is incorrect.");
        }
        Checks v = new Checks(req);
        String next = v.required("new_password", "new password");
        if (!next.isEmpty() && next.length() < 8) {
            v.add("new_password", "The new password must be at least 8 characters.");
        }
        v.done();
        u.password = next;
        store.trail(req.company, req.user, "Changed the password of " + u.name);
        return Reply.message("The password of " + u.name + " has been changed.");
    }

    private static Reply settings(Store store, Req req) {
        Store.Company c = req.company;
        Map<String, Object> current = Reply.obj(
                "name_of_business", c.name,
                "business_phone", c.phone,
                "business_email", c.email,
                "business_location", c.location,
                "business_tagline", c.business_tagline,
                "receipt_thankyou_message", c.receipt_thankyou_message,
                "business_website", c.business_website,
                "terms_and_conditions_option1", c.terms_and_conditions_option1,
                "terms_and_conditions_option2", c.terms_and_conditions_option2,
                "terms_and_conditions_option3", c.terms_and_conditions_option3,
                "tin_number", c.tin_number,
                "vat_percentage_value", c.vat_percentage_value,
                "business_logo", c.business_logo,
                "show_vat_breakdown", c.show_vat_breakdown,
                "display_tin_number", c.display_tin_number);
        List<Map<String, Object>> currencies = new ArrayList<>();
        for (Store.Currency cur : store.currencies) {
            currencies.add(Views.currency(cur));
        }
        return Reply.ok(Reply.obj(
                "message", "ok",
                "current_company_settings", current,
                "list_of_currencies", currencies,
                "current_currency_id", c.currency_id,
                "show_vat", c.show_vat,
                "current_printer_size", c.printer_size));
    }

    private static Reply saveProfile(Store store, Req req) {
        Checks v = new Checks(req);
        String name = v.required("name_of_business", "business name");
        String phone = v.required("business_phone", "business phone");
        String email = v.required("business_email", "business email");
        if (!email.isEmpty() && !AuthRoutes.validEmail(email)) {
            v.add("business_email", "The business email must be a valid email address.");
        }
        String location = v.required("business_location", "business location");
        v.done();
        Store.Company c = req.company;
        c.name = name;
        c.phone = phone;
        c.email = email;
        c.location = location;
        store.trail(c, req.user, "Edited the business profile");
        return Reply.message("The business profile has been saved.");
    }

    private static Reply saveSettings(Store store, Req req) {
        Checks v = new Checks(req);
        String printer = req.text("printer_size");
        if (!printer.isEmpty() && !PRINTER_SIZES.contains(printer)) {
            v.add("printer_size", "The printer size must be one of " + PRINTER_SIZES + ".");
        }
        String showVat = req.text("show_vat").toLowerCase();
        if (!showVat.isEmpty() && !showVat.equals("yes") && !showVat.equals("no")) {
            v.add("show_vat", "Show VAT must be yes or no.");
        }
        String vat = req.text("vat_percentage_value");
        if (!vat.isEmpty() && !vat.equalsIgnoreCase("null")) {
            Double d = Fmt.parseAmount(vat);
            if (d == null || d < 0 || d > 100) {
                v.add("vat_percentage_value", "The VAT percentage must be a number from 0 to 100.");
            }
        }
        Integer breakdown = Fmt.parseId(req.text("show_vat_breakdown"));
        if (breakdown == null || breakdown != 0 && breakdown != 1) {
            v.add("show_vat_breakdown", "Show VAT breakdown must be 0 or 1.");
        }
        Integer tin = Fmt.parseId(req.text("display_tin_number"));
        if (tin == null || tin != 0 && tin != 1) {
            v.add("display_tin_number", "Display TIN number must be 0 or 1.");
        }
        Integer currency = Fmt.parseId(req.text("currency_id"));
        if (currency == null || store.currency(currency) == null) {
            v.add("currency_id", "Select a currency.");
        }
        if (tin != null && tin == 1 && req.text("tin_number").isEmpty()) {
            v.add("tin_number", "Give the TIN number to show on receipts.");
        }
        v.done();
        Store.Company c = req.company;
        c.business_tagline = req.opt("business_tagline");
        c.receipt_thankyou_message = req.opt("receipt_thankyou_message");
        c.business_website = req.opt("business_website");
        c.terms_and_conditions_option1 = req.opt("terms_and_conditions_option1");
        c.terms_and_conditions_option2 = req.opt("terms_and_conditions_option2");
        c.terms_and_conditions_option3 = req.opt("terms_and_conditions_option3");
        if (!printer.isEmpty()) {
            c.printer_size = printer;
        }
        if (!showVat.isEmpty()) {
            c.show_vat = showVat;
        }
        c.vat_percentage_value = vat.isEmpty() || vat.equalsIgnoreCase("null") ? null : vat;
        c.show_vat_breakdown = breakdown;
        c.display_tin_number = tin;
        c.tin_number = req.opt("tin_number");
        c.currency_id = currency;
        store.trail(c, req.user, "Edited the business settings");
        return Reply.ok(Reply.obj("message", "The business settings have been saved.",
                "currency", Views.symbol(store, c)));
    }

    private static Reply setPim(Store store, Req req, boolean active) {
        req.company.pim_active = active;
        store.trail(req.company, req.user, (active ? "Activated" : "Deactivated") + " PIM");
        return Reply.message("PIM has been " + (active ? "activated." : "deactivated."));
    }
}
