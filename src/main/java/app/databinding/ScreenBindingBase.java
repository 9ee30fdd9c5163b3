/*
 * Base for a screen binding that exposes its views and nested bindings as public final fields: two
 * content layouts, a title and a subtitle, two footer button bindings and a toolbar header
 * binding. Subclasses find the views and pass them to the constructor in its parameter order,
 * which differs from the field order. A theme colours LiveData is held in a bindable field, with
 * an abstract setHeaderData left for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentData;
    @NonNull
    public final app.databinding.FooterButtonBinding footerPrimaryButton;
    @NonNull
    public final app.databinding.FooterButtonBinding footerSecondaryButton;
    @NonNull
    public final app.databinding.ToolbarBinding header;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView headerTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout screenContent;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;
    protected ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout contentData
        , com.zennetec.sdk.mam.ui.views.TextView headerTitle
        , com.zennetec.sdk.mam.ui.views.TextView subtitleView
        , androidx.constraintlayout.widget.ConstraintLayout screenContent
        , app.databinding.FooterButtonBinding footerPrimaryButton
        , app.databinding.FooterButtonBinding footerSecondaryButton
        , app.databinding.ToolbarBinding header
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                    this.contentData = contentData;
                    this.headerTitle = headerTitle;
                    this.subtitleView = subtitleView;
                    this.screenContent = screenContent;
                    this.footerPrimaryButton = footerPrimaryButton;
                    this.footerSecondaryButton = footerSecondaryButton;
                    this.header = header;
    }
    public abstract void setHeaderData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> headerData);
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mHeaderData;

  /**
   * Returns the stored LiveData, which is null if nothing has assigned it.
   */
  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getHeaderData() {
    return mHeaderData;
  }
}
