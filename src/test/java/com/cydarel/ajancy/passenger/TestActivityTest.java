/*
 * Checks that TestActivity, once set up and pumped twice, has a LoadingAjancyCustom as the last
 * child of its mainView.
 */
package com.cydarel.ajancy.passenger;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.presentation.view.custom.LoadingAjancyCustom;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TestActivityTest extends PassengerTestCase {

    @Test
    public void showsTheLoadingAnimation() {
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        pump(2);
        ViewGroup main = test.findViewById(R.id.mainView);
        // Only the last child is checked, so the loading view must be added after every other
        // child of mainView.
        assertEquals(LoadingAjancyCustom.class, main.getChildAt(main.getChildCount() - 1).getClass());
    }
}
