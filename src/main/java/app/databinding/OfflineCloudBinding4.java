package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included offline-cloud row of an attachment cell (the view with id offline_cloud_include),
 * bound as a plain view binding: the cell only holds it and shows or hides it as a whole.
 */
public final class OfflineCloudBinding4 implements ViewBinding {
    @NonNull
    private final View rootView;

    private OfflineCloudBinding4(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineCloudBinding4 bind(@NonNull View view) {
        return new OfflineCloudBinding4(view);
    }
}
