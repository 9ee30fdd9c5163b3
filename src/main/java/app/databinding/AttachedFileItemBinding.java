/*
 * Binds one list row that shows an attached file's name. The row carries four variables: a
 * parameter view model, a secure storage, the file item and the theme colours. Each setter stores
 * its value, sets a dirty flag under the instance lock and requests a rebind. executeBindings
 * reads only the item and copies its file name into the text view.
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
 * One attached file of a parameter: its name, shown for the item bound to it.
 */
public class AttachedFileItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fileNameText;

  @Bindable
  protected com.zennetec.mobilesky.parameter.ParameterViewModel viewModel;

  @Bindable
  protected com.zennetec.storage.SecureStorage fileVault;

  @Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile item;

  @Bindable
  protected app.model.ThemeColors themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Ends with invalidateAll so a first bindings pass is queued; that pass changes nothing on
   * screen until an item has been set.
   */
  public AttachedFileItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.fileNameText = root.findViewById(R.id.fileNameText);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable com.zennetec.mobilesky.parameter.ParameterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.mobilesky.parameter.ParameterViewModel getViewModel() {
    return viewModel;
  }

  public void setFileVault(@Nullable com.zennetec.storage.SecureStorage fileVault) {
    this.fileVault = fileVault;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.storage.SecureStorage getFileVault() {
    return fileVault;
  }

  /**
   * Setting the item is the only change that alters what executeBindings shows; the other setters
   * still mark the binding dirty and trigger a pass.
   */
  public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile item) {
    this.item = item;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile getItem() {
    return item;
  }

  public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getThemeColors() {
    return themeColors;
  }

  /**
   * Returns false for every variable id, so the row has to be filled through the typed setters.
   */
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
    // The dirty flag drops before the view is written; a setter running during this pass raises it
    // again and causes another pass.
    synchronized (this) {
      dirty = false;
    }
    // With a null item the text view keeps the name it showed before, which matters when this
    // binding is reused with the item cleared.
    if (item != null) {
      fileNameText.setText(item.getFileName());
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  /**
   * Holds the same lock as the flag writes, so it reports true after any setter or invalidateAll
   * until the next executeBindings.
   */
  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static AttachedFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachedFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates this layout id and returns its binding. The constructor uses an
    // unchecked findViewById, so a layout without the file name view would leave that field null.
    return DataBindingUtil.inflate(inflater, R.layout.attached_file_item, root, attachToRoot);
  }

  @NonNull
  public static AttachedFileItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
