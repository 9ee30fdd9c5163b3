/*
 * Abstract data-binding base for a parameter input row. It keeps the icon, label, description,
 * input field, clear and action icons in final fields, and it stores a bindable BarcodeItem
 * parameter and ThemeColors value. A subclass must implement setParameter and setColors; the
 * getters return whatever was stored, which is null until it is set. Every inflate overload
 * inflates the same parameter input layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import barcode.BarcodeItem;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Text input with a label, description and icons.
 */
public abstract class ParameterInputBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View divider;
    @NonNull
    public final ParameterInputDescriptionView description;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final EditText input;
    @Bindable
    protected BarcodeItem parameter;
    @Bindable
    protected ThemeColors colors;

    protected ParameterInputBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, ConstraintLayout layout, View divider, ParameterInputDescriptionView description, AppCompatImageView actionIcon, TextView label, AppCompatImageView clearIcon, EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.layout = layout;
        this.divider = divider;
        this.description = description;
        this.actionIcon = actionIcon;
        this.label = label;
        this.clearIcon = clearIcon;
        this.input = input;
    }

    @NonNull
    public static ParameterInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and inflates detached, with no root and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParameterInputBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the explicit-component overload, but with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ParameterInputBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the layout's generated binding class extending this type.
        return (ParameterInputBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.parameterInputLayout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ParameterInputBinding2 inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null root and attach set to false, so the caller adds the returned root
        // view itself.
        return (ParameterInputBinding2) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.parameterInputLayout, null, false, bindingComponent);
    }

    /**
     * Implemented by a subclass, which stores the parameter and schedules the view update.
     */
    public abstract void setParameter(@Nullable BarcodeItem parameter);

    public abstract void setColors(@Nullable ThemeColors colors);

  @Nullable
  public BarcodeItem getParameter() {
    return parameter;
  }

  @Nullable
  public ThemeColors getColors() {
    return colors;
  }
}
