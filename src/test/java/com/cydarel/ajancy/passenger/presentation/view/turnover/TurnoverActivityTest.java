/*
 * Checks that the credit transactions screen loads ten rows at first and the rest when scrolled to
 * the end. Twelve credits of 1,000 to 12,000 are added, and the newest is listed first. Row 0
 * therefore shows 12,000 and row 11 shows 1,000, formatted for English.
 */
package com.cydarel.ajancy.passenger.presentation.view.turnover;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;

public class TurnoverActivityTest extends PassengerTestCase {

    @Test
    public void transactionsArePagedFromTheServer() {
        String userId = signIn("09125000041", "Sara", "Ahmadi").getUserId();
        for (int i = 1; i <= 12; i++) {
            server.addCredit(userId, i * 1000);
        }
        // The locale is set before launch, so amounts and labels come out in English with grouping
        // commas.
        BaseApplication.getComponent().appSettings().setLocale("en");

        Activity turnover = launch(TurnoverActivity.class);
        RecyclerView list = turnover.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("12,000 Rials", rowText(list, 0, R.id.txt_credit_value));
        assertEquals("Credit charge", rowText(list, 0, R.id.txt_credit_for));

        // Scrolling far past the tenth row asks for the next page, which holds the last two
        // credits.
        list.scrollBy(0, 20000);
        pump(20);
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 must be scrolled into view before its view holder exists to be read.
        list.scrollToPosition(11);
        pump(2);
        assertEquals("1,000 Rials", rowText(list, 11, R.id.txt_credit_value));
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
