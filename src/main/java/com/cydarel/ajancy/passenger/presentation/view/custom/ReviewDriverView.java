/*
 * Compound view for rating a driver. Each constructor inflates the review layout into this
 * LinearLayout, binds its children, sets the star rating and gives the texts a bold font. A tap on
 * submit reaches the caller only through the SubmitListener registered with setListener. The value
 * of the rating bar is not passed on by this class.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class ReviewDriverView extends LinearLayout {

    public interface SubmitListener {
        void onSubmit();
    }

    @Bind(R.id.rate_driver)
    RatingBar rateDriver;

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.txt_1)
    TextView txt1;

    @Bind(R.id.txt_2)
    TextView txt2;

    @Bind(R.id.txt_3)
    TextView txt3;

    @Bind(R.id.txt_4)
    TextView txt4;

    @Bind(R.id.txt_notice)
    TextView txtNotice;
    @Bind(R.id.btn_submit)
    RpButton btnSubmit;

    private SubmitListener listener;
    /**
     * Kept on a scale twice that of the rating bar, since init halves it: a value of 7 shows 3.5
     * stars. Null means there is no rating to show.
     */
    private Integer rating;

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        // With no listener registered, a tap is silently ignored.
        if (listener != null)
            listener.onSubmit();
    }

    public ReviewDriverView(Context context) {
        super(context);
        init();
    }

    public ReviewDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewDriverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflation must come before binding, because ButterKnife.bind looks up the bound fields
        // among the children this inflate adds.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_15_review_driver, this);
        ButterKnife.bind(this);
        if (rating != null) {
            Log.i("SRT", "rating not null");
            rateDriver.setRating(((float) rating) / 2);
        } else {
            Log.i("SRT", "rating is null");
        }
        applyTypeface();
    }

    private void applyTypeface() {
        try {
            // Any failure while loading the font is caught and printed. The texts then keep their
            // default typeface instead of crashing the construction of the view.
            Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtTitle.setTypeface(typeface, Typeface.BOLD);
            txt1.setTypeface(typeface, Typeface.BOLD);
            txt2.setTypeface(typeface, Typeface.BOLD);
            txt3.setTypeface(typeface, Typeface.BOLD);
            txt4.setTypeface(typeface, Typeface.BOLD);
            txtNotice.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

}
