package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProgressHeaderBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerMessage;

  @NonNull
  public final android.widget.ProgressBar headerProgress;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerTitle;

  protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      com.zennetec.sdk.mam.ui.views.TextView headerMessage,
      android.widget.ProgressBar headerProgress,
      androidx.constraintlayout.widget.ConstraintLayout view0,
      com.zennetec.sdk.mam.ui.views.TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerMessage = headerMessage;
    this.headerProgress = headerProgress;
    this.view0 = view0;
    this.headerTitle = headerTitle;
  }
}
