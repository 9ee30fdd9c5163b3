/*
 * Gives callers the toolbar, the title text and the edit and delete buttons of an attachment title
 * row, plus three stored variables: the Attachment, its AttachmentCell and the ThemeColors. Each
 * setter stores its value, raises the dirty flag under the binding's lock and requests a rebind.
 * executeBindings only clears the flag, leaving text, colours and clicks to code holding the
 * views. Views come from findViewById, so an id missing from layout_edit_title leaves that field
 * null instead of failing.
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
 * The title row of an attachment: a toolbar with the attachment's name and its edit and delete buttons.
 */
public class EditTitleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageButton editButton;

  @NonNull
  public final android.widget.ImageButton deleteButton;

  @Bindable
  protected com.zennetec.sdk.rest.models.general.Attachment attachment;

  @Bindable
  protected com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell cell;

  @Bindable
  protected app.model.ThemeColors item;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public EditTitleBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields: none of the variables is observed, so changes inside an Attachment or a
    // cell never trigger a rebind here.
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.titleText = root.findViewById(R.id.titleText);
    this.editButton = root.findViewById(R.id.editButton);
    this.deleteButton = root.findViewById(R.id.deleteButton);
    setRootTag(root);
    invalidateAll();
  }

  public void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment attachment) {
    this.attachment = attachment;
    // Setting the same value again still marks the binding dirty and asks for a rebind; no
    // equality check is made.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.general.Attachment getAttachment() {
    return attachment;
  }

  public void setCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell cell) {
    this.cell = cell;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell getCell() {
    return cell;
  }

  public void setItem(@Nullable app.model.ThemeColors item) {
    this.item = item;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getItem() {
    return item;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, so setting attachment, cell or item by variable id through the generic API has
    // no effect; the typed setters are the only way in.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The views are driven by their users directly; the variables are kept for them to read. */
  @Override
  protected void executeBindings() {
    // Clearing the flag is the only work done; without it hasPendingBindings would keep reporting
    // true after every pass.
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
  public static EditTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates layout_edit_title and attaches it to root only when attachToRoot is
    // true.
    return DataBindingUtil.inflate(inflater, R.layout.layout_edit_title, root, attachToRoot);
  }

  @NonNull
  public static EditTitleBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
