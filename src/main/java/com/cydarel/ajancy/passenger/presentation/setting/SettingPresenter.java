/*
 * Presents the passenger settings screen. Attaching a view first calls its onUserSettingsSaved,
 * then loads the passenger with GetPassenger and shows it. updateSettings sends the given settings
 * with UpdateSettingsRequest and shows the returned user through the same showPassenger call. Both
 * requests skip a new call while one of the same kind is in progress. Results reach the view only
 * while one is attached. onStart, onStop and setLifecycle have empty bodies.
 */
package com.cydarel.ajancy.passenger.presentation.setting;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.UpdateSettingsRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.PassengerUserSettings;
import com.cydarel.ajancy.passenger.presentation.view.setting.SettingView;

public class SettingPresenter implements Presenter<SettingView> {

    private DataRepository repository;

    private GetPassenger loadPassengerUseCase;

    private SettingView view;

    private UpdateSettingsRequest updateSettingsUseCase;

    /**
     * Runs on every attach, before the passenger load is considered.
     */
    private void refreshView() {
        if (view != null) {
            view.onUserSettingsSaved();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void attachView(SettingView view) {
        this.view = view;
        refreshView();

        // ignore duplicate calls
        if (loadPassengerUseCase != null && loadPassengerUseCase.isInProgress()) {
            return;
        }

        // The repository must already be set through setRepository, which the members injector
        // does.
        loadPassengerUseCase = new GetPassenger(repository);
        loadPassengerUseCase.observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase useCase, Passenger result) {
                onPassengerResult(useCase, result);
            }

            @Override
            public void onCompleted(UseCase useCase) {

            }

            // Checked because the view may have detached before the passenger arrived.
            public void onPassengerResult(UseCase useCase, Passenger passenger) {
                if (view != null) {
                    view.showPassenger(passenger);
                }
            }

            @Override
            public void onError(UseCase useCase, Throwable error) {
                ErrorHandler.showError(error, view);
            }
        });

    }

    @Override
    public void detachView() {
        // After this, pending results are dropped by the null checks in the callbacks. Errors
        // still go to ErrorHandler, with a null view.
        this.view = null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {

    }

    public void setRepository(DataRepository repository) {
        this.repository = repository;
    }

    public void updateSettings(PassengerUserSettings settings) {

        // ignore duplicate calls
        if (updateSettingsUseCase != null && updateSettingsUseCase.isInProgress()) {
            return;
        }

        updateSettingsUseCase = new UpdateSettingsRequest(repository);
        updateSettingsUseCase.setSettings(settings)
                .observe(new UseCaseCallback<User>() {
                    @Override
                    public void onNext(UseCase useCase, User result) {
                        onUserResult(useCase, result);
                    }

                    public void onUserResult(UseCase useCase, User user) {
                        if (view != null) {
                            // The returned User is cast to Passenger so it can use the same
                            // showPassenger call as the initial load.
                            view.showPassenger((Passenger) user);
                        }

                    }

                    @Override
                    public void onCompleted(UseCase useCase) {

                    }

                    @Override
                    public void onError(UseCase useCase, Throwable error) {
                        ErrorHandler.showError(error, view);
                    }
                });
    }
}
