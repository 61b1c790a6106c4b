/*
 * Shows a dialog with a title, a message and a single OK button that dismisses it. newInstance
 * packs the title and message into the fragment's arguments. onViewCreated binds the views, copies
 * those arguments into the text views and applies the font, and onDestroyView unbinds them.
 * onCreateDialog makes the window background transparent and dims what lies behind, so only the
 * layout's own shapes are visible.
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

public class OneButtonConfirmDialog extends BaseDialogFragment {

    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_message)
    TextView txtMessage;

    @OnClick(R.id.btn_ok)
    void onPositiveButtonClicked() {
        dismiss();
    }

    /**
     * The texts are kept in the arguments Bundle rather than in fields, which lets onViewCreated
     * read them back after the fragment is recreated.
     */
    public OneButtonConfirmDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        OneButtonConfirmDialog fragment = new OneButtonConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    int getLayoutResId() {
        return R.layout.confirm_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound here, once the layout exists, so setTitle and setMessage below find
        // non-null fields.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            setTitle(getArguments().getString("title"));
            setMessage(getArguments().getString("message"));
        }
        applyFonts();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }



    private void applyFonts() {
        try {
            Typeface typeface = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            txtTitle.setTypeface(typeface, Typeface.BOLD);
            txtMessage.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitle(String title) {
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
    }

    private void setMessage(String msg) {
        if (txtMessage != null) {
            txtMessage.setText(msg);
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding before the superclass call clears the view fields while the fragment outlives
        // its view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }


}
