package com.cydarel.ajancy.passenger.presentation.injection;

import com.cydarel.ajancy.commons.presentation.di.component.ApplicationComponent;
import com.cydarel.ajancy.passenger.presentation.account.ChangeMobilePresenter;
import com.cydarel.ajancy.passenger.presentation.account.GenericPresenter;
import com.cydarel.ajancy.passenger.presentation.account.VerificationPresenter;
import com.cydarel.ajancy.passenger.presentation.booking.RequestTripPresenter;
import com.cydarel.ajancy.passenger.presentation.contact.ContactPresenter;
import com.cydarel.ajancy.passenger.presentation.credit.CreditPresenter;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritePlaceListPresenter;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritesMapPresenter;
import com.cydarel.ajancy.passenger.presentation.history.TripHistoryPresenter;
import com.cydarel.ajancy.passenger.presentation.internetmessage.InternetMessagePresenter;
import com.cydarel.ajancy.passenger.presentation.invite.InvitePresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.login.LoginPresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.message.MessagePresenter;
import com.cydarel.ajancy.passenger.presentation.notification.NotificationPresenter;
import com.cydarel.ajancy.passenger.presentation.profile.ProfilePresenter;
import com.cydarel.ajancy.passenger.presentation.receipt.ReceiptPresenter;
import com.cydarel.ajancy.passenger.presentation.register.RegisterPresenter;
import com.cydarel.ajancy.passenger.presentation.reserve.ReservePresenter;
import com.cydarel.ajancy.passenger.presentation.session.SessionPresenter;
import com.cydarel.ajancy.passenger.presentation.setting.SettingPresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.turnover.TurnoverPresenter;
import com.cydarel.ajancy.passenger.presentation.view.launcher.LaunchActivity;
import com.cydarel.ajancy.passenger.service.mqtt.PahoMqttClient;
import com.cydarel.ajancy.passenger.service.mqtt.PassengerPushMessageHandler;

/**
 * Component for the passenger screens, the launch activity and the MQTT push classes. It extends
 * ApplicationComponent, so anything that accepts that type can also use this one.
 */
public interface PresentationComponent extends ApplicationComponent {

    /**
     * Each inject method fills the injectable members of an instance the caller already created.
     * It returns that same instance, so creation and injection can be chained in one expression.
     */
    SessionPresenter injectSessionPresenter(SessionPresenter sessionPresenter);

    /**
     * The injection methods below follow the same contract as injectSessionPresenter. The argument
     * is changed in place and handed back, and the component never creates the presenter itself.
     */
    ChangeMobilePresenter injectChangeMobilePresenter(ChangeMobilePresenter presenter);

    GenericPresenter injectGenericPresenter(GenericPresenter presenter);

    VerificationPresenter injectVerificationPresenter(VerificationPresenter presenter);

    ContactPresenter injectContactPresenter(ContactPresenter presenter);

    CreditPresenter injectCreditPresenter(CreditPresenter presenter);

    FavoritesMapPresenter injectFavoritesMapPresenter(FavoritesMapPresenter presenter);

    FavoritePlaceListPresenter injectFavoritePlaceListPresenter(FavoritePlaceListPresenter presenter);

    TripHistoryPresenter injectTripHistoryPresenter(TripHistoryPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter RequestTripPresenter
     * @return RequestTripPresenter
     */
    RequestTripPresenter injectRequestTripPresenter(RequestTripPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter InternetMessagePresenter
     * @return InternetMessagePresenter
     */
    InternetMessagePresenter injectInternetMessagePresenter(InternetMessagePresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter InvitePresenter
     * @return InvitePresenter
     */
    InvitePresenter injectInvitePresenter(InvitePresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter LoginPresenter
     * @return LoginPresenter
     */
    LoginPresenter injectLoginPresenter(LoginPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter MessagePresenter
     * @return MessagePresenter
     */
    MessagePresenter injectMessagePresenter(MessagePresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter NotificationPresenter
     * @return NotificationPresenter
     */
    NotificationPresenter injectNotificationPresenter(NotificationPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter ProfilePresenter
     * @return ProfilePresenter
     */
    ProfilePresenter injectProfilePresenter(ProfilePresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter ReceiptPresenter
     * @return ReceiptPresenter
     */
    ReceiptPresenter injectReceiptPresenter(ReceiptPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter RegisterPresenter
     * @return RegisterPresenter
     */
    RegisterPresenter injectRegisterPresenter(RegisterPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter ReservePresenter
     * @return ReservePresenter
     */
    ReservePresenter injectReservePresenter(ReservePresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter SettingPresenter
     * @return SettingPresenter
     */
    SettingPresenter injectSettingPresenter(SettingPresenter presenter);

    /**
     * Injects the members of the given presenter.
     *
     * @param presenter TurnoverPresenter
     * @return TurnoverPresenter
     */
    TurnoverPresenter injectTurnoverPresenter(TurnoverPresenter presenter);

    /**
     * Returns nothing, unlike the presenter methods. The caller keeps its own reference to the
     * activity.
     */
    void injectLaunchActivity(LaunchActivity launchActivity);

    /**
     * Fills the client's members from the shared JsonApi and AberApi providers. It returns void,
     * so it cannot be chained.
     */
    void injectPahoMqttClient(PahoMqttClient pahoMqttClient);

    /**
     * Gives the handler one Provider per push type. Each handler is built only when the matching
     * provider's get() is called.
     */
    void injectPushMessageHandler(PassengerPushMessageHandler pushMessageHandler);

}
