/*
 * Binds CouponUsageDialog's description text view and its close button inside the given source.
 * bind stores the text view in txtCouponUsageDesc and makes the close button call onCloseClicked
 * through a debouncing listener. unbind nulls only the text field. Both lookups are required, so a
 * layout without either id fails at bind time.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

public class CouponUsageDialog$$ViewBinder<T extends CouponUsageDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_coupon_usage_desc, "field 'txtCouponUsageDesc'");
        target.txtCouponUsageDesc = finder.castView(view, R.id.txt_coupon_usage_desc, "field 'txtCouponUsageDesc'");
        view = finder.findRequiredView(source, R.id.btnClose, "method 'onCloseClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txtCouponUsageDesc = null;
    }
}
