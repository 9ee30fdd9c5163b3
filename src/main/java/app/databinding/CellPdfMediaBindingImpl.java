/*
 * Implements the PDF media card binding. Each setter stores its value and calls invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings later copies every variable
 * to the views in one pass. The dirty flag is read and written under the instance lock, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * Binds cell_pdf_media: each visibility flag shows or hides its view, the page label fills the
 * label under the thumbnail.
 */
public class CellPdfMediaBindingImpl extends CellPdfMediaBinding {
  /**
   * The error view and page label are not among the base class's views, so this class looks them
   * up itself; each is null if the layout lacks its id.
   */
  @NonNull
  private final TextView mboundErrorView;

  @NonNull
  private final TextView mboundPageLabel;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public CellPdfMediaBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.card_view),
        root.findViewById(R.id.icon),
        root.findViewById(R.id.title_text),
        root.findViewById(R.id.thumbnail_container),
        root.findViewById(R.id.thumbnail),
        root.findViewById(R.id.thumbnail_layout),
        root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.download_button));
    this.mboundErrorView = root.findViewById(R.id.error_view);
    this.mboundPageLabel = root.findViewById(R.id.page_label);
    setRootTag(root);
    // Starts dirty and requests a first rebind, so the views show the defaults (every flag false,
    // so all five toggled views are GONE) before any setter runs.
    invalidateAll();
  }

  @Override
  public void setTheme(@Nullable ThemeColors theme) {
    this.mTheme = theme;
    invalidateAll();
  }

  @Override
  public void setProgressVisible(boolean progressVisible) {
    this.mProgressVisible = progressVisible;
    invalidateAll();
  }

  @Override
  public void setErrorVisible(boolean errorVisible) {
    this.mErrorVisible = errorVisible;
    invalidateAll();
  }

  @Override
  public void setThumbnailVisible(boolean thumbnailVisible) {
    this.mThumbnailVisible = thumbnailVisible;
    invalidateAll();
  }

  @Override
  public void setDownloadVisible(boolean downloadVisible) {
    this.mDownloadVisible = downloadVisible;
    invalidateAll();
  }

  @Override
  public void setPageLabel(@Nullable String pageLabel) {
    this.mPageLabel = pageLabel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so generic setVariable calls change nothing; only the typed
    // setters update the variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the views are touched, so a setter that runs during this pass marks the
      // binding dirty again and its change is applied by the next rebind.
      dirty = false;
    }
    // Hidden views use GONE, so they take no layout space. For example, progress true and
    // thumbnail false shows only the bar, with the thumbnail and the label collapsed.
    progressBar.setVisibility(mProgressVisible ? View.VISIBLE : View.GONE);
    mboundErrorView.setVisibility(mErrorVisible ? View.VISIBLE : View.GONE);
    thumbnail.setVisibility(mThumbnailVisible ? View.VISIBLE : View.GONE);
    // The page label follows the thumbnail flag, not a flag of its own, so it is shown exactly
    // when the thumbnail is.
    mboundPageLabel.setVisibility(mThumbnailVisible ? View.VISIBLE : View.GONE);
    downloadButton.setVisibility(mDownloadVisible ? View.VISIBLE : View.GONE);
    mboundPageLabel.setText(mPageLabel);
    // With no theme, the two text colours are left as they were rather than reset.
    if (mTheme != null) {
      mboundErrorView.setTextColor(mTheme.getPrimaryColor());
      mboundPageLabel.setTextColor(mTheme.getPrimaryColor());
    }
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
    return dirty;
  }
}
