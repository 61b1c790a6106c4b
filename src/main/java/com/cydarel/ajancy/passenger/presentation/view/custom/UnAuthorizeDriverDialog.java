/*
 * Dialog fragment showing a title and a message taken from its "message" argument, both in a bold
 * font. Back presses and outside touches cannot cancel it; only its confirm button dismisses it.
 * onCreateView inflates the layout, and onViewCreated binds the fields through ButterKnife before
 * setting the message and fonts. onDestroyView unbinds them.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class UnAuthorizeDriverDialog extends DialogFragment {

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.txt_message)
    TextView txtMessage;

    @OnClick(R.id.btn_confirm)
    void onConfirmClicked() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.unathorize_driver_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because txtTitle and txtMessage stay null until this call.
        ButterKnife.bind(this, view);
        setCancelable(false);

        if (getArguments() != null) {
            // A missing "message" key yields null, and the message view then shows no text.
            setMessage(getArguments().getString("message"));
        }
        applyTypefaces();
    }

    private void applyTypefaces() {
        try {
            Typeface tfNormal = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            txtTitle.setTypeface(tfNormal, Typeface.BOLD);
            txtMessage.setTypeface(tfNormal, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before binding or after unbinding, txtMessage is null and the call does nothing, and the
     * text is not kept for later.
     */
    public void setMessage(String message) {
        if (txtMessage != null)
            txtMessage.setText(message);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields so the fragment holds no references to a destroyed view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
