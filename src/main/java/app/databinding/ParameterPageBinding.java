/*
 * Wraps the parameter_page layout, which has no variables or expressions. Every binding hook is
 * therefore empty, it never reports pending work, and it only exposes the section list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.mobilesky.R;

/**
 * One page of a parameter form (layout parameter_page): the list of the page's sections.
 */
public class ParameterPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sectionList;

  public ParameterPageBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The section list is looked up by plain id, and nothing here checks the result.
    this.sectionList = root.findViewById(R.id.sectionList);
    setRootTag(root);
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
  }

  /**
   * This is empty because nothing is bound, so there is no state to mark dirty.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @NonNull
  public static ParameterPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The page is inflated detached so the root supplies layout params. It is added only when
    // attachToRoot is true and a root exists.
    View view = inflater.inflate(R.layout.parameter_page, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    // The binding is built with a null binding component.
    return new ParameterPageBinding(null, view);
  }
}
