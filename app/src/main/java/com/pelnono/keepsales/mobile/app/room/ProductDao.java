package com.pelnono.keepsales.mobile.app.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnono.keepsales.mobile.app.model.Product;

import java.util.List;

/**
 * Local copy of the product catalog used in offline mode. ProductDao_Impl holds the SQL for each
 * method. All methods block, so they must run off the main thread.
 */
@Dao
public interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(Product product);

    @Delete
    void deleteProduct(Product product);

    @Update
    void updateProduct(Product product);

    @Query("DELETE FROM product")
    void deleteAllProducts();

    @Query("SELECT * FROM product ORDER BY product_name ASC")
    List<Product> getAllProducts();
}
