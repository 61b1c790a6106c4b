/*
 * Shows who was assigned to a trip: the driver's name and avatar, the vehicle's name and plate
 * image, and, when a company code exists, the company's name, code and phone. Each constructor
 * inflates the layout into this view, binds the children and sets a bold typeface. setTrip stores
 * the trip and fills the views. The call button later reads that stored trip to pass the driver's
 * mobile number to the listener, so setTrip must come before a click.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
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
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class DriverArrivedView extends RelativeLayout {

    public DriverArrivedView(Context context) {
        super(context);
        initView();
    }

    public DriverArrivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DriverArrivedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Bind(R.id.img_profile)
    ImageView imgProfile;
    @Bind(R.id.img_plate_number)
    ImageView imgPlateNumber;
    @Bind(R.id.txt_driver_name)
    TextView txtDriverName;
    @Bind(R.id.txt_driver_car)
    TextView txtDriverCar;
    @Bind(R.id.txt_top_title)
    TextView txtTopTitle;
    @Bind(R.id.txtCompanyCode)
    TextView txtCompanyCode;
    @Bind(R.id.txtCompanyName)
    TextView txtCompanyName;
    @Bind(R.id.txtCompanyPhone)
    TextView txtCompanyPhone;
    @Bind(R.id.companyExtraInfoView)
    RelativeLayout companyExtraInfoView;

    private Trip trip;

    private OnPhoneCallListener listener;

    /**
     * Needs a non-null trip with a non-null driver whenever a listener is set; with no listener
     * the click does nothing.
     */
    @OnClick(R.id.btn_phone_call)
    void onPhoneCallClicked(){
        if(listener != null)
            listener.onPhoneCall(trip.getDriver().getMobile());
    }

    private void initView(){
        // Passing this as root attaches the inflated children directly to this layout, and binding
        // must come after so the views exist.
        LayoutInflater.from(getContext()).inflate(R.layout.driver_arrived_view,this);
        ButterKnife.bind(this);
        applyTypeface();
    }



    public void setListener(OnPhoneCallListener listener) {
        this.listener = listener;
    }

    /**
     * A null trip is stored but leaves every view showing its previous content.
     */
    public void setTrip(Trip trip) {
        this.trip = trip;
        if(this.trip != null) {
            // The company block is filled only when there is a driver whose vehicle has a company
            // code. Otherwise it is hidden, and nothing here makes it visible again on a later
            // call.
            if(this.trip.getDriver() != null && trip.getDriver().getVehicle().getCompanyCode() != null) {
                // Each line is the label string with the value appended directly; no separator is
                // added.
                String companyName = getContext().getString(R.string.companyName) + this.trip.getDriver().getVehicle().getCompanyTitle();
                String companyCode = getContext().getString(R.string.companyCode) + this.trip.getDriver().getVehicle().getCompanyCode();
                String companyPhone = getContext().getString(R.string.companyPhone) + this.trip.getDriver().getVehicle().getCompanyPhone();

                txtCompanyCode.setText(companyCode);
                txtCompanyName.setText(companyName);
                txtCompanyPhone.setText(companyPhone);
            } else {
                companyExtraInfoView.setVisibility(GONE);
            }

            // Runs even when the driver is null; the driver name is left empty then.
            txtDriverCar.setText(trip.getAssignedVehicle().getName());
            txtDriverName.setText(trip.getDriver() != null ? trip.getDriver().getFullName() : null);

            Picasso imageLoader = Picasso.with(getContext());
            // NO_CACHE makes Picasso skip the disk cache on read, so the plate and avatar are
            // fetched again on every call.
            imageLoader.load(trip.getAssignedVehicle().getPlateNumberImage())
                    .networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[0])
                    .into(imgPlateNumber);
            // A null avatar URL starts no request and leaves the placeholder showing.
            imageLoader.load(trip.getDriver() != null ? trip.getDriver().getAvatarUrl() : null)
                    .placeholder(R.drawable.profile_img)
                    .networkPolicy(NetworkPolicy.NO_CACHE, new NetworkPolicy[0])
                    .into(imgProfile);

        }
    }

    private void applyTypeface(){
        // A failure here is printed and swallowed, so the view is still built and some labels may
        // keep the default font.
        try {
            Typeface tf = TypefaceHelper.get(getContext(), getResources().getString(R.string.iran_sans_font));
            txtTopTitle.setTypeface(tf, Typeface.BOLD);
            txtDriverName.setTypeface(tf, Typeface.BOLD);
            txtDriverCar.setTypeface(tf, Typeface.BOLD);
            txtCompanyCode.setTypeface(tf, Typeface.BOLD);
            txtCompanyName.setTypeface(tf, Typeface.BOLD);
            txtCompanyPhone.setTypeface(tf, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface OnPhoneCallListener{
        void onPhoneCall(String phone);
    }
}
