/*
 * Runnable that applies stored layout params and the circle drawable to an ImageView when run,
 * letting AffCanvas defer pointer setup by posting it.
 */
package com.talreren.dce;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class PointerImageSetter implements Runnable {
    final ImageView imageView;
    final FrameLayout.LayoutParams layoutParams;

    PointerImageSetter(ImageView imageView, FrameLayout.LayoutParams layoutParams) {
        this.imageView = imageView;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.circle);
    }
}
