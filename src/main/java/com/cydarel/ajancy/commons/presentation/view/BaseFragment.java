/*
 * Ties a presenter to the fragment's lifecycle. Unlike the activity version, bindPresenter runs
 * directly in onCreate, because a fragment's onCreate already runs after the subclass has its
 * arguments and activity. The view is attached only between onStart and onStop. The four BaseView
 * calls are all looked up on the host activity at call time, so a fragment moved to another host
 * follows it.
 */
package com.cydarel.ajancy.commons.presentation.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

/**
 * Fragment with a presenter: the presenter is made in onCreate and handed to bindPresenter, the
 * fragment is attached to it as its view from onStart to onStop. The BaseView messages go to the
 * host activity when it is a BaseView.
 */
public abstract class BaseFragment<P extends Presenter<V>, V> extends Fragment implements BaseView {

    /**
     * Non-null from onCreate onward; onStart and onStop rely on that.
     */
    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenterProvider().getPresenter();
        // Bound straight after creation, before the view is ever attached, so bindPresenter must
        // not expect view calls to work yet.
        bindPresenter(presenter);
    }

    /**
     * The fragment must implement V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onStart() {
        super.onStart();
        // Attached on every start, so view calls made between onStop and the next onStart reach no
        // view.
        presenter.attachView((V) this);
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // Same order as the activity: stop while attached, then detach.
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
     * Called once from onCreate with the presenter the provider gave; the fragment is attached to
     * its activity by then.
     */
    protected abstract void bindPresenter(P presenter);

    /**
     * Checked on each call rather than cached: returns null before attach, after detach, or when
     * the host activity does not implement BaseView.
     */
    private BaseView getHostView() {
        Activity activity = getActivity();
        return activity instanceof BaseView ? (BaseView) activity : null;
    }

    /**
     * Without a BaseView host the message shows in a snackbar over this fragment's view.
     */
    @Override
    public void showError(String message) {
        // With a BaseView host the message goes there whatever its content, including null.
        BaseView host = getHostView();
        if (host != null) {
            host.showError(message);
        } else if (getView() != null && message != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showContent() {
        // No host means nothing happens, unlike showError which has a snackbar fallback.
        BaseView host = getHostView();
        if (host != null) {
            host.showContent();
        }
    }

    @Override
    public void showLoading() {
        BaseView host = getHostView();
        if (host != null) {
            host.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        BaseView host = getHostView();
        if (host != null) {
            host.hideLoading();
        }
    }
}
