/*
 * Builds and holds the object graph for the passenger app's screens and push handling, using
 * Dagger's provider and member-injector types. A Builder takes a required AppModule and an
 * optional BuildInfo, then initialize creates every provider in dependency order: the Application
 * first, then preferences, storage, repositories and the remote API, and finally one
 * MembersInjector per injectable type. Providers wrapped in DoubleCheck are created once and
 * cached, so all consumers given the same field share one instance. Each inject method fills the
 * fields of an object the caller already created and, for presenters, returns that same object.
 */
package com.cydarel.ajancy.passenger.presentation.injection;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.preferences.AppPreferencesFactory;
import com.cydarel.ajancy.commons.presentation.di.module.AccountPreferencesFactory;
import com.cydarel.ajancy.commons.presentation.di.module.AppConfigPreferencesFactory;
import com.cydarel.ajancy.commons.presentation.di.module.AppModule;
import com.cydarel.ajancy.commons.presentation.di.module.ApplicationFactory;
import com.cydarel.ajancy.commons.presentation.di.module.ContextFactory;
import com.cydarel.ajancy.commons.presentation.di.module.DataRepositoryFactory;
import com.cydarel.ajancy.commons.presentation.di.module.DataSyncFactory;
import com.cydarel.ajancy.commons.presentation.di.module.GoogleApiFactory;
import com.cydarel.ajancy.commons.presentation.di.module.JsonApiFactory;
import com.cydarel.ajancy.commons.presentation.di.module.RemoteDataRepositoryFactory;
import com.cydarel.ajancy.commons.presentation.base.credit.CreditChargePresenter;
import com.cydarel.ajancy.commons.presentation.base.credit.CreditChargePresenterInjector;
import com.cydarel.ajancy.commons.service.local.GoogleApi;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi_Factory;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor_Factory;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.session.AuthStorageFactory;
import com.cydarel.ajancy.commons.util.AberLogger;
import com.cydarel.ajancy.commons.util.AberLogger_Factory;
import com.cydarel.ajancy.passenger.presentation.meta.AppNameFactory;
import com.cydarel.ajancy.passenger.presentation.meta.BuildInfo;
import com.cydarel.ajancy.passenger.presentation.meta.VersionFactory;
import com.cydarel.ajancy.passenger.presentation.account.ChangeMobilePresenter;
import com.cydarel.ajancy.passenger.presentation.account.ChangeMobilePresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.account.GenericPresenter;
import com.cydarel.ajancy.passenger.presentation.account.GenericPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.account.VerificationPresenter;
import com.cydarel.ajancy.passenger.presentation.account.VerificationPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.booking.BookingPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.booking.RequestTripPresenter;
import com.cydarel.ajancy.passenger.presentation.contact.ContactPresenter;
import com.cydarel.ajancy.passenger.presentation.contact.ContactPresenterFactory;
import com.cydarel.ajancy.passenger.presentation.credit.CreditPresenter;
import com.cydarel.ajancy.passenger.presentation.credit.CreditPresenterFactory;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritePlaceListPresenter;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritePlaceListPresenterFactory;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritesMapPresenter;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritesMapPresenterFactory;
import com.cydarel.ajancy.passenger.presentation.history.TripHistoryPresenter;
import com.cydarel.ajancy.passenger.presentation.history.TripHistoryPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.internetmessage.InternetMessagePresenter;
import com.cydarel.ajancy.passenger.presentation.internetmessage.InternetMessagePresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.invite.InvitePresenter;
import com.cydarel.ajancy.passenger.presentation.invite.InvitePresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.presenter.login.LoginPresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.login.LoginPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.presenter.message.MessagePresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.message.MessagePresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.notification.NotificationPresenter;
import com.cydarel.ajancy.passenger.presentation.notification.NotificationPresenterFactory;
import com.cydarel.ajancy.passenger.presentation.profile.ProfilePresenter;
import com.cydarel.ajancy.passenger.presentation.profile.ProfilePresenterFactory;
import com.cydarel.ajancy.passenger.presentation.receipt.ReceiptPresenter;
import com.cydarel.ajancy.passenger.presentation.receipt.ReceiptPresenterFactory;
import com.cydarel.ajancy.passenger.presentation.register.RegisterPresenter;
import com.cydarel.ajancy.passenger.presentation.register.RegisterPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.reserve.ReservePresenter;
import com.cydarel.ajancy.passenger.presentation.reserve.ReservePresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.session.SessionPresenter;
import com.cydarel.ajancy.passenger.presentation.session.SessionPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.setting.SettingPresenter;
import com.cydarel.ajancy.passenger.presentation.setting.SettingPresenterMembersInjector;
import com.cydarel.ajancy.passenger.presentation.presenter.turnover.TurnoverPresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.turnover.TurnoverPresenterInjector;
import com.cydarel.ajancy.passenger.presentation.view.launcher.LaunchActivity;
import com.cydarel.ajancy.passenger.presentation.view.launcher.LaunchActivityMembersInjector;
import com.cydarel.ajancy.passenger.push.QueueApprovedHandler;
import com.cydarel.ajancy.passenger.push.QueueApprovedHandlerFactory;
import com.cydarel.ajancy.passenger.push.ReserveTripAcceptedPushHandler;
import com.cydarel.ajancy.passenger.push.ReserveTripAcceptedPushHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripAcceptedHandler;
import com.cydarel.ajancy.passenger.push.TripAcceptedHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripAcceptedPushHandler;
import com.cydarel.ajancy.passenger.push.TripArrivedPushHandler;
import com.cydarel.ajancy.passenger.push.TripArrivedPushHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripCanceledHandler;
import com.cydarel.ajancy.passenger.push.TripCanceledHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripCompletedHandler;
import com.cydarel.ajancy.passenger.push.TripCompletedHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripExpiredHandler;
import com.cydarel.ajancy.passenger.push.TripExpiredHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripRejectedHandlerFactory;
import com.cydarel.ajancy.passenger.push.TripStartedHandler;
import com.cydarel.ajancy.passenger.push.TripStartedHandlerFactory;
import com.cydarel.ajancy.passenger.service.PassengerMqttLauncher;
import com.cydarel.ajancy.passenger.service.PassengerMqttLauncherFactory;
import com.cydarel.ajancy.passenger.service.mqtt.PahoMqttClient;
import com.cydarel.ajancy.passenger.service.mqtt.PahoMqttClientMembersInjector;
import com.cydarel.ajancy.passenger.service.mqtt.PassengerPushMessageHandler;
import com.cydarel.ajancy.passenger.service.mqtt.PassengerPushMessageHandlerMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All state lives in the fields below. Each is assigned once in initialize, during construction,
 * and is only read afterwards, so one component instance can serve repeated inject calls.
 */
