package app.imageannotation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.livedata.function.l;
import app.livedata.function.p;

/**
 * Captures every argument so invoke can hand them to ComposePhotoEditorView unchanged. The field
 * order mirrors that call and must stay aligned with its parameter list.
 */
public final class ComposeContentLambda implements p {
  public final String title;
  public final State selectedTool;
  public final State selectedColor;
  public final State brushSize;
  public final State canUndo;
  public final State canRedo;
  public final State isLoading;
  public final State isSaving;
  public final State errorMessage;
  public final State hasChanges;
  public final l onBack;
  public final ky.a_2 onUndo;
  public final ky.a_2 onRedo;
  public final ky.a_2 onSave;
  public final ky.a_2 onClear;
  public final ky.a_2 onShare;
  public final l onColorSelected;
  public final l onBrushSizeChanged;
  public final ky.a_2 onReset;
  public final l onToolChanged;
  /**
   * changedFlags and defaultFlags are forwarded as captured. They sit after the callbacks and
   * before the composer and the call's own Integer argument.
   */
  public final int changedFlags;
  public final int defaultFlags;

  public ComposeContentLambda(String title, State selectedTool, State selectedColor,
      State brushSize, State canUndo, State canRedo, State isLoading,
      State isSaving, State errorMessage, State hasChanges, l onBack,
      ky.a_2 onUndo, ky.a_2 onRedo, ky.a_2 onSave,
      ky.a_2 onClear, ky.a_2 onShare,
      l onColorSelected, l onBrushSizeChanged,
      ky.a_2 onReset, l onToolChanged, int changedFlags,
      int defaultFlags) {
    this.title = title;
    this.selectedTool = selectedTool;
    this.selectedColor = selectedColor;
    this.brushSize = brushSize;
    this.canUndo = canUndo;
    this.canRedo = canRedo;
    this.isLoading = isLoading;
    this.isSaving = isSaving;
    this.errorMessage = errorMessage;
    this.hasChanges = hasChanges;
    this.onBack = onBack;
    this.onUndo = onUndo;
    this.onRedo = onRedo;
    this.onSave = onSave;
    this.onClear = onClear;
    this.onShare = onShare;
    this.onColorSelected = onColorSelected;
    this.onBrushSizeChanged = onBrushSizeChanged;
    this.onReset = onReset;
    this.onToolChanged = onToolChanged;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  /**
   * The first argument must be a Composer and the second an Integer. Any other type fails with
   * ClassCastException.
   */
  @Override
  public final Object invoke(Object composer, Object progressMax) {
    return ComposePhotoEditorViewKt.ComposePhotoEditorView(
        title,
        selectedTool,
        selectedColor,
        brushSize,
        canUndo,
        canRedo,
        isLoading,
        isSaving,
        errorMessage,
        hasChanges,
        onBack,
        onUndo,
        onRedo,
        onSave,
        onClear,
        onShare,
        onColorSelected,
        onBrushSizeChanged,
        onReset,
        onToolChanged,
        changedFlags,
        defaultFlags,
        (Composer) composer,
        (Integer) progressMax);
  }
}
