/*
 * Shows a reserved trip before it is requested: origin, destination, price, the reservation date
 * and time, plus back and request-taxi buttons. Every constructor calls init, which inflates the
 * layout into this view, binds the children and sets a bold font on each text view. Callers fill
 * the texts with setOriginAddress, setDestinationAddress, setPrice and setDate, which need init to
 * have bound the views first. Clicks on the two buttons go to an optional ReserveListener.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.JalaliCalendar;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

import java.util.Date;

public class ReserveConfirmationView extends PercentRelativeLayout {

    @Bind(R.id.txt_reservation_hint)
    TextView txtReservationHint;
    @Bind(R.id.txt_origin_reserve)
    TextView txtOrigin;
    @Bind(R.id.txt_destination)
    TextView txtDestination;
    @Bind(R.id.txt_trip_price)
    TextView txtTripPrice;
    @Bind(R.id.btn_request_taxi)
    RpButton btnRequestTaxi;
    @Bind(R.id.title_request_taxi)
    TextView titleRequest;
    @Bind(R.id.txtDateTitle)
    TextView txtDateTitle;
    @Bind(R.id.txtDate)
    TextView txtDate;
    @Bind(R.id.txtTimeTitle)
    TextView txtTimeTitle;
    @Bind(R.id.txtTime)
    TextView txtTime;

    /**
     * Null until setListener is called; both click handlers check it and do nothing while it is
     * null.
     */
    private ReserveListener listener;

    @OnClick(R.id.btn_back)
    void onBackClicked() {
        if (listener != null) {
            listener.onBack();
        }
    }

    @OnClick(R.id.btn_request_taxi)
    void onRequestTaxiClicked() {
        if (listener != null) {
            listener.onRequestTaxi();
        }
    }

    public ReserveConfirmationView(Context context) {
        super(context);
        init();
    }

    public ReserveConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReserveConfirmationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_05_reserve_confirmation_view, this);
        ButterKnife.bind(this);
        applyTypeface();
    }


    private void applyTypeface() {
        // Any failure while loading or applying the font is printed and skipped, so text views not
        // yet reached keep their default typeface.
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtReservationHint.setTypeface(typeface, Typeface.BOLD);

            txtOrigin.setTypeface(typeface, Typeface.BOLD);
            txtDestination.setTypeface(typeface, Typeface.BOLD);
            txtTripPrice.setTypeface(typeface, Typeface.BOLD);

            txtDate.setTypeface(typeface, Typeface.BOLD);
            txtDateTitle.setTypeface(typeface, Typeface.BOLD);
            txtTime.setTypeface(typeface, Typeface.BOLD);
            txtTimeTitle.setTypeface(typeface, Typeface.BOLD);

            titleRequest.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOriginAddress(String org) {
        // The text is the label from resources, then a space, then the address; for a label L and
        // an address A it reads "L A".
        txtOrigin.setText(getResources().getString(R.string.txt_label_trip_origin) + " " + org);
    }

    public void setDestinationAddress(String dest) {
        txtDestination.setText(getResources().getString(R.string.txt_label_trip_destination) + " " + dest);
    }

    public void setPrice(Long price) {
        // The resource string is the format pattern and the price fills its placeholder, so the
        // pattern decides how the number is shown.
        txtTripPrice.setText(String.format(getResources().getString(R.string.txt_trip_price), price));
    }

    /**
     * date must be non-null, since its epoch milliseconds are read twice below.
     */
    public void setDate(Date date) {
        JalaliCalendar jalaliCalendar = new JalaliCalendar();
        // The message is a format pattern; its first argument is the string from
        // getPersianShortDate and its second is the time, as passed in the format call below.
        String msg = String.valueOf(getResources().getString(R.string.message_dialog_reserve_trip_request));
        String time = jalaliCalendar.getPersianTime(date.getTime());
        String jDate = jalaliCalendar.getPersianShortDate(date.getTime());
        // The same time and date strings fill the hint sentence and the two separate fields, so
        // all three always agree.
        txtReservationHint.setText(String.format(msg, jDate, time));
        txtTime.setText(time);
        txtDate.setText(jDate);
    }

    public void setListener(ReserveListener listener) {
        this.listener = listener;
    }

    public interface ReserveListener {
        void onBack();

        void onRequestTaxi();
    }
}
