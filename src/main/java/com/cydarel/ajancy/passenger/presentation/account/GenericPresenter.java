/*
 * A presenter that adds no behaviour to BasePresenter and is bound to the plain BaseView type.
 */
package com.cydarel.ajancy.passenger.presentation.account;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;

public class GenericPresenter extends BasePresenter<BaseView> {

    public GenericPresenter() {

    }
}
