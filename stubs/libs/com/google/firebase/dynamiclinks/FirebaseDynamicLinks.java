// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which no registry here serves:
// resolves a long dynamic link to the deep link in its "link" parameter; a short link, which only
// the service could expand, resolves to no data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        if (dynamicLinkUri == null || dynamicLinkUri.isOpaque()) return Tasks.forResult(null);
        String link = dynamicLinkUri.getQueryParameter("link");
        if (link == null || link.isEmpty()) return Tasks.forResult(null);
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link), System.currentTimeMillis()));
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }
}
