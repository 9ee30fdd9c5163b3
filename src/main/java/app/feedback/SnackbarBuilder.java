package app.feedback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import logging.Logger;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.ThemeColors;

import ui.utils.DimensionConverter;

/**
 * Collects snackbar settings and builds a styled snackbar when show is called. A message resource
 * id of -1 means the plain message is used.
 */
public class SnackbarBuilder {

    public class Action {
        String text;
        /**
         * A value of -1 means the text field is used in place of a resource.
         */
        int resId = -1;
        ActionListener listener;

        public Action(String text, ActionListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public Action(int resId, ActionListener listener) {
            this.resId = resId;
            this.listener = listener;
        }

    }

    protected Snackbar.Callback callback;
    protected CharSequence message;
    protected int messageResId = -1;
    protected int duration;
    protected Severity type;
    private Action action;
    /**
     * Used only when the message ends up ellipsized. Otherwise the normal action is used.
     */
    private Action ellipsisAction;
    protected Rect margins;
    protected Rect padding;
    /**
     * Any value of 0 or below leaves the default line count.
     */
    protected int maxLines = -1;
    /**
     * Only one of colorScheme and theme is set by each constructor; theme is checked first.
     */
    private ColorPalette colorScheme;
    private ThemeColors theme;

    public interface ActionListener {
        void onAction(Snackbar snackbar);
    }


    /**
     * Complete constructor for a snackbar with all details
     *  @param messageResId the string resource id with the message to show
     * @param duration     any of Snackbar durations
     * @param type         the severity for this snackbar
     * @param colorScheme  snowchat color scheme
     */
    protected SnackbarBuilder(int messageResId, int duration, Severity type, ColorPalette colorScheme) {
        this.messageResId = messageResId;
        this.duration = duration;
        this.type = type;
        this.colorScheme = colorScheme;

        // Each constructor ends by applying the default spacing, so margins or padding set later
        // replace it.
        applyDefaults();
    }



    /**
     * Complete constructor for a snackbar with all details
     * @param messageResId the string resource id with the message to show
     * @param duration     any of Snackbar durations
     * @param type         the severity for this snackbar
     * @param theme        the mobile app theme to color the snackbar from
     */
    protected SnackbarBuilder(int messageResId, int duration, Severity type, ThemeColors theme) {
        this.messageResId = messageResId;
        this.duration = duration;
        this.type = type;
        this.theme = theme;

        applyDefaults();
    }

    protected SnackbarBuilder(CharSequence message, int duration, Severity type, ThemeColors theme) {
        this.message = message;
        this.duration = duration;
        this.type = type;
        this.theme = theme;

        applyDefaults();

    }

    protected SnackbarBuilder(CharSequence message, Severity type, ThemeColors theme) {
        this.message = message;
        this.type = type;
        this.theme = theme;

        applyDefaults();
    }

    protected SnackbarBuilder(int messageResId, Severity type, ThemeColors theme) {
        this.messageResId = messageResId;
        this.type = type;
        this.theme = theme;

        applyDefaults();
    }

    /**
     * Create a snackbar builder object from a string message resource, snackbar type, and theme. The snackbar
     * will be shown on a given view once built using
     *
     * @param messageResId the string resource with the textual message to show
     * @param duration     The snackbar duration, from any of the snackbar duration constants
     * @param type         the type of snackbar, no color, will determine the appropriate colors
     * @param theme        the theme to apply to this snackbar
     * @return a new snackbarBuilder, that can further be customized
     */
    public static SnackbarBuilder createWithTheme(int messageResId, int duration, Severity type, ThemeColors theme) {
        return new SnackbarBuilder(messageResId, duration, type, theme);
    }


