/*
 * Turnover screens use the transaction view contract unchanged and add no methods of their own.
 */
package com.cydarel.ajancy.passenger.presentation.view.turnover;

import com.cydarel.ajancy.commons.presentation.view.transaction.TransactionView;

public interface TurnoverView extends TransactionView{
}
