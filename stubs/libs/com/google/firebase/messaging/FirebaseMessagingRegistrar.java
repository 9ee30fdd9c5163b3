// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry here serves:
// the registrar that the library's manifest names to ComponentDiscoveryService, so that FirebaseApp.get(FirebaseMessaging.class)
// gives the messaging instance.
package com.google.firebase.messaging;

import androidx.annotation.Keep;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

@Keep
public class FirebaseMessagingRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseMessaging.class)
                .factory(container -> FirebaseMessaging.getInstance())
                .build());
    }
}
