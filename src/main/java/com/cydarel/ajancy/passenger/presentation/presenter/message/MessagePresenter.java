/*
 * Shows a passenger's messages. On attach it first saves a welcome message built from the view's
 * texts, and when that save ends either way it loads all messages for the session's user id. The
 * loaded list is pushed to the view only while one is attached. Store and session must be injected
 * before attachView runs.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.message;

import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassengerMessages;
import com.cydarel.ajancy.commons.domain.usecase.SendPassengerMessage;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.passenger.presentation.view.message.MessageView;

import java.util.List;

public class MessagePresenter implements Presenter<MessageView> {
    private MessageView view;

    private DataRepository store;
    private AuthStorage session;

    public void setStore(DataRepository store) {
        this.store = store;
    }

    public void setSession(AuthStorage session) {
        this.session = session;
    }

    /**
     * Drops results that arrive after detachView.
     */
    private void showMessages(List<PassengerMessage> messages) {
        if (view != null) {
            view.showMessages(messages);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(MessageView view) {
        // The view is set before the welcome message is built because its title and text come from
        // the view.
        this.view = view;

        SendPassengerMessage sendMessage = new SendPassengerMessage(store);

        // Welcome message stored with a fixed id and timestamp
        PassengerMessage message = new PassengerMessage();
        message.setId("1");
        message.setTitle(view.getWelcomeTitle());
        message.setText(view.getWelcomeText());
        // Reads the user id from the session, so session must be injected before attach.
        message.setPassengerId(session.getUserId());
        message.setDate(1489217669476L);

        // Completion and error both end in loadMessages, so the list loads even when saving the
        // welcome message fails.
        sendMessage
                .setMessage(message)
                .observe(new UseCaseCallback<PassengerMessage>() {
                    @Override
                    public void onNext(UseCase useCase, PassengerMessage o) {
                        onMessageSent(useCase, o);
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {

                        loadMessages();
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {
                        loadMessages();
                    }

                    public void onMessageSent(UseCase useCase, PassengerMessage message) {

                    }
                });
    }

    /**
     * Held only while a load runs; loadMessages skips a new load while one is in flight, and the
     * callbacks reset it.
     */
    private GetPassengerMessages messagesCall;

    private void loadMessages() {
        if (messagesCall == null) {
            messagesCall = new GetPassengerMessages(store);
            messagesCall
                    .setQuery(session.getUserId())
                    .observe(new UseCaseCallback<List<PassengerMessage>>() {

                        @Override
                        public void onNext(UseCase useCase, List<PassengerMessage> o) {
                            onMessages(useCase, o);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            messagesCall = null;
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable e) {
                            messagesCall = null;
                            e.printStackTrace();
                            // The error goes to ErrorHandler with the current view, which may be
                            // null after detach.
                            ErrorHandler.showError(e, view);
                        }

                        public void onMessages(UseCase useCase, List<PassengerMessage> messages) {
                            showMessages(messages);
                        }
                    });
        }
    }

    @Override
    public void detachView() {
        // Detaching does not cancel a running load; showMessages drops its result instead.
        this.view = null;
    }

    @Override
    public void onStop() {
        // Stops only the message load; the welcome message save is not held in a field and is not
        // cancelled here.
        if (messagesCall != null) {
            messagesCall.cancel();
        }
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {

    }
}
