/*
 * Base for bottom sheet dialogs that reads the display size when attached and applies edge-to-edge
 * insets on start. It gives subclasses two helpers: a show listener that sets the sheet's peek
 * height to half the screen, and a window background tint for older API levels. The show listener
 * reads the metrics captured in onAttach, so it must run after attach.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.model.ThemeColors;
import app.res.ResourceConstants;
import app.ui.components.StatusBarInsets;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import safeargs.SafeArgsBottomSheet;

public abstract class BaseBottomSheetDialogFragment extends SafeArgsBottomSheet {
  private DisplayMetrics displayMetrics;

  private void applyHalfHeight(DialogInterface dialogInterface) {
    FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      // With a 2000-pixel-tall display, the sheet peeks at 1000 pixels.
      BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) (0.5f * displayMetrics.heightPixels));
    }
  }

  protected void applyBackgroundColor(BottomSheetDialog bottomSheetDialog,
      ThemeColors themeColors,
      Boolean isDarkMode) {
    // Only API levels below VANILLA_ICE_CREAM get the tinted background; on newer levels the
    // window background is left as it is.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      // isDarkMode is unboxed here, so null throws NullPointerException. It selects both the color
      // and the alpha resource.
      int color = isDarkMode ? themeColors.getDialogBackgroundColor()
          : themeColors.getLightBackgroundColor();
      int alpha = getResources().getInteger(
          isDarkMode ? ResourceConstants.darkDialogAlpha : ResourceConstants.lightDialogAlpha);
      ColorDrawable colorDrawable = new ColorDrawable(color);
      colorDrawable.setAlpha(alpha);
      bottomSheetDialog.getWindow().setBackgroundDrawable(colorDrawable);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    displayMetrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager != null) {
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() != null)
      StatusBarInsets.applyDialogEdgeToEdge(getDialog());
  }

  protected void setupShowListener(BottomSheetDialog bottomSheetDialog) {
    bottomSheetDialog.setOnShowListener((dialogInterface) -> applyHalfHeight(dialogInterface));
  }
}