public final class PresentationComponentImpl implements PresentationComponent {
  /**
   * Each MembersInjector field is used by exactly one inject method, which forwards the caller's
   * object to it.
   */
  private MembersInjector<TripHistoryPresenter> tripHistoryPresenterMembersInjector;

  private MembersInjector<NotificationPresenter> notificationPresenterMembersInjector;

  private MembersInjector<SettingPresenter> settingPresenterMembersInjector;

  private MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private MembersInjector<ContactPresenter> contactPresenterMembersInjector;

  private MembersInjector<TurnoverPresenter> turnoverPresenterMembersInjector;

  private MembersInjector<SessionPresenter> sessionPresenterMembersInjector;

  private MembersInjector<ReceiptPresenter> receiptPresenterMembersInjector;

  private MembersInjector<ChangeMobilePresenter> changeMobilePresenterMembersInjector;

  private MembersInjector<VerificationPresenter> verificationPresenterMembersInjector;

  private MembersInjector<GenericPresenter> genericPresenterMembersInjector;

  private MembersInjector<MessagePresenter> messagePresenterMembersInjector;

  private MembersInjector<InternetMessagePresenter> internetMessagePresenterMembersInjector;

  private MembersInjector<InvitePresenter> invitePresenterMembersInjector;

  /**
   * These nine handler providers are read only when building
   * passengerPushMessageHandlerMembersInjector, so they reach the app only through an injected
   * PassengerPushMessageHandler. Go by each field's declared type, not its name, to tell which
   * handler it supplies.
   */
  private Provider<TripAcceptedHandler> tripAcceptedHandlerProvider;

  private Provider<TripCanceledHandler> tripCanceledHandlerProvider;

  private Provider<TripCompletedHandler> tripCompletedHandlerProvider;

  private Provider<TripArrivedPushHandler> driverArrivedHandlerProvider;

  private Provider<TripStartedHandler> tripLoadHandlerProvider;

