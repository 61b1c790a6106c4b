/*
 * Contract through which the presenter pushes the invite code to display.
 */
package com.cydarel.ajancy.passenger.presentation.view.invite;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface InviteView extends BaseView {
    void setInviteCode(Integer code);
}
