/*
 * Single-call contract: the notification presenter passes one Passenger, and the view renders its
 * preferences from it.
 */
package com.cydarel.ajancy.passenger.presentation.view.notification;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

/**
 * View contract for the notification settings; the presenter hands it the passenger whose
 * receive-mail, receive-SMS and receive-notification flags it shows.
 */
public interface NotificationView extends BaseView {

    void showPassenger(Passenger passenger);
}
