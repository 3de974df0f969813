// Stand-in for the app's backend database: everything the stub server holds, in memory, as plain
// records with public fields so tests can read (and, for billing, write) what the server keeps.
package keepsales.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every server record in public lists and seeds four currencies and seven expense types.
 * nextId hands out ids per kind string, starting each kind at 1, so the first "trail" id is 1 and
 * the next is 2. Each lookup scans its list in order and returns the first match or null. The
 * per-company lookups also match the company id, so an id from one company never finds another
 * company's record. trail and productTrail build an activity record, give it the next "trail" id
 * and the current time cut to the second, and append it to trails. Only nextId is synchronized;
 * the lists are plain ArrayLists.
 */
public class Store {

    public static class Company {
        public int id;
        public String name;
        public String phone;
        public String email;
        public String location;
        public String business_type;
        public LocalDateTime created_at;
        // 1 active, 2 next billing due, 3 expired. Only test code may set a company paid.
        public int subscription_status = 3;
        // 0 free trial, 1 renewal, 2 lifetime
        public int current_license = 0;
        public String free_trial_start_date;
        public String last_renewal_date;
        public int currency_id = 1;
        public String business_tagline;
        public String receipt_thankyou_message;
        public String business_website;
        public String terms_and_conditions_option1;
        public String terms_and_conditions_option2;
        public String terms_and_conditions_option3;
        public String printer_size = "58mm";
        public String show_vat = "no";
        public String vat_percentage_value;
        public int show_vat_breakdown = 0;
        public int display_tin_number = 0;
        public String tin_number;
        public String business_logo;
        public boolean pim_active;
        public boolean tutorials_completed;

        public boolean isPaid() {
            return subscription_status == 1 || subscription_status == 2;
        }
    }

    public static class User {
        public int id;
        public int company_id;
        public String name;
        public String phone;
        public String email;
        public String username;
        public String password;
        // 2 Admin, 1 Sales
        public int user_type;
        public boolean access = true;
        public boolean welcome_video_watched;
        public LocalDateTime created_at;
    }

    public static class Category {
        public int id;
        public int company_id;
        public String name;
        public boolean active = true;
        public LocalDateTime created_at;
    }

    public static class Product {
        public int id;
        public int company_id;
        public int category_id;
        public String product_type = "goods";
        public String name;
        public String batch_number;
        public String additional_barcodes;
        public String manufacturer;
        public String packname;
        // "MM/dd/yyyy" or null
        public String date_of_expiry;
        // "granular" or "continuous"
        public String track_inventory = "granular";
        public int quantity_available;
        public int reference_quantity;
        public int low_level_quantity;
        public double selling_price;
        public double cost_price;
        public double wholesale_price;
        // "1" active, "0" none
        public String discount_status = "0";
        // "fixed" or "percentage"
        public String discount_type = "fixed";
        public double discount_value;
        public boolean active = true;
        // server paths such as "/images/3", or null
        public String image_1;
        public String image_2;
        public String image_3;
        public String internal_image;
        public String created_by;
        public LocalDateTime created_at;
        public LocalDateTime updated_at;
    }

    public static class Sale {
        public int id;
        public int company_id;
        public String transaction_generated_id;
        public Integer customer_id;
        public String payment_method;
        public double amount_received;
        public String notes;
        public String receipt_option;
        public boolean on_credit;
        public boolean synced;
        public int user_id;
        public String created_by;
        public LocalDateTime created_at;
        public List<SaleLine> lines = new ArrayList<>();
    }

    public static class SaleLine {
        public long id;
        public int sale_id;
        public int company_id;
        public int product_id;
        public int category_id;
        public String product_name;
        public String batch_number;
        public int quantity;
        // unit price charged, after any discount
        public double unit_price;
        public double cost_price;
        public String discount_status = "0";
        public String discount_type = "fixed";
        public double discount_value;
        // money taken off this line by its discount
        public double discount_amount;
        // "okay" or "cancelled"
        public String status = "okay";

        public double total() {
            return unit_price * quantity;
        }

        public double margin() {
            return (unit_price - cost_price) * quantity;
        }
    }

