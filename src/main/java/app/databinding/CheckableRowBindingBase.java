/*
 * Holds the ten views of a checkable attachment row and three bindable variables: attachment,
 * checked and colors. A subclass constructor passes the mapped views up once. The abstract setters
 * leave storing and rebinding to the subclass, and the getters read the protected fields, which
 * stay null until a setter assigns them. bind turns an already inflated row back into its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.attachments2.AttachmentFailureMetadata;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of CheckableRowBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CheckableRowBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout AttachmentBindingAdapters;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final NowImageView imageStack;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView tvTypeBadge;

  /**
   * Null until a subclass setter assigns it.
   */
  @Bindable
  protected AttachmentFailureMetadata attachment;

  @Bindable
  protected Boolean checked;

  @Bindable
  protected ThemeColors colors;

  /**
   * The views arrive in the same order as the fields, and the local field count is forwarded to
   * ViewDataBinding.
   */
  protected CheckableRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout AttachmentBindingAdapters,
      CheckBox checkbox,
      View separator,
      ConstraintLayout container,
      FrameLayout imageContainer,
      NowImageView imageStack,
      AppCompatImageView ivDelete,
      TextView tvFileName,
      TextView fileSizeText,
      TextView tvTypeBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AttachmentBindingAdapters = AttachmentBindingAdapters;
    this.checkbox = checkbox;
    this.separator = separator;
    this.container = container;
    this.imageContainer = imageContainer;
    this.imageStack = imageStack;
    this.ivDelete = ivDelete;
    this.tvFileName = tvFileName;
    this.fileSizeText = fileSizeText;
    this.tvTypeBadge = tvTypeBadge;
  }

  /**
   * Implementations must write the protected field, since getAttachment reads only that field.
   */
  public abstract void setAttachment(@Nullable AttachmentFailureMetadata Attachment);

  @Nullable
  public AttachmentFailureMetadata getAttachment() {
    return attachment;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  public abstract void setColors(@Nullable ThemeColors Colors);

  @Nullable
  public ThemeColors getColors() {
    return colors;
  }

  /** Binds a row inflated from the checkable row layout (its root carries the layout tag). */
  @NonNull
  public static CheckableRowBindingBase bind(@NonNull View view) {
    // Returns the binding already attached to the view if there is one. Otherwise the view's
    // layout tag selects which binding is created, and a view without such a tag makes
    // DataBindingUtil throw. The result is cast to this type at the call.
    return DataBindingUtil.bind(view);
  }
}
