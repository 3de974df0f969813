/*
 * Checks that tapping a sale in today's online sales list opens its detail screen and that the
 * detail shows that sale's receipt id, product, payment method, quantity, batch and status. The
 * sale is made through sell with a mixed payment label, and the test compares that label back word
 * for word.
 */
package com.pelnono.keepsales.mobile.app.ui.transaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.SalesHistoryTestCase;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;

import org.junit.Test;

import keepsales.stub.Store;

/** A sale's detail, opened from its row in today's sales. */
public class TransactionDetailActivityTest extends SalesHistoryTestCase {

    private static String text(TransactionDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingARowShowsTheSaleLine() {
        LoginResponse login = newBusinessSession();
        Store.Product milo = addProduct(login.getCompany_id(), "Milo", 25, 20, 10);
        String receipt = sell("momo plus cash", milo);

        TodaySalesActivity today = start(TodaySalesActivity.class);
        RecyclerView list = today.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 1);
        row(list, 0).performClick();
        Intent intent = nextStarted(today);
        assertEquals(TransactionDetailActivity.class.getName(), intent.getComponent().getClassName());

        TransactionDetailActivity detail = start(TransactionDetailActivity.class, intent);
        // The detail fills its views after it starts, so the test waits for the receipt id before
        // it reads the other fields.
        waitUntil(() -> receipt.equals(text(detail, R.id.mTVTransID)));
        assertEquals("Milo", text(detail, R.id.mTVProductName));
        assertEquals("momo plus cash", text(detail, R.id.mTVPaymentMethod));
        assertEquals("1", text(detail, R.id.mTVQuantity));
        assertEquals(milo.batch_number, text(detail, R.id.mTVBatchNumber));
        assertEquals("okay", text(detail, R.id.mTVStatus));
    }
}
