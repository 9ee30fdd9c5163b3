/*
 * Binds the comment dialog layout: a title, an EditText, an indicator text, a warning text, and
 * the included button row bound by CommentButtonsBinding. Four variables are held. Each setter
 * stores its value, raises the dirty flag under the lock and requests a rebind. The later
 * executeBindings copies the title into the title view and, when postEnabled is non-null, enables
 * or disables the save button of the included row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * The comment dialog: its title, the editor with its length indicator and warning, and the buttons.
 */
public class CommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.EditText commentEdit;

  @NonNull
  public final android.widget.TextView indicator;

  @NonNull
  public final android.widget.TextView exceededWarning;

  @NonNull
  public final CommentButtonsBinding buttons;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

  @Bindable
  protected Boolean postEnabled;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected String title;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public CommentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero observed fields: the variables are plain values, and none of them is watched for
    // changes.
    super(bindingComponent, root, 0);
    this.titleText = root.findViewById(R.id.titleText);
    this.commentEdit = root.findViewById(R.id.commentEdit);
    this.indicator = root.findViewById(R.id.indicator);
    this.exceededWarning = root.findViewById(R.id.exceededWarning);
    // The included row is bound through CommentButtonsBinding.bind, which goes via DataBindingUtil
    // and the mapper's comment_buttons case, so its root must carry that layout's tag.
    this.buttons = CommentButtonsBinding.bind(root.findViewById(R.id.buttons));
    setRootTag(root);
    // A first pass is queued so the title view receives the current title (still null at this
    // point) without any setter being called.
    invalidateAll();
  }

  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input) {
    this.input = input;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
    return input;
  }

  /**
   * Null is allowed but leaves the save button untouched at the next pass; only TRUE or FALSE
   * changes it.
   */
  public void setPostEnabled(@Nullable Boolean postEnabled) {
    this.postEnabled = postEnabled;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getPostEnabled() {
    return postEnabled;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // TextView.setText shows empty text for null, so a null title blanks the view rather than
    // keeping the old text.
    titleText.setText(title);
    // postEnabled is a boxed Boolean, and passing null to setEnabled(boolean) would throw
    // NullPointerException on unboxing. With null the button keeps its last state:
    // setPostEnabled(false) and then setPostEnabled(null) leaves it disabled.
    if (postEnabled != null) {
      buttons.saveButton.setEnabled(postEnabled);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflated view still gets layout params from
    // that parent but is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.comment, root, attachToRoot);
  }

  @NonNull
  public static CommentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
