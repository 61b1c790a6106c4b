/*
 * Shows a dialog fragment for picking a Persian calendar date and a time of day. onViewCreated
 * binds the layout and shows or hides the time, day and year sections according to boolean
 * arguments. It also starts the selection at today, hosts a DatePickerView inside the animator
 * with this fragment as its DatePickerController, and derives min and max bounds from day-offset
 * arguments. onDayOfMonthSelected updates the shared selectedCalendar and the header, while the
 * year wheel keeps its own selectedYear. Accept combines the selected day with the time picker's
 * hour and minute, passes a Date and a text form to the listener, then dismisses.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.datePicker.AccessibleDateAnimator;
import com.cydarel.ajancy.commons.datePicker.DatePickerController;
import com.cydarel.ajancy.commons.datePicker.DatePickerView;
import com.cydarel.ajancy.commons.datePicker.MonthAdapter;
import com.cydarel.ajancy.commons.datePicker.OnDateChangedListener;
import com.cydarel.ajancy.commons.util.PersianCalendar;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.util.Utils;
import com.cydarel.ajancy.commons.widget.CustomNumberPicker;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the DatePickerController for its DatePickerView, so that view's selection, range and
 * styling answers come from the overrides below.
 */
public class DateTimePickerDialog extends BaseDialogFragment implements DatePickerController {


    @Bind(R.id.btn_accept_date_time)
    RpButton btnAccept;
    @Bind(R.id.timePicker)
    TimePicker timePicker;
    @Bind(R.id.timePickerFrameLayout)
    FrameLayout timePickerFrameLayout;
    private OnDateTimePickedListener listener;
    @Bind(R.id.datePickerFrameLayout)
    FrameLayout datePickerFrameLayout;
    @Bind(R.id.animator)
    AccessibleDateAnimator mAnimator;
    public CustomNumberPicker numberPickerYear;
    /**
     * Holds the selected day as a real date; the picker reads and sets it through its Persian year,
     * month and day.
     */
    private final PersianCalendar selectedCalendar = new PersianCalendar();

    /**
     * Starts at the year wheel's initial value and is then updated only by the year wheel.
     */
    private int selectedYear = 0;

    /**
     * Default year bounds: getMinYear falls back to minYear, and getStartDate and getEndDate put
     * these values into a Calendar's YEAR field.
     */
    private int minYear = 1395;
    private int maxYear = 1396;
    private int firstDayOfWeek = 7;
    /**
     * Null until onViewCreated. While null, isBeforeMinDate and isAfterMaxDate answer false, so
     * the side has no bound.
     */
    private PersianCalendar minDateCalendar;
    private PersianCalendar maxDateCalendar;
    /**
     * When set, both lists are scanned by isInAnyRange, which stops at the first entry later than
     * the queried day, so entries must be in ascending date order.
     */
    private Calendar[] selectableDates;
    private Calendar[] disabledDates;
    private PersianCalendar persianCalendar;
    private TextView dayWithNameTextView;
    private TextView dayAndMonthHeaderTextView;
    private TextView yearHeaderTextView;
    private DatePickerView datePickerView;
    private int pendingFlag = 0;
    private RpButton acceptButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Any exception from getting the window or adding the dim flag is printed and swallowed,
        // so the dialog is still returned, just undimmed.
        try {
            d.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }


    @Override
    int getLayoutResId() {
        return R.layout.fragment_11_date_time_picker;
    }

