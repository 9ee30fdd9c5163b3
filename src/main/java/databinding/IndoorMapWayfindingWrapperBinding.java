package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * The fentelin wrapper screen (app.reportdocument.IndoorMapFentelinWrapperFragment): a header with
 * a back button, the container the map fragment is placed beside, and the error view shown when
 * the document fails to load.
 */
public class IndoorMapWayfindingWrapperBinding extends ViewDataBinding {
  @NonNull
  public final View fentelinContainer;

  @NonNull
  public final ErrorLayout errorLayout;

  @NonNull
  public final Header header;

  @Bindable
  protected LiveData<ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /** The error part of the screen. */
  public static final class ErrorLayout {
    @NonNull
    public final View errorContainer;

    ErrorLayout(@NonNull View root) {
      this.errorContainer = root.findViewById(R.id.errorContainer);
    }
  }

  /** The header of the screen. */
  public static final class Header {
    @NonNull
    public final View root;

    @NonNull
    public final android.widget.ImageButton backButton;

    Header(@NonNull View root) {
      this.root = root.findViewById(R.id.wrapperHeader);
      this.backButton = root.findViewById(R.id.backButton);
    }
  }

  public IndoorMapWayfindingWrapperBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.fentelinContainer = root.findViewById(R.id.fentelinContainer);
    this.errorLayout = new ErrorLayout(root);
    this.header = new Header(root);
    setRootTag(root);
    invalidateAll();
  }

  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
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

  /** The views are driven by the fragment directly; the theme is kept for it to read. */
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

  /** Built directly from the inflated layout, so it needs no DataBinderMapper case. */
  @NonNull
  public static IndoorMapWayfindingWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.indoor_map_wayfinding_wrapper, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new IndoorMapWayfindingWrapperBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
