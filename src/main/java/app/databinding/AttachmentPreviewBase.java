/*
 * Holds the views of an attachment preview layout and three bindable variables: theme, cell and
 * attachment. The constructor stores each view it is handed exactly once, after ViewDataBinding's
 * constructor has run. The setters are abstract, so each subclass decides how a new value triggers
 * a rebind. The getters return the backing fields directly, with no pending-bind check, so they
 * reflect the last value set.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;

/**
 * Base of AttachmentPreviewBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class AttachmentPreviewBase extends ViewDataBinding {
  /**
   * This field has the same simple name as the imported VideoPreviewView type. Where Java could
   * read that name as either one, it prefers the variable, so such a name used in an expression
   * inside this class means this field.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout VideoPreviewView;

  @NonNull
  public final app.databinding.EditTitleBinding editTitle;

  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView frameLayout;

  @NonNull
  public final android.view.View backgroundView;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.view.View videoPreview;

  @NonNull
  public final com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView view3;

  @Bindable
  protected app.model.ThemeColors theme;

  @Bindable
  protected com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell cell;

  @Bindable
  protected com.zennetec.sdk.rest.models.general.Attachment attachment;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed fields
   * with it. Each view argument lands in the field of the same name, so an argument's position
   * decides which field it fills.
   */
  protected AttachmentPreviewBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout VideoPreviewView,
      app.databinding.EditTitleBinding editTitle,
      com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView frameLayout,
      android.view.View backgroundView,
      android.widget.FrameLayout rootLayout,
      android.view.View videoPreview,
      com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.VideoPreviewView = VideoPreviewView;
    this.editTitle = editTitle;
    this.frameLayout = frameLayout;
    this.backgroundView = backgroundView;
    this.rootLayout = rootLayout;
    this.videoPreview = videoPreview;
    this.view3 = view3;
  }

  /**
   * The setter is named setItem, but getItem reads the theme field. An implementation must store
   * its argument in theme, or getItem will not see the new value.
   */
  public abstract void setItem(@Nullable app.model.ThemeColors Item);

  @Nullable
  public app.model.ThemeColors getItem() {
    return theme;
  }

  /**
   * Implementations are expected to keep the value in cell, which is the field getCell returns.
   */
  public abstract void setCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell Cell);

  @Nullable
  public com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell getCell() {
    return cell;
  }

  /**
   * Implementations are expected to keep the value in attachment, which is the field getAttachment
   * returns.
   */
  public abstract void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment Attachment);

  @Nullable
  public com.zennetec.sdk.rest.models.general.Attachment getAttachment() {
    return attachment;
  }
}
