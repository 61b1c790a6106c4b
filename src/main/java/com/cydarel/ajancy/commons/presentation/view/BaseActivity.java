/*
 * Ties a presenter to the activity's lifecycle. Every onStart attaches the view and then starts
 * the presenter, and every onStop reverses that in the opposite order, so the presenter never runs
 * without a view. bindPresenter runs only on the first onStart, guarded by a flag, even though
 * onStart repeats each time the activity returns to the foreground.
 */
package com.cydarel.ajancy.commons.presentation.view;

import android.os.Bundle;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;

/**
 * Activity with a presenter: the presenter is made in onCreate and handed to bindPresenter on the
 * first onStart, once the subclass's onCreate has run; the activity is attached to it as its view
 * from onStart to onStop. Locale, update-required dialog and the BaseView messages come from the
 * commons BaseActivity.
 */
public abstract class BaseActivity<P extends Presenter<V>, V> extends
        com.cydarel.ajancy.commons.activity.BaseActivity {

    /**
     * Null until this class's onCreate has run, so subclasses may read it only after calling
     * super.onCreate.
     */
    protected AppPreferences appSettings;

    private P presenter;
    /**
     * Set before bindPresenter is called and never cleared, so later onStart calls on the same
     * instance skip the binding; a recreated activity starts again with false.
     */
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = BaseApplication.getComponent().appSettings();
        // The provider is created and asked once per activity instance; after a configuration
        // change the new instance gets a presenter from a new provider.
        presenter = createPresenterProvider().getPresenter();
    }

    /**
     * The activity must implement V.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onStart() {
        super.onStart();
        if (!bound) {
            bound = true;
            bindPresenter(presenter);
        }
        presenter.attachView((V) this);
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // Stop first while the view is still attached, so the presenter can still reach it; detach
        // last.
        presenter.onStop();
        presenter.detachView();
        super.onStop();
    }

    /**
     * Name that identifies the screen.
     */
    protected abstract String getScreenName();

    protected abstract PresenterProvider<P> createPresenterProvider();

    /**
     * Called once, from the first onStart before the view is attached, with the presenter the
     * provider gave.
     */
    protected abstract void bindPresenter(P presenter);
}
