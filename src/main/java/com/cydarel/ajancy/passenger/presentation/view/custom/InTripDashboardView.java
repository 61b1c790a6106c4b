/*
 * Shows a trip's driver, vehicle, company and prices, and forwards call and discount taps to an
 * InTripDashboardListener. Each constructor inflates the layout into this view, binds the fields
 * and sets the bold font, so the views exist before any data arrives. bindTrip stores the trip,
 * fills the texts and loads the images, and bindPrice later overwrites only the two price lines.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class InTripDashboardView extends PercentRelativeLayout {

    @Bind(R.id.txt_driver_name)
    TextView txtDriverName;
    @Bind(R.id.txt_driver_car_type)
    TextView txtDriverCarType;
    @Bind(R.id.txt_trip_cost)
    TextView txtTripCost;
    @Bind(R.id.txt_trip_final_cost)
    TextView txtTripFinalCost;
    @Bind(R.id.btn_call_driver)
    RpButton btnCallDriver;
    @Bind(R.id.btn_call_support)
    RpButton btnCallSupport;
    @Bind(R.id.img_plate_number)
    ImageView imgPlateNumber;
    @Bind(R.id.img_driver_profile_pic)
    ImageView imgDriverProfilePic;
    @Bind(R.id.btnDiscount)
    ImageView btnDiscount;
    @Bind(R.id.txtCompanyCode)
    TextView txtCompanyCode;
    @Bind(R.id.txtCompanyName)
    TextView txtCompanyName;
    @Bind(R.id.txtCompanyPhone)
    TextView txtCompanyPhone;
    @Bind(R.id.companyExtraInfoView)
    RelativeLayout companyExtraInfoView;

    /**
     * Set only by bindTrip; until then the two call handlers ignore clicks.
     */
    private Trip trip;
    private InTripDashboardListener listener;

    @OnClick(R.id.btn_call_driver)
    void btnCallDriverClicked() {
        // Hands the listener the bound driver's mobile number rather than the trip itself.
        if(listener != null && trip != null) {
            listener.onDriverCall(trip.getDriver().getMobile());
        }
    }

    @OnClick(R.id.btnDiscount)
    public void discountClicked(){
        if(listener != null)
            listener.onDiscount();
    }

    @OnClick(R.id.btn_call_support)
    void btnCallSupportClicked() {
        // Also waits for a bound trip, although nothing from it is passed on.
        if(listener != null && trip != null) {
            listener.onSupportCall();
        }
    }

    public InTripDashboardView(Context context) {
        super(context);
        init();
    }

    public InTripDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InTripDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as root attaches the layout's children here. ButterKnife.bind must
     * follow, since every lookup is required, and applyTypeface must follow the binding because it
     * uses the bound fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_08_in_trip_dashboard, this);
        ButterKnife.bind(this);
        applyTypeface();
    }

    /**
     * A font failure is printed and swallowed, so views already set keep the bold font and the
     * rest keep their default.
     */
    private void applyTypeface() {
        try {
            Typeface tf = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtDriverName.setTypeface(tf, Typeface.BOLD);
            txtTripCost.setTypeface(tf, Typeface.BOLD);
            txtTripFinalCost.setTypeface(tf, Typeface.BOLD);
            txtCompanyCode.setTypeface(tf, Typeface.BOLD);
            txtCompanyName.setTypeface(tf, Typeface.BOLD);
            txtCompanyPhone.setTypeface(tf, Typeface.BOLD);
            ((TextView) findViewById(R.id.txt_driver_car_type)).setTypeface(tf, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(InTripDashboardListener listener) {
        this.listener = listener;
    }

    public void bindTrip(final Trip trip) {
        this.trip = trip;

        // Company texts are filled only when a driver exists and its vehicle has a company code,
        // each as a label followed directly by the value. This method only ever hides the
        // container and never shows it again.
        if(this.trip.getDriver() != null &&
                trip.getDriver().getVehicle().getCompanyCode() != null) {
            String companyNameText = getContext().getString(R.string.companyName) +
                    this.trip.getDriver().getVehicle().getCompanyTitle();
            String companyCodeText = getContext().getString(R.string.companyCode) +
                    this.trip.getDriver().getVehicle().getCompanyCode();
            String companyPhoneText = getContext().getString(R.string.companyPhone) +
                    this.trip.getDriver().getVehicle().getCompanyPhone();

            txtCompanyCode.setText(companyCodeText);
            txtCompanyName.setText(companyNameText);
            txtCompanyPhone.setText(companyPhoneText);
        }else{
            companyExtraInfoView.setVisibility(GONE);
        }

        // Like the company block, these lines read the driver only when one is assigned.
        if(txtDriverName != null && trip.getDriver() != null) {
            txtDriverName.setText(trip.getDriver().getFirstName() + " " +
                    trip.getDriver().getLastName());
        }
        if(txtDriverCarType != null && trip.getDriver() != null) {
            txtDriverCarType.setText(trip.getDriver().getVehicle().getName());
        }
        // Both price lines read as title, space, amount, space, currency; a cost of 12000 gives
        // the cost title, 12000, then the currency label.
        if(txtTripCost != null ) {
            txtTripCost.setText(getResources().getString(R.string.txt_trip_cost_title)
                    + " " + trip.getCost() + " " + getResources().getString(R.string.txt_label_currency));
        }
        if(txtTripFinalCost != null) {
            txtTripFinalCost.setText(getResources().getString(R.string.txt_trip_final_cost_title)
                    + " " + trip.getFinalCost() + " " + getResources().getString(R.string.txt_label_currency));
        }
        // NO_CACHE makes Picasso skip its disk cache, so each bind reloads from the network. The
        // plate comes from the assigned vehicle and is loaded whether or not a driver is set.
        final Picasso picasso = Picasso.with(getContext());
        picasso.load(trip.getAssignedVehicle().getPlateNumberImage())
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(imgPlateNumber);
        if(trip.getDriver() != null) {
            picasso.load(trip.getDriver().getAvatarUrl())
                    .placeholder(R.drawable.profile_img)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imgDriverProfilePic);
        }

        // When cost and final cost are equal, say both 12000, only the final cost line stays
        // visible; 12000 against 10000 shows both lines.
        if(trip.getCost().equals(trip.getFinalCost())) txtTripCost.setVisibility(GONE);
        else txtTripCost.setVisibility(VISIBLE);
    }

    /**
     * Puts the total price in the cost line and the price in the final cost line.
     */
    public void bindPrice(final TripPrice price){
        if(txtTripCost != null ) {
            txtTripCost.setText(getResources().getString(R.string.txt_trip_cost_title) +
                    " " + price.getTotalPrice() + " " +
                    getResources().getString(R.string.txt_label_currency));
        }
        if(txtTripFinalCost != null) {
            txtTripFinalCost.setText(getResources().getString(R.string.txt_trip_final_cost_title) +
                    " " + price.getPrice() + " " +
                    getResources().getString(R.string.txt_label_currency));
        }

        // Same rule as in bindTrip: the cost line is hidden when price and total price are equal.
        if(price.getPrice().equals(price.getTotalPrice())) txtTripCost.setVisibility(GONE);
        else txtTripCost.setVisibility(VISIBLE);
    }

    public interface InTripDashboardListener {
        void onDriverCall(String driverTelephone);
        void onSupportCall();
        void onDiscount();
    }
}
