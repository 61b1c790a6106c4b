/*
 * Contract through which a transaction-list presenter hands loaded transactions to its screen.
 */
package com.cydarel.ajancy.commons.presentation.view.transaction;

import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

import java.util.List;

public interface TransactionView extends BaseView {
    void showTransactions(List<Transaction> trips);
}
