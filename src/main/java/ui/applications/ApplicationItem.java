/*
 * Immutable row value: an ApplicationModel plus a checked flag. The list view model sets the flag
 * when the app's id matches a stored entry, and the adapter shows it on the row's toggle.
 */
package ui.applications;

import com.zennetec.sdk.rest.models.application.ApplicationModel;

public class ApplicationItem {
    private final ApplicationModel applicationModel;
    private final boolean checked;

    public ApplicationItem(ApplicationModel application, boolean checked) {
        this.applicationModel = application;
        this.checked = checked;
    }

    public ApplicationModel getApplicationModel() {
        return applicationModel;
    }

    public boolean isChecked() {
        return checked;
    }
}