    public static class Customer {
        public int id;
        public int company_id;
        public String loyalty_id;
        public String name;
        public String phone;
        public String whatsapp;
        public String email;
        // day "1".."31" or "N/A"; month "Jan".. or ""
        public String birthday_day;
        public String birthday_month;
        public String occupation;
        public String delivery_location;
        public LocalDateTime created_at;
        public LocalDateTime updated_at;
    }

    public static class Deposit {
        public double amount;
        public String payment_method;
        public LocalDateTime paid_at;
    }

    public static class Debt {
        public int id;
        public int company_id;
        public String transaction_generated_id;
        public Integer customer_id;
        public double total_due;
        public double total_paid;
        public LocalDateTime created_at;
        public LocalDateTime updated_at;
        public List<Deposit> deposits = new ArrayList<>();

        public double left() {
            return Math.max(0, total_due - total_paid);
        }
    }

    public static class Delivery {
        public int id;
        public int company_id;
        public String delivery_generated_id;
        public Integer customer_id;
        public String customer_name;
        public String customer_phone;
        public int product_id;
        public int category_id;
        public String product_name;
        public int quantity;
        public double unit_price;
        public double cost_price;
        public double discount_value;
        public String payment_method;
        public String delivery_location;
        public LocalDateTime scheduled_at;
        // 2 pending, 3 ready to go (packaged), 4 on the way, 5 delivered, 6 returned, 7 cancelled
        public int status = 2;
        // true while the ordered quantity is out of stock because the order was delivered
        public boolean stock_taken;
        public String created_by;
        public LocalDateTime created_at;
        public LocalDateTime updated_at;

        public double total() {
            return Math.max(0, unit_price * quantity - discount_value);
        }
    }

    public static class ExpenseType {
        public int id;
        public String alias;

        public ExpenseType(int id, String alias) {
            this.id = id;
            this.alias = alias;
        }
    }

    public static class Expense {
        public int id;
        public int company_id;
        public int type_id;
        public double amount;
        public String note;
        public LocalDate date;
        // the time of day sent with the date, or null when none was sent
        public LocalTime time;
        public String recorded_by;
        public LocalDateTime recorded_at;
        public LocalDateTime updated_at;
    }

    public static class Currency {
        public int id;
        public String symbol;
        public String name;

        public Currency(int id, String symbol, String name) {
            this.id = id;
            this.symbol = symbol;
            this.name = name;
        }
    }

    public static class Trail {
        public int id;
        public int company_id;
        public int user_id;
        public String user_name;
        public String activity;
        public String product_name;
        public String batch_number;
        public Integer quantity_before;
        public Integer quantity_after;
        public Double selling_price;
        public Double cost_price;
        public Double wholesale_price;
        public LocalDateTime created_at;
    }

    public static class Image {
        public int id;
        public String content_type;
        public String file_name;
        public byte[] bytes;
    }

    // A text message the real backend would have sent (receipt links, debt reminders).
    public static class Message {
        public int id;
        public int company_id;
        public String kind;
        public String to;
        public String text;
        public LocalDateTime created_at;
    }

    public static class AccessRequest {
        public int id;
        public String firstname;
        public String phone;
        public String email;
        public String industry;
        public String current_problems;
        public String message;
        public LocalDateTime created_at;
    }

    public static class Payment {
        public int id;
        public int company_id;
        public String kind;
        public String transaction_id;
        public String account_type;
        public String account;
        public String voucher_code;
        public String coupon_code;
        public String duration;
        public String amount;
        public LocalDateTime created_at;
    }

    public final List<Company> companies = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Sale> sales = new ArrayList<>();
    public final List<Customer> customers = new ArrayList<>();
    public final List<Debt> debts = new ArrayList<>();
    public final List<Delivery> deliveries = new ArrayList<>();
    public final List<ExpenseType> expenseTypes = new ArrayList<>();
    public final List<Expense> expenses = new ArrayList<>();
    public final List<Currency> currencies = new ArrayList<>();
    public final List<Trail> trails = new ArrayList<>();
    public final List<Image> images = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<AccessRequest> accessRequests = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();

    private final Map<String, Integer> sequences = new LinkedHashMap<>();

