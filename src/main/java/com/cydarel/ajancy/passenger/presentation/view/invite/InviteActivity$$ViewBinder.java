/*
 * Binds the invite screen's header, context and code text views and its send button from the
 * layout into InviteActivity's fields, and routes clicks on the send button to
 * onInviteFriendClicked. unbind reverses the field assignments so the activity stops referencing
 * its views.
 */
package com.cydarel.ajancy.passenger.presentation.view.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id makes findRequiredView throw, and the quoted
        // description names the field in the error message.
        view = finder.findRequiredView(source, R.id.txt_header_2, "field 'txtHeader2'");
        target.txtHeader2 = finder.castView(view, R.id.txt_header_2, "field 'txtHeader2'");
        view = finder.findRequiredView(source, R.id.txt_invite_context, "field 'txtInviteContext'");
        target.txtInviteContext = finder.castView(view, R.id.txt_invite_context, "field 'txtInviteContext'");
        view = finder.findRequiredView(source, R.id.txt_invite_code, "field 'txtInviteCode'");
        target.txtInviteCode = finder.castView(view, R.id.txt_invite_code, "field 'txtInviteCode'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onInviteFriendClicked'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not open two share choosers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInviteFriendClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the click listener stays attached to the button view
        // itself.
        target.txtHeader2 = null;
        target.txtInviteContext = null;
        target.txtInviteCode = null;
        target.btnSend = null;
    }
}
