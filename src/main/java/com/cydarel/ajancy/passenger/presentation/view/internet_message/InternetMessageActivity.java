/*
 * Screen for sending an internet message. It uses activity_internet_message as its layout and
 * shows a toolbar with a back button, its title and no menu button. It reports its own simple
 * class name as the screen name and gets its presenter from the app component. The progress
 * callbacks are left empty, so nothing is shown while the presenter is busy.
 */
package com.cydarel.ajancy.passenger.presentation.view.internet_message;

import android.os.Bundle;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.internetmessage.InternetMessagePresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

public class InternetMessageActivity extends ToolbarActivity<InternetMessagePresenter, InternetMessageView> implements InternetMessageView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The toolbar calls run after super.onCreate, which sets up the layout from getLayoutId.
        toolbar.showBackButton();
        toolbar.setTitle(getResources().getString(R.string.send_internet_message));
        toolbar.hideMenuButton();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internet_message;
    }

    @Override
    protected String getScreenName() {

        // Yields "InternetMessageActivity", so the screen name changes if the class is renamed.
        return this.getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<InternetMessagePresenter> createPresenterProvider() {

        // A raw PresenterProvider. Each getPresenter call makes a new InternetMessagePresenter and
        // returns the object that injectInternetMessagePresenter hands back.
        return new PresenterProvider() {

            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public InternetMessagePresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectInternetMessagePresenter(new InternetMessagePresenter());
            }
        };

    }

    /**
     * Progress show and hide are deliberately empty, so presenter calls to them have no visible
     * effect.
     */
    @Override
    public void showProgress() {}

    @Override
    public void hideProgress() {}

}
