// Part of the stand-in backend: sign-up, login, session check and access requests.
package keepsales.stub;

import java.util.UUID;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(Router router, Store store) {
        router.post("signup", Router.OPEN, req -> signup(store, req));
        router.post("login", Router.OPEN, req -> login(store, req));
        router.get("check-if-user-is-logged-in", Router.USER,
                req -> Reply.ok(Reply.obj("message", "You are logged in as " + req.user.name + ".")));
        router.post("request-access", Router.OPEN, req -> requestAccess(store, req));
    }

    static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Shared by sign-up and add-new-user: name, phone, email, username, password. */
    static void checkNewUser(Store store, Checks v, Req req) {
        v.required("name", "name");
        String phone = v.required("phone", "phone");
        String email = v.required("email", "email");
        String username = v.required("username", "username");
        String password = v.required("password", "password");
        if (!phone.isEmpty()) {
            for (Store.User u : store.users) {
                if (phone.equals(u.phone)) {
                    v.add("phone", "The phone has already been taken.");
                    break;
                }
            }
        }
        if (!email.isEmpty()) {
            if (!validEmail(email)) {
                v.add("email", "The email must be a valid email address.");
            } else {
                for (Store.User u : store.users) {
                    if (email.equalsIgnoreCase(u.email)) {
                        v.add("email", "The email has already been taken.");
                        break;
                    }
                }
            }
        }
        if (!username.isEmpty() && store.userByUsername(username) != null) {
            v.add("username", "The username has already been taken.");
        }
        if (!password.isEmpty() && password.length() < 8) {
            v.add("password", "The password must be at least 8 characters.");
        }
    }

    static Store.User newUser(Store store, Req req, int companyId, int userType) {
        Store.User u = new Store.User();
        u.id = store.nextId("user");
        u.company_id = companyId;
        u.name = req.text("name");
        u.phone = req.text("phone");
        u.email = req.text("email");
        u.username = req.text("username");
        u.password = req.text("password");
        u.user_type = userType;
        u.created_at = Store.now();
        store.users.add(u);
        return u;
    }

    private static Reply signup(Store store, Req req) {
        Checks v = new Checks(req);
        v.required("company_name", "business name");
        v.required("company_phone_1", "business phone");
        v.required("company_location", "business location");
        v.required("business_type", "business type");
        checkNewUser(store, v, req);
        v.done();

        Store.Company c = new Store.Company();
        c.id = store.nextId("company");
        c.name = req.text("company_name");
        c.phone = req.text("company_phone_1");
        c.location = req.text("company_location");
        c.business_type = req.text("business_type");
        c.email = req.text("email");
        c.created_at = Store.now();
        c.free_trial_start_date = Fmt.ts(c.created_at);
        store.companies.add(c);
        Store.User admin = newUser(store, req, c.id, 2);
        store.trail(c, admin, "Signed up the business " + c.name);
        return Reply.message("Your business account has been created. Log in with your username and password.");
    }

    private static Reply login(Store store, Req req) {
        String username = req.text("username");
        String password = req.text("password");
        Store.User u = username.isEmpty() ? null : store.userByUsername(username);
        if (u == null || !u.password.equals(password)) {
            throw Fail.of(401, "The username or password is incorrect.");
        }
        if (!u.access) {
            throw Fail.of(401, "Your access to this account has been revoked.");
        }
        Store.Company c = store.company(u.company_id);
        if (c == null) {
            throw Fail.of(401, "Your business account no longer exists.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.id);
        return Reply.ok(Reply.obj(
                "message", "Welcome back, " + u.name + ".",
                "token", token,
                "user", Views.user(u),
                "company_id", c.id,
                "company_name", c.name,
                "company_location", c.location,
                "currency", Views.symbol(store, c)));
    }

    private static Reply requestAccess(Store store, Req req) {
        Checks v = new Checks(req);
        v.required("firstname", "first name");
        if (!req.has("phone") && !req.has("email")) {
            v.add("phone", "Give a phone number or an email address.");
        }
        if (req.has("email") && !validEmail(req.text("email"))) {
            v.add("email", "The email must be a valid email address.");
        }
        v.done();
        Store.AccessRequest a = new Store.AccessRequest();
        a.id = store.nextId("access");
        a.firstname = req.text("firstname");
        a.phone = req.opt("phone");
        a.email = req.opt("email");
        a.industry = req.opt("industry");
        a.current_problems = req.opt("current_problems");
        a.message = req.opt("message");
        a.created_at = Store.now();
        store.accessRequests.add(a);
        return Reply.message("Thank you, " + a.firstname + ". We have received your request and will get in touch.");
    }
}
