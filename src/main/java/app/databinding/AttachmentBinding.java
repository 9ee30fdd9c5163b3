/*
 * Abstract data-binding class for the parameter_attachment layout. It exposes the layout's views,
 * including two nested bindings and an input form that is bound only when the layout contains it,
 * and it declares the bindable variables that a concrete subclass fills and renders. Three
 * variables (attachment cell, theme, attachment) are set through abstract setters that the
 * subclass implements. Five others are set through concrete setters here that just hold the value
 * for the getters. Instances come from inflate, which passes the view tree to the library's
 * inflation path with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud;
    @NonNull
    public final com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView downloadView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final app.databinding.EditTitleBinding headerRow;
    @NonNull
    public final app.databinding.OfflineCloudBinding4 cellRow;

    // The attachment input holder's state (AttachmentViewHolder) and its comment/attachment form.
    public final InputFieldBinding inputFormContainer;

    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

    @Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> mDarkMode;

    @Bindable
    protected java.lang.Boolean mHasInputActions;

    @Bindable
    protected java.lang.String mHiddenAttachmentSources;

    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mInput;

    /**
     * The views arrive already resolved from the inflated tree, in an order that differs from the
     * field declarations (header row second, cell row fifth), so each one is assigned by name. A
     * caller that passes them by position must follow this parameter order.
     */
    protected AttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , app.databinding.EditTitleBinding headerRow
        , com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud
        , com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView downloadView
        , app.databinding.OfflineCloudBinding4 cellRow
        , android.widget.FrameLayout container
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The input form is not a constructor argument. It is found by id under the root, so this
        // field is null when the inflated layout lacks that id. When the view is present it is
        // bound with the same binding component, and the cast requires that view to be the root of
        // an InputFieldBinding layout.
        this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
            ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.offlineCloud = offlineCloud;
        this.downloadView = downloadView;
        this.cellRow = cellRow;
        this.container = container;
        this.divider = divider;
    }
    /**
     * This setter is abstract, so the matching getter shows a value only once the subclass
     * implementation writes mAttachmentCell.
     */
    public abstract void setAttachmentCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell AttachmentCell);

    @Bindable
    protected com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell mAttachmentCell;
    public abstract void setTheme(@Nullable app.model.ThemeColors Theme);

    @Bindable
    protected app.model.ThemeColors mTheme;
    public abstract void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment Attachment);

    @Bindable
    protected com.zennetec.sdk.rest.models.general.Attachment mAttachment;

  @Nullable
  public com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell getAttachmentCell() {
    return mAttachmentCell;
  }

  @Nullable
  public app.model.ThemeColors getTheme() {
    return mTheme;
  }

  @Nullable
  public com.zennetec.sdk.rest.models.general.Attachment getAttachment() {
    return mAttachment;
  }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation uses the default binding component. attachToRoot follows LayoutInflater rules:
        // with false the view is not added to root, and root still supplies the layout parameters.
        return ViewDataBinding.<AttachmentBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_attachment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This setter and the four after it only assign the bindable field, and the matching getter
     * returns that same reference; no null check is made.
     */
    public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
        return mThemeColors;
    }

    public void setDarkMode(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> darkMode) {
        this.mDarkMode = darkMode;
    }

    @Nullable
    public androidx.lifecycle.LiveData<java.lang.Boolean> getDarkMode() {
        return mDarkMode;
    }

    public void setHasInputActions(@Nullable java.lang.Boolean hasInputActions) {
        this.mHasInputActions = hasInputActions;
    }

    @Nullable
    public java.lang.Boolean getHasInputActions() {
        return mHasInputActions;
    }

    public void setHiddenAttachmentSources(@Nullable java.lang.String hiddenAttachmentSources) {
        this.mHiddenAttachmentSources = hiddenAttachmentSources;
    }

    @Nullable
    public java.lang.String getHiddenAttachmentSources() {
        return mHiddenAttachmentSources;
    }

    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input) {
        this.mInput = input;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return mInput;
    }
}
