/*
 * Presents a driver-rating panel in a percent-based relative layout: a title, a notice, the
 * driver's name, a rating bar and a submit button. Each constructor calls init, which inflates the
 * layout into this view, binds the children and applies a bold font to the three text views. A
 * submit tap is passed to an optional RateListener; the view reads no rating itself and sends no
 * data with the call.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class RateDriverView extends PercentRelativeLayout {

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_notice)
    TextView txtNotice;
    @Bind(R.id.txt_driver_name)
    TextView txtDriverName;
    @Bind(R.id.rate_driver)
    RatingBar rateDriver;
    @Bind(R.id.btn_submit)
    RpButton btnSubmit;
    /**
     * Null until setListener is called, and submit taps are ignored while it is null.
     */
    RateListener listener;

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        if (listener != null) {
            listener.onSubmit();
        }
    }


    public RateDriverView(Context context) {
        super(context);
        init();
    }

    public RateDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RateDriverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_14, this);
        // Binding must follow inflation, since the bound views are the children added by the
        // inflate call above.
        ButterKnife.bind(this);

        Toast.makeText(getContext(), "111111", Toast.LENGTH_LONG).show();
        applyTypeface();
    }

    private void applyTypeface() {
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtTitle.setTypeface(typeface, Typeface.BOLD);
            txtNotice.setTypeface(typeface, Typeface.BOLD);
            // A failure in any of these calls is printed and skipped, and the text views not yet
            // reached keep their default typeface.
            txtDriverName.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    public interface RateListener {
        void onSubmit();
    }
}
