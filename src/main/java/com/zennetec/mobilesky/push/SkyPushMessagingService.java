/*
 * Receives Firebase Cloud Messaging callbacks and forwards each one to an injected
 * PushMessagingModel. onCreate injects the model and attaches it to this service. Message and
 * token callbacks pass straight through to the model, and onDestroy disposes it.
 */
package com.zennetec.mobilesky.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notifications2.PushMessagingModel;

public class SkyPushMessagingService extends FirebaseMessagingService {

    @javax.inject.Inject
    PushMessagingModel messageHandler;

    @Override
    public void onCreate() {
        // Injection must come before attachToService below, because messageHandler stays null
        // until this call sets it.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
        messageHandler.attachToService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.dispose();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        timber.log.Timber.i("Push notification message received: %s", remoteMessage.getData().toString());

        messageHandler.onMessageReceived(remoteMessage);
    }

    // Receives a new Firebase registration token.
    @Override
    public void onNewToken(String token) {
        timber.log.Timber.i("Firebase Token received");
        messageHandler.onNewToken(token);
    }
}
