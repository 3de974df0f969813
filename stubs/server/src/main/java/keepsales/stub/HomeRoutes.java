// Part of the stand-in backend: the home screen's figures and the onboarding tasks.
package keepsales.stub;

import java.time.LocalDate;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-todays-total-sales-amount", Router.USER, req -> {
            Map<String, Object> body = Reply.obj("message", "ok");
            body.putAll(SaleRoutes.dayStats(store, req, LocalDate.now(), "today"));
            return Reply.ok(body);
        });
        router.get("get-onboarding-tasks-status", Router.USER, req -> onboarding(store, req));
        router.post("mark-tutorials-as-completed", Router.USER, req -> {
            req.company.tutorials_completed = true;
            store.trail(req.company, req.user, "Completed the tutorials");
            return Reply.message("The tutorials are marked as completed.");
        });
        router.post("mark-welcome-video-as-watched", Router.USER, req -> {
            Integer id = Fmt.parseId(req.text("user_id"));
            Store.User u = id == null || id <= 0 ? req.user : store.user(id);
            if (u == null || u.company_id != req.company.id) {
                throw Fail.notFound("This user does not exist.");
            }
            u.welcome_video_watched = true;
            store.trail(req.company, req.user, "Watched the welcome video");
            return Reply.message("The welcome video is marked as watched.");
        });
    }

    private static Reply onboarding(Store store, Req req) {
        int companyId = req.company.id;
        boolean category = false;
        boolean product = false;
        boolean sale = false;
        boolean customer = false;
        int users = 0;
        for (Store.Category c : store.categories) {
            category |= c.company_id == companyId;
        }
        for (Store.Product p : store.products) {
            product |= p.company_id == companyId;
        }
        for (Store.Sale s : store.sales) {
            sale |= s.company_id == companyId;
        }
        for (Store.Customer c : store.customers) {
            customer |= c.company_id == companyId;
        }
        for (Store.User u : store.users) {
            users += u.company_id == companyId ? 1 : 0;
        }
        boolean[] tasks = {category, product, sale, customer, users > 1, req.company.tutorials_completed,
                req.user.welcome_video_watched};
        int done = 0;
        for (boolean t : tasks) {
            done += t ? 1 : 0;
        }
        return Reply.ok(Reply.obj(
                "message", "ok",
                "has_added_category", category,
                "has_added_product", product,
                "has_made_sale", sale,
                "has_added_customer", customer,
                "has_added_user", users > 1,
                "has_completed_tutorials", req.company.tutorials_completed,
                "has_watched_welcome_video", req.user.welcome_video_watched,
                "tasks_completed", done,
                "total_tasks", tasks.length));
    }
}
