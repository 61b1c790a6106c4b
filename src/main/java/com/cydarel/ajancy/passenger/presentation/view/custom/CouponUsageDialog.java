/*
 * Shows a list of coupon usage strings, one per line, in a dialog with a close button. newInstance
 * puts the list into the fragment arguments. onViewCreated binds the views, applies a bold
 * typeface, reads the list back and joins it into the description text view.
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
import com.cydarel.ajancy.passenger.R;

import java.util.ArrayList;

public class CouponUsageDialog extends BaseDialogFragment {

    @Bind(R.id.txt_coupon_usage_desc)
    TextView txtCouponUsageDesc;
    ArrayList<String> usageList;

    public static CouponUsageDialog newInstance(ArrayList<String> couponUsages) {
        Bundle args = new Bundle();
        args.putSerializable("coupon_usage", couponUsages);
        CouponUsageDialog fragment = new CouponUsageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btnClose)
    void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        applyFont();

        StringBuilder couponUsageStr = new StringBuilder();
        // getArguments() is used without a null check, so the dialog must be created through
        // newInstance. A null list leaves the description empty.
        usageList = getArguments().getStringArrayList("coupon_usage");
        if (usageList != null)
            for (String usage : usageList) {
                // Every entry gets a trailing newline, so ["A", "B"] becomes "A\nB\n", and an
                // empty list gives empty text.
                couponUsageStr.append(usage).append("\n");
            }

        txtCouponUsageDesc.setText(couponUsageStr);
    }

    private void applyFont() {
        try {
            Typeface iranSans = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            // If the typeface lookup fails, the trace is printed and the description keeps its
            // current typeface.
            txtCouponUsageDesc.setTypeface(iranSans, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    int getLayoutResId() {
        return R.layout.coupon_usage_dialog;
    }
}
