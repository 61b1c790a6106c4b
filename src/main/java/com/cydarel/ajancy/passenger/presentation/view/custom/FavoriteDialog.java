/*
 * Edits a favorite place's name and address in a dialog and hands the edited text to a
 * FavoriteDialogListener. newInstance puts the starting title and address into the arguments
 * bundle. onViewCreated binds the views and copies those values into the two inputs, and saveClick
 * reports the current text. setAddress can later fill the address while it is still empty, writing
 * through the same arguments bundle.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.R;

public class FavoriteDialog extends DialogFragment {

    @Bind(R.id.input_place_address)
    EditText inputAddress;
    @Bind(R.id.input_place_name)
    EditText inputTitle;
    @Bind(R.id.dialogTitle)
    TextView titleTxtView;

    /**
     * Static, so it holds the bundle from the latest newInstance call; the dialog itself reads its
     * values through getArguments() instead.
     */
    private static Bundle args;
    private FavoriteDialogListener listener;

    public FavoriteDialog() {
    }

    public static FavoriteDialog newInstance(String title, String address) {
        args = new Bundle();
        args.putString("title", title);
        args.putString("address", address);
        FavoriteDialog fragment = new FavoriteDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favorite_place_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Removes the window title and makes the window background transparent, so only the
        // inflated layout is drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inputTitle.setText(getArguments().getString("title"));
        inputAddress.setText(getArguments().getString("address"));

        applyTypeface();
    }

    private void applyTypeface() {
        try {
            Typeface tf = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            inputTitle.setTypeface(tf, Typeface.BOLD);
            inputAddress.setTypeface(tf, Typeface.BOLD);
            titleTxtView.setTypeface(tf, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_ok)
    void saveClick() {
        // Without a listener the click neither reports nor dismisses, so the dialog stays open.
        if (listener != null) {
            listener.onSave(inputTitle.getText().toString(), inputAddress.getText().toString());
            dismiss();
        }
    }

    public void setListener(FavoriteDialogListener listener) {
        this.listener = listener;
    }

    public interface FavoriteDialogListener {
        void onSave(String name, String address);
    }

    // Fills in the address only while the address field is still empty.
    public void setAddress(final String address) {
        // Writes into this dialog's own arguments bundle and then reads it back.
        if (inputAddress.getText().toString().equals("")) {
            // inputAddress must already be bound by onViewCreated when this runs. Storing the
            // value in the arguments lets onViewCreated refill the field if the view is created
            // again.
            getArguments().putString("address", address);
            inputAddress.setText(getArguments().getString("address"));
        }
    }
}
