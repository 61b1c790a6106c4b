/*
 * Reformats an EditText's number after every edit. onTextChanged first records whether the text
 * holds the locale's decimal separator. afterTextChanged then strips grouping separators, parses
 * the text and writes it back as either a grouped integer or a grouped value with at most two
 * decimals, shifting the cursor by the change in length. The watcher detaches itself while it
 * rewrites, so its own setText does not call it again.
 */
package com.cydarel.ajancy.commons.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

public class CurrencyTextWatcher implements TextWatcher {

  /**
   * The pattern keeps at most two fraction digits, so "1.234" is written back as "1.23".
   */
  private DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
  private DecimalFormat integerFormat;
  private EditText editText;
  private boolean hasDecimalSeparator;

  public CurrencyTextWatcher(EditText editText) {
    // With the separator always shown, a just-typed "1." is formatted as "1." rather than losing
    // its dot.
    decimalFormat.setDecimalSeparatorAlwaysShown(true);
    integerFormat = new DecimalFormat("#,###");
    this.editText = editText;
    hasDecimalSeparator = false;
  }

  @Override
  public void afterTextChanged(Editable s) {
    editText.removeTextChangedListener(this); // Remove listener
    try {
      int inilen, endlen;
      inilen = editText.getText().length();

      // Grouping separators are removed before parsing, so "1,2345" parses as 12345. An empty
      // field makes parse throw ParseException, and the text is left as it is.
      String v = s.toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
      Number n = decimalFormat.parse(v);
      int cp = editText.getSelectionStart();
      if (hasDecimalSeparator) {
        // Zeros typed at the end of the decimals are kept, so "1.0" can become "1.05".
        String fraction = v.substring(v.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()) + 1);
        int zeros = fraction.length() - fraction.replaceAll("0+$", "").length();
        StringBuilder formatted = new StringBuilder(decimalFormat.format(n));
        for (int i = 0; i < zeros; i++) {
          formatted.append('0');
        }
        editText.setText(formatted.toString());
      } else {
        editText.setText(integerFormat.format(n));
      }
      endlen = editText.getText().length();
      // Moves the cursor by how much the text grew. For example, typing the fourth digit of "1234"
      // with the cursor at 4 yields "1,234", so the cursor goes to 4 + (5 - 4) = 5.
      int sel = (cp + (endlen - inilen));
      if (sel > 0 && sel <= editText.getText().length()) {
        editText.setSelection(sel);
      } else {
        // place cursor at the end
        editText.setSelection(editText.getText().length());
      }
    } catch (NumberFormatException nfe) {
    } catch (ParseException e) {
    }

    // The listener is reattached even after a parse failure, so later edits are still formatted.
    editText.addTextChangedListener(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    hasDecimalSeparator = s.toString().contains(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
  }
}
