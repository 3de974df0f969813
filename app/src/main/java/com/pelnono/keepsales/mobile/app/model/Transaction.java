/*
 * Stores one sale line as a Room row in the transactions table and lets it move between Android
 * components as a Parcelable. Room builds instances through the no-argument constructor and the
 * setters. The Parcel constructor and writeToParcel copy all thirty fields in one fixed order, and
 * that order must match on both sides. Most money values appear twice, once as is and once in a
 * without-currency column, and all amounts, quantities and dates are strings. equals and hashCode
 * cover every field, including the generated database key.
 */
package com.pelnono.keepsales.mobile.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Each ColumnInfo name below is the column name in the table, separate from the Java field name,
 * so editing one of these strings changes the schema Room expects.
 */
@Entity(tableName = "transactions")
public class Transaction implements Parcelable {
    /**
     * With autoGenerate, a row inserted while this long is still 0 gets its key from SQLite, so
     * new transactions should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "transaction_db_id")
    private long transaction_db_id;
    /**
     * A string id kept apart from the numeric key; nothing in this class creates or checks it, so
     * its uniqueness depends on the caller.
     */
    @ColumnInfo(name = "transaction_generated_id")
    private String transaction_generated_id;
    /**
     * The product is referenced only by its int id, next to its name and batch as plain columns;
     * no foreign key is declared on this entity.
     */
    @ColumnInfo(name = "id_of_product_purchased")
    private int id_of_product_purchased;
    @ColumnInfo(name = "name_of_product_purchased")
    private String name_of_product_purchased;
    @ColumnInfo(name = "product_batch_number")
    private String product_batch_number;
    /**
     * Quantity is a text column, so SQL sorting or comparison on it works on text unless the query
     * casts it.
     */
    @ColumnInfo(name = "quantity_purchased")
    private String quantity_purchased;
    /**
     * Each money value here has a companion column ending in without_currency. Both are plain
     * strings set independently, so nothing in this class keeps a pair consistent.
     */
    @ColumnInfo(name = "selling_price_at_time_of_purchase")
    private String selling_price_at_time_of_purchase;
    @ColumnInfo(name = "selling_price_at_time_of_purchase_without_currency")
    private String selling_price_at_time_of_purchase_without_currency;
    /**
     * Cost price has no without-currency companion, unlike selling price, total, amount received,
     * discount value and margin value.
     */
    @ColumnInfo(name = "cost_price_at_time_of_purchase")
    private String cost_price_at_time_of_purchase;
    @ColumnInfo(name = "total_amount")
    private String total_amount;
    @ColumnInfo(name = "total_amount_without_currency")
    private String total_amount_without_currency;
    /**
     * Amount received is stored separately from total_amount; no change or balance is derived from
     * the two here.
     */
    @ColumnInfo(name = "amount_received")
    private String amount_received;
    @ColumnInfo(name = "amount_received_without_currency")
    private String amount_received_without_currency;
    /**
     * Discount status, type and value are free strings that this class never checks against one
     * another.
     */
    @ColumnInfo(name = "discount_status")
    private String discount_status;
    @ColumnInfo(name = "discount_type")
    private String discount_type;
    @ColumnInfo(name = "discount_value")
    private String discount_value;
    @ColumnInfo(name = "discount_value_without_currency")
    private String discount_value_without_currency;
    @ColumnInfo(name = "margin_value")
    private String margin_value;
    @ColumnInfo(name = "margin_value_without_currency")
    private String margin_value_without_currency;
    /**
     * Margin percentage is a single string column with no currency pair.
     */
    @ColumnInfo(name = "margin_percentage")
    private String margin_percentage;
    @ColumnInfo(name = "payment_method")
    private String payment_method;
    /**
     * Customer fields accept null; Parcel writes and reads null strings, so a transaction with no
     * customer survives parceling unchanged.
     */
    @ColumnInfo(name = "customer_name")
    private String customer_name;
    @ColumnInfo(name = "customer_phone")
    private String customer_phone;
    @ColumnInfo(name = "customer_location")
    private String customer_location;
    @ColumnInfo(name = "created_by")
    private String created_by;
    /**
     * Creation time is spread over three string columns (timestamp, full date, exact time) that
     * are set separately, so they can disagree if a caller updates only one.
     */
    @ColumnInfo(name = "created_on_timestamp")
    private String created_on_timestamp;
    @ColumnInfo(name = "created_on_full_date")
    private String created_on_full_date;
    @ColumnInfo(name = "created_on_exact_time")
    private String created_on_exact_time;
    @ColumnInfo(name = "transaction_notes")
    private String transaction_notes;
    /**
     * status is a free string, compared as is by equals.
     */
    @ColumnInfo(name = "status")
    private String status;

