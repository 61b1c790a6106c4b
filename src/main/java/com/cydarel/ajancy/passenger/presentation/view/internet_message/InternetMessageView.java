/*
 * Adds nothing to ProgressIndicatorView for the internet message screen.
 */
package com.cydarel.ajancy.passenger.presentation.view.internet_message;

import com.cydarel.ajancy.commons.presentation.view.common.ProgressIndicatorView;

public interface InternetMessageView extends ProgressIndicatorView {

}
