/*
 * Binds the calendar list screen: the constructor finds each view, wraps the two included layouts
 * in their own bindings and marks everything for a full first pass. The setters store the view
 * state or the theme LiveData, set a dirty bit and request a rebind, and a change inside the
 * observed theme LiveData sets the theme bit too. executeBindings takes and clears the bits under
 * the lock, hands the theme to the header when a theme change or full rebind is pending, then runs
 * the two included bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ThemeColors;
import app.report.list.DocumentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.R;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds fragment_calendar_template. The views are found by id; the toolbar and error rows are
 * their own bindings over the included layouts. The theme goes on to the screen header; the view
 * state is kept for the screen to read.
 */
public class CalendarListBindingImpl extends CalendarListBinding {
  // Dirty flags: 0x1 view state, 0x2 theme, 0x4 full rebind
  private long dirtyFlags = -1L;

  public CalendarListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One local field, slot 0, which setLiveViewModel uses to observe the theme LiveData. The root
    // itself is cast to DrawerLayout, so the cast throws if the layout's root is of another type.
    super(bindingComponent, root, 1,
        root.<BannerMessageView>findViewById(R.id.banner),
        root.<FrameLayout>findViewById(R.id.containerFrame),
        root.<MaterialCalendarView>findViewById(R.id.calendarView),
        root.<CoordinatorLayout>findViewById(R.id.coordinator),
        (DrawerLayout) root,
        root.<FrameLayout>findViewById(R.id.contentFrame),
        new LogSettingToolbarBinding(bindingComponent, root.findViewById(R.id.toolbarBinding)),
        root.<ConstraintLayout>findViewById(R.id.rootLayout),
        root.<RecyclerView>findViewById(R.id.recyclerView),
        root.<SwipeRefreshLayout>findViewById(R.id.swipeRefresh),
        root.<FloatingActionButton>findViewById(R.id.floatingButton),
        ScreenHeaderBinding.bind(root.findViewById(R.id.header)),
        root.<TextView>findViewById(R.id.titleView),
        root.<ConstraintLayout>findViewById(R.id.contentLayout),
        root.<ImageButton>findViewById(R.id.calendarModeButton),
        new ListSegmentErrorBinding(bindingComponent, root.findViewById(R.id.errorLayout)));
    // Registers the included bindings with this one, so their rebinds go through this binding's
    // pass.
    setContainedBinding(this.toolbarBinding);
    setContainedBinding(this.errorLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any bits already set are replaced; the header check below
      // treats this bit like the theme bit.
      dirtyFlags = 0x4L;
    }
    toolbarBinding.invalidateAll();
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Also true while either included binding has work, since executeBindings runs them too.
    return toolbarBinding.hasPendingBindings() || errorLayout.hasPendingBindings();
  }

  // Variable ids: 198 is the view state, 184 the theme
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (198 == variableId) {
      setViewState((DocumentViewModel) variable);
    }
    else if (184 == variableId) {
      // An object that is not a LiveData makes this cast throw ClassCastException.
      setLiveViewModel((LiveData<ThemeColors>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewState(@Nullable DocumentViewModel ViewState) {
    this.viewState = ViewState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  @Override
  public void setLiveViewModel(@Nullable LiveData<ThemeColors> ViewModelData) {
    // Moves the observation in slot 0 from the old LiveData to the new one, so later value changes
    // reach onFieldChange.
    updateLiveDataRegistration(0, ViewModelData);
    this.viewModelData = ViewModelData;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered, so this is the theme LiveData reporting a change; it marks the
    // theme bit and returns true so that a rebind follows.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copied and zeroed under the lock, so a setter running meanwhile sets its bit in the fresh
      // field and causes another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The header is bound only where its layout has a binding.
    if ((dirtyFlags & 0x6L) != 0 && header != null) {
      // Example: setViewState alone leaves only 0x1, and 0x1 & 0x6 is 0, so the header is not
      // touched; setLiveViewModel sets 0x2, which passes the check.
      header.setData(viewModelData);
    }
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(errorLayout);
  }
}
