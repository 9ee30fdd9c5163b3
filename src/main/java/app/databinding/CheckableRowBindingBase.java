package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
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
  public final CheckBox checkBox;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout thumbnailFrame;

  @NonNull
  public final NowImageView statusIcon;

  @NonNull
  public final AppCompatImageView view6;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected AttachmentFailureMetadata details;

  @Bindable
  protected Boolean checked;

  @Bindable
  protected ThemeColors item;

  protected CheckableRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout AttachmentBindingAdapters,
      CheckBox checkBox,
      View separator,
      ConstraintLayout contentLayout,
      FrameLayout thumbnailFrame,
      NowImageView statusIcon,
      AppCompatImageView view6,
      TextView fileNameText,
      TextView fileSizeText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AttachmentBindingAdapters = AttachmentBindingAdapters;
    this.checkBox = checkBox;
    this.separator = separator;
    this.contentLayout = contentLayout;
    this.thumbnailFrame = thumbnailFrame;
    this.statusIcon = statusIcon;
    this.view6 = view6;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.titleText = titleText;
  }

  public abstract void setDetails(@Nullable AttachmentFailureMetadata Details);

  @Nullable
  public AttachmentFailureMetadata getDetails() {
    return details;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  public abstract void setItem(@Nullable ThemeColors Item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }
}
