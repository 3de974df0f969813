/*
 * Models a product both as a Room table row and as a Parcelable that can be passed between Android
 * components. Room builds rows through the public no-argument constructor and fills the private
 * fields through the setters, while the other two constructors are marked @Ignore so Room never
 * picks them. The Parcel constructor, writeToParcel, equals and hashCode each cover the same
 * thirty-nine fields, so a new column has to be added in all four places. Most values, including
 * prices and quantities, are stored and compared as text.
 */
package com.pelnono.keepsales.mobile.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "Product")
public class Product implements Parcelable {
    /**
     * Room assigns this key on insert when it is 0, the int default, so new products should be
     * inserted with product_id left at 0; a nonzero value is inserted as given and must not clash
     * with an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "product_id")
    private int product_id;
    @ColumnInfo(name = "created_by")
    private String created_by;
    /**
     * Category and product type are free text; neither this class nor its Room column enforces a
     * fixed set of values.
     */
    @ColumnInfo(name = "category")
    private String category;
    @ColumnInfo(name = "product_type")
    private String product_type;
    @ColumnInfo(name = "product_name")
    private String product_name;
    @ColumnInfo(name = "batch_number")
    private String batch_number;
    @ColumnInfo(name = "additional_barcodes")
    private String additional_barcodes;
    /**
     * The selling, original selling, cost and wholesale prices each have a display string and a
     * without-currency string; the pairs are independent columns, so updating one form does not
     * update the other.
     */
    @ColumnInfo(name = "unit_selling_price")
    private String unit_selling_price;
    @ColumnInfo(name = "unit_selling_price_without_currency")
    private String unit_selling_price_without_currency;
    @ColumnInfo(name = "original_unit_selling_price")
    private String original_unit_selling_price;
    @ColumnInfo(name = "original_unit_selling_price_without_currency")
    private String original_unit_selling_price_without_currency;
    /**
     * The cost price sits beside the selling price as text; the margin fields are not recomputed
     * from the two when either is set.
     */
    @ColumnInfo(name = "unit_cost_price")
    private String unit_cost_price;
    @ColumnInfo(name = "unit_cost_price_without_currency")
    private String unit_cost_price_without_currency;
    @ColumnInfo(name = "unit_wholesale_price")
    private String unit_wholesale_price;
    @ColumnInfo(name = "unit_wholesale_price_without_currency")
    private String unit_wholesale_price_without_currency;
    /**
     * The only floating-point column, stored as REAL; the margin percentage beside it is a
     * separate string column and is not derived from this value here.
     */
    @ColumnInfo(name = "unit_margin_value")
    private double unit_margin_value;
    @ColumnInfo(name = "unit_margin_percentage")
    private String unit_margin_percentage;
    /**
     * Quantities are strings, so a numeric comparison, for example against low_level_quantity,
     * needs parsing first; comparing the raw text puts "9" after "10".
     */
    @ColumnInfo(name = "quantity_available")
    private String quantity_available;
    /**
     * A second quantity column kept beside quantity_available; the two are set, parceled and
     * compared separately, so they can disagree.
     */
    @ColumnInfo(name = "quantity_available_offline")
    private String quantity_available_offline;
    @ColumnInfo(name = "quantity_purchased")
    private String quantity_purchased;
    @ColumnInfo(name = "low_level_quantity")
    private String low_level_quantity;
    @ColumnInfo(name = "reference_quantity")
    private String reference_quantity;
    @ColumnInfo(name = "packname")
    private String packname;
    /**
     * Discount status, value and type are three independent strings; nothing in this class applies
     * a discount to a price, and equality compares all three.
     */
    @ColumnInfo(name = "discount_status")
    private String discount_status;
    @ColumnInfo(name = "discount_value")
    private String discount_value;
    @ColumnInfo(name = "discount_type")
    private String discount_type;
    @ColumnInfo(name = "product_availability")
    private String product_availability;
    /**
     * Three image strings plus an internal image string are plain text columns; the class neither
     * loads nor checks them.
     */
    @ColumnInfo(name = "product_image_1")
    private String product_image_1;
    @ColumnInfo(name = "product_image_2")
    private String product_image_2;
    @ColumnInfo(name = "product_image_3")
    private String product_image_3;
    @ColumnInfo(name = "product_internal_image")
    private String product_internal_image;
    /**
     * Dates are kept as text in the form they are set, so ordering by these columns in SQL
     * compares strings, not points in time.
     */
    @ColumnInfo(name = "date_created")
    private String date_created;
    @ColumnInfo(name = "last_updated")
    private String last_updated;
    /**
     * A second, separate text form of the last-update time; setting last_updated does not change
     * it.
     */
    @ColumnInfo(name = "last_updated_short")
    private String last_updated_short;
    @ColumnInfo(name = "date_of_expiry")
    private String date_of_expiry;
    @ColumnInfo(name = "manufacturer")
    private String manufacturer;
    @ColumnInfo(name = "product_slug")
    private String product_slug;
    /**
     * Integer column that stays 0 unless set; unlike most fields, it is parceled with writeInt
     * rather than as a string.
     */
    @ColumnInfo(name = "product_order_number")
    private int product_order_number;
    /**
     * Room stores this boolean as an INTEGER column holding 0 or 1, and the parcel carries it as a
     * single byte.
     */
    @ColumnInfo(name = "isSellAtWholesale")
    private boolean isSellAtWholesale;

