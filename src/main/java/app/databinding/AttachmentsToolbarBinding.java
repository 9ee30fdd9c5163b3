/*
 * Binds the attachments modal toolbar. setTitle or invalidateAll marks the binding dirty and
 * requests a rebind; executeBindings then clears the flag and copies the title into titleText. The
 * dirty flag is only read or written under this object's monitor, the same lock hasPendingBindings
 * holds. Because the constructor ends with invalidateAll, the first pass also writes the initial
 * title, which is null until setTitle is called.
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
 * The toolbar of the attachments modal: a back button and the title.
 */
public class AttachmentsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected String title;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public AttachmentsToolbarBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.backButton = root.findViewById(R.id.backButton);
    this.titleText = root.findViewById(R.id.titleText);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The title is stored before the flag is set and the rebind requested, so a pass that runs
   * afterwards reads the new value.
   */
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
    // Returns false for every id, so a title passed by variable id is not accepted; callers must
    // use setTitle instead.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the text is written. A setTitle that arrives during the write
    // sets the flag again and schedules another pass, so the change is not lost.
    synchronized (this) {
      dirty = false;
    }
    titleText.setText(title);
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
  public static AttachmentsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.attachments_toolbar, root, attachToRoot);
  }

  @NonNull
  public static AttachmentsToolbarBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
