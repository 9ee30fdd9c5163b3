package com.zennetec.mobilesky.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notifications.PushMessageHandler;

public class SkyPushMessagingService extends FirebaseMessagingService {

    @javax.inject.Inject
    PushMessageHandler messageHandler;

    @Override
    public void onCreate() {
        // Injection must run before super.onCreate() and before attach, because the handler field
        // is null until it is filled.
        dw.a_2.b(this);
        super.onCreate();
        messageHandler.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches after the base teardown so the handler stops receiving calls once the service
        // is gone.
        messageHandler.detach();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        timber.log.Timber.i("Push notification message received: %s", remoteMessage.j().toString());

        messageHandler.handleMessage(remoteMessage);
    }

    // Receives a new Firebase registration token.
    @Override
    public void t(String token) {
        // Only the arrival is logged, never the token value itself.
        timber.log.Timber.i("Firebase Token received");
        messageHandler.handleToken(token);
    }
}
