package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for an attachment row with three bindable inputs: a cell, a theme and an
 * attachment.
 */
public abstract class AttachmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud;
    @NonNull
    public final com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView downloadView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.view.View divider;
    /**
     * headerRow and cellRow are nested bindings of included layouts; their variables are set
     * separately from this binding.
     */
    @NonNull
    public final app.databinding.EditTitleBinding headerRow;
    @NonNull
    public final app.databinding.OfflineCloudBinding4 cellRow;

    protected AttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , app.databinding.EditTitleBinding headerRow
        , com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud
        , com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView downloadView
        , app.databinding.OfflineCloudBinding4 cellRow
        , android.widget.FrameLayout container
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.offlineCloud = offlineCloud;
        this.downloadView = downloadView;
        this.cellRow = cellRow;
        this.container = container;
        this.divider = divider;
    }
    /**
     * Each setter here is implemented by the subclass, which stores into the matching protected
     * field and requests a rebind.
     */
    public abstract void setAttachmentCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell AttachmentCell);

    @Bindable
    protected com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell mAttachmentCell;
    public abstract void setTheme(@Nullable app.model.ThemeColors Theme);

    @Bindable
    protected app.model.ThemeColors mTheme;
    public abstract void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment Attachment);

    @Bindable
    protected com.zennetec.sdk.rest.models.general.Attachment mAttachment;

  @Nullable
  public com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell getAttachmentCell() {
    return mAttachmentCell;
  }

  @Nullable
  public app.model.ThemeColors getTheme() {
    return mTheme;
  }

  @Nullable
  public com.zennetec.sdk.rest.models.general.Attachment getAttachment() {
    return mAttachment;
  }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AttachmentBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_attachment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