    /**
     * Create a snackbar builder object from a string message, snackbar type, and theme. The snackbar
     * will be shown on a given view once built using
     *
     * @param message  the direct string message to show
     * @param duration The snackbar duration, from any of the snackbar duration constants
     * @param type     the type of snackbar, no color, will determine the appropriate colors
     * @param theme    the theme to apply to this snackbar
     * @return a new snackbarBuilder, that can further be customized
     */
    public static SnackbarBuilder createWithMessage(String message, int duration, Severity type, ThemeColors theme) {
        return new SnackbarBuilder(message, duration, type, theme);
    }

    /**
     * Create a snackbar builder object from a string message resource, snackbar type, and color scheme. The snackbar
     * will be shown on a given view once built using
     *
     * @param messageResId the string resource with the textual message to show
     * @param duration     The snackbar duration, from any of the snackbar duration constants
     * @param type         the type of snackbar, no color, will determine the appropriate colors
     * @param colorScheme  the color scheme to apply to this snackbar
     * @return a new snackbarBuilder, that can further be customized
     */
    public static SnackbarBuilder createWithScheme(int messageResId, int duration, Severity type, ColorPalette colorScheme) {
        return new SnackbarBuilder(messageResId, duration, type, colorScheme);
    }

    /**
     * Adds a layout listener that announces the snackbar view once, unless the accessibility helper
     * reports it as enabled.
     *
     * @param snackbar the snackbar to listen to
     */
    private void addLayoutListener(final Snackbar snackbar) {

        final AtomicBoolean announced = new AtomicBoolean(false);
        // The one-time announcement is added only when the snackbar view is a ViewGroup and the
        // accessibility helper reports disabled.
        if (snackbar.getView() instanceof ViewGroup) {
            if (AccessibilityUtils.AccessibilityHelper.noServicesEnabled(snackbar.getContext())) {
                snackbar.getView().getViewTreeObserver().addOnGlobalLayoutListener(() -> announceOnce(announced, snackbar));
            }
        }


    }

    /**
     * If the Application implements Countable, its item count becomes the duration, unless the
     * duration is indefinite.
     */
    private void applyDurationFromApp(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Application application = activity.getApplication();
            if (application instanceof Countable) {

                int snackbarDuration = ((Countable) application).getItemCount();
                Logger.debug("snackbarDuration = %d", snackbarDuration);
                // only override this value if the duration was originally set to something other than Snackbar.LENGTH_INDEFINITE (-2)
                if (duration != -2) {
                    duration = snackbarDuration;
                }
            }
        }
    }

    /**
     * Handle the configuration of the ellipsis view. If the message ends ellipsized and an
     * ellipsis action is set, that action is used and the message may span up to five lines.
     * Otherwise the default action is set.
     * <p>
     * As this view is inflated later in time, wait for the global layout finished callback to finish
     * setup of the ellipsis text.
     *
     * @param snackbar the snackbar to configure ellipsis for
     */
    private void setupMessageEllipsis(Snackbar snackbar) {

        final TextView contentText = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);

