/*
 * Shows a dialog for picking one of the next seven days and a 24-hour time, then passes that
 * moment as milliseconds to an OnTimeSelectedListener and closes. onCreate builds a DaySource for
 * the locale and fills a horizontal day picker whose selection updates a month label. It also
 * wires the confirm button to DaySource.toTimeInMillis. setListener must be called before the user
 * confirms, because the click handler calls the listener without a check. The remaining helpers
 * restyle the framework TimePicker: they find its hour and minute NumberPickers by resource name
 * and change their private fields through reflection.
 */
package com.cydarel.ajancy.commons.reserve;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cydarel.ajancy.commons.R;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.wefika.horizontalpicker.HorizontalPicker;

import java.lang.reflect.Field;
import java.util.List;

public class ReserveDialog extends Dialog {

    private OnTimeSelectedListener listener;
    private DaySource dayProvider;
    /**
     * The constructor always overwrites this default, and onCreate and the confirm handler read
     * it.
     */
    String locale = "fa";

    public ReserveDialog(Context context, String locale) {
        super(context, R.style.ReserveDialog);
        this.locale = locale;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than in the constructor, so the seven days are counted from
        // when the dialog is first created.
        dayProvider = new DaySource(locale);
        final List<DaySource.DayItem> days = dayProvider.getDays();

        setContentView(R.layout.passenger_taxi_reserve_dialog_layout);
        final TextView monthTextView = (TextView) findViewById(R.id.month_textView);
        final HorizontalPicker picker = (HorizontalPicker) findViewById(R.id.picker);
        picker.setValues(dayProvider.getDayNumbers());
        // Index 0 is today, which matches the month label set from index 0 just below.
        picker.setSelectedItem(0);
        picker.setSelected(true);
        // applyTypeface finds its views by id, so it has to run after setContentView.
        applyTypeface();
        monthTextView.setText(dayProvider.getMonthNames()[0]);
        picker.setSideItems(2);
        picker.setOnItemSelectedListener(new HorizontalPicker.OnItemSelected() {
            @Override
            public void onItemSelected(int index) {
                // index is a position in the same seven-entry list, so it also indexes the
                // matching month name.
                monthTextView.setText(dayProvider.getMonthNames()[index]);
            }
        });
        TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        styleTimePicker(timePicker);
        final TimePicker tp = timePicker;
        findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker position maps straight into days because both come from the same
                // DaySource list.
                int selectedDay = picker.getSelectedItem();
                // Uses the same test as the DaySource constructor, so the conversion matches the
                // calendar the DayItems were built with.
                boolean isPersian = locale.equals("fa");
                long millis = dayProvider.toTimeInMillis(isPersian, days.get(selectedDay), tp.getCurrentHour().intValue(),
                        tp.getCurrentMinute().intValue());
                listener.onTimeSelected(millis);
                dismiss();
            }
        });

    }


    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    private void applyTypeface() {
        try {
            // If anything fails, for example a missing font or view, the stack trace is printed
            // and the default typefaces stay in place.
            Typeface typeface = (TypefaceHelper.get(getContext(), getContext().getResources()
                    .getString(R.string.iran_sans_font)));
            ((TextView) findViewById(R.id.dialogTitle)).setTypeface(typeface, Typeface.BOLD);
            ((TextView) findViewById(R.id.chooseDateTxtViewTitle)).setTypeface(typeface, Typeface.BOLD);
            ((TextView) findViewById(R.id.month_textView)).setTypeface(typeface, Typeface.BOLD);
            ((TextView) findViewById(R.id.chooseTimeTitle)).setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void styleTimePicker(TimePicker timePicker) {
        Resources system = Resources.getSystem();
        // Looks up the framework ids named hour and minute. If the TimePicker's layout has no such
        // views, the method returns without styling anything.
        int hours_id = system.getIdentifier("hour", "id", "android");
        int minute_id = system.getIdentifier("minute", "id", "android");
        NumberPicker hourPicker = (NumberPicker) timePicker.findViewById(hours_id);
        NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minute_id);
        if (hourPicker == null || minutePicker == null) {
            return;
        }
        hideSelectionDivider(hourPicker);
        hideSelectionDivider(minutePicker);
        styleNumberPicker(hourPicker);
        styleNumberPicker(minutePicker);

    }

    private void styleNumberPicker(NumberPicker hourPicker) {
        final int count = hourPicker.getChildCount();
        Typeface typeface = TypefaceHelper.get(getContext(), getContext().getResources().getString(R.string.iran_sans_font));

        for (int i = 0; i < count; i++) {
            View child = hourPicker.getChildAt(i);//Apply the typeface to the selector wheel paint and the child text field
            try {
                // The field lookup repeats for each child. The paint is restyled before the
                // EditText cast, so a child that is not an EditText still lets the paint change
                // through, and the exception is printed before the loop moves on.
                Field selectorWheelPaintField = hourPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                ((Paint) selectorWheelPaintField.get(hourPicker)).setTypeface(typeface);
                ((EditText) child).setTypeface(typeface);
                hourPicker.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideSelectionDivider(NumberPicker pn) {
        final int count = pn.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                // Setting mSelectionDivider to null removes the divider drawable. The loop does
                // this once per child with the same effect each time, and any exception is
                // silently ignored.
                Field dividerField = pn.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                dividerField.set(pn, null);
                pn.invalidate();
            } catch (Exception e) {

            }
        }
    }
}
