/*
 * Turns the attachment list of one AttachmentCell into RecyclerView rows, using one of three
 * holder layouts for images, videos and other files. getItemViewType classifies each attachment,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder back and
 * binds it, so the three switch statements must stay in step. Every holder first refreshes the
 * offline-modified badge through the shared base class. It then themes its background, sets its
 * data-binding variables and routes edit and delete taps to the action handler with a Bundle of
 * field and attachment ids. The cell must be set before the list is laid out, because counts and
 * positions read it directly.
 */
package app.cells;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.ui.views.ImageOptions;

import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import app.databinding.AttachmentBinding;
import app.databinding.AttachmentItemBinding;
import app.databinding.AttachmentPreviewBase;

import app.model.ThemeColors;

import javax.inject.Provider;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AttachmentOptionsFragment.AttachmentOptionsListener {

    /**
     * Receives edit and delete requests, each with the action model taken from the cell, the
     * operation and the extras Bundle.
     */
    private final CellsAdapter.ActionListener actionHandler;
    /**
     * Read on every bind rather than cached, so each bound row takes the colors current at that
     * moment.
     */
    private final Provider<ThemeColors> themeProvider;
    /**
     * Loads image attachments into the image holder's view by their download URL.
     */
    private final OfflineAttachmentResolver imageLoader;
    /**
     * Backs every position. It is null until setCell is called, and getItemCount would throw
     * before then.
     */
    private AttachmentCell cell;

    public AttachmentAdapter(CellsAdapter.ActionListener actionHandler, Provider<ThemeColors> themeProvider, OfflineAttachmentResolver imageLoader) {
        this.actionHandler = actionHandler;
        this.themeProvider = themeProvider;
        this.imageLoader = imageLoader;
    }

    /**
     * Positions map directly to indexes in the cell's attachment list, so a position outside it
     * fails in List.get.
     */
    private Attachment getAttachment(int position) {
        return cell.getAttachments().get(position);
    }

    /**
     * Returns the suffix from the last dot, dot included, so "archive.tar.gz" gives ".gz". With no
     * dot, lastIndexOf is -1 and substring(-1) throws; a null name throws NullPointerException.
     * Both cases yield an empty string.
     */
    private String getFileExtension(String fileName) {
        try {
            return fileName.substring(fileName.lastIndexOf("."));
        } catch (StringIndexOutOfBoundsException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Counterpart of getFileExtension: "archive.tar.gz" gives "archive.tar". With no dot,
     * substring(0, -1) throws and the name comes back unchanged; a null name comes back as null.
     */
    private String getFileNameWithoutExtension(String fileName) {
        try {
            return fileName.substring(0, fileName.lastIndexOf("."));
        } catch (StringIndexOutOfBoundsException | NullPointerException e) {
            return fileName;
        }
    }

    @Override
    public void onOptionSelected(int position, AttachmentSelectionProperties selectionProperties) {
    }

    @Override
    public int getItemCount() {
        return cell.getAttachments().size();
    }

    // View types: 7 = image, 11 = video, 8 = any other file
    @Override
    public int getItemViewType(int position) {
        // Image is checked before video, so an attachment that reports both is shown as an image.
        if (getAttachment(position).isImage()) {
            return 7;
        } else if (getAttachment(position).isVideo()) {
            return 11;
        }

        return 8;
    }

    public AttachmentCell getCell() {
        return cell;
    }

    /**
     * Replaces the cell behind every position; later counts and binds read the new one.
     */
    public void setCell(AttachmentCell cell) {
        this.cell = cell;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the holder class for this same view
        // type. Any other value has no case and binds nothing.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 8:
                ((FileViewHolder) holder).bind(getAttachment(position), getCell());
                break;
            case 7:
                ((ImageViewHolder) holder).bind(getAttachment(position), getCell());
                break;
            case 11:
                ((VideoViewHolder) holder).bind(getAttachment(position), getCell());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflation passes false for attachToParent because RecyclerView attaches item views
        // itself. The default case is reached only for view types other than the three that
        // getItemViewType returns.
        switch (viewType) {
            case 8:
                return new FileViewHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        ResourceIdsMain.attachment,
                        parent,
                        false));
            case 7:
                return new ImageViewHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        ResourceIdsMain.attachment_item,
                        parent,
                        false));

            case 11:
                return new VideoViewHolder(DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        ResourceIdsMain.attachment_preview,
                        parent,
                        false));
            default:
                throw new IllegalArgumentException("Unsupported view type");
        }
    }

    /**
     * Tells the action handler which operation the extras describe.
     */
    public enum AttachmentAction {
        EDIT_ATTACHMENT, DELETE_ATTACHMENT
    }

    /**
     * Shared base for all three holders; the type parameters let each subclass keep its concrete
     * binding type in the protected binding field. Both offline views are looked up by id and may
     * be absent from a given layout.
     */
    public abstract static class AttachmentViewHolder<B extends ViewDataBinding, C extends Attachment, D extends AttachmentCell> extends RecyclerView.ViewHolder {
        protected final B binding;
        private final CornerOfflineCloudView offlineCloudView;
        private final View offlineBackground;

        AttachmentViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
            // findViewById returns null when the inflated layout has no view with this id, and
            // updateOfflineState checks for that.
            this.offlineCloudView = binding.getRoot().findViewById(IdResources.offline_cloud);
            this.offlineBackground = binding.getRoot().findViewById(IdResources.offline_circle);
        }

        /**
         * Subclasses call this first, so the offline badge reflects the cell before their own
         * content is bound.
         */
        public void bind(C attachment, D cell) {
            updateOfflineState(cell.isModifiedOffline());
        }

        void updateOfflineState(boolean isModifiedOffline) {
            // Both views must exist; a layout with only one of them gets no badge at all.
            if (offlineCloudView == null || offlineBackground == null) return;
            offlineCloudView.setVisibility(isModifiedOffline ? View.VISIBLE : View.GONE);
            if (isModifiedOffline) {
                offlineBackground.setBackgroundResource(DrawableIds2.offline_circle);
            } else {
                // Clearing the background matters on recycled rows, which could otherwise keep the
                // circle from an earlier offline cell.
                offlineBackground.setBackground(null);
            }
        }
    }

    /**
     * Binds an image attachment with a themed background, an image load with placeholders and a
     * preview on tap. Its edit and delete buttons are shown according to permissions and to how
     * the image load ends.
     */
    public class ImageViewHolder extends AttachmentViewHolder<AttachmentItemBinding, Attachment, AttachmentCell> {

        ImageViewHolder(AttachmentItemBinding binding) {
            super(binding);
        }


        @Override
        public void bind(Attachment attachment, AttachmentCell cell) {
            super.bind(attachment, cell);
            // A tinted drawable is set only when the resource resolves; otherwise rootLayout keeps
            // the background it already had.
            Drawable drawable = ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(), DrawableIds2.attachment_background, null
            );
            if (drawable != null) {
                drawable.setTint(themeProvider.get().getDialogBackgroundColor());
                binding.rootLayout.setBackground(drawable);
            }
            binding.setState(themeProvider.get());
            binding.setAttachment(attachment);
            binding.setCell(cell);

            // One Bundle per bind is shared by the delete and edit listeners, so keys put in by
            // one tap remain for later taps until the row is bound again.
            final Bundle extras = new Bundle();
            // The placeholder and error drawable are the same shape, so a failed load looks the
            // same as one still in progress.
            binding.image.setPlaceholder(DrawableIds2.shape_attachment_image);
            binding.image.setErrorDrawable(DrawableIds2.shape_attachment_image);
            binding.image.setTransformation(ImageOptions.ImageTransformation.CENTER_CROP);
            binding.image.setScaleType(ImageView.ScaleType.CENTER);
            imageLoader.loadImage(binding.image, attachment.getDownloadUrl());

            binding.actions.deleteButton.setOnClickListener(v -> onDeleteClick(extras, cell, attachment, v));
            binding.actions.editButton.setOnClickListener(v -> onEditClick(extras, attachment, cell, v));
            binding.image.setOnClickListener(v -> onPreviewClick(attachment, v));

            // A button is offered only when the attachment allows the operation, the cell carries
            // an action to send and the attachment is not encrypted. For example, isAllowEdit
            // true, an edit action present and encrypted false give editAllowed true. The flags
            // are captured here and applied when the load listener fires.
            final boolean editAllowed = attachment.isAllowEdit() && cell.getEdit().action != null && !attachment.isEncrypted();
            final boolean removeAllowed = attachment.isAllowRemove() && cell.getRemove().action != null && !attachment.isEncrypted();

            // Button visibility is set only from this listener, so until the load ends the buttons
            // keep their layout or recycled state.
            binding.image.setLoadListener(new ImageOptions.LoadListener() {
                @Override
                public void onError(Exception e) {
                    // An EncryptedAttachmentException shows the encrypted view and hides both
                    // buttons, whatever the flags say. Any other error shows errorView and applies
                    // the permission flags.
                    if (e instanceof EncryptedAttachmentException) {
                        showErrorState();
                    } else {
                        showLoadedState(editAllowed, removeAllowed);
                    }
                }

                @Override
                public void onComplete() {
                    // A completed load hides both the error view and the encrypted view.
                    showLoadingState(editAllowed, removeAllowed);
                }
            });

        }

        /**
         * Delete sends only the attachment-id field id and the attachment id, along with the
         * cell's remove action.
         */
        private void onDeleteClick(Bundle extras, AttachmentCell cell, Attachment attachment, View v) {
            extras.putString("ATTACHMENT_FIELD_ID", cell.getRemove().getAttachmentIdFieldId());
            extras.putString("ATTACHMENT_ID", attachment.getId());
            actionHandler.onAttachmentAction(cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, extras);
        }

        /**
         * Edit splits the file name at its last dot so the name and the extension travel
         * separately. For example, "photo.jpg" gives ATTACHMENT_NAME "photo" and
         * ATTACHMENT_EXTENSION ".jpg".
         */
        private void onEditClick(Bundle extras, Attachment attachment, AttachmentCell cell, View v) {
            extras.putString("ATTACHMENT_NAME", getFileNameWithoutExtension(attachment.getFileName()));
            extras.putString("FILE_NAME_FIELD_ID", cell.getEdit().getFileNameFieldId());
            extras.putString("ATTACHMENT_FIELD_ID", cell.getEdit().getAttachmentIdFieldId());
            extras.putString("ATTACHMENT_ID", attachment.getId());
            extras.putString("ATTACHMENT_EXTENSION", getFileExtension(attachment.getFileName()));
            actionHandler.onAttachmentAction(cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, extras);
        }

        private static void onPreviewClick(Attachment attachment, View v) {
            final UrlModel url = attachment.getDownloadUrl();
            // Without a URL there is nothing to preview, so the tap is ignored.
            if (url.isEmpty()) return;

            PreviewMediaActivity.start(v.getContext(), url, PreviewMediaActivity.PreviewMedia.IMAGE);
        }

        private void showErrorState() {
            binding.errorView.setVisibility(View.GONE);
            binding.encryptedView.setVisibility(View.VISIBLE);
            setActionVisibility(false, false);
        }

        private void showLoadedState(boolean editAllowed, boolean removeAllowed) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.encryptedView.setVisibility(View.GONE);
            setActionVisibility(editAllowed, removeAllowed);
        }

        private void showLoadingState(boolean editAllowed, boolean removeAllowed) {
            binding.errorView.setVisibility(View.GONE);
            binding.encryptedView.setVisibility(View.GONE);
            setActionVisibility(editAllowed, removeAllowed);
        }

        /**
         * GONE rather than INVISIBLE, so hidden buttons take no space in the action row.
         */
        private void setActionVisibility(boolean editAllowed, boolean removeAllowed) {
            binding.actions.editButton.setVisibility(editAllowed ? View.VISIBLE : View.GONE);
            binding.actions.deleteButton.setVisibility(removeAllowed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds a video attachment with a themed background, its data-binding variables and the media
     * details handed to view3. Its edit and delete listeners send the same extras as the other
     * holders.
     */
    public class VideoViewHolder extends AttachmentViewHolder<AttachmentPreviewBase, Attachment, AttachmentCell> {

        VideoViewHolder(AttachmentPreviewBase binding) {
            super(binding);
        }

        @Override
        public void bind(Attachment attachment, AttachmentCell cell) {
            super.bind(attachment, cell);
            Drawable drawable = ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(), DrawableIds2.attachment_background, null
            );
            if (drawable != null) {
                drawable.setTint(themeProvider.get().getDialogBackgroundColor());
                binding.rootLayout.setBackground(drawable);
            }
            binding.setItem(themeProvider.get());
            binding.setAttachment(attachment);
            binding.setCell(cell);
            binding.view3.bind(
                    attachment.getDownloadUrl(),
                    attachment.getFileSize(),
                    attachment.getContentType(),
                    attachment.getFileName(),
                    themeProvider.get()
            );
            // As in ImageViewHolder, one Bundle is shared by both listeners for the lifetime of
            // this bind.
            final Bundle extras = new Bundle();
            binding.editTitle.deleteButton.setOnClickListener(v -> onDeleteClick(extras, cell, attachment, v));
            binding.editTitle.editButton.setOnClickListener(v -> onEditClick(extras, attachment, cell, v));
        }

        /**
         * Builds the same extras as the image holder's delete handler.
         */
        private void onDeleteClick(Bundle extras, AttachmentCell cell, Attachment attachment, View v) {
            extras.putString("ATTACHMENT_FIELD_ID", cell.getRemove().getAttachmentIdFieldId());
            extras.putString("ATTACHMENT_ID", attachment.getId());
            actionHandler.onAttachmentAction(cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, extras);
        }

        /**
         * Uses the same name and extension split as the image holder, so a name with no dot gives
         * the whole name and an empty extension.
         */
        private void onEditClick(Bundle extras, Attachment attachment, AttachmentCell cell, View v) {
            extras.putString("ATTACHMENT_NAME", getFileNameWithoutExtension(attachment.getFileName()));
            extras.putString("FILE_NAME_FIELD_ID", cell.getEdit().getFileNameFieldId());
            extras.putString("ATTACHMENT_FIELD_ID", cell.getEdit().getAttachmentIdFieldId());
            extras.putString("ATTACHMENT_ID", attachment.getId());
            extras.putString("ATTACHMENT_EXTENSION", getFileExtension(attachment.getFileName()));
            actionHandler.onAttachmentAction(cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, extras);
        }
    }


    /**
     * Binds any attachment that is neither image nor video and shows it through downloadView. Edit
     * and delete are hidden once the download view reports the file as encrypted.
     */
    public class FileViewHolder extends AttachmentViewHolder<AttachmentBinding, Attachment, AttachmentCell> {

        FileViewHolder(AttachmentBinding binding) {
            super(binding);
        }

        /**
         * Other exceptions leave the row as it is; only encryption changes it.
         */
        private void onLoadError(Attachment attachment, Exception e) {
            if (e instanceof EncryptedAttachmentException) {
                markEncrypted(attachment);
            }
        }

        @Override
        public void bind(Attachment attachment, AttachmentCell cell) {
            super.bind(attachment, cell);
            Drawable drawable = ResourcesCompat.getDrawable(
                    binding.getRoot().getResources(), DrawableIds2.attachment_background, null
            );
            if (drawable != null) {
                drawable.setTint(themeProvider.get().getDialogBackgroundColor());
                binding.rootLayout.setBackground(drawable);
            }
            binding.setTheme(themeProvider.get());
            // Registered before downloadView.bind is called, so the listener is already in place
            // when that view starts loading.
            binding.downloadView.setOnEncryptedFileListener((e) -> onLoadError(attachment, e));
            binding.setAttachment(attachment);
            binding.setAttachmentCell(cell);

            final Bundle extras = new Bundle();
            binding.headerRow.deleteButton.setOnClickListener(v -> onDeleteClick(extras, cell, attachment, v));
            binding.headerRow.editButton.setOnClickListener(v -> onEditClick(extras, attachment, cell, v));

            binding.downloadView.bind(
                    attachment.getDownloadUrl(),
                    attachment.getFileName(),
                    attachment.getFileSize(),
                    attachment.getContentType(),
                    themeProvider.get()
            );
        }

        /**
         * Sends the same delete extras as the other two holders.
         */
        private void onDeleteClick(Bundle extras, AttachmentCell cell, Attachment attachment, View v) {
            extras.putString("ATTACHMENT_FIELD_ID", cell.getRemove().getAttachmentIdFieldId());
            extras.putString("ATTACHMENT_ID", attachment.getId());
            actionHandler.onAttachmentAction(cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, extras);
        }

        /**
         * Sends the same edit extras, with the same last-dot split of the file name, as the other
         * two holders.
         */
        private void onEditClick(Bundle extras, Attachment attachment, AttachmentCell cell, View v) {
            extras.putString("ATTACHMENT_NAME", getFileNameWithoutExtension(attachment.getFileName()));
            extras.putString("FILE_NAME_FIELD_ID", cell.getEdit().getFileNameFieldId());
            extras.putString("ATTACHMENT_FIELD_ID", cell.getEdit().getAttachmentIdFieldId());
            extras.putString("ATTACHMENT_ID", attachment.getId());
            extras.putString("ATTACHMENT_EXTENSION", getFileExtension(attachment.getFileName()));
            actionHandler.onAttachmentAction(cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, extras);
        }

        /**
         * Sets the flag on the attachment object itself, so later binds of the same object see it
         * as encrypted. It also hides both header buttons for this row.
         */
        private void markEncrypted(Attachment attachment) {
            attachment.setEncrypted(true);
            binding.headerRow.editButton.setVisibility(View.GONE);
            binding.headerRow.deleteButton.setVisibility(View.GONE);
        }

    }
}