  private Provider<TripExpiredHandler> tripExpiredHandlerProvider;

  private Provider<QueueApprovedHandler> queueApprovedHandlerProvider;

  private Provider<ReserveTripAcceptedPushHandler> reserveTripAcceptedHandlerProvider;

  private Provider<TripAcceptedPushHandler> reserveTripStartHandlerProvider;

  /**
   * Cached with DoubleCheck, so the push message handler and PahoMqttClient both receive the same
   * JsonApi instance.
   */
  private Provider<JsonApi> providesJsonApiProvider;

  private MembersInjector<PassengerPushMessageHandler> passengerPushMessageHandlerMembersInjector;

  private MembersInjector<PahoMqttClient> pahoMqttClientMembersInjector;

  /**
   * Root of the graph: nearly every other provider depends on it, directly or through another
   * provider, so it must be assigned first in initialize.
   */
  private Provider<Application> appProvider;

  private Provider<SharedPreferences> accountPreferencesProvider;

  private Provider<AuthStorage> authStorageProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private Provider<TripSynchronizer> appSyncProvider;

  private Provider<SharedPreferences> appConfigPreferencesProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AberLogger> aberLoggerProvider;

  /**
   * Filled from VersionFactory with the builder's BuildInfo. Like provideApiSecretProvider, it is
   * read only by the interceptor provider.
   */
  private Provider<String> provideApiKeyProvider;

  /**
   * Filled from AppNameFactory, not from any secret store; see initialize.
   */
  private Provider<String> provideApiSecretProvider;

  private Provider<AddAppVersionHeaderInterceptor>
      addAppVersionHeaderInterceptor_FactoryProvider;

  /**
   * Not wrapped in DoubleCheck, so whether each get() returns a new AberApi depends on
   * AberApi_Factory. Many injectors, RemoteDataRepositoryFactory and JsonApiFactory depend on it.
   */
  private Provider<AberApi> aberApiProvider;

  /**
   * Backs inject(CreditChargePresenter), which is declared by a supertype rather than
   * PresentationComponent.
   */
  private MembersInjector<CreditChargePresenter> analyticsMembersInjector;

  private Provider<GoogleApi> googleApiProvider;

  /**
   * A second DataRepository provider, built by RemoteDataRepositoryFactory on top of
   * dataRepositoryProvider. Which repository a consumer gets depends only on which of the two
   * fields initialize passes it.
   */
  private Provider<DataRepository> mqttRepositoryProvider;

  private Provider<Context> appContextProvider;

  /**
   * Supplies PassengerMqttLauncher instances to the RequestTripPresenter injector.
   */
  private Provider<PassengerMqttLauncher> serviceProvider;

  private MembersInjector<RequestTripPresenter> bookingPresenterMembersInjector;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private MembersInjector<CreditPresenter> creditPresenterMembersInjector;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private MembersInjector<FavoritePlaceListPresenter> favoritePlaceListPresenterMembersInjector;

  private MembersInjector<LaunchActivity> launchActivityMembersInjector;

  private MembersInjector<FavoritesMapPresenter> favoritesMapPresenterMembersInjector;

  private MembersInjector<ReservePresenter> reservePresenterMembersInjector;

  /**
   * Private, so the only way in is Builder.build. The assert runs only when the JVM has assertions
   * enabled; otherwise a null builder would fail inside initialize.
   */
  private PresentationComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers must chain commonsModule(...) and then build() before any inject method
   * is usable.
   */
  public static Builder newInstance() {
    return new Builder();
  }

