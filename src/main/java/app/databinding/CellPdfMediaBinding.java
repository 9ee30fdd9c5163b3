/*
 * Declares the abstract binding for the PDF media card. The subclass passes in eight views, stored
 * once in final fields, and implements six abstract setters for the bindable variables. The four
 * visibility flags are primitive booleans, so they default to false and can never be null. The
 * theme and the page label are references that may be null. Each getter returns the protected
 * field its setter assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

/**
 * Binding of cell_pdf_media, the PDF media card: title, first-page thumbnail, progress, error and
 * download states.
 */
public abstract class CellPdfMediaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout thumbnailLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton downloadButton;

  @Bindable
  protected ThemeColors mTheme;

  @Bindable
  protected boolean mProgressVisible;

  /**
   * None of the constructor's views is an error view; CellPdfMediaBindingImpl finds its own error
   * view by id to apply this flag.
   */
  @Bindable
  protected boolean mErrorVisible;

  /**
   * CellPdfMediaBindingImpl uses this single flag for the visibility of both the thumbnail and the
   * page label.
   */
  @Bindable
  protected boolean mThumbnailVisible;

  @Bindable
  protected boolean mDownloadVisible;

  /**
   * Text of the label under the thumbnail; when it is null, CellPdfMediaBindingImpl's setText
   * leaves that label empty.
   */
  @Bindable
  protected String mPageLabel;

  protected CellPdfMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardView, ImageView icon, TextView titleText, FrameLayout thumbnailContainer,
      ImageView thumbnail, LinearLayout thumbnailLayout, ProgressBar progressBar,
      ImageButton downloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.icon = icon;
    this.titleText = titleText;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnail = thumbnail;
    this.thumbnailLayout = thumbnailLayout;
    this.progressBar = progressBar;
    this.downloadButton = downloadButton;
  }

  public abstract void setTheme(@Nullable ThemeColors theme);

  public abstract void setProgressVisible(boolean progressVisible);

  public abstract void setErrorVisible(boolean errorVisible);

  public abstract void setThumbnailVisible(boolean thumbnailVisible);

  public abstract void setDownloadVisible(boolean downloadVisible);

  public abstract void setPageLabel(@Nullable String pageLabel);

  @Nullable
  public ThemeColors getTheme() {
    return mTheme;
  }

  public boolean getProgressVisible() {
    return mProgressVisible;
  }

  public boolean getErrorVisible() {
    return mErrorVisible;
  }

  public boolean getThumbnailVisible() {
    return mThumbnailVisible;
  }

  public boolean getDownloadVisible() {
    return mDownloadVisible;
  }

  @Nullable
  public String getPageLabel() {
    return mPageLabel;
  }
}
