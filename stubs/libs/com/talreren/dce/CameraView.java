// Stand-in for the camera-enhancer SDK's CameraView (com.talreren.dce), which no registry serves:
// the view a CameraEnhancer shows its camera in. It stacks the preview, the overlay that draws the
// drawing layers through the enhancer's coordinate transform, the scan-region box and a torch
// button (shown in the dark; CameraEnhancer toggles the torch from it and swaps its two images).
package com.talreren.dce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.talreren.core.basic_structures.DSRect;

public class CameraView extends DceView {
    final PreviewView mPreviewView;
    final BoxView mScanRegionView;
    final CustomizedBtnView btnTorch;
    final Drawable imgTorchOpen;
    final Drawable imgTorchClose;
    /** Whether the whole frame is fitted inside the view (letterboxed) rather than cropped to fill it. */
    boolean mIfContain;
    private final CameraViewCanvas mDrawingCanvas;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreviewView = new PreviewView(context);
        mPreviewView.setScaleType(PreviewView.ScaleType.FILL_CENTER);
        mIfContain = false;
        addView(mPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDrawingCanvas = new CameraViewCanvas(context, null);
        addView(mDrawingCanvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mScanRegionView = new BoxView(context);
        mScanRegionView.setScanRegionMaskVisible(false);
        addView(mScanRegionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        imgTorchOpen = torchImage(true, density);
        imgTorchClose = torchImage(false, density);
        btnTorch = new CustomizedBtnView(context);
        btnTorch.setBackground(imgTorchClose);
        btnTorch.setVisibility(View.GONE);
        int size = (int) (48 * density);
        LayoutParams torchParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        torchParams.bottomMargin = (int) (32 * density);
        addView(btnTorch, torchParams);
    }

    // A plain round button: filled while the torch is on, an outline while it is off.
    private static Drawable torchImage(boolean on, float density) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(on ? Color.WHITE : Color.TRANSPARENT);
        circle.setStroke((int) (2 * density), Color.WHITE);
        return circle;
    }

    void setCoordinateTransform(MatrixTransform transform) {
        mDrawingCanvas.setBaseTransform(transform);
        mDrawingCanvas.invalidate();
    }

    public void setScanRegionMaskVisible(boolean visible) {
        mScanRegionView.setScanRegionMaskVisible(visible);
    }

    public void setTorchButtonVisible(boolean visible) {
        post(() -> btnTorch.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    void setScanRegionView(DSRect region) throws CameraEnhancerException {
        if (region != null && (region.left > region.right || region.top > region.bottom)) {
            throw new CameraEnhancerException(-10038, "The input parameter is invalid.");
        }
        mScanRegionView.setScanRegion(region);
    }
}
