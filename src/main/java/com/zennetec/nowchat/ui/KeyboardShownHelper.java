package com.zennetec.nowchat.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import javax.inject.Inject;

/**
 * Watches an activity's layout and runs a callback each time the soft keyboard goes from hidden
 * to shown. The keyboard counts as shown while it covers more than 15% of the screen height.
 */
public class KeyboardShownHelper {

    private boolean keyboardShown;

    @Inject
    public KeyboardShownHelper() {
    }

    public void bind(Activity activity, Runnable onKeyboardShown) {
        if (activity == null) {
            return;
        }
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            boolean shown = screenHeight - visible.bottom > screenHeight * 0.15;
            if (shown && !keyboardShown) {
                onKeyboardShown.run();
            }
            keyboardShown = shown;
        });
    }
}
