/*
 * Holds the views of a progress layout: a background container, a message text, a progress view, a
 * second container, and a text used as a cancel control. The static inflate builds that layout
 * with no parent. No bindable variables are declared, so any text or click handling has to go
 * through the public view fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * Base of ProgressHeaderBinding: the views it binds, set once by the constructor, and its variables.
 * The progress dialog (app.feedback.ProgressDialogFragment) is built from it.
 */
public abstract class ProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout backgroundView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView messageText;

  @NonNull
  public final com.zennetec.nowviews.ProgressView progressBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView cancelButton;

  /**
   * The two ConstraintLayouts and the two TextViews are each passed in field order; a swapped pair
   * would compile but bind the wrong views.
   */
  protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout backgroundView,
      com.zennetec.sdk.mam.ui.views.TextView messageText,
      com.zennetec.nowviews.ProgressView progressBar,
      androidx.constraintlayout.widget.ConstraintLayout view0,
      com.zennetec.sdk.mam.ui.views.TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.view0 = view0;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params.
    // DataBindingUtil picks the generated class registered for progress_header, and if that class
    // does not extend this one, the returned value fails with a ClassCastException at the call
    // site.
    return DataBindingUtil.inflate(inflater, R.layout.progress_header, null, false);
  }
}
