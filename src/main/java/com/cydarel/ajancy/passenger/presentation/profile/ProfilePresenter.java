/*
 * Runs a profile screen's presenter. On attach it shows the cached passenger, or else fetches the
 * user and falls back to fetching the passenger if that fails. Both paths cache the passenger and
 * then load its avatar bitmap from the avatar URL. saveProfile copies the form fields from the
 * view into that cached passenger and sends it, uploadAvatar sends a file and shows the returned
 * bitmap, and signOut asks the navigator to log out. The passenger field is the shared state: the
 * fetches write it, and loadAvatar and saveProfile read it.
 */
package com.cydarel.ajancy.passenger.presentation.profile;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.GetUserTask;
import com.cydarel.ajancy.commons.domain.usecase.LoadBitmapRequest;
import com.cydarel.ajancy.commons.domain.usecase.LoadImageBitmap;
import com.cydarel.ajancy.commons.domain.usecase.UpdatePassengerRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.BasePresenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;
import com.cydarel.ajancy.passenger.presentation.view.profile.ProfileView;

import java.io.File;

public class ProfilePresenter extends BasePresenter<ProfileView> {
    /**
     * Every callback reads this field when it fires; it is null after detachView.
     */
    private ProfileView view;

    private GetPassenger getPassengerTask;
    private UpdatePassengerRequest updatePassengerTask;
    private GetUserTask getUserTask;

    private DataRepository dataRepository;
    private LoadImageBitmap avatarTask;
    private LoadBitmapRequest uploadAvatarTask;
    /**
     * Set by the user fetch or the fallback passenger fetch. saveProfile edits it in place, and
     * loadAvatar reads its avatar URL.
     */
    private Passenger passenger;

    /**
     * setLifecycle gives it a delegate and getLifecycle returns it. detachView destroys it.
     */
    private NavigatorPresenter navigator = new NavigatorPresenter();

    //region Dependencies


