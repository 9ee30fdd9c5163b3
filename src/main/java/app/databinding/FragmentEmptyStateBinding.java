/*
 * Data binding for the empty-state screen; the constructor finds the back button, the content view
 * and the empty-state container by id. Setting either variable marks a shared dirty flag and
 * requests a rebind. executeBindings then reads showBackButton under the lock and shows or removes
 * the back button, while themeColors is only stored for readers. inflate builds the binding
 * directly rather than through DataBindingUtil.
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
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * The custom map's empty-state screen (custommap2.EmptyStateFragment): a back button, the regular
 * content view and the container the generated empty-state view goes into.
 */
public class FragmentEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton backButton;

  @NonNull
  public final View contentView;

  @NonNull
  public final android.widget.FrameLayout emptyStateContainer;

  @Bindable
  protected boolean showBackButton;

  @Bindable
  protected LiveData<ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FragmentEmptyStateBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields, so the themeColors LiveData is never observed; its value changes cause no
    // rebind.
    super(bindingComponent, root, 0);
    this.backButton = root.findViewById(R.id.backButton);
    this.contentView = root.findViewById(R.id.contentView);
    this.emptyStateContainer = root.findViewById(R.id.emptyStateContainer);
    setRootTag(root);
    // The first pass applies showBackButton's default of false, so the back button is hidden with
    // GONE until setShowBackButton(true) is called.
    invalidateAll();
  }

  public void setShowBackButton(boolean showBackButton) {
    // Written outside the lock but read inside it by executeBindings.
    this.showBackButton = showBackButton;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  public boolean getShowBackButton() {
    return showBackButton;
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

  /** Shows the back button only when asked to. */
  @Override
  protected void executeBindings() {
    boolean show;
    synchronized (this) {
      dirty = false;
      // The value is copied under the lock so the visibility call below works on one consistent
      // reading.
      show = showBackButton;
    }
    // GONE rather than INVISIBLE, so a hidden button also takes no space in the layout.
    backButton.setVisibility(show ? View.VISIBLE : View.GONE);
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
  public static FragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so root still supplies the layout params, then adds the view only
    // if asked and root is non-null.
    View view = inflater.inflate(R.layout.fragment_empty_state, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    // Each call creates a new binding for the new view; setRootTag in the constructor attaches it
    // to that view.
    return new FragmentEmptyStateBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
