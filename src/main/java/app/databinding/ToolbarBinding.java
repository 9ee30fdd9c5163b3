/*
 * Abstract data-binding base for a toolbar-like layout. It holds about a dozen views and one
 * nested binding, plus two bindable variables, a ThemeColors item and an Input, that subclasses
 * apply through the abstract setters. The static inflate methods create an instance from one
 * layout resource through ViewDataBinding.inflateInternal, which picks the concrete subclass;
 * callers use the returned binding and set variables on it afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final View spacer;
    @NonNull
    public final AppCompatImageView addIcon;
    @NonNull
    public final AppCompatImageView removeIcon;
    @NonNull
    public final SignatureView signatureView;
    /**
     * A nested binding for an included layout, not a view; its own views are reached through it.
     */
    @NonNull
    public final FooterButtonBinding templateBinding;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleView;

    @Bindable
    protected ThemeColors item;
    @Bindable
    protected Input input;

    /**
     * The nested binding arrives as the label parameter and is stored in templateBinding;
     * parameter order must match the subclass's call.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton backButton
            , AppCompatImageView icon
            , View divider
            , View spacer
            , AppCompatImageView addIcon
            , AppCompatImageView removeIcon
            , SignatureView signatureView
            , FooterButtonBinding label
            , TextView titleView
            , LinearLayout contentLayout
            , TextView subtitleView
    ) {
        // The base class is set up first; the fields are then only assigned, with no null checks
        // despite the @NonNull annotations.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.icon = icon;
        this.divider = divider;
        this.spacer = spacer;
        this.addIcon = addIcon;
        this.removeIcon = removeIcon;
        this.signatureView = signatureView;
        this.templateBinding = label;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed as an Object, as this overload declares; inflateInternal
        // inflates the layout and returns the matching binding subclass.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, ResourceIdsMain.v0, root, attachToRoot, component);
    }

    /**
     * Input is a bindable variable like item; the subclass decides which views it affects.
     */
    public abstract void setInput(@Nullable Input input);

    @Nullable
    public Input getInput() {
        return input;
    }

    public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
