/*
 * Specializes the shared transaction list presenter for the turnover view and adds no members of
 * its own.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.turnover;

import com.cydarel.ajancy.commons.presentation.base.transaction.TransactionListPresenter;
import com.cydarel.ajancy.passenger.presentation.view.turnover.TurnoverView;

public class TurnoverPresenter extends TransactionListPresenter<TurnoverView> {
}