    public Product() {
    }

    @Ignore
    public Product(int product_id, String product_name) {
        this.product_id = product_id;
        this.product_name = product_name;
    }

    /**
     * Rebuilds a product from a parcel in the exact order that writeToParcel writes; each read
     * type must match its write, so the double, the two ints and the flag byte sit at fixed
     * positions among the thirty-five strings.
     */
    @Ignore
    protected Product(Parcel in) {
        product_id = in.readInt();
        created_by = in.readString();
        category = in.readString();
        product_type = in.readString();
        product_name = in.readString();
        batch_number = in.readString();
        additional_barcodes = in.readString();
        unit_selling_price = in.readString();
        unit_selling_price_without_currency = in.readString();
        original_unit_selling_price = in.readString();
        original_unit_selling_price_without_currency = in.readString();
        unit_cost_price = in.readString();
        unit_cost_price_without_currency = in.readString();
        unit_wholesale_price = in.readString();
        unit_wholesale_price_without_currency = in.readString();
        // Read as a double to match writeDouble; reading it as a string instead would shift every
        // later field.
        unit_margin_value = in.readDouble();
        unit_margin_percentage = in.readString();
        quantity_available = in.readString();
        quantity_available_offline = in.readString();
        quantity_purchased = in.readString();
        low_level_quantity = in.readString();
        reference_quantity = in.readString();
        packname = in.readString();
        discount_status = in.readString();
        discount_value = in.readString();
        discount_type = in.readString();
        product_availability = in.readString();
        product_image_1 = in.readString();
        product_image_2 = in.readString();
        product_image_3 = in.readString();
        product_internal_image = in.readString();
        date_created = in.readString();
        last_updated = in.readString();
        last_updated_short = in.readString();
        date_of_expiry = in.readString();
        manufacturer = in.readString();
        product_slug = in.readString();
        product_order_number = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0 for this last value.
        isSellAtWholesale = in.readByte() != 0;
    }

