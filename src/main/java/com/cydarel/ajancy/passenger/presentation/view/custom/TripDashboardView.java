/*
 * A trip panel that inflates its own layout, shows the driver, vehicle, company, prices and
 * estimated arrival, and forwards button taps to a listener. Every constructor runs initView,
 * which inflates the layout, binds the fields through ButterKnife and applies the bold font.
 * Callers then push data through showTrip, showArrivalTime and showPrice, each writing into the
 * bound views. Taps on call, cancel and discount go to the TripDashboardListener given to
 * setListener and are dropped while none is set. callDriver uses the phone number stored by the
 * most recent showTrip.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class TripDashboardView extends LinearLayout {

    @Bind(R.id.txt_driver_name) TextView txtDriverName;
    @Bind(R.id.txt_trip_cost) TextView txtTripCost;
    @Bind(R.id.txt_trip_final_cost) TextView txtTripFinalCost;
    @Bind(R.id.txtTripTime) TextView txtTripTime;
    @Bind(R.id.txt_driver_car_type) TextView txtVehicleBrand;
    @Bind(R.id.btn_cancel_trip) RpButton btnCancelTrip;
    @Bind(R.id.img_driver_profile_pic) ImageView imgDriverProfilePicture;
    @Bind(R.id.img_plate_number) ImageView imgPlateNumber;
    @Bind(R.id.btnDiscount) ImageView btnDiscount;
    @Bind(R.id.txtCompanyCode) TextView txtCompanyCode;
    @Bind(R.id.txtCompanyName) TextView txtCompanyName;
    @Bind(R.id.txtCompanyPhone) TextView txtCompanyPhone;
    @Bind(R.id.companyExtraInfoView) RelativeLayout companyExtraInfoView;

    /**
     * Driver mobile number saved by showTrip and handed on by callDriver. It is null until
     * showTrip has run.
     */
    private String driverPhone;
    private TripDashboardListener listener;

    public TripDashboardView(Context context) {
        super(context);
        initView();
    }

    public TripDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TripDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TripDashboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Binding must follow inflation because the fields are looked up among the inflated children.
     * applyTypeface must follow binding because it writes to those fields.
     */
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_trip_dashboard, this);

        ButterKnife.bind(this);
        applyTypeface();
    }

    /**
     * Any failure while loading or setting the font is printed and swallowed. Fields already
     * reached keep the bold font, and the rest keep their default typeface.
     */
    private void applyTypeface() {

        try {
            Typeface mTypeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));

            txtVehicleBrand.setTypeface(mTypeface, Typeface.BOLD);
            txtDriverName.setTypeface(mTypeface, Typeface.BOLD);
            txtTripCost.setTypeface(mTypeface, Typeface.BOLD);
            txtTripFinalCost.setTypeface(mTypeface, Typeface.BOLD);
            txtTripTime.setTypeface(mTypeface, Typeface.BOLD);
            txtCompanyCode.setTypeface(mTypeface, Typeface.BOLD);
            txtCompanyName.setTypeface(mTypeface, Typeface.BOLD);
            txtCompanyPhone.setTypeface(mTypeface, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTrip(Trip trip) {
        if (trip.getDriver() != null) {
            txtDriverName.setText(trip.getDriver().getFirstName() + " " + trip.getDriver().getLastName());
        }
        // The driver name is read only when a driver is assigned. The company block is only filled
        // when a company code is present; otherwise the whole block is hidden.
        if(trip.getDriver() != null && trip.getDriver().getVehicle().getCompanyCode() != null) {
            String companyName = getContext().getString(R.string.companyName) + trip.getDriver().getVehicle().getCompanyTitle();
            String companyCode = getContext().getString(R.string.companyCode) + trip.getDriver().getVehicle().getCompanyCode();
            String companyPhone = getContext().getString(R.string.companyPhone) + trip.getDriver().getVehicle().getCompanyPhone();
            txtCompanyCode.setText(companyCode);
            txtCompanyName.setText(companyName);
            txtCompanyPhone.setText(companyPhone);
        } else
            companyExtraInfoView.setVisibility(GONE);

        txtVehicleBrand.setText(trip.getAssignedVehicle().getName());
        Log.e("TripDashboardView","trip cost"+trip.getCost());
        txtTripCost.setText(getResources().getString(R.string.txt_trip_cost_title) + " "
                + trip.getCost() + " " + getResources().getString(R.string.txt_label_currency));
        txtTripFinalCost.setText(getResources().getString(R.string.txt_trip_final_cost_title) + " "
                + trip.getFinalCost() + " " + getResources().getString(R.string.txt_label_currency));
        // The prices are compared with equals, so an unchanged price hides the original-cost line.
        // For example, cost 5000 with final cost 5000 shows only the final line, while 5000 with
        // 4500 shows both.
        if (trip.getCost().equals(trip.getFinalCost())) {
            txtTripCost.setVisibility(GONE);
        } else {
            txtTripCost.setVisibility(VISIBLE);
        }
        driverPhone = trip.getDriver().getMobile();
        // The arrival line shows a calculating message until showArrivalTime replaces it.
        txtTripTime.setText(R.string.calculateTaxiArriveTime);
        Picasso picasso = Picasso.with(getContext());
        // NO_CACHE makes Picasso skip its memory-cache lookup, so each showTrip loads the images
        // again. The avatar shows profile_img until its load finishes.
        picasso.load(trip.getAssignedVehicle().getPlateNumberImage()).memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imgPlateNumber);
        picasso.load(trip.getDriver().getAvatarUrl()).placeholder(R.drawable.profile_img)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(imgDriverProfilePicture);
    }

    public void showArrivalTime(String arrivalTime) {
        // A null estimate leaves this dash on screen.
        String text = "-";
        if (arrivalTime != null) {
            // arrival time is given in milliseconds; shown in whole minutes, at least one
            int min = (int) (Math.ceil(Integer.valueOf(arrivalTime) / (60 * 1000.0)));
            if (min == 0) min = 1;
            text = getContext().getString(R.string.yourTaxiArriveTime) + " "
                    + min + " " + getContext().getString(R.string.Minute_str);
        }
        txtTripTime.setText(text);
    }

    public void resetArrivalTime(String errorMessage) {

    }

    public void resetPrice() {

    }

    public void resetDiscount() {

    }

    /**
     * getTotalPrice fills the original-cost line and getPrice fills the final-cost line. The
     * original line is hidden when the two are equal, using the same rule as showTrip.
     */
    public void showPrice(TripPrice price) {
        txtTripCost.setText(getResources().getString(R.string.txt_trip_cost_title) + " "
                + price.getTotalPrice() + " " + getResources().getString(R.string.txt_label_currency));
        txtTripFinalCost.setText(getResources().getString(R.string.txt_trip_final_cost_title) + " "
                + price.getPrice() + " " + getResources().getString(R.string.txt_label_currency));
        if (price.getPrice().equals(price.getTotalPrice())) {
            txtTripCost.setVisibility(GONE);
        } else {
            txtTripCost.setVisibility(VISIBLE);
        }
    }

    /**
     * Passes on the phone number saved by showTrip. If showTrip has not run, the listener receives
     * null.
     */
    @OnClick(R.id.btn_call_driver)
    void callDriver() {
        if (listener != null) listener.onCallDriver(driverPhone);
    }

    @OnClick(R.id.btn_cancel_trip)
    void cancelTrip() {
        if (listener != null) listener.onCancelTrip();
    }

    public void setListener(TripDashboardListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btnDiscount)
    public void discountClicked() {
        if(listener != null)
            listener.onDiscountClicked();
    }

    /**
     * Callbacks for the call, cancel and discount buttons, registered through setListener. Each
     * tap is skipped while no listener is set.
     */
    public interface TripDashboardListener {
        void onCancelTrip();

        void onCallDriver(String driverPhone);

        void onDiscountClicked();
    }

}
