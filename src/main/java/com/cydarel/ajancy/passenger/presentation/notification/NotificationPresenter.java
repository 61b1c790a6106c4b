/*
 * Runs a notification screen's presenter. On attach it fetches the passenger through the data
 * repository and shows it on whichever view is attached when the result arrives. updateSettings
 * sends new settings and shows the returned user as a passenger. The view field is the only state
 * the callbacks share with the lifecycle methods: detachView nulls it, and each callback reads it
 * when it fires. The dependencies must be injected through the setters before attachView or
 * updateSettings runs, because both build their tasks from dataRepository.
 */
package com.cydarel.ajancy.passenger.presentation.notification;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.UpdateSettingsRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.PassengerUserSettings;
import com.cydarel.ajancy.passenger.presentation.view.notification.NotificationView;

public class NotificationPresenter implements Presenter<NotificationView> {
    /**
     * Null between detachView and the next attachView. Callbacks read this field when they fire,
     * not when their task started.
     */
    private NotificationView view;

    private GetPassenger passengerTask;
    private UpdateSettingsRequest updateSettingsTask;

    private AppPreferences apiClient;
    private AuthStorage preferenceStore;
    private DataRepository dataRepository;

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(NotificationView view) {
        this.view = view;

        // A fetch still in progress is reused rather than restarted. After a quick detach and
        // re-attach, the old task's callback reaches the new view through the field.
        if (passengerTask == null || !passengerTask.isInProgress()) {
            passengerTask = new GetPassenger(dataRepository);
            passengerTask.observe(new UseCaseCallback<Passenger>() {
                @Override
                public void onNext(UseCase method, Passenger item) {
                    onPassengerLoaded(method, item);
                }

                @Override
                public void onCompleted(UseCase method) {

                }

                @Override
                public void onError(UseCase method, Throwable throwable) {
                    // The view passed is the one attached at failure time, which is null if the
                    // screen detached meanwhile.
                    ErrorHandler.showError(throwable, NotificationPresenter.this.view);
                }

                public void onPassengerLoaded(UseCase method, Passenger passenger) {
                    // The field is read once into a local, so the null check and the call use the
                    // same reference.
                    NotificationView current = NotificationPresenter.this.view;
                    if (current != null) {
                        current.showPassenger(passenger);
                    }
                }
            });
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {

    }

    //region HTTP Connection

    public void updateSettings(PassengerUserSettings settings){
        // A call made while an update is still in progress is dropped, not queued, so those
        // settings are never sent.
        if (updateSettingsTask == null || !updateSettingsTask.isInProgress()) {
            updateSettingsTask = new UpdateSettingsRequest(dataRepository);
            updateSettingsTask.setSettings(settings).observe(new UseCaseCallback<User>() {
                @Override
                public void onNext(UseCase method, User item) {
                    onUserUpdated(method, item);
                }

                @Override
                public void onCompleted(UseCase method) {

                }

                @Override
                public void onError(UseCase method, Throwable throwable) {
                    ErrorHandler.showError(throwable, view);
                }

                public void onUserUpdated(UseCase method, User user) {
                    if (view != null) {
                        // The returned User is cast to Passenger; if the repository returned some
                        // other User type, this throws ClassCastException.
                        view.showPassenger((Passenger)user);
                    }
                }
            });
        }
    }

    //endregion

    //region Dependencies

    public void setApiClient(AppPreferences apiClient) {
        this.apiClient = apiClient;
    }

    public void setPreferenceStore(AuthStorage preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    /**
     * Every task in this class is constructed with this repository, so it must be set first.
     */
    public void setDataRepository(DataRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    //endregion
}
