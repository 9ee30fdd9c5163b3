/*
 * Declares the views of a signature input field and three bindable variables: an Input model, a
 * LiveData of Boolean and ThemeColors. The views are a title, subtitle, hint, icons, a clear
 * button, a preview image, a SignatureView on a background container, and the root layout. The
 * setters are left to a concrete binding class. The constructor only stores the views after
 * passing the binding component, root and observed-field count to ViewDataBinding. Both inflate
 * overloads end in inflateInternal with the signature input layout id, and the short form uses
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class SignatureInputBinding2 extends ViewDataBinding {

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitle;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView clear;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatImageView actionIcon;

    /**
     * Drawing surface for the signature, wrapped by signatureBackground.
     */
    @NonNull
    public final SignatureView signature;

    @NonNull
    public final LinearLayout signatureBackground;

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView hint;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Input model for the field, read back through getInput.
     */
    @Bindable
    protected Input input;

    /**
     * A Boolean LiveData, so the concrete binding can react when its value changes without the
     * setter being called again.
     */
    @Bindable
    protected LiveData<Boolean> liveFlag;

    /**
     * Theme colours for the field, and null is allowed.
     */
    @Bindable
    protected ThemeColors item;

    /**
     * _localFieldCount sets how many observed fields the concrete binding reserves, such as one
     * for the LiveData.
     */
    protected SignatureInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     com.zennetec.sdk.mam.ui.views.TextView title, AppCompatImageView startIcon,
                                     com.zennetec.sdk.mam.ui.views.TextView subtitle, View divider, AppCompatImageView clear,
                                     ImageView image, AppCompatImageView actionIcon, SignatureView signature,
                                     LinearLayout signatureBackground, com.zennetec.sdk.mam.ui.views.TextView hint,
                                     ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.startIcon = startIcon;
        this.subtitle = subtitle;
        this.divider = divider;
        this.clear = clear;
        this.image = image;
        this.actionIcon = actionIcon;
        this.signature = signature;
        this.signatureBackground = signatureBackground;
        this.hint = hint;
        this.rootLayout = rootLayout;
    }

    public abstract void setInput(@Nullable Input input);

    /**
     * The implementation is expected to register or swap the observer for this LiveData before
     * storing it.
     */
    public abstract void setLiveFlag(@Nullable LiveData<Boolean> liveFlag);

    public abstract void setItem(@Nullable ThemeColors item);

    @Nullable
    public Input getInput() {
        return input;
    }

    @NonNull
    public static SignatureInputBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds when called, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SignatureInputBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the concrete binding generated for this layout, cast to this abstract type.
        return ViewDataBinding.<SignatureInputBinding2>inflateInternal(inflater, ResourceIdsMain.signatureInputLayout, root, attachToRoot, component);
    }

  @Nullable
  public LiveData<Boolean> getLiveFlag() {
    return liveFlag;
  }

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
