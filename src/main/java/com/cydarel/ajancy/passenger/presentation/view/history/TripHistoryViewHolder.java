/*
 * Holds the views of one trip history row, each looked up by id once in the constructor, and loads
 * the driver's avatar with Picasso. The fields are package-private so that TripHistoryAdapter can
 * set text, fonts and listeners on them directly.
 */
package com.cydarel.ajancy.passenger.presentation.view.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripViewHolder;
import com.cydarel.ajancy.passenger.R;

public class TripHistoryViewHolder extends TripViewHolder {

    TextView driverNameView;
    TextView tripCodeView;
    ImageView profileImageView;
    TextView companyCodeView;
    TextView ajanceCodeLabelView;
    LinearLayout ajanceCodeLayout;
    TextView reorderView;
    TextView receiptView;

    /**
     * findViewById returns null for an id the layout lacks; TripHistoryAdapter checks
     * companyCodeView for null before using it.
     */
    public TripHistoryViewHolder(View view) {
        super(view);
        driverNameView = (TextView) view.findViewById(R.id.txtTripDriver);
        tripCodeView = (TextView) view.findViewById(R.id.txt_trip_code_passenger);
        profileImageView = (ImageView) view.findViewById(R.id.img_profile_pic);
        companyCodeView = (TextView) view.findViewById(R.id.txtCompanyCode);
        ajanceCodeLabelView = (TextView)view.findViewById(R.id.txt_ajance_code_label);
        ajanceCodeLayout =(LinearLayout) view.findViewById(R.id.lytajance_code);
        reorderView=(TextView)view.findViewById(R.id.txtReorder);
        receiptView=(TextView)view.findViewById(R.id.txtReceipt);

    }

    public void loadProfileImage(String driverAvatarUrl) {

        // The placeholder shows until the image arrives. fit() scales the image to the ImageView's
        // measured size, so the load waits until the row has been laid out.
        Picasso.with(itemView.getContext())
                .load(driverAvatarUrl)
                .placeholder(rootView.getContext().getResources().getDrawable(R.drawable.profile_img))
                .fit()
                .into(profileImageView);
    }

}
