/*
 * Declares the views and bindable variables of a media cell layout: four view references fixed at
 * construction, plus theme colors and a media cell that subclasses store and bind through setCell
 * and setMedia.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.ui.views.NowImageView;

import app.model.ThemeColors;

public abstract class MediaCellBinding extends ViewDataBinding {

  public final TextView title;

  public final AppCompatImageView icon;

  public final NowImageView image;

  public final ConstraintLayout root;

  @Bindable
  protected ThemeColors cell;

  @Bindable
  protected MediaCell media;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size the slots available for
   * observed fields.
   */
  protected MediaCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, AppCompatImageView icon, NowImageView image, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.image = image;
    this.root = root;
  }

  public abstract void setCell(ThemeColors cell);

  public abstract void setMedia(MediaCell media);
}