    /**
     * Public static CREATOR field that Android requires to recreate Product objects and arrays
     * from a parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        // Allocates an array of nulls of the requested size for the parcel code to fill.
        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirty-nine fields in a fixed order that the Parcel constructor mirrors; strings
     * may be null, and writeString and readString carry null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeString(created_by);
        dest.writeString(category);
        dest.writeString(product_type);
        dest.writeString(product_name);
        dest.writeString(batch_number);
        dest.writeString(additional_barcodes);
        dest.writeString(unit_selling_price);
        dest.writeString(unit_selling_price_without_currency);
        dest.writeString(original_unit_selling_price);
        dest.writeString(original_unit_selling_price_without_currency);
        dest.writeString(unit_cost_price);
        dest.writeString(unit_cost_price_without_currency);
        dest.writeString(unit_wholesale_price);
        dest.writeString(unit_wholesale_price_without_currency);
        // The margin is the only double written; its position between the wholesale-price pair and
        // the percentage string must match the read side.
        dest.writeDouble(unit_margin_value);
        dest.writeString(unit_margin_percentage);
        dest.writeString(quantity_available);
        dest.writeString(quantity_available_offline);
        dest.writeString(quantity_purchased);
        dest.writeString(low_level_quantity);
        dest.writeString(reference_quantity);
        dest.writeString(packname);
        dest.writeString(discount_status);
        dest.writeString(discount_value);
        dest.writeString(discount_type);
        dest.writeString(product_availability);
        dest.writeString(product_image_1);
        dest.writeString(product_image_2);
        dest.writeString(product_image_3);
        dest.writeString(product_internal_image);
        dest.writeString(date_created);
        dest.writeString(last_updated);
        dest.writeString(last_updated_short);
        dest.writeString(date_of_expiry);
        dest.writeString(manufacturer);
        dest.writeString(product_slug);
        dest.writeInt(product_order_number);
        // Encodes the flag as byte 1 or 0 so that the constructor's readByte != 0 test restores
        // it.
        dest.writeByte((byte) (isSellAtWholesale ? 1 : 0));
    }

    public int getProduct_id() {
        return product_id;
    }

    /**
     * Changing the id changes which table row a Room update or delete targets, since those match
     * rows on the primary key.
     */
    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getBatch_number() {
        return batch_number;
    }

    public void setBatch_number(String batch_number) {
        this.batch_number = batch_number;
    }

    public String getAdditional_barcodes() {
        return additional_barcodes;
    }

    public void setAdditional_barcodes(String additional_barcodes) {
        this.additional_barcodes = additional_barcodes;
    }

    public String getUnit_selling_price() {
        return unit_selling_price;
    }

    /**
     * Sets only the display price; unit_selling_price_without_currency is a separate field and is
     * not updated here.
     */
    public void setUnit_selling_price(String unit_selling_price) {
        this.unit_selling_price = unit_selling_price;
    }

    public String getUnit_selling_price_without_currency() {
        return unit_selling_price_without_currency;
    }

    public void setUnit_selling_price_without_currency(String unit_selling_price_without_currency) {
        this.unit_selling_price_without_currency = unit_selling_price_without_currency;
    }

    public String getOriginal_unit_selling_price() {
        return original_unit_selling_price;
    }

    public void setOriginal_unit_selling_price(String original_unit_selling_price) {
        this.original_unit_selling_price = original_unit_selling_price;
    }

    public String getOriginal_unit_selling_price_without_currency() {
        return original_unit_selling_price_without_currency;
    }

    public void setOriginal_unit_selling_price_without_currency(String original_unit_selling_price_without_currency) {
        this.original_unit_selling_price_without_currency = original_unit_selling_price_without_currency;
    }

    public String getUnit_cost_price() {
        return unit_cost_price;
    }

    public void setUnit_cost_price(String unit_cost_price) {
        this.unit_cost_price = unit_cost_price;
    }

    public String getUnit_cost_price_without_currency() {
        return unit_cost_price_without_currency;
    }

    public void setUnit_cost_price_without_currency(String unit_cost_price_without_currency) {
        this.unit_cost_price_without_currency = unit_cost_price_without_currency;
    }

    public String getUnit_wholesale_price() {
        return unit_wholesale_price;
    }

    public void setUnit_wholesale_price(String unit_wholesale_price) {
        this.unit_wholesale_price = unit_wholesale_price;
    }

    public String getUnit_wholesale_price_without_currency() {
        return unit_wholesale_price_without_currency;
    }

