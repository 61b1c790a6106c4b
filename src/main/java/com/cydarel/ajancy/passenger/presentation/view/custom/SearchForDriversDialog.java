/*
 * Dialog fragment shown while drivers are searched for, with one cancel button whose taps are
 * forwarded to a CancelListener. onViewCreated binds the children of the created view and then
 * applies a bold font. Both steps depend on that view already existing.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

/**
 * wait for drivers screen
 */
public class SearchForDriversDialog extends BaseDialogFragment {

    public interface CancelListener {
        void onCancel();
    }

    @Bind(R.id.txt_search_driver)
    TextView txtSearchDriver;

    @Bind(R.id.btn_cancel)
    RpButton btnCancel;

    /**
     * When this is left null, onCancelClicked does nothing.
     */
    CancelListener listener;

    @OnClick(R.id.btn_cancel)
    void onCancelClicked() {
        if (listener != null)
            listener.onCancel();
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_10_wait_for_drivers;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because applyTypeface uses txtSearchDriver.
        ButterKnife.bind(this, view);
        applyTypeface();
    }

    private void applyTypeface() {
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            txtSearchDriver.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
