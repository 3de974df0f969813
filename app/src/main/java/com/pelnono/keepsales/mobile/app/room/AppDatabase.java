package com.pelnono.keepsales.mobile.app.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;

/**
 * The local database used in offline mode: the product catalog and the sales waiting to be
 * synced. AppDatabase_Impl is its implementation.
 */
@Database(entities = {Product.class, Transaction.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ProductDao productDao();

    public abstract TransactionDao transactionDao();
}
