package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zennetec.analytics.Dimension;
import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType2;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchEventBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.TouchSequence;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuItemEvent;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.network.ConfigEntry;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.ConfigKeyStrings;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.Stopwatch;
import com.zennetec.analytics.internal.utils.StringUtils2;
import com.zennetec.analytics.internal.utils.ViewTags;
import com.zennetec.analytics.internal.utils.ViewUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.Converter;
import com.zennetec.analytics.legacy.AnalyticsSdk;
import kotlin.jvm.functions.Function0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class TouchGestureDetector2 extends DetectionLayer {

    public static final String EMPTY = "";
    private final WindowCallbackHost sink;
    private WindowCallbackDelegate baseDetector;
    private MenuItemEvent menuBroadcast;
    private String screenName;
    private TouchGestureResolver touchPolicy = new TouchGestureResolver(GestureDecision.NONE);
    Stopwatch screenshotTimer = new Stopwatch();

    public TouchGestureDetector2(EventBus bus, WindowCallbackHost sink) {
        super(bus);
        this.sink = sink;
    }

    private ActionBroadcast createEditTextAction(View touchedView) {
        return new ActionBroadcast(
                ActionType2.INPUT, null, ViewUtils.describeView(touchedView, false, ViewUtils.classFilter(EditText.class)), touchedView,
                Arrays.<Object>asList(EditText.class)
        );
    }

    private ActionBroadcast createTabWidgetAction(View touchedView, TabWidget tabWidget) {
        final View tabChild = ViewUtils.findDirectChild(tabWidget, touchedView);
        final String nameOfTabContainer = ViewUtils.describeView(tabWidget, false, ViewUtils.classFilter(TabWidget.class));
        final int indexInTabContainer = ViewUtils.childIndex(tabWidget, tabChild);
        final String knownName = indexInTabContainer != -1
                ? String.format(Locale.US, ConstantStrings.decodeString(""), nameOfTabContainer, indexInTabContainer)
                : nameOfTabContainer;

        return new ActionBroadcast(
                ActionType2.CLICK, resolveViewLabel(tabChild), knownName,
                tabChild, Arrays.<Object>asList(tabChild.getClass())
        );
    }

    private Object resolveText(
            Object text,
            Converter<String, String> stringTextConverter
    ) {
        if (text == null || text instanceof String)
            return stringTextConverter.convert((String) text);
        else if (text instanceof Function0)
            return (Function0<String>) () -> stringTextConverter.convert(Objects.toString(((Function0<?>) text).invoke(), null));
        else
            return null;
    }

    private Rect computeTargetRect(View rootView, View touchedView) {
        if (NetworkConfigs.getInstance().isTracking()) {
            try {
                boolean isSpinnerAssumedClicked = menuBroadcast != null;

                View specificViewToView = touchedView;
                if (ViewUtils.isMenuView(specificViewToView) || isSpinnerAssumedClicked) {
                    if (isSpinnerAssumedClicked&&specificViewToView instanceof AbsListView){
                        specificViewToView = ViewUtils.findDirectChild(((ViewGroup) specificViewToView), rootView);
                    }
                }else if (specificViewToView instanceof TabWidget) {
                    specificViewToView = ViewUtils.findDirectChild((ViewGroup) specificViewToView, rootView);
                } else if (!ViewUtils.isOfKind(ViewTags.LABELED, specificViewToView)){
                    View baseViewToFocus = ViewUtils.findBaseView(rootView);
                    if (baseViewToFocus==null){
                        View innerScrollView = ViewUtils.findScrollContainer(rootView);

                        specificViewToView = innerScrollView != null ? innerScrollView : rootView;
                    }else{
                        specificViewToView = baseViewToFocus;
                    }
                }

                Rect nextTempRect = ViewUtils.getBounds(specificViewToView);
                AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""),ViewUtils.getFieldName(specificViewToView));
                return ViewUtils.toScreenRect(nextTempRect);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private ActionBroadcast createSeekBarAction(View touchedView) {
        return new ActionBroadcast(
                ActionType2.SLIDE,
                Integer.toString(((SeekBar) touchedView).getProgress()),
                ViewUtils.describeView(touchedView, false, ViewUtils.classFilter(SeekBar.class)), touchedView,
                Arrays.<Object>asList(SeekBar.class)
        );
    }

    private ActionBroadcast createMenuItemAction(MotionEvent motionEvent) {
        MenuItem pendingMenuItem = menuBroadcast == null ? null : menuBroadcast.menuItem;
        View pendingMenuView = (pendingMenuItem != null && pendingMenuItem.getActionView() != null)
                ? pendingMenuItem.getActionView()
                : ViewUtils.findViewAt(motionEvent, baseDetector.getContentView());

        return new ActionBroadcast(
                ActionType2.CLICK,
                resolveMenuItemText(pendingMenuItem, pendingMenuView),
                ViewUtils.getViewName(pendingMenuView), pendingMenuView,
                ViewUtils.defaultClassFilter()
        );
    }

    private Object resolveMenuItemText(MenuItem pendingMenuItem, View pendingMenuView) {
        Object text = null;
        if (pendingMenuItem == null) {
            text = EMPTY;
        } else if (!StringUtils2.isNullOrBlank(pendingMenuItem.getTitle()))
            text = pendingMenuItem.getTitle().toString();
        else
            text = createDrawableSource(pendingMenuItem.getIcon());
        final Object finalText = text;

        return resolveText(finalText, (Converter<String, String>) text1 -> resolveViewText(pendingMenuView, text1));
    }

    private static Bitmap resizeBitmap(Bitmap bitmap, Dimension bounds, boolean toGrayscale) {
        Bitmap newBitmap = Bitmap.createBitmap(bounds.getWidth(), bounds.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newBitmap);
        c.setDensity(Bitmap.DENSITY_NONE);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (toGrayscale) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            paint.setColorFilter(colorFilter);
            c.drawColor(Color.WHITE);
        }
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        c.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bounds.getWidth(), bounds.getHeight()), paint);

        return newBitmap;
    }

    private static List findImageViews(ViewGroup inView) {
        return ViewUtils.findChildrenOfType(inView, ImageView.class);
    }

    private String resolveFallbackText(ViewGroup afterView, String s) {
        if (StringUtils2.isBlank(s)) {
            try {
                List imageViews = HandlerUtils.callOnMain(() -> findImageViews(afterView));
                return imageViews.size() > 2
                        ? createBitmapSupplier((View) imageViews.get(1)).invoke()
                        : s;
            } catch (Throwable t) {
                AnalyticsLogger2.logError(t, ConstantStrings.decodeString(""));
                return s;
            }
        } else {
            return s;
        }
    }

    private ActionBroadcast createViewAction(View touchedView) {
        ActionType2 actionType;
        String name;
        Object text;
        if (touchedView instanceof CheckBox) {
            actionType = ActionType2.TOGGLE;
            text = Boolean.toString(((CheckBox) touchedView).isChecked());
            name = ViewUtils.describeView(touchedView, false, ViewUtils.classFilter(CheckBox.class));
        } else if (touchedView instanceof RadioButton) {
            actionType = ActionType2.CLICK;
            text = ((RadioButton) touchedView).getText().toString();
            name = ViewUtils.getViewName(touchedView);
        } else if (touchedView instanceof ToggleButton) {
            actionType = ActionType2.CLICK;
            text = ((Button) touchedView).getText().toString();
            name = ViewUtils.getViewName(touchedView);
        } else if (touchedView instanceof Switch) {
            actionType = ActionType2.TOGGLE;
            text = Boolean.toString(!((Switch) touchedView).isChecked());
            name = ViewUtils.describeView(touchedView, false, ViewUtils.classFilter(Switch.class));
        } else if (ViewUtils.isOfKind(ViewTags.IMAGE, touchedView)) {
            actionType = ActionType2.CLICK;
            text = createBitmapSupplier(touchedView);
            name = ViewUtils.getViewName(touchedView);
        } else if (ViewUtils.isOfKind(ViewTags.MENU_ITEM, touchedView)) {
            actionType = ActionType2.CLICK;
            text = resolveMenuItemText(ViewUtils.getMenuItem(touchedView), touchedView);
            name = ViewUtils.getViewName(touchedView);
        } else if (ViewUtils.isOfKind(ViewTags.ICON_GROUP, touchedView)) {
            actionType = ActionType2.CLICK;
            List imageViews = ViewUtils.findChildrenOfType(touchedView, ImageView.class);
            if (imageViews.size() == 2) {
                text = createBitmapSupplier((View) imageViews.get(1));
            } else if (imageViews.size() == 1) {
                text = createBitmapSupplier((View) imageViews.get(0));
            } else {
                text = null;
            }
            name = ViewUtils.getViewName(touchedView);
        } else if (ViewUtils.isOfKind(ViewTags.IMAGE_HOLDER, touchedView)) {
            actionType = ActionType2.CLICK;
            Function0<String> imageSource = createImageSource(ViewUtils.findImageView(touchedView));
            text = resolveText(imageSource, TouchGestureDetector2::normalizeText);
            name = ViewUtils.getViewName(touchedView);
        } else if (ViewUtils.isOfKind(ViewTags.LABELED, touchedView)) {
            actionType = ActionType2.CLICK;
            text = resolveViewLabel(touchedView);
            name = ViewUtils.getViewName(touchedView);
        } else if (touchedView instanceof ImageButton) {
            actionType = ActionType2.CLICK;
            text = createBitmapSupplier(touchedView);
            name = ViewUtils.getViewName(touchedView);
        } else {
            actionType = ActionType2.CLICK;
            text = ((TextView) touchedView).getText().toString();
            name = ViewUtils.getViewName(touchedView);
        }
        return new ActionBroadcast(actionType, text, name, touchedView, ViewUtils.defaultClassFilter());
    }

    private ActionBroadcast createInputAction(View touchedView, ViewGroup tagView) {
        if (touchedView instanceof EditText || touchedView instanceof ImageView) {
            ArrayList viewHierarchy = new ArrayList(ViewUtils.defaultClassFilter());
            viewHierarchy.add(ImageView.class);

            Object editText = resolveViewLabel(touchedView);
            editText = resolveText(editText, text -> resolveFallbackText(tagView, text));
            return new ActionBroadcast(
                    ActionType2.CLICK, editText,
                    ViewUtils.describeView(touchedView, true, viewHierarchy),
                    touchedView, ConfigKeyStrings.plus(ViewUtils.defaultClassFilter(), ImageView.class)
            );
        } else
            return null;
    }

    private static String normalizeText(String s) {
        return StringUtils2.isBlank(s) ? ConstantStrings.decodeString("") : s;
    }

    private void onScreenChanged(ScreenBroadcast screenBroadcast) {
        screenName = screenBroadcast.getScreenName();
    }

    private void onMenuChanged(MenuItemEvent menuItemEvent) {
        menuBroadcast = menuItemEvent;
    }

    private void handleTouchResult(TouchSequence touchGestures, View touchedView) {
        GestureDecision resolverResult = touchPolicy.resolve(touchedView, touchGestures.getGestureState());
        boolean handledByTouchEvent = touchGestures.getLastEvent().isConsumed();
        AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), resolverResult.name(), handledByTouchEvent);

        switch (resolverResult) {
            case ALLOW:
                break;
            case BLOCK:
                touchGestures.setConsumable(false);
                break;
            default: {
                if (!handledByTouchEvent)
                    touchGestures.setConsumable(false);
            }
            break;
        }
    }

    private ActionBroadcast createListViewAction(MotionEvent motionEvent, View touchedView) {
        AbsListView list = ((AbsListView) touchedView);
        final short lastEventTouchY = (short) motionEvent.getY(motionEvent.getActionIndex());
        int index = ViewUtils.positionAtY(list, lastEventTouchY);
        String name = ViewUtils.describeView(list, false, ViewUtils.classFilter(AbsListView.class));
        return index < 0 ? null : new ActionBroadcast(
                ActionType2.LIST_SELECT,
                String.format(Locale.US, ConstantStrings.decodeString(""), index),
                name, touchedView,
                Arrays.<Object>asList(AbsListView.class)
        );
    }

    private Function0<String> createBitmapSource(Bitmap bitmap) {
        return bitmap == null ? null : new Function0<String>() {
            final Bitmap finalWindowBitmap;

            {
                screenshotTimer.reset();
                finalWindowBitmap = bitmap.copy(bitmap.getConfig(), false);
                AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""), screenshotTimer.getElapsed());
            }

            @Override
            public String invoke() {
                return captureAndUpload(finalWindowBitmap);
            }
        };
    }

    // 64 grayscale bytes of the downscaled image followed by an 8-byte transparency mask
    public static byte[] computeBitmapHash(Bitmap sourceBitmap) {
        if (sourceBitmap == null)
            return null;
        else if (sourceBitmap.getWidth() == 0 || sourceBitmap.getHeight() == 0) {
            AnalyticsLogger.log(2, ConstantStrings.decodeString(""));
            return null;
        }

        final double screenshotAspectRatio = (double) sourceBitmap.getWidth() / (double) sourceBitmap.getHeight();
        final Dimension small = new Dimension(8, 8);
        final Dimension big = new Dimension(16, 4);

        boolean smallAspectRatioMath = Math.abs(screenshotAspectRatio - small.getRatio()) <
                Math.abs(screenshotAspectRatio - big.getRatio());

        final Dimension choseDimension = smallAspectRatioMath ? small : big;

        Bitmap blackAndWhiteBitmap = resizeBitmap(sourceBitmap, choseDimension, true);

        final int hashSize = 72;
        byte[] flashedBitmapBytes = new byte[hashSize];
        for (int i = 0; i < blackAndWhiteBitmap.getHeight(); i++)
            for (int j = 0; j < blackAndWhiteBitmap.getWidth(); j++)
                flashedBitmapBytes[(i * blackAndWhiteBitmap.getWidth() + j)]
                        = (byte) Color.red(blackAndWhiteBitmap.getPixel(j, i));

        Bitmap alphaBitmap = resizeBitmap(sourceBitmap, choseDimension, false);
        for (int y = 0; y < alphaBitmap.getHeight(); y++)
            for (int x = 0; x < alphaBitmap.getWidth(); x++) {
                boolean isCurrentBitTransparent = Color.alpha(alphaBitmap.getPixel(x, y)) == 0;
                int index = y * alphaBitmap.getWidth() + x;
                if (isCurrentBitTransparent)
                    flashedBitmapBytes[index / 8 + 64] = (byte) ((1 << (7 - (index % 8))) | flashedBitmapBytes[index / 8 + 64]);
            }

        return flashedBitmapBytes;
    }

    private String captureAndUpload(Bitmap finalWindowBitmap) {
        String bitmapUrl = null;
        try {
            screenshotTimer.reset();
            byte[] bitmapBytes = computeBitmapHash(finalWindowBitmap);
            if (bitmapBytes == null)
                return bitmapUrl;
            bitmapUrl = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            AnalyticsLogger.logFormatted(1, ConstantStrings.decodeString(""), bitmapUrl);

            final LifecycleState sdkController = AnalyticsSdk.sdkController;
            if (sdkController == null)
                return null;

            for (ConfigEntry entry : NetworkConfigs.getInstance().getEntries()) {
                if (!((screenName != null || (entry.getScreenName() != null && entry.getScreenName().length() > 0)) && !Objects.equals(screenName, entry.getScreenName())) && entry.getHashes().contains(bitmapUrl)) {
                    try {
                        sdkController.getStore().saveBitmap(
                                String.format(
                                        Locale.US,
                                        ConstantStrings.decodeString(""),
                                        NetworkConfigs.getInstance().getSessionId(),
                                        entry.getId(),
                                        "png"
                                ),
                                finalWindowBitmap
                        );
                    } catch (IOException e) {
                        AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
                        return null;
                    }
                }
            }
            bitmapUrl = String.format(ConstantStrings.decodeString(""), bitmapUrl);
        } catch (Exception e) {
            AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
            return null;
        } finally {
            finalWindowBitmap.recycle();
            AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""), screenshotTimer.getElapsed());
        }
        return bitmapUrl;
    }

    private String resolveViewText(View v, String viewDetectedText) {
        if (!StringUtils2.isBlank(viewDetectedText))
            return viewDetectedText;
        else {
            Function0<String> backgroundAction = findDrawableSource(v);
            return backgroundAction != null
                    ? backgroundAction.invoke()
                    : null;
        }
    }

    public void onTouchGesture(TouchSequence touchGestureResult) {
        if (!touchGestureResult.isInProgress())
            return;
        else if (!touchGestureResult.isCompleteGesture()) {
            final View touchedView = ViewUtils.findViewAt(touchGestureResult.getLastEvent().getMotionEvent(), baseDetector.getContentView());
            handleTouchResult(touchGestureResult, touchedView);
        } else {
            try {
                final ActionBroadcast details = createActionForGesture(touchGestureResult);
                if (details != null) {
                    details.setGesture(touchGestureResult);
                    unsubscribe(details);
                } else {
                    AnalyticsLogger.debugFormat("", ConstantStrings.decodeString(""));
                }
            } catch (Exception e) {
                AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
            }
        }
    }

    @Override
    public Startable[] createChildren() {
        return new Startable[]{baseDetector = new WindowCallbackDelegate(sink)};
    }

    public Object resolveViewLabel(View v) {
        String textViewText = ViewUtils.getLabelText(v);
        return StringUtils2.isBlank(textViewText)
                ? createImageSource(ViewUtils.findImageView(v))
                : textViewText;
    }

    public Function0<String> createBitmapSupplier(View v) {
        return v == null ? null : createBitmapSource(ViewUtils.captureBitmap(v));
    }

    public Function0<String> findDrawableSource(View touchedView) {
        if (touchedView == null) {
            return null;
        }

        if (touchedView instanceof TextView)
            for (Drawable drawable : ((TextView) touchedView).getCompoundDrawables())
                if (ViewUtils.isUsableDrawable(drawable))
                    return createDrawableSource(drawable);

        Drawable backgroundDrawable = touchedView.getBackground();
        if (ViewUtils.isUsableDrawable(backgroundDrawable))
            return createDrawableSource(backgroundDrawable);

        return null;
    }

    @Override
    protected void onStarted() {
        super.onStarted();

        listen(MenuItemEvent.class, ev -> onMenuChanged(ev));
        listenWithPriority(
                TouchSequence.class, this::onTouchGesture,
                1073741823
        );
        listen(ScreenBroadcast.class, ev -> onScreenChanged(ev));
    }

    protected ActionBroadcast createActionForGesture(TouchSequence gestures) {
        final ActionBroadcast details;
        TouchEventBroadcast lastTouch = gestures.getLastEvent();
        MotionEvent rawMotion = lastTouch.getMotionEvent();

        if (menuBroadcast != null) {
            details = createMenuItemAction(rawMotion);
            menuBroadcast = null;
            return details;
        }

        View motionPositionalView = lastTouch.getView();
        if (motionPositionalView == null)
            motionPositionalView = ViewUtils.findViewAt(rawMotion, baseDetector.getContentView());
        else if (motionPositionalView instanceof ViewGroup)
            motionPositionalView = ViewUtils.findViewAt(rawMotion, baseDetector.getContentView());

        if (ViewUtils.isMenuView(motionPositionalView))
            return createMenuItemAction(rawMotion);

        handleTouchResult(gestures, motionPositionalView);

        if (motionPositionalView == null)
            return null;

        return createActionForView(motionPositionalView, gestures, rawMotion);
    }

    public Function0<String> createDrawableSource(Drawable icon) {
        return icon == null ? null : createBitmapSource(ViewUtils.drawableToBitmap(icon));
    }

    public Function0<String> createImageSource(ImageView image) {
        return image == null ? null : createBitmapSupplier(image);
    }

    protected ActionBroadcast createActionForView(
            View touchedView,
            TouchSequence gestures,
            MotionEvent rawMotion
    ) {
        final View securedView = ViewUtils.findTargetView(touchedView);

        final Rect targetRect = computeTargetRect(touchedView, securedView);
        gestures.setBounds(targetRect);

        if (securedView instanceof SeekBar)
            return createSeekBarAction(securedView);
        else if (securedView instanceof AbsListView)
            return createListViewAction(rawMotion, securedView);
        else if (securedView instanceof TabWidget)
            return createTabWidgetAction(touchedView, (TabWidget) securedView);
        else if (ViewUtils.isOfKind(ViewTags.INPUT_WITH_IMAGE, securedView))
            return createInputAction(touchedView, (ViewGroup) securedView);
        else if (securedView instanceof EditText)
            return createEditTextAction(securedView);
        else if (ViewUtils.isActionable(securedView))
            return createViewAction(securedView);
        else if ((ViewUtils.isActionable(touchedView)))
            return createViewAction(touchedView);
        else if (touchedView instanceof TextView)
            return createViewAction(touchedView);
        else
            return null;
    }
}
