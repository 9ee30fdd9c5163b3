package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

import folders.FoldersViewModel;

/**
 * ProfileListBinding for layout profile_list: the header (screen_header included as empty_state)
 * takes the theme LiveData; the "no data" title shows while the view model's noFolders is set.
 */
public class ProfileListBindingImpl extends ProfileListBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ProfileListBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1,
        root.findViewById(R.id.frame_container),
        root.findViewById(R.id.linear_container),
        root.findViewById(R.id.banner),
        root.findViewById(R.id.recycler_view),
        new ToolbarSimpleBinding((DataBindingComponent) bindingComponent, root.findViewById(R.id.empty_state)),
        root.findViewById(R.id.title_view));
    setContainedBinding(emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setProfile(@Nullable FoldersViewModel profile) {
    this.profile = profile;
    // Local field 0: the view model's noFolders flag, so a change to it rebinds the title.
    updateRegistration(0, profile != null ? profile.noFolders : null);
    invalidateAll();
  }

  @Override
  public void setLiveViewModel(@Nullable LiveData<ThemeColors> viewModelData) {
    this.viewModelData = viewModelData;
    emptyState.setData(viewModelData);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    if (profile != null) {
      titleView.setVisibility(profile.noFolders.get() ? View.VISIBLE : View.GONE);
    }
    executeBindingsOn(emptyState);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty || emptyState.hasPendingBindings();
  }
}
