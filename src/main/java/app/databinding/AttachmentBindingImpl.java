package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

import app.model.ThemeColors;

/**
 * AttachmentBinding for layout attachment (a file row of an attachment cell): the title row shows
 * the edit and delete buttons only where the attachment allows them, the cell has the action for
 * them and the file is not encrypted; the download row is bound by its holder.
 */
public class AttachmentBindingImpl extends AttachmentBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public AttachmentBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.root_layout),
        new EditTitleBinding(bindingComponent, root.findViewById(R.id.header_row)),
        root.findViewById(R.id.offline_cloud),
        root.findViewById(R.id.download_view),
        // no file row holds the included offline-cloud row; nothing reads cellRow
        null,
        root.findViewById(R.id.container),
        root.findViewById(R.id.divider));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setAttachmentCell(@Nullable AttachmentCell attachmentCell) {
    this.mAttachmentCell = attachmentCell;
    invalidateAll();
  }

  @Override
  public void setTheme(@Nullable ThemeColors theme) {
    this.mTheme = theme;
    invalidateAll();
  }

  @Override
  public void setAttachment(@Nullable Attachment attachment) {
    this.mAttachment = attachment;
    invalidateAll();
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
    headerRow.setAttachment(mAttachment);
    headerRow.setCell(mAttachmentCell);
    headerRow.setItem(mTheme);
    boolean plain = mAttachment != null && !mAttachment.isEncrypted();
    boolean editAllowed = plain && mAttachment.isAllowEdit() && mAttachmentCell != null
        && mAttachmentCell.getEdit().action != null;
    boolean removeAllowed = plain && mAttachment.isAllowRemove() && mAttachmentCell != null
        && mAttachmentCell.getRemove().action != null;
    headerRow.editButton.setVisibility(editAllowed ? View.VISIBLE : View.GONE);
    headerRow.deleteButton.setVisibility(removeAllowed ? View.VISIBLE : View.GONE);
    headerRow.executePendingBindings();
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
    return dirty || headerRow.hasPendingBindings();
  }
}
