/*
 * Shows a confirmation dialog for deleting a favorite and reports the user's choice through
 * FaveDeleteListener. Callers build it with newInstance and register a listener with setListener.
 * The two button handlers forward clicks to that listener, while onViewCreated binds the views and
 * gives them the bold font.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class FaveDeleteConfirmDialog extends BaseDialogFragment {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.areUsure)
    TextView areUsure;

    private FaveDeleteListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the windows behind the dialog while it is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * Neither click handler dismisses the dialog itself, and with no listener set a click does
     * nothing.
     */
    @OnClick(R.id.cakcel)
    void closeClicked(){
        if (listener != null) {
            listener.onCancel();
        }
    }

    @OnClick(R.id.okremove)
    void deleteFaveClicked(){
        if (listener != null) {
            listener.onDelete();
        }
    }

    public static FaveDeleteConfirmDialog newInstance() {
        Bundle args = new Bundle();
        FaveDeleteConfirmDialog dialog = new FaveDeleteConfirmDialog();
        dialog.setArguments(args);

        return dialog;
    }

    public void setListener(FaveDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    int getLayoutResId() {
        return R.layout.delete_fave_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before applyTypeface, which uses both text fields.
        ButterKnife.bind(this, view);
        applyTypeface();
    }

    /**
     * A failure while loading or applying the font is printed and swallowed, so the dialog still
     * opens and views not yet set keep their default typeface.
     */
    private void applyTypeface() {
        try {
            Typeface tf = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            txtTitle.setTypeface(tf, Typeface.BOLD);
            areUsure.setTypeface(tf, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FaveDeleteListener{
        void onCancel();
        void onDelete();
    }
}
