/*
 * Reuses the shared TransactionFragment for turnover and adds only a presenter provider, which
 * builds a TurnoverPresenter and injects it from the passenger app component.
 */
package com.cydarel.ajancy.passenger.presentation.view.turnover;

import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.transaction.TransactionFragment;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.presentation.presenter.turnover.TurnoverPresenter;

public class TurnoverFragment extends TransactionFragment<TurnoverPresenter, TurnoverView> implements TurnoverView {
    @Override
    protected PresenterProvider<TurnoverPresenter> createPresenterProvider() {
        // Each call to getPresenter creates and injects a new presenter; the provider itself holds
        // no instance.
        return new PresenterProvider<TurnoverPresenter>() {
            @Override
            public TurnoverPresenter getPresenter() {
                return createPresenter();
            }

            public TurnoverPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectTurnoverPresenter(new TurnoverPresenter());
            }
        };
    }
}
