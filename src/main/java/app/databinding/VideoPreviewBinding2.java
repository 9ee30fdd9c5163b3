/*
 * Binds a video preview card to a PreviewState whose observable fields decide the status text,
 * whether the download button and title are visible, and the thumbnail image and its visibility.
 * setPreview and invalidateAll set bits and request a rebind. executeBindings re-registers the
 * preview's four observable fields as local fields 0 to 3 and reads them. Later changes to those
 * fields arrive through onFieldChange, which routes each local field to a handler that sets its
 * own bit, so the next pass recomputes only the dependent views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.res.DrawableIds2;
import app.res.IdResources;

public class VideoPreviewBinding2 extends VideoBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only previewImage is found by view id, into slot 4; slots 0 to 3 hold the root, the download
    // button, the title and the thumbnail that the constructor casts.
    sViewsWithIds.put(IdResources.previewImage, 4);
  }

  /**
   * Bits: 0x1 statusTextId, 0x2 isOffline, 0x4 hasFrame, 0x8 isUnavailable, 0x10 preview, 0x20
   * full refresh. Bits 0x40 to 0x800 are set only on the local copy inside executeBindings, to
   * record which branch a value took.
   */
  private long mDirtyFlags = -1L;

  public VideoPreviewBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VideoPreviewBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 4 gives one observed slot to each observable read from the preview.
    super(bindingComponent, root, 4, (DownloadProgressButton) bindings[1],
        (ImageView) bindings[3], (ImageView) bindings[4],
        (ConstraintLayout) bindings[0],
        (TextView) bindings[2]);
    this.downloadButton.setTag(null);
    this.thumbnail.setTag(null);
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  private boolean onPlayingChanged(ObservableBoolean isPlaying, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  private boolean onCountChanged(ObservableInt count, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setPreview(VideoPreviewView.PreviewState Preview) {
    // The old preview's fields stay registered until executeBindings re-registers each slot with
    // the new preview when that slot's mask runs.
    this.preview = Preview;
    synchronized (this) {
      mDirtyFlags |= 16;
    }
    notifyPropertyChanged(117);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VideoPreviewView.PreviewState preview = this.preview;
    int previewStatusTextIdGet;
    boolean notOffline;
    boolean previewIsUnavailableGet;
    Drawable thumbnailDrawable;
    if ((dirtyFlags & 0x3fL) != 0) {
      // 0x31 covers statusTextId, preview and full refresh. A null preview or null field gives
      // text id 0.
      if ((dirtyFlags & 0x31L) != 0) {
        ObservableInt previewStatusTextId;
        if (preview != null) {
          previewStatusTextId = preview.statusTextId;
        } else {
          previewStatusTextId = null;
        }
        updateRegistration(0, previewStatusTextId);
        if (previewStatusTextId != null) {
          previewStatusTextIdGet = previewStatusTextId.get();
        } else {
          previewStatusTextIdGet = 0;
        }
      } else {
        previewStatusTextIdGet = 0;
      }
      // 0x36 covers isOffline, hasFrame, preview and full refresh. hasFrame is included because
      // status visibility needs notOffline whenever hasFrame changes.
      long offlineFlags = dirtyFlags & 0x36L;
      if (offlineFlags != 0) {
        ObservableBoolean previewIsOffline;
        if (preview != null) {
          previewIsOffline = preview.isOffline;
        } else {
          previewIsOffline = null;
        }
        updateRegistration(1, previewIsOffline);
        boolean previewIsOfflineGet;
        if (previewIsOffline != null) {
          previewIsOfflineGet = previewIsOffline.get();
        } else {
          previewIsOfflineGet = false;
        }
        notOffline = !previewIsOfflineGet;
        if (offlineFlags != 0) {
          // 0x200 marks the online case, so the hasFrame block below runs and computes noFrame.
          if (!previewIsOfflineGet) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
      } else {
        notOffline = false;
      }
      // 0x3c covers hasFrame, isUnavailable, preview and full refresh, which are the inputs of
      // thumbnail visibility.
      long unavailableFlags = dirtyFlags & 0x3cL;
      if (unavailableFlags != 0) {
        ObservableBoolean previewIsUnavailable;
        if (preview != null) {
          previewIsUnavailable = preview.isUnavailable;
        } else {
          previewIsUnavailable = null;
        }
        updateRegistration(3, previewIsUnavailable);
        if (previewIsUnavailable != null) {
          previewIsUnavailableGet = previewIsUnavailable.get();
        } else {
          previewIsUnavailableGet = false;
        }
        if (unavailableFlags != 0) {
          // 0x40 marks the available case, the other trigger for reading hasFrame.
          dirtyFlags |= previewIsUnavailableGet ? 0x80L : 0x40L;
        }
        if ((dirtyFlags & 0x38L) != 0) {
          dirtyFlags |= previewIsUnavailableGet ? 0x800L : 0x400L;
        }
        // The drawable is rebuilt only for 0x38 (isUnavailable, preview or full refresh) and picks
        // the unavailable or available image. A change to hasFrame alone leaves it null and skips
        // the image write below.
        thumbnailDrawable = (dirtyFlags & 0x38L) != 0
            ? AppCompatResources.getDrawable(thumbnail.getContext(),
                previewIsUnavailableGet ? DrawableIds2.previewUnavailable : DrawableIds2.previewAvailable)
            : null;
      } else {
        thumbnailDrawable = null;
        previewIsUnavailableGet = false;
      }
    } else {
      thumbnailDrawable = null;
      previewStatusTextIdGet = 0;
      previewIsUnavailableGet = false;
      notOffline = false;
    }
    boolean previewHasFrameGet;
    boolean noFrame;
    // 0x240 is set only when the preview is online or available, so only then is hasFrame read and
    // registered as slot 2. When the preview is both offline and unavailable, slot 2 keeps its
    // previous registration.
    if ((dirtyFlags & 0x240L) != 0) {
      ObservableBoolean previewHasFrame;
      if (preview != null) {
        previewHasFrame = preview.hasFrame;
      } else {
        previewHasFrame = null;
      }
      updateRegistration(2, previewHasFrame);
      if (previewHasFrame != null) {
        previewHasFrameGet = previewHasFrame.get();
      } else {
        previewHasFrameGet = false;
      }
      if ((0x200L & dirtyFlags) != 0) {
        noFrame = !previewHasFrameGet;
      } else {
        noFrame = false;
      }
    } else {
      previewHasFrameGet = false;
      noFrame = false;
    }
    long thumbnailFlags = 0x3cL & dirtyFlags;
    // The thumbnail shows when the preview is unavailable or has a frame.
    boolean thumbnailVisible = thumbnailFlags != 0 ? previewIsUnavailableGet || previewHasFrameGet : false;
    long statusFlags = 0x36L & dirtyFlags;
    boolean statusVisible;
    if (statusFlags != 0) {
      // Status views show only when the preview is online with no frame. Example: a new preview
      // that is online, available and frameless sets 0x200 and 0x40 and reads hasFrame as false,
      // so noFrame is true. The button and title appear, and the thumbnail, neither unavailable
      // nor framed, is hidden.
      statusVisible = notOffline ? noFrame : false;
    } else {
      statusVisible = false;
    }
    if (statusFlags != 0) {
      app.ui4.BindingAdapters.setVisible(this.downloadButton, statusVisible);
      app.ui4.BindingAdapters.setVisible(this.title, statusVisible);
    }
    if ((0x38L & dirtyFlags) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.thumbnail, thumbnailDrawable);
    }
    if (thumbnailFlags != 0) {
      app.ui4.BindingAdapters.setVisible(this.thumbnail, thumbnailVisible);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // setText with an int treats the value as a string resource id.
      this.title.setText(previewStatusTextIdGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-refresh bit 0x20, which the masks 0x31, 0x36, 0x3c and 0x38 all include.
      mDirtyFlags = 32;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields match the registrations: 0 statusTextId, 1 isOffline, 2 hasFrame, 3
    // isUnavailable. Each handler sets that field's bit only for fieldId 0, and returns true so a
    // rebind is requested.
    switch (localFieldId) {
      case 0: {
        return onCountChanged((ObservableInt) object, fieldId);
      }
      case 1: {
        return onEnabledChanged((ObservableBoolean) object, fieldId);
      }
      case 2: {
        return onPlayingChanged((ObservableBoolean) object, fieldId);
      }
      case 3: {
        return onVisibleChanged((ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 117 is the same id that setPreview notifies; any other id returns false.
    if (117 == variableId) {
      setPreview((VideoPreviewView.PreviewState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
