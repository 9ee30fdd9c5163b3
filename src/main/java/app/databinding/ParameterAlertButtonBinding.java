/*
 * Wraps the alert button layout, whose root view is itself the button, so alertButton and getRoot
 * return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The parameter screen's alert include: the button shown while the screen has alerts.
 */
public final class ParameterAlertButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View alertButton;

    private ParameterAlertButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.alertButton = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ParameterAlertButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the view by hand, so the view returned is the
        // inflated root, not the parent. With a null parent nothing is attached.
        final View view = inflater.inflate(R.layout.parameter_alert_button, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ParameterAlertButtonBinding bind(@NonNull View view) {
        // Performs no lookup or type check; any view is accepted as the button.
        return new ParameterAlertButtonBinding(view);
    }
}