    public Store() {
        currencies.add(new Currency(1, "GH₵", "Ghana Cedi"));
        currencies.add(new Currency(2, "US$", "US Dollar"));
        currencies.add(new Currency(3, "NGN", "Nigerian Naira"));
        currencies.add(new Currency(4, "KES", "Kenyan Shilling"));
        expenseTypes.add(new ExpenseType(1, "Rent"));
        expenseTypes.add(new ExpenseType(2, "Utilities"));
        expenseTypes.add(new ExpenseType(3, "Salaries"));
        expenseTypes.add(new ExpenseType(4, "Transport"));
        expenseTypes.add(new ExpenseType(5, "Supplies"));
        expenseTypes.add(new ExpenseType(6, "Maintenance"));
        expenseTypes.add(new ExpenseType(7, "Other"));
    }

    public synchronized int nextId(String kind) {
        int next = sequences.getOrDefault(kind, 0) + 1;
        sequences.put(kind, next);
        return next;
    }

    public static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    public Company company(int id) {
        for (Company c : companies) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User userByUsername(String username) {
        for (User u : users) {
            if (u.username != null && u.username.equalsIgnoreCase(username)) {
                return u;
            }
        }
        return null;
    }

    public Currency currency(int id) {
        for (Currency c : currencies) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Category category(int companyId, int id) {
        for (Category c : categories) {
            if (c.company_id == companyId && c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Product product(int companyId, int id) {
        for (Product p : products) {
            if (p.company_id == companyId && p.id == id) {
                return p;
            }
        }
        return null;
    }

    public Customer customer(int companyId, Integer id) {
        if (id == null) {
            return null;
        }
        for (Customer c : customers) {
            if (c.company_id == companyId && c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Sale sale(int companyId, String generatedId) {
        for (Sale s : sales) {
            if (s.company_id == companyId && s.transaction_generated_id.equalsIgnoreCase(generatedId)) {
                return s;
            }
        }
        return null;
    }

    public Sale saleOf(SaleLine line) {
        for (Sale s : sales) {
            if (s.id == line.sale_id) {
                return s;
            }
        }
        return null;
    }

    public SaleLine line(int companyId, long id) {
        for (Sale s : sales) {
            if (s.company_id != companyId) {
                continue;
            }
            for (SaleLine l : s.lines) {
                if (l.id == id) {
                    return l;
                }
            }
        }
        return null;
    }

    public List<SaleLine> lines(int companyId) {
        List<SaleLine> out = new ArrayList<>();
        for (Sale s : sales) {
            if (s.company_id == companyId) {
                out.addAll(s.lines);
            }
        }
        return out;
    }

    public Debt debt(int companyId, int id) {
        for (Debt d : debts) {
            if (d.company_id == companyId && d.id == id) {
                return d;
            }
        }
        return null;
    }

    public Debt debtOfSale(int companyId, String generatedId) {
        for (Debt d : debts) {
            if (d.company_id == companyId && d.transaction_generated_id.equals(generatedId)) {
                return d;
            }
        }
        return null;
    }

    public Delivery delivery(int companyId, int id) {
        for (Delivery d : deliveries) {
            if (d.company_id == companyId && d.id == id) {
                return d;
            }
        }
        return null;
    }

    public ExpenseType expenseType(int id) {
        for (ExpenseType t : expenseTypes) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    public Expense expense(int companyId, int id) {
        for (Expense e : expenses) {
            if (e.company_id == companyId && e.id == id) {
                return e;
            }
        }
        return null;
    }

    public Image image(int id) {
        for (Image i : images) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    public Trail trail(Company company, User user, String activity) {
        Trail t = new Trail();
        t.id = nextId("trail");
        t.company_id = company.id;
        t.user_id = user == null ? 0 : user.id;
        t.user_name = user == null ? null : user.name;
        t.activity = activity;
        t.created_at = now();
        trails.add(t);
        return t;
    }

    public Trail productTrail(Company company, User user, String activity, Product p, Integer before) {
        Trail t = trail(company, user, activity);
        t.product_name = p.name;
        t.batch_number = p.batch_number;
        t.quantity_before = before;
        t.quantity_after = p.quantity_available;
        t.selling_price = p.selling_price;
        t.cost_price = p.cost_price;
        t.wholesale_price = p.wholesale_price;
        return t;
    }
}
