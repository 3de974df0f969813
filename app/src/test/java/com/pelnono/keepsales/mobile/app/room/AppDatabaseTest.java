/*
 * Gets the Room database through DatabaseClient, then inserts, updates and reads a product, and
 * inserts, reads and deletes a transaction. Each DAO block runs through offMainThread, which waits
 * on a one-thread executor so no query runs on the main thread.
 */
package com.pelnono.keepsales.mobile.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.model.Transaction;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The offline store: a product and a sale written and read back through the DAOs. */
public class AppDatabaseTest extends AppTestCase {

    /**
     * Each call makes its own executor and shuts it down in finally, even when the work throws.
     */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void productAndSaleRoundTrip() throws Exception {
        AppDatabase db = DatabaseClient.getInstance(context()).getAppDatabase();
        Product product = new Product();
        product.setProduct_id(7);
        product.setProduct_name("Milo 400g");
        product.setBatch_number("6001234");
        product.setUnit_selling_price("GH₵ 25.00");
        Transaction sale = new Transaction();
        sale.setTransaction_generated_id("TX1");
        sale.setId_of_product_purchased(7);
        sale.setName_of_product_purchased("Milo 400g");
        sale.setQuantity_purchased("2");

        // The same product object is updated after insert. One row carrying the new price then
        // shows that the update changed the stored row rather than adding a second one.
        List<Product> products = offMainThread(() -> {
            db.productDao().insertProduct(product);
            product.setUnit_selling_price("GH₵ 27.00");
            db.productDao().updateProduct(product);
            return db.productDao().getAllProducts();
        });
        // The counts of 1 here and below hold only if the database starts each test empty.
        assertEquals(1, products.size());
        assertEquals("6001234", products.get(0).getBatch_number());
        assertEquals("GH₵ 27.00", products.get(0).getUnit_selling_price());

        List<Transaction> sales = offMainThread(() -> {
            db.transactionDao().insertTransaction(sale);
            return db.transactionDao().getAllTransactions();
        });
        assertEquals(1, sales.size());
        assertEquals("TX1", sales.get(0).getTransaction_generated_id());
        assertEquals("2", sales.get(0).getQuantity_purchased());

        // The row read back is the one deleted, and the list that follows is expected to be empty.
        assertTrue(offMainThread(() -> {
            db.transactionDao().deleteTransaction(sales.get(0));
            return db.transactionDao().getAllTransactions();
        }).isEmpty());
    }
}
