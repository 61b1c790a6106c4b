/*
 * Dialog fragment for picking a Jalali date with three horizontal pickers for year, month and day,
 * starting at the date passed to newInstance. onViewCreated turns that date into a
 * "year/month/day" Jalali string. On the first global layout, while all three pickers are still
 * empty, initPickers fills them from that string and the fonts are applied. Choosing a year or
 * month rebuilds the day list to fit the month's length and the leap status, and every selection
 * refreshes the title. Confirm passes year, month and day strings to the listener and dismisses
 * the dialog.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom.persian_date_picker;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydarel.ajancy.commons.util.JalaliCalendar;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;
import com.wefika.horizontalpicker.HorizontalPicker;
import com.wefika.horizontalpicker.HorizontalPicker.OnItemSelected;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * A fragment for persian date picker, usage : <br>
 * p = PersianDatePickerDialog.newInstance(Date defaultDate);<br>
 * //now you can show this dialog , for doing something after selecting a date
 * use this :<br>
 * p.setOnDateSelectedListener(yourListener);
 */
public class PersianDatePickerDialog extends DialogFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Turns epoch millis into Jalali short date strings, which the code splits on "/" into year,
     * month and day.
     */
    private JalaliCalendar calendar;

    private HorizontalPicker yearPicker;
    private HorizontalPicker monthPicker;
    private HorizontalPicker dayPicker;

    /**
     * Year labels. updateTitle and onClick read the chosen year from this array at the year
     * picker's index.
     */
    private CharSequence[] years;

    private TextView yearLabel;
    private TextView monthLabel;
    private TextView dayLabel;
    private TextView titleText;

    private RpButton confirmButton;

    /**
     * Current Jalali year, the anchor for the year list.
     */
    private int currentYear;

    /**
     * Leap status of the chosen year; buildDayValues reads it to decide whether the twelfth month
     * has 29 or 30 days.
     */
    private boolean leapYear;

    private OnDateSelectedListener listener;

    /**
     * Twelve month names in calendar order, so index i stands for month i + 1.
     */
    private final CharSequence[] monthNames = {
            "فروردین",
            "اردیبهشت",
            "خرداد",
            "تیر",
            "مرداد",
            "شهریور",
            "مهر",
            "آبان",
            "آذر",
            "دی",
            "بهمن",
            "اسفند"};
    /**
     * Jalali "year/month/day" string of the default date; it stays null when the fragment has no
     * arguments.
     */
    private String selectedDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the screen behind the dialog, and the transparent background leaves only the
        // layout's own background visible.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.persian_date_picker, container, false);

        // Created here because onViewCreated, which runs next, needs it for the conversion.
        calendar = new JalaliCalendar();

        yearPicker = (HorizontalPicker) v.findViewById(R.id.yearHorizontalPicker);
        yearPicker.setOnItemSelectedListener(new OnItemSelected() {
            @Override
            public void onItemSelected(int index) {

                // The list is empty only before initPickers fills it, so there is no year to parse
                // yet.
                if (yearPicker.getValues().length == 0) {
                    return;
                }
                // Parses the year label as an int to get its leap status, then rebuilds the days
                // so the twelfth month gets the right length.
                leapYear = JalaliCalendar.
                        isLeepYear(Integer.valueOf(yearPicker.getValues()[index].toString()));
                CharSequence[] values = buildDayValues();
                dayPicker.setValues(values);

                updateTitle();
            }
        });

        monthPicker = (HorizontalPicker) v.findViewById(R.id.monthHorizontalPicker);
        monthPicker.setOnItemSelectedListener(new OnItemSelected() {
            @Override
            public void onItemSelected(int index) {
                CharSequence[] values = buildDayValues();
                dayPicker.setValues(values);
                updateTitle();
            }
        });

        dayPicker = (HorizontalPicker) v.findViewById(R.id.dayHorizontalPicker);
        dayPicker.setOnItemSelectedListener(new OnItemSelected() {
            @Override
            public void onItemSelected(int index) {
                updateTitle();
            }
        });

        // The library picker starts without values (null); the checks here take an empty list as unfilled.
        for (HorizontalPicker picker : new HorizontalPicker[]{yearPicker, monthPicker, dayPicker}) {
            picker.setValues(new CharSequence[0]);
        }
        yearLabel = (TextView) v.findViewById(R.id.yearLableTxtView);
        monthLabel = (TextView) v.findViewById(R.id.monthLableTxtView);
        dayLabel = (TextView) v.findViewById(R.id.dayLableTxtView);
        titleText = (TextView) v.findViewById(R.id.dialogTitle);
        confirmButton = (RpButton) v.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);


        // Initialization waits for the first layout pass. The listener is never removed, so the
        // empty check in onGlobalLayout keeps initialization to a single run.
        v.findViewById(R.id.mainLinear).getViewTreeObserver().addOnGlobalLayoutListener(this);

        return v;
    }

    private void applyFonts() {
        try {
            Typeface typeBold = TypefaceHelper.get(getContext(), getResources().getString(R.string.iran_sans_font));

            yearLabel.setTypeface(typeBold, Typeface.BOLD);
            monthLabel.setTypeface(typeBold, Typeface.BOLD);
            dayLabel.setTypeface(typeBold, Typeface.BOLD);
            titleText.setTypeface(typeBold, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * defaultDate must not be null, because onViewCreated calls getTime on it.
     */
    public static PersianDatePickerDialog newInstance(Date defaultDate) {
        Bundle args = new Bundle();
        args.putSerializable("defaultDate", defaultDate);
        PersianDatePickerDialog f = new PersianDatePickerDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null)
            return;
        Date defaultDate = (Date) getArguments().getSerializable("defaultDate");
        selectedDate = calendar.getPersianShortDate(defaultDate.getTime());
    }

    private void initPickers() {

        // parts[0] is the year, parts[1] the month from 1 to 12, and parts[2] the day of the
        // month.
        String[] parts = selectedDate.split("/");

        Calendar today = Calendar.getInstance();
        String obj[] = calendar.getPersianShortDate(today.getTimeInMillis()).split("/");
        currentYear = Integer.valueOf(obj[0]);

        years = buildYearValues();
        yearPicker.setValues(years);
        // Matches only a year inside the listed range. For example, with current year 1400 and
        // default year 1370, the index is 30.
        int indexOfYear = Arrays.asList(years).indexOf(parts[0]);
        yearPicker.setSelectedItem(indexOfYear);

        monthPicker.setValues(monthNames);
        // Converts the 1-based month number to a picker index.
        monthPicker.setSelectedItem(Integer.valueOf(parts[1]) - 1);

        // Must be set before buildDayValues, which reads it when the month is the twelfth.
        leapYear = JalaliCalendar.isLeepYear(Integer.valueOf(parts[0]));
        CharSequence[] dayValues = buildDayValues();
        dayPicker.setValues(dayValues);
        // Converts the 1-based day to a picker index in the freshly built list.
        dayPicker.setSelectedItem(Integer.valueOf(parts[2]) - 1);


        updateTitle();


    }

    /**
     * Returns null while the month list is empty. Day clamping reads the day picker's old list,
     * before the caller installs the new one.
     */
    private CharSequence[] buildDayValues() {
        CharSequence[] dayValues = null;

        if (monthPicker.getValues().length != 0) {
            int selectedMonth = monthPicker.getSelectedItem();
            // Indexes 0 to 5 are months 1 to 6 with 31 days, indexes 6 to 10 are months 7 to 11
            // with 30 days, and index 11 is the twelfth month.
            if (selectedMonth <= 5) {
                dayValues = new CharSequence[31];
                for (int i = 1; i <= 31; i++) {
                    dayValues[i - 1] = String.valueOf(i);
                }
            } else if (selectedMonth <= 10) {
                dayValues = new CharSequence[30];
                for (int i = 1; i <= 30; i++) {
                    dayValues[i - 1] = String.valueOf(i);
                }
                // If the last day of the old list was selected, for example index 30 of a 31-day
                // month, the selection moves to index 29, day 30.
                if (dayPicker.getSelectedItem() == dayPicker.getValues().length - 1)
                    dayPicker.setSelectedItem(29);
            } else {
                if (!leapYear) {
                    dayValues = new CharSequence[29];
                    for (int i = 1; i <= 29; i++) {
                        dayValues[i - 1] = String.valueOf(i);
                    }
                    // Same clamp for a 29-day Esfand: a last-day selection, or any selection past
                    // index 28, moves to index 28, day 29.
                    if (dayPicker.getSelectedItem() == dayPicker.getValues().length - 1
                            || dayPicker.getSelectedItem() > 28)
                        dayPicker.setSelectedItem(28);
                } else {
                    dayValues = new CharSequence[30];
                    for (int i = 1; i <= 30; i++) {
                        dayValues[i - 1] = String.valueOf(i);
                    }
                    // An index above 29 can only come from a 31-day month, so the selection moves
                    // to day 30.
                    if (dayPicker.getSelectedItem() > 29)
                        dayPicker.setSelectedItem(29);
                }
            }

        }
        return dayValues;
    }

    // years from 10 up to 79 years before the current one
    private CharSequence[] buildYearValues() {
        // Holds 70 entries, newest first. For example, with currentYear 1400, index 0 is "1390"
        // and index 69 is "1321".
        CharSequence[] values = new CharSequence[70];
        for (int i = 10; i < 80; i++) {
            values[i - 10] = String.valueOf(currentYear - i);
        }

        return values;
    }

    /**
     * Receives a three-element array of year, month and day strings, in that order.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String[] selectedDateValue);
    }

    @Override
    public void onGlobalLayout() {

        // All three lists are empty only before initPickers runs, so this work happens once even
        // though the listener fires on every layout.
        if (dayPicker.getValues().length == 0 && monthPicker.getValues().length == 0 && yearPicker.getValues().length == 0) {
            initPickers();
            applyFonts();
        }

    }

    private void updateTitle() {

        String selectedDay = dayPicker.getValues()[dayPicker.getSelectedItem()].toString();
        // day values are "1".."n", so the entry at the month index is the month number
        String selectedMonth = dayPicker.getValues()[monthPicker.getSelectedItem()].toString();
        // Reads the year from years rather than from the picker, at the same selected index.
        String selectedYear = years[yearPicker.getSelectedItem()].toString();

        // For example, year index 30, month index 4 and day index 11 give "1370/5/12" when the
        // current year is 1400.
        titleText.setText(selectedYear + "/" + selectedMonth + "/" + selectedDay);

    }

    @Override
    public void onClick(View v) {

        // Uses the same lookups as updateTitle, so the listener gets exactly what the title shows.
        String selectedDay = dayPicker.getValues()[dayPicker.getSelectedItem()].toString();
        String selectedMonth = dayPicker.getValues()[monthPicker.getSelectedItem()].toString();
        String selectedYear = years[yearPicker.getSelectedItem()].toString();


        // setOnDateSelectedListener must be called before confirm is tapped, because listener is
        // used here without a null check.
        listener.onDateSelected(new String[]{"" + selectedYear, "" + selectedMonth, "" + selectedDay});
        dismiss();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }
}
