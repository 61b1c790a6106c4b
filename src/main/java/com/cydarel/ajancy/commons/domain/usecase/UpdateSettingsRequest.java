/*
 * Sends new user settings to the repository's updateSettings and emits the resulting User.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.UserSettings;

import rx.Observable;

public class UpdateSettingsRequest extends ObservableRequest<User> {

    private DataRepository repository;
    private UserSettings settings;

    public UpdateSettingsRequest(DataRepository repository) {
        this.repository = repository;
    }

    public UpdateSettingsRequest setSettings(UserSettings settings) {
        this.settings = settings;
        return this;
    }

    @Override
    protected Observable<User> createObservable() {
        // settings is read when the observable is built, so set it first; an unset value reaches
        // the repository as null.
        return repository.updateSettings(settings);
    }

}