        TextView actionView = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);
        // The default action style is set here, before any action text exists.
        actionView.setTextAppearance(TextAppearanceIds.actionStyle);

        contentText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            void applyMaxLines(final TextView contentText, boolean[] hasEllipsis) {
                // The listener removes itself the first time it runs, so the line limit is applied
                // at most once.
                contentText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (hasEllipsis[0]) {
                    contentText.setMaxLines(5);
                }
            }
            @Override
            public void onGlobalLayout() {
                final boolean[] hasEllipsis = new boolean[]{false};

                // Runs 20ms later, after hasEllipsis has been filled in below by the layout check.
                contentText.postDelayed(() -> applyMaxLines(contentText, hasEllipsis), 20);

                Layout layout = contentText.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    // Only the last line is checked, because that is where ellipsis shows when the
                    // line limit is hit.
                    if ((lines > 0 && layout.getEllipsisCount(lines - 1) > 0)) {
                        hasEllipsis[0] = true;
                        if (ellipsisAction != null) {
                            setActionText(ellipsisAction);
                            // The ellipsis action replaces the normal action; the two are never
                            // both set.
                            return;
                        }
                    }
                }
                if (action != null) {
                    setActionText(action);
                }
            }

            private void setActionText(Action action) {
                // The resource id wins over the text when it is not -1.
                CharSequence actionText = resolveMessage(snackbar.getContext(), action.text, action.resId);

                snackbar.setAction(actionText, view -> onActionClicked(action, snackbar, view));
            }

            private void onActionClicked(Action action, Snackbar snackbar, View view) {
                if (action.listener != null) {
                    action.listener.onAction(snackbar);
                }
            }
        });
    }

    /**
     * Build a snackbar from this builder.
     *
     * @param view the container view where this snackbar will appear
     * @return the configured snackbar
     */
    private Snackbar buildSnackbar(View view) {
        // Duration must come from the app before Snackbar.make uses it.
        Context context = view.getContext();

        applyDurationFromApp(context);

        // A message of null becomes "null" here, but resolveMessage then uses the resource text
        // whenever messageResId is set.
        CharSequence html = Html.fromHtml(String.valueOf(message), Html.FROM_HTML_MODE_LEGACY);

        // build the snackbar, then apply colors, text style, ellipsis handling, margins and callbacks
        Snackbar snackbar = Snackbar.make(view, resolveMessage(context, html, messageResId), duration);

        applyColors(snackbar);

        applyTextStyle(snackbar);

        setupMessageEllipsis(snackbar);

        applyMargins(snackbar);

        applyCallback(snackbar);

        addLayoutListener(snackbar);

        return snackbar;

    }

    /**
     * Read an dimension resource as an integer pixel value, or return 0 if not found
     *
     * @param context       the parent Context for the resource
     * @param dimensionIdId the dimension id to get
     * @return an integer pixel value of that dimension
     */
    private int getDimensionPx(Context context, int dimensionIdId) {
        try {
            // The value is cut to a whole number, for example 16.5 becomes 16. An id of -1, as the
            // top value from applyDefaults, is not found and gives 0.
            return (int) context.getResources().getDimension(dimensionIdId);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * Announces the snackbar view only the first time the layout listener fires.
     *
     * @param announced whether the view was already announced
     * @param snackbar  the snackbar to announce
     */
    private static void announceOnce(AtomicBoolean announced, Snackbar snackbar) {
        // The layout listener fires many times, but this returns after the first announcement.
        if (announced.get()) {
            return;
        }

        View view = snackbar.getView();
        AccessibilityUtils.AccessibilityHelper.requestAccessibilityFocus(view);
        announced.set(true);
    }

    /**
     * Set a callback that is added to the snackbar when it is built.
     *
     * @param callback any Snackbar.Callback
     * @return the actual instance if the builder for fluent chaining
     */
    public SnackbarBuilder setCallback(Snackbar.Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Set an ellipsis action. If the text doesn't fit, use the provided one instead.
     *
     * @param actionResId the snackbar action
     * @param listener    action click listener
     * @return the actual instance if the builder for fluent chaining
     */
    public SnackbarBuilder setEllipsisAction(int actionResId, ActionListener listener) {
        this.ellipsisAction = new Action(actionResId, listener);
        return this;
    }
    public SnackbarBuilder setAction(int actionResId, ActionListener listener) {
        this.action = new Action(actionResId, listener);
        return this;
    }

    public SnackbarBuilder setAction(String actionStr, ActionListener listener) {
        this.action = new Action(actionStr, listener);
        return this;
    }

    /**
     * Set the margins of the snackbar in pixels. This clears any padding set before.
     *
     * @param left   la marge a gauche
     * @param top    la marge du haut
     * @param right  la marge a droite
     * @param bottom la marge en bas
     * @return the actual instance if the builder for fluent chaining
     */
    public SnackbarBuilder setMargins2(int left, int top, int right, int bottom) {
        // Margins and padding exclude each other, so the last one set wins.
        margins = new Rect(left, top, right, bottom);
        padding = null;
        return this;
    }

    /**
     * Sets the spacing around the snackbar from dimension resources. This clears any margins set before.
     *
     * @param left   dimension resource for the left side
     * @param top    dimension resource for the top side
     * @param right  dimension resource for the right side
     * @param bottom dimension resource for the bottom side
     * @return the actual instance if the builder for fluent chaining
     */
    public SnackbarBuilder setPadding(int left, int top, int right, int bottom) {
        margins = null;
        padding = new Rect(left, top, right, bottom);
        return this;
    }


    /**
     * Set the maximum number of lines for the snackbar message.
     *
     * @param lines the maximum number of lines for this snackbar
     * @return the actual instance if the builder for fluent chaining
     */
    public SnackbarBuilder setMaxLines(int lines) {
        this.maxLines = lines;
        return this;
    }


    /**
     * Attach this snackbar to a view and show it automatically
     *
     * @param view the view to show the snackbar in
     * @return the Snackbar instance shown, or null if the view is null
     */
    public Snackbar show(View view) {
        if (view != null) {
            Snackbar snackbar = buildSnackbar(view);
            Logger.debug("Showing snackbar for %d", snackbar.getDuration());
            // show on the main thread
            new Handler(Looper.getMainLooper()).post(() -> snackbar.show());
            return snackbar;
        } else {
            IllegalStateException exception = new IllegalStateException("Snackbar can't be shown in NULL View");
            Logger.logException(exception);
        }
        return null;
    }

    /**
     * Apply snackbar colors based on this snackbar type
     *
     * @param snackbar the snackbar whose view needs to be configured
     */
    void applyColors(Snackbar snackbar) {

        int outlineColor = ContextCompat.getColor(snackbar.getContext(), ColorIds.colorSnackbarStroke);
        int fillColor = ContextCompat.getColor(snackbar.getContext(), ColorIds.colorSnackbarFill);

        // Theme colors win over the scheme. Without a theme, a failed or missing scheme lookup
        // keeps the resource defaults.
        if (theme != null) {
            Pair<Integer, Integer> colors = getThemeColors();
            outlineColor = colors.first;
            fillColor = colors.second;

        } else if (colorScheme != null) {
            Pair<Integer, Integer> colors = getSchemeColors();
            if (colors != null) {
                outlineColor = colors.first;
                fillColor = colors.second;
            }
        }

        // apply the background configured and then modify fill and stroke colors
        GradientDrawable colorBackground = (GradientDrawable) ContextCompat.getDrawable(snackbar.getContext(), DrawableIds.drawableSnackbarBackground);
        // The stroke is 1dp, for example 3px at a density of 3.0.
        int strokeWidth = DimensionConverter.dpToPx(snackbar.getContext().getResources(), 1.0F);
        colorBackground.setStroke(strokeWidth, outlineColor);
        colorBackground.setColor(fillColor);

        snackbar.getView().setBackground(colorBackground);
    }

    void applyCallback(Snackbar snackbar) {
        if (callback != null) {
            snackbar.addCallback(callback);
        }
    }

    /**
     * Apply margin configuration to this snackbar. Margins are used as pixels; padding values are
     * dimension resources that are resolved and applied as margins of the snackbar view.
     *
     * @param snackbar the snackbar to apply params to.
     */
    void applyMargins(Snackbar snackbar) {
        // Margins are raw pixels, and padding values are dimension ids turned into pixels here.
        if (margins != null) {
            ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).setMargins(
                    margins.left,
                    margins.top,
                    margins.right,
                    margins.bottom);

        } else if (padding != null) {

            int paddingLeft = getDimensionPx(snackbar.getContext(), padding.left);
            int paddingTop = getDimensionPx(snackbar.getContext(), padding.top);
            int paddingRight = getDimensionPx(snackbar.getContext(), padding.right);
            int paddingBottom = getDimensionPx(snackbar.getContext(), padding.bottom);

            ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Apply the appropriate style to the snackbar text and action views.
     *
     * @param snackbar the snackbar to apply style to
     */
    void applyTextStyle(Snackbar snackbar) {
        TextView contentText = (TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        View action = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action);

        View snackbarContentView = (View) contentText.getParent();
        View snackbarContainer = (View) snackbarContentView.getParent();


        Context context = snackbar.getContext();
        if (!AccessibilityUtils.AccessibilityHelper.noServicesEnabled(context)) {
            snackbarContainer.setContentDescription("prompt-message-root");
            contentText.setContentDescription(context.getString(StringIds.snackbarMessageDescription));
            snackbarContentView.setContentDescription("prompt-message-tv-root");
            action.setContentDescription("prompt-message-action-button");
        }

        int strokeColor = ContextCompat.getColor(snackbar.getContext(), ColorIds.colorSnackbarText);
        if (theme != null) {
            strokeColor = theme.getTitleTextColor();
        } else if (colorScheme != null) {
            // A scheme color that cannot be parsed leaves the default text color.
            try {
                strokeColor = Color.parseColor(colorScheme.getTextPrimary());
            } catch (IllegalArgumentException ignoredException) {
            }
        }

        // text color and style
        contentText.setTextColor(strokeColor);
        snackbar.setTextColor(strokeColor);

        // limit the message lines
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }

        // Set last, after the text color is applied.
        contentText.setTextAppearance(TextAppearanceIds.messageStyle);
    }

    /**
     * @return the scheme colors for an error snackbar, null otherwise
     */
    Pair<Integer, Integer> getSchemeColors() {

        // Only ERROR has scheme colors; every other severity returns null and keeps the defaults.
        if (type == Severity.ERROR) {
            try {
                int stroke = Color.parseColor(colorScheme.getAlertCritical3());
                int fill = Color.parseColor(colorScheme.getAlertCritical0());
                return new Pair<>(stroke, fill);
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }

        // No space before "snackbar", so the log reads for example "ERRORsnackbar".
        Logger.warn("snowchat doesn't have the colors to theme a " + type + "snackbar, not theming");
        return null;
    }

    /**
     * Get a pair of stroke color, fill color for this severity
     * @return the pair of strike color and fill color
     */
    Pair<Integer, Integer> getThemeColors() {

        // INFO, and any severity not listed below, uses the default colors.
        int strokeColor = theme.getDefaultStrokeColor();
        int fillColor = theme.getDefaultFillColor();

        // choose colors based on severity
        if (type == Severity.ERROR) {
            strokeColor = theme.getErrorStrokeColor();
            fillColor = theme.getErrorFillColor();
        } else if (type == Severity.SUCCESS) {
            strokeColor = theme.getSuccessStrokeColor();
            fillColor = theme.getSuccessFillColor();
        } else if (type == Severity.WARNING) {
            strokeColor = theme.getWarningStrokeColor();
            fillColor = theme.getWarningFillColor();
        }

        return new Pair<>(strokeColor, fillColor);
    }

    public Severity getType() {
        return type;
    }

    public CharSequence getMessage() {
        return message;
    }

    CharSequence resolveMessage(Context context, CharSequence message, int messageResId) {

        // A resource id other than -1 always wins, even when a message is set too.
        if (messageResId != -1) {
            return context.getString(messageResId);
        } else {
            return message;
        }
    }

    public int getMessageResId() {
        return messageResId;
    }

    public ThemeColors getTheme() {
        return theme;
    }

    /**
     * Apply the default spacing around the snackbar
     */
    void applyDefaults() {
        // The top value of -1 is not a real resource, so getDimensionPx gives a top margin of 0.
        setPadding(DimenIds.dimenSnackbarPadding, -1, DimenIds.dimenSnackbarPadding, DimenIds.dimenSnackbarPadding);
    }
}
