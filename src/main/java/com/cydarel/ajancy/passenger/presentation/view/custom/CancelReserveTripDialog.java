/*
 * Shows a confirmation dialog with a message and two buttons that the user cannot cancel.
 * newInstance stores the message in the fragment arguments. onViewCreated binds the views, copies
 * the message into txtMessage and applies a bold typeface. Each button tells the optional listener
 * and then dismisses the dialog. The listener lives only in a field set by setListener and is not
 * saved in the arguments, so it must be set again after the fragment is recreated.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class CancelReserveTripDialog extends BaseDialogFragment {
    public interface DialogActionListener {

        void onPositiveClicked();

        void onNegativeClicked();
    }

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_message)
    TextView txtMessage;

    private DialogActionListener listener;

    public static CancelReserveTripDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        CancelReserveTripDialog fragment = new CancelReserveTripDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_cancel_reserve_trip;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before setMessage and applyFont, since both read the bound text
        // views.
        ButterKnife.bind(this, view);

        // Back presses and taps outside the dialog do not close it, so the two buttons are the way
        // out offered to the user.
        setCancelable(false);

        if (getArguments() != null)
            setMessage(getArguments().getString("message"));

        applyFont();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A transparent window background lets the layout draw its own shape, and the dim flag
        // darkens the screen behind.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * If the typeface lookup or either setTypeface call throws, the stack trace is printed and the
     * views keep their current typeface.
     */
    private void applyFont() {
        try{
            Typeface iranSans = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            txtTitle.setTypeface(iranSans, Typeface.BOLD);
            txtMessage.setTypeface(iranSans, Typeface.BOLD);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Before the view exists, or after onDestroyView nulls the fields, this call does nothing and
     * the text is not stored for later.
     */
    public void setMessage(String message) {
        if (txtMessage != null)
            txtMessage.setText(message);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields as the view is torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_positive)
    void onPositiveButtonClicked() {
        // The listener is told before dismiss. With no listener set, the button only closes the
        // dialog.
        if (listener != null)
            listener.onPositiveClicked();

        dismiss();
    }

    @OnClick(R.id.btn_negative)
    void onNegativeButtonClicked() {
        if (listener != null)
            listener.onNegativeClicked();

        dismiss();
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }
}
