package app.imageannotation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin Function2 that holds all photo editor screen state and callbacks and, when invoked with a
 * Composer, calls ComposePhotoEditorView with them. The captured flags are passed through so the
 * call matches the one that created this object.
 */
public final class ComposeContentLambda implements Function2 {
  public final String title;
  /**
   * The State holders themselves are kept, not their current values, so each invoke passes the
   * same holders captured at construction.
   */
  public final State selectedTool;
  public final State selectedColor;
  public final State brushSize;
  public final State canUndo;
  public final State canRedo;
  public final State isLoading;
  public final State isSaving;
  public final State errorMessage;
  public final State hasChanges;
  public final Function1 onBack;
  public final Function0 onUndo;
  public final Function0 onRedo;
  public final Function0 onSave;
  public final Function0 onClear;
  public final Function0 onShare;
  public final Function1 onColorSelected;
  public final Function1 onBrushSizeChanged;
  public final Function0 onReset;
  public final Function1 onToolChanged;
  /**
   * Compose bit masks from the original call; changedFlags gets its lowest bit set on each invoke,
   * while defaultFlags is forwarded as is.
   */
  public final int changedFlags;
  public final int defaultFlags;

  public ComposeContentLambda(String title, State selectedTool, State selectedColor,
      State brushSize, State canUndo, State canRedo, State isLoading,
      State isSaving, State errorMessage, State hasChanges, Function1 onBack,
      Function0 onUndo, Function0 onRedo, Function0 onSave,
      Function0 onClear, Function0 onShare,
      Function1 onColorSelected, Function1 onBrushSizeChanged,
      Function0 onReset, Function1 onToolChanged, int changedFlags,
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

  @Override
  public final Object invoke(Object composer, Object progressMax) {
    ComposePhotoEditorViewKt.ComposePhotoEditorView(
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
        (Composer) composer,
        changedFlags | 1,
        defaultFlags);
    // Function2 must return a value, so the Kotlin Unit singleton is returned.
    return Unit.INSTANCE;
  }
}
