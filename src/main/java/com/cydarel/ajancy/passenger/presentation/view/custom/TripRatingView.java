/*
 * A rating panel shown after a trip. It inflates its own layout, shows the driver's name and photo
 * with a star bar, and reveals a list of checkable issue options while the rating is below 3
 * stars. Submit collects the ids of the checked options and passes them with the doubled star
 * rating to a RatingListener; close just notifies the listener. Both handlers do nothing while no
 * listener is set.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.adapter.RatingOptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class TripRatingView extends PercentRelativeLayout {

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        if (listener == null) return;
        ArrayList<String> selectedIds = new ArrayList<>();
        // With null options, as from the layout constructors, an empty id list is sent.
        if (ratingOptions != null) {
            for (RatingOption i : ratingOptions) {
                if (i.isChecked()) {
                    selectedIds.add(i.getId());
                }
            }
        }
        // The score is the stars doubled and truncated, so 3.5 stars gives 7; the comment argument
        // is always the fixed text "Good".
        listener.onSubmit((int) (rateDriver.getRating() * 2.0), "Good", selectedIds);
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        if (listener == null) return;
        listener.onClose();
    }

    /**
     * driverName and ratingOptions are assigned before init because init reads both.
     */
    public TripRatingView(Context context, String driverName, List<RatingOption> ratingOptions) {
        super(context);
        this.driverName = driverName;
        this.ratingOptions = ratingOptions;
        init();
    }

    /**
     * The layout constructors leave driverName and ratingOptions null, so init attaches no adapter
     * and the name text is empty.
     */
    public TripRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TripRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.img_driver_profile_pic)
    ImageView imgDriverProfilePic;
    @Bind(R.id.txt_driver_name)
    TextView txtDriverName;
    @Bind(R.id.rate_driver)
    RatingBar rateDriver;
    @Bind(R.id.issueListFrameLayout)
    PercentRelativeLayout issueListFrameLayout;
    @Bind(R.id.ratingOptionList)
    RecyclerView ratingOptionList;

    @Bind(R.id.btn_submit)
    RpButton btnSubmit;
    @Bind(R.id.btn_close)
    RpButton btnClose;

    RecyclerView.LayoutManager layoutManager;
    RatingOptionAdapter ratingAdapter;

    private String driverName;
    List<RatingOption> ratingOptions;

    private void init() {
        // Inflates fragment_14 with this view as the parent, then binds the fields.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_14, this);
        ButterKnife.bind(this);

        // The adapter is attached only when there is at least one option.
        if (ratingOptions != null && ratingOptions.size() > 0) {
            layoutManager = new LinearLayoutManager(getContext());
            ratingOptionList.setLayoutManager(layoutManager);

            ratingAdapter = new RatingOptionAdapter();
            ratingOptionList.setAdapter(ratingAdapter);
            ratingAdapter.setOptions(ratingOptions);
        }
        txtDriverName.setText(driverName);
        issueListFrameLayout.setVisibility(GONE);
        // The issue list shows below 3 stars and hides at 3 or more, so 2.5 shows it and 3.0 hides
        // it.
        rateDriver.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rateDriver.getRating() >= 3) {
                    issueListFrameLayout.setVisibility(GONE);
                } else {
                    issueListFrameLayout.setVisibility(VISIBLE);

                }
            }
        });
        applyFonts();

    }


    public void loadProfilePic(String url) {
        // url must be non-null; an empty one loads nothing. NO_CACHE makes Picasso skip its disk
        // cache and fetch from the network each time, showing profile_img until the picture
        // arrives.
        if (url.length() > 0) {
            Picasso.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.profile_img)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imgDriverProfilePic);
        }
    }

    RatingListener listener;

    private void applyFonts() {
        try {
            // Any exception is printed, and the text keeps its current typeface.
            Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtTitle.setTypeface(typeface, Typeface.BOLD);
            txtDriverName.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public interface RatingListener {
        /**
         * Receives the doubled score, the comment text and the ids of the checked options.
         */
        void onSubmit(int rating, String comment, ArrayList<String> ratingOptions);

        void onClose();
    }

}
