/*
 * Streams camera frames through CameraX, converts them to NV21 ImageData and pushes them into the
 * buffer inherited from ImageSourceAdapter, while keeping a preview, a still-capture use case and
 * camera2 request options in step with the caller's settings. The constructors only store the host
 * lifecycle. setCameraView, called directly or by the two-argument constructor, runs
 * initWithContext, which builds the use cases in initCameraXParam and binds them in createCamera
 * to a private ManualLifecycleOwner that open and close start and stop. Each analyzed frame passes
 * through processImageProxy, processSmartTorch and processFrame, which tag it, notify
 * VideoFrameListeners, crop it to the scan region and buffer it, while zoom state written there
 * steps the linear zoom on the next frame. Manual exposure, ISO, frame rate, focus distance, torch
 * and zoom are kept in fields so initCameraSettings can reapply them whenever a camera reports
 * OPEN.
 */
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.talreren.core.basic_structures.DSRect;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.core.basic_structures.VideoFrameTag;
import com.talreren.core.log.DmLog;
import com.talreren.dce.util.CameraSelectorUtil;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * You can operate the Camera Enhancer module to manage and configure the camera to fetch images, set a detection region, control scanning procedures and the built-in auto-control features.
 *
 */

@SuppressLint({"UnsafeOptInUsageError", "RestrictedApi"})
public class CameraEnhancer extends ImageSourceAdapter {
    private static final String DCE_VERSION = "4.0.0";
    private static final String TAG = "CameraEnhancer";

    // Maps frame (resolution) coordinates to preview-view coordinates; setZoomRegion and the
    // convert methods map through it, and its flipped flag tells processImageProxy whether the
    // mapping has been built for the current binding.
    private MatrixTransform mTransform;
    // Static application context shared by every instance; initWithContext sets it, and system
    // services and the sensor check read it, so it must be set before any of them run.
    static Context APPLICATION;
    private CameraView mCameraView;

    private final CameraEnhancerAlgorithm mCamAlgorithm = new CameraEnhancerAlgorithm();
    // Bit mask of enhanced features, widened by enableEnhancedFeatures and narrowed by
    // disableEnhancedFeatures; enableSensorControl also clears bit 2 when the device has no
    // sensor.
    private int mFeaturesEnabled;
    private boolean mIfUseFrameFilter;
    // Motion and focus helper that processFrame updates with each frame; its currentSpeed cancels
    // zoom and its isReady result decides whether a frame is buffered or only passed to listeners.
    private MotionDetector mCameraFocusUtil = new MotionDetector(this, mCamAlgorithm);
    private EnhancedSettings mEnhancedSettings = EnhancedSettings.getDefault();
    // Surface provider handed to the Preview in bindPreviewAfterCheck; it orients mResolution,
    // forwards the request to the PreviewView and rebuilds the scan-region matrix for the view's
    // scale type.
    private final Preview.SurfaceProvider mSurfaceProvider;
    // Main-looper handler: handleAutoZoomRect sends it a Rect, and it calls setZoomRegion on the
    // main thread with that Rect.
    private final Handler mAutoZoomHandler;
    private int mFocusMode = 1;
    // Preview size seen on the previous analyzed frame; both start at 0, so the first frame with a
    // laid-out view counts as a size change and triggers a matrix rebuild.
    private int mCurrentPreviewWid = 0, mCurrentPreviewHgt = 0;
    // Result of mCamAlgorithm.initAlgorithm; it stays -1 until that call returns 0, and auto-zoom,
    // smart torch and frame filtering all require it to be 0.
    private int mErrorCode = -1;
    // Crop output buffer reused across frames and reallocated only when the needed length changes,
    // so a buffered crop shares its array with the next crop of the same size.
    private byte[] mCroppedImageBytesData;
    // Full-frame NV21 buffer reused by processImageProxy when the chroma pixel stride is 2; it is
    // reallocated only when the computed total size changes.
    private byte[] mImageBytesData;
    private boolean mIfUseClarityFocus;
    private boolean mIfUseTimeFocus;
    // Per-camera-id cache of supported resolutions, filled lazily by getAvailableResolutions; an
    // empty list is cached too when characteristics could not be read.
    private final HashMap<String, List<Size>> mCameraID_ResolutionList_Map = new HashMap<>();
    // Set so the first analyzed frame only refreshes the coordinate mapping and is then closed
    // without reaching processFrame.
    private boolean mFilterFirstFrame = true;
    // One of the ZOOMSTATE_ values; processFrame and setZoomRegion write it, and the next
    // processImageProxy call reads it to decide the zoom direction.
    private int mZoomState = ZOOMSTATE_NO;
    // Surface.ROTATION_ value (0 to 3); the orientation observer and initCameraXParam update it,
    // and isLandScape, setCropedRect and use-case rotation read it.
    private int mRotation = Surface.ROTATION_0;
    // Clamped copy of the region from setScanRegion, or null; processFrame crops frames to it.
    private DSRect mScanRegion;
    private Display mDisplay;

    // Manual exposure and ISO settings; -1 (or any value not above 0) means automatic. The
    // current-value fields, when non-null, fill in the other half of a manual exposure/ISO pair.
    private int mISO = -1;
    private Integer mCurrentISO = null;
    private long mExposureTime = -1;
    private Long mCurrentExposureTime = null;
    // Requested fixed frame rate and lens focus distance; -1 means unset, and initCameraSettings
    // reapplies them only when above 0.
    private int mFrameRateValue = -1;
    private float mFocalLength = -1;

    private Preview mPreview;
    private ImageCapture mImageCapture;
    private ImageCapture.OnImageCapturedCallback mImageCapturedCallback;
    private ImageAnalysis mImageAnalysis;
    // Torch request, remembered so initCameraSettings can re-enable the torch after the camera
    // reopens.
    private boolean mIfTorchOn = false;
    // Requested zoom ratio; -1 means never set, and only positive values are applied or reapplied.
    private float mZoomRatio = -1;
    // Frame listeners, created on the first addListener call; processFrame calls them in insertion
    // order on the analyzer thread.
    private List<VideoFrameListener> mVideoFrameListeners;
    // Time of the last zoom-in trigger; 0 until one happens. processFrame cancels zoom when fast
    // motion occurs more than 2000 ms after it and returns to zoom-out 3000 ms after it.
    private long timeToStartZoom = 0;
    // Time when fast motion last cancelled zoom; setZoomRegion ignores regions for 100 ms after
    // it.
    private long timeOfStartMove = 0;

    private boolean mIfSensorControl;

    // Latest needsZoom verdict and the one before it; keeping the previous value makes one more
    // zoom-in trigger fire on the first frame after the verdict turns false.
    private boolean mIfNeedZoom = false;
    private boolean lastMifneedzoom = false;
    private boolean lastIsZoom = false;

    // Camera returned by the most recent bindToLifecycle call; each rebind replaces it, and most
    // setters do nothing to the hardware while it is null.
    private Camera mCamera;
    private ProcessCameraProvider mCameraProvider;
    private CameraSelectorUtil mCameraSelectorUtil;
    private UseCaseGroup mUseCaseGroup;
    // Count of consecutive frames rejected by the motion helper; once it exceeds 15 the zoom state
    // is reset to ZOOMSTATE_NO and the count restarts.
    private int filterCount = 0;
    // Id of the next delivered frame; it starts at 0 with the first frame after the dropped one
    // and is also the frameNumber that paces algorithm initialisation.
    private int mFrameId = 0;
    // Frame rate derived from preview capture timestamps in initCameraXParam's capture callback.
    private int mFps = 0;
    private int mDistanceMode = 0;

    // Single Matrix mutated in place by initDefaultPreviewMatrix, the surface provider and
    // processImageProxy; initDefaultPreviewMatrix makes mTransform use this same object, while
    // processImageProxy passes it to a new MatrixTransform.
    private final Matrix mMatrixForScanRegion = new Matrix();
    private CameraStateListener mCameraStateListener;
    private long mLastBrightnessDetectTime = 0;
    // Torch state at the previous brightness check, so a sample is skipped right after the torch
    // goes off as well as while it is on.
    private boolean mIsTorchOnLastDetect;
    // Ring of the last four dark/bright samples, all true at start; the torch button shows only
    // while all four are true. From the start one dark sample is enough to show it, and one bright
    // sample hides it.
    private final boolean[] mIsDarkEnvList = new boolean[]{true, true, true, true};
    // Running sample count; taken modulo 4 to choose the ring slot to overwrite.
    private int mDarkEnvIndex = 0;

    // Lifecycle the camera use cases are bound to: open starts it, close and the host's ON_STOP
    // stop it, and the host's ON_DESTROY destroys it, which lets CameraX open and close the
    // camera.
    private ManualLifecycleOwner mCameraLifecycle = new ManualLifecycleOwner();
    // Requested resolution, later replaced by the resolution CameraX actually chose; each use
    // keeps it oriented to mRotation (portrait means width smaller than height).
    private Size mResolution = new Size(1080, 1920);
    private CameraSelector mCameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private CameraManager mCameraManager;
    // Linear zoom fraction from 0 to 1 that processImageProxy moves by AUTOZOOM_STEP per frame
    // within the auto-zoom range.
    private float mLinearZoom = 0.0F;
    // Zoom states: FULL and GOFULL make processImageProxy zoom in, NO makes it zoom out, and
    // ADJUST holds the current zoom.
    private static final int ZOOMSTATE_NO = 0;
    private static final int ZOOMSTATE_FULL = 1;
    private static final int ZOOMSTATE_ADJUST = 2;
    private static final int ZOOMSTATE_GOFULL = 3;
    // Linear-zoom change per analyzed frame; going from 0 to 1 takes 17 frames because 16 steps
    // reach only 0.96.
    private static final float AUTOZOOM_STEP = 0.06F;
    private final float mAutoZoomStep;
    // False in both constructors, so ImageAnalysis hands over unrotated frames and the needed
    // rotation travels in ImageData.orientation instead.
    private final boolean mOutputImageRotationEnabled;
    // Rebinds the analysis use case alone after a still capture, replacing mCamera.
    final Runnable mReturnVideoStreamMode;
    // Host lifecycle owner; setCameraView and initWithContext use it to observe orientation,
    // camera state and the host's stop/destroy events.
    private LifecycleOwner mLifecycleOwner;

    // Reports whether bit 0x10, the auto-zoom value 16 of enableEnhancedFeatures, is set in
    // mFeaturesEnabled.
    private boolean ifNeedInternalIRRCallback() {
        return (this.mFeaturesEnabled & 0x10) != 0;
    }

