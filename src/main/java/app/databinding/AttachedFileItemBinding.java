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

  public AttachedFileItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.fileNameText = root.findViewById(R.id.fileNameText);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable com.zennetec.mobilesky.parameter.ParameterViewModel viewModel) {
    this.viewModel = viewModel;
    requestRebind();
  }

  @Nullable
  public com.zennetec.mobilesky.parameter.ParameterViewModel getViewModel() {
    return viewModel;
  }

  public void setFileVault(@Nullable com.zennetec.storage.SecureStorage fileVault) {
    this.fileVault = fileVault;
    requestRebind();
  }

  @Nullable
  public com.zennetec.storage.SecureStorage getFileVault() {
    return fileVault;
  }

  public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile item) {
    this.item = item;
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile getItem() {
    return item;
  }

  public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
    this.themeColors = themeColors;
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getThemeColors() {
    return themeColors;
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
    if (item != null) {
      fileNameText.setText(item.getFileName());
    }
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static AttachedFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachedFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.attached_file_item, root, attachToRoot);
  }

  @NonNull
  public static AttachedFileItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