  /**
   * The statements must stay in this order. Each factory receives the current value of the fields
   * it is given, so moving an assignment below its first use would hand that factory a null
   * provider. For example, authStorageProvider reads accountPreferencesProvider, which reads
   * appProvider, so those three must keep their relative order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes the Application provider lazy and single-instance for the lifetime of this
    // component.
    this.appProvider =
        DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    this.accountPreferencesProvider =
        DoubleCheck.provider(
            AccountPreferencesFactory.create(builder.appModule, appProvider));
    // Unlike its neighbours, AuthStorage is not cached here. Any sharing of one AuthStorage across
    // consumers must come from AuthStorageFactory itself.
    this.authStorageProvider = AuthStorageFactory.create(accountPreferencesProvider);
    // Shared DataRepository, built from the module, the Application and AuthStorage. It is also
    // the base for mqttRepositoryProvider and appSyncProvider.
    this.dataRepositoryProvider =
        DoubleCheck.provider(
            DataRepositoryFactory.create(
                builder.appModule, appProvider, authStorageProvider));
    this.appSyncProvider =
        DoubleCheck.provider(
            DataSyncFactory.create(
                builder.appModule, dataRepositoryProvider, authStorageProvider));
    // A second SharedPreferences provider, separate from accountPreferencesProvider.
    // AppPreferences is built from this one, while AuthStorage is built from the account one.
    this.appConfigPreferencesProvider =
        DoubleCheck.provider(
            AppConfigPreferencesFactory.create(builder.appModule, appProvider));
    this.appPreferencesProvider =
        AppPreferencesFactory.create(appConfigPreferencesProvider);
    this.aberLoggerProvider = AberLogger_Factory.create(appProvider);
    // Both this value and the next are computed once from the same BuildInfo, which build() always
    // sets, so neither factory receives a null BuildInfo.
    this.provideApiKeyProvider =
        DoubleCheck.provider(VersionFactory.create(builder.buildInfo));
    this.provideApiSecretProvider =
        DoubleCheck.provider(AppNameFactory.create(builder.buildInfo));
    // The interceptor takes the two String providers in this argument order. Both are
    // Provider<String>, so swapping them would still compile but would change which value the
    // interceptor receives.
    this.addAppVersionHeaderInterceptor_FactoryProvider =
        AddAppVersionHeaderInterceptor_Factory.create(
            provideApiKeyProvider, provideApiSecretProvider);
    // AberApi depends only on the interceptor here, so it inherits that interceptor's inputs from
    // BuildInfo.
    this.aberApiProvider =
        AberApi_Factory.create(addAppVersionHeaderInterceptor_FactoryProvider);
    // Wires CreditChargePresenter with the logger, the API and the base dataRepositoryProvider,
    // not the remote repository.
    this.analyticsMembersInjector = CreditChargePresenterInjector.create(aberLoggerProvider, aberApiProvider, dataRepositoryProvider);

    this.googleApiProvider =
        DoubleCheck.provider(
            GoogleApiFactory.create(builder.appModule, appProvider));
    // Cached, so every presenter and handler given mqttRepositoryProvider shares one remote
    // repository. It needs dataRepositoryProvider, authStorageProvider, aberApiProvider and
    // appPreferencesProvider assigned above.
    this.mqttRepositoryProvider =
        DoubleCheck.provider(
            RemoteDataRepositoryFactory.create(
                builder.appModule,
                dataRepositoryProvider,
                authStorageProvider,
                aberApiProvider,
                appPreferencesProvider));
    // The Context comes from the module and the Application and is cached; the launcher and all
    // push handlers depend on it.
    this.appContextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.appModule, appProvider));
    // The no-op injector means the launcher gets only its constructor argument, the context, and
    // no field injection.
    this.serviceProvider =
        PassengerMqttLauncherFactory.create(
            MembersInjectors.<PassengerMqttLauncher>noOp(), appContextProvider);
    // The RequestTripPresenter injector needs the most inputs, taking both repository providers
    // and the launcher provider, so it must come after all of them.
    this.bookingPresenterMembersInjector =
        BookingPresenterMembersInjector.create(
            aberLoggerProvider,
            authStorageProvider,
            googleApiProvider,
            dataRepositoryProvider,
            mqttRepositoryProvider,
            appPreferencesProvider,
            aberApiProvider,
            serviceProvider);

    this.registerPresenterMembersInjector =
        RegisterPresenterMembersInjector.create(
            aberLoggerProvider, authStorageProvider, mqttRepositoryProvider);
    // Although created by a class named ...Factory, the result is stored and used as a
    // MembersInjector for CreditPresenter.
    this.creditPresenterMembersInjector = CreditPresenterFactory.create(aberLoggerProvider, authStorageProvider, dataRepositoryProvider, appPreferencesProvider, aberApiProvider);

    this.loginPresenterMembersInjector = LoginPresenterMembersInjector.create(
            aberLoggerProvider,
            aberApiProvider,
            authStorageProvider);
    // Several injectors from here down receive mqttRepositoryProvider rather than
    // dataRepositoryProvider. Check which one a presenter gets before changing its repository
    // calls.
    this.favoritePlaceListPresenterMembersInjector = FavoritePlaceListPresenterFactory.create(mqttRepositoryProvider, authStorageProvider);
    this.launchActivityMembersInjector = LaunchActivityMembersInjector.create(appPreferencesProvider, authStorageProvider);
    this.favoritesMapPresenterMembersInjector = FavoritesMapPresenterFactory.create(aberApiProvider, mqttRepositoryProvider);
    this.reservePresenterMembersInjector = ReservePresenterMembersInjector.create(aberLoggerProvider, authStorageProvider, mqttRepositoryProvider);
    this.tripHistoryPresenterMembersInjector = TripHistoryPresenterMembersInjector.create(aberLoggerProvider, authStorageProvider, mqttRepositoryProvider);
    this.notificationPresenterMembersInjector = NotificationPresenterFactory.create(appPreferencesProvider, authStorageProvider, mqttRepositoryProvider);
    this.settingPresenterMembersInjector = SettingPresenterMembersInjector.create(mqttRepositoryProvider);
    this.profilePresenterMembersInjector = ProfilePresenterFactory.create(aberLoggerProvider, mqttRepositoryProvider);
    this.contactPresenterMembersInjector = ContactPresenterFactory.create(aberLoggerProvider, appPreferencesProvider);
    this.turnoverPresenterMembersInjector = TurnoverPresenterInjector.create(mqttRepositoryProvider, authStorageProvider);
    this.sessionPresenterMembersInjector = SessionPresenterMembersInjector.create(aberLoggerProvider, appPreferencesProvider);
    // ReceiptPresenter is one of the few presenters wired to the base dataRepositoryProvider.
    this.receiptPresenterMembersInjector = ReceiptPresenterFactory.create(aberLoggerProvider, dataRepositoryProvider);
    this.changeMobilePresenterMembersInjector = ChangeMobilePresenterMembersInjector.create(aberLoggerProvider, aberApiProvider, mqttRepositoryProvider);
    this.verificationPresenterMembersInjector = VerificationPresenterMembersInjector.create(aberLoggerProvider, aberApiProvider, mqttRepositoryProvider);
    // GenericPresenter receives only the logger, so this injector depends on nothing but
    // aberLoggerProvider.
    this.genericPresenterMembersInjector = GenericPresenterMembersInjector.create(aberLoggerProvider);
    this.messagePresenterMembersInjector = MessagePresenterMembersInjector.create(mqttRepositoryProvider, authStorageProvider);
    this.internetMessagePresenterMembersInjector = InternetMessagePresenterMembersInjector.create(authStorageProvider);
    this.invitePresenterMembersInjector = InvitePresenterMembersInjector.create(aberLoggerProvider, mqttRepositoryProvider);
    this.tripAcceptedHandlerProvider = TripAcceptedHandlerFactory.create(MembersInjectors.<TripAcceptedHandler>noOp(), appContextProvider, mqttRepositoryProvider, appSyncProvider);
    this.tripCanceledHandlerProvider = TripCanceledHandlerFactory.create(MembersInjectors.<TripCanceledHandler>noOp(), appContextProvider, dataRepositoryProvider, appSyncProvider);
    this.tripCompletedHandlerProvider = TripCompletedHandlerFactory.create(MembersInjectors.<TripCompletedHandler>noOp(), appContextProvider, dataRepositoryProvider, appSyncProvider);
    this.driverArrivedHandlerProvider = TripArrivedPushHandlerFactory.create(MembersInjectors.<TripArrivedPushHandler>noOp(), appContextProvider, dataRepositoryProvider, appSyncProvider);
    this.tripLoadHandlerProvider = TripStartedHandlerFactory.create(MembersInjectors.<TripStartedHandler>noOp(), appContextProvider, dataRepositoryProvider, appSyncProvider);
    this.tripExpiredHandlerProvider = TripExpiredHandlerFactory.create(MembersInjectors.<TripExpiredHandler>noOp(), appContextProvider, dataRepositoryProvider, appSyncProvider);
    this.queueApprovedHandlerProvider = QueueApprovedHandlerFactory.create(MembersInjectors.<QueueApprovedHandler>noOp(), appContextProvider, mqttRepositoryProvider, appSyncProvider);
    this.reserveTripAcceptedHandlerProvider = ReserveTripAcceptedPushHandlerFactory.create(MembersInjectors.<ReserveTripAcceptedPushHandler>noOp(), appContextProvider, dataRepositoryProvider, appSyncProvider);
    // Built by TripRejectedHandlerFactory but typed as Provider<TripAcceptedPushHandler>, and
    // passed to the push handler injector in the ninth handler position.
    this.reserveTripStartHandlerProvider = TripRejectedHandlerFactory.create(MembersInjectors.<TripAcceptedPushHandler>noOp(), appContextProvider, mqttRepositoryProvider, appSyncProvider);
    // JsonApi is built from the module and AberApi, so it must follow aberApiProvider.
    this.providesJsonApiProvider = DoubleCheck.provider(JsonApiFactory.create(builder.appModule, aberApiProvider));
    // Must come after all nine handler providers and providesJsonApiProvider, since it captures
    // each one. The handlers themselves are only created when the injected handler calls get().
    this.passengerPushMessageHandlerMembersInjector = PassengerPushMessageHandlerMembersInjector.create(tripAcceptedHandlerProvider, tripCanceledHandlerProvider, tripCompletedHandlerProvider, driverArrivedHandlerProvider, tripLoadHandlerProvider, tripExpiredHandlerProvider, queueApprovedHandlerProvider, reserveTripAcceptedHandlerProvider, reserveTripStartHandlerProvider, providesJsonApiProvider);
    // PahoMqttClient receives the shared JsonApi and the AberApi provider.
    this.pahoMqttClientMembersInjector = PahoMqttClientMembersInjector.create(providesJsonApiProvider, aberApiProvider);
  }

  /**
   * Declared by a supertype. Each call goes through the uncached AuthStorage provider, so repeated
   * calls may or may not return the same object.
   */
  @Override
  public AuthStorage authStorage() {
    return authStorageProvider.get();
  }