    /**
     * Tints the picker's selection divider by writing a new ColorDrawable into NumberPicker's
     * private mSelectionDivider field through reflection. If no field has that name, the loop ends
     * and the picker is unchanged. Access or argument errors are printed, not thrown.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything below touches the bound fields, which are null until this call.
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here; a missing boolean key reads as false, which hides
        // the section.
        timePickerFrameLayout.setVisibility(getArguments().getBoolean("visible_time") ? View.VISIBLE : View.GONE);

        datePickerFrameLayout.setVisibility(getArguments().getBoolean("visible_month_day") ? View.VISIBLE : View.GONE);

        setCalendarWithinRange(selectedCalendar);

        persianCalendar = new PersianCalendar();

        // The selection is set to today's Persian date unconditionally, so the grid opens on
        // today.
        selectedCalendar.setPersianDate(persianCalendar.getPersianYear(), persianCalendar.getPersianMonth(), persianCalendar.getPersianDay());

        datePickerView = new DatePickerView(getContext(), this);
        mAnimator.addView(datePickerView);

        // Must come after the line that sets the selection, because the animator receives the
        // selected date as epoch milliseconds.
        mAnimator.setDateMillis(selectedCalendar.getTimeInMillis());

        AlphaAnimation inAlphaAnimation = new AlphaAnimation(0f, 1f);
        inAlphaAnimation.setDuration(300L);
        mAnimator.setInAnimation(inAlphaAnimation);

        AlphaAnimation outAlphaAnimation = new AlphaAnimation(1f, 0f);
        outAlphaAnimation.setDuration(300L);
        mAnimator.setOutAnimation(outAlphaAnimation);

        int listPosition = pendingFlag;
        datePickerView.refresh();
        // The min and max bounds are offsets in days from the selected date. For example,
        // min_date_value 0 and max_date_value 30 allow the next 30 days.
        minDateCalendar = (PersianCalendar) selectedCalendar.clone();
        // clone() gives each bound its own instance, so add() shifts only the bound and not
        // selectedCalendar. A missing key reads as 0, which makes that bound today.
        minDateCalendar.add(Calendar.DATE, getArguments().getInt("min_date_value"));
        maxDateCalendar = (PersianCalendar) selectedCalendar.clone();
        maxDateCalendar.add(Calendar.DATE, getArguments().getInt("max_date_value"));

        numberPickerYear = (CustomNumberPicker) view.findViewById(R.id.npYear);
        // The wheel spans the 80 years up to the current Persian year and opens 25 years back.
        // With a current year of 1400 it covers 1320 to 1400 and starts at 1375.
        numberPickerYear.setMaxValue(persianCalendar.getPersianYear());
        numberPickerYear.setMinValue(persianCalendar.getPersianYear() - 80);
        numberPickerYear.setValue(persianCalendar.getPersianYear() - 25);
        selectedYear = numberPickerYear.getValue();
        setDividerColor(numberPickerYear, Color.parseColor("#11ffffff"));

        numberPickerYear.setVisibility(getArguments().getBoolean("visible_year") ? View.VISIBLE : View.GONE);

        // Scrolling stops at the ends instead of wrapping from the oldest year to the current one.
        numberPickerYear.setWrapSelectorWheel(false);
        numberPickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker np, int oldVal, int newVal) {
                // Only the header year and the accept text follow the wheel. selectedCalendar
                // keeps its own year, so the grid selection and the Date sent on accept do not
                // move.
                selectedYear = newVal;
                yearHeaderTextView.setText(newVal + "");

            }
        });

        dayWithNameTextView = (TextView) view.findViewById(R.id.dayWithNameTextView);
        dayAndMonthHeaderTextView = (TextView) view.findViewById(R.id.dayAndMonthHeaderTextView);
        yearHeaderTextView = (TextView) view.findViewById(R.id.yearHeaderTextView);
        acceptButton = (RpButton) view.findViewById(R.id.btn_accept_date_time);

        Typeface tf = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
        dayWithNameTextView.setTypeface(tf, Typeface.BOLD);
        yearHeaderTextView.setTypeface(tf, Typeface.BOLD);
        dayAndMonthHeaderTextView.setTypeface(tf, Typeface.BOLD);

        Utils.overrideFonts(getContext(), timePicker,
                tf, Utils.convertPixelsToDp(getResources()
                .getDimensionPixelSize(R.dimen.time_picker_font_size), getContext()));

        Utils.applyStyLing(getContext(), timePicker, android.R.color.transparent);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            }
        });

        // On recreation the header is drawn from the saved Persian day, month and year; otherwise
        // it is drawn from the current selection.
        if (savedInstanceState != null) {
            int sday = savedInstanceState.getInt("selectedDay");
            int smonth = savedInstanceState.getInt("selectedMonth");
            int syear = savedInstanceState.getInt("selectedYear");

            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setPersianDate(syear, smonth, sday);
            updateHeader(persianCalendar);

            int hour = savedInstanceState.getInt("selectedHour");
            int minute = savedInstanceState.getInt("selectedMinute");

            Calendar cal = Calendar.getInstance();
            cal.get(Calendar.HOUR_OF_DAY);
            cal.get(Calendar.MINUTE);

        } else {
            updateHeader(getSelectedPersianDate());
        }
    }

    /**
     * Builds a fresh PersianCalendar from getSelectedDay on each call, so callers can change the
     * result without touching selectedCalendar.
     */
    private PersianCalendar getSelectedPersianDate() {
        MonthAdapter.CalendarDay cMonthAndDay = getSelectedDay();
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setPersianDate(cMonthAndDay.getYear(), cMonthAndDay.getMonth(), cMonthAndDay.getDay());
        return persianCalendar;
    }

