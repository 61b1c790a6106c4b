/*
 * Presents a dialog that shows a trip price and a credit balance and lets the user enter an amount
 * to add, reporting the result to a Callback. Callers build it with newInstance and chain
 * setListener and setAmount. The amount stored before onViewCreated becomes the trip price shown,
 * and a negative value hides that row. onViewCreated binds the views first, then sets fonts and
 * the trip price; setCreditBalance and hideKeyboard also read bound views, so they belong after
 * that point. The close and add-credit buttons forward to the listener only when one is set.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.CurrencyEditText;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class AddCreditDialog extends BaseDialogFragment {


    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.txt_trip_cost)
    TextView txtTripCost;

    @Bind(R.id.txt_label_credit)
    TextView txtLabelCredit;

    @Bind(R.id.txt_credit_balance)
    TextView txtCreditBalance;

    @Bind(R.id.txt_credit_currency)
    TextView txtCreditCurrency;

    @Bind(R.id.txt_label_amount)
    TextView txtLabelAmount;

    @Bind(R.id.et_amount)
    CurrencyEditText etAmount;

    @Bind(R.id.txt_currency)
    TextView txtCurrency;

    @Bind(R.id.txt_trip_price_currency)
    TextView txt_trip_price_currency;

    @Bind(R.id.txt_label_trip_price)
    TextView txt_label_trip_price;

    @Bind(R.id.btn_close)
    RpButton btnClose;

    @Bind(R.id.btn_add_credit)
    RpButton btnAddCredit;

    @Bind(R.id.lytTripPrice)
    LinearLayout lytTripPrice;

    @Bind(R.id.mainView)
    RelativeLayout mainView;

    /**
     * Listener for both buttons; while it is null, taps do nothing.
     */
    private Callback listener;
    /**
     * Trip price stored by setAmount and read once in onViewCreated; a later setAmount does not
     * update a dialog that is already showing.
     */
    private long amount;

    public interface Callback {
        void onClose();

        void onAddCredit(long amount);
    }

    public AddCreditDialog() {

    }

    @OnClick(R.id.btn_close)
    void closeClicked() {
        if (listener != null)
            listener.onClose();
    }

    @OnClick(R.id.btn_add_credit)
    void addCreditClicked() {
        if (listener != null) {
            // An empty field sends nothing; the local amount below is separate from the amount
            // field.
            if (etAmount.getText().length() != 0) {
                long amount = 0L;
                try {
                    // strip Arabic and Latin thousands separators before parsing
                    amount = Long.valueOf(etAmount.getText().toString().replaceAll("\u066c", "").replaceAll(",", "").trim());
                    // Zero or negative input returns without calling the listener; for example,
                    // the text "1,500" parses to 1500 and is passed on.
                    if (amount <= 0)
                        return;
                } catch (Exception e) {

                }
                listener.onAddCredit(amount);
            }
        }
    }

    public View getMainView() {
        return mainView;
    }

    public static AddCreditDialog newInstance() {
        // An empty argument bundle is attached; all configuration arrives through the chained
        // setters.
        Bundle args = new Bundle();

        AddCreditDialog fragment = new AddCreditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public AddCreditDialog setListener(Callback listener) {
        this.listener = listener;
        return this;
    }

    public AddCreditDialog setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_04_add_credit_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because applyTypeface and setTripPrice dereference the bound
        // views.
        ButterKnife.bind(this, view);

        applyTypeface();

        setTripPrice(amount);
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Uses the add-credit button's window token, so the views must be bound and the dialog
        // attached to a context.
        inputManager.hideSoftInputFromWindow(btnAddCredit.getWindowToken(), 0);
    }

    private void applyTypeface() {
        try {
            // Any failure while loading or applying the font is caught and printed, and views not
            // yet updated keep their default font.
            Typeface iransanTypeface = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));

            txtTitle.setTypeface(iransanTypeface, Typeface.BOLD);
            txtLabelCredit.setTypeface(iransanTypeface, Typeface.BOLD);
            txtCreditBalance.setTypeface(iransanTypeface, Typeface.BOLD);
            txtCreditCurrency.setTypeface(iransanTypeface, Typeface.BOLD);
            txtLabelAmount.setTypeface(iransanTypeface, Typeface.BOLD);
            etAmount.setTypeface(iransanTypeface, Typeface.BOLD);
            txtCurrency.setTypeface(iransanTypeface, Typeface.BOLD);
            txtTripCost.setTypeface(iransanTypeface, Typeface.BOLD);
            txt_trip_price_currency.setTypeface(iransanTypeface, Typeface.BOLD);
            txt_label_trip_price.setTypeface(iransanTypeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCreditBalance(long creditBalance) {
        // %,d groups digits with the default locale's separator, so 12500 becomes "12,500" in an
        // English locale.
        String formatNumber = String.format("%,d", creditBalance);
        // left-to-right mark keeps the number's direction in RTL text
        txtCreditBalance.setText("\u200E" + formatNumber);
    }

    public void setTripPrice(long tripPrice) {
        // For example, -1 hides the row, 0 shows "0", and 25000 shows "25,000".
        if (tripPrice < 0) {
            lytTripPrice.setVisibility(View.GONE);
        } else {
            lytTripPrice.setVisibility(View.VISIBLE);
            String formatNumber = String.format("%,d", tripPrice);
            txtTripCost.setText("\u200E" + formatNumber);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FLAG_DIM_BEHIND dims whatever is behind the dialog window.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }
}
