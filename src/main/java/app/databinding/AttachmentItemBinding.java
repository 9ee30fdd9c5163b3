/*
 * Declares the binding for one attachment row. It holds the row's views and two nested bindings
 * (actions and cloudViewBinder), all fixed at construction, plus three bindable inputs: the
 * attachment, its cell and the theme colors. Concrete subclasses implement the setters and decide
 * how the inputs reach the views. The getters here only return whatever was last stored in the
 * protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.ui.views.NowImageView;

import app.model.ThemeColors;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bindable fields are read back through the getters below. Each may be null, since every
     * setter takes a nullable value.
     */
    @Bindable
    protected Attachment mAttachment;
    @Bindable
    protected AttachmentCell mCell;
    @Bindable
    protected ThemeColors mState;
    /**
     * actions and cloudViewBinder are bindings in their own right and not views. Subclasses must
     * register them as contained bindings so that their dirty state propagates.
     */
    @NonNull
    public final EditTitleBinding actions;
    @NonNull
    public final CornerOfflineCloudView cloudView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final OfflineCloudBinding4 cloudViewBinder;
    @NonNull
    public final NowImageView image;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    /** Shown when the image fails to load. */
    @NonNull
    public final View errorView;
    /** Shown instead of the image when the attachment is encrypted. */
    @NonNull
    public final View encryptedView;

    /**
     * Each argument is stored as given in the final field of the same name. The argument order
     * must match the order in which a subclass passes the views it found in the inflated layout.
     */
    protected AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , EditTitleBinding actions
            , CornerOfflineCloudView cloudView
            , TextView titleText
            , TextView subtitleText
            , OfflineCloudBinding4 cloudViewBinder
            , NowImageView image
            , FrameLayout container
            , View divider
            , View errorView
            , View encryptedView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actions = actions;
        this.cloudView = cloudView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cloudViewBinder = cloudViewBinder;
        this.image = image;
        this.container = container;
        this.divider = divider;
        this.errorView = errorView;
        this.encryptedView = encryptedView;
    }

    public abstract void setAttachment(@Nullable Attachment Attachment);

    public abstract void setCell(@Nullable AttachmentCell Cell);

    public abstract void setState(@Nullable ThemeColors ThemeColors);

  /**
   * Returns the stored attachment, which is null until a subclass setter assigns it.
   */
  @Nullable
  public Attachment getAttachment() {
    return mAttachment;
  }

  @Nullable
  public AttachmentCell getCell() {
    return mCell;
  }

  @Nullable
  public ThemeColors getState() {
    return mState;
  }
}
