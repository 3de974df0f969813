/*
 * Maps Product objects to and from the Product table of a Room database. The constructor builds
 * three statement adapters and one shared statement, all bound to the one RoomDatabase it
 * receives. The adapters bind a Product's fields to numbered parameters for insert-or-replace,
 * delete by id and update by id, and the shared statement empties the table. Each write method
 * checks that it is not inside a suspending transaction, opens a transaction, runs its statement
 * and marks success, then ends the transaction in a finally block, so a throw rolls the work back.
 * getAllProducts runs one ordered select, looks up every column index once, and then builds one
 * Product per row.
 */
package com.pelnono.keepsales.mobile.app.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.keepsales.mobile.app.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
    // Every adapter, statement and query below runs against this database. The write methods begin
    // and end their transactions on it, so the adapters' statements run inside those transactions.
    private final RoomDatabase __db;

    // Runs INSERT OR REPLACE, so inserting a Product whose product_id already exists overwrites
    // that row instead of failing with a key conflict.
    private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

    // Deletes by primary key only. The adapter reads just the product_id of the Product it is
    // given; every other field of that object is ignored.
    private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;

    // Rewrites every column of the row whose product_id matches. If a constraint fails, the OR
    // ABORT clause stops the statement, and the exception leaves the surrounding transaction
    // unmarked, so it rolls back.
    private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

    // Holds the statement that clears the whole table. deleteAllProducts acquires it and releases
    // it around each call, so it can be reused across calls.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

    // Only builds the adapter objects and runs no SQL. Each adapter captures __db, so it must be
    // the same database the DAO methods later use for their transactions.
    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The bind method below fills parameters 1 to 39 in the same order as the column list in
        // createQuery. Adding, removing or reordering a column means changing both places
        // together, or values land in the wrong columns.
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {

            @Override
            public String createQuery() {
                // The first value is wrapped in nullif(?, 0). A product_id of 0 is stored as NULL,
                // which lets SQLite assign the key if product_id is an integer primary key, and
                // any other id is kept as given. For example, id 0 goes in as NULL and id 57 goes
                // in as 57. With OR REPLACE, an existing row 57 would be overwritten.
                return "INSERT OR REPLACE INTO `Product` (`product_id`,`created_by`,`category`,`product_type`,`product_name`,`batch_number`,`additional_barcodes`,`unit_selling_price`,`unit_selling_price_without_currency`,`original_unit_selling_price`,`original_unit_selling_price_without_currency`,`unit_cost_price`,`unit_cost_price_without_currency`,`unit_wholesale_price`,`unit_wholesale_price_without_currency`,`unit_margin_value`,`unit_margin_percentage`,`quantity_available`,`quantity_available_offline`,`quantity_purchased`,`low_level_quantity`,`reference_quantity`,`packname`,`discount_status`,`discount_value`,`discount_type`,`product_availability`,`product_image_1`,`product_image_2`,`product_image_3`,`product_internal_image`,`date_created`,`last_updated`,`last_updated_short`,`date_of_expiry`,`manufacturer`,`product_slug`,`product_order_number`,`isSellAtWholesale`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Bound as a long with no null check. A value of 0 here is what the nullif in the
                // SQL turns into NULL.
                stmt.bindLong(1, value.getProduct_id());
                // Every nullable text field from here to index 37 follows the same pattern: a null
                // field becomes a NULL column, and any other value is stored as text unchanged.
                if (value.getCreated_by() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreated_by());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getProduct_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProduct_type());
                }
                if (value.getProduct_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProduct_name());
                }
                if (value.getBatch_number() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBatch_number());
                }
                if (value.getAdditional_barcodes() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAdditional_barcodes());
                }
                // The price and quantity fields are stored as text exactly as the object holds
                // them. No numeric parsing or formatting happens here, so "12.50" stays "12.50".
                if (value.getUnit_selling_price() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUnit_selling_price());
                }
                if (value.getUnit_selling_price_without_currency() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnit_selling_price_without_currency());
                }
                if (value.getOriginal_unit_selling_price() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOriginal_unit_selling_price());
                }
                if (value.getOriginal_unit_selling_price_without_currency() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOriginal_unit_selling_price_without_currency());
                }
                if (value.getUnit_cost_price() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnit_cost_price());
                }
                if (value.getUnit_cost_price_without_currency() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUnit_cost_price_without_currency());
                }
                if (value.getUnit_wholesale_price() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUnit_wholesale_price());
                }
                if (value.getUnit_wholesale_price_without_currency() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUnit_wholesale_price_without_currency());
                }
                // Bound with bindDouble and no null branch, so the margin value is always written
                // as a real number. A plain 0.0 is stored as 0.0, not as NULL.
                stmt.bindDouble(16, value.getUnit_margin_value());
                if (value.getUnit_margin_percentage() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUnit_margin_percentage());
                }
                if (value.getQuantity_available() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getQuantity_available());
                }
                if (value.getQuantity_available_offline() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getQuantity_available_offline());
                }
                if (value.getQuantity_purchased() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getQuantity_purchased());
                }
                if (value.getLow_level_quantity() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLow_level_quantity());
                }
                if (value.getReference_quantity() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getReference_quantity());
                }
                if (value.getPackname() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getPackname());
                }
                if (value.getDiscount_status() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDiscount_status());
                }
                if (value.getDiscount_value() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDiscount_value());
                }
                if (value.getDiscount_type() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDiscount_type());
                }
                if (value.getProduct_availability() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getProduct_availability());
                }
                if (value.getProduct_image_1() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getProduct_image_1());
                }
                if (value.getProduct_image_2() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getProduct_image_2());
                }
                if (value.getProduct_image_3() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getProduct_image_3());
                }
                if (value.getProduct_internal_image() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getProduct_internal_image());
                }
                // The date fields are also plain strings, stored as given. The table itself does
                // no date parsing or validation.
                if (value.getDate_created() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDate_created());
                }
                if (value.getLast_updated() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getLast_updated());
                }
                if (value.getLast_updated_short() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getLast_updated_short());
                }
                if (value.getDate_of_expiry() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getDate_of_expiry());
                }
                if (value.getManufacturer() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getManufacturer());
                }
                if (value.getProduct_slug() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getProduct_slug());
                }
                // The order number is bound straight as a long with no null branch, so it is never
                // stored as NULL.
                stmt.bindLong(38, value.getProduct_order_number());
                final int _tmp;
                // The boolean is stored as the integer 1 for true and 0 for false. getAllProducts
                // turns any nonzero value back into true.
                _tmp = value.isSellAtWholesale() ? 1 : 0;
                stmt.bindLong(39, _tmp);
            }
        };
        // Builds the delete adapter. Its handle call runs the statement once for the given
        // Product.
        this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // If no row has the given product_id, the statement matches nothing and no error
                // is raised.
                return "DELETE FROM `Product` WHERE `product_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // The id is the only parameter, so a Product with every other field empty still
                // deletes the right row.
                stmt.bindLong(1, value.getProduct_id());
            }
        };
        // Builds the update adapter. It binds 40 parameters: the 39 SET values in insert order,
        // followed by the WHERE key.
        this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // The SET list includes product_id itself. Because parameter 40 reuses the same
                // id, the row keeps its key. The update never inserts: a Product whose id is
                // absent from the table changes nothing.
                return "UPDATE OR ABORT `Product` SET `product_id` = ?,`created_by` = ?,`category` = ?,`product_type` = ?,`product_name` = ?,`batch_number` = ?,`additional_barcodes` = ?,`unit_selling_price` = ?,`unit_selling_price_without_currency` = ?,`original_unit_selling_price` = ?,`original_unit_selling_price_without_currency` = ?,`unit_cost_price` = ?,`unit_cost_price_without_currency` = ?,`unit_wholesale_price` = ?,`unit_wholesale_price_without_currency` = ?,`unit_margin_value` = ?,`unit_margin_percentage` = ?,`quantity_available` = ?,`quantity_available_offline` = ?,`quantity_purchased` = ?,`low_level_quantity` = ?,`reference_quantity` = ?,`packname` = ?,`discount_status` = ?,`discount_value` = ?,`discount_type` = ?,`product_availability` = ?,`product_image_1` = ?,`product_image_2` = ?,`product_image_3` = ?,`product_internal_image` = ?,`date_created` = ?,`last_updated` = ?,`last_updated_short` = ?,`date_of_expiry` = ?,`manufacturer` = ?,`product_slug` = ?,`product_order_number` = ?,`isSellAtWholesale` = ? WHERE `product_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Parameters 1 to 39 mirror the insertion binding one for one. Unlike the insert,
                // there is no nullif here, so an id of 0 is written as 0.
                stmt.bindLong(1, value.getProduct_id());
                if (value.getCreated_by() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreated_by());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getProduct_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProduct_type());
                }
                if (value.getProduct_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProduct_name());
                }
                if (value.getBatch_number() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBatch_number());
                }
                if (value.getAdditional_barcodes() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAdditional_barcodes());
                }
                if (value.getUnit_selling_price() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUnit_selling_price());
                }
                if (value.getUnit_selling_price_without_currency() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUnit_selling_price_without_currency());
                }
                if (value.getOriginal_unit_selling_price() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOriginal_unit_selling_price());
                }
                if (value.getOriginal_unit_selling_price_without_currency() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOriginal_unit_selling_price_without_currency());
                }
                if (value.getUnit_cost_price() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnit_cost_price());
                }
                if (value.getUnit_cost_price_without_currency() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUnit_cost_price_without_currency());
                }
                if (value.getUnit_wholesale_price() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUnit_wholesale_price());
                }
                if (value.getUnit_wholesale_price_without_currency() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getUnit_wholesale_price_without_currency());
                }
                // As in the insert, the margin value is a primitive and always stored as a number.
                stmt.bindDouble(16, value.getUnit_margin_value());
                if (value.getUnit_margin_percentage() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUnit_margin_percentage());
                }
                if (value.getQuantity_available() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getQuantity_available());
                }
                if (value.getQuantity_available_offline() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getQuantity_available_offline());
                }
                if (value.getQuantity_purchased() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getQuantity_purchased());
                }
                if (value.getLow_level_quantity() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getLow_level_quantity());
                }
                if (value.getReference_quantity() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getReference_quantity());
                }
                if (value.getPackname() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getPackname());
                }
                if (value.getDiscount_status() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDiscount_status());
                }
                if (value.getDiscount_value() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDiscount_value());
                }
                if (value.getDiscount_type() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDiscount_type());
                }
                if (value.getProduct_availability() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getProduct_availability());
                }
                if (value.getProduct_image_1() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getProduct_image_1());
                }
                if (value.getProduct_image_2() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getProduct_image_2());
                }
                if (value.getProduct_image_3() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getProduct_image_3());
                }
                if (value.getProduct_internal_image() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getProduct_internal_image());
                }
                if (value.getDate_created() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDate_created());
                }
                if (value.getLast_updated() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getLast_updated());
                }
                if (value.getLast_updated_short() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getLast_updated_short());
                }
                if (value.getDate_of_expiry() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getDate_of_expiry());
                }
                if (value.getManufacturer() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getManufacturer());
                }
                if (value.getProduct_slug() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getProduct_slug());
                }
                stmt.bindLong(38, value.getProduct_order_number());
                final int _tmp;
                // The boolean is stored as 1 or 0, matching the insert path so reads treat both
                // paths the same.
                _tmp = value.isSellAtWholesale() ? 1 : 0;
                stmt.bindLong(39, _tmp);
                // Parameter 40 fills the WHERE clause. For a Product with id 12 the statement
                // becomes SET product_id = 12, ... WHERE product_id = 12, so only row 12 changes.
                stmt.bindLong(40, value.getProduct_id());
            }
        };
        // Builds the shared statement. It has no parameters, so deleteAllProducts needs no bind
        // step before running it.
        this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The lowercase, unquoted name still reaches the same table as `Product`, because
                // SQLite matches table names without regard to case.
                final String _query = "DELETE FROM product";
                return _query;
            }
        };
    }

    // Inserts one Product inside its own transaction. If the caller already holds a transaction,
    // Room nests this one inside it.
    @Override
    public void insertProduct(final Product product) {
        // Stops this blocking call from running inside a suspending transaction on the same
        // database. This check comes before the transaction is opened.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped, and endTransaction rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfProduct.insert(product);
            // This line is reached only if the insert did not throw. Without it, endTransaction
            // would discard the insert even when it succeeded.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the failure path, so the transaction opened above is
            // always closed. It commits only if the transaction was marked successful.
            __db.endTransaction();
        }
    }

    // Deletes the row with the given Product's id. handle reports how many rows were removed, but
    // this method discards that count, so deleting a missing row looks the same as a real delete.
    @Override
    public void deleteProduct(final Product product) {
        // Same guard as insertProduct, applied before the transaction starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds only product_id and runs the delete statement once.
            __deletionAdapterOfProduct.handle(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the stored row that has the same product_id with every field of the given
    // Product. A null text field clears that column to NULL instead of leaving the old value in
    // place.
    @Override
    public void updateProduct(final Product product) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE OR ABORT statement. A constraint failure throws here, which skips
            // the success mark and rolls back.
            __updateAdapterOfProduct.handle(product);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes every row of the Product table in one transaction. Calling it on an empty table
    // simply deletes nothing.
    @Override
    public void deleteAllProducts() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the finally
        // block. It is therefore returned to the shared holder even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of deleted rows, which is not used here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before releasing the statement. It commits only if
            // executeUpdateDelete completed and the success mark was set.
            __db.endTransaction();
            // Hands the statement back so the next call can reuse it. Skipping this would leave
            // the shared statement marked as in use.
            __preparedStmtOfDeleteAllProducts.release(_stmt);
        }
    }

    // Reads the whole table into a new list of Product objects. Each row is mapped field by field,
    // in the reverse of the way the insert binding writes them.
    @Override
    public List<Product> getAllProducts() {
        // Rows are ordered by product_name in ascending order. In SQLite, NULL names sort before
        // every non-null name, so products with no name come first.
        final String _sql = "SELECT * FROM product ORDER BY product_name ASC";
        // The 0 means the query has no bound parameters. The acquired statement is released in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query and returns a cursor positioned before the first row. The cursor must be
        // closed in the finally block whatever happens during mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is resolved once, before the loop, rather than once per row. Each
            // lookup throws if the named column is missing from the result, so a schema mismatch
            // fails here instead of silently producing empty fields.
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            final int _cursorIndexOfBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_number");
            final int _cursorIndexOfAdditionalBarcodes = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_barcodes");
            final int _cursorIndexOfUnitSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_selling_price");
            final int _cursorIndexOfUnitSellingPriceWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_selling_price_without_currency");
            final int _cursorIndexOfOriginalUnitSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "original_unit_selling_price");
            final int _cursorIndexOfOriginalUnitSellingPriceWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "original_unit_selling_price_without_currency");
            final int _cursorIndexOfUnitCostPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_cost_price");
            final int _cursorIndexOfUnitCostPriceWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_cost_price_without_currency");
            final int _cursorIndexOfUnitWholesalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_wholesale_price");
            final int _cursorIndexOfUnitWholesalePriceWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_wholesale_price_without_currency");
            final int _cursorIndexOfUnitMarginValue = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_margin_value");
            final int _cursorIndexOfUnitMarginPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_margin_percentage");
            final int _cursorIndexOfQuantityAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_available");
            final int _cursorIndexOfQuantityAvailableOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_available_offline");
            final int _cursorIndexOfQuantityPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_purchased");
            final int _cursorIndexOfLowLevelQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "low_level_quantity");
            final int _cursorIndexOfReferenceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_quantity");
            final int _cursorIndexOfPackname = CursorUtil.getColumnIndexOrThrow(_cursor, "packname");
            final int _cursorIndexOfDiscountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_status");
            final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
            final int _cursorIndexOfProductAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "product_availability");
            final int _cursorIndexOfProductImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_1");
            final int _cursorIndexOfProductImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_2");
            final int _cursorIndexOfProductImage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_image_3");
            final int _cursorIndexOfProductInternalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "product_internal_image");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
            final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
            final int _cursorIndexOfLastUpdatedShort = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_short");
            final int _cursorIndexOfDateOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_expiry");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
            final int _cursorIndexOfProductSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "product_slug");
            final int _cursorIndexOfProductOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_order_number");
            // The boolean column is looked up by its mixed-case name isSellAtWholesale, exactly as
            // the insert and update statements write it.
            final int _cursorIndexOfIsSellAtWholesale = CursorUtil.getColumnIndexOrThrow(_cursor, "isSellAtWholesale");
            // The list is sized to the row count up front. An empty table yields an empty list,
            // never null.
            final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
            // The cursor starts before the first row, so each moveToNext advances exactly one row.
            // The loop stops when no rows remain.
            while (_cursor.moveToNext()) {
                final Product _item;
                // A fresh Product is built for each row and filled only through its setters, so no
                // object is shared between rows.
                _item = new Product();
                final int _tmpProduct_id;
                // The id is read as an int and passed to setProduct_id.
                _tmpProduct_id = _cursor.getInt(_cursorIndexOfProductId);
                _item.setProduct_id(_tmpProduct_id);
                final String _tmpCreated_by;
                // A NULL column is turned into a null field explicitly. Each text column below
                // follows the same check-then-read pattern.
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreated_by = null;
                } else {
                    _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _item.setCreated_by(_tmpCreated_by);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpProduct_type;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProduct_type = null;
                } else {
                    _tmpProduct_type = _cursor.getString(_cursorIndexOfProductType);
                }
                _item.setProduct_type(_tmpProduct_type);
                final String _tmpProduct_name;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProduct_name = null;
                } else {
                    _tmpProduct_name = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.setProduct_name(_tmpProduct_name);
                final String _tmpBatch_number;
                if (_cursor.isNull(_cursorIndexOfBatchNumber)) {
                    _tmpBatch_number = null;
                } else {
                    _tmpBatch_number = _cursor.getString(_cursorIndexOfBatchNumber);
                }
                _item.setBatch_number(_tmpBatch_number);
                final String _tmpAdditional_barcodes;
                if (_cursor.isNull(_cursorIndexOfAdditionalBarcodes)) {
                    _tmpAdditional_barcodes = null;
                } else {
                    _tmpAdditional_barcodes = _cursor.getString(_cursorIndexOfAdditionalBarcodes);
                }
                _item.setAdditional_barcodes(_tmpAdditional_barcodes);
                // Prices come back as the same strings that were stored. Nothing here converts
                // them to numbers.
                final String _tmpUnit_selling_price;
                if (_cursor.isNull(_cursorIndexOfUnitSellingPrice)) {
                    _tmpUnit_selling_price = null;
                } else {
                    _tmpUnit_selling_price = _cursor.getString(_cursorIndexOfUnitSellingPrice);
                }
                _item.setUnit_selling_price(_tmpUnit_selling_price);
                final String _tmpUnit_selling_price_without_currency;
                if (_cursor.isNull(_cursorIndexOfUnitSellingPriceWithoutCurrency)) {
                    _tmpUnit_selling_price_without_currency = null;
                } else {
                    _tmpUnit_selling_price_without_currency = _cursor.getString(_cursorIndexOfUnitSellingPriceWithoutCurrency);
                }
                _item.setUnit_selling_price_without_currency(_tmpUnit_selling_price_without_currency);
                final String _tmpOriginal_unit_selling_price;
                if (_cursor.isNull(_cursorIndexOfOriginalUnitSellingPrice)) {
                    _tmpOriginal_unit_selling_price = null;
                } else {
                    _tmpOriginal_unit_selling_price = _cursor.getString(_cursorIndexOfOriginalUnitSellingPrice);
                }
                _item.setOriginal_unit_selling_price(_tmpOriginal_unit_selling_price);
                final String _tmpOriginal_unit_selling_price_without_currency;
                if (_cursor.isNull(_cursorIndexOfOriginalUnitSellingPriceWithoutCurrency)) {
                    _tmpOriginal_unit_selling_price_without_currency = null;
                } else {
                    _tmpOriginal_unit_selling_price_without_currency = _cursor.getString(_cursorIndexOfOriginalUnitSellingPriceWithoutCurrency);
                }
                _item.setOriginal_unit_selling_price_without_currency(_tmpOriginal_unit_selling_price_without_currency);
                final String _tmpUnit_cost_price;
                if (_cursor.isNull(_cursorIndexOfUnitCostPrice)) {
                    _tmpUnit_cost_price = null;
                } else {
                    _tmpUnit_cost_price = _cursor.getString(_cursorIndexOfUnitCostPrice);
                }
                _item.setUnit_cost_price(_tmpUnit_cost_price);
                final String _tmpUnit_cost_price_without_currency;
                if (_cursor.isNull(_cursorIndexOfUnitCostPriceWithoutCurrency)) {
                    _tmpUnit_cost_price_without_currency = null;
                } else {
                    _tmpUnit_cost_price_without_currency = _cursor.getString(_cursorIndexOfUnitCostPriceWithoutCurrency);
                }
                _item.setUnit_cost_price_without_currency(_tmpUnit_cost_price_without_currency);
                final String _tmpUnit_wholesale_price;
                if (_cursor.isNull(_cursorIndexOfUnitWholesalePrice)) {
                    _tmpUnit_wholesale_price = null;
                } else {
                    _tmpUnit_wholesale_price = _cursor.getString(_cursorIndexOfUnitWholesalePrice);
                }
                _item.setUnit_wholesale_price(_tmpUnit_wholesale_price);
                final String _tmpUnit_wholesale_price_without_currency;
                if (_cursor.isNull(_cursorIndexOfUnitWholesalePriceWithoutCurrency)) {
                    _tmpUnit_wholesale_price_without_currency = null;
                } else {
                    _tmpUnit_wholesale_price_without_currency = _cursor.getString(_cursorIndexOfUnitWholesalePriceWithoutCurrency);
                }
                _item.setUnit_wholesale_price_without_currency(_tmpUnit_wholesale_price_without_currency);
                final double _tmpUnit_margin_value;
                // Read with getDouble and no null check, because the field is a primitive and the
                // write paths always bind a number.
                _tmpUnit_margin_value = _cursor.getDouble(_cursorIndexOfUnitMarginValue);
                _item.setUnit_margin_value(_tmpUnit_margin_value);
                final String _tmpUnit_margin_percentage;
                if (_cursor.isNull(_cursorIndexOfUnitMarginPercentage)) {
                    _tmpUnit_margin_percentage = null;
                } else {
                    _tmpUnit_margin_percentage = _cursor.getString(_cursorIndexOfUnitMarginPercentage);
                }
                _item.setUnit_margin_percentage(_tmpUnit_margin_percentage);
                final String _tmpQuantity_available;
                if (_cursor.isNull(_cursorIndexOfQuantityAvailable)) {
                    _tmpQuantity_available = null;
                } else {
                    _tmpQuantity_available = _cursor.getString(_cursorIndexOfQuantityAvailable);
                }
                _item.setQuantity_available(_tmpQuantity_available);
                final String _tmpQuantity_available_offline;
                if (_cursor.isNull(_cursorIndexOfQuantityAvailableOffline)) {
                    _tmpQuantity_available_offline = null;
                } else {
                    _tmpQuantity_available_offline = _cursor.getString(_cursorIndexOfQuantityAvailableOffline);
                }
                _item.setQuantity_available_offline(_tmpQuantity_available_offline);
                final String _tmpQuantity_purchased;
                if (_cursor.isNull(_cursorIndexOfQuantityPurchased)) {
                    _tmpQuantity_purchased = null;
                } else {
                    _tmpQuantity_purchased = _cursor.getString(_cursorIndexOfQuantityPurchased);
                }
                _item.setQuantity_purchased(_tmpQuantity_purchased);
                final String _tmpLow_level_quantity;
                if (_cursor.isNull(_cursorIndexOfLowLevelQuantity)) {
                    _tmpLow_level_quantity = null;
                } else {
                    _tmpLow_level_quantity = _cursor.getString(_cursorIndexOfLowLevelQuantity);
                }
                _item.setLow_level_quantity(_tmpLow_level_quantity);
                final String _tmpReference_quantity;
                if (_cursor.isNull(_cursorIndexOfReferenceQuantity)) {
                    _tmpReference_quantity = null;
                } else {
                    _tmpReference_quantity = _cursor.getString(_cursorIndexOfReferenceQuantity);
                }
                _item.setReference_quantity(_tmpReference_quantity);
                final String _tmpPackname;
                if (_cursor.isNull(_cursorIndexOfPackname)) {
                    _tmpPackname = null;
                } else {
                    _tmpPackname = _cursor.getString(_cursorIndexOfPackname);
                }
                _item.setPackname(_tmpPackname);
                final String _tmpDiscount_status;
                if (_cursor.isNull(_cursorIndexOfDiscountStatus)) {
                    _tmpDiscount_status = null;
                } else {
                    _tmpDiscount_status = _cursor.getString(_cursorIndexOfDiscountStatus);
                }
                _item.setDiscount_status(_tmpDiscount_status);
                final String _tmpDiscount_value;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscount_value = null;
                } else {
                    _tmpDiscount_value = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _item.setDiscount_value(_tmpDiscount_value);
                final String _tmpDiscount_type;
                if (_cursor.isNull(_cursorIndexOfDiscountType)) {
                    _tmpDiscount_type = null;
                } else {
                    _tmpDiscount_type = _cursor.getString(_cursorIndexOfDiscountType);
                }
                _item.setDiscount_type(_tmpDiscount_type);
                final String _tmpProduct_availability;
                if (_cursor.isNull(_cursorIndexOfProductAvailability)) {
                    _tmpProduct_availability = null;
                } else {
                    _tmpProduct_availability = _cursor.getString(_cursorIndexOfProductAvailability);
                }
                _item.setProduct_availability(_tmpProduct_availability);
                final String _tmpProduct_image_1;
                if (_cursor.isNull(_cursorIndexOfProductImage1)) {
                    _tmpProduct_image_1 = null;
                } else {
                    _tmpProduct_image_1 = _cursor.getString(_cursorIndexOfProductImage1);
                }
                _item.setProduct_image_1(_tmpProduct_image_1);
                final String _tmpProduct_image_2;
                if (_cursor.isNull(_cursorIndexOfProductImage2)) {
                    _tmpProduct_image_2 = null;
                } else {
                    _tmpProduct_image_2 = _cursor.getString(_cursorIndexOfProductImage2);
                }
                _item.setProduct_image_2(_tmpProduct_image_2);
                final String _tmpProduct_image_3;
                if (_cursor.isNull(_cursorIndexOfProductImage3)) {
                    _tmpProduct_image_3 = null;
                } else {
                    _tmpProduct_image_3 = _cursor.getString(_cursorIndexOfProductImage3);
                }
                _item.setProduct_image_3(_tmpProduct_image_3);
                final String _tmpProduct_internal_image;
                if (_cursor.isNull(_cursorIndexOfProductInternalImage)) {
                    _tmpProduct_internal_image = null;
                } else {
                    _tmpProduct_internal_image = _cursor.getString(_cursorIndexOfProductInternalImage);
                }
                _item.setProduct_internal_image(_tmpProduct_internal_image);
                final String _tmpDate_created;
                if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                    _tmpDate_created = null;
                } else {
                    _tmpDate_created = _cursor.getString(_cursorIndexOfDateCreated);
                }
                _item.setDate_created(_tmpDate_created);
                final String _tmpLast_updated;
                if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                    _tmpLast_updated = null;
                } else {
                    _tmpLast_updated = _cursor.getString(_cursorIndexOfLastUpdated);
                }
                _item.setLast_updated(_tmpLast_updated);
                final String _tmpLast_updated_short;
                if (_cursor.isNull(_cursorIndexOfLastUpdatedShort)) {
                    _tmpLast_updated_short = null;
                } else {
                    _tmpLast_updated_short = _cursor.getString(_cursorIndexOfLastUpdatedShort);
                }
                _item.setLast_updated_short(_tmpLast_updated_short);
                final String _tmpDate_of_expiry;
                if (_cursor.isNull(_cursorIndexOfDateOfExpiry)) {
                    _tmpDate_of_expiry = null;
                } else {
                    _tmpDate_of_expiry = _cursor.getString(_cursorIndexOfDateOfExpiry);
                }
                _item.setDate_of_expiry(_tmpDate_of_expiry);
                final String _tmpManufacturer;
                if (_cursor.isNull(_cursorIndexOfManufacturer)) {
                    _tmpManufacturer = null;
                } else {
                    _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                }
                _item.setManufacturer(_tmpManufacturer);
                final String _tmpProduct_slug;
                if (_cursor.isNull(_cursorIndexOfProductSlug)) {
                    _tmpProduct_slug = null;
                } else {
                    _tmpProduct_slug = _cursor.getString(_cursorIndexOfProductSlug);
                }
                _item.setProduct_slug(_tmpProduct_slug);
                final int _tmpProduct_order_number;
                // Read as an int with no null branch, matching the non-null long binding used on
                // the write side.
                _tmpProduct_order_number = _cursor.getInt(_cursorIndexOfProductOrderNumber);
                _item.setProduct_order_number(_tmpProduct_order_number);
                final boolean _tmpIsSellAtWholesale;
                final int _tmp;
                // The stored integer is turned back into a boolean. 1 becomes true, 0 becomes
                // false, and any other nonzero value would also become true.
                _tmp = _cursor.getInt(_cursorIndexOfIsSellAtWholesale);
                _tmpIsSellAtWholesale = _tmp != 0;
                _item.setSellAtWholesale(_tmpIsSellAtWholesale);
                // Rows are added in cursor order, so the list keeps the product_name ordering from
                // the query.
                _result.add(_item);
            }
            // The return happens inside the try block, so the finally block still closes the
            // cursor and releases the statement after the list is built.
            return _result;
        } finally {
            // Closing the cursor and releasing the query run on every exit path, including when a
            // column lookup or a setter throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list: every column in this class maps straight to text, integer or real, so
    // no type converter classes are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