    /**
     * Room uses this no-argument constructor because the Parcel constructor is marked Ignore, then
     * fills each field through its setter.
     */
    public Transaction() {
    }

    /**
     * Ignore hides this constructor from Room. It reads fields in exactly the order writeToParcel
     * writes them: a long, a string, an int, then 27 strings. Adding, removing or moving a field
     * on one side only shifts every later value into the wrong field.
     */
    @Ignore
    protected Transaction(Parcel in) {
        transaction_db_id = in.readLong();
        transaction_generated_id = in.readString();
        id_of_product_purchased = in.readInt();
        name_of_product_purchased = in.readString();
        product_batch_number = in.readString();
        quantity_purchased = in.readString();
        selling_price_at_time_of_purchase = in.readString();
        selling_price_at_time_of_purchase_without_currency = in.readString();
        cost_price_at_time_of_purchase = in.readString();
        total_amount = in.readString();
        total_amount_without_currency = in.readString();
        amount_received = in.readString();
        amount_received_without_currency = in.readString();
        discount_status = in.readString();
        discount_type = in.readString();
        discount_value = in.readString();
        discount_value_without_currency = in.readString();
        margin_value = in.readString();
        margin_value_without_currency = in.readString();
        margin_percentage = in.readString();
        payment_method = in.readString();
        customer_name = in.readString();
        customer_phone = in.readString();
        customer_location = in.readString();
        created_by = in.readString();
        created_on_timestamp = in.readString();
        created_on_full_date = in.readString();
        created_on_exact_time = in.readString();
        transaction_notes = in.readString();
        status = in.readString();
    }

    /**
     * The Parcelable contract requires a static field named CREATOR; the platform looks it up by
     * that name to rebuild Transactions and arrays of them from a Parcel.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new Transaction[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors, which matches fields that are all
        // primitives or Strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong and writeInt must pair with readLong and readInt at the same positions;
        // reading the long as an int would misalign every value after it.
        dest.writeLong(transaction_db_id);
        dest.writeString(transaction_generated_id);
        dest.writeInt(id_of_product_purchased);
        dest.writeString(name_of_product_purchased);
        dest.writeString(product_batch_number);
        dest.writeString(quantity_purchased);
        dest.writeString(selling_price_at_time_of_purchase);
        dest.writeString(selling_price_at_time_of_purchase_without_currency);
        dest.writeString(cost_price_at_time_of_purchase);
        dest.writeString(total_amount);
        dest.writeString(total_amount_without_currency);
        dest.writeString(amount_received);
        dest.writeString(amount_received_without_currency);
        dest.writeString(discount_status);
        dest.writeString(discount_type);
        dest.writeString(discount_value);
        dest.writeString(discount_value_without_currency);
        dest.writeString(margin_value);
        dest.writeString(margin_value_without_currency);
        dest.writeString(margin_percentage);
        dest.writeString(payment_method);
        dest.writeString(customer_name);
        dest.writeString(customer_phone);
        dest.writeString(customer_location);
        dest.writeString(created_by);
        dest.writeString(created_on_timestamp);
        dest.writeString(created_on_full_date);
        dest.writeString(created_on_exact_time);
        dest.writeString(transaction_notes);
        dest.writeString(status);
    }

    /**
     * Accessors mirror each field one to one with no validation. Room matches them to fields by
     * name, so a field renamed without its getter and setter breaks the mapping.
     */
    public long getTransaction_db_id() {
        return transaction_db_id;
    }

    /**
     * A nonzero id set before insert is used as the key instead of a generated one.
     */
    public void setTransaction_db_id(long transaction_db_id) {
        this.transaction_db_id = transaction_db_id;
    }

    public String getTransaction_generated_id() {
        return transaction_generated_id;
    }

