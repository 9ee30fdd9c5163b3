/*
 * A touch signature pad. While a finger moves, the current stroke is built into a Path; when it
 * lifts, the Path is rasterized into an ALPHA_8 backing bitmap the size of the view, and onDraw
 * paints that bitmap followed by any stroke in progress. Empty and finished flags notify their
 * listeners only when they change. save scales the bitmap to 400 px wide and writes it as a PNG
 * through SecureStorage on an IO thread, and setSignature loads a stored file through Glide and
 * draws it scaled into the backing bitmap. Saved instance state keeps the pixels in an
 * application-level store under a string key.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import logging.Logger;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.auth.GlideUtils;
import com.zennetec.storage.DecryptingFileInputStream;
import com.zennetec.storage.SecureStorage;

import app.res.StyleableAttrs;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.zennetec.mobilesky.ui.documents.templates.calendar2.ErrorConsumer;

public class SignatureView extends View {
    /**
     * The buffer is sized as row bytes times height to hold exactly what copyPixelsToBuffer
     * writes; onRestoreInstanceState reverses this by wrapping the array into a bitmap of the same
     * width, height and config.
     */
    private byte[] toBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /**
     * Draws through the canvas field, so callers must already have bound that canvas to
     * targetBitmap. Scaling is not uniform: a 200x100 source drawn into a 600x300 target gets a
     * scale of 3 on both axes, but into a 600x100 target it gets 3 and 1.
     */
    private void drawScaledBitmap(Bitmap targetBitmap, Bitmap bitmap) {
        if (bitmap != null) {
            float scaleX = (float) targetBitmap.getWidth() / bitmap.getWidth();
            float scaleY = (float) targetBitmap.getHeight() / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public interface SaveCallback {
        void onSaved(String fileName) throws FileNotFoundException;
    }

    public interface FinishedListener {
        void onFinishedChanged(boolean finished);
    }

    public interface EmptyListener {
        void onEmptyChanged(boolean empty);
    }

    /**
     * Only the flags and a lookup key go into the parcel, while the pixels are kept in the
     * application store under bundleKey; the key is empty when no bitmap existed.
     */
    static class SavedState extends BaseSavedState {
        String bundleKey;
        boolean empty;
        boolean finished;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the order writeToParcel writes them: empty, then finished, then the
         * key.
         */
        private SavedState(Parcel in) {
            super(in);
            empty = in.readByte() == 1;
            finished = in.readByte() == 1;
            bundleKey = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte(empty ? (byte) 1 : (byte) 0);
            out.writeByte(finished ? (byte) 1 : (byte) 0);
            out.writeString(this.bundleKey);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Holds only the stroke in progress; finished strokes live in the backing bitmap.
     */
    private final Path path = new Path();
    /**
     * The last accepted touch point, used as the control point of the next quadratic segment.
     */
    private float lastX;
    private float lastY;
    private Bitmap bitmap;
    private Paint strokePaint;
    private Paint bitmapPaint;
    private Canvas canvas;
    private float ratioWidth;
    private float ratioHeight;
    /**
     * With 0 the width drives the height; any other value makes the height drive the width.
     */
    private int aspectMode;
    private boolean empty = true;
    private boolean finished = false;
    /**
     * A signature loaded by setSignature, kept so that a first onSizeChanged can scale it into the
     * new backing bitmap.
     */
    private Bitmap initialBitmap;
    private FinishedListener finishedListener;
    private EmptyListener signatureListener;
    private SecureStorage fileVault;


    /**
     * The US locale keeps the digits in the generated name ASCII whatever the device locale is.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHss", Locale.US);
    /**
     * The name is fixed when the view is constructed, so every save from this view uses the same
     * file name.
     */
    String fileName = createFileName();

    private String createFileName() {
        return dateFormat.format(new Date()) + ".png";
    }



    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setContentDescription("signature-empty");

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.signatureView);
        // With both defaults at 1.0 the view measures as a square.
        ratioHeight = typedArray.getFloat(StyleableAttrs.signatureViewRatioHeight, 1.0f);
        ratioWidth = typedArray.getFloat(StyleableAttrs.signatureViewRatioWidth, 1.0f);
        aspectMode = typedArray.getInt(StyleableAttrs.signatureViewAspectMode, 0);
        typedArray.recycle();

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(10);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);

        // setSignatureColor also sets this paint's color, which matters because an ALPHA_8 bitmap
        // is drawn in its paint's color.
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    private void writeBitmap (SingleEmitter<String> emitter) throws Throwable {

        // Without storage, the emitter is never signaled, so neither the save callback nor the
        // error consumer is called.
        if (fileVault == null) return;
        FileOutputStream outputStream = fileVault.openOutputStream(fileName);

//Scale the output bitmap:
        float scaleFactor = 400 * 1.0f / bitmap.getWidth();
        int newHeight = Math.round(scaleFactor * bitmap.getHeight());

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 400, newHeight, false);

        // Drawing the ALPHA_8 image through bitmapPaint turns its coverage into the signature
        // color on a transparent background before the PNG is compressed.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas outputCanvas = new Canvas(outputBitmap);
        outputCanvas.drawBitmap(scaledBitmap, 0, 0, bitmapPaint);
        // PNG is lossless, so the quality argument of 100 does not change the output.
        outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
        emitter.onSuccess(fileName);
    }

    private void loadBitmap(String file, RequestListener<Bitmap> loadBitmap) {
        Logger.debug("readBitmap");
        // A missing storage or an empty name only logs, and the listener is never called, so the
        // pad stays as it is.
        if (fileVault == null || file.isEmpty()) {
            Logger.error("FileVault is null, can't read bitmap %s", file);
            return;
        }

        DecryptingFileInputStream inputStream = null;
        try {
            // If opening fails, the error is logged, inputStream stays null and nothing is loaded.
            inputStream = fileVault.open(file);
        } catch (Exception e) {
            Logger.exception(e);
        }

        if (inputStream != null) {
            Logger.debug("Reading bitmap with Glide ");
            // submit() loads the bitmap off the calling thread, and the result reaches the view
            // only through the listener.
            GlideUtils.getRequestManager(getContext())
                    .asBitmap()
                    .load(inputStream)
                    .listener(loadBitmap)
                    .submit();
        }
    }



    /**
     * writeBitmap runs on each subscription; Single.create routes anything it throws to the error
     * consumer.
     */
    private Single<String> createSaveObservable() {
        return Single.create(
                this::writeBitmap);
    }

    @SuppressLint("CheckResult")
    private void saveInBackground(SaveCallback callback) {
        // The write runs on the IO scheduler and the callback on the main thread; the returned
        // Disposable is not kept, so nothing cancels the save.
        createSaveObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSaved, ErrorConsumer.INSTANCE);

    }

    /**
     * In pixels: a move under 4 px on both axes adds no segment.
     */
    private static final float TOUCH_TOLERANCE = 4;

    /**
     * Curves are smoothed by ending each quadratic at the midpoint. Example: with the last point
     * at (10,10), a move to (20,10) gives dx 10, adds a curve with control (10,10) ending at
     * (15,10), and (20,10) becomes the last point. A following move to (22,11) gives dx 2 and dy
     * 1, so it is skipped.
     */
    private void addPoint(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
        // The flags are updated even when the point was skipped.
        setIsFinished(false);
        setIsEmpty(false);
    }

    private void startStroke(float x, float y) {
        // Resetting drops any unfinished path left from an earlier gesture.
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        setIsFinished(false);
        setIsEmpty(false);
    }

    private void endStroke() {
        // lineTo closes the gap between the last midpoint and the last accepted point. The path is
        // then rasterized into the backing bitmap and cleared, so from now on onDraw shows it from
        // the bitmap; this needs the canvas that onSizeChanged creates.
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, strokePaint);
        path.reset();
        setIsEmpty(false);
        setIsFinished(true);
    }

    private void setIsEmpty(boolean newValue) {
        // The content description is set on every call, while the listener fires only on a real
        // change.
        setContentDescription(newValue ? "signature-empty" : "signature");
        if (newValue != empty) {
            empty = newValue;
            if (signatureListener != null) {
                signatureListener.onEmptyChanged(empty);
            }
        }
    }

    private void setIsFinished(boolean newValue) {
        if (newValue != finished) {
            finished = newValue;
            if (finishedListener != null) {
                finishedListener.onFinishedChanged(finished);
            }
        }
    }

    public void setFileVault(SecureStorage fileVault) {
        this.fileVault = fileVault;
    }

    public void clear() {
        if (bitmap != null) {
            // Erasing keeps the same bitmap and canvas, so later strokes still draw into it.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        invalidate();
        setIsEmpty(true);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void save(SaveCallback callback) {
        saveInBackground(callback);
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // Finished strokes come from the bitmap first, and the stroke in progress is drawn on top.
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Derive one side from the other so the configured ratio is kept.
        if (aspectMode == 0) {
            // Example: with ratioWidth 1 and ratioHeight 3, a width of 900 gives a height of 300;
            // in the other mode, a height of 300 gives a width of 900.
            height = (int) (width * ratioWidth / ratioHeight);
        } else {
            width = (int) (height * ratioHeight / ratioWidth);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that this view did not write goes straight to the base class.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        // The flags are restored first, and their listeners fire if the values differ.
        setIsEmpty(savedState.empty);
        setIsFinished(savedState.finished);
        Bundle bundle = SkyNowApp.getUtils().get(savedState.bundleKey);
        if(bundle != null) {
            byte[] bitmapBytes = bundle.getByteArray("bitmap");
            int width = bundle.getInt("width");
            int height = bundle.getInt("height");
            String format = bundle.getString("format");
            // Without pixel bytes or a config name, the bitmap is left as it is.
            if(bitmapBytes == null || format == null) return;

            // The bitmap is recreated with the saved size and config so the byte layout matches
            // what toBytes produced.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.valueOf(format));
            ByteBuffer buffer = ByteBuffer.wrap(bitmapBytes);
            bitmap.copyPixelsFromBuffer(buffer);
        }

        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.empty = empty;
        state.finished = finished;
        if(bitmap != null) {
            Bundle bundle = new Bundle();
            byte[] bytes = toBytes(bitmap);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            String format = bitmap.getConfig().name();
            bundle.putByteArray("bitmap", bytes);
            bundle.putInt("width", width);
            bundle.putInt("height", height);
            bundle.putString("format", format);

            // The pixels stay in memory in the application store, and only the returned key
            // travels in the parcel.
            state.bundleKey=SkyNowApp.getUtils().save(bundle);
        } else {
            state.bundleKey = "";
        }

        return state;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // A width of 0 or a height under 10 keeps the current bitmap and canvas.
        if (w > 0 && h > 9) {
            // ALPHA_8 stores coverage only; the color is applied by the paint when the bitmap is
            // drawn.
            Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
            canvas = new Canvas(newBitmap);
            if (bitmap == null) {
                // On the first sizing there is no backing bitmap yet, so a signature loaded
                // earlier by setSignature is used instead.
                bitmap = initialBitmap;
            }
            // The existing content is stretched to the new size; a 500x250 bitmap resized to
            // 1000x500 is scaled by 2 on each axis.
            drawScaledBitmap(newBitmap, bitmap);
            bitmap = newBitmap;
            Logger.debug("onSizeChanged - new bitmap created");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float evX = event.getX();
        float evY = event.getY();

        // Other actions, such as ACTION_CANCEL, change nothing and only trigger the redraw below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(evX, evY);
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(evX, evY);
                break;
            case MotionEvent.ACTION_UP:
                endStroke();
                break;
        }

        invalidate();
        // Returning true claims the whole gesture, so the MOVE and UP events for it arrive here.
        return true;
    }

    public void setSignature(String file) {
        loadBitmap(file, new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(final GlideException exception, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, and the pad stays unchanged.
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
                // Applying the bitmap is posted to the main looper so the canvas and the listeners
                // are touched only on the main thread.
                new Handler(Looper.getMainLooper()).post(()->applyBitmap(resource));
                return false;
            }
            // The loaded image is kept for a later first sizing and, if a backing bitmap already
            // exists, drawn into it on top of what is there without clearing.
            private void applyBitmap(Bitmap resource){
                initialBitmap = resource;
                if (bitmap != null) {
                    drawScaledBitmap(bitmap, resource);
                }
                // Marking the pad non-empty reaches the fragment's listener, which shows the clear
                // item.
                setIsEmpty(false);
            }
        });
    }

    public void setSignatureColor(int color) {
        // Both paints get the color so that the live path and the committed ALPHA_8 strokes look
        // the same.
        strokePaint.setColor(color);
        bitmapPaint.setColor(color);
    }

    public void setSignatureFinishedViewListener(FinishedListener listener) {
        this.finishedListener = listener;
    }

    /**
     * This is the listener the fragment sets to learn about empty/non-empty changes.
     */
    public void setSignatureViewListener(EmptyListener listener) {
        this.signatureListener = listener;
    }
}
