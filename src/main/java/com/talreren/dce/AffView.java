/*
 * Shows an image in an ImageView whose matrix is driven by an ImageAttacher for zooming and
 * panning, with an AffCanvas on top that draws the items of a DrawingLayerManager's layers.
 * onLayout builds the shared MatrixTransform from the image view's matrix and hands the matrix and
 * on-screen image rectangle to the canvas. Every later attacher matrix change rewrites that
 * transform, reapplies it to the items of layer 1 and redraws. Layer edits arrive through one
 * shared listener that is posted to the UI thread, applies the current transform to the changed
 * items and invalidates the canvas. Both callbacks do nothing with the transform until the first
 * layout has created it.
 */
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.talreren.core.basic_structures.CoreException;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.dce.zoom.ImageAttacher;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A drawing view for affine deforming and presentation.
 *
 * <p>
 * 图片由 {@link ImageAttacher} 控制其矩阵变换，
 * 默认图层上的图形随图片矩阵一同变换，并由 {@link AffCanvas} 绘制。</p>
 * <p>
 * A typical example of using {@code AffView}:<br>
 * 一个典型的使用{@code AffView}的示例:<br>
 * <pre>{@code
 * <com.talreren.dce.AffView
 * android:id="@+id/dce_editor_view"
 * android:layout_width="match_parent"
 * android:layout_height="match_parent"/>
 * }</pre>
 */
public class AffView extends DceView {

    public interface DrawingItemEditListener {
        void onEdited(DrawingItem mSelectedDrawingItem);
    }

    private static final String TAG = AffView.class.getSimpleName();
    private final ImageView mImageView;
    private AffCanvas mLayerCanvas;
    private final DrawingLayer.DrawingListener mLayerListener;
    private final DrawingLayerManager mLayerContainer;
    /**
     * 当前图片矩阵，应用到各图形上
     */
    private MatrixTransform mInnerTransform;
    private RectF oldRectF;
    private ImageData mOriginalImageData;
    private ImageAttacher attacher;
    private DrawingItemEditListener mEditListener;


    public AffView(Context context) {
        this(context, null);
    }

