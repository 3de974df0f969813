// Part of the stand-in backend: the company's subscription and a billing stand-in for the payment
// endpoints. No payment provider is reachable, so the stand-in never takes money: it records each
// attempt and answers with the company's actual state, which stays unpaid (expired) unless test
// code has set the company's subscription_status itself.
package keepsales.stub;

import java.util.UUID;

/**
 * Each payment attempt is recorded in store.payments under the next "payment" id. Every status
 * reply is computed from company.isPaid(), so status 1 and "success" come back only when
 * subscription_status is 1 or 2. Nothing here changes that status. Mobile money ids are "SUB" plus
 * the id padded to six digits, so id 7 gives SUB000007. In-app tokens are a random UUID without
 * dashes. Transaction lookups only search the caller's company.
 */
final class SubscriptionRoutes {

    private SubscriptionRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-subscription-information-for-company", Router.USER, req -> Reply.ok(Reply.obj(
                "message", "ok",
                "subscription_status", req.company.subscription_status,
                "current_license", req.company.current_license,
                "free_trial_start_date", req.company.free_trial_start_date,
                "last_renewal_date", req.company.last_renewal_date)));
        router.post("initiate-payment", Router.USER, req -> initiatePayment(store, req));
        router.post("check-transaction-status", Router.USER, req -> checkStatus(store, req));
        router.post("initiate-in-app-payment", Router.USER, req -> initiateInApp(store, req));
        router.post("verify-in-app-payment-using-token", Router.USER, req -> verifyInApp(store, req));
    }

    private static Store.Payment record(Store store, Req req, String kind) {
        Store.Payment p = new Store.Payment();
        p.id = store.nextId("payment");
        p.company_id = req.company.id;
        p.kind = kind;
        p.created_at = Store.now();
        store.payments.add(p);
        return p;
    }

    private static Reply initiatePayment(Store store, Req req) {
        Checks v = new Checks(req);
        String type = v.required("account_type", "network").toLowerCase();
        if (!type.isEmpty() && !type.equals("vodafone") && !type.equals("mtn") && !type.equals("airteltigo")) {
            v.add("account_type", "The network must be vodafone, mtn or airteltigo.");
        }
        String account = v.required("account", "mobile money number");
        if (!account.isEmpty() && account.replaceAll("[^0-9]", "").length() < 10) {
            v.add("account", "The mobile money number must have at least 10 digits.");
        }
        if (type.equals("vodafone") && !req.has("voucher_code")) {
            v.add("voucher_code", "A Vodafone payment needs a voucher code.");
        }
        v.done();
        Store.Payment p = record(store, req, "mobile money");
        p.transaction_id = "SUB" + String.format("%06d", p.id);
        p.account_type = type;
        p.account = account;
        p.voucher_code = req.opt("voucher_code");
        p.coupon_code = req.opt("coupon_code");
        p.duration = req.opt("duration");
        store.trail(req.company, req.user, "Started a subscription payment " + p.transaction_id);
        return Reply.ok(Reply.obj(
                "message", "A payment request has been sent to " + account + ". Approve it to complete the payment.",
                "transaction_id", p.transaction_id));
    }

    private static Reply checkStatus(Store store, Req req) {
        Checks v = new Checks(req);
        String id = v.required("transaction_id", "transaction");
        v.done();
        Store.Payment found = null;
        for (Store.Payment p : store.payments) {
            if (p.company_id == req.company.id && id.equals(p.transaction_id)) {
                found = p;
            }
        }
        if (found == null) {
            throw Fail.notFound("This payment does not exist.");
        }
        boolean paid = req.company.isPaid();
        return Reply.ok(Reply.obj(
                "message", paid ? "success" : "failed",
                "transaction_status", paid ? 1 : 2,
                "transaction_id", id));
    }

    private static Reply initiateInApp(Store store, Req req) {
        Checks v = new Checks(req);
        v.required("payment_method", "payment method");
        Double amount = v.amount("amount_to_process", "amount", true, 0);
        if (amount != null && amount <= 0) {
            v.add("amount_to_process", "The amount must be more than 0.");
        }
        v.done();
        Store.Payment p = record(store, req, "in-app");
        p.transaction_id = UUID.randomUUID().toString().replace("-", "");
        p.account_type = req.text("payment_method").toLowerCase();
        p.account = req.opt("phone_number_to_send_payment_link");
        p.amount = Fmt.num(amount);
        store.trail(req.company, req.user, "Started an in-app subscription payment");
        boolean paid = req.company.isPaid();
        return Reply.ok(Reply.obj(
                "message", paid ? "success" : "failed",
                "payment_token", p.transaction_id,
                "transaction_status", paid ? 1 : 2));
    }

    private static Reply verifyInApp(Store store, Req req) {
        Checks v = new Checks(req);
        String token = v.required("payment_token", "payment token");
        v.done();
        boolean found = false;
        for (Store.Payment p : store.payments) {
            found |= p.company_id == req.company.id && "in-app".equals(p.kind) && token.equals(p.transaction_id);
        }
        if (!found) {
            throw Fail.notFound("This payment does not exist.");
        }
        boolean paid = req.company.isPaid();
        return Reply.ok(Reply.obj(
                "message", paid ? "success" : "failed",
                "transaction_status", paid ? 1 : 2));
    }
}
