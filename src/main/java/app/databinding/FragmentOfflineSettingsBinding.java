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
 * The offline settings screen: its toolbar, the offline state, the offline, auto-download and sync switches, download, cancel and clear actions, and the outbox row.
 */
public class FragmentOfflineSettingsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.LinearLayout offlineSwitchRow;

  @NonNull
  public final android.widget.TextView valueOne;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat modeSwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat autoSwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat syncSwitch;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView offlineState;

  @NonNull
  public final android.widget.TextView offlineTextView;

  @NonNull
  public final android.widget.TextView cacheDownloadOrUpdate;

  @NonNull
  public final android.widget.TextView cancelDownload;

  @NonNull
  public final android.widget.TextView clearCache;

  @NonNull
  public final android.widget.TextView outbox;

  @NonNull
  public final TitledToolbarBinding statusBanner;

  @Bindable
  protected com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel viewModel;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected androidx.lifecycle.LiveData<Boolean> isDark;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FragmentOfflineSettingsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rootLayout = root.findViewById(R.id.rootLayout);
    this.offlineSwitchRow = root.findViewById(R.id.offlineSwitchRow);
    this.valueOne = root.findViewById(R.id.valueOne);
    this.modeSwitch = root.findViewById(R.id.modeSwitch);
    this.autoSwitch = root.findViewById(R.id.autoSwitch);
    this.syncSwitch = root.findViewById(R.id.syncSwitch);
    this.contentLayout = root.findViewById(R.id.contentLayout);
    this.offlineState = root.findViewById(R.id.offlineState);
    this.offlineTextView = root.findViewById(R.id.offlineTextView);
    this.cacheDownloadOrUpdate = root.findViewById(R.id.cacheDownloadOrUpdate);
    this.cancelDownload = root.findViewById(R.id.cancelDownload);
    this.clearCache = root.findViewById(R.id.clearCache);
    this.outbox = root.findViewById(R.id.outbox);
    this.statusBanner = TitledToolbarBinding.bind(root.findViewById(R.id.statusBanner));
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.mobilesky.ui.offline.OfflineCacheViewModel getViewModel() {
    return viewModel;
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

  public void setIsDark(@Nullable androidx.lifecycle.LiveData<Boolean> isDark) {
    this.isDark = isDark;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<Boolean> getIsDark() {
    return isDark;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The views are driven by their users directly; the variables are kept for them to read. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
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
  public static FragmentOfflineSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_offline_settings, root, attachToRoot);
  }

  @NonNull
  public static FragmentOfflineSettingsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
