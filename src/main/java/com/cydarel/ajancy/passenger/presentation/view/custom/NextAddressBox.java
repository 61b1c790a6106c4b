/*
 * Shows one address as a row with a close button, inflating its layout into itself and binding the
 * child views through Butter Knife. Every constructor funnels into initView, which inflates,
 * binds, sets a bold font and then writes the stored address into the text view. Taps on the close
 * button and on the origin row go to an optional BoxListener as onClose and onUpdate; they do
 * nothing until setBoxListener is called.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class NextAddressBox extends LinearLayout {


    @Bind(R.id.txtAddress)
    TextView txtAddress;
    @Bind(R.id.imgClose)
    ImageButton imgClose;
    private String geoHash;
    private String address;
    private BoxListener listener;

    @OnClick(R.id.imgClose)
    public void onCloseClick() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.lytOrigin)
    public void onUpdateClick() {
        if (listener != null) {
            listener.onUpdate();
        }
    }


    public NextAddressBox(Context context, String address) {
        super(context);
        // The address must be stored before initView runs, because showAddress reads it there; the
        // other constructors leave it null.
        this.address = address;
        initView();
    }

    public NextAddressBox(Context context) {
        super(context);
        initView();
    }

    public NextAddressBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NextAddressBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.address_item, this);
        // Binding has to follow inflation, because the views it looks up only exist once the
        // layout has been added to this box.
        ButterKnife.bind(this);

        applyTypeface();

        showAddress();
    }

    private void showAddress() {
        txtAddress.setText(address);
    }

    private void applyTypeface() {
        // A failure to load or apply the font is printed and ignored, leaving the default
        // typeface.
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getContext().getString(R.string.iran_sans_font));
            txtAddress.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBoxGeoHash() {
        return geoHash;
    }

    public void setBoxListener(BoxListener listener) {
        this.listener = listener;
    }

    public interface BoxListener {
        void onClose();
        void onUpdate();
    }

}
