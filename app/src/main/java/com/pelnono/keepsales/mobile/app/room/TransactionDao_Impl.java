/*
 * Maps Transaction objects to and from rows of the transactions table. The constructor builds
 * three reusable statement holders on the shared RoomDatabase: an insert-or-replace with 30 bound
 * parameters, a delete keyed on the row id, and a delete of every row. Each write method checks
 * that it is not inside a suspending transaction, opens a database transaction, runs its
 * statement, marks success and ends the transaction in a finally block. getAllTransactions runs
 * one SELECT, looks up each column's cursor index once, then copies every row into a fresh
 * Transaction, keeping SQL NULL as Java null for the text columns.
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

import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TransactionDao over the Room database, in the form Room's compiler generates. Every
 * write runs in its own transaction, and the read builds a new Transaction for each row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionDao_Impl implements TransactionDao {
    // Every adapter and statement below is built on this same instance, and all of the begin,
    // mark-success and end calls go through it, so the writes share its connection and transaction
    // state.
    private final RoomDatabase __db;

    // The SQL text and the 30 parameter bindings below must change together if a column is
    // added or reordered.
    private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;

    // Matches on transaction_db_id alone; every other field of the Transaction is ignored.
    private final EntityDeletionOrUpdateAdapter<Transaction> __deletionAdapterOfTransaction;

    // Holds one compiled DELETE statement that deleteAllTransactions borrows with acquire and
    // hands back with release, so repeated calls reuse it instead of preparing the SQL again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTransactions;

    // Only builds the three statement holders. The SQL returned by each createQuery is prepared by
    // Room when that statement is used, not here.
    public TransactionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // insert(transaction) binds the object into the INSERT OR REPLACE below and runs it. With
        // REPLACE, a row that clashes on its key is removed and the new one written in its place.
        // For example, saving a Transaction whose id is 7 over an existing row 7 overwrites all 30
        // columns, while an id of 0 adds a new row.
        this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so the database assigns the next key.
                return "INSERT OR REPLACE INTO `transactions` (`transaction_db_id`,`transaction_generated_id`,`id_of_product_purchased`,`name_of_product_purchased`,`product_batch_number`,`quantity_purchased`,`selling_price_at_time_of_purchase`,`selling_price_at_time_of_purchase_without_currency`,`cost_price_at_time_of_purchase`,`total_amount`,`total_amount_without_currency`,`amount_received`,`amount_received_without_currency`,`discount_status`,`discount_type`,`discount_value`,`discount_value_without_currency`,`margin_value`,`margin_value_without_currency`,`margin_percentage`,`payment_method`,`customer_name`,`customer_phone`,`customer_location`,`created_by`,`created_on_timestamp`,`created_on_full_date`,`created_on_exact_time`,`transaction_notes`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter n is the n-th column in the column list of createQuery, counting from 1.
            // The two numeric ids are bound directly, and each of the 28 text fields is checked
            // first: a null value goes through bindNull, so bindString is only ever given a real
            // string and the column stores SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, Transaction value) {
                // This value fills the nullif(?, 0) slot. With 0 the key comes from the database;
                // with 12, any row keyed 12 is replaced. getLong reads it back at the top of the
                // read loop.
                stmt.bindLong(1, value.getTransaction_db_id());
                if (value.getTransaction_generated_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTransaction_generated_id());
                }
                // Bound as a number with no null branch, and read back with getInt and no null
                // check, so both sides treat the product id as a plain number.
                stmt.bindLong(3, value.getId_of_product_purchased());
                if (value.getName_of_product_purchased() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName_of_product_purchased());
                }
                if (value.getProduct_batch_number() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProduct_batch_number());
                }
                // Quantity is bound as text like every field from here on, so the row keeps
                // exactly the string the getter returns, with whatever formatting it has.
                if (value.getQuantity_purchased() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQuantity_purchased());
                }
                if (value.getSelling_price_at_time_of_purchase() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSelling_price_at_time_of_purchase());
                }
                // The formatted value and its _without_currency twin are stored as two separate
                // columns. Nothing here derives one from the other, so the caller must set both
                // before inserting.
                if (value.getSelling_price_at_time_of_purchase_without_currency() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSelling_price_at_time_of_purchase_without_currency());
                }
                if (value.getCost_price_at_time_of_purchase() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCost_price_at_time_of_purchase());
                }
                if (value.getTotal_amount() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTotal_amount());
                }
                if (value.getTotal_amount_without_currency() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTotal_amount_without_currency());
                }
                if (value.getAmount_received() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAmount_received());
                }
                if (value.getAmount_received_without_currency() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAmount_received_without_currency());
                }
                // The four discount fields (status, type, value and value without currency) are
                // stored one by one as given. No rule here links a discount type to its value.
                if (value.getDiscount_status() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDiscount_status());
                }
                if (value.getDiscount_type() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDiscount_type());
                }
                if (value.getDiscount_value() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDiscount_value());
                }
                if (value.getDiscount_value_without_currency() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDiscount_value_without_currency());
                }
                // Margin value, margin value without currency and margin percentage are written as
                // received. No margin is computed from the cost and selling prices in this method.
                if (value.getMargin_value() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMargin_value());
                }
                if (value.getMargin_value_without_currency() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMargin_value_without_currency());
                }
                if (value.getMargin_percentage() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getMargin_percentage());
                }
                // The payment method and the three customer fields are optional at this layer: any
                // of them may be null and is stored as SQL NULL.
                if (value.getPayment_method() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPayment_method());
                }
                if (value.getCustomer_name() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCustomer_name());
                }
                if (value.getCustomer_phone() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCustomer_phone());
                }
                if (value.getCustomer_location() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getCustomer_location());
                }
                // The creator and the three created_on fields are kept as separate strings. No
                // parsing or date conversion happens, so the read side returns the same text.
                if (value.getCreated_by() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getCreated_by());
                }
                if (value.getCreated_on_timestamp() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getCreated_on_timestamp());
                }
                if (value.getCreated_on_full_date() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCreated_on_full_date());
                }
                if (value.getCreated_on_exact_time() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getCreated_on_exact_time());
                }
                if (value.getTransaction_notes() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getTransaction_notes());
                }
                // Status is parameter 30, the last of the 30 placeholders. A new column would need
                // a new placeholder, a new bind call and a new cursor lookup in
                // getAllTransactions.
                if (value.getStatus() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getStatus());
                }
            }
        };
        // handle(transaction) binds and runs this DELETE. An object whose id matches no row
        // deletes nothing and raises no error.
        this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `transactions` WHERE `transaction_db_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Transaction value) {
                // The one and only binding, so two Transaction objects with the same id delete the
                // same row, whatever their other fields hold.
                stmt.bindLong(1, value.getTransaction_db_id());
            }
        };
        // The same SQL as the DAO's DELETE FROM query. It has no parameters, so nothing is bound
        // before each use.
        this.__preparedStmtOfDeleteAllTransactions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM transactions";
                return _query;
            }
        };
    }

    // assertNotSuspendingTransaction stops this blocking call from running inside a suspending
    // Room transaction. If insert throws, setTransactionSuccessful is skipped, endTransaction
    // rolls the write back and the exception reaches the caller.
    @Override
    public void insertTransaction(final Transaction transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // When the caller already holds a transaction on this database, beginTransaction nests
            // inside it. The row is then committed only when the outer transaction completes
            // successfully.
            __insertionAdapterOfTransaction.insert(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Follows the same begin, mark-success and end pattern as insertTransaction, so a failed
    // delete is rolled back and its exception reaches the caller.
    @Override
    public void deleteTransaction(final Transaction transaction) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and this method drops it, so callers
            // cannot tell whether a row was found.
            __deletionAdapterOfTransaction.handle(transaction);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The statement is acquired before the transaction opens and released after it ends, both
    // inside the finally block. The shared statement is therefore returned even when the delete
    // fails.
    @Override
    public void deleteAllTransactions() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTransactions.acquire();
        __db.beginTransaction();
        try {
            // On an empty table this still runs and removes zero rows. The row count it returns is
            // not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // This must come after endTransaction and on every path. A statement that is never
            // released cannot be handed out again for reuse.
            __preparedStmtOfDeleteAllTransactions.release(_stmt);
        }
    }

    // Rows come back in table order; an empty table gives an empty list, never null.
    @Override
    public List<Transaction> getAllTransactions() {
        // The query has no parameters, which is why 0 is the bind-argument count given to acquire.
        final String _sql = "SELECT * FROM transactions";
        // The RoomSQLiteQuery comes from a shared pool. It is handed back in the finally block at
        // the end of this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // With false, DBUtil returns the cursor without copying its rows, and with null there is
        // no cancellation signal, so the read runs to the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up by column name once, before the loop. The mapping therefore
            // does not depend on the column order of SELECT *, but a renamed or missing column
            // throws here, before any row is read.
            final int _cursorIndexOfTransactionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_db_id");
            final int _cursorIndexOfTransactionGeneratedId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_generated_id");
            final int _cursorIndexOfIdOfProductPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "id_of_product_purchased");
            final int _cursorIndexOfNameOfProductPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "name_of_product_purchased");
            final int _cursorIndexOfProductBatchNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_batch_number");
            final int _cursorIndexOfQuantityPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_purchased");
            final int _cursorIndexOfSellingPriceAtTimeOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "selling_price_at_time_of_purchase");
            final int _cursorIndexOfSellingPriceAtTimeOfPurchaseWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "selling_price_at_time_of_purchase_without_currency");
            final int _cursorIndexOfCostPriceAtTimeOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_price_at_time_of_purchase");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount");
            final int _cursorIndexOfTotalAmountWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amount_without_currency");
            final int _cursorIndexOfAmountReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_received");
            final int _cursorIndexOfAmountReceivedWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_received_without_currency");
            final int _cursorIndexOfDiscountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_status");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
            final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
            final int _cursorIndexOfDiscountValueWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value_without_currency");
            final int _cursorIndexOfMarginValue = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_value");
            final int _cursorIndexOfMarginValueWithoutCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_value_without_currency");
            final int _cursorIndexOfMarginPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_percentage");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
            final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
            final int _cursorIndexOfCustomerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_location");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfCreatedOnTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_timestamp");
            final int _cursorIndexOfCreatedOnFullDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_full_date");
            final int _cursorIndexOfCreatedOnExactTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on_exact_time");
            final int _cursorIndexOfTransactionNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_notes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The capacity is set to the cursor's row count so the list does not have to grow
            // while rows are added.
            final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
            // The cursor starts before the first row. moveToNext moves forward one row at a time
            // and returns false after the last row, so zero rows means the loop body never runs.
            while (_cursor.moveToNext()) {
                final Transaction _item;
                // A new object is made for every row, so no two list entries share a Transaction
                // instance.
                _item = new Transaction();
                final long _tmpTransaction_db_id;
                // Read with no isNull check, matching the unconditional bindLong at write time.
                // This is the id that deleteTransaction later matches on.
                _tmpTransaction_db_id = _cursor.getLong(_cursorIndexOfTransactionDbId);
                _item.setTransaction_db_id(_tmpTransaction_db_id);
                final String _tmpTransaction_generated_id;
                // Checking isNull first keeps a SQL NULL as Java null. For example, a sale stored
                // with no batch number comes back with a null batch number rather than some
                // default text.
                if (_cursor.isNull(_cursorIndexOfTransactionGeneratedId)) {
                    _tmpTransaction_generated_id = null;
                } else {
                    _tmpTransaction_generated_id = _cursor.getString(_cursorIndexOfTransactionGeneratedId);
                }
                _item.setTransaction_generated_id(_tmpTransaction_generated_id);
                final int _tmpId_of_product_purchased;
                // Read as an int with no null check, the counterpart of the unconditional numeric
                // bind used for this field on insert.
                _tmpId_of_product_purchased = _cursor.getInt(_cursorIndexOfIdOfProductPurchased);
                _item.setId_of_product_purchased(_tmpId_of_product_purchased);
                final String _tmpName_of_product_purchased;
                if (_cursor.isNull(_cursorIndexOfNameOfProductPurchased)) {
                    _tmpName_of_product_purchased = null;
                } else {
                    _tmpName_of_product_purchased = _cursor.getString(_cursorIndexOfNameOfProductPurchased);
                }
                _item.setName_of_product_purchased(_tmpName_of_product_purchased);
                final String _tmpProduct_batch_number;
                if (_cursor.isNull(_cursorIndexOfProductBatchNumber)) {
                    _tmpProduct_batch_number = null;
                } else {
                    _tmpProduct_batch_number = _cursor.getString(_cursorIndexOfProductBatchNumber);
                }
                _item.setProduct_batch_number(_tmpProduct_batch_number);
                final String _tmpQuantity_purchased;
                if (_cursor.isNull(_cursorIndexOfQuantityPurchased)) {
                    _tmpQuantity_purchased = null;
                } else {
                    _tmpQuantity_purchased = _cursor.getString(_cursorIndexOfQuantityPurchased);
                }
                // The quantity comes back as the same string it was stored as. Any numeric
                // handling is left to the caller.
                _item.setQuantity_purchased(_tmpQuantity_purchased);
                final String _tmpSelling_price_at_time_of_purchase;
                if (_cursor.isNull(_cursorIndexOfSellingPriceAtTimeOfPurchase)) {
                    _tmpSelling_price_at_time_of_purchase = null;
                } else {
                    _tmpSelling_price_at_time_of_purchase = _cursor.getString(_cursorIndexOfSellingPriceAtTimeOfPurchase);
                }
                _item.setSelling_price_at_time_of_purchase(_tmpSelling_price_at_time_of_purchase);
                final String _tmpSelling_price_at_time_of_purchase_without_currency;
                if (_cursor.isNull(_cursorIndexOfSellingPriceAtTimeOfPurchaseWithoutCurrency)) {
                    _tmpSelling_price_at_time_of_purchase_without_currency = null;
                } else {
                    _tmpSelling_price_at_time_of_purchase_without_currency = _cursor.getString(_cursorIndexOfSellingPriceAtTimeOfPurchaseWithoutCurrency);
                }
                // Each _without_currency column is read into its own setter, so the two forms of a
                // price stay independent after loading.
                _item.setSelling_price_at_time_of_purchase_without_currency(_tmpSelling_price_at_time_of_purchase_without_currency);
                final String _tmpCost_price_at_time_of_purchase;
                if (_cursor.isNull(_cursorIndexOfCostPriceAtTimeOfPurchase)) {
                    _tmpCost_price_at_time_of_purchase = null;
                } else {
                    _tmpCost_price_at_time_of_purchase = _cursor.getString(_cursorIndexOfCostPriceAtTimeOfPurchase);
                }
                _item.setCost_price_at_time_of_purchase(_tmpCost_price_at_time_of_purchase);
                final String _tmpTotal_amount;
                if (_cursor.isNull(_cursorIndexOfTotalAmount)) {
                    _tmpTotal_amount = null;
                } else {
                    _tmpTotal_amount = _cursor.getString(_cursorIndexOfTotalAmount);
                }
                _item.setTotal_amount(_tmpTotal_amount);
                final String _tmpTotal_amount_without_currency;
                if (_cursor.isNull(_cursorIndexOfTotalAmountWithoutCurrency)) {
                    _tmpTotal_amount_without_currency = null;
                } else {
                    _tmpTotal_amount_without_currency = _cursor.getString(_cursorIndexOfTotalAmountWithoutCurrency);
                }
                _item.setTotal_amount_without_currency(_tmpTotal_amount_without_currency);
                final String _tmpAmount_received;
                if (_cursor.isNull(_cursorIndexOfAmountReceived)) {
                    _tmpAmount_received = null;
                } else {
                    _tmpAmount_received = _cursor.getString(_cursorIndexOfAmountReceived);
                }
                _item.setAmount_received(_tmpAmount_received);
                final String _tmpAmount_received_without_currency;
                if (_cursor.isNull(_cursorIndexOfAmountReceivedWithoutCurrency)) {
                    _tmpAmount_received_without_currency = null;
                } else {
                    _tmpAmount_received_without_currency = _cursor.getString(_cursorIndexOfAmountReceivedWithoutCurrency);
                }
                _item.setAmount_received_without_currency(_tmpAmount_received_without_currency);
                final String _tmpDiscount_status;
                if (_cursor.isNull(_cursorIndexOfDiscountStatus)) {
                    _tmpDiscount_status = null;
                } else {
                    _tmpDiscount_status = _cursor.getString(_cursorIndexOfDiscountStatus);
                }
                // The discount fields are copied back one by one. An unset discount stays null
                // rather than becoming an empty string.
                _item.setDiscount_status(_tmpDiscount_status);
                final String _tmpDiscount_type;
                if (_cursor.isNull(_cursorIndexOfDiscountType)) {
                    _tmpDiscount_type = null;
                } else {
                    _tmpDiscount_type = _cursor.getString(_cursorIndexOfDiscountType);
                }
                _item.setDiscount_type(_tmpDiscount_type);
                final String _tmpDiscount_value;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscount_value = null;
                } else {
                    _tmpDiscount_value = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _item.setDiscount_value(_tmpDiscount_value);
                final String _tmpDiscount_value_without_currency;
                if (_cursor.isNull(_cursorIndexOfDiscountValueWithoutCurrency)) {
                    _tmpDiscount_value_without_currency = null;
                } else {
                    _tmpDiscount_value_without_currency = _cursor.getString(_cursorIndexOfDiscountValueWithoutCurrency);
                }
                _item.setDiscount_value_without_currency(_tmpDiscount_value_without_currency);
                final String _tmpMargin_value;
                if (_cursor.isNull(_cursorIndexOfMarginValue)) {
                    _tmpMargin_value = null;
                } else {
                    _tmpMargin_value = _cursor.getString(_cursorIndexOfMarginValue);
                }
                _item.setMargin_value(_tmpMargin_value);
                final String _tmpMargin_value_without_currency;
                if (_cursor.isNull(_cursorIndexOfMarginValueWithoutCurrency)) {
                    _tmpMargin_value_without_currency = null;
                } else {
                    _tmpMargin_value_without_currency = _cursor.getString(_cursorIndexOfMarginValueWithoutCurrency);
                }
                _item.setMargin_value_without_currency(_tmpMargin_value_without_currency);
                final String _tmpMargin_percentage;
                if (_cursor.isNull(_cursorIndexOfMarginPercentage)) {
                    _tmpMargin_percentage = null;
                } else {
                    _tmpMargin_percentage = _cursor.getString(_cursorIndexOfMarginPercentage);
                }
                // Margin percentage returns as stored text, so its format matches whatever was
                // saved.
                _item.setMargin_percentage(_tmpMargin_percentage);
                final String _tmpPayment_method;
                if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                    _tmpPayment_method = null;
                } else {
                    _tmpPayment_method = _cursor.getString(_cursorIndexOfPaymentMethod);
                }
                _item.setPayment_method(_tmpPayment_method);
                final String _tmpCustomer_name;
                if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                    _tmpCustomer_name = null;
                } else {
                    _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
                }
                _item.setCustomer_name(_tmpCustomer_name);
                final String _tmpCustomer_phone;
                if (_cursor.isNull(_cursorIndexOfCustomerPhone)) {
                    _tmpCustomer_phone = null;
                } else {
                    _tmpCustomer_phone = _cursor.getString(_cursorIndexOfCustomerPhone);
                }
                // A null customer phone in the row gives a null phone on the object, in the same
                // way as the other optional customer fields.
                _item.setCustomer_phone(_tmpCustomer_phone);
                final String _tmpCustomer_location;
                if (_cursor.isNull(_cursorIndexOfCustomerLocation)) {
                    _tmpCustomer_location = null;
                } else {
                    _tmpCustomer_location = _cursor.getString(_cursorIndexOfCustomerLocation);
                }
                _item.setCustomer_location(_tmpCustomer_location);
                final String _tmpCreated_by;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreated_by = null;
                } else {
                    _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _item.setCreated_by(_tmpCreated_by);
                final String _tmpCreated_on_timestamp;
                if (_cursor.isNull(_cursorIndexOfCreatedOnTimestamp)) {
                    _tmpCreated_on_timestamp = null;
                } else {
                    _tmpCreated_on_timestamp = _cursor.getString(_cursorIndexOfCreatedOnTimestamp);
                }
                // The timestamp, full date and exact time come back as three separate strings,
                // just as they were bound on insert.
                _item.setCreated_on_timestamp(_tmpCreated_on_timestamp);
                final String _tmpCreated_on_full_date;
                if (_cursor.isNull(_cursorIndexOfCreatedOnFullDate)) {
                    _tmpCreated_on_full_date = null;
                } else {
                    _tmpCreated_on_full_date = _cursor.getString(_cursorIndexOfCreatedOnFullDate);
                }
                _item.setCreated_on_full_date(_tmpCreated_on_full_date);
                final String _tmpCreated_on_exact_time;
                if (_cursor.isNull(_cursorIndexOfCreatedOnExactTime)) {
                    _tmpCreated_on_exact_time = null;
                } else {
                    _tmpCreated_on_exact_time = _cursor.getString(_cursorIndexOfCreatedOnExactTime);
                }
                _item.setCreated_on_exact_time(_tmpCreated_on_exact_time);
                final String _tmpTransaction_notes;
                if (_cursor.isNull(_cursorIndexOfTransactionNotes)) {
                    _tmpTransaction_notes = null;
                } else {
                    _tmpTransaction_notes = _cursor.getString(_cursorIndexOfTransactionNotes);
                }
                _item.setTransaction_notes(_tmpTransaction_notes);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                // Status is the last of the 30 fields read, matching its place as the last
                // parameter on insert.
                _item.setStatus(_tmpStatus);
                // The object is added only after all 30 fields are set, so the list never holds a
                // half-filled Transaction.
                _result.add(_item);
            }
            // A new ArrayList is built on every call. Changing it does not affect the database or
            // any later result.
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query both happen in finally. A failure
            // while mapping a row still frees them, and the exception then reaches the caller.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every field maps directly to a long, int or String column, so
    // no type converters are needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
