/*
 * Shows a full-screen dialog where the passenger picks trip options (a round-trip checkbox, a
 * wait-time picker and a discount code) and reports a changed TripOptions to a listener. A caller
 * builds it with newInstance, which stores the starting options and an in-trip flag in the
 * arguments bundle, then attaches a TripOptionsListener with setListener. onViewCreated binds the
 * views, fills the picker's 13 labels, copies the starting options into the widgets, locks the
 * round-trip and wait-time controls when in trip, and colors the labels. The send button turns the
 * picker index back into minutes, compares the result with originalOptions, calls the listener
 * only on a difference, and then closes.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.data.model.TripOptions;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

import java.util.ArrayList;
import java.util.List;

public class TripOptionsDialog extends BaseDialogFragment implements TextWatcher {

    /**
     * A null tripOptions leaves the key out of the bundle, so getSerializable returns null in
     * onViewCreated and the dialog starts from the defaults (false, 0, "").
     */
    public static TripOptionsDialog newInstance(TripOptions tripOptions) {
        Bundle args = new Bundle();
        if (tripOptions != null) {
            args.putSerializable("tripOptions", tripOptions);
        }
        TripOptionsDialog fragment = new TripOptionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static TripOptionsDialog newInstance(TripOptions tripOptions, boolean isInTrip) {
        Bundle args = new Bundle();
        if (tripOptions != null) {
            args.putSerializable("tripOptions", tripOptions);
        }

        // Only true is stored; onViewCreated reads the flag with a default of false, so an absent
        // key and false behave the same.
        if (isInTrip)
            args.putBoolean("isInTrip", true);

        TripOptionsDialog fragment = new TripOptionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance; with no listener set, the send
     * button just closes the dialog.
     */
    public TripOptionsDialog setListener(TripOptionsListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Stretches the dialog window to the whole screen again, after the activity exists, on top
        // of the attributes set in onCreateDialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Runs after a tap on the checkbox itself has already toggled it, so it only repaints the
     * RaftBargasht label and the middle_in_RaftBargasht line: DarkViewColor when checked,
     * half_black when not.
     */
    @OnClick(R.id.chkBoxRoundTrip)
    public void change_color_RaftBargasht() {
        if (chkBoxRoundTrip.isChecked()) {
            RaftBargasht.setTextColor(getResources().getColor(R.color.DarkViewColor));
            middle_in_RaftBargasht.setBackgroundColor(getResources().getColor(R.color.DarkViewColor));
        } else {
            RaftBargasht.setTextColor(getResources().getColor(R.color.half_black));
            middle_in_RaftBargasht.setBackgroundColor(getResources().getColor(R.color.half_black));

        }
    }

    @OnClick(R.id.checkView)
    void onCheckViewGroupClick() {
        if (chkBoxRoundTrip.isChecked()) {
            chkBoxRoundTrip.setChecked(false);

        } else {
            chkBoxRoundTrip.setChecked(true);
        }
        change_color_RaftBargasht();
    }

    @OnClick(R.id.backBtn)
    void onBackClick() {
        // Closes without reporting anything, and dismissAllowingStateLoss still works if the
        // host's state has already been saved.
        dismissAllowingStateLoss();
    }


    @OnClick(R.id.btnSendDiscount)
    void onSendDiscountCodeClicked() {
        // Without a listener there is nothing to report to, so the dialog just closes.
        if (listener == null) {
            dismiss();
            return;
        }
        // picker index n stands for the interval ending at n * 20 minutes
        TripOptions newOptions = new TripOptions(
                this.chkBoxRoundTrip.isChecked(),
                waitTimePicker.getValue() == 0 ? 0 : waitTimePicker.getValue() * 20 - 10,
                edtDiscountCode.getText().toString()
        );

        // The wait time sent is the midpoint of the chosen entry's range: index 3, formatted from
        // 40 and 60, gives 3*20-10 = 50, and index 0 gives 0. Equality is whatever
        // TripOptions.equals defines, so sending the starting values unchanged does not call the
        // listener.
        if (!newOptions.equals(originalOptions)) {
            listener.onOptionsChanged(newOptions);
        }

        dismiss();
    }

    @OnClick(R.id.closeImgBtn)
    void closeImgBtnClick() {
        // Clearing the text fires onTextChanged with count 0, which hides this button again.
        edtDiscountCode.setText("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step touches the bound fields. The picker
        // range is set up next, so the setValue calls below fall within 0 to 12.
        ButterKnife.bind(this, view);
        setupWaitTimePicker();

        tripOptions = (TripOptions) getArguments().getSerializable("tripOptions");

        boolean isInTrip = getArguments().getBoolean("isInTrip", false);

        // originalOptions is the baseline that onSendDiscountCodeClicked compares against; with no
        // starting options the baseline is (false, 0, "").
        if (tripOptions != null) {
            originalOptions = tripOptions;
            // Any exception from bindOptions is swallowed, so the locking, fonts, watcher and
            // colors below are still set up.
            try {

                bindOptions(tripOptions);
            } catch (Exception e) {
            }
        } else {
            originalOptions = new TripOptions(false, 0, "");
        }

        // Runs after bindOptions, so it reapplies the same stored values before disabling the
        // controls.
        lockIfInTrip(isInTrip);
        applyFonts();
        // The watcher is added after bindOptions, so setting the stored discount code does not
        // pass through onTextChanged; bindOptions shows the clear button itself instead.
        setupDiscountWatcher();
        // The listener is registered after the starting values are set, so the starting colors
        // come from the block below rather than from this callback.
        waitTimePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (waitTimePicker.getValue() == 0) {
                    Tavaghof.setTextColor(getResources().getColor(R.color.half_black));
                    middle_in_Tavaghof.setBackgroundColor(getResources().getColor(R.color.half_black));
                } else {
                    Tavaghof.setTextColor(getResources().getColor(R.color.DarkViewColor));
                    middle_in_Tavaghof.setBackgroundColor(getResources().getColor(R.color.DarkViewColor));
                }
            }
        });
        if (tripOptions != null) {
            if (tripOptions.getIntrruptTime() == 0) {
                Tavaghof.setTextColor(getResources().getColor(R.color.half_black));
            } else {
                Tavaghof.setTextColor(getResources().getColor(R.color.black));
            }
            // Maps minutes back to an index with integer division: 50 gives (50+10)/20 = 3, and
            // both 0 and 5 give 0.
            waitTimePicker.setValue((tripOptions.getIntrruptTime() + 10) / 20);
            if (tripOptions.isRoundTrip()) {
                chkBoxRoundTrip.isChecked();
                RaftBargasht.setTextColor(getResources().getColor(R.color.black));

            } else {
                chkBoxRoundTrip.isChecked();
                RaftBargasht.setTextColor(getResources().getColor(R.color.half_black));
            }
        } else {
            // With no starting options, every label and line starts greyed and the picker starts
            // on its first entry.
            RaftBargasht.setTextColor(getResources().getColor(R.color.half_black));
            middle_in_RaftBargasht.setBackgroundColor(getResources().getColor(R.color.half_black));
            middle_in_Tavaghof.setBackgroundColor(getResources().getColor(R.color.half_black));
            Tavaghof.setTextColor(getResources().getColor(R.color.half_black));
            waitTimePicker.setValue(0);
        }

    }

    private void setupDiscountWatcher() {
        // The dialog itself is the TextWatcher; only its onTextChanged does any work.
        this.edtDiscountCode.addTextChangedListener(this);
    }

    /**
     * Builds 13 entries. Index 0 is the dont_have text, and each index i from 1 to 12 formats
     * intruptTime with the pair 20*(i-1) and 20*i, so index 1 gets 0 and 20 and index 12 gets 220
     * and 240.
     */
    private void setupWaitTimePicker() {
        List<String> list = new ArrayList<String>();
        int startFrom = 0;
        for (int i = 0; i < 13; i++) {
            if (i > 0) {
                // Arguments are evaluated left to right, so the first receives startFrom before
                // the += and the second receives it after.
                list.add(String.format(getString(R.string.intruptTime), startFrom, startFrom += 20));
            } else {
                list.add(getResources().getString(R.string.dont_have));
            }

        }
        String[] array = list.toArray(new String[list.size()]);

        //NumberPicker necessarily starts at 0, so list.size() - 1 is the biggest value allowed.
        waitTimePicker.setMinValue(0);
        // With 13 entries the maximum index is 12.
        waitTimePicker.setMaxValue(list.size() - 1);
        waitTimePicker.setDisplayedValues(array);
        // With wrapping off, the wheel stops at the first and last entries instead of cycling.
        waitTimePicker.setWrapSelectorWheel(false);
    }

    /**
     * Starting options taken from the arguments, or null when newInstance was given none; read by
     * onViewCreated and lockIfInTrip.
     */
    TripOptions tripOptions;

    /**
     * Copies options into the widgets. The picker container is shown and the index set only for a
     * wait time above zero; the clear button is shown only for a non-empty discount code.
     */
    private void bindOptions(TripOptions tripOptions) throws Exception {
        chkBoxRoundTrip.setChecked(tripOptions.isRoundTrip());
        if (tripOptions.getIntrruptTime() > 0) {
            stringpicker_container.setVisibility(View.VISIBLE);
            waitTimePicker.setValue((tripOptions.getIntrruptTime() + 10) / 20);
            Log.d("TripOptionsDialog", " : " + tripOptions.getIntrruptTime());
        }
        edtDiscountCode.setText(tripOptions.getDisCountCode());
        if (tripOptions.getDisCountCode().length() > 0) {
            closeImgBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when in trip and starting options exist. It reapplies the stored round-trip flag
     * and wait time, then disables the picker, the checkbox and the checkView row; the discount
     * field stays editable.
     */
    private void lockIfInTrip(boolean isInTrip) {
        if (isInTrip) {
            if (tripOptions != null) {
                if (tripOptions.isRoundTrip()) {
                    chkBoxRoundTrip.setChecked(true);
                } else {
                    chkBoxRoundTrip.setChecked(false);
                }
                waitTimePicker.setValue(
                        (tripOptions.getIntrruptTime() + 10) / 20
                );
                waitTimePicker.setEnabled(false);
                chkBoxRoundTrip.setEnabled(false);
                checkView.setEnabled(false);
            } else {
                Log.d("TripOptionsDialog", " current_trip_options in trip is null ");
            }

        }
    }

    private void applyFonts() {
        // Any exception is printed, and the views not yet reached keep their current typeface.
        try {

            Typeface typeface = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            txtDiscountDesc.setTypeface(typeface, Typeface.BOLD);
            chkBoxRoundTrip.setTypeface(typeface, Typeface.BOLD);
            RaftBargasht.setTypeface(typeface, Typeface.BOLD);
            Tavaghof.setTypeface(typeface, Typeface.BOLD);
            tripOptionTitle.setTypeface(typeface, Typeface.BOLD);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    int getLayoutResId() {
        return R.layout.trip_options_dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters this change inserted. The clear button shows after
        // typing or pasting and hides after a change that inserts nothing, such as the clear
        // button's own setText("").
        if (count > 0) {
            closeImgBtn.setVisibility(View.VISIBLE);
        } else {
            closeImgBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Bind(R.id.txtDiscountDesc)
    TextView txtDiscountDesc;
    @Bind(R.id.tripOptionTitle)
    TextView tripOptionTitle;
    @Bind(R.id.edtDiscountCode)
    EditText edtDiscountCode;
    @Bind(R.id.chkBoxRoundTrip)
    CheckBox chkBoxRoundTrip;
    @Bind(R.id.stringpicker_container)
    RelativeLayout stringpicker_container;
    @Bind(R.id.waitTimePicker)
    CustomNumberPicker waitTimePicker;
    @Bind(R.id.closeImgBtn)
    ImageButton closeImgBtn;

    @Bind(R.id.RaftBargasht)
    TextView RaftBargasht;
    @Bind(R.id.Tavaghof)
    TextView Tavaghof;
    @Bind(R.id.middle_in_Tavaghof)
    View middle_in_Tavaghof;
    @Bind(R.id.middle_in_RaftBargasht)
    View middle_in_RaftBargasht;
    @Bind(R.id.checkView)
    RelativeLayout checkView;

    /**
     * Baseline for the send comparison, set in onViewCreated from the starting options or the
     * defaults.
     */
    private TripOptions originalOptions;
    private TripOptionsListener listener;

    /**
     * Called at most once per send, and only when the chosen options differ from originalOptions.
     */
    public interface TripOptionsListener {
        void onOptionsChanged(TripOptions newOptions);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // creating the fullscreen dialog
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Copies the current window attributes so that only the width and height change, to fill
        // the screen.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog
                .getWindow()
                .getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog
                .getWindow()
                .setAttributes(lp);

        // Keeps the soft keyboard hidden when the dialog opens, even though the dialog has a text
        // field.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog without a title bar, using the AppTheme_Dark style.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dark);

        if (tripOptions == null) {
            if (RaftBargasht != null) {
                RaftBargasht.setTextColor(getResources().getColor(R.color.half_black));
            }
            if (middle_in_RaftBargasht != null) {
                middle_in_RaftBargasht.setBackgroundColor(getResources().getColor(R.color.half_black));
            }
            if (middle_in_Tavaghof != null) {
                middle_in_Tavaghof.setBackgroundColor(getResources().getColor(R.color.half_black));
            }
            if (Tavaghof != null) {
                Tavaghof.setTextColor(getResources().getColor(R.color.half_black));
            }
            if (waitTimePicker != null) {
                waitTimePicker.setValue(0);
            }
        }
    }
}
