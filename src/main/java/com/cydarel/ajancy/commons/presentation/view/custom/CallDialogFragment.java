/*
 * Shows a call prompt dialog whose title, message and phone number are carried in the fragment
 * arguments that newInstance sets. When the view is ready, onViewCreated fills the text views from
 * those arguments, applies the bold font and clears the window background. It also wires the call
 * button, so a click passes the stored number to whichever OnCallListener is registered at that
 * moment.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

public class CallDialogFragment extends BaseDialogFragment {

    TextView titleText;
    TextView messageText;
    private OnCallListener listener;

    /**
     * Values go into the arguments Bundle, not fields, so they survive the framework recreating
     * the fragment.
     */
    public static CallDialogFragment newInstance(String title, String message, String number) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("number", number);
        CallDialogFragment fragment = new CallDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText = (TextView) view.findViewById(AppResources.Id.txt_title);
        messageText = (TextView) view.findViewById(AppResources.Id.txt_message);
        view.findViewById(AppResources.Id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnCallListener may be called before or
                // after showing the dialog; with none set the click does nothing.
                if (listener != null)
                    listener.onCall(getArguments().getString("number"));
            }
        });
        if(getArguments() != null) {
            showMessage(getArguments().getString("message"));
            titleText.setText(getArguments().getString("title"));
        }
        applyTypeface();
        // A ColorDrawable with color 0 has alpha 0, so the window draws nothing behind the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void applyTypeface(){
        // Any failure loading or applying the font is printed and swallowed, leaving the default
        // typeface.
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getString(AppResources.String.iran_sans_font));
            titleText.setTypeface(typeface, Typeface.BOLD);
            messageText.setTypeface(typeface, Typeface.BOLD);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    int getLayoutResId() {
        return AppResources.Layout.dialog_call;
    }

    public void showMessage(String message) {
        // Before onViewCreated runs the field is null and this is a no-op, and onViewCreated then
        // writes the message argument over it.
        if(messageText != null)
            messageText.setText(message);
    }

    public void setOnCallListener(OnCallListener listener) {
        this.listener = listener;
    }

    public interface OnCallListener {

        void onCall(String number);
    }
}