    public void setUnit_wholesale_price_without_currency(String unit_wholesale_price_without_currency) {
        this.unit_wholesale_price_without_currency = unit_wholesale_price_without_currency;
    }

    public double getUnit_margin_value() {
        return unit_margin_value;
    }

    /**
     * Stores the margin as given; no percentage is recomputed, and unit_margin_percentage keeps
     * its old text.
     */
    public void setUnit_margin_value(double unit_margin_value) {
        this.unit_margin_value = unit_margin_value;
    }

    public String getUnit_margin_percentage() {
        return unit_margin_percentage;
    }

    public void setUnit_margin_percentage(String unit_margin_percentage) {
        this.unit_margin_percentage = unit_margin_percentage;
    }

    public String getQuantity_available() {
        return quantity_available;
    }

    /**
     * Replaces only this quantity; quantity_available_offline is a separate column and stays
     * unchanged.
     */
    public void setQuantity_available(String quantity_available) {
        this.quantity_available = quantity_available;
    }

    public String getQuantity_available_offline() {
        return quantity_available_offline;
    }

    public void setQuantity_available_offline(String quantity_available_offline) {
        this.quantity_available_offline = quantity_available_offline;
    }

    public String getQuantity_purchased() {
        return quantity_purchased;
    }

    public void setQuantity_purchased(String quantity_purchased) {
        this.quantity_purchased = quantity_purchased;
    }

    public String getLow_level_quantity() {
        return low_level_quantity;
    }

    public void setLow_level_quantity(String low_level_quantity) {
        this.low_level_quantity = low_level_quantity;
    }

    public String getReference_quantity() {
        return reference_quantity;
    }