    /**
     * Accepts any string, including null, with no format or uniqueness check.
     */
    public void setTransaction_generated_id(String transaction_generated_id) {
        this.transaction_generated_id = transaction_generated_id;
    }

    public int getId_of_product_purchased() {
        return id_of_product_purchased;
    }

    /**
     * Stores the product id as given; nothing ties it to the name or batch set below.
     */
    public void setId_of_product_purchased(int id_of_product_purchased) {
        this.id_of_product_purchased = id_of_product_purchased;
    }

    public String getName_of_product_purchased() {
        return name_of_product_purchased;
    }

    public void setName_of_product_purchased(String name_of_product_purchased) {
        this.name_of_product_purchased = name_of_product_purchased;
    }

    public String getProduct_batch_number() {
        return product_batch_number;
    }

    public void setProduct_batch_number(String product_batch_number) {
        this.product_batch_number = product_batch_number;
    }

    public String getQuantity_purchased() {
        return quantity_purchased;
    }

    /**
     * Accepts any string, including null or empty, without parsing it as a number.
     */
    public void setQuantity_purchased(String quantity_purchased) {
        this.quantity_purchased = quantity_purchased;
    }

    public String getSelling_price_at_time_of_purchase() {
        return selling_price_at_time_of_purchase;
    }

    /**
     * The with-currency and without-currency selling prices have separate setters, so a caller
     * changing one must also set the other to keep them in step.
     */
    public void setSelling_price_at_time_of_purchase(String selling_price_at_time_of_purchase) {
        this.selling_price_at_time_of_purchase = selling_price_at_time_of_purchase;
    }

    public String getSelling_price_at_time_of_purchase_without_currency() {
        return selling_price_at_time_of_purchase_without_currency;
    }

    public void setSelling_price_at_time_of_purchase_without_currency(String selling_price_at_time_of_purchase_without_currency) {
        this.selling_price_at_time_of_purchase_without_currency = selling_price_at_time_of_purchase_without_currency;
    }

    public String getCost_price_at_time_of_purchase() {
        return cost_price_at_time_of_purchase;
    }

