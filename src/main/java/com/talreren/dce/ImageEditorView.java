/*
 * Displays an image in an ImageView with an ImageEditorCanvas on top that paints the items of
 * layers kept in a DrawingLayerManager. On each layout, the ImageView's image matrix is copied
 * into a shared MatrixTransform and into the canvas, along with the image bounds in view
 * coordinates. Layers handed out here get one shared listener that posts to the UI thread, pushes
 * that transform onto changed items and repaints the canvas. Tip messages live in layer 999 as a
 * single text item that a Timer clears after the configured duration. Taps on the canvas are
 * hit-tested against quad items, from the topmost layer down.
 */
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talreren.core.basic_structures.CoreException;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageEditorView extends FrameLayout {
    private final ImageView mImageView;
    private ImageEditorCanvas mLayerCanvas;
    private final DrawingLayerManager mLayerContainer;
    private TipConfig mTipConfig;
    private boolean isTipLayerVisible;
    private final RectF mImageRectF = new RectF();
    private ImageData mOriginalImageData;
    private Bitmap mOriginalImageDataBitmap;
    private int mScaleDownFactor = -1;
    private float mFinalScaleDownFactor = -1.0f;
    /**
     * Timer runs its tasks on its own background thread, not the UI thread, so the scheduled
     * removeTip call happens there.
     */
    private final Timer mTimer = new Timer();

    /**
     * Called by a layer when its items change. The work is posted to the view's queue only when
     * the canvas exists. When z is true, the canvas is told that layer i changed. Each item in the
     * list, which is cast to CopyOnWriteArrayList, gets the current inner transform, but only once
     * a layout has created it. The canvas is invalidated whether or not the list is empty.
     */
    private final DrawingLayer.DrawingListener mLayerListener = (list, z, i) -> {
        ImageEditorCanvas imageEditorCanvas = mLayerCanvas;
        if (imageEditorCanvas != null) {
            postChange(new Runnable() {
                @Override
                public final void run() {
                    if (z) {
                        mLayerCanvas.onLayerChanged(i);
                    }
                    if (list != null && !list.isEmpty()) {
                        for (DrawingItem drawingItem : (CopyOnWriteArrayList<DrawingItem>) list) {
                            if (mInnerTransform != null) {
                                drawingItem.setTransform(mInnerTransform);
                            }
                        }
                        mLayerCanvas.invalidate();
                        return;
                    }
                    mLayerCanvas.invalidate();
                }
            });
        }
    };
    /**
     * Created on the first onLayout and never replaced afterwards. Later layouts only swap its
     * matrix field, and the layer listener hands this same object to items.
     */
    private MatrixTransform mInnerTransform;

    public ImageEditorView(Context context) {
        this(context, null);
    }

    public ImageEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as the root attaches the layout's children here, so the two
        // findViewById calls below depend on ids inside that layout.
        LayoutInflater.from(context).inflate(R.layout.image_editor_view, this);
        this.mImageView = (ImageView) findViewById(R.id.dce_image_view);
        this.mLayerCanvas = (ImageEditorCanvas) findViewById(R.id.dce_editor_canvas);
        this.mLayerContainer = new DrawingLayerManager();
        // The canvas and the manager now refer to one map object, so layers added to the manager
        // later are in the map the canvas holds.
        this.mLayerCanvas.layers = this.mLayerContainer.layers;
        // Set at most once per process, from the first view constructed, using the application
        // context rather than the view's own context.
        if (CameraEnhancer.APPLICATION == null)
            CameraEnhancer.APPLICATION = context.getApplicationContext();
    }

    /**
     * Only the shown image changes here; mOriginalImageData keeps any earlier value, so
     * getOriginalImage does not reflect this bitmap.
     */
    public void setOriginalImage(Bitmap bitmap) {
        this.mImageView.setImageBitmap(bitmap);
    }

    public void setOriginalImage(ImageData imageData) {
        // Stored before conversion, so the data is kept even when toBitmap throws and the
        // ImageView keeps its previous image.
        this.mOriginalImageData = imageData;
        try {
            this.mImageView.setImageBitmap(imageData.toBitmap());
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * j is the delay in milliseconds. Each call schedules an independent one-shot task, and
     * nothing here cancels earlier ones.
     */
    private void autoDismissTip(long j) {
        this.mTimer.schedule(new TimerTask() {
            public final void run() {
                ImageEditorView.this.removeTip();
            }
        }, j);
    }

    private boolean postChange(Runnable runnable) {
        return post(runnable);
    }

    // Layer 999 holds the tip text.
    private void removeTip() {
        this.mLayerContainer.getOrCreateLayer(999).clearDrawingItems();
    }

    /**
     * A layer is given the shared listener only if its ifHasListener flag is still false, so
     * repeated lookups do not reattach it.
     */
    public DrawingLayer createDrawingLayer() {
        DrawingLayer layer = this.mLayerContainer.createUserLayer();
        if (!layer.ifHasListener) {
            layer.setListener(this.mLayerListener);
        }
        return layer;
    }

    public DrawingLayer getDrawingLayer(int i) {
        DrawingLayer orCreateLayer = this.mLayerContainer.getOrCreateLayer(i);
        if (!(orCreateLayer == null || orCreateLayer.ifHasListener)) {
            orCreateLayer.setListener(this.mLayerListener);
        }
        return orCreateLayer;
    }

    /**
     * Prefers the stored ImageData. Only when that is null and a bitmap is held does it convert
     * the bitmap, and it returns null when neither is set.
     */
    public ImageData getOriginalImage() {
        ImageData imageData = this.mOriginalImageData;
        if (imageData != null || this.mOriginalImageDataBitmap == null) {
            return imageData;
        }
        return ImageData.fromBitmap(this.mOriginalImageDataBitmap);
    }

    public DrawingItem getSelectedDrawingItem() {
        return this.mLayerCanvas.getSelectedItem();
    }

    /**
     * The drawable's intrinsic bounds are mapped through the image matrix to get the on-screen
     * image rectangle. For example, a 1000x500 drawable with scale 0.5 and translation (0,100)
     * gives (0,100,500,350). Without a drawable, the rectangle keeps its last value.
     */
    @Override
    @SuppressLint({"DrawAllocation"})
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        Matrix imageMatrix = this.mImageView.getImageMatrix();
        Drawable drawable = this.mImageView.getDrawable();
        if (drawable != null) {
            this.mImageRectF.set(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
            imageMatrix.mapRect(this.mImageRectF);
        }
        // Copied because getImageMatrix returns the ImageView's own matrix object, which later
        // image or scale changes would alter.
        Matrix matrix = new Matrix(imageMatrix);
        if (this.mInnerTransform == null) {
            this.mInnerTransform = new MatrixTransform();
        }
        this.mInnerTransform.matrix = matrix;
        this.mLayerCanvas.setTransformMatrix(matrix);
        this.mLayerCanvas.setImageRect(this.mImageRectF);
        this.mLayerCanvas.invalidate();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setDrawingItemClickListener(final DrawingItemClickListener drawingItemClickListener) {
        // A null argument leaves any touch listener installed earlier in place.
        if (drawingItemClickListener != null) {
            this.mLayerCanvas.setOnTouchListener(new OnTouchListener() {

                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Action 1 is ACTION_UP, so a tap is recognised only when the finger lifts.
                    if (motionEvent.getAction() != 1) {
                        return false;
                    }
                    if (mLayerContainer.layers.isEmpty()) {
                        return false;
                    }
                    // Topmost layers and items are checked first.
                    for (Map.Entry<Integer, DrawingLayer> value : mLayerContainer.layers.descendingMap().entrySet()) {
                        int size = ((DrawingLayer) value.getValue()).getDrawingItems().size();
                        for (int i = size - 1; i >= 0; i--) {
                            DrawingItem drawingItem = (DrawingItem) ((DrawingLayer) value.getValue()).getDrawingItems().get(i);
                            if (drawingItem instanceof QuadDrawingItem) {
                                QuadDrawingItem quadDrawingItem = (QuadDrawingItem) drawingItem;
                                PointF[] drawingArea = quadDrawingItem.virtualDrawingArea;
                                // The touch is truncated to whole pixels and compared with the
                                // item's virtual drawing area, which its amend step fills in view
                                // coordinates.
                                Point touchPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                                boolean isInside;
                                // Items whose drawing area is missing or does not have exactly
                                // four points can never match.
                                if (drawingArea != null && drawingArea.length == 4) {
                                    Point[] points = new Point[drawingArea.length];
                                    Quadrilateral quadrilateral = new Quadrilateral();
                                    for (int j = 0; j < drawingArea.length; j++) {
                                        points[j] = new Point((int) drawingArea[j].x, (int) drawingArea[j].y);
                                    }
                                    quadrilateral.points = points;
                                    isInside = quadrilateral.isPointInQuadrilateral(touchPoint);
                                } else {
                                    isInside = false;
                                }
                                // Every quad that contains the point is reported, so overlapping
                                // quads produce several onClick calls, topmost first.
                                if (isInside) {
                                    drawingItemClickListener.onClick((DrawingItem) quadDrawingItem);
                                }
                            }
                        }
                    }
                    // Always false, so the event is not consumed and the canvas still receives it.
                    return false;
                }
            });
        }
    }

    public void setTipConfig(TipConfig tipConfig) {
        this.mTipConfig = tipConfig;
    }

    /**
     * Hiding removes layer 999 from the map entirely. Showing only sets the flag, and a tip
     * appears on the next updateTipMessage.
     */
    public void setTipVisible(boolean z) {
        this.isTipLayerVisible = z;
        if (!this.isTipLayerVisible) {
            this.mLayerContainer.layers.remove(999);
            this.mLayerCanvas.invalidate();
        }
    }

    /**
     * Ignored until a TipConfig is set and while tips are hidden. Otherwise the tip layer's items
     * are replaced by one text item, and a dismissal is scheduled after the configured duration.
     */
    public void updateTipMessage(String str) {
        if (this.mTipConfig == null) {
            return;
        }
        if (!this.isTipLayerVisible) {
            return;
        }

        DrawingLayer orCreateLayer = this.mLayerContainer.getOrCreateLayer(999);
        // Set on every call because setTipVisible(false) removes layer 999, so getOrCreateLayer
        // may return a fresh layer without a listener.
        orCreateLayer.setListener(this.mLayerListener);
        TextDrawingItem textDrawingItem = new TextDrawingItem(str, this.mTipConfig.topLeftPoint, this.mTipConfig.width, 0);
        textDrawingItem.setCoordinateBase(this.mTipConfig.coordinateBase);
        ArrayList arrayList = new ArrayList();
        arrayList.add(textDrawingItem);
        orCreateLayer.setDrawingItems(arrayList);
        autoDismissTip(this.mTipConfig.duration);
    }
}