  /**
   * Declared by a supertype. It goes through the uncached AppPreferences provider, which itself
   * reads the cached app-config SharedPreferences.
   */
  @Override
  public AppPreferences appSettings() {
    return appPreferencesProvider.get();
  }

  /**
   * Fills the presenter's fields through analyticsMembersInjector and returns the same object it
   * received.
   */
  @Override
  public CreditChargePresenter inject(CreditChargePresenter creditChargePresenter) {
    analyticsMembersInjector.injectMembers(creditChargePresenter);
    return creditChargePresenter;
  }

  /**
   * Like the other presenter methods below, this injects in place and returns the same instance,
   * so callers can assign the result or ignore it. Two presenters injected by one component share
   * every DoubleCheck-cached dependency.
   */
  @Override
  public RequestTripPresenter injectRequestTripPresenter(RequestTripPresenter requestTripPresenter) {
    bookingPresenterMembersInjector.injectMembers(requestTripPresenter);
    return requestTripPresenter;
  }

  @Override
  public RegisterPresenter injectRegisterPresenter(RegisterPresenter registerPresenter) {
    registerPresenterMembersInjector.injectMembers(registerPresenter);
    return registerPresenter;
  }

  @Override
  public CreditPresenter injectCreditPresenter(CreditPresenter creditPresenter) {
    creditPresenterMembersInjector.injectMembers(creditPresenter);
    return creditPresenter;
  }