    public void setCost_price_at_time_of_purchase(String cost_price_at_time_of_purchase) {
        this.cost_price_at_time_of_purchase = cost_price_at_time_of_purchase;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Stores the total as given; it is not recomputed here from quantity, price or discount.
     */
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_amount_without_currency() {
        return total_amount_without_currency;
    }

    public void setTotal_amount_without_currency(String total_amount_without_currency) {
        this.total_amount_without_currency = total_amount_without_currency;
    }

    public String getAmount_received() {
        return amount_received;
    }

    public void setAmount_received(String amount_received) {
        this.amount_received = amount_received;
    }

    public String getAmount_received_without_currency() {
        return amount_received_without_currency;
    }

    /**
     * Set independently of amount_received, so both setters are needed when the received amount
     * changes.
     */
    public void setAmount_received_without_currency(String amount_received_without_currency) {
        this.amount_received_without_currency = amount_received_without_currency;
    }

    public String getDiscount_status() {
        return discount_status;
    }

    /**
     * No check links discount status to discount type or value; a caller can set any combination.
     */
    public void setDiscount_status(String discount_status) {
        this.discount_status = discount_status;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public String getDiscount_value_without_currency() {
        return discount_value_without_currency;
    }

    public void setDiscount_value_without_currency(String discount_value_without_currency) {
        this.discount_value_without_currency = discount_value_without_currency;
    }

    public String getMargin_value() {
        return margin_value;
    }

    public void setMargin_value(String margin_value) {
        this.margin_value = margin_value;
    }

    public String getMargin_value_without_currency() {
        return margin_value_without_currency;
    }

    /**
     * Margin value is not derived here from selling and cost price; the caller supplies it.
     */
    public void setMargin_value_without_currency(String margin_value_without_currency) {
        this.margin_value_without_currency = margin_value_without_currency;
    }

    public String getMargin_percentage() {
        return margin_percentage;
    }

    /**
     * Stored as given, with no range check, so any string is accepted.
     */
    public void setMargin_percentage(String margin_percentage) {
        this.margin_percentage = margin_percentage;
    }

    public String getPayment_method() {
        return payment_method;
    }

    /**
     * Payment method is free text; no fixed set of values is enforced here.
     */
    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_location() {
        return customer_location;
    }

    public void setCustomer_location(String customer_location) {
        this.customer_location = customer_location;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on_timestamp() {
        return created_on_timestamp;
    }

    /**
     * Sets only the timestamp column; the full date and exact time must be set separately to stay
     * in step.
     */
    public void setCreated_on_timestamp(String created_on_timestamp) {
        this.created_on_timestamp = created_on_timestamp;
    }

    public String getCreated_on_full_date() {
        return created_on_full_date;
    }

    public void setCreated_on_full_date(String created_on_full_date) {
        this.created_on_full_date = created_on_full_date;
    }

    public String getCreated_on_exact_time() {
        return created_on_exact_time;
    }

    public void setCreated_on_exact_time(String created_on_exact_time) {
        this.created_on_exact_time = created_on_exact_time;
    }

    public String getTransaction_notes() {
        return transaction_notes;
    }

    /**
     * Notes accept null or any length of text; no limit is applied here.
     */
    public void setTransaction_notes(String transaction_notes) {
        this.transaction_notes = transaction_notes;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted; equals compares it exactly, so a difference in case alone makes two
     * transactions unequal.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // Transaction.
        if (o == null || getClass() != o.getClass()) return false;
        Transaction that = (Transaction) o;
        // Primitive fields compare with ==, and strings with Objects.equals, so two nulls count as
        // equal.
        return transaction_db_id == that.transaction_db_id
                && id_of_product_purchased == that.id_of_product_purchased
                && Objects.equals(transaction_generated_id, that.transaction_generated_id)
                && Objects.equals(name_of_product_purchased, that.name_of_product_purchased)
                && Objects.equals(product_batch_number, that.product_batch_number)
                && Objects.equals(quantity_purchased, that.quantity_purchased)
                && Objects.equals(selling_price_at_time_of_purchase, that.selling_price_at_time_of_purchase)
                && Objects.equals(selling_price_at_time_of_purchase_without_currency, that.selling_price_at_time_of_purchase_without_currency)
                && Objects.equals(cost_price_at_time_of_purchase, that.cost_price_at_time_of_purchase)
                && Objects.equals(total_amount, that.total_amount)
                && Objects.equals(total_amount_without_currency, that.total_amount_without_currency)
                && Objects.equals(amount_received, that.amount_received)
                && Objects.equals(amount_received_without_currency, that.amount_received_without_currency)
                && Objects.equals(discount_status, that.discount_status)
                && Objects.equals(discount_type, that.discount_type)
                && Objects.equals(discount_value, that.discount_value)
                && Objects.equals(discount_value_without_currency, that.discount_value_without_currency)
                && Objects.equals(margin_value, that.margin_value)
                && Objects.equals(margin_value_without_currency, that.margin_value_without_currency)
                && Objects.equals(margin_percentage, that.margin_percentage)
                && Objects.equals(payment_method, that.payment_method)
                && Objects.equals(customer_name, that.customer_name)
                && Objects.equals(customer_phone, that.customer_phone)
                && Objects.equals(customer_location, that.customer_location)
                && Objects.equals(created_by, that.created_by)
                && Objects.equals(created_on_timestamp, that.created_on_timestamp)
                && Objects.equals(created_on_full_date, that.created_on_full_date)
                && Objects.equals(created_on_exact_time, that.created_on_exact_time)
                && Objects.equals(transaction_notes, that.transaction_notes)
                && Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the long and int and builds a varargs array on each call; the hash is
        // recomputed every time, not cached.
        return Objects.hash(transaction_db_id, transaction_generated_id, id_of_product_purchased, name_of_product_purchased, product_batch_number, quantity_purchased, selling_price_at_time_of_purchase, selling_price_at_time_of_purchase_without_currency, cost_price_at_time_of_purchase, total_amount, total_amount_without_currency, amount_received, amount_received_without_currency, discount_status, discount_type, discount_value, discount_value_without_currency, margin_value, margin_value_without_currency, margin_percentage, payment_method, customer_name, customer_phone, customer_location, created_by, created_on_timestamp, created_on_full_date, created_on_exact_time, transaction_notes, status);
    }
}
