/*
 * Buckets alerts by type for display, folding info into the success group and warning into the
 * error group, so the map holds one entry per folded type and alerts inside a group keep their
 * insertion order. Callers clear(), add alerts, then read getSortedGroups(), which returns a fresh
 * list ordered by ascending type priority.
 */
package alerts2;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertGroups {
    private final Map<AlertModel.AlertType, AlertGroup> groupsByType = new HashMap();

    /**
     * Negative when lhs has the lower priority value, so sorting puts lower values first.
     */
    private static int comparePriority(AlertGroup lhs, AlertGroup rhs) {
        return lhs.type.getPriority() - rhs.type.getPriority();
    }

    /**
     * Example: info, success and warning arrive in that order; info and success land in one
     * success group, and warning sits alone in an error group.
     */
    public void addAlert(AlertModel alert) {
        AlertModel.AlertType alertType = alert.getType();
        if (alertType == AlertModel.AlertType.info) {
            alertType = AlertModel.AlertType.success;
        } else if (alertType == AlertModel.AlertType.warning) {
            alertType = AlertModel.AlertType.error;
        }
        AlertGroup group = this.groupsByType.get(alertType);
        if (group == null) {
            group = new AlertGroup(alertType);
            this.groupsByType.put(alertType, group);
        }
        group.add(alert);
    }

    public void addAlerts(List<AlertModel> alerts) {
        for (AlertModel alert : alerts) {
            // Alerts with a null body are dropped and never reach a group.
            if (alert.getBody() != null) {
                addAlert(alert);
            }
        }
    }

    public void clear() {
        this.groupsByType.clear();
    }

    public List<AlertGroup> getSortedGroups() {
        ArrayList<AlertGroup> sortedGroups = new ArrayList<>(this.groupsByType.values());
        Collections.sort(sortedGroups, (lhs, rhs) -> {
            return comparePriority(lhs, rhs);
        });
        return sortedGroups;
    }

    public static class AlertGroup {
        private final List<AlertModel> alerts = new ArrayList();
        private final AlertModel.AlertType type;

        public AlertGroup(AlertModel.AlertType type) {
            this.type = type;
        }

        public void add(AlertModel alert) {
            this.alerts.add(alert);
        }

        public AlertModel.AlertType getType() {
            return this.type;
        }

        public List<AlertModel> getAlerts() {
            return this.alerts;
        }
    }
}
