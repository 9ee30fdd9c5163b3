/*
 * Walks every item of every group and copies the item's offline-modified flag onto its activity
 * model. The list is changed in place and the same list is returned, so calls can be chained.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem;

import java.util.List;

/**
 * Helpers for activity stream groups.
 */
class ActivityStreamHelper {

    /**
     * Copies each item's offline flag to its activity model.
     */
    static List<ActivityStreamGroup> copyOfflineFlags(List<ActivityStreamGroup> groups) {
        for (ActivityStreamGroup group : groups) {
            for (ActivityStreamItem item : group.getItems()) {
                // An empty group list, or a group with no items, changes nothing.
                item.getActivityModel().setModifiedOffline(item.isModifiedOffline());
            }
        }
        return groups;
    }
}
