/*
 * Holds environments split into an active list and an inactive list, and offers a combined copy of
 * both.
 */
package app.environments;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentModelList {
    private List<EnvironmentModel> activeEnvironments;
    private List<EnvironmentModel> inactiveEnvironments;


    /**
     * Package-private; starts with two empty lists, so isEmpty stays true until entries are added
     * through the lists the getters return.
     */
    EnvironmentModelList() {
        this.activeEnvironments = new ArrayList<>();
        this.inactiveEnvironments = new ArrayList<>();
    }

    /**
     * Keeps the caller's lists by reference, so later changes to them show through the getters.
     * Neither list may be null, because getAllEnvironments and isEmpty call methods on both.
     */
    public EnvironmentModelList(List<EnvironmentModel> activeEnvironments, List<EnvironmentModel> inactiveEnvironments) {
        this.activeEnvironments = new ArrayList<>();
        this.activeEnvironments = activeEnvironments;
        this.inactiveEnvironments = inactiveEnvironments;
    }

    public List<EnvironmentModel> getAllEnvironments() {
        // Builds a new list on each call, actives first and then inactives; for example, two
        // active entries and one inactive entry yield three entries in that order.
        List<EnvironmentModel> allEnvironments = new ArrayList<>();
        allEnvironments.addAll(activeEnvironments);
        allEnvironments.addAll(inactiveEnvironments);
        return allEnvironments;
    }

    public List<EnvironmentModel> getInactiveEnvironments() {
        return inactiveEnvironments;
    }

    public List<EnvironmentModel> getActiveEnvironments() {
        return activeEnvironments;
    }

    public boolean isEmpty() {
        return activeEnvironments.isEmpty() && inactiveEnvironments.isEmpty();
    }
}
