/*
 * Two-way contract for the messages screen: the presenter pulls the welcome strings from the view
 * and pushes back the list to display.
 */
package com.cydarel.ajancy.passenger.presentation.view.message;

import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

import java.util.List;

/**
 * View contract for the passenger messages screen; it also supplies the texts of the welcome
 * message the presenter stores.
 */
public interface MessageView extends BaseView {

    String getWelcomeTitle();

    String getWelcomeText();

    /**
     * Replaces the whole displayed list in one call.
     */
    void showMessages(List<PassengerMessage> messages);
}