    /**
     * Runs from the accept button through the view binder. With no listener nothing is sent, but
     * the dialog is still dismissed.
     */
    @OnClick(R.id.btn_accept_date_time)
    public void dateTimePicked() {
        if (listener != null) {
            // Starts from now, so after the five-field set below, the seconds and milliseconds of
            // the current moment remain in the result.
            Calendar cal = Calendar.getInstance();
            Calendar pick = getSelectedPersianDate();

            // getHour and getMinute exist from API 23; older releases use getCurrentHour and
            // getCurrentMinute, which give the same 0–23 hour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cal.set(pick.get(Calendar.YEAR),pick.get(Calendar.MONTH)
                        ,pick.get(Calendar.DAY_OF_MONTH),timePicker.getHour(),timePicker.getMinute());
            }else {
                cal.set(pick.get(Calendar.YEAR),pick.get(Calendar.MONTH)
                        ,pick.get(Calendar.DAY_OF_MONTH),timePicker.getCurrentHour(),timePicker.getCurrentMinute());
            }


            // The text is the selected day's Persian short date, a slash, the year wheel's value,
            // a space and the time. At 9:05 with the wheel on 1375, it ends in "/1375 9:5".
            if (listener != null)
                listener.onDateTimePicked(cal.getTime(),getSelectedPersianDate().getPersianShortDate() + "/" + selectedYear + " "+ getTimeText());
        }

        dismiss();
    }

    /**
     * Formats hour and minute with plain %d, so there is no zero padding: 9:05 gives "9:5" and
     * 14:30 gives "14:30".
     */
    private String getTimeText() {
        String timeText = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timeText = String.format("%d:%d", timePicker.getHour(), timePicker.getMinute());
        }else {
            timeText = String.format("%d:%d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        return timeText;
    }

    /**
     * Saves the hour and minute plus the selected Persian day, month and year under the keys
     * onViewCreated reads back; the version split matches dateTimePicked.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {

        timePicker.getDrawingTime();

        int tHour;
        int tMinute;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tHour = timePicker.getHour();
            tMinute = timePicker.getMinute();
            bundle.putInt("selectedHour", tHour);
            bundle.putInt("selectedMinute", tMinute);
        }else {
            tHour = timePicker.getCurrentHour();
            tMinute = timePicker.getCurrentMinute();
            bundle.putInt("selectedHour", tHour);
            bundle.putInt("selectedMinute", tMinute);
        }

        MonthAdapter.CalendarDay cMonthAndDay = getSelectedDay();
        bundle.putInt("selectedDay", cMonthAndDay.getDay());
        bundle.putInt("selectedMonth", cMonthAndDay.getMonth());
        bundle.putInt("selectedYear", cMonthAndDay.getYear());


        super.onSaveInstanceState(bundle);
    }


    /**
     * Controller callback for a chosen day. It stores the day in selectedCalendar, which
     * getSelectedDay and the accept path read, then redraws the header, whose year now shows this
     * day's year even if the wheel was moved.
     */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        PersianCalendar selected = new PersianCalendar();
        selected.setPersianDate(year, month, day);
        selectedCalendar.setPersianDate(year, month, day);
        updateHeader(selected);
    }

    @Override
    public void registerOnDateChangedListener(OnDateChangedListener tab) {

    }

    /**
     * Fills in the weekday name, then "day monthName", then the year, all from the given date's
     * Persian fields.
     */
    private void updateHeader(PersianCalendar selectedDate) {
        dayWithNameTextView.setText(selectedDate.getPersianWeekDayName());
        dayAndMonthHeaderTextView.setText(String.format("%s %s", selectedDate.getPersianDay(), selectedDate.getPersianMonthName()));
        yearHeaderTextView.setText(String.format("%d", selectedDate.getPersianYear()));
    }

    /**
     * Returns a new CalendarDay on each call, built from selectedCalendar's Persian fields, not a
     * live view of it.
     */
    @Override
    public MonthAdapter.CalendarDay getSelectedDay() {
        return new MonthAdapter.CalendarDay(selectedCalendar.getPersianYear(), selectedCalendar.getPersianMonth(), selectedCalendar.getPersianDay());
    }

    @Override
    public boolean isThemeDark() {
        return false;
    }

    @Override
    public int getSelectedColor() {
        return ContextCompat.getColor(getContext(), R.color.mdtp_selected_color);
    }

    @Override
    public Calendar[] getHighlightedDays() {
        return new Calendar[0];
    }

    @Override
    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /**
     * Picks the year in order: the first selectable date's YEAR if that list exists, else the min
     * bound's Persian year when it is after minYear, else minYear. With minYear 1395 and a bound
     * in 1396, the result is 1396.
     */
    @Override
    public int getMinYear() {
        if (selectableDates != null) {
            return selectableDates[0].get(Calendar.YEAR);
        } else if (minDateCalendar != null && minDateCalendar.getPersianYear() > minYear) {
            return minDateCalendar.getPersianYear();
        }

        return minYear;
    }

    @Override
    public Calendar getStartDate() {
        // January 1 of minYear in the default calendar, keeping the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, minYear);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        return calendar;
    }

    @Override
    public Calendar getEndDate() {
        // December 31 of maxYear, keeping the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, maxYear);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        return calendar;
    }

    /**
     * A day is out of range when it is listed in disabledDates or falls outside the min and max
     * bounds. It is also out of range when selectableDates exists and the day is not listed there.
     */
    @Override
    public boolean isOutOfRange(int year, int month, int day) {
        return isDisabled(year, month, day) || !isEnabled(year, month, day);
    }

    /**
     * Moves the calendar in place to an allowed day, using three exclusive modes tried in order:
     * nearest selectable date, nearest day not disabled, or clamping to the min and max bounds.
     */
    private void setCalendarWithinRange(Calendar calendar) {
        if (selectableDates != null) {
            Calendar closestCalendar = calendar;
            long minDistance = Long.MAX_VALUE;
            // Keeps the closest entry seen so far and stops at the first entry that is no closer
            // or is disabled. With ascending entries it walks toward the date and halts once the
            // distance grows.
            for (Calendar c : selectableDates) {
                long currentDistance = Math.abs(calendar.getTimeInMillis() - c.getTimeInMillis());
                if (currentDistance < minDistance && !isDisabled(c)) {
                    minDistance = currentDistance;
                    closestCalendar = c;
                } else {
                    break;
                }
            }
            calendar.setTimeInMillis(closestCalendar.getTimeInMillis());
        } else if (disabledDates != null) {
            Calendar lowerDate = (Calendar) calendar.clone();
            Calendar upperDate = (Calendar) calendar.clone();

            // Steps one day per pass, upperDate back and lowerDate forward, until either one is
            // allowed. If the start day is allowed, the loop never runs and upperDate keeps that
            // day.
            while (isDisabled(lowerDate) && isDisabled(upperDate)) {
                lowerDate.add(Calendar.DATE, 1);
                upperDate.add(Calendar.DATE, -1);
            }

            // upperDate is tested first, so when the days one step back and one step forward are
            // both allowed, the earlier day wins.
            if (!isDisabled(upperDate)) {
                calendar.setTimeInMillis(upperDate.getTimeInMillis());
                return;
            } else if (!isDisabled(lowerDate)) {
                calendar.setTimeInMillis(lowerDate.getTimeInMillis());
                return;
            }
        } else if (isBeforeMinDate(calendar)) {
            calendar.setTimeInMillis(minDateCalendar.getTimeInMillis());
        } else if (isAfterMaxDate(calendar)) {
            calendar.setTimeInMillis(maxDateCalendar.getTimeInMillis());
        }
    }

    private boolean isDisabled(int year, int month, int day) {
        return isInAnyRange(disabledDates, year, month, day) ||
                isBeforeMinDate(year, month, day) ||
                isAfterMaxDate(year, month, day);
    }

    private boolean isDisabled(Calendar calendar) {
        return isDisabled(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    private boolean isEnabled(int year, int month, int day) {
        return selectableDates == null || isInAnyRange(selectableDates, year, month, day);
    }

    /**
     * Each entry matches only its own day, compared by YEAR, then MONTH, then DATE. Earlier
     * entries are skipped, and the scan returns false at the first later one. With entries on the
     * 1st and 5th of a month and a query for the 3rd, the 1st is skipped and the 5th is later, so
     * the answer is false. A null array gives false.
     */
    private boolean isInAnyRange(Calendar[] arr, int year, int month, int day) {
        if (arr != null) {
            for (Calendar c : arr) {
                if (year < c.get(Calendar.YEAR)) {
                    return false;
                } else if (year > c.get(Calendar.YEAR)) {
                    continue;
                }

                if (month < c.get(Calendar.MONTH)) {
                    return false;
                } else if (month > c.get(Calendar.MONTH)) {
                    continue;
                }

                if (day < c.get(Calendar.DATE)) {
                    return false;
                } else if (day > c.get(Calendar.DATE)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Compares year, then month, then day against the min bound's Persian fields; the bound's own
     * day is not before it.
     */
    private boolean isBeforeMinDate(int year, int month, int day) {
        if (minDateCalendar == null) {
            return false;
        }
        if (year < minDateCalendar.getPersianYear()) {
            return true;
        } else if (year > minDateCalendar.getPersianYear()) {
            return false;
        }

        if (month < minDateCalendar.getPersianMonth()) {
            return true;
        } else if (month > minDateCalendar.getPersianMonth()) {
            return false;
        }

        if (day < minDateCalendar.getPersianDay()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isBeforeMinDate(Calendar calendar) {
        return isBeforeMinDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * Works like isBeforeMinDate against the max bound: the bound's own day is not after it, and a
     * null bound excludes nothing.
     */
    private boolean isAfterMaxDate(int year, int month, int day) {
        if (maxDateCalendar == null) {
            return false;
        }
        if (year > maxDateCalendar.getPersianYear()) {
            return true;
        } else if (year < maxDateCalendar.getPersianYear()) {
            return false;
        }

        if (month > maxDateCalendar.getPersianMonth()) {
            return true;
        } else if (month < maxDateCalendar.getPersianMonth()) {
            return false;
        }

        if (day > maxDateCalendar.getPersianDay()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isAfterMaxDate(Calendar calendar) {
        return isAfterMaxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    @Override
    public void tryVibrate() {

    }

    /**
     * Returns this so the call can be chained after construction. The listener lives only in this
     * field and is not written to the saved state.
     */
    public DateTimePickerDialog setListener(OnDateTimePickedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the combined Calendar time as a Date, together with the text built in
     * dateTimePicked.
     */
    public interface OnDateTimePickedListener {
        void onDateTimePicked(Date date,String dateString);
    }


}
