/*
 * Keeps the url and critical flag in the fragment arguments, so both survive recreation and are
 * read back in onCreateDialog. Each button only forwards its value to the listener. Closing the
 * dialog is left entirely to the listener, because autoDismiss is off and the dialog cannot be
 * cancelled.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.commons.R;

/**
 * Tells the user a new version is out. The update button hands the store url to the listener,
 * the close button hands back the critical flag ("true"/"false") the dialog was made with; the
 * listener decides whether to go on or leave. The dialog stays open until the listener dismisses it.
 */
public class UpdateVersionDialog extends DialogFragment {

    /**
     * Not stored in the arguments; after recreation it is null until setListener is called again,
     * and until then both buttons do nothing.
     */
    private UpdateListener listener;

    public static UpdateVersionDialog newInstance(String url, String isCritical) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("isCritical", isCritical);
        UpdateVersionDialog dialog = new UpdateVersionDialog();
        dialog.setArguments(args);
        // Back and outside touches do not close it, so one of the two buttons is always used.
        dialog.setCancelable(false);
        return dialog;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Either value may be null if newInstance was given null; it is passed on as is.
        final String url = getArguments().getString("url");
        final String isCritical = getArguments().getString("isCritical");
        // autoDismiss(false) keeps the dialog open after a button press, so a critical update can
        // keep the user on it.
        return new MaterialDialog.Builder(getActivity())
                .content(R.string.txt_message_update_required)
                .positiveText(R.string.txt_dialog_positive)
                .negativeText(R.string.txt_dialog_negative)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Checked at click time, so a listener set after the dialog was shown is
                        // still used.
                        if (listener != null) {
                            listener.onUpdate(url);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (listener != null) {
                            listener.onClose(isCritical);
                        }
                    }
                })
                .build();
    }

    public interface UpdateListener {

        void onUpdate(String url);

        void onClose(String isCritical);
    }
}
