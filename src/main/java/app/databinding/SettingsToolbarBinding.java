/*
 * Wraps an already inflated toolbar view and looks up its navigation button once, when bind is
 * called. There is no inflate helper, so the layout is inflated elsewhere and passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The settings screen's top bar: its navigation button shows back or the instance switcher.
 */
public final class SettingsToolbarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton navigationButton;

    private SettingsToolbarBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the id is absent from the view.
        this.navigationButton = rootView.findViewById(R.id.navigationButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsToolbarBinding bind(@NonNull View view) {
        return new SettingsToolbarBinding(view);
    }
}
