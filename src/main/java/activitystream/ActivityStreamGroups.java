/*
 * Turns activity stream groups into titled groups of runs, where a run is a stretch of consecutive
 * items whose activity models share a title. Each ActivityGroup sorts its source items by ordinal,
 * then walks them in that order and either extends the newest run or starts a new one. Each run
 * keeps its title, the raw color string of its first item, and its items in ordinal order.
 */
package activitystream;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import app.ui4.ColorUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class ActivityStreamGroups {
    private final List<ActivityGroup> groups = new ArrayList<>();

    public ActivityStreamGroups(List<ActivityStreamGroup> activityStreamGroupsGroups) {
        for (ActivityStreamGroup group : activityStreamGroupsGroups) {
            groups.add(new ActivityGroup(group));
        }
    }

    public List<ActivityGroup> getGroups() {
        return groups;
    }

    public static class ActivityGroup {
        private final String title;
        /**
         * Runs in the order they were created, which is the ordinal order of their first items.
         */
        private final List<ActivityItemRun> threads;

        ActivityGroup(ActivityStreamGroup activityStreamGroup) {
            title = activityStreamGroup.getTitle();
            Stack<ActivityItemRun> threadStack = new Stack<>();
            // The sort rearranges the source group's own item list, and it must come before the
            // walk so that runs follow ordinal order. Example: ordinals 1, 2, 3 with titles A, A,
            // B give two runs, [A: 1, 2] and [B: 3]. Titles A, B, A give three runs, because only
            // the newest run is compared.
            Collections.sort(activityStreamGroup.getItems(),
                (a1, a2) -> compareByOrdinal(a1, a2));
            // Append the item to the current run if the title matches, else start a new run
            for (ActivityStreamItem item : activityStreamGroup.getItems()) {
                String runTitle = item.getActivityModel().getTitle();
                String colorRaw = item.getActivityModel().getColorRaw();

                // TextUtils.equals counts two null titles as equal, so items without a title still
                // join one run. A run's colorRaw comes only from the item that opened it.
                if (!threadStack.empty() && TextUtils.equals(threadStack.peek().title, runTitle)) {
                    threadStack.peek().addItem(item);
                } else {
                    ActivityItemRun run = new ActivityItemRun(runTitle, colorRaw);
                    run.addItem(item);
                    threadStack.push(run);
                }
            }

            // Put the threadStack into a list
            threads = new ArrayList<>(threadStack);
        }

        private static int compareByOrdinal(ActivityStreamItem a1, ActivityStreamItem a2) {
            // Returns a negative, zero or positive value as a1's ordinal is below, equal to or
            // above a2's. For example, 3 against 5 gives -2.
            return a1.getOrdinal() - a2.getOrdinal();
        }

        public List<ActivityItemRun> getThreads() {
            return threads;
        }
    }

    public static class ActivityItemRun {
        private final String title;
        private final String colorRaw;

        private final List<ActivityStreamItem> items = new ArrayList<>();

        ActivityItemRun(String title, String colorRaw) {
            this.title = title;
            this.colorRaw = colorRaw;
        }

        private static int compareByOrdinal(ActivityStreamItem a1, ActivityStreamItem a2) {
            return a1.getOrdinal() - a2.getOrdinal();
        }

        public void addItem(ActivityStreamItem activityStreamItem) {
            items.add(activityStreamItem);
            // Keep the items sorted by ordinal
            Collections.sort(items, (a1, a2) -> compareByOrdinal(a1, a2));
        }

        /**
         * Builds a new list on every call, holding one model per item in ordinal order.
         */
        public List<ActivityModel> getActivityModels() {
            List<ActivityModel> models = new ArrayList<>();
            for (ActivityStreamItem item : items) {
                models.add(item.getActivityModel());
            }
            return models;
        }

        public int getColor() {
            // 0xFFCCCCCC is the default passed to ColorUtils2 along with the raw string.
            return ColorUtils2.parseColorOrDefault(colorRaw, 0xFFCCCCCC);
        }

        public String getTitle2() {
            return title;
        }
    }
}
