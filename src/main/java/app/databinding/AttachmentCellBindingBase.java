package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.R;

import app.cells.AttachmentHeaderView;
import app.model.ThemeColors;

/**
 * Binding of cell_attachment: the header (title and header line) shown when the cell is not
 * expanded, and the list of the cell's attachments.
 */
public class AttachmentCellBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AttachmentHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ThemeColors mStyle;

  public AttachmentCellBindingBase(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.container = root.findViewById(R.id.container);
    this.titleView = root.findViewById(R.id.title_view);
    this.headerView = root.findViewById(R.id.header_view);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    setRootTag(root);
  }

  /** The holder colours the views itself; the theme is kept for it to read. */
  public void setStyle(@Nullable ThemeColors style) {
    this.mStyle = style;
  }

  @Nullable
  public ThemeColors getStyle() {
    return mStyle;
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

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
