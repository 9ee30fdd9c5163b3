/*
 * Binds an action-sheet layout. It keeps references to that layout's buttons, card, rows, icons
 * and title, and stores four bindable values: the detail theme colors, a parameter action, a theme
 * provider and a dark-mode LiveData. The static inflate methods build an instance from the
 * input_action layout through the data binding runtime, which returns the concrete subclass. The
 * shimmer container and the input row are found by id on the root inside the constructor; every
 * other view arrives as a constructor argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class InputActionBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final CardView card;
    public final TextView title;
    public final LinearLayoutCompat actionRow;
    public final LinearLayoutCompat detailRow;
    public final LinearLayoutCompat warningRow;
    public final LinearLayoutCompat footerRow;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    @Bindable
    protected ThemeColors detail;

    /** The placeholder shimmer shown while the action loads; looked up by id. */
    public final ViewGroup shimmerContainer;

    /** The row the action sheet shows for the input action (label and icon); looked up by id. */
    public final android.widget.TextView inputView;

    @Bindable
    protected ParameterAction action;

    @Bindable
    protected ThemeColors themeProvider;

    @Bindable
    protected androidx.lifecycle.LiveData<Boolean> darkModeEnabled;

    protected InputActionBinding(Object _bindingComponent,
                                 View _root,
                                 int _localFieldCount,
                                 ConstraintLayout container,
                                 AppCompatButton confirmButton,
                                 AppCompatButton cancelButton,
                                 CardView card,
                                 TextView title,
                                 LinearLayoutCompat actionRow,
                                 LinearLayoutCompat detailRow,
                                 LinearLayoutCompat warningRow,
                                 LinearLayoutCompat footerRow,
                                 ConstraintLayout contentLayout,
                                 AppCompatImageView startIcon,
                                 AppCompatImageView endIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the layout lacks the id, so these two fields may be null;
        // nothing else in the constructor depends on them.
        this.shimmerContainer = _root.findViewById(R.id.shimmerContainer);
        this.inputView = _root.findViewById(R.id.input_view);
        this.container = container;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.card = card;
        this.title = title;
        this.actionRow = actionRow;
        this.detailRow = detailRow;
        this.warningRow = warningRow;
        this.footerRow = footerRow;
        this.contentLayout = contentLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is
     * added to root.
     */
    public static InputActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InputActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding; the cast expects that
        // binding to be an InputActionBinding subclass and throws ClassCastException otherwise.
        return (InputActionBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.input_action, root, attachToRoot, component);
    }

    /**
     * Abstract, so the subclass decides how the change is registered and applied; getDetail just
     * returns the stored field.
     */
    public abstract void setDetail(ThemeColors detail);

    public ThemeColors getDetail() {
        return detail;
    }

    /**
     * Only assigns the field; it calls neither notifyPropertyChanged nor requestRebind, so no
     * views are refreshed by this call alone.
     */
    public void setAction(ParameterAction action) {
        this.action = action;
    }

    public ParameterAction getAction() {
        return action;
    }

    /**
     * Same as setAction: a plain assignment with no notification.
     */
    public void setThemeProvider(ThemeColors themeProvider) {
        this.themeProvider = themeProvider;
    }

    public ThemeColors getThemeProvider() {
        return themeProvider;
    }

    /**
     * Stores the LiveData reference only; it is not registered for observation here, so later
     * changes to its value are not picked up by this class.
     */
    public void setDarkModeEnabled(androidx.lifecycle.LiveData<Boolean> darkModeEnabled) {
        this.darkModeEnabled = darkModeEnabled;
    }

    public androidx.lifecycle.LiveData<Boolean> getDarkModeEnabled() {
        return darkModeEnabled;
    }

}
