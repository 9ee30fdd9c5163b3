/*
 * Draws the line and quadrilateral drawing items of a set of layers over its child views, and lets
 * the user pick a line by touch and drag its two ends. A touch-down hit-tests every visible line's
 * touch area and selects the line nearest the finger, then places two circular pointer views on
 * its ends. Each redraw copies the pointer positions back into the selected line's virtual points,
 * so dragging a pointer moves the line. While a pointer is dragged, a magnifier shows a snapshot
 * of the grandparent view. On release the edit listener receives a copy of the line, mapped back
 * through the inverse of the image matrix, so setImageMatrix and setImageRectF have to be called
 * before a line is selected and released.
 */
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.basic_structures.Quadrilateral;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AffCanvas extends FrameLayout {
    private static final String TAG = "AffCanvas";
    /**
     * Layers by id. dispatchDraw tolerates null or empty, but onTouchEvent iterates the map
     * directly on touch-down, so it has to be assigned before the first touch.
     */
    Map<Integer, DrawingLayer> mLayers = null;
    @SuppressWarnings("FieldCanBeLocal")
    private final float density;
    private RectF mImageRectF;
    private MagnifierView mMagnifierView;
    private int mMagnifierSize;
    /**
     * Magnifier updates arrive as messages on the main looper, carrying the pointer centre as a
     * PointF in obj and the touch action in what.
     */
    private final Handler mMagnifierHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On release the magnifier gets no snapshot of the parent layout
            Bitmap bitmap = null;
            if (msg.what != MotionEvent.ACTION_UP) {
                // The snapshot covers this canvas's grandparent, and a new full-size bitmap is
                // drawn for every non-release message.
                View parentLayout = (View) getParent().getParent();
                bitmap = loadBitmapFromView(parentLayout);
            }
            mMagnifierView.setSourceBitmap(bitmap, ((PointF) msg.obj).x, ((PointF) msg.obj).y);
        }
    };
    private AffView.DrawingItemEditListener mEditListener;
    /**
     * Only ever a LineDrawingItem here, because touch-down selects only lines. It is cleared by
     * resetSelectedItem.
     */
    private DrawingItem mSelectedItem;
    @SuppressWarnings("FieldCanBeLocal")
    private final ImageView pointer1;
    @SuppressWarnings("FieldCanBeLocal")
    private final ImageView pointer2;
    /**
     * Reused for every quad in dispatchDraw and reset before each one, so no Path is allocated per
     * draw.
     */
    private final Path mPath = new Path();
    @SuppressWarnings({"FieldCanBeLocal", "MismatchedQueryAndUpdateOfLayoutParams"})
    FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(0, 0);
    private final RectF mViewRectF = new RectF(-1f, -1f, -1f, -1f);
    private Matrix mImageMatrix;
    /**
     * Half the pointer diameter plus padding. It converts between a pointer's top-left position
     * and the point it marks, and stays zero until addPointers first runs.
     */
    private float mPointerOffset;
    /**
     * Set once the two pointers are children, so repeated selections reposition them instead of
     * adding them again.
     */
    private boolean ifAddPointers;

    public AffCanvas(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pointer1 = getPointer();
        pointer2 = getPointer();
        density = getResources().getDisplayMetrics().density;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addPointers(PointF startPointF, PointF endPointF, int coordinateBase) {
        float radius = getResources().getDimension(R.dimen.circle_pointer_diameter) / 2f;
        mPointerOffset = radius + getResources().getDimension(R.dimen.circle_pointer_pading);

        RectF rectF;
        if (coordinateBase == 0) {
            rectF = mImageRectF;
        } else {
            rectF = new RectF(0f, 0f, getWidth(), getHeight());
        }

        pointer1.setX(startPointF.x - mPointerOffset);
        pointer1.setY(startPointF.y - mPointerOffset);
        pointer2.setX(endPointF.x - mPointerOffset);
        pointer2.setY(endPointF.y - mPointerOffset);
        // Fresh listeners on each call drop the drag state and bounds left from the previous
        // selection.
        pointer1.setOnTouchListener(new PointerTouchListener(rectF));
        pointer2.setOnTouchListener(new PointerTouchListener(rectF));

        if (!ifAddPointers) {
            ifAddPointers = true;
            addView(pointer1);
            addView(pointer2);
        }
    }

    // Distance from pointT to the line through pointS and pointE
    private double distToLine(PointF pointS, PointF pointE, PointF pointT) {
        float a = pointE.y - pointS.y;
        float b = pointS.x - pointE.x;
        // (a, b) is the line's normal, so |c| / sqrt(a² + b²) is the perpendicular distance. For
        // S=(0,0), E=(4,0), T=(1,3): a=0, b=-4, c=-12, giving 12/4 = 3.
        float c = pointT.x * a + pointT.y * b + (pointE.x * pointS.y - pointS.x * pointE.y);
        float d1 = Math.abs(c);
        // A zero-length segment makes this zero, so the result is Infinity or NaN, which Float
        // ordering places after every finite distance.
        double d2 = Math.sqrt(b * b + a * a);
        return d1 / d2;
    }

    private MagnifierView getMagnifierView() {
        MagnifierView mv = new MagnifierView(getContext());
        // Integer division: a 1080×1920 view gives max(384, 270) = 384 pixels square.
        mMagnifierSize = Math.max(getHeight() / 5, getWidth() / 4);
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(mMagnifierSize, mMagnifierSize);
        mv.setLayoutParams(para);
        mv.setX(0f);
        mv.setY(0f);
        return mv;
    }

    private ImageView getPointer() {
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Layout params and the circle image are applied later by the posted runnable, not before
        // this method returns.
        MainHandler.handler.post(new PointerImageSetter(imageView, layoutParams));
        return imageView;
    }

    /**
     * Builds a new item around a clone of the line, with its ends taken from the current virtual
     * points rather than the stored line. It returns null when there is no virtual start point.
     */
    private LineDrawingItem getSelectedLineDrawingItem(LineDrawingItem lineItem) {
        PointF points1 = lineItem.getVirtualStartPoint();
        PointF points2 = lineItem.getVirtualEndPoint();
        if (points1 == null)
            return null;
        LineSegment selectedLine = lineItem.getLine().clone();
        LineDrawingItem selectedLineDrawingItem = new LineDrawingItem(selectedLine);

        // Off the user-defined layer the virtual points are in view space, so they are mapped back
        // through the inverse image matrix. If the matrix can't be inverted, matrixInvert stays
        // identity.
        if (!lineItem.isOnUserDefinedLayer()) {
            float[] points1FloatArray = new float[]{points1.x, points1.y};
            float[] points2FloatArray = new float[]{points2.x, points2.y};
            Matrix matrixInvert = new Matrix();
            mImageMatrix.invert(matrixInvert);
            matrixInvert.mapPoints(points1FloatArray);
            matrixInvert.mapPoints(points2FloatArray);
            // The casts truncate toward zero, so 12.9 becomes 12.
            selectedLine.startPoint = new Point((int) points1FloatArray[0], (int) points1FloatArray[1]);
            selectedLine.endPoint = new Point((int) points2FloatArray[0], (int) points2FloatArray[1]);

            if (lineItem.getTouchPoint() != null) {
                float[] touchPointFloatArray = new float[]{lineItem.getTouchPoint().x, lineItem.getTouchPoint().y};
                matrixInvert.mapPoints(touchPointFloatArray);
                selectedLineDrawingItem.setTouchPoint(new Point((int) touchPointFloatArray[0], (int) touchPointFloatArray[1]));
            }
        } else {
            // On the user-defined layer the virtual points are used as they are, only truncated to
            // int.
            selectedLine.startPoint = new Point((int) points1.x, (int) points1.y);
            selectedLine.endPoint = new Point((int) points2.x, (int) points2.y);

            if (lineItem.getTouchPoint() != null) {
                selectedLineDrawingItem.setTouchPoint(new Point(lineItem.getTouchPoint().x, lineItem.getTouchPoint().y));
            }
        }
        // Note and transform are taken from mSelectedItem, which is the same object as lineItem
        // for the one caller.
        selectedLineDrawingItem.copyNote(mSelectedItem);
        selectedLineDrawingItem.setTransform(mSelectedItem.getTransform());
        return selectedLineDrawingItem;
    }

    /**
     * Fills a Region from the quad's corners joined in array order, clipped to the quad's bounds,
     * and tests the truncated touch point.
     */
    private boolean isPointInQuad(float x, float y, Quadrilateral quad) {
        Path quadPath = new Path();
        quadPath.reset();
        quadPath.moveTo(quad.points[0].x, quad.points[0].y);
        quadPath.lineTo(quad.points[1].x, quad.points[1].y);
        quadPath.lineTo(quad.points[2].x, quad.points[2].y);
        quadPath.lineTo(quad.points[3].x, quad.points[3].y);
        quadPath.close();
        RectF pathBounds = new RectF();
        quadPath.computeBounds(pathBounds, true);
        Region pathRegion = new Region();
        pathRegion.setPath(quadPath, new Region((int) pathBounds.left, (int) pathBounds.top, (int) pathBounds.right, (int) pathBounds.bottom));
        return pathRegion.contains((int) x, (int) y);
    }

    private Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        // Bitmap.createBitmap throws if the view's width or height is zero, so this needs a
        // laid-out view.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    private void setPointersVisibility(int visibility) {
        pointer1.setVisibility(visibility);
        pointer2.setVisibility(visibility);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children (pointers and magnifier) are drawn first, so the items below end up painted
        // over them.
        super.dispatchDraw(canvas);

        if (mSelectedItem != null) {
            setPointersVisibility(View.VISIBLE);

            if (mSelectedItem instanceof QuadDrawingItem) {
                PointF[] pointFArray = ((QuadDrawingItem) mSelectedItem).getVirtualDrawingArea();
                if (pointFArray != null) {
                    pointFArray[0].x = pointer1.getX() + mPointerOffset;
                    pointFArray[0].y = pointer1.getY() + mPointerOffset;
                    pointFArray[1].x = pointer2.getX() + mPointerOffset;
                    pointFArray[1].y = pointer2.getY() + mPointerOffset;
                }
            } else if (mSelectedItem instanceof LineDrawingItem) {
                // Writing the pointer centres into the item's own virtual points is what makes a
                // dragged pointer move the line. The item is then asked to update its transformed
                // points.
                PointF startPointF = ((LineDrawingItem) mSelectedItem).getVirtualStartPoint();
                PointF endPointF = ((LineDrawingItem) mSelectedItem).getVirtualEndPoint();

                if (startPointF != null && endPointF != null) {
                    startPointF.x = pointer1.getX() + mPointerOffset;
                    startPointF.y = pointer1.getY() + mPointerOffset;
                    endPointF.x = pointer2.getX() + mPointerOffset;
                    endPointF.y = pointer2.getY() + mPointerOffset;
                    ((LineDrawingItem) mSelectedItem).updateTransformedPoints();
                }
            }
        }

        if (mLayers == null || mLayers.isEmpty())
            return;

        for (int mId : mLayers.keySet()) {
            DrawingLayer mLayer = mLayers.get(mId);
            if (mLayer == null || !mLayer.isVisible())
                continue;

            ArrayList<DrawingItem> mItemList = mLayer.getDrawingItems();
            if (mItemList == null || mItemList.isEmpty())
                continue;

            for (int i = 0; i < mItemList.size(); i++) {
                DrawingItem mItem = mItemList.get(i);
                // Falls back to the layer's default style for the item's state and media type when
                // the item's own style id resolves to nothing.
                DrawingStyle mStyle = DrawingStyleManager.getDrawingStyle(mItem.getDrawingStyleId());
                if (mStyle == null) {
                    mStyle = DrawingStyleManager.getDrawingStyle(mLayer.getDefaultStyleId(mItem.getState(), mItem.getMediaType()));
                }

                if (mItem instanceof LineDrawingItem) {
                    PointF[] previewPointFArray = ((LineDrawingItem) mItem).amendPoints(density);
                    PointF pointStartF = previewPointFArray[0];
                    PointF pointEndF = previewPointFArray[1];
                    // A line with either preview point missing is skipped.
                    if (pointStartF != null && pointEndF != null)
                        canvas.drawLine(pointStartF.x, pointStartF.y, pointEndF.x, pointEndF.y, mStyle.getPaintStroke());
                } else if (mItem instanceof QuadDrawingItem) {
                    PointF[] previewPointFArray = ((QuadDrawingItem) mItem).amendDrawingPoints(density);
                    if (previewPointFArray == null)
                        continue;
                    mPath.reset();
                    mPath.moveTo(previewPointFArray[0].x, previewPointFArray[0].y);
                    mPath.lineTo(previewPointFArray[1].x, previewPointFArray[1].y);
                    mPath.lineTo(previewPointFArray[2].x, previewPointFArray[2].y);
                    mPath.lineTo(previewPointFArray[3].x, previewPointFArray[3].y);
                    mPath.close();
                    // Fill first, then stroke, so the outline stays visible on top of the fill.
                    canvas.drawPath(mPath, mStyle.getPaintFill());
                    canvas.drawPath(mPath, mStyle.getPaintStroke());
                }
            }
        }
    }

    /**
     * Returns a copy of the selection only for media type 8. Any other type, or no selection,
     * gives null.
     */
    public DrawingItem getSelectedDrawingItem() {
        if (mSelectedItem == null) {
            return null;
        }

        if (mSelectedItem.getMediaType() == 8) {
            return getSelectedLineDrawingItem((LineDrawingItem) mSelectedItem);
        } else {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMagnifierHandler != null) {
            // Drops pending magnifier messages, so none runs against a detached view.
            mMagnifierHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored in parent coordinates, as onLayout receives them.
        mViewRectF.set(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Keyed by distance, so iteration starts at the nearest line. Two lines at exactly
                // the same distance keep only the one found later.
                TreeMap<Float, DrawingItem> mItemMap = new TreeMap<>();

                for (int mId : mLayers.keySet()) {
                    DrawingLayer mLayer = mLayers.get(mId);
                    if (mLayer == null || !mLayer.isVisible())
                        continue;

                    ArrayList<DrawingItem> mItemList = mLayer.getDrawingItems();
                    if (mItemList == null || mItemList.isEmpty())
                        continue;

                    for (int i = 0; i < mItemList.size(); i++) {
                        DrawingItem mItem = mItemList.get(i);

                        if (mItem instanceof LineDrawingItem) {
                            LineDrawingItem lineItem = (LineDrawingItem) mItem;
                            Quadrilateral touchArea = lineItem.getTouchArea();
                            PointF lineStartPoint = lineItem.getVirtualStartPoint();
                            PointF lineEndPoint = lineItem.getVirtualEndPoint();
                            // A line without a touch area can't be selected.
                            if (touchArea != null && isPointInQuad(event.getX(), event.getY(), touchArea)) {
                                mItemMap.put((float) distToLine(lineStartPoint, lineEndPoint, new PointF(event.getX(), event.getY())), lineItem);
                            }
                        }
                    }
                }

                if (!mItemMap.isEmpty()) {
                    if (mSelectedItem != null) {
                        // The previous selection returns to state 1 before the new one gets state
                        // 2.
                        mSelectedItem.setState(1);
                    }

                    // The first entry has the smallest key. With lines at 3.0 and 7.5 pixels from
                    // the finger, the 3.0 one is chosen.
                    mSelectedItem = mItemMap.entrySet().iterator().next().getValue();
                    PointF startPoint = ((LineDrawingItem) mSelectedItem).getVirtualStartPoint();
                    PointF endPoint = ((LineDrawingItem) mSelectedItem).getVirtualEndPoint();
                    mSelectedItem.setState(2);
                    ((LineDrawingItem) mSelectedItem).setTouchPoint(new Point((int) event.getX(), (int) event.getY()));
                    addPointers(startPoint, endPoint, mSelectedItem.getCoordinateBase());
                }
                // Invalidates even when nothing was hit.
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                performClick();
                if (mEditListener != null) {
                    mEditListener.onEdited(getSelectedDrawingItem());
                }
            }
        }

        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Clears the selection only if it belongs to layerId. Hiding is posted, and dispatchDraw makes
     * the pointers visible again only once something is selected.
     */
    public void resetSelectedItem(int layerId) {
        if (mSelectedItem != null && layerId == mSelectedItem.getLayerId()) {
            mSelectedItem = null;
            MainHandler.handler.post(new Runnable() {
                @Override
                public final void run() {
                    setPointersVisibility(View.GONE);
                }
            });
        }
    }

    public void setDrawingItemEditListener(AffView.DrawingItemEditListener listener) {
        mEditListener = listener;
    }

    public void setImageMatrix(Matrix m) {
        mImageMatrix = m;
    }

    /**
     * Keeps the caller's object. An all-zero rect is widened in place to the view's current size,
     * which is only non-zero after layout.
     */
    public void setImageRectF(RectF rectF) {
        mImageRectF = rectF;
        if (mImageRectF.equals(new RectF())) {
            mImageRectF.right = getWidth();
            mImageRectF.bottom = getHeight();
        }
    }

    public void updatePointers() {
        if (mSelectedItem != null) {
            // Indices 0 and 1 of the virtual drawing area are the line's start and end. This
            // re-places the pointers after those points change.
            addPointers(((PointF[]) ((LineDrawingItem) mSelectedItem).virtualDrawingArea)[0], ((PointF[]) ((LineDrawingItem) mSelectedItem).virtualDrawingArea)[1], mSelectedItem.getCoordinateBase());
        }
    }

    /**
     * Drags one pointer within bounds, feeds the magnifier and reports the edited line on release.
     */
    private final class PointerTouchListener implements OnTouchListener {
        PointF touchDownPoint = new PointF();
        PointF dragOrigin = new PointF();
        private final RectF bounds;

        public PointerTouchListener(RectF rectF) {
            bounds = rectF;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Created lazily on the first pointer touch and shared by both pointers, so its size
            // reflects the view size at that moment.
            if (mMagnifierView == null) {
                mMagnifierView = getMagnifierView();
                addView(mMagnifierView);
            }
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownPoint.x = event.getX();
                    touchDownPoint.y = event.getY();
                    dragOrigin = new PointF(view.getX(), view.getY());
                    mMagnifierView.setVisibility(View.VISIBLE);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Event coordinates are relative to the pointer, which moves with each step.
                    // If the finger goes down at local 10, then moves 5, the deviation is 5 and
                    // the view shifts 5. A further move of 3 then reads local 13, giving a
                    // deviation of 3. That is why touchDownPoint stays fixed while dragOrigin
                    // follows the view.
                    float deviationX = event.getX() - touchDownPoint.x;
                    float deviationY = event.getY() - touchDownPoint.y;

                    float newX = dragOrigin.x + deviationX;
                    float newY = dragOrigin.y + deviationY;

                    // Clamping top-left to [edge − offset] keeps the pointer centre inside bounds.
                    // With left=0 and offset=30, x stops at −30 and the centre at 0.
                    newX = Math.max(bounds.left - mPointerOffset, Math.min(bounds.right - mPointerOffset, newX));
                    newY = Math.max(bounds.top - mPointerOffset, Math.min(bounds.bottom - mPointerOffset, newY));

                    view.setX(newX);
                    view.setY(newY);

                    dragOrigin = new PointF(view.getX(), view.getY());
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mMagnifierView.setVisibility(View.GONE);
                    view.performClick();
                    if (mEditListener != null) {
                        mEditListener.onEdited(getSelectedDrawingItem());
                    }
                    break;
                }
            }

            // Every action, including down and up, posts a magnifier update for the pointer
            // centre.
            Message message = mMagnifierHandler.obtainMessage();
            message.obj = new PointF(view.getX() + mPointerOffset, view.getY() + mPointerOffset);
            message.what = action;
            mMagnifierHandler.sendMessage(message);

            // With a 384-pixel magnifier, a pointer within 576 pixels of the top-left corner sends
            // the magnifier to the top-right, so it does not cover the finger.
            if (view.getX() <= mMagnifierSize * 1.5 && view.getY() < mMagnifierSize * 1.5) {
                mMagnifierView.setX(getWidth() - mMagnifierSize);
            } else {
                mMagnifierView.setX(0f);
            }
            invalidate();
            // Consuming the event keeps the move and up events of the gesture coming to this
            // pointer.
            return true;
        }
    }
}
