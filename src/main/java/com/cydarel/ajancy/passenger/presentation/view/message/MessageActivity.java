/*
 * Shows the passenger's messages in a RecyclerView whose adapter reads one list that the activity
 * owns. The presenter is built through the app component and asks the view for the welcome texts.
 * It then calls showMessages, which refills that list and redraws every row.
 */
package com.cydarel.ajancy.passenger.presentation.view.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.presenter.message.MessagePresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the passenger's messages, each as its title over its text. The presenter stores the
 * welcome message from getWelcomeTitle and getWelcomeText before it loads the list.
 */
public class MessageActivity extends ToolbarActivity<MessagePresenter, MessageView> implements MessageView {

    /**
     * Backing list for the adapter; it is final because the adapter reads this same instance, so
     * showMessages refills it in place instead of replacing it.
     */
    private final List<PassengerMessage> messages = new ArrayList<>();
    /**
     * Assigned in onCreate, so showMessages needs onCreate to have run first.
     */
    private RecyclerView.Adapter<MessageHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.title_activity_message));
        toolbar.showBackButton();
        toolbar.hideMenuButton();

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<MessageHolder>() {
            @Override
            public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Uses the platform two-line item, whose text1 and text2 MessageHolder picks up;
                // attachToRoot is false because RecyclerView adds the row itself.
                return new MessageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false));
            }

            @Override
            public void onBindViewHolder(MessageHolder holder, int position) {
                // position is an index into messages and stays valid while getItemCount reports
                // the list's size.
                PassengerMessage message = messages.get(position);
                holder.titleText.setText(message.getTitle());
                holder.messageText.setText(message.getText());
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected String getScreenName() {
        // Reports the simple class name, MessageActivity.
        return getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<MessagePresenter> createPresenterProvider() {
        return new PresenterProvider<MessagePresenter>() {
            @Override
            public MessagePresenter getPresenter() {
                // Each call builds a new MessagePresenter and has the app component inject its
                // dependencies.
                return PassengerApplication.getAppComponent().injectMessagePresenter(new MessagePresenter());
            }
        };
    }

    @Override
    public String getWelcomeTitle() {
        // Both welcome texts come from string resources, so they follow the device language.
        return getString(R.string.welcome_message_title);
    }

    @Override
    public String getWelcomeText() {
        return getString(R.string.welcome_message_text);
    }

    /**
     * A null list shows as empty.
     */
    @Override
    public void showMessages(List<PassengerMessage> messages) {
        // Clearing first makes each call a full replacement: a call with three messages followed
        // by a call with null leaves zero rows, not three.
        this.messages.clear();
        if (messages != null) {
            // The elements are copied into the activity's own list, so later changes to the
            // caller's list do not reach the adapter.
            this.messages.addAll(messages);
        }
        // Any part of the list may have changed, so every row is rebound instead of notifying
        // single items.
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the two TextViews found once per row, so binding does not search the view tree again.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView messageText;

        MessageHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(android.R.id.text1);
            messageText = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