  @Override
  public LoginPresenter injectLoginPresenter(LoginPresenter loginPresenter) {
    loginPresenterMembersInjector.injectMembers(loginPresenter);
    return loginPresenter;
  }

  @Override
  public FavoritePlaceListPresenter injectFavoritePlaceListPresenter(FavoritePlaceListPresenter favoritePlaceListPresenter) {
    favoritePlaceListPresenterMembersInjector.injectMembers(favoritePlaceListPresenter);
    return favoritePlaceListPresenter;
  }

  /**
   * Returns nothing: the activity is filled in place with AppPreferences and AuthStorage.
   */
  @Override
  public void injectLaunchActivity(LaunchActivity launchActivity) {
    launchActivityMembersInjector.injectMembers(launchActivity);
  }

  @Override
  public FavoritesMapPresenter injectFavoritesMapPresenter(FavoritesMapPresenter favoritesMapPresenter) {
    favoritesMapPresenterMembersInjector.injectMembers(favoritesMapPresenter);
    return favoritesMapPresenter;
  }

  @Override
  public ReservePresenter injectReservePresenter(ReservePresenter reservePresenter) {
    reservePresenterMembersInjector.injectMembers(reservePresenter);
    return reservePresenter;
  }

  @Override
  public TripHistoryPresenter injectTripHistoryPresenter(TripHistoryPresenter tripHistoryPresenter) {
    tripHistoryPresenterMembersInjector.injectMembers(tripHistoryPresenter);
    return tripHistoryPresenter;
  }

