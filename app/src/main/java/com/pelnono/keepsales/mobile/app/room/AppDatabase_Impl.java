/*
 * Opens the SQLite file through RoomOpenHelper. Its delegate creates the Product and transactions
 * tables, checks after migrations that their columns match what the entities expect, and passes
 * create, open and destructive-migration events on to registered callbacks. The class also wires
 * an InvalidationTracker over both tables so observers learn of writes, empties both tables on
 * demand, and hands out one lazily built DAO of each kind. The schema version and the identity
 * hash must agree across the delegate, the master-table insert and the RoomOpenHelper arguments.
 * Room compares the stored hash on open and throws when the hash in a file differs.
 */
package com.pelnono.keepsales.mobile.app.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of AppDatabase in the form Room's compiler generates for version 2.4.2.
 * Room.databaseBuilder finds it by name (AppDatabase plus "_Impl" in the same package). The
 * CREATE TABLE statements match the column lists in ProductDao_Impl and TransactionDao_Impl; a
 * change to an entity's columns must be made in all three places.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile, so a thread that sees a non-null value on productDao's unlocked fast path also
    // sees a fully built ProductDao_Impl; it stays null until first requested.
    private volatile ProductDao _productDao;

    // The same lazy, volatile, one-per-database holder, here for the TransactionDao.
    private volatile TransactionDao _transactionDao;

    // Builds the helper that opens the file, but does not open it. No table is created until a
    // readable or writable database is first requested from the helper.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version and must equal version = 1 on
        // AppDatabase. The two identical hash strings are the identity and legacy hashes that
        // RoomOpenHelper compares with the hash stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs when the file has no tables yet, and again after dropAllTables in a destructive
            // migration. IF NOT EXISTS makes each CREATE a no-op for a table already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These 39 columns must match the 39 entries in onValidateSchema one for one:
                // name, declared type, NOT NULL and primary key. AUTOINCREMENT keeps product_id
                // values from being reused after deletes. Besides the key, only unit_margin_value,
                // product_order_number and isSellAtWholesale are NOT NULL, so every insert must
                // bind them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`product_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_by` TEXT, `category` TEXT, `product_type` TEXT, `product_name` TEXT, `batch_number` TEXT, `additional_barcodes` TEXT, `unit_selling_price` TEXT, `unit_selling_price_without_currency` TEXT, `original_unit_selling_price` TEXT, `original_unit_selling_price_without_currency` TEXT, `unit_cost_price` TEXT, `unit_cost_price_without_currency` TEXT, `unit_wholesale_price` TEXT, `unit_wholesale_price_without_currency` TEXT, `unit_margin_value` REAL NOT NULL, `unit_margin_percentage` TEXT, `quantity_available` TEXT, `quantity_available_offline` TEXT, `quantity_purchased` TEXT, `low_level_quantity` TEXT, `reference_quantity` TEXT, `packname` TEXT, `discount_status` TEXT, `discount_value` TEXT, `discount_type` TEXT, `product_availability` TEXT, `product_image_1` TEXT, `product_image_2` TEXT, `product_image_3` TEXT, `product_internal_image` TEXT, `date_created` TEXT, `last_updated` TEXT, `last_updated_short` TEXT, `date_of_expiry` TEXT, `manufacturer` TEXT, `product_slug` TEXT, `product_order_number` INTEGER NOT NULL, `isSellAtWholesale` INTEGER NOT NULL)");
                // Thirty columns, with transaction_db_id as the autoincrement key and
                // id_of_product_purchased as the only other NOT NULL column. No foreign key links
                // this table to Product, so deleting a product leaves its sales rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`transaction_db_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_generated_id` TEXT, `id_of_product_purchased` INTEGER NOT NULL, `name_of_product_purchased` TEXT, `product_batch_number` TEXT, `quantity_purchased` TEXT, `selling_price_at_time_of_purchase` TEXT, `selling_price_at_time_of_purchase_without_currency` TEXT, `cost_price_at_time_of_purchase` TEXT, `total_amount` TEXT, `total_amount_without_currency` TEXT, `amount_received` TEXT, `amount_received_without_currency` TEXT, `discount_status` TEXT, `discount_type` TEXT, `discount_value` TEXT, `discount_value_without_currency` TEXT, `margin_value` TEXT, `margin_value_without_currency` TEXT, `margin_percentage` TEXT, `payment_method` TEXT, `customer_name` TEXT, `customer_phone` TEXT, `customer_location` TEXT, `created_by` TEXT, `created_on_timestamp` TEXT, `created_on_full_date` TEXT, `created_on_exact_time` TEXT, `transaction_notes` TEXT, `status` TEXT)");
                // Room's own bookkeeping table; it is not listed in the invalidation tracker and
                // clearAllTables does not touch it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so recreating the tables
                // overwrites the stored hash instead of adding a second row. This string must
                // equal the two hashes passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '593ae72722eaecb767e372710d3c7055')");
            }

            // Used for destructive migration. It drops both entity tables but leaves
            // room_master_table, then tells each registered callback through
            // onDestructiveMigration. mCallbacks is null when the builder registered none, hence
            // the check.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drop order does not matter here, since no foreign keys tie the two tables.
                _db.execSQL("DROP TABLE IF EXISTS `Product`");
                _db.execSQL("DROP TABLE IF EXISTS `transactions`");
                if (mCallbacks != null) {
                    // The size is read once and callbacks run in registration order; the same loop
                    // shape recurs in onCreate and onOpen.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once when a new database file is set up, after the tables exist, so callbacks
            // may write into them.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open. The handle is stored and the invalidation tracker set up before
            // any user callback runs, so the tracker is ready before a callback touches the data.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle that RoomDatabase uses for later queries.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration and drops Room's FTS sync triggers; this schema declares
            // no FTS tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is rebuilt after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of each table, reads the real one with TableInfo.read, and
            // returns a failing result with both descriptions at the first mismatch.
            // RoomOpenHelper calls this after migrating and throws on failure, so the app cannot
            // run on a file whose columns have drifted from the entities.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 39 equals the number of columns put below.
                final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(39);
                // The Column arguments are name, type affinity, NOT NULL, primary key position (1
                // for the key, 0 otherwise), default value and origin. For example, product_id
                // gives INTEGER, true, 1.
                _columnsProduct.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("batch_number", new TableInfo.Column("batch_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("additional_barcodes", new TableInfo.Column("additional_barcodes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_selling_price", new TableInfo.Column("unit_selling_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_selling_price_without_currency", new TableInfo.Column("unit_selling_price_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("original_unit_selling_price", new TableInfo.Column("original_unit_selling_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("original_unit_selling_price_without_currency", new TableInfo.Column("original_unit_selling_price_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_cost_price", new TableInfo.Column("unit_cost_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_cost_price_without_currency", new TableInfo.Column("unit_cost_price_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_wholesale_price", new TableInfo.Column("unit_wholesale_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_wholesale_price_without_currency", new TableInfo.Column("unit_wholesale_price_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // true here matches REAL NOT NULL in the CREATE statement. If only one side
                // changed, the equals check below would fail and opening the database would throw.
                _columnsProduct.put("unit_margin_value", new TableInfo.Column("unit_margin_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("unit_margin_percentage", new TableInfo.Column("unit_margin_percentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("quantity_available", new TableInfo.Column("quantity_available", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("quantity_available_offline", new TableInfo.Column("quantity_available_offline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("quantity_purchased", new TableInfo.Column("quantity_purchased", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("low_level_quantity", new TableInfo.Column("low_level_quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("reference_quantity", new TableInfo.Column("reference_quantity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("packname", new TableInfo.Column("packname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("discount_status", new TableInfo.Column("discount_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("discount_value", new TableInfo.Column("discount_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_availability", new TableInfo.Column("product_availability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_image_1", new TableInfo.Column("product_image_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_image_2", new TableInfo.Column("product_image_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_image_3", new TableInfo.Column("product_image_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_internal_image", new TableInfo.Column("product_internal_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("date_created", new TableInfo.Column("date_created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("last_updated", new TableInfo.Column("last_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("last_updated_short", new TableInfo.Column("last_updated_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("date_of_expiry", new TableInfo.Column("date_of_expiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_slug", new TableInfo.Column("product_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("product_order_number", new TableInfo.Column("product_order_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("isSellAtWholesale", new TableInfo.Column("isSellAtWholesale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets, because the table declares no foreign keys or indices; adding an
                // index to the entity needs a matching entry here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
                // Reads the live schema from the open file. If the table is missing, the result
                // has no columns and the comparison fails.
                final TableInfo _existingProduct = TableInfo.read(_db, "Product");
                if (! _infoProduct.equals(_existingProduct)) {
                    // The message names the table and the entity class and shows expected against
                    // found; this is the text that ends up in the thrown exception.
                    return new RoomOpenHelper.ValidationResult(false, "Product(com.pelnono.keepsales.mobile.app.model.Product).\n"
                                    + " Expected:\n" + _infoProduct + "\n"
                                    + " Found:\n" + _existingProduct);
                }
                // The capacity of 30 matches the column count of the transactions CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsTransactions = new HashMap<String, TableInfo.Column>(30);
                _columnsTransactions.put("transaction_db_id", new TableInfo.Column("transaction_db_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("transaction_generated_id", new TableInfo.Column("transaction_generated_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The NOT NULL flag is true, matching id_of_product_purchased INTEGER NOT NULL.
                _columnsTransactions.put("id_of_product_purchased", new TableInfo.Column("id_of_product_purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("name_of_product_purchased", new TableInfo.Column("name_of_product_purchased", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("product_batch_number", new TableInfo.Column("product_batch_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("quantity_purchased", new TableInfo.Column("quantity_purchased", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("selling_price_at_time_of_purchase", new TableInfo.Column("selling_price_at_time_of_purchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("selling_price_at_time_of_purchase_without_currency", new TableInfo.Column("selling_price_at_time_of_purchase_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("cost_price_at_time_of_purchase", new TableInfo.Column("cost_price_at_time_of_purchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("total_amount", new TableInfo.Column("total_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("total_amount_without_currency", new TableInfo.Column("total_amount_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("amount_received", new TableInfo.Column("amount_received", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("amount_received_without_currency", new TableInfo.Column("amount_received_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("discount_status", new TableInfo.Column("discount_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("discount_value", new TableInfo.Column("discount_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("discount_value_without_currency", new TableInfo.Column("discount_value_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("margin_value", new TableInfo.Column("margin_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("margin_value_without_currency", new TableInfo.Column("margin_value_without_currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("margin_percentage", new TableInfo.Column("margin_percentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("customer_phone", new TableInfo.Column("customer_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("customer_location", new TableInfo.Column("customer_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("created_by", new TableInfo.Column("created_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("created_on_timestamp", new TableInfo.Column("created_on_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("created_on_full_date", new TableInfo.Column("created_on_full_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("created_on_exact_time", new TableInfo.Column("created_on_exact_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("transaction_notes", new TableInfo.Column("transaction_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTransactions.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransactions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransactions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTransactions = new TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
                final TableInfo _existingTransactions = TableInfo.read(_db, "transactions");
                if (! _infoTransactions.equals(_existingTransactions)) {
                    return new RoomOpenHelper.ValidationResult(false, "transactions(com.pelnono.keepsales.mobile.app.model.Transaction).\n"
                                    + " Expected:\n" + _infoTransactions + "\n"
                                    + " Found:\n" + _existingTransactions);
                }
                // Reached only when both tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "593ae72722eaecb767e372710d3c7055", "593ae72722eaecb767e372710d3c7055");
        // The file name comes unchanged from the configuration the builder produced, and the
        // callback is the RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the actual SQLite implementation is chosen
        // by the builder, not here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // There are no shadow tables or views, so both maps are empty and the tracker watches exactly
    // the two entity tables. The names must match the CREATE statements exactly, including the
    // lowercase transactions.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Product","transactions");
    }

    // Deletes every row from both tables in one transaction, and throws if called on the main
    // thread. DELETE does not reset AUTOINCREMENT counters, so if the last product_id was 57, the
    // next inserted product gets 58, not 1.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable handle opens the file if it is not open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If either DELETE throws, setTransactionSuccessful is skipped and endTransaction in
            // the finally block rolls both back, so the tables are never left half-cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Product`");
            _db.execSQL("DELETE FROM `transactions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. A full WAL checkpoint copies logged pages into the
            // main file, and the cursor is closed at once since only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. If a caller wrapped this call in its own
            // transaction, endTransaction above ended only the nested level, inTransaction stays
            // true and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that the builder supplied them.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TransactionDao.class, TransactionDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto-migration specs are required, so an empty mutable set is returned.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Returns a fixed-size empty list. This database has no auto-migrations, so moving past
    // version 1 relies on whatever migrations or fallback the builder was given.
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    // Double-checked lazy creation. The unlocked read returns an existing DAO cheaply, and the
    // recheck under the lock stops two racing threads from each building one, so every caller of
    // this database instance gets the same ProductDao_Impl.
    @Override
    public ProductDao productDao() {
        if (_productDao != null) {
            return _productDao;
        } else {
            synchronized(this) {
                if(_productDao == null) {
                    _productDao = new ProductDao_Impl(this);
                }
                return _productDao;
            }
        }
    }

    // The same double-checked pattern as productDao, locking on the same object. Because both DAOs
    // share this lock, first calls to either one briefly wait for each other.
    @Override
    public TransactionDao transactionDao() {
        if (_transactionDao != null) {
            return _transactionDao;
        } else {
            synchronized(this) {
                if(_transactionDao == null) {
                    _transactionDao = new TransactionDao_Impl(this);
                }
                return _transactionDao;
            }
        }
    }
}
