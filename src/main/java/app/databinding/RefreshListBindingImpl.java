/*
 * Binds a screen made of a header binding, a progress bar, a content view stub and several plain
 * views, driven by a theme LiveData, a refreshing flag and a header-visibility flag. Each setter
 * stores its value and calls invalidateAll, which raises the dirty flag and schedules a rebind.
 * The theme is also registered as local field 0, so each new value it emits comes back through
 * onFieldChange. executeBindings then shows or hides the header, colours the progress bar and
 * header, and flushes the header's bindings.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * Binds fragment_cabrillo_web: the web screen's header, progress bar, swipe-to-refresh around the
 * web content stub, loading view and bottom button bar.
 */
public class RefreshListBindingImpl extends RefreshListBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public RefreshListBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1,
        root.findViewById(R.id.banner_view),
        root.findViewById(R.id.content_container),
        root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.empty_text),
        root.findViewById(R.id.swipe_refresh_layout),
        new CabrilloToolbarBinding(bindingComponent, root.findViewById(R.id.header)),
        (RelativeLayout) root,
        new ViewStubProxy((ViewStub) root.findViewById(R.id.content_stub)),
        root.findViewById(R.id.view_no_image_text),
        root.findViewById(R.id.loading_view),
        root.findViewById(R.id.bottom_button_bar),
        EnvironmentLabelBinding.bind(root.findViewById(R.id.environment_label_layout)));
    // Lets the binding created when the stub inflates treat this binding as its parent.
    this.contentStub.setContainingBinding(this);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTheme(@Nullable LiveData<ThemeColors> theme) {
    // Registers the LiveData as local field 0, the one slot declared in the constructor, and
    // replaces any earlier registration; a null argument only unregisters.
    updateLiveDataRegistration(0, theme);
    this.mTheme = theme;
    invalidateAll();
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    this.mRefreshing = refreshing;
    invalidateAll();
  }

  @Override
  public void setHeaderVisible(boolean headerVisible) {
    this.mHeaderVisible = headerVisible;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /** A new value of the theme LiveData rebinds the views. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        dirty = true;
      }
      // Returning true tells the framework the change matters, so it schedules executeBindings.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    ThemeColors colors = mTheme != null ? mTheme.getValue() : null;
    header.getRoot().setVisibility(mHeaderVisible ? View.VISIBLE : View.GONE);
    // The colours are passed even when null, so the progress bar's own method decides what a
    // missing theme means.
    progressBar.applyThemeColors(colors);
    if (colors != null) {
      header.toolbar.setBackgroundColor(colors.getScreenHeaderBackgroundColor());
      header.title.setTextColor(colors.getScreenHeaderTextColor());
    }
    // Runs the header's pending bindings now, so it updates in the same pass as this binding.
    header.executePendingBindings();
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
}