    /**
     * Stores the ImageData before converting it, so on a CoreException getOriginalImage still
     * returns the new data while the view keeps its old bitmap. attacher.update lets the attacher
     * fit the new bitmap.
     */
    public void setOriginalImage(ImageData d) {
        mOriginalImageData = d;
        try {
            mImageView.setImageBitmap(mOriginalImageData.toBitmap());
            if (attacher != null) {
                attacher.update();
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    public AffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built before inflation, so it reads the mLayerCanvas field at call time and skips the
        // work while that field is null. The work is posted because layer changes may be reported
        // off the UI thread. The canvas is invalidated whether or not any items were passed.
        mLayerListener = (items, ifNeedReset, index) -> {
            if (null != mLayerCanvas) {
                postChange(() -> {
                            if (ifNeedReset)
                                mLayerCanvas.resetSelectedItem(index);
                            if (null != items && !items.isEmpty()) {
                                for (DrawingItem item : items) {
                                    if (mInnerTransform != null) {
                                        item.setTransform(mInnerTransform);
                                    }
                                }
                                mLayerCanvas.invalidate();
                            } else {
                                mLayerCanvas.invalidate();
                            }
                        }
                );
            }
        };
        LayoutInflater.from(context).inflate(R.layout.aff_view, this);

        mImageView = findViewById(R.id.dce_image_view);
        mLayerCanvas = findViewById(R.id.dce_editor_canvas);
        mLayerContainer = new DrawingLayerManager();
        // Assigns the manager's layer collection to the canvas, so layers created later through
        // this view are drawn without further wiring.
        mLayerCanvas.mLayers = mLayerContainer.layers;

        // Only the first view to be built sets the shared application context; later views leave
        // it as is.
        if (null == CameraEnhancer.APPLICATION) {
            CameraEnhancer.APPLICATION = context.getApplicationContext();
        }

        this.init();
    }

    public void setOriginalImage(Bitmap b) {
        mImageView.setImageBitmap(b);
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * The image view must use the MATRIX scale type so the matrix set by the attacher is drawn as
     * is; FIT_CENTER is the attacher's own fitting for its base matrix.
     */
    private void init() {
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        attacher = new ImageAttacher(mImageView);
        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        attacher.resetMatrix();
        // Builds a matrix that maps the previous displayed image rectangle onto the new one, with
        // uniform scale and centring. On the first call oldRectF is null, so the matrix stays
        // identity. For example, old (0,0,100,50) and new (0,0,200,100) give a scale of 2, which
        // zoomPoints applies to items of media type 8.
        attacher.setOnMatrixChangeListener((oldRect, imageMatrix) -> {
            if (mInnerTransform == null) {
                return;
            }
            Matrix matrix = new Matrix();
            if (oldRectF != null) {
                matrix.setRectToRect(oldRectF, oldRect, Matrix.ScaleToFit.CENTER);
            }
            // Copies the rectangle so the next call compares against this frame's bounds and not
            // an object the attacher may reuse.
            oldRectF = new RectF(oldRect);
            // Items hold the same MatrixTransform object, so replacing its matrix here moves every
            // item that already has it.
            mInnerTransform.matrix = imageMatrix;
            mLayerCanvas.setImageMatrix(imageMatrix);
            // Only layer 1 is remapped here; getDrawingLayer creates that layer if it is absent
            // and attaches the shared listener.
            for (DrawingItem item : getDrawingLayer(1).getDrawingItems()) {
                item.setTransform(mInnerTransform);
                // remap
                if (item.getMediaType() == 8) {
                    ((LineDrawingItem) item).zoomPoints(matrix);
                    if (item.getState() == 2) {
                        mLayerCanvas.updatePointers();
                    }
                }
            }
            mLayerCanvas.invalidate();
        });
    }

    /**
     * Returns false when the runnable could not be queued on the view's message queue.
     */
    private boolean postChange(Runnable action) {
        return post(action);
    }

    /**
     * Creates a new empty drawing layer.
     *
     * @return a new instance of {@code DrawingLayer}, which is an empty drawing layer.
     */
    public DrawingLayer createDrawingLayer() {
        // The ifHasListener check keeps the shared listener from being set again on a layer that
        // already has one.
        DrawingLayer layer = mLayerContainer.createUserLayer();
        if (!layer.ifHasListener) {
            layer.setListener(mLayerListener);
        }
        return layer;
    }

    /**
     * Gets a specific drawing layer according to the give layer ID.
     *
     * @param layerId the integer that is the corresponding ID of a drawing layer
     * @return the {@code DrawingLayer} according to the the give layer ID
     */
    public DrawingLayer getDrawingLayer(int layerId) {
        DrawingLayer layer = mLayerContainer.getOrCreateLayer(layerId);
        if (null != layer && !layer.ifHasListener) {
            layer.setListener(mLayerListener);
        }
        return layer;
    }

    /**
     * Reads the transform created in onLayout, whose matrix the attacher callback later replaces.
     */
    public Matrix getImageMatrix() {
        return mInnerTransform.matrix;
    }

    public ImageData getOriginalImage() {
        return mOriginalImageData;
    }

    /**
     * Get the selected drawing item in DrawingView.
     *
     * @return 被选择的图形
     */
    public DrawingItem getSelectedDrawingItem() {
        return mLayerCanvas.getSelectedDrawingItem();
    }

    private final RectF mImageRectF = new RectF();

    /**
     * Maps the drawable's intrinsic bounds through the current image matrix to get the on-screen
     * image rectangle. With no drawable, the previous rectangle is kept. The matrix is copied so
     * the transform does not follow later changes to the image view's own matrix, and a new
     * transform replaces the old one on each layout.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Matrix matrix = mImageView.getImageMatrix();
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            mImageRectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(mImageRectF);
        }
        Matrix m = new Matrix(matrix);
        mInnerTransform = new MatrixTransform(m);
        mLayerCanvas.setImageMatrix(m);
        mLayerCanvas.setImageRectF(mImageRectF);
    }

    /**
     * Goes straight to the canvas; the mEditListener field is not set here.
     */
    public void setDrawingItemEditListener(DrawingItemEditListener listener) {
        mLayerCanvas.setDrawingItemEditListener(listener);
    }
}
