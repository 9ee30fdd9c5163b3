/*
 * Abstract binding base that keeps the six views of an environment row and two bindable variables,
 * a plain ThemeColors value and an EnvironmentModel. It declares no setters or getters for them,
 * so only subclasses or code in the same package can read or write them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EnvironmentBinding2 extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final android.widget.ImageView iconView;
    public final android.view.View loadingView;
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    public final android.view.View overlayView;
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;
    @Bindable
    protected app.model.ThemeColors mStatus;
    @Bindable
    protected com.zennetec.sdk.auth.environments.EnvironmentModel mEnvironment;

    /**
     * Arguments arrive in a different order from the fields, so subclasses must pass the views by
     * the positions listed here.
     */
    protected EnvironmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View loadingView
        , android.widget.ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.view.View overlayView
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , com.zennetec.sdk.mam.ui.views.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.subtitleText = subtitleText;
    }
}