    // Records the exposure time first so initCameraSettings can reapply it on the next OPEN even
    // when no camera is bound yet. A positive time turns auto-exposure off and sends the clamped
    // time; a non-positive time turns auto-exposure back on only when ISO is automatic too.
    private void setExposureTime(long time) {
        this.mExposureTime = time;
        if (this.mCamera == null) {
            return;
        }

        CaptureRequestOptions.Builder options = new CaptureRequestOptions.Builder();

        if (time > 0) {
            try {
                // Falls back to camera id "0" when the selector cannot be resolved to an id.
                String cameraID = this.mCameraSelectorUtil.getCameraId(this.mCameraSelector);
                if (cameraID == null) {
                    cameraID = "0";
                }
                // Clamps to the sensor's exposure range in nanoseconds; with a range of 100000 to
                // 1000000000, a request of 2000000000 becomes 1000000000. If reading the
                // characteristics throws, the unclamped time is sent.
                time = ((Range<Long>) this.mCameraManager.getCameraCharacteristics(cameraID).get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)).clamp(time);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

            // With auto-exposure off, camera2 takes both exposure time and sensitivity from the
            // request, so a known current ISO is added when ISO itself is automatic.
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF)
                    .setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, time);
            if (this.mISO < 0 && this.mCurrentISO != null) {
                options.setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, this.mCurrentISO);
            }
        } else if (this.mISO < 0) {
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        }

        // Camera2CameraControl.setCaptureRequestOptions clears interop options set by earlier
        // calls, so only the options in this builder remain on the session.
        Camera2CameraControl.from(this.mCamera.getCameraControl()).setCaptureRequestOptions(options.build());
    }

    // Mirror of setExposureTime for sensor sensitivity: records the value, then sends a clamped
    // ISO with auto-exposure off, or restores auto-exposure when both values are automatic.
    private void setISO(int iso) {
        this.mISO = iso;
        if (this.mCamera == null) {
            return;
        }

        CaptureRequestOptions.Builder options = new CaptureRequestOptions.Builder();

        if (iso > 0) {
            try {
                String cameraID = this.mCameraSelectorUtil.getCameraId(this.mCameraSelector);
                if (cameraID == null) {
                    cameraID = "0";
                }
                // Clamps to the sensor's sensitivity range; for a range of 100 to 3200, a request
                // of 6400 becomes 3200.
                iso = this.mCameraManager.getCameraCharacteristics(cameraID).get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).clamp(iso);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF)
                    .setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, iso);
            if (this.mExposureTime < 0 && this.mCurrentExposureTime != null) {
                options.setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, this.mCurrentExposureTime);
            }
        } else if (this.mExposureTime < 0) {
            options.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        }

        Camera2CameraControl.from(this.mCamera.getCameraControl()).setCaptureRequestOptions(options.build());
    }

    // Records the rate for later reapplication; with a camera bound, a positive value pins the
    // auto-exposure target range to [rate, rate], e.g. 30 gives the range 30 to 30, while 0 or a
    // negative value sends nothing.
    private void setFrameRate(int frameRate) throws CameraEnhancerException {
        this.mFrameRateValue = frameRate;
        if (this.mCamera == null) {
            return;
        }

        if (frameRate > 0) {
            CaptureRequestOptions options = (new CaptureRequestOptions.Builder()).setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(frameRate, frameRate)).build();
            Camera2CameraControl.from(this.mCamera.getCameraControl()).setCaptureRequestOptions(options);
        }
    }

    // Returns without recording the value when no camera is bound. Otherwise it turns autofocus
    // off and sets LENS_FOCUS_DISTANCE, which camera2 measures in diopters; 0 is accepted here
    // (infinity), while initCameraSettings reapplies only values above 0.
    private void setFocalLength(float focalLength) {
        if (this.mCamera == null) {
            return;
        }

        this.mFocalLength = focalLength;
        if (focalLength >= 0) {
            CaptureRequestOptions options = (new CaptureRequestOptions.Builder()).setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF).setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, focalLength).build();
            options.getCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE);
            Camera2CameraControl.from(this.mCamera.getCameraControl()).setCaptureRequestOptions(options);
        }
    }

    /**
     * Binds the camera enhancer to the specified camera view.
     *
     * @param cameraView The camera view that shows the preview.
     */
    public void setCameraView(CameraView cameraView) {
        // mLifecycleOwner must already be set because initWithContext reads it; initWithContext
        // builds and binds the use cases before the view is stored, and each call registers new
        // observers.
        this.initWithContext(cameraView.getContext().getApplicationContext(), mLifecycleOwner);
        this.mCameraView = cameraView;
        // The preview view may not be laid out yet, so this first mapping can be built from a
        // zero-size rectangle; processImageProxy rebuilds it once the view reports a real size.
        this.initDefaultPreviewMatrix();
        int orientation = ((WindowManager)APPLICATION.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        (new OrientationLiveData(cameraView.getContext().getApplicationContext(), orientation)).observe(this.mLifecycleOwner, (rotation) -> {
            this.mRotation = (int) rotation;
            if (this.mCameraProvider != null && this.mPreview != null) {
                this.mCameraProvider.unbind(this.mPreview);
                this.mPreview.setTargetRotation(rotation);
                this.bindPreviewAfterCheck();
            }
        });
        // Shows a scan region that was set before the view existed.
        if (this.mScanRegion != null) {
            setScanRegionView(this.mScanRegion);
            this.mCameraView.setScanRegionMaskVisible(true);
        }
        // Posted so the preview binds on the view's UI thread, after the view has been attached.
        if (this.mCameraProvider != null) {
            cameraView.post(() -> this.bindPreviewAfterCheck());
        }
        // Tap-to-focus: the PreviewView's metering point factory turns the tap position in view
        // pixels into a metering point for focus and metering.
        final GestureDetector mGestureDetector = new GestureDetector(this.mCameraView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public final boolean onDown(MotionEvent event) {
                return true;
            }

            public final boolean onSingleTapUp(MotionEvent event) {
                if (CameraEnhancer.this.mCamera != null && CameraEnhancer.this.mCameraView != null && CameraEnhancer.this.mCameraView.mPreviewView != null) {
                    MeteringPoint point = CameraEnhancer.this.mCameraView.mPreviewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                    CameraEnhancer.this.mCamera.getCameraControl().startFocusAndMetering((new FocusMeteringAction.Builder(point)).build());
                }

                return false;
            }
        });
        // Returning true consumes every touch on the preview, so the gesture detector receives the
        // whole sequence.
        this.mCameraView.mPreviewView.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return true;
        });
        // The torch button toggles between turnOnTorch and turnOffTorch based on the recorded
        // torch flag; failures are printed only.
        CustomizedBtnView torchView = cameraView.btnTorch;
        if (torchView != null) {
            torchView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                public final boolean onDown(MotionEvent event) {
                    return true;
                }

                public final boolean onSingleTapUp(MotionEvent event) {
                    try {
                        if (!CameraEnhancer.this.mIfTorchOn) {
                            CameraEnhancer.this.turnOnTorch();
                        } else {
                            CameraEnhancer.this.turnOffTorch();
                        }
                    } catch (CameraEnhancerException exception) {
                        exception.printStackTrace();
                    }

                    return super.onSingleTapUp(event);
                }
            });
        }
    }

    // Runs on the main thread from mAutoZoomHandler and acts only when the algorithm is
    // initialised, auto-zoom is on, motion did not cancel zoom within the last 100 ms, and a view
    // exists.
    private void setZoomRegion(Rect returnRgn) {
        if (this.mErrorCode == 0 && this.mIfAutoZoom && System.currentTimeMillis() - this.timeOfStartMove > 100L && this.mCameraView != null) {
            if (returnRgn != null && this.mTransform != null) {
                // Central box covering the middle 40% of the view width and 70% of its height; for
                // a 1000x2000 view it is (300, 300, 700, 1700).
                RectF centerRect = new RectF((float) this.mCameraView.getWidth() * 0.3F, (float) this.mCameraView.getHeight() * 0.15F, (float) this.mCameraView.getWidth() * 0.7F, (float) this.mCameraView.getHeight() * 0.85F);
                RectF r = new RectF(returnRgn);
                // Moves the region from frame coordinates into view coordinates so it can be
                // compared with the central box.
                this.mTransform.matrix.mapRect(r);
                // A region inside the box means zoom in (FULL); one that merely overlaps or
                // encloses it holds zoom (ADJUST); one entirely outside changes nothing. Either
                // case restarts the zoom timer.
                if (centerRect.contains(r) || r.contains(centerRect) || centerRect.intersect(r)) {
                    this.mZoomState = ZOOMSTATE_ADJUST;
                    if (centerRect.contains(r)) {
                        this.mZoomState = ZOOMSTATE_FULL;
                    }

                    this.lastIsZoom = true;
                    this.timeToStartZoom = System.currentTimeMillis();
                }
            } else if (this.mIfNeedZoom || this.lastMifneedzoom) {
                this.mZoomState = ZOOMSTATE_GOFULL;
                this.lastIsZoom = true;
                this.timeToStartZoom = System.currentTimeMillis();
                this.lastMifneedzoom = this.mIfNeedZoom;
            }

        }
    }

    // Sets the shared context, configures the inherited buffer with mode 1, registers
    // host-lifecycle handling, fetches the display and camera services once, and builds and binds
    // the camera.
    private void initWithContext(Context context, LifecycleOwner managedLifecycle) {
        APPLICATION = context.getApplicationContext();
        this.setBufferOverflowProtectionMode(1);
        final Lifecycle lifecycleOwner = managedLifecycle.getLifecycle();
        // LifecycleRegistry requires observers to be added on the main thread, so registration is
        // posted to it.
        MainHandler.handler.post(() -> {
            lifecycleOwner.addObserver(new LifecycleEventObserver() {
                public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    // The host's ON_STOP stops the private lifecycle so CameraX closes the camera;
                    // open must start it again.
                    if (event.equals(Lifecycle.Event.ON_STOP)) {

                        CameraEnhancer.this.mCameraLifecycle.stop();
                    } else if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                        CameraEnhancer.this.mCameraLifecycle.destroy();
                        if (CameraEnhancer.this.mCameraProvider != null) {
                            CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mPreview);
                            CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mImageAnalysis);
                            CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mImageCapture);
                        }

                        if (CameraEnhancer.this.mImageAnalysis != null) {
                            CameraEnhancer.this.mImageAnalysis.clearAnalyzer();
                        }

                        CameraEnhancer.this.mCameraFocusUtil.unregisterSensor();
                        if (CameraEnhancer.this.mPreview != null) {
                            CameraEnhancer.this.mPreview.setSurfaceProvider(null);
                        }

                        CameraEnhancer.this.mCameraView = null;
                        lifecycleOwner.removeObserver(this);
                    }

                }
            });
        });
        if (this.mDisplay == null) {
            this.mDisplay = ((WindowManager)APPLICATION.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }

        if (this.mCameraManager == null) {
            this.mCameraManager = (CameraManager)APPLICATION.getSystemService(Context.CAMERA_SERVICE);
        }

        this.createCamera(managedLifecycle);
    }

    // True for ROTATION_90 and ROTATION_270.
    private boolean isLandScape() {
        return this.mRotation == 1 || this.mRotation == 3;
    }

    // Rebuilds all three use cases for the current display rotation, unbinding any bound old
    // instance first so that only the new one stays attached.
    private void initCameraXParam() {
        this.mRotation = this.mDisplay.getRotation();
        if (!this.isLandScape()) {
            // Orients the requested size: 1920x1080 becomes 1080x1920 in portrait, and 1080x1920
            // becomes 1920x1080 in landscape.
            this.mResolution = new Size(Math.min(this.mResolution.getWidth(), this.mResolution.getHeight()), Math.max(this.mResolution.getWidth(), this.mResolution.getHeight()));
        } else {
            this.mResolution = new Size(Math.max(this.mResolution.getWidth(), this.mResolution.getHeight()), Math.min(this.mResolution.getWidth(), this.mResolution.getHeight()));
        }

        if (this.mCameraProvider != null && this.mPreview != null && this.mCameraProvider.isBound(this.mPreview)) {
            this.mCameraProvider.unbind(this.mPreview);
        }

        Preview.Builder previewBuilder = new Preview.Builder();
        // Single-element array so the capture callback can keep the previous timestamp between
        // calls.
        final long[] previTime = new long[1];
        (new Camera2Interop.Extender<>(previewBuilder)).setSessionCaptureCallback(new CameraCaptureSession.CaptureCallback() {
            public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
                super.onCaptureStarted(session, request, timestamp, frameNumber);
                // Capture timestamps are in nanoseconds; frames 33,333,333 ns apart give
                // 1,000,000,000 / 33,333,333 = 30. The first callback measures from 0, so its
                // value is near zero.
                CameraEnhancer.this.mFps = (int)(1000000000L / (timestamp - previTime[0]));
                previTime[0] = timestamp;
            }
        });
        this.mPreview = previewBuilder.setTargetResolution(this.mResolution).setTargetRotation(this.mRotation).build();
        if (this.mCameraProvider != null && this.mImageAnalysis != null && this.mCameraProvider.isBound(this.mImageAnalysis)) {
            this.mCameraProvider.unbind(this.mImageAnalysis);
        }

        // A new single-thread executor runs processImageProxy, so all frame processing happens off
        // the main thread and frames are handled one at a time.
        this.mImageAnalysis = (new ImageAnalysis.Builder()).setTargetResolution(this.mResolution).setOutputImageRotationEnabled(this.mOutputImageRotationEnabled).setTargetRotation(this.mRotation).build();
        this.mImageAnalysis.clearAnalyzer();
        this.mImageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), this::processImageProxy);
        if (this.mCameraProvider != null && this.mImageCapture != null && this.mCameraProvider.isBound(this.mImageCapture)) {
            this.mCameraProvider.unbind(this.mImageCapture);
        }

        // Still capture targets 16:9 independently of mResolution.
        this.mImageCapture = (new ImageCapture.Builder()).setTargetRotation(this.mRotation).setTargetAspectRatio(AspectRatio.RATIO_16_9).build();
        // The viewport uses mResolution's aspect ratio, and the group holds only image analysis;
        // the preview is bound separately by bindPreviewAfterCheck.
        ViewPort viewPort = (new ViewPort.Builder(new Rational(this.mResolution.getWidth(), this.mResolution.getHeight()), this.mRotation)).build();
        this.mUseCaseGroup = (new androidx.camera.core.UseCaseGroup.Builder()).addUseCase(this.mImageAnalysis).setViewPort(viewPort).build();
    }

    // Blocks on the provider future, then observes every camera's state so settings are reapplied
    // on each OPEN and the state listener is told of every change.
    private void createCamera(LifecycleOwner lifeCycleOwner) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(APPLICATION);
        // On the first call the provider is still null, so the unbind checks inside
        // initCameraXParam are skipped.
        this.initCameraXParam();

        try {
            this.mCameraProvider = (ProcessCameraProvider)cameraProviderFuture.get();
        } catch (ExecutionException | InterruptedException exception) {
            exception.printStackTrace();
        }

        this.mCameraSelectorUtil = new CameraSelectorUtil(this.mCameraProvider);
        List<CameraInfo> cameraInfoList = this.mCameraProvider.getAvailableCameraInfos();
        Iterator iterator = cameraInfoList.iterator();

        while(iterator.hasNext()) {
            ((CameraInfo)iterator.next()).getCameraState().observe(lifeCycleOwner, (state) -> {
                if (state.getType() == CameraState.Type.OPEN) {
                    this.initCameraSettings();
                }

                if (this.mCameraStateListener != null) {
                    this.mCameraStateListener.onCameraStateChanged(this.getCameraState());
                }

            });
        }

        // The future has already completed by this point, so this runs soon on the main thread: it
        // binds the preview if a view exists, binds the analysis group and reads back the
        // resolution CameraX chose.
        cameraProviderFuture.addListener(() -> {
            if (this.mCameraView != null) {
                this.bindPreviewAfterCheck();
            }

            this.mCamera = this.mCameraProvider.bindToLifecycle(this.mCameraLifecycle, this.mCameraSelector, this.mUseCaseGroup);
            // Resolution info is available only after binding; the chosen size is reoriented to
            // the current rotation before being stored.
            if (this.mImageAnalysis.getResolutionInfo() != null) {
                android.util.Size resSize = this.mImageAnalysis.getResolutionInfo().getResolution();
                if (this.isLandScape()) {
                    this.mResolution = new Size(Math.max(resSize.getWidth(), resSize.getHeight()), Math.min(resSize.getWidth(), resSize.getHeight()));
                } else {
                    this.mResolution = new Size(Math.min(resSize.getWidth(), resSize.getHeight()), Math.max(resSize.getWidth(), resSize.getHeight()));
                }
            }

        }, CameraXExecutors.mainThreadExecutor());
    }

    // Reapplies all recorded manual settings in one options set, because a reopened camera starts
    // without them.
    private void initCameraSettings() {
        if (this.mCamera == null) {
            return;
        }

        CaptureRequestOptions.Builder builder = new CaptureRequestOptions.Builder();
        if (this.mFrameRateValue > 0) {
            Range<Integer> range = new Range<>(this.mFrameRateValue, this.mFrameRateValue);
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
        }

        if (this.mFocalLength > 0) {
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
            builder.setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, this.mFocalLength);
        }

        // When only one of exposure and ISO is manual, the other gets a fixed default: ISO 100
        // with a manual exposure, or 33,333,333 ns (about 1/30 s) with a manual ISO.
        if (this.mExposureTime > 0 || this.mISO > 0) {
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
            if (this.mExposureTime > 0) {
                builder.setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, this.mExposureTime);
                if (this.mISO < 0) {
                    builder.setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, 100);
                }
            }

            if (this.mISO > 0) {
                builder.setCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY, this.mISO);
                if (this.mExposureTime < 0) {
                    builder.setCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME, 33333333L);
                }
            }
        }

        Camera2CameraControl.from(this.mCamera.getCameraControl()).setCaptureRequestOptions(builder.build());
        // Torch and zoom are restored through CameraControl rather than interop options.
        this.mCamera.getCameraControl().enableTorch(this.mIfTorchOn);
        if (this.mZoomRatio > 0) {
            this.mCamera.getCameraControl().setZoomRatio(this.mZoomRatio);
        }

    }

    // Binds the preview to the private lifecycle, unbinding it first when already bound so a new
    // target rotation takes effect, then attaches the surface provider.
    private void bindPreviewAfterCheck() {
        if (this.mCameraProvider != null && !this.mCameraProvider.isBound(this.mPreview)) {
            this.mCamera = this.mCameraProvider.bindToLifecycle(this.mCameraLifecycle, this.mCameraSelector, this.mPreview);
        } else if (this.mCameraProvider != null) {
            this.mCameraProvider.unbind(this.mPreview);
            this.mCamera = this.mCameraProvider.bindToLifecycle(this.mCameraLifecycle, this.mCameraSelector, this.mPreview);
        }
        this.mPreview.setSurfaceProvider(this.mSurfaceProvider);
    }



    // Builds the frame-to-view mapping for the current view and resolution. For a 1080x2160 view
    // and 1080x1920 frames in fill mode, view-to-frame scales by 0.889 with a 60-pixel x offset;
    // the inverse maps frame x 60 to view 0 and x 1020 to 1080, so columns outside that span fall
    // off screen.
    private void initDefaultPreviewMatrix() {
        this.mTransform = new MatrixTransform();
        RectF rect = new RectF(0.0F, 0.0F, (float) this.mCameraView.mPreviewView.getWidth(), (float) this.mCameraView.mPreviewView.getHeight());
        RectF resRect = new RectF(0.0F, 0.0F, (float) this.mResolution.getWidth(), (float) this.mResolution.getHeight());
        if (!this.mIfContain) {
            this.mMatrixForScanRegion.setRectToRect(rect, resRect, Matrix.ScaleToFit.CENTER);
            this.mMatrixForScanRegion.invert(this.mMatrixForScanRegion);
        } else {
            // In fit mode frames map straight into the view; for the same sizes the scale is 1
            // with a 120-pixel vertical offset, letterboxing the frame.
            this.mMatrixForScanRegion.setRectToRect(resRect, rect, Matrix.ScaleToFit.CENTER);
        }

        this.mTransform.matrix = this.mMatrixForScanRegion;
        this.mCameraView.setCoordinateTransform(this.mTransform);
    }

    // Copy of the view's fit/fill choice; true selects fit (letterbox) mapping, and
    // processImageProxy rebuilds the mapping when the view's value differs.
    private boolean mIfContain = false;

    // Standalone lifecycle driven only by start, stop and destroy, so the camera's open state
    // follows open and close rather than the host screen.
    private static final class ManualLifecycleOwner implements LifecycleOwner {
        private final LifecycleRegistry lifecycleRegistry;

        private void handleLifecycleEvent(Lifecycle.Event event) {
            this.lifecycleRegistry.handleLifecycleEvent(event);
        }

        /**
         * LifecycleRegistry must be driven on the main thread, so events raised elsewhere are
         * posted there and take effect later rather than on return.
         */
        private void dispatchLifecycleEvent(Lifecycle.Event event) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                this.lifecycleRegistry.handleLifecycleEvent(event);
            } else {
                ManualLifecycleOwner owner = this;
                MainHandler.handler.post(() -> owner.handleLifecycleEvent(event));
            }

        }

        public final void start() {
            this.dispatchLifecycleEvent(Lifecycle.Event.ON_START);
        }

        public final void stop() {
            this.dispatchLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        public final void destroy() {
            this.dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        @Override
        public final Lifecycle getLifecycle() {
            return this.lifecycleRegistry;
        }

        public ManualLifecycleOwner() {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
    }

    // Focuses at a point given as fractions of the preview size, e.g. (0.5, 0.5) on a 1080x1920
    // view becomes pixel (540, 960); posted to the main thread and ignored when no camera or view
    // exists.
    void setFocus(float x, float y) throws CameraEnhancerException {
        MainHandler.handler.post(() -> {
            if (this.mCamera != null && this.mCameraView != null && this.mCameraView.mPreviewView != null) {
                MeteringPoint point = this.mCameraView.mPreviewView.getMeteringPointFactory().createPoint(x * (float) this.mCameraView.mPreviewView.getWidth(), y * (float) this.mCameraView.mPreviewView.getHeight());
                this.mCamera.getCameraControl().startFocusAndMetering((new FocusMeteringAction.Builder(point)).build());
            }

        });
    }

    // Returns 10 when no camera is bound or its zoom state is not published yet.
    private float getMaxZoomFactor() {
        return this.mCamera != null && ((ZoomState)this.mCamera.getCameraInfo().getZoomState().getValue()) != null ? ((ZoomState)this.mCamera.getCameraInfo().getZoomState().getValue()).getMaxZoomRatio() : 10.0F;
    }

    // Requested auto-zoom range as zoom ratios; getAutoZoomRange bounds it by the camera's limits
    // whenever it is read.
    private Range<Float> mAutoZoomRangeInRatio;
    private final float mDefaultMaxAutoZoomRatio;

    // Turns a zoom ratio into a 0-to-1 fraction with (1/r - 1) / (1/max - 1). With max 10, r = 2
    // gives 0.556 and r = 6 gives 0.926; r = 1 gives 0 and r = max gives 1 exactly.
    private float getPercentageByRatio(float r) {
        float max = this.getMaxZoomFactor();
        if (r == max) {
            return 1.0F;
        } else {
            return r == 1.0F ? 0.0F : (1 / r - 1) / (1 / max - 1);
        }
    }

    // Tags a frame, filters it by motion, notifies listeners, crops it to the scan region, updates
    // auto-zoom state and buffers it; any exception is printed and the frame is lost.
    private void processFrame(ImageData imageData, int frameNumber) {
        if (imageData == null) {
            return;
        }
        try {
            boolean fir = this.mErrorCode == 0;
            // While the algorithm is not initialised, initialisation is retried on frames 0, 15,
            // 30 and so on up to 150, i.e. 11 attempts, after which the features that need it stay
            // off.
            if (!fir && frameNumber % 15 == 0 && frameNumber <= 150) {
                this.mErrorCode = this.mCamAlgorithm.initAlgorithm();
                fir = this.mErrorCode == 0;
            }

            this.mCamAlgorithm.analyzeFrame(imageData.bytes, imageData.width, imageData.height, imageData.stride, frameNumber);
            if (fir && (this.mIfUseFrameFilter || this.mIfUseClarityFocus || this.mIfUseTimeFocus)) {
                this.mCameraFocusUtil.update();
            }

            // Movement faster than 25 cancels zoom only when zooming began over 2000 ms ago, and
            // its time is recorded so setZoomRegion pauses for 100 ms.
            if (this.mCameraFocusUtil.currentSpeed > 25.0F && this.timeToStartZoom != 0 && System.currentTimeMillis() - this.timeToStartZoom > 2000L) {
                this.mZoomState = ZOOMSTATE_NO;
                this.timeOfStartMove = System.currentTimeMillis();
            }

            VideoFrameTag tag = new VideoFrameTag();
            imageData.imageTag = tag;
            imageData.imageTag.setImageId(this.mFrameId);
            imageData.imageTag.setDistanceMode(mDistanceMode);
            ((VideoFrameTag) imageData.imageTag).setOriginalWidth(imageData.width);
            ((VideoFrameTag) imageData.imageTag).setOriginalHeight(imageData.height);
            // With filtering or sensor control active, a frame taken while the motion helper is
            // not ready gets quality 1, goes to listeners only and is not buffered. A passing
            // frame gets quality 0, and with both features off every frame gets quality 2.
            if (fir && (this.mIfUseFrameFilter || this.mIfSensorControl)) {
                if (!this.mCameraFocusUtil.isReady()) {
                    ++this.filterCount;
                    if (this.filterCount > 15) {
                        this.mZoomState = ZOOMSTATE_NO;
                        this.filterCount = 0;
                    }
                    ((VideoFrameTag) imageData.imageTag).setQuality(1);
                    if (this.mVideoFrameListeners != null && this.mVideoFrameListeners.size() > 0) {
                        for (int i = 0; i < this.mVideoFrameListeners.size(); ++i) {
                            this.mVideoFrameListeners.get(i).onFrameOutput(imageData, System.currentTimeMillis());
                        }
                    }
                    return;
                } else {
                    ((VideoFrameTag) imageData.imageTag).setQuality(0);
                    this.filterCount = 0;
                }
            } else {
                ((VideoFrameTag) imageData.imageTag).setQuality(2);
            }

            // The uncropped size is saved for needsZoom, which judges the full frame.
            int width = imageData.width;
            int i = imageData.height;
            Rect tagRect = new Rect(0, 0, imageData.width, imageData.height);
            if (this.mScanRegion != null) {
                // A frame is marked cropped only when the crop area differs from the frame area.
                tagRect = this.setCropedRect(this.mScanRegion, imageData);
                if (tagRect.height() * tagRect.width() != imageData.height * imageData.width) {
                    ((VideoFrameTag) imageData.imageTag).setCropped(true);
                    ((VideoFrameTag) imageData.imageTag).setCropRegion(tagRect);
                }
            }

            // Listeners receive the uncropped frame, with the crop rectangle in its tag when one
            // applies.
            if (this.mVideoFrameListeners != null && this.mVideoFrameListeners.size() > 0) {
                for (int j = 0; j < this.mVideoFrameListeners.size(); ++j) {
                    this.mVideoFrameListeners.get(j).onFrameOutput(imageData, System.currentTimeMillis());
                }
            }
            // Shallow copy sharing the byte array and tag, so cropping can give filterFrame new
            // bytes and size while imageData keeps the originals.
            ImageData filterFrame = new ImageData();
            filterFrame.bytes = imageData.bytes;
            filterFrame.stride = imageData.stride;
            filterFrame.width = imageData.width;
            filterFrame.height = imageData.height;
            filterFrame.orientation = imageData.orientation;
            filterFrame.format = imageData.format;
            filterFrame.imageTag = imageData.imageTag;
            if (tagRect.height() * tagRect.width() != imageData.height * imageData.width) {
                this.cropFrame(filterFrame, tagRect);
            }

            // Zoom-in is triggered while the algorithm reports that zoom is needed, plus one frame
            // after it stops.
            if (this.mIfAutoZoom && fir) {
                this.mIfNeedZoom = this.mCamAlgorithm.needsZoom(width, i);
                if (this.mIfNeedZoom || this.lastMifneedzoom) {
                    this.mZoomState = ZOOMSTATE_GOFULL;
                    this.lastIsZoom = true;
                    this.timeToStartZoom = System.currentTimeMillis();
                    this.lastMifneedzoom = this.mIfNeedZoom;
                }
            }

            this.addImageToBuffer(filterFrame);

            // Three seconds after the last trigger, zoom state returns to NO, so processImageProxy
            // starts zooming back out.
            if (this.mIfAutoZoom && fir && System.currentTimeMillis() - this.timeToStartZoom > 3000L) {
                this.mZoomState = ZOOMSTATE_NO;
                if (this.lastIsZoom) {
                    this.lastIsZoom = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Samples brightness at most every 200 ms and only when the torch is off now and was off at
    // the previous check, so torch light never counts as ambient brightness.
    private void processSmartTorch(ImageData imageData) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.mIfUseSmartTorch && this.mCameraView != null && currentTimeMillis - this.mLastBrightnessDetectTime > 200L && this.mErrorCode == 0) {
            this.mLastBrightnessDetectTime = currentTimeMillis;
            // A torch state value of 1 is CameraX's TorchState.ON.
            boolean mIsTorchOn = this.mCamera.getCameraInfo().getTorchState().getValue() != null && (Integer) this.mCamera.getCameraInfo().getTorchState().getValue() == 1;
            if (!mIsTorchOn && !this.mIsTorchOnLastDetect) {
                this.mIsDarkEnvList[this.mDarkEnvIndex % this.mIsDarkEnvList.length] = this.isInDarkEnvironment(imageData.bytes, imageData.width, imageData.height);
                ++this.mDarkEnvIndex;
                boolean isDark = true;
                boolean[] darkEnvList = this.mIsDarkEnvList;
                int length = darkEnvList.length;

                for (int i = 0; i < length; ++i) {
                    boolean dk = darkEnvList[i];
                    if (!dk) {
                        isDark = false;
                        break;
                    }
                }

                this.mCameraView.setTorchButtonVisible(isDark);
            }

            this.mIsTorchOnLastDetect = mIsTorchOn;
        }
    }

    // Averages every 100th byte of the first width*height bytes, the Y plane, and calls a mean
    // below 60 out of 255 dark. A 1280x720 frame gives 9216 samples.
    private boolean isInDarkEnvironment(byte[] data, int width, int height) {
        if (data == null) {
            return false;
        }
        int len = width * height;
        long dataSum = 0L;

        for(int i = 0; i < len; i += 100) {
            dataSum += (long)(data[i] & 255);
        }

        return dataSum / (long)(len / 100) < 60L;
    }

    // Forwards the region to the view, or clears it with null; view errors are printed only.
    private void setScanRegionView(DSRect region) {
        if (this.mCameraView == null) {
            return;
        }
        try {
            this.mCameraView.setScanRegionView(region);
        } catch (CameraEnhancerException exception) {
            exception.printStackTrace();
        }

    }

    // Clamps the region in place: pixel regions to the current resolution, percentage regions to 0
    // to 1, so a percentage left of -0.2 becomes 0. setScanRegion passes a copy so the caller's
    // object is not changed.
    private DSRect fitRegion(DSRect region) {
        if (region == null) {
            return null;
        } else {
            if (!region.measuredInPercentage) {
                if (this.mResolution != null) {
                    Range<Float> xRange = new Range<>(0.0F, (float) this.mResolution.getWidth());
                    Range<Float> yRange = new Range<>(0.0F, (float) this.mResolution.getHeight());
                    region.left = (float) xRange.clamp(region.left);
                    region.right = (float) xRange.clamp(region.right);
                    region.top = (float) yRange.clamp(region.top);
                    region.bottom = (float) yRange.clamp(region.bottom);
                }
            } else {
                Range<Float> range = new Range<>(0.0F, 1.0F);
                region.left = (float) range.clamp(region.left);
                region.right = (float) range.clamp(region.right);
                region.top = (float) range.clamp(region.top);
                region.bottom = (float) range.clamp(region.bottom);
            }

            return region;
        }
    }

    // Replaces imageData's bytes with the crop and sets width, height and stride to the crop size.
    // More bytes than width*height means NV21 with chroma, which is copied too; otherwise only
    // luma rows are copied through cropData.
    private void cropFrame(ImageData imageData, Rect croppedRect) {
        byte[] data = imageData.bytes;
        if (data == null) {
            return;
        }

        if (imageData.width * imageData.height < data.length) {
            // NV21: copy the Y rows of the region, then the interleaved VU rows
            int yDataBufLen = croppedRect.width() * croppedRect.height();
            int uvDataBufLen = yDataBufLen / 2;
            int resultBufferLength =  yDataBufLen + uvDataBufLen;
            if (resultBufferLength != 0) {
                if ((this.mCroppedImageBytesData == null || this.mCroppedImageBytesData.length != resultBufferLength)) {
                    this.mCroppedImageBytesData = new byte[resultBufferLength];
                }

                // The interleaved VU plane starts after stride*height luma bytes, the layout
                // processImageProxy produces.
                int yOffset = imageData.stride * imageData.height;
                int uvDataDstPos = croppedRect.width() * croppedRect.height();
                // Copies each luma row of the region. For the rect (10, 20, 110, 80), rows 20 to
                // 79 land 100 bytes apart in a 6000-byte luma block.
                for(int i =  croppedRect.top; i < croppedRect.bottom; ++i) {
                    System.arraycopy(imageData.bytes, imageData.stride * i + croppedRect.left, this.mCroppedImageBytesData, croppedRect.width() * (i - croppedRect.top), croppedRect.width());
                }



                // Each chroma row spans two image rows and holds VU pairs, so rows top/2 to
                // bottom/2 are copied with left rounded down to even to keep pairs whole; for the
                // rect above, chroma rows 10 to 39 fill 3000 bytes after offset 6000.
                for(int i =  croppedRect.top / 2; i < croppedRect.bottom / 2 && uvDataBufLen > 0; ++i) {
                    int resultPixelLength;
                    if (i < croppedRect.bottom / 2 - 1) {
                        resultPixelLength = croppedRect.width();
                        System.arraycopy(imageData.bytes, yOffset + i * imageData.stride + croppedRect.left - croppedRect.left % 2, this.mCroppedImageBytesData, uvDataDstPos + croppedRect.width() * (i - croppedRect.top / 2), resultPixelLength);
                    } else {
                        resultPixelLength = croppedRect.width();
                        // With an odd crop height the chroma block holds only half a row's worth
                        // after the full rows, so the last row copy is halved to fit.
                        if (croppedRect.height() % 2 == 1)
                            resultPixelLength = resultPixelLength / 2;

                        System.arraycopy(imageData.bytes, yOffset + i * imageData.stride + croppedRect.left - croppedRect.left % 2, this.mCroppedImageBytesData, uvDataDstPos + croppedRect.width() * (i - croppedRect.top / 2), resultPixelLength);
                    }
                }
            }
            imageData.bytes = this.mCroppedImageBytesData;
            imageData.width = croppedRect.width();
            imageData.height = croppedRect.height();
            imageData.stride = croppedRect.width();
        } else {
            imageData.bytes = this.cropData(data, imageData.stride, imageData.height, croppedRect);
            imageData.width = croppedRect.width();
            imageData.height = croppedRect.height();
            imageData.stride = croppedRect.width();
        }
    }

    // Turns the scan region into a frame rectangle. In portrait the sensor frame lies sideways, so
    // the region's top and bottom become the frame's left and right, and its left and right become
    // distances from the frame bottom.
    private Rect setCropedRect(DSRect region, ImageData imageData) {
        float top;
        float bottom;
        float left;
        float right;
        if (!region.measuredInPercentage) {
            if (!this.isLandScape()) {
                left = region.top;
                right = region.bottom;
                float height = (float) imageData.height;
                top = height - region.right;
                bottom = height - region.left;
            } else {
                left = region.left;
                right = region.right;
                top = region.top;
                bottom = region.bottom;
            }
        } else if (!this.isLandScape()) {
            // Example: a percentage region left 0.1, right 0.9, top 0.2, bottom 0.4 on a 1920x1080
            // frame in portrait gives left 384, right 768, top 108, bottom 972.
            left = region.top * (float) imageData.width;
            right = region.bottom * (float) imageData.width;
            top = (1.0F - region.right) * (float) imageData.height;
            bottom = (1.0F - region.left) * (float) imageData.height;
        } else {
            left = region.left * (float) imageData.width;
            right = region.right * (float) imageData.width;
            top = region.top * (float) imageData.height;
            bottom = region.bottom * (float) imageData.height;
        }

        Rect croppedRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        // Rotations 2 and 3 turn the frame 180 degrees relative to the region, so the rectangle is
        // mirrored in both axes: left x becomes width minus right x.
        if (this.mRotation == 2 || this.mRotation == 3) {
            croppedRect.set(imageData.width - croppedRect.right, imageData.height - croppedRect.bottom, imageData.width - croppedRect.left, imageData.height - croppedRect.top);
        }

        // Camera position 1 is mirrored horizontally within the frame width.
        if (this.getCameraPosition() == 1) {
            croppedRect.set(imageData.width - croppedRect.right, croppedRect.top, imageData.width - croppedRect.left, croppedRect.bottom);
        }

        return croppedRect;
    }

    private boolean mIfAutoZoom;
    private boolean mIfUseSmartTorch;

    // Turning auto-zoom off resets the camera to linear zoom 0 when a camera is bound.
    private void enableAutoZoom(boolean enable) {
        this.mIfAutoZoom = enable;
        if (!this.mIfAutoZoom && this.mCamera != null) {
            this.mCamera.getCameraControl().setLinearZoom(0.0F);
        }

    }

    private void enableFrameFilter(boolean enable) {
        this.mIfUseFrameFilter = enable;
        this.mCameraFocusUtil.setTrackingEnabled(enable);
    }

    private void enableRegularAutoFocus(boolean enable) {
        this.mIfUseTimeFocus = enable;
        this.mCameraFocusUtil.setShakeFocusEnabled(enable);
    }

    // Without a usable sensor, bit 2 is cleared from the feature mask, and an exception with code
    // -60045 is thrown only when enabling.
    private void enableSensorControl(boolean enable) throws CameraEnhancerException {
        if(ColorOption.isSensorAvailable(APPLICATION)) {
            this.mIfSensorControl = enable;
            this.mCameraFocusUtil.setSensorEnabled(enable);
        } else {
            this.mFeaturesEnabled&= ~2;
            if(enable) {
                throw new CameraEnhancerException(-60045, "No sensor Available.");
            }
        }
    }

    private void enableAutoFocusOnSharpnessChange(boolean enable) {
        this.mIfUseClarityFocus = enable;
        this.mCameraFocusUtil.setAlgorithmFocusEnabled(enable);
    }

    private static String getVersion() {
        return DCE_VERSION;
    }

    // Hands a frame-space rectangle to the main thread, where setZoomRegion evaluates it; null is
    // ignored.
    private void handleAutoZoomRect(Rect rect) {
        if (rect != null) {
            Message msg = this.mAutoZoomHandler.obtainMessage();
            msg.obj = rect;
            this.mAutoZoomHandler.sendMessage(msg);
        }

    }

    // Copies the crop's luma rows into the reused crop buffer, packing them with the crop width as
    // the new stride.
    private byte[] cropData(byte[] data, int stride, int imageHeight, Rect croppedRect) {
        if (this.mCroppedImageBytesData == null || this.mCroppedImageBytesData.length != croppedRect.width() * croppedRect.height()) {
            this.mCroppedImageBytesData = new byte[croppedRect.width() * croppedRect.height() * 3 / 2 - 1];
        }

        for (int i = croppedRect.top; i < croppedRect.bottom; ++i)
        {
            System.arraycopy(data, stride * i + croppedRect.left, this.mCroppedImageBytesData, croppedRect.width() * (i - croppedRect.top), croppedRect.width());
        }

        return this.mCroppedImageBytesData;
    }

    // Runs on the analyzer thread for every camera frame: it steps auto-zoom, keeps the coordinate
    // mapping current, drops the first frame, builds NV21 bytes, closes the proxy, and then hands
    // the data on.
    private void processImageProxy(ImageProxy imageProxy)  {
        if (this.mIfAutoZoom && this.mCamera != null) {
            Range<Float> autoZoomRange = this.getAutoZoomRange();
            // Zoom limits become linear fractions: with max zoom 10 and range 1 to 6 the span is 0
            // to 0.926, which zoom-in from 0 reaches after 16 frames (0.96 clamped).
            Range<Float> percentageRange = Range.create(this.getPercentageByRatio((Float) autoZoomRange.getLower()), this.getPercentageByRatio((Float) autoZoomRange.getUpper()));
            int zoomState = this.mZoomState;
            if (zoomState != ZOOMSTATE_FULL && zoomState != ZOOMSTATE_GOFULL) {
                if (this.mZoomState == ZOOMSTATE_NO) {
                    this.mLinearZoom -= AUTOZOOM_STEP;
                    this.mLinearZoom = (Float)percentageRange.clamp(this.mLinearZoom);
                    this.mCamera.getCameraControl().setLinearZoom(this.mLinearZoom);
                }
            } else {
                this.mLinearZoom += AUTOZOOM_STEP;
                this.mLinearZoom = (Float)percentageRange.clamp(this.mLinearZoom);
                this.mCamera.getCameraControl().setLinearZoom(this.mLinearZoom);
            }
        }

        analyzeFrame: {
            ImageData image_data;
            try {
                boolean previewSizeChanged = this.mCameraView != null && (this.mCameraView.mPreviewView.getWidth() != this.mCurrentPreviewWid || this.mCameraView.mPreviewView.getHeight() != this.mCurrentPreviewHgt);
                boolean scaleChanged;
                if (previewSizeChanged) {
                    scaleChanged = true;
                } else {
                    scaleChanged = false;
                }

                if (scaleChanged) {
                    this.mCurrentPreviewWid = this.mCameraView.mPreviewView.getWidth();
                    this.mCurrentPreviewHgt = this.mCameraView.mPreviewView.getHeight();
                }

                if (this.mCameraView != null) {
                    int rotation = this.mRotation;
                    // The mapping is rebuilt when rotation changed, when it was reset (flipped
                    // false, as reopen does), when the fit/fill choice changed or when the preview
                    // size changed.
                    if (this.mImageAnalysis.getTargetRotation() != rotation || !this.mTransform.flipped || this.mCameraView.mIfContain ^ this.mIfContain || scaleChanged) {
                        this.mImageAnalysis.setTargetRotation(rotation);
                        this.mIfContain = this.mCameraView.mIfContain;

                        if (this.mCurrentPreviewWid != 0 || this.mCurrentPreviewHgt != 0) {
                            RectF rect = new RectF(0.0F, 0.0F, (float) this.mCurrentPreviewWid, (float) this.mCurrentPreviewHgt);
                            RectF resRect = new RectF(0.0F, 0.0F, (float) this.mResolution.getWidth(), (float) this.mResolution.getHeight());
                            this.mCameraView.mScanRegionView.setImageRect(resRect);
                            if (!this.mIfContain) {
                                this.mMatrixForScanRegion.setRectToRect(rect, resRect, Matrix.ScaleToFit.CENTER);
                                this.mMatrixForScanRegion.invert(this.mMatrixForScanRegion);
                            } else {
                                this.mMatrixForScanRegion.setRectToRect(resRect, rect, Matrix.ScaleToFit.CENTER);
                            }

                            this.mCameraView.mScanRegionView.setMatrixForBoxUI(this.mMatrixForScanRegion);
                            this.mTransform = new MatrixTransform(this.mMatrixForScanRegion);
                            // For camera position 1 the frame is mirrored before mapping: x
                            // becomes resolution width minus x, so with width 1080 a point at x
                            // 100 maps as if at 980.
                            if (this.getCameraPosition() == 1) {
                                this.mTransform.matrix.preTranslate((float) this.mResolution.getWidth(), 0.0F);
                                this.mTransform.matrix.preScale(-1.0F, 1.0F);
                            }

                            this.mCameraView.setCoordinateTransform(this.mTransform);
                            // Marks the mapping as built for this binding so later frames skip the
                            // rebuild.
                            this.mTransform.flipped = true;
                        }
                    }
                }

                // The first frame is dropped
                if (this.mFilterFirstFrame) {
                    this.mFilterFirstFrame = false;
                    break analyzeFrame;
                }

                ByteBuffer yBuffer = imageProxy.getPlanes()[0].getBuffer();
                int yRowStridePixel = imageProxy.getPlanes()[0].getRowStride() / imageProxy.getPlanes()[0].getPixelStride();
                ByteBuffer uBuffer = imageProxy.getPlanes()[1].getBuffer();
                int uRowStridePixel = imageProxy.getPlanes()[1].getRowStride() / imageProxy.getPlanes()[1].getPixelStride();
                ByteBuffer vBuffer = imageProxy.getPlanes()[2].getBuffer();
                int vRowStridePixel = imageProxy.getPlanes()[2].getRowStride() / imageProxy.getPlanes()[2].getPixelStride();
                // Row padding of the Y plane; with row stride 1088, width 1080 and height 1920 and
                // no padding after the last row, the Y limit is 2,088,952, and adding pad0 of 8
                // puts chroma at 2,088,960, i.e. stride times height.
                int pad0 = imageProxy.getPlanes()[0].getRowStride() - imageProxy.getWidth();
                int pad1= imageProxy.getPlanes()[1].getRowStride() - imageProxy.getWidth() *  imageProxy.getPlanes()[1].getPixelStride() / 2;
                int pad2= imageProxy.getPlanes()[2].getRowStride() - imageProxy.getWidth() *  imageProxy.getPlanes()[1].getPixelStride() / 2;

                /*
                * Creates a byte array that contains the image content, following the NV21
                * (also referred to as YUV420sp) image format.
                */
                if(imageProxy.getPlanes()[1].getPixelStride() == 2) {

                    int totalSize = yBuffer.limit()
                            + uBuffer.limit()
                            + 1 // for last byte of uBuffer
                            + pad0
                            + pad1 ;
                    if(this.mImageBytesData == null || this.mImageBytesData.length != totalSize) {
                        this.mImageBytesData = new byte[totalSize];
                    }

                    // Directly copy Y, U, and V plane to byte array
                    vBuffer.get(this.mImageBytesData, yBuffer.limit()  + pad0 , 1); // Copy the first byte of V plane
                    uBuffer.get(this.mImageBytesData, yBuffer.limit()  + pad0 + 1,  uBuffer.limit()); //Copy U plane
                    yBuffer.get(this.mImageBytesData, 0, yBuffer.limit());
                } else if(imageProxy.getPlanes()[1].getPixelStride() == 1) {
                    // With pixel stride 1 the planes are separate, so CameraX's converter builds
                    // the NV21 array instead.
                    mImageBytesData = ImageUtil.yuv_420_888toNv21(imageProxy);
                }

                image_data = new ImageData();
                image_data.bytes = this.mImageBytesData;
                image_data.width = imageProxy.getWidth();
                image_data.height = imageProxy.getHeight();
                image_data.stride = yRowStridePixel;
                image_data.format = 3;
                // Because output rotation is disabled, the frame stays in sensor orientation and
                // its needed rotation is carried here.
                image_data.orientation = imageProxy.getImageInfo().getRotationDegrees();
            } catch (Throwable throwable) {
                if (imageProxy != null) {
                    imageProxy.close();
                }
                throw throwable;
            }
            // Bytes are already copied into mImageBytesData, so the proxy is released before the
            // slower processing starts.
            imageProxy.close();
            this.processSmartTorch(image_data);
            this.processFrame(image_data, this.mFrameId);
            mFrameId++;
            return;
        }

        // Reached only by breaking out for the dropped first frame.
        if (imageProxy != null) {
            imageProxy.close();
        }
    }

    // Moves an out-of-range resolution into the supported range (code 5 when above the largest,
    // code 1 when below the smallest), clears the mapping flag, and rebinds all use cases on the
    // main thread.
    private void reopen() throws CameraEnhancerException {
        List<Size> availableResolutions = this.getAvailableResolutions();
        int numSupportedResolutions = availableResolutions.size();
        if (numSupportedResolutions > 0) {
            if (this.mResolution.getWidth() * this.mResolution.getHeight() > availableResolutions.get(0).getWidth() *  availableResolutions.get(0).getHeight()) {
                this.setResolution(5);
            } else if (this.mResolution.getWidth() * this.mResolution.getHeight() < availableResolutions.get(numSupportedResolutions - 1).getWidth() * availableResolutions.get(numSupportedResolutions - 1).getHeight()) {
                this.setResolution(1);
            }
        }

        this.mTransform.flipped = false;
        if (this.mCameraProvider != null) {
            MainHandler.handler.post(() -> {
                this.mCameraProvider.unbind(this.mPreview);
                this.mCameraProvider.unbind(this.mImageAnalysis);
                this.mCameraProvider.unbind(this.mImageCapture);
                if (this.mCameraView != null) {
                    this.bindPreviewAfterCheck();
                }

                this.mCamera = this.mCameraProvider.bindToLifecycle(this.mCameraLifecycle, this.mCameraSelector, this.mUseCaseGroup);
            });
        }

        DmLog.d("CameraEnhancer", "Camera reopen.");
    }

    // Picks the supported size for a resolution code, falling back to the smallest supported size,
    // and rebuilds and reopens the camera only when the size actually changes; failures inside the
    // posted work surface as RuntimeException on the main thread.
    public void setResolution(int res) throws CameraEnhancerException {
        List<Size> availableResolutions = this.getAvailableResolutions();
        if (availableResolutions == null || availableResolutions.isEmpty()) {
            throw new CameraEnhancerException("Can not obtain any supported resolution.");
        }

        Size chosenResolution = getSizeFromListAndRotation(availableResolutions, mRotation, res);
        if (chosenResolution == null) {
            chosenResolution = availableResolutions.get(availableResolutions.size() - 1);
        }

        // Sizes are compared in both orientations, so a switch from 1080x1920 to 1920x1080 counts
        // as no change.
        if ((this.mResolution.getWidth() != chosenResolution.getWidth() || this.mResolution.getHeight() != chosenResolution.getHeight()) &&
                (this.mResolution.getWidth() != chosenResolution.getHeight() || this.mResolution.getHeight() != chosenResolution.getWidth())) {
            this.mResolution = chosenResolution;

            if (Thread.currentThread() == MainHandler.handler.getLooper().getThread()) {
                this.initCameraXParam();
                this.reopen();
            } else {
                MainHandler.handler.post(() -> {
                    this.initCameraXParam();

                    try {
                        this.reopen();
                    } catch (CameraEnhancerException exception) {
                        throw new RuntimeException(exception);
                    }
                });
            }
        }
    }

    // Returns the last requested ratio, or -1 if none, not the ratio the camera is using.
    public float getZoomFactor() throws CameraEnhancerException {
        return this.mZoomRatio;
    }

    @Override
    public boolean hasNextImageToFetch() {
        return true;
    }

    /**
     * Initializes the camera enhancer with the specified lifecycle owner.
     * <p>
     * This constructor initializes a camera enhancer instance associated with the specified lifecycle.
     *
     * @param lifeCycleOwner The lifecycle owner specifying the camera enhancer's usage period.
     */
    public CameraEnhancer(LifecycleOwner lifeCycleOwner) {
        this.mOutputImageRotationEnabled = false;
        this.mDefaultMaxAutoZoomRatio = 6.0F;
        this.mAutoZoomRangeInRatio = new Range<>(1.0F, mDefaultMaxAutoZoomRatio);
        this.mAutoZoomStep = AUTOZOOM_STEP;
        // Before forwarding the surface request, orients mResolution to the rotation, then
        // rebuilds the scan-region matrix from the PreviewView's scale type; scale types other
        // than FILL_CENTER and FIT_CENTER leave the matrix as it was.
        this.mSurfaceProvider = request -> {

            if (this.isLandScape()) {
                if (this.mResolution.getWidth() < this.mResolution.getHeight()) {
                    this.mResolution = new Size(this.mResolution.getHeight(), this.mResolution.getWidth());
                }
            } else if (this.mResolution.getWidth() > this.mResolution.getHeight()) {
                this.mResolution = new Size(this.mResolution.getHeight(), this.mResolution.getWidth());
            }

            if (this.mCameraView != null) {
                this.mCameraView.mPreviewView.getSurfaceProvider().onSurfaceRequested(request);
                if (this.mCameraView.mPreviewView.getWidth() != 0 || this.mCameraView.mPreviewView.getHeight() != 0) {
                    RectF rect = new RectF(0.0F, 0.0F, (float)this.mCameraView.mPreviewView.getWidth(), (float)this.mCameraView.mPreviewView.getHeight());
                    RectF resRect = new RectF(0.0F, 0.0F, (float)this.mResolution.getWidth(), (float)this.mResolution.getHeight());
                    this.mCameraView.mScanRegionView.setImageRect(resRect);
                    if (this.mCameraView.mPreviewView.getScaleType() == PreviewView.ScaleType.FILL_CENTER) {
                        this.mMatrixForScanRegion.setRectToRect(rect, resRect, Matrix.ScaleToFit.CENTER);
                        this.mMatrixForScanRegion.invert(this.mMatrixForScanRegion);
                    } else if (this.mCameraView.mPreviewView.getScaleType() == PreviewView.ScaleType.FIT_CENTER) {
                        this.mMatrixForScanRegion.setRectToRect(resRect, rect, Matrix.ScaleToFit.CENTER);
                    }

                    this.mCameraView.mScanRegionView.setMatrixForBoxUI(this.mMatrixForScanRegion);
                    request.clearTransformationInfoListener();
                }
            }
        };
        this.mAutoZoomHandler = new Handler(Looper.getMainLooper()) {
            @SuppressLint("MissingSuperCall")
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                Rect mapRegion = (Rect)msg.obj;
                CameraEnhancer.this.setZoomRegion(mapRegion);
            }
        };
        this.mFocusMode = 1;
        this.mCurrentPreviewWid = 0;
        this.mCurrentPreviewHgt = 0;
        // Restores analysis-only binding after a still capture has replaced it.
        this.mReturnVideoStreamMode = new Runnable() {
            public final void run() {
                CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mImageCapture);
                CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mImageAnalysis);
                CameraEnhancer.this.mCamera = CameraEnhancer.this.mCameraProvider.bindToLifecycle(CameraEnhancer.this.mCameraLifecycle, CameraEnhancer.this.mCameraSelector, CameraEnhancer.this.mImageAnalysis);
            }
        };
        this.mLifecycleOwner = lifeCycleOwner;
    }

    /**
     * Initializes the camera enhancer with the specified camera view and lifecycle owner.
     * <p>
     * This constructor creates a camera enhancer instance associated with the specified camera view and lifecycle.
     * The camera enhancer is bound to the provided camera view.
     *
     * @param view The camera view to which the camera enhancer is bound.
     * @param lifeCycleOwner The lifecycle owner specifying the period of use for the camera enhancer.
     */
    public CameraEnhancer(CameraView view, LifecycleOwner lifeCycleOwner) {
        this.mOutputImageRotationEnabled = false;
        this.mDefaultMaxAutoZoomRatio = 6.0F;
        this.mAutoZoomRangeInRatio = new Range<>(1.0F, mDefaultMaxAutoZoomRatio);
        this.mAutoZoomStep = AUTOZOOM_STEP;
        this.mSurfaceProvider = request -> {
            if (this.isLandScape()) {
                if (this.mResolution.getWidth() < this.mResolution.getHeight()) {
                    this.mResolution = new Size(this.mResolution.getHeight(), this.mResolution.getWidth());
                }
            } else if (this.mResolution.getWidth() > this.mResolution.getHeight()) {
                this.mResolution = new Size(this.mResolution.getHeight(), this.mResolution.getWidth());
            }

            if (this.mCameraView != null) {
                this.mCameraView.mPreviewView.getSurfaceProvider().onSurfaceRequested(request);
                if (this.mCameraView.mPreviewView.getWidth() != 0 || this.mCameraView.mPreviewView.getHeight() != 0) {
                    RectF rect = new RectF(0.0F, 0.0F, (float)this.mCameraView.mPreviewView.getWidth(), (float)this.mCameraView.mPreviewView.getHeight());
                    RectF resRect = new RectF(0.0F, 0.0F, (float)this.mResolution.getWidth(), (float)this.mResolution.getHeight());
                    this.mCameraView.mScanRegionView.setImageRect(resRect);
                    if (this.mCameraView.mPreviewView.getScaleType() == PreviewView.ScaleType.FILL_CENTER) {
                        this.mMatrixForScanRegion.setRectToRect(rect, resRect, Matrix.ScaleToFit.CENTER);
                        this.mMatrixForScanRegion.invert(this.mMatrixForScanRegion);
                    } else if (this.mCameraView.mPreviewView.getScaleType() == PreviewView.ScaleType.FIT_CENTER) {
                        this.mMatrixForScanRegion.setRectToRect(resRect, rect, Matrix.ScaleToFit.CENTER);
                    }

                    this.mCameraView.mScanRegionView.setMatrixForBoxUI(this.mMatrixForScanRegion);
                    request.clearTransformationInfoListener();
                }
            }
        };
        this.mAutoZoomHandler = new Handler(Looper.getMainLooper()) {
            @SuppressLint("MissingSuperCall")
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                Rect mapRegion = (Rect)msg.obj;
                CameraEnhancer.this.setZoomRegion(mapRegion);
            }
        };
        this.mFocusMode = 1;
        this.mCurrentPreviewWid = 0;
        this.mCurrentPreviewHgt = 0;
        this.mReturnVideoStreamMode = new Runnable() {
            public final void run() {
                CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mImageCapture);
                CameraEnhancer.this.mCameraProvider.unbind(CameraEnhancer.this.mImageAnalysis);
                CameraEnhancer.this.mCamera = CameraEnhancer.this.mCameraProvider.bindToLifecycle(CameraEnhancer.this.mCameraLifecycle, CameraEnhancer.this.mCameraSelector, CameraEnhancer.this.mImageAnalysis);
            }
        };
        this.mLifecycleOwner = lifeCycleOwner;
        setCameraView(view);
    }

    /**
     * Specifies the minimum or maximum auto-zoom factor.
     *
     * @param range auto-zoom range in ratio
     */
    public void setAutoZoomRange(Range<Float> range) {
        // Stored as given and bounded by the camera only when read; parseEnhancedSettings
        // overwrites it.
        this.mAutoZoomRangeInRatio = range;
    }

    /**
     * Gets the auto-zoom range in ratio.
     *
     * @return The auto-zoom range, limited to the zoom range of the current camera.
     */
    public Range<Float> getAutoZoomRange() {
        // Bounds the requested range by 1 and the camera maximum. With max 10: 1 to 6 stays 1 to
        // 6, 12 to 15 becomes 10 to 10, 0.2 to 0.5 becomes 1 to 1, and 0.5 to 20 becomes 1 to 10.
        Range<Float> upper = new Range<>(1.0F, this.getMaxZoomFactor());
        if (this.mAutoZoomRangeInRatio.getLower() > upper.getUpper()) {
            return Range.create(upper.getUpper(), upper.getUpper());
        } else {
            return this.mAutoZoomRangeInRatio.getUpper() < upper.getLower() ? Range.create(upper.getLower(), upper.getLower()) : upper.intersect(this.mAutoZoomRangeInRatio);
        }
    }

    /**
     * Sets the listener notified when the camera state changes.
     *
     * @param listener The camera state listener.
     */
    public void setCameraStateListener(CameraStateListener listener) {
        // The listener is called from camera-state observers on the main thread with the value of
        // getCameraState.
        this.mCameraStateListener = listener;
    }

    /**
     * Gets the camera view bound to the camera enhancer.
     *
     * @return The bound camera view.
     */
    public CameraView getCameraView() {
        return this.mCameraView;
    }

    @SuppressLint("RestrictedApi")
    static final class TakePhotoTask implements Runnable {
        CameraEnhancer enhancer;
        ImageCapture.OnImageCapturedCallback callback;
        PhotoListener listener;

        public TakePhotoTask(CameraEnhancer enhancer, PhotoListener listener) {
            this.enhancer = enhancer;
            this.callback = new PhotoCaptureCallback(listener, enhancer);
            this.listener = listener;
        }

        public final void run() {
            if (this.enhancer.mCameraProvider != null) {
                this.enhancer.mCameraProvider.unbind(this.enhancer.mImageAnalysis);
                this.enhancer.mCamera = this.enhancer.mCameraProvider.bindToLifecycle(this.enhancer.mCameraLifecycle, this.enhancer.mCameraSelector, this.enhancer.mImageCapture);
                this.enhancer.mImageCapture.takePicture(CameraXExecutors.ioExecutor(), this.callback);
            }

        }
    }

    /**
     * Retrieves the image capture distance mode.
     *
     * @return The image capture distance mode.
     */
    public int getImageCaptureDistanceMode() {
        return this.mDistanceMode;
    }

    /**
     * Sets the image capture distance mode.
     *
     * @param mode The image capture distance mode to set.
     */
    public void setImageCaptureDistanceMode(int mode) {
        this.mDistanceMode = mode;
    }

    /**
     * Opens and starts the camera.
     */
    public void open() throws CameraEnhancerException {
        // Fetching is enabled before the lifecycle starts, so the first frames are accepted; once
        // the camera reports OPEN, initCameraSettings reapplies the recorded settings.
        this.startFetching();
        this.mCameraLifecycle.start();
        DmLog.d("CameraEnhancer", "Camera open.");
    }

    /**
     * Closes the camera and stops scanning.
     */
    public void close() throws CameraEnhancerException {
        // Stops fetching and empties the buffer before the camera closes, so no stale frames
        // remain.
        this.stopFetching();
        this.clearBuffer();
        this.mCameraLifecycle.stop();
        DmLog.d("CameraEnhancer", "Camera close.");
    }

    /**
     * Selects the camera by index: 0 selects the back camera, any other value the front camera.
     *
     * @param index {@code int} Index of the selected camera
     */
    public void selectCamera(int index) throws CameraEnhancerException {
        // Any index other than 0 selects the default front camera; the camera is rebound only when
        // the selection changes.
        CameraSelector cameraSelector = index == 0 ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
        if (!cameraSelector.equals(this.mCameraSelector)) {
            this.mCameraSelector = cameraSelector;
            this.reopen();
        }

    }

    /**
     * Selects the camera by its ID.
     * @param cameraId ID of the selected camera in the camera ID list.
     * @deprecated
     */
    @Deprecated
    public void selectCamera(String cameraId) throws CameraEnhancerException {
        // An id not found by the selector helper is rejected with -60006 without changing the
        // selection.
        CameraSelector cameraSelector = this.mCameraSelectorUtil.selectorFromId(cameraId);
        if (cameraSelector == null) {
            throw new CameraEnhancerException(-60006, "The input value does not exist in the camera ID list.");
        } else {
            if (!this.mCameraSelector.equals(cameraSelector)) {
                this.mCameraSelector = cameraSelector;
                this.reopen();
            }
        }
    }

    /**
     * Gets the ID of the camera being used.
     *
     * @return The ID of the camera being used.
     * @deprecated
     */
    @Deprecated
    public String getSelectedCamera() {
        return this.mCameraSelectorUtil.getCameraId(this.mCameraSelector);
    }

    /**
     * Retrieves the IDs of all available cameras.
     *
     * @return An array containing the IDs of all available cameras.
     * @deprecated
     */
    @Deprecated
    public String[] getAllCameras() {
        return this.mCameraSelectorUtil.getAllCameraIds();
    }

    /**
     * Gets the resolutions supported by the camera in use (descending order).
     *
     * @return A list of supported resolutions.
     */
    public List<Size> getAvailableResolutions() {
        // Unknown ids fall back to "0", and the list is computed once per id and cached.
        String cameraId = this.mCameraSelectorUtil.getCameraId(this.mCameraSelector);
        if (cameraId == null) {
            cameraId = "0";
        }

        List<Size> list = this.mCameraID_ResolutionList_Map.get(cameraId);
        if (list == null) {
            List<Size> allResolutions = new ArrayList<>();
            CameraCharacteristics characteristics = null;

            try {
                characteristics = this.mCameraManager.getCameraCharacteristics(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (characteristics != null) {
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
                    if (sizes != null) {
                        // Prefer 16:9 sizes in either orientation
                        for (Size size : sizes) {
                            // Keeps only exact 16:9 sizes in either orientation: 1920x1080 gives
                            // 1080/1920 = 0.5625 and is kept, while 1440x1080 gives 0.75 and is
                            // dropped; without any 16:9 size, all sizes are used.
                            if (size.getWidth() > size.getHeight() && (float) size.getHeight() / (float) size.getWidth() == 0.5625F || size.getWidth() < size.getHeight() && (float) size.getWidth() / (float) size.getHeight() == 0.5625F) {
                                allResolutions.add(size);
                            }
                        }

                        if (allResolutions.isEmpty()) {
                            Collections.addAll(allResolutions, sizes);
                        }

                        // Sorted by area, largest first, which getSizeFromListAndRotation relies
                        // on when it takes the first fitting size.
                        Collections.sort(allResolutions, (a, b) -> b.getWidth() * b.getHeight() - a.getWidth() * a.getHeight());
                    }
                }

            }
            list = allResolutions;
            this.mCameraID_ResolutionList_Map.put(cameraId, allResolutions);
        }

        return list;
    }

    /**
     * Gets the position of the current camera.
     *
     * @return The camera position.
     */
    public int getCameraPosition()
    {
        return this.mCameraSelectorUtil.getPosition(mCameraSelector);
    }

    /**
     * Gets the resolution of the frames being analyzed.
     *
     * @return The resolution of the analyzed frames, or the requested resolution if it is not known yet.
     */
    public Size getResolution() {
        // Returns the size CameraX chose once analysis is bound, otherwise the requested size.
        return this.mImageAnalysis != null && this.mImageAnalysis.getResolutionInfo() != null ? this.mImageAnalysis.getResolutionInfo().getResolution() : this.mResolution;
    }

    /**
     * Determines the corresponding size based on the EnumResolution element.
     *
     * @param sizes              A list of supported size values.
     * @param rotation           The device's rotation.
     * @param targetResolution   The target resolution as a predefined constant.
     * @return The size that matches the provided parameters.
     */
    Size getSizeFromListAndRotation(List<Size> sizes, int rotation, int targetResolution) {
        // Maps a resolution code to a target pixel area and returns the largest listed size not
        // above it, oriented by rotation. Codes 0 and 3 both mean 1920x1080; other codes outside 0
        // to 5 leave the area at 0, so the smallest size is chosen.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        } else {
            int widthInPixels = 0;
            int heightInPixels = 0;

            switch(targetResolution) {
                case 0:
                    widthInPixels = 1920;
                    heightInPixels = 1080;
                    break;
                case 1:
                    widthInPixels = 640;
                    heightInPixels = 480;
                    break;
                case 2:
                    widthInPixels = 1280;
                    heightInPixels = 720;
                    break;
                case 3:
                    widthInPixels = 1920;
                    heightInPixels = 1080;
                    break;
                case 4:
                    widthInPixels = 2688;
                    heightInPixels = 1512;
                    break;
                case 5:
                    widthInPixels =4608;
                    heightInPixels = 2592;
                    break;
            }

            Size maxSize = null;
            Iterator iterator = sizes.iterator();

            Size mapResolution;
            while(iterator.hasNext()) {
                mapResolution = (Size)iterator.next();
                // With [4000x2250, 1920x1080, 1280x720] and code 2 (921,600 pixels), the first two
                // are too large and 1280x720 is chosen.
                if (mapResolution.getWidth() * mapResolution.getHeight() <= widthInPixels * heightInPixels) {
                    maxSize = mapResolution;
                    break;
                }
            }

            if (maxSize == null) {
                maxSize = sizes.get(sizes.size() - 1);
                Log.w(new StringBuilder().append("DCE ").append("EnumResolution").toString(), new StringBuilder().append(this).append(" is smaller than the minimum 16:9 resolution supported which is ").append(maxSize).append(", therefore ").append(maxSize).append(" was chosen. ").toString());
            }

            // Rotations 0 and 2 are portrait, so the result is given as width less than height.
            if (rotation == 0 || rotation == 2) {
                mapResolution = new Size(Math.min(maxSize.getWidth(), maxSize.getHeight()), Math.max(maxSize.getWidth(), maxSize.getHeight()));
                return mapResolution;
            } else {
                mapResolution = new Size(Math.max(maxSize.getWidth(), maxSize.getHeight()), Math.min(maxSize.getWidth(), maxSize.getHeight()));
                return mapResolution;
            }
        }
    }

    /**
     * Obtains the state of the current camera.
     *
     * @return The state of the camera.
     * @see EnumCameraState
     */
    public int getCameraState()
    {
        // Maps CameraX states to ints: OPEN gives 1, PENDING_OPEN and OPENING give 0, CLOSING
        // gives 2, and anything else, or no camera, gives 3.
        if (this.mCamera != null) {
            CameraState.Type type = ((CameraState) this.mCamera.getCameraInfo().getCameraState().getValue()).getType();
            switch (type) {
                case OPEN:
                    return 1;
                case PENDING_OPEN:
                case OPENING:
                    return 0;
                case CLOSING:
                    return 2;
                default:
                    return 3;
            }
        }
        return 3;
    }

    /**
     * Enables built-in auto-controls (one or multiple) of the camera.
     *
     * @param features {@code int} A bitwise flag of one or more of the following values:
     * <ul>
     * <li>{@code 1}: Enables frame filtration to remove blurry frames.</li>
     * <li>{@code 2}: Enables sensor control.</li>
     * <li>{@code 4}: Enables regular auto-focus and auto-focus on sharpness change.</li>
     * <li>{@code 16}: Enables auto-zoom.</li>
     * <li>{@code 32}: Enables brightness detection to show the torch button.</li>
     * </ul>
     */
    public void enableEnhancedFeatures(int features) throws CameraEnhancerException {
        // Flags accumulate across calls; sensor control failure is only printed, and
        // enableSensorControl clears bit 2 again in that case.
        this.mFeaturesEnabled |= features;
        if ((features & 1) != 0) {
            this.enableFrameFilter(true);
        }

        if ((features & 4) != 0) {
            this.enableRegularAutoFocus(true);
            this.enableAutoFocusOnSharpnessChange(true);
        }

        if ((features & 0x10) != 0) {
            this.enableAutoZoom(true);
        }

        if ((features & 0x20) != 0) {
            this.mIfUseSmartTorch = true;
        }

        if ((features & 2) != 0) {
            try {
                this.enableSensorControl(true);
            } catch (CameraEnhancerException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Disable built-in auto-controls (one or multiple) of the camera.
     *
     * @param features A bitwise flag of the auto-controls to disable, using the same values as {@link #enableEnhancedFeatures(int)}.
     */
    public void disableEnhancedFeatures(int features) {
        // Clears only the given bits and switches off the matching features; disabling auto-zoom
        // also resets the camera's linear zoom.
        this.mFeaturesEnabled &= ~features;
        if ((features & 1) != 0) {
            this.enableFrameFilter(false);
        }

        if ((features & 4) != 0) {
            this.enableRegularAutoFocus(false);
            this.enableAutoFocusOnSharpnessChange(false);
        }

        if ((features & 0x10) != 0) {
            this.enableAutoZoom(false);
        }

        if ((features & 0x20) != 0) {
            this.mIfUseSmartTorch = false;
        }

        if ((features & 2) != 0) {
            try {
                this.enableSensorControl(false);
            } catch (CameraEnhancerException exception) {
                exception.printStackTrace();
            }
        }

    }

    // The ratio is recorded even without a camera and reapplied on the next OPEN when positive.
    public void setZoomFactor(float factor) throws CameraEnhancerException {
        this.mZoomRatio = factor;
        if (this.mCamera != null && factor > 0) {
            this.mCamera.getCameraControl().setZoomRatio(factor);
        }

    }

    /**
     * Gets the minimum focus distance of the first camera in the camera ID list.
     *
     * @return {@code Float} The minimum focus distance, or 0 if it is unavailable
     */
    Float getMinFocalLength() {
        // Reads the first camera in the system id list rather than the selected camera; camera2
        // reports this distance in diopters, and 0 also comes back when the value is missing or
        // access fails.
        try {
            String cameraKey = this.mCameraManager.getCameraIdList()[0];
            Float minFocusDistance = this.mCameraManager.getCameraCharacteristics(cameraKey).get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            if (minFocusDistance != null) {
                return minFocusDistance;
            }
        } catch (CameraAccessException exception) {
            exception.printStackTrace();
        }
        return 0.0F;
    }

    /**
     * Gets the hyperfocal distance of the first camera in the camera ID list.
     *
     * @return {@code Float} The hyperfocal distance, or 0 if it is unavailable
     */
    Float getMaxFocalLength() {
        // Same first-camera lookup as getMinFocalLength, returning the hyperfocal distance or 0.
        try {
            String cameraKey = this.mCameraManager.getCameraIdList()[0];
            Float hyperfocalDistance = this.mCameraManager.getCameraCharacteristics(cameraKey).get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
            if (hyperfocalDistance != null) {
                return hyperfocalDistance;
            }
        } catch (CameraAccessException exception) {
            exception.printStackTrace();
        }
        return 0.0F;
    }

    // Exposure limits in nanoseconds from the first camera id, or (0, 0) when unavailable.
    Range<Long> getExposureRange() {
        try {
            String cameraKey = this.mCameraManager.getCameraIdList()[0];
            Range<Long> range = this.mCameraManager.getCameraCharacteristics(cameraKey).get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
            if (range != null) {
                return range;
            }
        } catch (CameraAccessException exception) {
            exception.printStackTrace();
        }
        return new Range<>(0L, 0L);

    }

    // Sensitivity limits from the first camera id, or (0, 0) when unavailable.
    Range<Integer> getISORange() {
        try {
            String cameraKey = this.mCameraManager.getCameraIdList()[0];
            CameraCharacteristics characteristics = this.mCameraManager.getCameraCharacteristics(cameraKey);
            if (characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
                return characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            }
        } catch (CameraAccessException exception) {
            exception.printStackTrace();
        }
        return new Range<>(0, 0);

    }

    // Max zoom comes from the bound camera (10 without one), while focus, exposure and ISO limits
    // come from the first camera id.
    public Capabilities getCapabilities() {
        Capabilities capabilities = new Capabilities();
        Range<Long> exposureRange = this.getExposureRange();
        Range<Integer> isoRange = this.getISORange();
        capabilities.maxZoomFactor = this.getMaxZoomFactor();
        capabilities.minFocalLength = this.getMinFocalLength();
        capabilities.maxFocalLength = this.getMaxFocalLength();
        capabilities.minExposureTime = (Long)exposureRange.getLower();
        capabilities.maxExposureTime = (Long)exposureRange.getUpper();
        capabilities.minISO = (Integer)isoRange.getLower();
        capabilities.maxISO = (Integer)isoRange.getUpper();
        return capabilities;
    }

    // Does nothing until the capture use case exists; the current rotation is applied before the
    // task runs on the main thread.
    public void takePhoto(PhotoListener listener) throws CameraEnhancerException {
        if (this.mImageCapture != null) {
            this.mImageCapture.setTargetRotation(this.mRotation);
            MainHandler.handler.post(new CameraEnhancer.TakePhotoTask(this, listener));
        }

    }

    /**
     * Initializes enhanced settings of the camera by applying the provided JSON string.
     *
     * @param settings The JSON string containing the enhanced settings configuration.
     * @throws CameraEnhancerException If there is an exception while applying the JSON settings.
     */
    @SuppressLint("RestrictedApi")
    public void initEnhancedSettings(String settings) throws CameraEnhancerException {
        // Merges the parsed settings into the current ones, applies the focus, zoom-range and
        // sensor parts locally, and gives the raw JSON to the algorithm.
        EnhancedSettings enhancedSettings = EnhancedSettings.fromJson(settings);
        this.mEnhancedSettings.mergeNew(enhancedSettings);
        this.parseEnhancedSettings(this.mEnhancedSettings);
        this.mCamAlgorithm.applySettings(settings);
    }

    /**
     * Initializes enhanced settings of the camera from a JSON file.
     *
     * @param filePath The path of the file containing the JSON settings.
     * @throws CameraEnhancerException when the file cannot be found.
     */
    @SuppressLint("RestrictedApi")
    public void initEnhancedSettingsFromFile(String filePath) throws CameraEnhancerException {
        FileInputStream f = null;
        InputStreamReader s = null;
        BufferedReader bf = null;
        String jsonString = null;

        try {
            f = new FileInputStream(filePath);
            s = new InputStreamReader(f);
            bf = new BufferedReader(s);
            StringBuilder result = new StringBuilder();

            String line;
            // Lines are joined without separators, which still forms valid JSON text.
            while((line = bf.readLine()) != null) {
                result.append(line);
            }

            jsonString = result.toString();
            bf.close();
            s.close();
            f.close();
        } catch (IOException exception) {
            if (exception instanceof FileNotFoundException) {
                throw new CameraEnhancerException(-10005, "Can not find the file.");
            }
            jsonString = null;
        }

        if (jsonString != null) {
            EnhancedSettings enhancedSettings = EnhancedSettings.fromJson(jsonString);
            this.mEnhancedSettings.mergeNew(enhancedSettings);
            this.parseEnhancedSettings(this.mEnhancedSettings);
            this.mCamAlgorithm.applySettings(jsonString);
        }

    }

    // Pushes focus interval, rest time and shake threshold to the motion helper and replaces the
    // auto-zoom range, discarding any value from setAutoZoomRange.
    private void parseEnhancedSettings(EnhancedSettings enhancedSettings) {
        this.mCameraFocusUtil.setFocusInterval((long)this.mEnhancedSettings.enhancedFocus.periodicalFocus.interval);
        this.mCameraFocusUtil.setHoldTime(this.mEnhancedSettings.enhancedFocus.minFocusRestTime);
        this.mEnhancedSettings.autoZoom.maxAutoZoomFactor = enhancedSettings.autoZoom.maxAutoZoomFactor;
        this.mEnhancedSettings.autoZoom.minAutoZoomFactor = enhancedSettings.autoZoom.minAutoZoomFactor;
        this.mAutoZoomRangeInRatio = new Range<>((float) this.mEnhancedSettings.autoZoom.minAutoZoomFactor, (float) this.mEnhancedSettings.autoZoom.maxAutoZoomFactor);
        this.mCameraFocusUtil.setShakeThreshold(this.mEnhancedSettings.sensorControl.sensorControlSensitivity);
    }

    public void removeListener(VideoFrameListener listener) {
        if (this.mVideoFrameListeners != null) {
            this.mVideoFrameListeners.remove(listener);
        }
    }

    /**
     * Adds a listener for handling video frames from the camera enhancer.
     *
     * @param listener The video frame listener to be added.
     * @return Returns 0 if the listener is successfully added.
     */
    public int addListener(VideoFrameListener listener) {
        if (this.mVideoFrameListeners == null) {
            this.mVideoFrameListeners = new ArrayList<>();
        }

        this.mVideoFrameListeners.add(listener);
        return 0;
    }

    /**
     * Converts point coordinates to coordinates on camera enhancer view.
     *
     * @param point The point coordinates in the camera coordinate system.
     * @return The converted point coordinates on the camera enhancer view.
     */
    public Point convertPointToViewCoordinates(Point point) {
        if (this.mTransform != null && point != null && this.mCameraView != null) {
            float ratio = this.mCameraView.getResources().getDisplayMetrics().density;
            Point converted = new Point(point);
            float[] points = {converted.x, converted.y};
            this.mTransform.matrix.mapPoints(points);
            converted.x = (int) points[0];
            converted.y = (int) points[1];
            converted.x = (int)((float)converted.x * ratio);
            converted.y = (int)((float)converted.y * ratio);
            return converted;
        } else {
            return null;
        }
    }

    /**
     * Converts a rectangle to coordinates on camera enhancer view.
     *
     * @param rect A DSRect object with coordinates measured in camera world pixels.
     * @return A Rect object with converted coordinates on camera enhancer view.
     */
    public Rect convertRectToViewCoordinates(DSRect rect) {
        if (this.mTransform != null && rect != null && this.mCameraView != null) {
            float ratio = this.mCameraView.getResources().getDisplayMetrics().density;
            Rect rect2 = new Rect();
            if (rect.measuredInPercentage) {
                rect2.left = (int)(rect.left * (float)this.mResolution.getWidth());
                rect2.top = (int)(rect.top * (float)this.mResolution.getHeight());
                rect2.right = (int)(rect.right * (float)this.mResolution.getWidth());
                rect2.bottom = (int)(rect.bottom * (float)this.mResolution.getHeight());
                Matrix ratioMatrix = new Matrix();
                RectF scaled = new RectF(rect2);
                ratioMatrix.setScale(ratio, ratio);
                ratioMatrix.mapRect(scaled);
                scaled.round(rect2);
            } else {
                rect2.left = (int)rect.left;
                rect2.top = (int)rect.top;
                rect2.right = (int)rect.right;
                rect2.bottom = (int)rect.bottom;
                RectF mapped = new RectF(rect2);
                this.mTransform.matrix.mapRect(mapped);
                mapped.round(rect2);
                Matrix ratioMatrix = new Matrix();
                RectF scaled = new RectF(rect2);
                ratioMatrix.setScale(ratio, ratio);
                ratioMatrix.mapRect(scaled);
                scaled.round(rect2);
            }

            return rect2;
        } else {
            return null;
        }
    }

    /**
     * Obtains the real-time frame rate of the camera.
     *
     * @return An integer representing the real-time frame rate of the camera.
     */
    public int getFrameRate() {
        return this.mFps;
    }

    /**
     * Gets the current focus mode.
     *
     * @return The focus mode last set by {@link #setFocus(PointF, int)}.
     */
    public int getFocusMode() {
        return this.mFocusMode;
    }

    /**
     * Sets the focus mode and focus point for the camera enhancer.
     *
     * @param pointToFocus The point in the view to focus on, with coordinates ranging from 0 to 1 (in percentage).
     * @param focusMode The focus mode to set. With 1 the focus is not cancelled automatically.
     */
    public void setFocus(PointF pointToFocus, int focusMode) throws CameraEnhancerException {
        this.mFocusMode = focusMode;
        MainHandler.handler.post(() -> {
            if (this.mCamera != null && this.mCameraView != null && this.mCameraView.mPreviewView != null) {
                MeteringPoint point = this.mCameraView.mPreviewView.getMeteringPointFactory().createPoint(pointToFocus.x * (float)this.mCameraView.mPreviewView.getWidth(), pointToFocus.y * (float)this.mCameraView.mPreviewView.getHeight());
                FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point);
                if (focusMode == 1) {
                    builder.setAutoCancelDuration(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                }

                this.mCamera.getCameraControl().startFocusAndMetering(builder.build());
            }

        });
    }

    public void setFocus(PointF pointToFocus) throws CameraEnhancerException {
        MainHandler.handler.post(() -> {
            if (this.mCamera != null && this.mCameraView != null && this.mCameraView.mPreviewView != null) {
                MeteringPoint point = this.mCameraView.mPreviewView.getMeteringPointFactory().createPoint(pointToFocus.x * (float)this.mCameraView.mPreviewView.getWidth(), pointToFocus.y * (float)this.mCameraView.mPreviewView.getHeight());
                FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point);
                this.mCamera.getCameraControl().startFocusAndMetering(builder.build());
            }

        });
    }

    /**
     * Gets the scan region.
     */
    public DSRect getScanRegion() {
        return this.mScanRegion;
    }

    /**
     * Sets the scan region. Frames are cropped to this region before they are buffered.
     *
     * @param region A DSRect object representing the scan region, or null to clear it.
     */
    public void setScanRegion(DSRect region) throws CameraEnhancerException {
        if (region != null) {
            if (region.left > region.right || region.top > region.bottom) {
                throw new CameraEnhancerException(-10038, "The input parameter is invalid.");
            }

            DmLog.d("CameraEnhancer", new StringBuilder().append("Set scan region: ").append(region).toString());
        }

        if (region == null) {
            this.mScanRegion = null;
            if (this.mCameraView != null && this.mCameraView.mPreviewView != null) {
                this.setScanRegionView(null);
                this.mCameraView.setScanRegionMaskVisible(false);
            }

            DmLog.d("CameraEnhancer", "Set scan region: null.");
        } else {
            DSRect copy = new DSRect();
            copy.left = region.left;
            copy.right = region.right;
            copy.top = region.top;
            copy.bottom = region.bottom;
            copy.measuredInPercentage = region.measuredInPercentage;
            this.mScanRegion = copy;
            this.mScanRegion = this.fitRegion(this.mScanRegion);
            if (this.mCameraView != null) {
                this.setScanRegionView(this.mScanRegion);
                this.mCameraView.setScanRegionMaskVisible(true);
            }

        }
    }

    // Write errors are printed only.
    public void outputEnhancedSettingsToFile(String filePath) {
        String jsonString = this.mEnhancedSettings.toJsonString();

        try {
            BufferedWriter bf = new BufferedWriter(new FileWriter(filePath));
            bf.write(jsonString);
            bf.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }

    public String outputEnhancedSettings() {
        return this.mEnhancedSettings.toJsonString();
    }

    // Reads the keys AndroidExposureTime, ISO and FocalLength; a missing key becomes -1, which the
    // setters treat as automatic. The JSON also goes to the algorithm, whose -10030 result is
    // raised as a parse failure.
    @SuppressLint("RestrictedApi")
    public void initSystemSettings(String settings) throws CameraEnhancerException {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(settings);
        } catch (JSONException exception) {
            throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
        }
        this.parseSystemSettingsJson(jsonObject);
        int errCode = this.mCamAlgorithm.applySettings(jsonObject.toString());
        if (errCode == -10030) {
            throw new CameraEnhancerException(errCode, "Failed to parse the JSON data.");
        }
    }

    // Reads the file like initEnhancedSettingsFromFile but applies the JSON only through
    // parseSystemSettingsJson, without passing it to the algorithm.
    public void initSystemSettingsFromFile(String filePath) throws CameraEnhancerException {
        FileInputStream f = null;
        InputStreamReader s = null;
        BufferedReader bf = null;
        String jsonString = null;

        try {
            f = new FileInputStream(filePath);
            s = new InputStreamReader(f);
            bf = new BufferedReader(s);
            StringBuilder result = new StringBuilder();

            String line;
            while((line = bf.readLine()) != null) {
                result.append(line);
            }

            jsonString = result.toString();
            bf.close();
            s.close();
            f.close();
        } catch (IOException exception) {
            if (exception instanceof FileNotFoundException) {
                throw new CameraEnhancerException(-10005, "Can not find the file.");
            }
            jsonString = null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException exception) {
            throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
        }
        this.parseSystemSettingsJson(jsonObject);
    }

    // Restores continuous autofocus and auto-exposure on the bound camera; the recorded manual
    // values stay in their fields.
    public void resetSystemSettings() {
        if (this.mCamera == null) {
            return;
        }
        CaptureRequestOptions options = (new CaptureRequestOptions.Builder()).setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE).setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON).build();
        Camera2CameraControl.from(this.mCamera.getCameraControl()).setCaptureRequestOptions(options);
    }

    // Resets to defaults and pushes them to both the motion helper and the algorithm.
    public void resetEnhancedSettings() {
        this.mEnhancedSettings = EnhancedSettings.getDefault();
        this.parseEnhancedSettings(this.mEnhancedSettings);
        this.mCamAlgorithm.applySettings(this.mEnhancedSettings.toJsonString());
    }

    // Exposure is set before ISO, so setExposureTime sees the previous ISO when deciding whether
    // to restore auto-exposure; errors from either setter are swallowed.
    private void parseSystemSettingsJson(JSONObject json) {

        try {
            this.setExposureTime(json.optLong("AndroidExposureTime", -1L));
        } catch (Exception exception) {
        }

        try {
            this.setISO(json.optInt("ISO", -1));
        } catch (Exception exception) {
        }

        this.setFocalLength((float)json.optDouble("FocalLength", -1.0D));
    }

    /**
     * Turns on the camera's torch.
     */
    public void turnOnTorch() throws CameraEnhancerException {
        // The flag is stored first so initCameraSettings can restore the torch after a reopen; the
        // button image is changed on the view's UI thread.
        this.mIfTorchOn = true;
        if (this.mCamera != null) {
            this.mCamera.getCameraControl().enableTorch(true);
        }

        if (this.mCameraView != null) {
            this.mCameraView.post(() -> this.mCameraView.btnTorch.setBackground(this.mCameraView.imgTorchOpen));
        }

    }

    /**
     * Turns off the camera's torch.
     */
    public void turnOffTorch() throws CameraEnhancerException {
        // Same as turnOnTorch with the flag cleared and the closed-torch image.
        this.mIfTorchOn = false;
        if (this.mCamera != null) {
            this.mCamera.getCameraControl().enableTorch(false);
        }

        if (this.mCameraView != null) {
            this.mCameraView.post(() -> this.mCameraView.btnTorch.setBackground(this.mCameraView.imgTorchClose));
        }

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.mCameraFocusUtil = null;
        this.mAutoZoomHandler.removeCallbacksAndMessages(null);
    }
}
