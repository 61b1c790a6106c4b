/*
 * Connects a NextAddressBox to the views of its inflated layout. bind finds the address text and
 * the close button, stores them in the box's fields, and sends clicks on the close button and on
 * the origin row to the box's two handlers; unbind nulls the stored fields.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.passenger.R;

// Generated code from Butter Knife. Do not modify!
public class NextAddressBox$$ViewBinder<T extends NextAddressBox> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'");
        target.txtAddress = finder.castView(view, R.id.txtAddress, "field 'txtAddress'");
        view = finder.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onCloseClick'");
        target.imgClose = finder.castView(view, R.id.imgClose, "field 'imgClose'");
        // The debouncing listener collapses rapid repeat taps, so a quick double tap on close
        // reaches onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        // The origin row is found only to attach its click, and no field holds it, which is why
        // unbind clears just two fields.
        view = finder.findRequiredView(source, R.id.lytOrigin, "method 'onUpdateClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onUpdateClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.txtAddress = null;
        target.imgClose = null;
    }
}
