/*
 * Builds the dialog window in onCreateDialog, before any content exists, and then lets
 * onCreateView inflate the subclass's layout into it. The window changes must stay in
 * onCreateDialog, because by onCreateView the dialog is already made.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Gives subclasses a transparent, untitled window without dimming; each subclass supplies only its
 * layout. The commons counterpart of the passenger BaseDialogFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the default window frame so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Clearing the flag keeps the screen behind at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must be requested before the dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself; container is usually null here.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * Package-private, so concrete subclasses must live in this package.
     */
    abstract int getLayoutResId();
}