  @Override
  public NotificationPresenter injectNotificationPresenter(NotificationPresenter notificationPresenter) {
    notificationPresenterMembersInjector.injectMembers(notificationPresenter);
    return notificationPresenter;
  }

  @Override
  public SettingPresenter injectSettingPresenter(SettingPresenter settingPresenter) {
    settingPresenterMembersInjector.injectMembers(settingPresenter);
    return settingPresenter;
  }

  @Override
  public ProfilePresenter injectProfilePresenter(ProfilePresenter profilePresenter) {
    profilePresenterMembersInjector.injectMembers(profilePresenter);
    return profilePresenter;
  }

  @Override
  public ContactPresenter injectContactPresenter(ContactPresenter contactPresenter) {
    contactPresenterMembersInjector.injectMembers(contactPresenter);
    return contactPresenter;
  }

  @Override
  public TurnoverPresenter injectTurnoverPresenter(TurnoverPresenter turnoverPresenter) {
    turnoverPresenterMembersInjector.injectMembers(turnoverPresenter);
    return turnoverPresenter;
  }

  @Override
  public SessionPresenter injectSessionPresenter(SessionPresenter sessionPresenter) {
    sessionPresenterMembersInjector.injectMembers(sessionPresenter);
    return sessionPresenter;
  }

  @Override
  public ReceiptPresenter injectReceiptPresenter(ReceiptPresenter receiptPresenter) {
    receiptPresenterMembersInjector.injectMembers(receiptPresenter);
    return receiptPresenter;
  }

  /**
   * Both this injector and the verification one take the logger, the API and the remote
   * repository, in that order.
   */
  @Override
  public ChangeMobilePresenter injectChangeMobilePresenter(ChangeMobilePresenter presenter) {
    changeMobilePresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  @Override
  public VerificationPresenter injectVerificationPresenter(VerificationPresenter presenter) {
    verificationPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  @Override
  public GenericPresenter injectGenericPresenter(GenericPresenter presenter) {
    genericPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  @Override
  public MessagePresenter injectMessagePresenter(MessagePresenter messagePresenter) {
    messagePresenterMembersInjector.injectMembers(messagePresenter);
    return messagePresenter;
  }

  @Override
  public InternetMessagePresenter injectInternetMessagePresenter(InternetMessagePresenter internetMessagePresenter) {
    internetMessagePresenterMembersInjector.injectMembers(internetMessagePresenter);
    return internetMessagePresenter;
  }

  @Override
  public InvitePresenter injectInvitePresenter(InvitePresenter invitePresenter) {
    invitePresenterMembersInjector.injectMembers(invitePresenter);
    return invitePresenter;
  }

  /**
   * The handler receives providers, not instances, for its trip handlers, so each handler is
   * created only when the injected handler calls get().
   */
  @Override
  public void injectPushMessageHandler(PassengerPushMessageHandler passengerPushMessageHandler) {
    passengerPushMessageHandlerMembersInjector.injectMembers(passengerPushMessageHandler);
  }

  /**
   * Fills the client with the shared JsonApi and the AberApi provider; nothing is returned.
   */
  @Override
  public void injectPahoMqttClient(PahoMqttClient pahoMqttClient) {
    pahoMqttClientMembersInjector.injectMembers(pahoMqttClient);
  }

  /**
   * Collects the two modules. Only AppModule can be set from outside; BuildInfo falls back to a
   * default in build().
   */
  public static final class Builder {
    private AppModule appModule;

    private BuildInfo buildInfo;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if commonsModule was never called, before any provider is
     * created.
     */
    public PresentationComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The build info module has a default and may be left unset.
      if (buildInfo == null) {
        // Because this Builder has no method that sets buildInfo, this branch runs on every build,
        // and the VersionFactory and AppNameFactory values come from a default BuildInfo.
        this.buildInfo = new BuildInfo();
      }
      // Construction runs initialize immediately, so all providers are wired when build() returns,
      // although cached instances are created only on first get().
      return new PresentationComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than in build(). Calling this again replaces the earlier module, and it returns this
     * for chaining.
     */
    public Builder commonsModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

  }
}
