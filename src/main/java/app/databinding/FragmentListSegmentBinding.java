/*
 * Binds the list segment layout by looking up its views by id in the constructor, and holds a view
 * model and a listener for other code to read back. The setters and invalidateAll only raise a
 * dirty flag and request a rebind. executeBindings clears the flag without touching any view, so
 * the flag only reports whether a pass is still queued.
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
 * An embedded list segment: the pull-to-refresh list, its empty state and footer, and the error state.
 */
public class FragmentListSegmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout emptyStateItemViewContainer;

  @NonNull
  public final android.widget.LinearLayout footerContainer;

  /**
   * The error state is an included layout, exposed through its own binding.
   */
  @NonNull
  public final ListSegmentErrorBinding errorLayout;

  @Bindable
  protected app.di4.ListTemplateViewModel viewModel;

  /**
   * Typed as Object, so the binding puts no constraint on what kind of listener is stored.
   */
  @Bindable
  protected Object listener;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FragmentListSegmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // No observable local fields are registered, so no variable change arrives through
    // onFieldChange.
    super(bindingComponent, root, 0);
    this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.emptyStateItemViewContainer = root.findViewById(R.id.emptyStateItemViewContainer);
    this.footerContainer = root.findViewById(R.id.footerContainer);
    this.errorLayout = ListSegmentErrorBinding.bind(root.findViewById(R.id.errorLayout));
    setRootTag(root);
    // Starts dirty, so hasPendingBindings returns true until the first pass runs.
    invalidateAll();
  }

  public void setViewModel(@Nullable app.di4.ListTemplateViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.di4.ListTemplateViewModel getViewModel() {
    return viewModel;
  }

  public void setListener(@Nullable Object listener) {
    this.listener = listener;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public Object getListener() {
    return listener;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false means neither variable can be set by id; callers must use setViewModel and
    // setListener.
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
  public static FragmentListSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate lets the library's mapper create the binding for
    // fragment_list_segment, which the return statement casts to this type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_list_segment, root, attachToRoot);
  }

  @NonNull
  public static FragmentListSegmentBinding bind(@NonNull View view) {
    // DataBindingUtil.bind returns the binding already tied to the view if there is one, and
    // creates one otherwise; the view must be the root of fragment_list_segment.
    return DataBindingUtil.bind(view);
  }
}
