/*
 * Base activity that stays registered on the default EventBus from onCreate to onDestroy. Each
 * time it is created it reapplies the app's stored locale and sets the layout direction from it.
 * It keeps at most one blocking loading dialog and shows BaseView messages as long Snackbars on
 * the root of the content view. Any configuration change finishes the activity and starts it again
 * with the same intent, so onCreate applies the stored locale again.
 */
package com.cydarel.ajancy.commons.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.R;
import com.cydarel.ajancy.commons.event.UpdateRequiredErrorEvent;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.presentation.view.custom.LoadingDialogFragment;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Holds the dialog shown by showLoadingDialog; it is null again after hideLoadingDialog.
     */
    LoadingDialogFragment loadingDialog;


    // MD material dialog
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRequiredErrorEvent(final UpdateRequiredErrorEvent event) {

        // With cancelable(false), back presses and outside touches cannot close the dialog, so the
        // user has to go through the positive button, which opens event.url with ACTION_VIEW.
        new MaterialDialog.Builder(this)
                .content(R.string.txt_message_update_required)
                .positiveText(R.string.txt_dialog_positive)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.url));
                        startActivity(myIntent);
                    }
                })
                .build()
                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This registration is paired with unregister in onDestroy. EventBus throws on register if
        // a class has no @Subscribe methods; onUpdateRequiredErrorEvent gives every subclass at
        // least one.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        // This mutates the activity's existing Configuration rather than a fresh one, so only the
        // locale changes and other settings stay as they are.
        Locale locale = new Locale(BaseApplication.getComponent().appSettings().getLocale());
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // LAYOUT_DIRECTION_LOCALE mirrors the decor view for right-to-left locales such as the
        // stored default "fa".
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This recreates the activity as a new instance started from the same intent, and its
        // onCreate applies the stored locale again.
        finish();
        startActivity(getIntent());
    }


    public void showLoadingDialog() {
        // A new dialog is created only when none is held or the held one is no longer attached, so
        // repeated calls do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isAdded()) {
            loadingDialog = LoadingDialogFragment.newInstance(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "ajancyLoading");
            // This forces the show transaction to run now, so isAdded is already true if
            // showLoadingDialog is called again straight away.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void hideLoadingDialog() {
        // With no dialog held this only clears the field; the reset makes the next show build a
        // fresh dialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;
    }


    @Override
    public void showError(String message) {
        // The root is the first child of the content frame, that is the layout given to
        // setContentView, so the view needs a layout set first.
        ViewGroup root = ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // An empty message falls back to the generic server-error string.
        if (message.length() == 0) {
            Snackbar.make(root, R.string.serverErrorOccured,
                    Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar mySnackbar = Snackbar.make(root, message,
                    Snackbar.LENGTH_LONG);
            TextView tv = (TextView) mySnackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
            // This raises the Snackbar text above its default line limit, so longer server
            // messages show up to five lines.
            tv.setMaxLines(5);
            mySnackbar.show();
        }

    }

    @Override
    public void showContent() {
        ViewGroup root = ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // showContent, showLoading and hideLoading each show a long Snackbar with a fixed retry
        // string from resources.
        Snackbar mySnackbar = Snackbar.make(root, this.getResources().getString(R.string.error_please_retry),
                Snackbar.LENGTH_LONG);
        mySnackbar.show();
    }

    @Override
    public void showLoading() {
        ViewGroup root = ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        Snackbar mySnackbar = Snackbar.make(root, this.getResources().getString(R.string.server_error_please_retry),
                Snackbar.LENGTH_LONG);
        mySnackbar.show();
    }

    @Override
    public void hideLoading() {
        ViewGroup root = ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        Snackbar mySnackbar = Snackbar.make(root, this.getResources().getString(R.string.network_error_please_retry),
                Snackbar.LENGTH_LONG);
        mySnackbar.show();
    }

}
