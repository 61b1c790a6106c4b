/*
 * Activity base that inflates the subclass's layout, finds the custom toolbar and sends its back
 * button to onBackPressed. It adds slide animations when the screen starts and when it is left. It
 * also gives the presenter a NavigatorImpl through setLifecycle, from bindPresenter or from
 * onStart.
 */
package com.cydarel.ajancy.passenger.presentation.view.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorImpl;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancyToolbarView;

public abstract class ToolbarActivity<P extends Presenter<V>, V> extends
        com.cydarel.ajancy.passenger.presentation.view.base.BaseActivity<P, V> {

    protected AjancyToolbarView toolbar;
    protected P presenter;
    protected Navigator listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses depend on the layout being set at this point, so their ButterKnife.bind calls
        // must come after super.onCreate.
        setContentView(getLayoutId());

        View tool_bar_view = findViewById(R.id.toolbar);
        listener = new NavigatorImpl(this);

        if (tool_bar_view != null) {
            toolbar = (AjancyToolbarView) tool_bar_view;
            toolbar.setOnBackClick(new AjancyToolbarView.BackListener() {
                @Override
                public void onBackClicked() {
                    onBackPressed();
                }
            });
        } else {
            // The toolbar field then stays null, so any subclass that uses toolbar needs
            // R.id.toolbar in its layout.
            Log.e("TAG", "Null view as toolbar");
        }
    }

    /**
     * Layout resource that onCreate passes to setContentView.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        if (presenter != null) {
            presenter.setLifecycle(listener);
        }
    }

    @Override
    protected void bindPresenter(P presenter) {
        this.presenter = presenter;
        if (listener != null) {
            presenter.setLifecycle(listener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that the exit slide replaces the default transition
        // of the activity that is finishing.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

}