    public void setDataRepository(DataRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    //endregion

    private void loadPassenger() {
        // Runs only as the fallback from the user fetch's onError. Each call replaces the
        // reference, and onStop cancels whichever task it holds last.
        getPassengerTask = new GetPassenger(dataRepository);
        getPassengerTask.observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase method, Passenger item) {
                onPassengerLoaded(method, item);
            }

            @Override
            public void onCompleted(UseCase method) {

            }

            @Override
            public void onError(UseCase method, Throwable throwable) {
                ErrorHandler.showError(throwable, view);
            }

            public void onPassengerLoaded(UseCase method, Passenger passenger) {
                // The passenger is cached even with no view attached. A later attach then shows it
                // without fetching.
                ProfilePresenter.this.passenger = passenger;
                if (view != null) {
                    view.showPassenger(passenger);
                    // The avatar loads only while a view is attached. The passenger is set above
                    // first because loadAvatar reads its URL.
                    loadAvatar();
                }
            }
        });
    }

    private void loadAvatar() {
        // The field is cleared on completion or error, so it holds a task only while a load may
        // still be running. That load is cancelled before the new one replaces it.
        if (avatarTask != null) {
            avatarTask.cancel();
        }

        avatarTask = new LoadImageBitmap(dataRepository);
        // This needs a non-null passenger; both callers assign it just before calling.
        avatarTask.setUrl(passenger.getAvatarUrl());
        avatarTask.observe(new UseCaseCallback<Bitmap>() {
            @Override
            public void onNext(UseCase method, Bitmap item) {
                onAvatarLoaded(method, item);
            }

            @Override
            public void onCompleted(UseCase method) {
                avatarTask = null;
            }

            @Override
            public void onError(UseCase method, Throwable throwable) {
                // A failed avatar load shows the default avatar instead of an error message.
                throwable.printStackTrace();
                avatarTask = null;
                if(view != null){
                    view.showDefaultAvatar();
                }
            }

            public void onAvatarLoaded(UseCase method, Bitmap bitmap) {
                // As in the other callbacks, a bitmap arriving after detach is dropped.
                if(view != null){
                    view.showProfileImage(bitmap);
                }
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
        // Any progress indicator left from an earlier attachment is hidden before deciding whether
        // to fetch.
        if (view != null) {
            view.hideProgress();
        }

        // Show the cached passenger; otherwise fetch the user and fall back to the stored passenger on failure
        if (passenger != null && view != null) {
            view.showPassenger(passenger);
        } else {
            if (view != null) {
                view.showProgress();
            }
            // A previous user fetch is cancelled, so repeated attaches keep only one running.
            if (getUserTask != null) {
                getUserTask.cancel();
            }
            getUserTask = new GetUserTask(dataRepository);
            getUserTask.observe(new UseCaseCallback<User>() {
                @Override
                public void onNext(UseCase method, User item) {
                    onUserLoaded(method, item);
                }

                @Override
                public void onCompleted(UseCase method) {
                    if (view != null) {
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(UseCase method, Throwable throwable) {
                    if (view != null) {
                        view.hideProgress();
                    }
                    throwable.printStackTrace();

                    // On failure the presenter falls back to the passenger fetch, whose result is
                    // shown through the same view and also triggers the avatar load.
                    loadPassenger();
                }

                public void onUserLoaded(UseCase method, User user) {
                    // This cast throws ClassCastException if the user is not a Passenger. The
                    // result is cached even when no view is attached.
                    passenger = (Passenger) user;
                    if (view != null) {
                        loadAvatar();
                        view.showPassenger(passenger);
                    }
                }
            });
        }
    }

    @Override
    public void detachView() {
        view = null;
        navigator.destroy();
        viewEvents.clearDelegate();
    }

    @Override
    public void onStop() {
        // The avatar load and avatar upload are not cancelled here. Their callbacks can still
        // fire, but they null-check the view.
        if (updatePassengerTask != null) {
            updatePassengerTask.cancel();
        }
        if (getPassengerTask != null) {
            getPassengerTask.cancel();
        }
        if (getUserTask != null) {
            getUserTask.cancel();
        }
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {
        // The lifecycle passed in must be a Navigator, or this cast throws ClassCastException.
        navigator.setDelegate((Navigator) lifecycle);
    }

    @Override
    protected Lifecycle getLifecycle() {
        return navigator;
    }


    public void saveProfile() {
        // A save is dropped while an earlier one is in progress, and also when no passenger has
        // been cached yet.
        if (updatePassengerTask == null || !updatePassengerTask.isInProgress()) {
            if (passenger != null) {
                // The view is read without a null check, so this must only be called while a view
                // is attached. The cached passenger keeps these edits even if the request then
                // fails.
                passenger.setFirstName(view.getFirstName());
                passenger.setLastName(view.getLastName());
                passenger.setEmail(view.getEmail());
                passenger.setAddress(view.getAddress());
                passenger.setBirthDate(view.getBirthDate());
                updatePassengerTask = new UpdatePassengerRequest(dataRepository);
                view.showProgress();
                updatePassengerTask.setPassenger(passenger).observe(new UseCaseCallback<Passenger>() {
                    @Override
                    public void onNext(UseCase method, Passenger item) {
                        onPassengerSaved(method, item);
                    }

                    // The passenger returned by the request is discarded; the cached, locally
                    // edited copy stays as it is.
                    public void onPassengerSaved(UseCase method, Passenger passenger) {

                    }

                    @Override
                    public void onCompleted(UseCase method) {
                        // The screen closes only when the save completes; on error it stays open
                        // to show the error.
                        if (view != null) {
                            view.hideProgress();
                            view.finish();
                        }
                    }

                    @Override
                    public void onError(UseCase method, Throwable throwable) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        throwable.printStackTrace();
                        ErrorHandler.showError(throwable, view);
                    }
                });
            }
        }
    }

    public void uploadAvatar(File file) {
        // An upload requested while another is in progress is dropped.
        if (uploadAvatarTask == null || !uploadAvatarTask.isInProgress()) {
            uploadAvatarTask = new LoadBitmapRequest(dataRepository);
            uploadAvatarTask.setFile(file).observe(new UseCaseCallback<Bitmap>() {
                @Override
                public void onNext(UseCase method, Bitmap item) {
                    onAvatarUploaded(method, item);
                }

                @Override
                public void onCompleted(UseCase method) {

                }

                @Override
                public void onError(UseCase method, Throwable throwable) {
                    ErrorHandler.showError(throwable, view);
                }

                public void onAvatarUploaded(UseCase method, Bitmap bitmap) {
                    if(view != null){
                        view.showProfileImage(bitmap);
                    }
                }
            });
        }
    }

    public void signOut() {
        navigator.logout();
    }
}
