/*
 * Concrete binding for fragment_calendar2_template. It finds every view by id, wraps the sticky
 * date include in its own binding, and passes them all to the base constructor. Either setter
 * stores its value, marks the binding dirty and requests a rebind. The rebind reads the theme
 * LiveData's current value once and uses it to paint the root and sticky title backgrounds and the
 * filter and date text.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * FragmentCalendar2TemplateBinding for layout fragment_calendar2_template: the screen background,
 * the agenda and the sticky date title take the theme's colors.
 */
public class FragmentCalendar2TemplateBindingImpl extends FragmentCalendar2TemplateBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FragmentCalendar2TemplateBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    // The arguments follow the base constructor's parameter order, and binding stickyDateTitle
    // here casts that include's root to FrameLayout.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.toolbar),
        root.findViewById(R.id.sidePanel),
        root.findViewById(R.id.agendaHeader),
        root.findViewById(R.id.filterBar),
        root.findViewById(R.id.tvFilterText),
        Calendar2StickyDateTitleBinding.bind(root.findViewById(R.id.stickyDateTitle)),
        root.findViewById(R.id.rvAgenda),
        root.findViewById(R.id.calendarDrawer),
        root.findViewById(R.id.drawerBackground),
        root.findViewById(R.id.calendarContainer),
        root.findViewById(R.id.drawerContent),
        root.findViewById(R.id.fabQuickActions),
        root.findViewById(R.id.fabProgress));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable ViewModel viewModel) {
    this.mViewModel = viewModel;
    markDirty();
  }

  @Override
  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
    markDirty();
  }

  private void markDirty() {
    // The flag is set under the lock before the rebind request, so hasPendingBindings reports true
    // until executeBindings runs.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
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
    synchronized (this) {
      dirty = false;
    }
    // A null LiveData or an unset value skips all four colour calls, leaving the layout's own
    // colours in place.
    ThemeColors colors = mThemeColors != null ? mThemeColors.getValue() : null;
    if (colors != null) {
      getRoot().setBackgroundColor(colors.getBackgroundColor());
      tvFilterText.setTextColor(colors.getTextColor());
      stickyDateTitle.titleContainer.setBackgroundColor(colors.getBackgroundColor());
      stickyDateTitle.tvStickyDate.setTextColor(colors.getTextColor());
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
}
