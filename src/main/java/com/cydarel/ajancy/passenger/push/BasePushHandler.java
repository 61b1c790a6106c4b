/*
 * Base class for push-message handlers. It holds the context, local repository, trip synchronizer
 * and event bus that subclasses use. It offers two outputs: a system notification that opens
 * HomeActivity, and a broadcast sent only inside the app.
 */
package com.cydarel.ajancy.passenger.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePushHandler {
    protected Context context;
    protected DataRepository repository;
    protected TripSynchronizer remoteRepository;
    protected EventBus eventBus;
    protected LocalBroadcastManager localBroadcastManager;

    public BasePushHandler(Context context,
                           DataRepository repository,
                           TripSynchronizer remoteRepository) {
        this.context = context;
        this.repository = repository;
        this.remoteRepository = remoteRepository;
        // Uses the process-wide default EventBus, so posts reach any subscriber registered on it.
        this.eventBus = EventBus.getDefault();
        // With a null context no broadcast manager exists, and sendLocalBroadcast then silently
        // drops intents.
        if (context != null) {
            this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
    }

    /**
     * Precondition: context must be non-null here, since the manager, builder, intent and pending
     * intent are all built from it.
     */
    protected void showNotification(String text) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        Intent notificationIntent = new Intent(context, HomeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all these
        // notifications and updates it in place.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(notificationPendingIntent);
        builder.setContentTitle(text);

        Notification notification = builder.build();
        // Flags and defaults are OR-ed into the built notification: tapping dismisses it, and
        // lights, sound and vibration use the system defaults.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // The fixed id 100 means each new notification from any handler replaces the one before it
        // rather than stacking.
        notificationManager.notify(100, notification);
    }


    protected void sendLocalBroadcast(Intent intent) {
        if (localBroadcastManager != null) {
            localBroadcastManager.sendBroadcast(intent);
        }
    }
}
