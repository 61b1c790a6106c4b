/*
 * Shows a title-less, transparent-background loading dialog that plays a frame animation.
 * onCreateDialog prepares the window, onCreateView inflates the animation layout and caches its
 * ImageView, and onViewCreated applies the cancelable flag from the arguments and starts the
 * animation. The flag comes from newInstance, and the dialog field is the one created in
 * onCreateDialog, which the support DialogFragment calls before the view is built.
 */
package com.cydarel.ajancy.commons.presentation.view.custom;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.cydarel.ajancy.commons.AppResources;

public class LoadingDialogFragment extends DialogFragment {

    private Dialog dialog;
    private ImageView animationView;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The transparent window lets only the animation image show, without the default dialog
        // frame colour.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before any content is set, so this has to run here,
        // before the fragment's view becomes the dialog's content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.Layout.ajancy_loading_view, container, false);
        animationView = (ImageView) view.findViewById(AppResources.Id.animationImgView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as false, giving a dialog the user cannot dismiss.
            boolean cancelable = getArguments().getBoolean("cancelable");
            setCancelable(cancelable);
            // Both Back-key cancelling and outside-touch cancelling follow the same flag.
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        // The ImageView's drawable in the layout must be an AnimationDrawable, or this cast
        // throws. The animation only runs after start() is called.
        AnimationDrawable animation = ((AnimationDrawable)animationView.getDrawable());
        animation.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static LoadingDialogFragment newInstance(boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
