/*
 * Opens the support screen and clicks each contact control in turn, checking the intent taken from
 * nextStarted after each click: a dial action carrying the support number, a mailto address, a
 * WhatsApp send address, and a view action for the website.
 */
package com.pelnono.keepsales.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelnono.keepsales.mobile.app.AppTestCase;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.ui.support.SupportActivity;

import org.junit.Test;

/** Contact support: call, email, WhatsApp and the website. */
public class SupportActivityTest extends AppTestCase {

    @Test
    public void eachContactOpensItsApp() {
        SupportActivity support = start(SupportActivity.class);
        support.findViewById(R.id.mCallButton).performClick();
        Intent call = nextStarted(support);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The number is matched by suffix because the dial URI puts a scheme before the string
        // resource's number.
        assertTrue(call.getData().toString().endsWith(support.getString(R.string.first_support_phone_num)));

        support.findViewById(R.id.mEmailButton).performClick();
        assertEquals("mailto", nextStarted(support).getData().getScheme());

        support.findViewById(R.id.mWhatsappButton).performClick();
        assertTrue(nextStarted(support).getData().toString().startsWith("https://api.whatsapp.com/send"));

        support.findViewById(R.id.mTVWebsiteLink).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(support).getAction());
    }
}
