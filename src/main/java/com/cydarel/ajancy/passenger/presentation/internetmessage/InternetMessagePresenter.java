/*
 * Keeps a reference to its InternetMessageView only between attachView and detachView, and holds
 * the AuthStorage handed in by its injector; the start, stop and lifecycle hooks do nothing.
 */
package com.cydarel.ajancy.passenger.presentation.internetmessage;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.passenger.presentation.view.internet_message.InternetMessageView;

public class InternetMessagePresenter implements Presenter<InternetMessageView> {
    private InternetMessageView view;
    private AuthStorage session;

    public void setSession(AuthStorage session) {
        this.session = session;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(InternetMessageView view) {
        this.view = view;
    }


    @Override
    public void detachView() {
        // Dropping the view here stops the presenter holding it after detach.
        view=null;
    }

    @Override
    public void onStop() {

    }


    @Override
    public void setLifecycle(Lifecycle lifecycle) {

    }

}
