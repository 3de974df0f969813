// Part of the stand-in backend: products, product images, categories, discounts and stock alerts.
package keepsales.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ProductRoutes {

    private ProductRoutes() {
    }

    static void register(Router router, Store store) {
        router.get("get-product-detail-by-id", Router.USER, req -> detail(store, req));
        router.get("get-paginated-products-list", Router.USER, req -> {
            Map<String, Object> body = Reply.obj("message", "ok");
            return Reply.ok(Router.paged(body, "products", views(store, req, companyProducts(store, req)), req.page()));
        });
        router.get("get-unpaginated-products-list", Router.USER,
                req -> Reply.ok(Reply.obj("products", views(store, req, companyProducts(store, req)),
                        "has_more_pages", false)));
        router.get("search-product-paginated", Router.USER, req -> search(store, req, false));
        router.get("search-product-for-new-transaction-paginated", Router.USER, req -> search(store, req, true));
        router.get("filter-products-paginated", Router.USER, req -> {
            Map<String, Object> body = Reply.obj("message", "ok");
            return Reply.ok(Router.paged(body, "products", views(store, req, filtered(store, req)), req.page()));
        });
        router.get("get-products-statistics", Router.USER,
                req -> Reply.ok(stats(store, req, companyProducts(store, req))));
        router.get("filtered-products-statistics", Router.USER,
                req -> Reply.ok(stats(store, req, filtered(store, req))));

        router.post("add-new-product", Router.ADMIN, req -> addProduct(store, req, true, true));
        router.post("add-new-product-detailed", Router.ADMIN, req -> addProduct(store, req, true, false));
        router.post("add-new-product-fast", Router.ADMIN, req -> addProduct(store, req, false, false));
        router.post("save-product-changes", Router.ADMIN, req -> saveChanges(store, req));
        router.post("save-product-images-changes", Router.ADMIN, req -> saveImages(store, req));
        router.post("add-new-stock-to-product", Router.ADMIN, req -> addStock(store, req));
        router.post("activate-product", Router.ADMIN, req -> setActive(store, req, true));
        router.post("disable-product", Router.ADMIN, req -> setActive(store, req, false));
        router.post("delete-product", Router.ADMIN, req -> delete(store, req));
        router.get("get-all-stock-alerts-paginated", Router.USER, req -> alerts(store, req));
        router.getUnder("images", req -> image(store, req));

        router.get("get-all-active-product-categories", Router.USER, req -> categories(store, req, true));
        router.get("get-all-product-categories", Router.ADMIN, req -> categories(store, req, false));
        router.post("add-new-category", Router.ADMIN, req -> addCategory(store, req));
        router.post("save-category-changes", Router.ADMIN, req -> saveCategory(store, req));
        router.post("enable-category", Router.ADMIN, req -> setCategoryActive(store, req, true));
        router.post("disable-category", Router.ADMIN, req -> setCategoryActive(store, req, false));

        router.post("apply-discount-on-selected-items", Router.ADMIN,
                req -> applyDiscount(store, req, selected(store, req)));
        router.post("apply-discount-on-entire-inventory", Router.ADMIN,
                req -> applyDiscount(store, req, inventory(store, req)));
        router.post("activate-discount-on-selected-items", Router.ADMIN,
                req -> activateDiscount(store, req, selected(store, req), true));
        router.post("activate-discount-on-entire-inventory", Router.ADMIN,
                req -> activateDiscount(store, req, inventory(store, req), false));
        router.post("disable-discount-on-selected-items", Router.ADMIN,
                req -> disableDiscount(store, req, selected(store, req), false));
        router.post("disable-discount-on-entire-inventory", Router.ADMIN,
                req -> disableDiscount(store, req, inventory(store, req), false));
        router.post("delete-discount-on-selected-items", Router.ADMIN,
                req -> disableDiscount(store, req, selected(store, req), true));
        router.post("delete-discount-on-entire-inventory", Router.ADMIN,
                req -> disableDiscount(store, req, inventory(store, req), true));
    }

    /** The company's products, by name. */
    static List<Store.Product> companyProducts(Store store, Req req) {
        List<Store.Product> out = new ArrayList<>();
        for (Store.Product p : store.products) {
            if (p.company_id == req.company.id) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing((Store.Product p) -> p.name.toLowerCase()).thenComparing(p -> p.id));
        return out;
    }

    static List<Map<String, Object>> views(Store store, Req req, List<Store.Product> products) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Product p : products) {
            out.add(Views.product(store, req, p));
        }
        return out;
    }

    static Store.Product find(Store store, Req req, String field) {
        Integer id = Router.requiredId(req, field, "product");
        Store.Product p = store.product(req.company.id, id);
        if (p == null) {
            throw Fail.notFound("This product does not exist in your inventory.");
        }
        return p;
    }

    private static Reply detail(Store store, Req req) {
        Store.Product p = find(store, req, "product_id");
        return Reply.ok(Reply.obj("message", "ok", "product", Views.product(store, req, p)));
    }

    private static Reply search(Store store, Req req, boolean sellableOnly) {
        String phrase = req.text("search_phrase");
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : companyProducts(store, req)) {
            if (sellableOnly && !Views.availability(p).equals(Views.ACTIVE)) {
                continue;
            }
            if (phrase.isEmpty() || Fmt.contains(p.name, phrase) || Fmt.contains(p.batch_number, phrase)
                    || Fmt.contains(p.additional_barcodes, phrase)) {
                found.add(p);
            }
        }
        Map<String, Object> body = Reply.obj("message", found.isEmpty() ? "No product matches \"" + phrase + "\"." : "ok");
        return Reply.ok(Router.paged(body, "products", views(store, req, found), req.page()));
    }

    /** Applies the product filters: category, availability, discount_status, available_quantity, min/max price. */
    static List<Store.Product> filtered(Store store, Req req) {
        String category = req.text("category");
        String availability = req.text("availability");
        String discount = req.text("discount_status");
        String quantity = req.text("available_quantity");
        Double min = Fmt.parseAmount(req.text("minimum_price"));
        Double max = Fmt.parseAmount(req.text("maximum_price"));
        List<Store.Product> out = new ArrayList<>();
        for (Store.Product p : companyProducts(store, req)) {
            if (!category.isEmpty() && !category.equals("0") && !category.equals(String.valueOf(p.category_id))) {
                continue;
            }
            String state = Views.availability(p);
            if (availability.equals("1") && !state.equals(Views.ACTIVE)
                    || availability.equals("2") && !state.equals(Views.DISABLED)
                    || availability.equals("3") && !state.equals(Views.OUT_OF_STOCK)
                    || availability.equals("5") && !state.equals(Views.EXPIRED)) {
                continue;
            }
            if (discount.equals("1") && !p.discount_status.equals("1")
                    || (discount.equals("none") || discount.equals("0")) && p.discount_status.equals("1")) {
                continue;
            }
            int q = p.quantity_available;
            int low = p.low_level_quantity;
            if (quantity.equals("1") && !(q > low)
                    || quantity.equals("2") && q != low
                    || quantity.equals("3") && !(q < low && q > 0)
                    || quantity.equals("4") && q > 0) {
                continue;
            }
            if (min != null && p.selling_price < min || max != null && p.selling_price > max) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    private static Map<String, Object> stats(Store store, Req req, List<Store.Product> products) {
        String cur = Views.symbol(store, req.company);
        long quantity = 0;
        double cost = 0;
        double retail = 0;
        double wholesale = 0;
        for (Store.Product p : products) {
            int q = Math.max(0, p.quantity_available);
            quantity += q;
            cost += q * p.cost_price;
            retail += q * p.selling_price;
            wholesale += q * p.wholesale_price;
        }
        return Reply.obj(
                "number_of_unique_products", String.valueOf(products.size()),
                "total_quantity_of_all_products", String.valueOf(quantity),
                "total_quantity", String.valueOf(quantity),
                "current_inventory_cost", Fmt.money(cur, cost),
                "current_inventory_value_retail", Fmt.money(cur, retail),
                "current_inventory_value_wholesale", Fmt.money(cur, wholesale));
    }

    private static Store.Category checkCategory(Store store, Req req, Checks v, boolean zeroKeeps) {
        String raw = req.text("category_id");
        Integer id = Fmt.parseId(raw);
        if (raw.isEmpty() || id == null || id == 0) {
            if (!zeroKeeps) {
                v.add("category_id", "Select a category for the product.");
            }
            return null;
        }
        Store.Category c = store.category(req.company.id, id);
        if (c == null) {
            v.add("category_id", "The selected category does not exist.");
        }
        return c;
    }

    private static void checkBatchNumber(Store store, Req req, Checks v, String batch, int selfId) {
        if (batch.isEmpty()) {
            return;
        }
        for (Store.Product p : store.products) {
            if (p.company_id == req.company.id && p.id != selfId && batch.equalsIgnoreCase(p.batch_number)) {
                v.add("batch_number", "The batch number has already been taken by " + p.name + ".");
                return;
            }
        }
    }

    private static String storeImage(Store store, Req.FilePart part) {
        if (part == null || part.bytes == null || part.bytes.length == 0) {
            return null;
        }
        Store.Image i = new Store.Image();
        i.id = store.nextId("image");
        i.content_type = part.contentType;
        i.file_name = part.fileName;
        i.bytes = part.bytes;
        store.images.add(i);
        return "/images/" + i.id;
    }

    private static Reply addProduct(Store store, Req req, boolean detailed, boolean full) {
        Router.requirePaid(req);
        Checks v = new Checks(req);
        Store.Category category = checkCategory(store, req, v, false);
        String name = v.required("product_name", "product name");
        String batch = v.required("batch_number", "batch number");
        checkBatchNumber(store, req, v, batch, 0);
        Integer quantity = v.whole("quantity_available", "quantity", true, 0);
        Double selling = v.amount("unit_price", "unit selling price", true, 0);
        Double cost = v.amount("unit_cost_price", "unit cost price", true, 0);
        Double wholesale = detailed ? v.amount("unit_wholesale_price", "unit wholesale price", false, 0) : null;
        Integer low = detailed ? v.whole("low_level_quantity", "low level quantity", false, 0) : null;
        String track = full ? req.text("track_inventory_quantity").toLowerCase() : "";
        if (!track.isEmpty() && !track.equals("granular") && !track.equals("continuous")) {
            v.add("track_inventory_quantity", "Choose whether to track the quantity (granular or continuous).");
        }
        LocalDate expiry = null;
        if (detailed && req.text("expiry_question").equalsIgnoreCase("yes")) {
            expiry = Fmt.parseExpiry(req.text("date_of_expiry"));
            if (expiry == null) {
                v.add("date_of_expiry", "Pick the product's expiry date.");
            }
        }
        v.done();

        Store.Product p = new Store.Product();
        p.id = store.nextId("product");
        p.company_id = req.company.id;
        p.category_id = category.id;
        p.name = name;
        p.batch_number = batch;
        p.quantity_available = quantity;
        p.reference_quantity = quantity;
        p.selling_price = selling;
        p.cost_price = cost;
        p.wholesale_price = wholesale == null ? 0 : wholesale;
        p.low_level_quantity = low == null ? 0 : low;
        p.packname = req.opt("packname");
        p.additional_barcodes = full ? req.opt("additional_barcodes") : null;
        p.track_inventory = track.isEmpty() ? "granular" : track;
        p.date_of_expiry = Fmt.expiry(expiry);
        p.image_1 = storeImage(store, req.files.get("img_1"));
        p.image_2 = storeImage(store, req.files.get("img_2"));
        p.image_3 = storeImage(store, req.files.get("img_3"));
        p.created_by = req.user.name;
        p.created_at = Store.now();
        p.updated_at = p.created_at;
        store.products.add(p);
        store.productTrail(req.company, req.user, "Added new product", p, 0);
        return Reply.ok(Reply.obj("message", p.name + " has been added to your inventory.", "new_product_id", p.id));
    }

    private static Reply saveChanges(Store store, Req req) {
        Router.requirePaid(req);
        Store.Product p = find(store, req, "product_id");
        Checks v = new Checks(req);
        Store.Category category = checkCategory(store, req, v, true);
        String name = v.required("product_name", "product name");
        String batch = v.required("batch_number", "batch number");
        checkBatchNumber(store, req, v, batch, p.id);
        Integer reference = v.whole("reference_quantity", "reference quantity", true, 0);
        Integer quantity = v.whole("quantity_available", "quantity", true, 0);
        Double selling = v.amount("unit_price", "unit selling price", true, 0);
        Double wholesale = v.amount("unit_wholesale_price", "unit wholesale price", false, 0);
        Double cost = v.amount("unit_cost_price", "unit cost price", true, 0);
        Integer low = v.whole("low_level_quantity", "low level quantity", true, 0);
        String packname = v.required("packname", "pack name");
        String picked = req.text("date_of_expiry");
        LocalDate expiry = null;
        boolean keepExpiry = false;
        if (!picked.isEmpty()) {
            expiry = Fmt.parseExpiry(picked);
            if (expiry == null) {
                v.add("date_of_expiry", "The expiry date must be a date (MM/dd/yyyy).");
            }
        } else {
            expiry = Fmt.parseExpiry(req.text("date_of_expiry_hidden"));
            keepExpiry = expiry == null;
        }
        v.done();

        int before = p.quantity_available;
        if (category != null) {
            p.category_id = category.id;
        }
        if (req.has("product_type")) {
            p.product_type = req.text("product_type").toLowerCase();
        }
        p.name = name;
        p.batch_number = batch;
        p.reference_quantity = reference;
        p.quantity_available = quantity;
        p.selling_price = selling;
        p.wholesale_price = wholesale == null ? 0 : wholesale;
        p.cost_price = cost;
        p.low_level_quantity = low;
        p.packname = packname;
        p.manufacturer = req.opt("manufacturer");
        if (!keepExpiry) {
            p.date_of_expiry = Fmt.expiry(expiry);
        }
        p.updated_at = Store.now();
        store.productTrail(req.company, req.user, "Edited product details", p, before);
        return Reply.ok(Reply.obj("message", "The changes to " + p.name + " have been saved.",
                "product", Views.product(store, req, p)));
    }

    private static Reply saveImages(Store store, Req req) {
        Store.Product p = find(store, req, "product_id");
        if (req.files.isEmpty()) {
            throw Fail.invalid("images", "Pick at least one image to upload.");
        }
        String internal = storeImage(store, req.files.get("internal_img"));
        String one = storeImage(store, req.files.get("img_1"));
        String two = storeImage(store, req.files.get("img_2"));
        String three = storeImage(store, req.files.get("img_3"));
        if (internal == null && one == null && two == null && three == null) {
            throw Fail.invalid("images", "Pick at least one image to upload.");
        }
        if (internal != null) {
            p.internal_image = internal;
        }
        if (one != null) {
            p.image_1 = one;
        }
        if (two != null) {
            p.image_2 = two;
        }
        if (three != null) {
            p.image_3 = three;
        }
        p.updated_at = Store.now();
        store.productTrail(req.company, req.user, "Updated product images", p, p.quantity_available);
        return Reply.message("The images of " + p.name + " have been saved.");
    }

    private static Reply addStock(Store store, Req req) {
        Router.requirePaid(req);
        Store.Product p = find(store, req, "product_id");
        Checks v = new Checks(req);
        Integer added = v.whole("new_stock_quantity", "new stock quantity", true, 1);
        v.done();
        int before = p.quantity_available;
        p.quantity_available = Math.max(0, p.quantity_available) + added;
        p.reference_quantity = p.quantity_available;
        p.updated_at = Store.now();
        store.productTrail(req.company, req.user, "Added " + added + " new stock", p, before);
        return Reply.message(added + " added to " + p.name + ". It now has " + p.quantity_available + " in stock.");
    }

    private static Reply setActive(Store store, Req req, boolean active) {
        Store.Product p = find(store, req, "product_id");
        if (p.active == active) {
            throw Fail.invalid("product_id", p.name + " is already " + (active ? "active." : "disabled."));
        }
        p.active = active;
        p.updated_at = Store.now();
        store.productTrail(req.company, req.user, active ? "Activated product" : "Disabled product", p,
                p.quantity_available);
        return Reply.message(p.name + (active ? " is now active." : " has been disabled."));
    }

    private static Reply delete(Store store, Req req) {
        Store.Product p = find(store, req, "product_id");
        store.products.remove(p);
        store.productTrail(req.company, req.user, "Deleted product", p, p.quantity_available);
        return Reply.message(p.name + " has been deleted from your inventory.");
    }

    private static Reply alerts(Store store, Req req) {
        List<Store.Product> low = new ArrayList<>();
        for (Store.Product p : companyProducts(store, req)) {
            if (p.active && p.quantity_available <= p.low_level_quantity) {
                low.add(p);
            }
        }
        low.sort(Comparator.comparingInt((Store.Product p) -> p.quantity_available).thenComparing(p -> p.name));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Product p : low) {
            rows.add(Views.stockAlert(store, req, p));
        }
        Map<String, Object> body = Reply.obj("message", "ok");
        return Reply.ok(Router.paged(body, "all_stock_alerts", rows, req.page()));
    }

    private static Reply image(Store store, Req req) {
        Integer id = Fmt.parseId(req.path.substring("images/".length()));
        Store.Image i = id == null ? null : store.image(id);
        if (i == null) {
            throw Fail.notFound("No such image.");
        }
        return Reply.bytes(i.bytes, i.content_type);
    }

    // Categories

    private static Reply categories(Store store, Req req, boolean activeOnly) {
        List<Store.Category> list = new ArrayList<>();
        for (Store.Category c : store.categories) {
            if (c.company_id == req.company.id && (!activeOnly || c.active)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Store.Category c) -> c.name).thenComparing(c -> c.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Category c : list) {
            rows.add(Views.category(c));
        }
        return Reply.ok(Reply.obj("message", "ok", "product_categories", rows));
    }

    private static String checkCategoryName(Store store, Req req, int selfId) {
        Checks v = new Checks(req);
        String name = v.required("category_name", "category name").toUpperCase();
        if (!name.isEmpty()) {
            for (Store.Category c : store.categories) {
                if (c.company_id == req.company.id && c.id != selfId && c.name.equals(name)) {
                    v.add("category_name", "The category " + name + " already exists.");
                }
            }
        }
        v.done();
        return name;
    }

    private static Store.Category findCategory(Store store, Req req) {
        Integer id = Router.requiredId(req, "category_id", "category");
        Store.Category c = store.category(req.company.id, id);
        if (c == null) {
            throw Fail.notFound("This category does not exist.");
        }
        return c;
    }

    private static Reply addCategory(Store store, Req req) {
        String name = checkCategoryName(store, req, 0);
        Store.Category c = new Store.Category();
        c.id = store.nextId("category");
        c.company_id = req.company.id;
        c.name = name;
        c.created_at = Store.now();
        store.categories.add(c);
        store.trail(req.company, req.user, "Added product category " + name);
        return Reply.ok(Reply.obj("message", "The category " + name + " has been added.", "category_id", c.id));
    }

    private static Reply saveCategory(Store store, Req req) {
        Store.Category c = findCategory(store, req);
        String name = checkCategoryName(store, req, c.id);
        String old = c.name;
        c.name = name;
        store.trail(req.company, req.user, "Renamed product category " + old + " to " + name);
        return Reply.message("The category has been saved as " + name + ".");
    }

    private static Reply setCategoryActive(Store store, Req req, boolean active) {
        Store.Category c = findCategory(store, req);
        c.active = active;
        store.trail(req.company, req.user, (active ? "Enabled" : "Disabled") + " product category " + c.name);
        return Reply.message("The category " + c.name + (active ? " is now active." : " has been disabled."));
    }

    // Discounts

    private static List<Store.Product> selected(Store store, Req req) {
        List<Integer> ids = Router.ids(req, "product_ids");
        if (ids.isEmpty()) {
            throw Fail.invalid("product_ids", "Select at least one product.");
        }
        List<Store.Product> out = new ArrayList<>();
        for (Integer id : ids) {
            Store.Product p = store.product(req.company.id, id);
            if (p == null) {
                throw Fail.invalid("product_ids", "Product " + id + " does not exist in your inventory.");
            }
            if (!out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Store.Product> inventory(Store store, Req req) {
        List<Store.Product> all = companyProducts(store, req);
        if (all.isEmpty()) {
            throw Fail.invalid("product_ids", "Your inventory has no products yet.");
        }
        return all;
    }

    private static Reply applyDiscount(Store store, Req req, List<Store.Product> products) {
        Checks v = new Checks(req);
        String type = v.required("discount_type", "discount type").toLowerCase();
        if (!type.isEmpty() && !type.equals("fixed") && !type.equals("percentage")) {
            v.add("discount_type", "The discount type must be fixed or percentage.");
        }
        Double value = v.amount("discount_value", "discount value", true, 0);
        if (value != null && value <= 0) {
            v.add("discount_value", "The discount value must be more than 0.");
        } else if (value != null && type.equals("percentage") && value > 100) {
            v.add("discount_value", "A percentage discount cannot be more than 100.");
        } else if (value != null && type.equals("fixed")) {
            for (Store.Product p : products) {
                if (value > p.selling_price) {
                    v.add("discount_value", "The discount is more than the price of " + p.name + ".");
                    break;
                }
            }
        }
        v.done();
        for (Store.Product p : products) {
            p.discount_type = type;
            p.discount_value = value;
            p.discount_status = "1";
            p.updated_at = Store.now();
            store.productTrail(req.company, req.user, "Applied a " + Fmt.plain(value)
                    + (type.equals("percentage") ? "% discount" : " fixed discount"), p, p.quantity_available);
        }
        return Reply.message("The discount has been applied to " + count(products) + ".");
    }

    private static Reply activateDiscount(Store store, Req req, List<Store.Product> products, boolean strict) {
        List<Store.Product> withDiscount = new ArrayList<>();
        for (Store.Product p : products) {
            if (p.discount_value > 0) {
                withDiscount.add(p);
            } else if (strict) {
                throw Fail.invalid("product_ids", p.name + " has no discount to activate. Apply one first.");
            }
        }
        if (withDiscount.isEmpty()) {
            throw Fail.invalid("product_ids", "No product has a discount to activate. Apply one first.");
        }
        for (Store.Product p : withDiscount) {
            p.discount_status = "1";
            p.updated_at = Store.now();
            store.productTrail(req.company, req.user, "Activated discount", p, p.quantity_available);
        }
        return Reply.message("The discount is now active on " + count(withDiscount) + ".");
    }

    private static Reply disableDiscount(Store store, Req req, List<Store.Product> products, boolean delete) {
        for (Store.Product p : products) {
            p.discount_status = "0";
            if (delete) {
                p.discount_value = 0;
                p.discount_type = "fixed";
            }
            p.updated_at = Store.now();
            store.productTrail(req.company, req.user, delete ? "Deleted discount" : "Disabled discount", p,
                    p.quantity_available);
        }
        return Reply.message("The discount has been " + (delete ? "deleted from " : "disabled on ") + count(products) + ".");
    }

    private static String count(List<Store.Product> products) {
        return products.size() == 1 ? products.get(0).name : products.size() + " products";
    }
}
