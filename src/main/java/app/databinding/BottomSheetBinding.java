/*
 * Binding for the multi-scan screen's scanning layout: it finds eleven views by id and keeps three
 * variables. The variables are theme colours, a loading flag and the multi-scan view model. Each
 * setter stores its value, sets a dirty flag under the object's lock and requests a rebind.
 * executeBindings clears the flag and enables the scan button unless loading is true. Only loading
 * affects the views, and setVariable accepts no id, so callers use the typed setters.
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
 * The scanning layout of the multi-scan screen: the camera with its scan button, and the bottom sheet with the scanned and review lists, the last scan, and manual entry.
 */
public class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout cameraContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView scanButton;

  @NonNull
  public final android.widget.LinearLayout bottomSheet;

  @NonNull
  public final com.google.android.material.tabs.TabLayout scanTabLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView scanRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reviewRecyclerView;

  @NonNull
  public final android.widget.TextView reviewEmptyView;

  @NonNull
  public final android.widget.TextView lastScanText;

  @NonNull
  public final android.widget.ImageButton lastScanDeleteButton;

  @NonNull
  public final android.widget.TextView manualEntryLabel;

  @NonNull
  public final com.google.android.material.button.MaterialButton manualEntryButton;

  @Bindable
  protected app.model.ThemeColors item;

  @Bindable
  protected Boolean loading;

  @Bindable
  protected app.barcode.multiscan.BarcodeMultiScanViewModel viewModel;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * findViewById returns null for an id the layout does not declare, so each field is non-null
   * only when the inflated layout contains that id.
   */
  public BottomSheetBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.cameraContainer = root.findViewById(R.id.cameraContainer);
    this.scanButton = root.findViewById(R.id.scanButton);
    this.bottomSheet = root.findViewById(R.id.bottomSheet);
    this.scanTabLayout = root.findViewById(R.id.scanTabLayout);
    this.scanRecyclerView = root.findViewById(R.id.scanRecyclerView);
    this.reviewRecyclerView = root.findViewById(R.id.reviewRecyclerView);
    this.reviewEmptyView = root.findViewById(R.id.reviewEmptyView);
    this.lastScanText = root.findViewById(R.id.lastScanText);
    this.lastScanDeleteButton = root.findViewById(R.id.lastScanDeleteButton);
    this.manualEntryLabel = root.findViewById(R.id.manualEntryLabel);
    this.manualEntryButton = root.findViewById(R.id.manualEntryButton);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so the scan button's enabled state is
    // set even if no setter is ever called.
    invalidateAll();
  }

  public void setItem(@Nullable app.model.ThemeColors item) {
    this.item = item;
    // The flag is written under the same lock that the synchronized hasPendingBindings holds, so a
    // check from another thread sees the update; the field itself is assigned outside the lock.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getItem() {
    return item;
  }

  public void setLoading(@Nullable Boolean loading) {
    this.loading = loading;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getLoading() {
    return loading;
  }

  public void setViewModel(@Nullable app.barcode.multiscan.BarcodeMultiScanViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.barcode.multiscan.BarcodeMultiScanViewModel getViewModel() {
    return viewModel;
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
    // Cleared before the views are touched, so a setter that runs during this pass marks the
    // binding dirty again and its change is not lost.
    synchronized (this) {
      dirty = false;
    }
    // loading null or false enables the button, and true disables it. The null check comes first,
    // so a null Boolean is never unboxed.
    scanButton.setEnabled(loading == null || !loading);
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
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil creates the binding class registered for this layout, and the result is
    // assumed to be BottomSheetBinding; a different registered class would fail the cast.
    return DataBindingUtil.inflate(inflater, R.layout.parameter_barcode_multi_bottom_sheet, root, attachToRoot);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view if there is one, and otherwise creates one
    // through the registered mapper. The view must be the root of this layout.
    return DataBindingUtil.bind(view);
  }
}
