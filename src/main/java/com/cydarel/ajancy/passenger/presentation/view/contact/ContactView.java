/*
 * Marker view contract for the contact screens; it adds nothing to BaseView.
 */
package com.cydarel.ajancy.passenger.presentation.view.contact;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface ContactView extends BaseView {


}
