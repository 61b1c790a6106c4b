/*
 * Base IntentService for push messages; subclasses supply the worker-thread name and must
 * implement onMessageReceived for a message's data Bundle.
 */
package com.cydarel.ajancy.commons.service.local;

import android.app.IntentService;
import android.os.Bundle;

public abstract class PushMessageHandler extends IntentService {

    public PushMessageHandler(String name) {
        super(name);
    }

    public abstract void onMessageReceived(Bundle data);
}
