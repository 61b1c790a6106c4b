/*
 * Checks that CurrencyTextWatcher rewrites an EditText's text with thousands separators as soon as
 * it is set, so 1234567 becomes 1,234,567.
 */
package com.cydarel.ajancy.commons.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTextWatcherTest {

    @Test
    public void groupsThousandsWhileTyping() {
        Locale locale = Locale.getDefault();
        // The expected commas assume the US default locale, which is pinned here and restored in
        // finally so later tests see the original.
        Locale.setDefault(Locale.US);
        try {
            EditText editText = new EditText(RuntimeEnvironment.getApplication());
            editText.addTextChangedListener(new CurrencyTextWatcher(editText));
            editText.setText("1234567");
            assertEquals("1,234,567", editText.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
