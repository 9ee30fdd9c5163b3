/*
 * Holds the view references and two bindable variables for a concrete data binding subclass. The
 * subclass passes the five views to the protected constructor and implements both setters. The
 * getters here only return the protected fields, which only subclass code can assign. The view
 * fields are final, so each refers to one view for the binding's whole life.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

/**
 * Base of AttachmentCellBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DetailScreen extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout attachmentContainer;

  @NonNull
  public final com.zennetec.nowviews.ProgressView progressView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.Space spacer;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  /**
   * getItem returns this as stored, so it reads null until subclass code assigns it; mAttachment
   * below behaves the same way through getAttachment.
   */
  @Bindable
  protected ThemeColors mItem;

  @Bindable
  protected AttachmentCell mAttachment;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
   * it. Each view argument is then stored as given, in parameter order.
   */
  protected DetailScreen(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout attachmentContainer,
      com.zennetec.nowviews.ProgressView progressView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.Space spacer,
      com.zennetec.sdk.mam.ui.views.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentContainer = attachmentContainer;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.titleView = titleView;
  }

  /**
   * Abstract, so the subclass decides both how the value reaches mItem and whether a rebind
   * follows; setAttachment works the same way.
   */
  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return mItem;
  }

  public abstract void setAttachment(@Nullable AttachmentCell Attachment);

  @Nullable
  public AttachmentCell getAttachment() {
    return mAttachment;
  }
}
