/*
 * Watches connectivity broadcasts and reports the current network state on the default EventBus as
 * connected or disconnected marker events. startListenToChanges registers the receiver, and
 * stopListenToChanges removes it. isListening records which of the two applies, so stopping never
 * unregisters a receiver that is not registered.
 */
package com.cydarel.ajancy.commons.service.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

public class InternetConnectivityService {

    /**
     * True between start and stop; Android throws if a receiver that was never registered is
     * unregistered.
     */
    boolean isListening;
    private final Context context;


    public InternetConnectivityService(Context context){
        this.context = context;
    }


    private BroadcastReceiver connChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isConnected()) {
                EventBus.getDefault().post(new InternetConnectedEvent());
            } else {
                EventBus.getDefault().post(new InternetDisconnectedEvent());
            }
        }
    };

    public void startListenToChanges(){
        context.registerReceiver(connChangeReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        isListening = true;
    }

    public void stopListenToChanges(){
        if(isListening)
            context.unregisterReceiver(connChangeReceiver);
        isListening = false;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network (null) counts as disconnected; a network that is still connecting
        // counts as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
