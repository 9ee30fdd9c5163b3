package com.alrirex.android.sdk._internal;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The location manager's line to the positioning service: messages numbered by request type, sent
 * through the service's messenger once it is connected. Until then (messenger null) a request is
 * dropped.
 */
public final class ServiceStub {
    public volatile Messenger messenger;

    public Message createMessage(int what) {
        return Message.obtain(null, what);
    }

    public Message createRequest(int what) {
        return createMessage(what);
    }

    public void sendRequest(Message message) throws RemoteException {
        Messenger target = messenger;
        if (target != null) {
            target.send(message);
        }
    }
}
