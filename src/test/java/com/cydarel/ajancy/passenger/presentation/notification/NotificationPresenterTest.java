/*
 * Drives NotificationPresenter against the test server. After sign-in, the presenter is injected
 * from the app component and a stub NotificationView is attached to capture the passenger it
 * loads. The test then sends new notification settings and checks both the user attributes stored
 * on the server and the passenger the view holds.
 */
package com.cydarel.ajancy.passenger.presentation.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.PassengerUserSettings;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.presentation.view.notification.NotificationView;

import org.junit.Test;

/** No screen holds this presenter: it is driven as a screen would, through the app's component. */
public class NotificationPresenterTest extends PassengerTestCase {

    /**
     * Set by the stub's showPassenger; the final isReceiveSms check reads this reference, so the
     * update must reach the object the view was last given.
     */
    private Passenger shown;

    @Test
    public void showsPassengerAndSavesSettingsOnServer() {
        String mobile = "09127000009";
        signIn(mobile, "Sara", "Ahmadi");
        NotificationPresenter presenter =
                PassengerApplication.getAppComponent().injectNotificationPresenter(new NotificationPresenter());
        presenter.attachView(new NotificationView() {
            public void showPassenger(Passenger passenger) { shown = passenger; }
            // Any error reported to the view fails the test at once instead of being ignored.
            public void showError(String string) { throw new AssertionError(string); }
            public void showContent() { }
            public void showLoading() { }
            public void hideLoading() { }
        });
        pump(20);
        assertEquals(mobile, shown.getMobile());

        // The constructor's three flags map to mail, sms and notification in that order, as the
        // three attribute checks below show.
        presenter.updateSettings(new PassengerUserSettings(true, false, true));
        pump(20);
        assertEquals("true", server.userAttribute(mobile, "receive_mail"));
        assertEquals("false", server.userAttribute(mobile, "receive_sms"));
        assertEquals("true", server.userAttribute(mobile, "receive_notification"));
        assertFalse(shown.isReceiveSms());
    }
}