    public void setReference_quantity(String reference_quantity) {
        this.reference_quantity = reference_quantity;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getDiscount_status() {
        return discount_status;
    }

    public void setDiscount_status(String discount_status) {
        this.discount_status = discount_status;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    /**
     * Stores the discount text only; neither the selling price nor discount_status changes as a
     * result.
     */
    public void setDiscount_value(String discount_value) {
        this.discount_value = discount_value;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getProduct_availability() {
        return product_availability;
    }

    public void setProduct_availability(String product_availability) {
        this.product_availability = product_availability;
    }

    public String getProduct_image_1() {
        return product_image_1;
    }

    public void setProduct_image_1(String product_image_1) {
        this.product_image_1 = product_image_1;
    }

    public String getProduct_image_2() {
        return product_image_2;
    }

    public void setProduct_image_2(String product_image_2) {
        this.product_image_2 = product_image_2;
    }

    public String getProduct_image_3() {
        return product_image_3;
    }

    public void setProduct_image_3(String product_image_3) {
        this.product_image_3 = product_image_3;
    }

    public String getProduct_internal_image() {
        return product_internal_image;
    }

    public void setProduct_internal_image(String product_internal_image) {
        this.product_internal_image = product_internal_image;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getLast_updated() {
        return last_updated;
    }

    /**
     * Changes only last_updated; last_updated_short keeps its value unless it is set too, and
     * since both enter equals, either change makes the product unequal to its earlier copy.
     */
    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public String getLast_updated_short() {
        return last_updated_short;
    }

    public void setLast_updated_short(String last_updated_short) {
        this.last_updated_short = last_updated_short;
    }

    public String getDate_of_expiry() {
        return date_of_expiry;
    }

    public void setDate_of_expiry(String date_of_expiry) {
        this.date_of_expiry = date_of_expiry;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProduct_slug() {
        return product_slug;
    }

    public void setProduct_slug(String product_slug) {
        this.product_slug = product_slug;
    }

    public int getProduct_order_number() {
        return product_order_number;
    }

    public void setProduct_order_number(int product_order_number) {
        this.product_order_number = product_order_number;
    }

    public boolean isSellAtWholesale() {
        return isSellAtWholesale;
    }

    /**
     * Only changes the flag; the selling price fields are not switched to the wholesale ones here.
     */
    public void setSellAtWholesale(boolean isSellAtWholesale) {
        this.isSellAtWholesale = isSellAtWholesale;
    }

    /**
     * Compares the four primitive fields first, then all thirty-five strings with Objects.equals,
     * which treats two nulls as equal; getClass blocks equality with subclasses. The margin uses
     * Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches how the boxed
     * Double behaves inside Objects.hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product that = (Product) o;
        return product_id == that.product_id
                && product_order_number == that.product_order_number
                && isSellAtWholesale == that.isSellAtWholesale
                && Double.compare(that.unit_margin_value, unit_margin_value) == 0
                && Objects.equals(created_by, that.created_by)
                && Objects.equals(category, that.category)
                && Objects.equals(product_type, that.product_type)
                && Objects.equals(product_name, that.product_name)
                && Objects.equals(batch_number, that.batch_number)
                && Objects.equals(additional_barcodes, that.additional_barcodes)
                && Objects.equals(unit_selling_price, that.unit_selling_price)
                && Objects.equals(unit_selling_price_without_currency, that.unit_selling_price_without_currency)
                && Objects.equals(original_unit_selling_price, that.original_unit_selling_price)
                && Objects.equals(original_unit_selling_price_without_currency, that.original_unit_selling_price_without_currency)
                && Objects.equals(unit_cost_price, that.unit_cost_price)
                && Objects.equals(unit_cost_price_without_currency, that.unit_cost_price_without_currency)
                && Objects.equals(unit_wholesale_price, that.unit_wholesale_price)
                && Objects.equals(unit_wholesale_price_without_currency, that.unit_wholesale_price_without_currency)
                && Objects.equals(unit_margin_percentage, that.unit_margin_percentage)
                && Objects.equals(quantity_available, that.quantity_available)
                && Objects.equals(quantity_available_offline, that.quantity_available_offline)
                && Objects.equals(quantity_purchased, that.quantity_purchased)
                && Objects.equals(low_level_quantity, that.low_level_quantity)
                && Objects.equals(reference_quantity, that.reference_quantity)
                && Objects.equals(packname, that.packname)
                && Objects.equals(discount_status, that.discount_status)
                && Objects.equals(discount_value, that.discount_value)
                && Objects.equals(discount_type, that.discount_type)
                && Objects.equals(product_availability, that.product_availability)
                && Objects.equals(product_image_1, that.product_image_1)
                && Objects.equals(product_image_2, that.product_image_2)
                && Objects.equals(product_image_3, that.product_image_3)
                && Objects.equals(product_internal_image, that.product_internal_image)
                && Objects.equals(date_created, that.date_created)
                && Objects.equals(last_updated, that.last_updated)
                && Objects.equals(last_updated_short, that.last_updated_short)
                && Objects.equals(date_of_expiry, that.date_of_expiry)
                && Objects.equals(manufacturer, that.manufacturer)
                && Objects.equals(product_slug, that.product_slug);
    }

    /**
     * Objects.hash boxes and hashes the same thirty-nine fields that equals compares, so equal
     * products share a hash; because every field counts, a product whose quantity or last_updated
     * changes gets a new hash and must not be changed while it is a key in a hash set or map.
     */
    @Override
    public int hashCode() {
        return Objects.hash(product_id, created_by, category, product_type, product_name, batch_number, additional_barcodes, unit_selling_price, unit_selling_price_without_currency, original_unit_selling_price, original_unit_selling_price_without_currency, unit_cost_price, unit_cost_price_without_currency, unit_wholesale_price, unit_wholesale_price_without_currency, unit_margin_value, unit_margin_percentage, quantity_available, quantity_available_offline, quantity_purchased, low_level_quantity, reference_quantity, packname, discount_status, discount_value, discount_type, product_availability, product_image_1, product_image_2, product_image_3, product_internal_image, date_created, last_updated, last_updated_short, date_of_expiry, manufacturer, product_slug, product_order_number, isSellAtWholesale);
    }
}
