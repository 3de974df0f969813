package com.pelnono.keepsales.mobile.app.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelnono.keepsales.mobile.app.model.Transaction;

import java.util.List;

/**
 * Sales recorded while offline, kept until they are synced. TransactionDao_Impl holds the SQL for
 * each method. All methods block, so they must run off the main thread.
 */
@Dao
public interface TransactionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTransaction(Transaction transaction);

    @Delete
    void deleteTransaction(Transaction transaction);

    @Query("DELETE FROM transactions")
    void deleteAllTransactions();

    @Query("SELECT * FROM transactions")
    List<Transaction> getAllTransactions();
}
