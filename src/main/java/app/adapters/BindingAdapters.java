/*
 * Data-binding adapters that let layout XML set sizes, theme colours, avatars, images, animations
 * and enabled or visible state on views and library widgets. Most take a ThemeColors value and
 * build tint or ColorStateList objects from its getters. The private helpers build state-dependent
 * colour lists and rippled rounded backgrounds, find a gradient border, and get the image loader
 * from the application. Adapters that return early on a null model or theme leave the view as it
 * was. Those without such a check need a non-null value.
 */
package app.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.widget.SearchView;
import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.pin.view.PinKeyboardView;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.PickerThemer;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.CollaborationChatMemberModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.IconView;
import com.zennetec.sdk.ui.views.ImageOptions;
import com.zennetec.sdk.ui.views.NowImageView;

import app.avatar.LetterAvatarDrawable;
import app.feedback.DimenIds;
import app.model.ThemeColors;
import app.res.DrawableIds;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.ResourceIds;
import app.res.ThemeAttrs;

import logging.Logger;

import java.util.List;

import app.ui4.ColorUtils2;
import app.util.DimensionUtils;

public class BindingAdapters {

    /**
     * Width is in dp; -1 and -2 set the layout width directly as MATCH_PARENT and WRAP_CONTENT.
     */
    @BindingAdapter("custom_width")
    public static void applyCustomWidth(View target, float width) {
        // Changes the existing LayoutParams object in place, so the view must already have params
        // or this throws. For example, 48f becomes the pixel width of 48dp on this screen.
        if (width >= 0) {
            target.getLayoutParams().width = DimensionUtils.dpToPx(width, target.getResources());
            return;
        }

        // Negative values are passed through only for MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        int widthApi = (int) width;
        switch (widthApi) {
            case -1:
            case -2:
                target.getLayoutParams().width = widthApi;
                break;
        }
    }

    @BindingAdapter("themeEnableState")
    public static void applyIconTheme(MaterialButton button, ThemeColors colors) {
        int enabled = colors.getPositiveButtonColor();
        int disabled = button.getResources().getColor(DrawableIds.drawableDialog);
        // ColorStateList uses the first entry whose states match. A disabled button gets the
        // disabled colour, an enabled one the positive colour, and the empty last set is the
        // fallback.
        int[] colorArray = new int[]{disabled, enabled, disabled};
        int[][] stateArray = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };
        ColorStateList stateList = new ColorStateList(stateArray, colorArray);
        button.setIconTint(stateList);
    }

    @BindingAdapter("theme")
    public static void applyFabTheme(FloatingActionButton button, ThemeColors colors) {
        button.setSupportImageTintList(ColorStateList.valueOf(colors.getIconColor()));
        button.setSupportBackgroundTintList(ColorStateList.valueOf(colors.getFabBackgroundColor()));
    }

    /**
     * isDark is a Boolean that gets unboxed here, so a null value throws. True uses the title text
     * colour, false the status bar colour.
     */
    @BindingAdapter({"theme", "isDark"})
    public static void applyPickerTextColor(NumberPicker view, ThemeColors colors, Boolean isDark) {
        view.setTextColor(isDark ? colors.getTitleTextColor() : colors.getStatusBarColor());
    }

    @BindingAdapter({"participant", "themeColors"})
    public static void loadParticipantAvatar(NowImageView view, ParticipantModel participant, ThemeColors themeColors) {
        // A null participant leaves whatever image the view already shows.
        if (participant == null) {
            return;
        }

        LetterAvatarDrawable letterAvatarDrawable = new LetterAvatarDrawable(participant.getInitials(), themeColors);

        view.setTransformation(ImageOptions.ImageTransformation.CIRCLE_CROP);
        // When there is a URL, the letter avatar is the placeholder until the image loads. With no
        // URL or an empty one, the letter avatar is the final image.
        if (participant.getImageUrl() != null && !participant.getImageUrl().isEmpty()) {
            view.setPlaceholder(letterAvatarDrawable);
            view.loadUrlString(participant.getImageUrl());
        } else {
            view.loadDrawable(letterAvatarDrawable);
        }
    }

    @BindingAdapter("ripple")
    public static void applyRipple(View view, @ColorInt int color) {
        PickerThemer.RippleHelper.setBackgroundRipple(view, color);
    }

    @BindingAdapter("rippleForeground")
    public static void applyRippleForegroundColor(View view, @ColorInt int color) {
        PickerThemer.RippleHelper.setForegroundRipple(view, color);
    }

    /**
     * Both rippleForeground adapters use the same attribute name. The type of the bound value
     * decides which one runs: an int colour or a ThemeColors.
     */
    @BindingAdapter("rippleForeground")
    public static void applyRippleForegroundTheme(View view, ThemeColors themeColors) {
        PickerThemer.RippleHelper.applyForegroundRipple(view, themeColors);
    }

    @BindingAdapter("slideAnimateIsVisible")
    public static void animateSlideVisibility(View view, boolean isVisible) {
        // Each branch runs only when the visibility has to change, so binding the same value again
        // does not replay the animation. An INVISIBLE view is handled by both branches.
        if (isVisible && view.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), ThemeAttrs.attrPrimaryColor);
            // On show, the view becomes visible before the animation starts, so the animation is
            // seen.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }

        if (!isVisible && view.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), ThemeAttrs.attrAccentColor);
            // On hide, the animation starts before the view is set GONE.
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter({"theme", "isDark"})
    public static void applySwitchTheme(SwitchCompat switchCompat, ThemeColors colors, Boolean isDark) {
        // The bindings hand the theme on before it is set (their first pass); it is themed once it is.
        if (colors == null) {
            // A null theme leaves the switch's current tints in place.
            return;
        }
        int positiveBtnColor = colors.getPositiveButtonColor();
        // A null isDark counts as light mode. The checked track uses the positive colour at 0.6
        // opacity in dark mode and 0.3 in light mode.
        boolean isInDarkMode = isDark != null && isDark;
        int trackPositive = ColorUtils2.withOpacity(colors.getPositiveButtonColor(), isInDarkMode ? 0.6f : 0.3f);
        int backgroundColor = isInDarkMode ? colors.getDarkBackgroundColor() : colors.getDialogBackgroundColor();
        int trackDisabled = ColorUtils2.withOpacity(colors.getTrackColor(), 0.7f);

        // The disabled entry takes the colour for whichever checked state the switch has at bind
        // time. Checking or unchecking it later while it is disabled does not change that colour
        // until the next bind.
        int thumbPositiveColor = switchCompat.isChecked() ? positiveBtnColor : backgroundColor;
        int trackPositiveColor = switchCompat.isChecked() ? positiveBtnColor : backgroundColor;

        // Entries are matched in order: disabled first, then checked, then the fallback for an
        // enabled switch that is not checked.
        ColorStateList thumbColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        thumbPositiveColor,
                        positiveBtnColor,
                        backgroundColor
                });

        ColorStateList trackColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        trackPositiveColor,
                        trackPositive,
                        trackDisabled
                });

        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), thumbColorStateList);
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), trackColorStateList);
    }

    @BindingAdapter("theme")
    public static void applyTabLayoutTheme(TabLayout tabLayout, ThemeColors colors) {
        // Unselected tab text uses the title colour and the selected tab uses the positive colour.
        tabLayout.setTabTextColors(colors.getTitleTextColor(), colors.getPositiveButtonColor());
        tabLayout.setSelectedTabIndicatorColor(colors.getPositiveButtonColor());
        tabLayout.setBackgroundColor(colors.getDialogBackgroundColor());
    }

    @BindingAdapter({"user", "themeColors"})
    public static void loadUserAvatar(NowImageView imageView, UserModel user, ThemeColors colors) {
        // A null user leaves the view unchanged, border included.
        if (user == null) {
            return;
        }

        LetterAvatarDrawable letterAvatarDrawable = new LetterAvatarDrawable(user.getInitials(), colors);

        imageView.setTransformation(ImageOptions.ImageTransformation.CIRCLE_CROP);

        // If no gradient border is found, only an error is logged and the avatar still loads.
        GradientDrawable imageBorder = findGradientBorder(imageView);
        if (imageBorder == null) {
            Logger.e("unable to theme the border around the user's profile image...maybe there isn't one?");
        } else {
            // The border stroke is 3dp wide, converted to pixels for this screen, and uses the
            // avatar border colour.
            imageBorder.setStroke(DimensionUtils.dpToPx(3.0f, imageView.getResources()), colors.getAvatarBorderColor());
        }

        // TextUtils.isEmpty treats both null and "" as no avatar, so the letter avatar is shown.
        if (TextUtils.isEmpty(user.getAvatar())) {
            imageView.loadDrawable(letterAvatarDrawable);
        } else {
            imageView.setPlaceholder(letterAvatarDrawable);
            imageView.loadUrlString(user.getAvatar());
        }
    }

    @BindingAdapter("user")
    public static void setUserName(TextView textView, UserModel user) {
        if (user == null) {
            return;
        }

        textView.setText(user.getDisplayName());
    }

    @BindingAdapter("themeCloseButton")
    public static void applyCloseButtonTheme(ImageView imageView, ThemeColors colors) {
        if (colors == null) {
            return;
        }

        // The image's drawable must be a LayerDrawable that has both layer ids. Otherwise the cast
        // or the tint call throws.
        LayerDrawable closeButtonDrawable = (LayerDrawable) imageView.getDrawable();
        closeButtonDrawable.findDrawableByLayerId(IdResources.closeButtonIcon).setTint(colors.getIconColor());
        closeButtonDrawable.findDrawableByLayerId(IdResources.closeButtonBackground).setTint(colors.getCloseButtonBackgroundColor());
    }

    @BindingAdapter("themeSearchView")
    public static void applySearchViewTheme(SearchView searchView, ThemeColors colors) {
        searchView.setClearColor(colors.getTitleTextColor());
        searchView.setBackgroundColor(colors.getDialogBackgroundColor());
        searchView.setHintColor(colors.getHintTextColor());
        searchView.setLogoColor(colors.getScreenHeaderTextColor());
        searchView.setTextColor(colors.getTitleTextColor());
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces all of its colour with the given one.
     */
    private static void tintDrawable(@ColorInt int color, Drawable d) {
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns the background if it is a GradientDrawable, or the GradientDrawable wrapped directly
     * by an InsetDrawable. Any other background, or none, gives null.
     */
    private static GradientDrawable findGradientBorder(NowImageView imageView) {
        Drawable background = imageView.getBackground();
        GradientDrawable imageBorder = null;
        if (background instanceof GradientDrawable) {
            imageBorder = (GradientDrawable) background;
        } else if (background instanceof InsetDrawable) {
            InsetDrawable insetDrawable = (InsetDrawable) background;
            if (insetDrawable.getDrawable() instanceof GradientDrawable) {
                imageBorder = (GradientDrawable) ((InsetDrawable) background).getDrawable();
            }
        }
        return imageBorder;
    }

    private static OfflineAttachmentResolver getImageLoader(Context context) {
        // The application context must be a SkyNowApp, otherwise the cast throws.
        return ((SkyNowApp) context.getApplicationContext()).getAppComponent().offlineAttachmentResolver();
    }

    private static Drawable createRippleBackground(int backgroundEnabled, int strokeEnabled, int backgroundDisabled, int rippleColor, int strokeDisabled, float radius, float strokeWeight) {
        GradientDrawable gradient = new GradientDrawable();

        // The values -1 and 0 become one plain colour with no disabled variant. Any other colour
        // gets an enabled/disabled state list.
        if (backgroundEnabled == -1 || backgroundEnabled == 0) {
            gradient.setColor(backgroundEnabled);
        } else {
            gradient.setColor(createStateColorList(backgroundEnabled, backgroundDisabled));
        }

        gradient.setCornerRadius(radius);
        gradient.setShape(GradientDrawable.RECTANGLE);

        // A zero stroke colour means no border is drawn. The stroke width is truncated to whole
        // pixels.
        if (strokeEnabled != 0) {
            gradient.setStroke((int) strokeWeight, createStateColorList(strokeEnabled, strokeDisabled));
        }

        // With a null mask, the ripple is bounded by the rounded gradient layer.
        RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), gradient, null);

        return rippleDrawable;
    }

    /**
     * There is no fallback entry. A view's state either contains state_enabled or it does not, so
     * one of the two entries always matches.
     */
    private static ColorStateList createStateColorList(int enabledColor, int disabledColor) {
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        }, new int[]{
                enabledColor,
                disabledColor
        });
    }

    /**
     * This has no binding annotation and is called directly. The parent must contain a view with
     * the input field id, or the focus call throws.
     */
    public static void focusParentInput(View view) {
        ((View)(view.getParent())).findViewById(IdResources.inputField).requestFocus();
    }

    @BindingAdapter("setAsPieCenterText")
    public static void centerPieText(View view, PieChart chart) {
        // The listener runs on every layout pass of the chart, but it resizes the view only when
        // the hole radius differs from the last one applied. Starting at 0 makes the first pass
        // with a real hole apply.
        chart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Float holeRadius = 0.0f;

            @Override
            public void onGlobalLayout() {
                if (this.holeRadius != chart.getHoleRadius()) {
                    // Side of the square inscribed in the chart's hole
                    double radius = chart.getRadius() * (chart.getHoleRadius() / 100) * 2 / Math.sqrt(2);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams == null) {
                        // A view with no params yet gets default params from its parent, which
                        // must be a ViewGroup.
                        layoutParams = ((ViewGroup)view.getParent()).generateLayoutParams(null);
                    }
                    layoutParams.height = layoutParams.width = (int)radius;
                    view.setLayoutParams(layoutParams);
                    holeRadius = chart.getHoleRadius();
                }
            }
        });
    }

    @BindingAdapter("themeColors")
    public static void applyBannerTheme(BannerMessageView banner, ThemeColors themeColors) {
        // A null theme leaves the banner's icon and text colours as they are.
        if (themeColors == null) {
            return;
        }

        int onlineColor = themeColors.getIconColor();
        ImageView image = banner.findViewById(IdResources.bannerIcon);
        Drawable wifiDrawable = image.getDrawable();
        // The tinted drawable is set back on the image because the tint helper returns a drawable
        // rather than only changing the one passed in.
        wifiDrawable = ColorUtils2.tintDrawable(wifiDrawable, onlineColor);
        image.setImageDrawable(wifiDrawable);
        TextView bannerMessage = banner.findViewById(IdResources.bannerMessage);
        bannerMessage.setTextColor(onlineColor);
    }

    @BindingAdapter("barrierMargin")
    public static void setBarrierMargin(Barrier barrier, float margin) {
        // The margin is truncated to whole pixels.
        barrier.setMargin((int)margin);
    }

    @BindingAdapter("buttonDrawableColor")
    public static void setButtonDrawableColor(AppCompatButton button, int color) {
        TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(color));
    }

    /** The view shows its selected state (its selected drawables) while the flag is set. */
    @BindingAdapter("selectedState")
    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Emphasized text is bold; otherwise the text keeps its typeface at normal weight. */
    @BindingAdapter("emphasized")
    public static void setEmphasized(android.widget.TextView textView, boolean emphasized) {
        textView.setTypeface(android.graphics.Typeface.create(textView.getTypeface(),
                emphasized ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL));
    }

    /** Tints the view's background with the colour. */
    @BindingAdapter("tintColor")
    public static void setTintColor(View view, int color) {
        androidx.core.view.ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    @BindingAdapter("drawableTint")
    public static void setDrawableTint(AppCompatButton button, int color) {
        TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(color));
    }

    /**
     * With requireAll false, any attribute left unset arrives as 0. A zero ripple, disabled
     * background or disabled text colour is replaced by a resource colour.
     */
    @BindingAdapter(value = {"backgroundColor", "textColor", "borderColor", "disabledBackgroundColor", "disabledTextColor", "rippleColor"}, requireAll = false)
    public static void applyButtonColors(Button button, int backgroundEnabled, int textEnabled, int strokeEnabled, int backgroundDisabled, int textDisabled, int rippleColor) {
        Context context = button.getContext();

        // Defaults are resolved before the state lists are built, so both the text colours and the
        // background use the replaced values.
        rippleColor = rippleColor == 0 ? ContextCompat.getColor(context, DrawableIds.drawablePlaceholder) : rippleColor;
        float corners = context.getResources().getDimension(DimenIds.dimenSnackbarMargin);
        // getDimension returns a size already converted to pixels.
        float strokeDp = context.getResources().getDimension(ResourceIds.buttonStrokeWidth);
        backgroundDisabled = backgroundDisabled == 0 ? ContextCompat.getColor(context, DrawableIds.drawableBadge) : backgroundDisabled;
        textDisabled = textDisabled == 0 ? ContextCompat.getColor(context, DrawableIds.drawableCard) : textDisabled;

        // An unset textColor stays 0, which is fully transparent, so enabled text would not be
        // visible.
        button.setTextColor(createStateColorList(textEnabled, textDisabled));
        // The disabled text colour is also passed as the disabled stroke colour.
        button.setBackground(createRippleBackground(backgroundEnabled, strokeEnabled, backgroundDisabled, rippleColor, textDisabled, corners, strokeDp));
    }

    @BindingAdapter("theme")
    public static void applyButtonTheme(Button button, ThemeColors themeColors) {
        // A null theme keeps the button's existing background tint.
        if (themeColors == null) {
            return;
        }

        int enabledColor = themeColors.getPositiveButtonColor();
        // Disabled buttons show the positive colour at 25% opacity.
        int disabledColor = ColorUtils2.withOpacity(enabledColor, 0.25f);

        int[] colorArray = new int[]{disabledColor, enabledColor, enabledColor, enabledColor, disabledColor};
        int[][] stateArray = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };

        ColorStateList stateList = new ColorStateList(stateArray, colorArray);
        button.setBackgroundTintList(stateList);
    }

    @BindingAdapter({"android:onClick", "android:clickable"})
    public static void setOnClickIfEnabled(View view, View.OnClickListener clickListener, boolean isEnabled) {
        // When clickable is false the listener is removed, so taps do nothing even if a listener
        // is bound.
        if (isEnabled) {
            view.setOnClickListener(clickListener);
        } else {
            view.setOnClickListener(null);
        }
    }

    @BindingAdapter({"collaborationChatMemberModel", "themeColors"})
    public static void loadChatMemberAvatar(NowImageView imageView, CollaborationChatMemberModel model, ThemeColors themeColors) {
        if (model == null) {
            return;
        }

        // The letter avatar is built from the member's title.
        LetterAvatarDrawable letterAvatarDrawable = new LetterAvatarDrawable(model.getTitle(), themeColors);

        imageView.setTransformation(ImageOptions.ImageTransformation.CIRCLE_CROP);
        if (model.getImageUrl() != null && !model.getImageUrl().isEmpty()) {
            imageView.setPlaceholder(letterAvatarDrawable);
            imageView.loadUrlString(model.getImageUrl());
        } else {
            imageView.loadDrawable(letterAvatarDrawable);
        }
    }

    @BindingAdapter("colorfulIconModel")
    public static void setColorfulIcon(IconView iconView, IconModel iconModel) {
        // Falls back to the legacy default icon when the model is null or has no colourful icon.
        iconView.setIcon((iconModel == null || iconModel.colorfulIcon() == null) ? IconModel.legacyDefaultIcon() : iconModel.colorfulIcon());
    }

    @BindingAdapter("fadeIsVisible")
    public static void fadeVisibility(View view, boolean isVisible) {
        // The view's plain tag marks whether the first bind has happened. That first bind sets
        // visibility with no animation, and later binds fade. The view's tag must not be used for
        // anything else.
        if (view.getTag() == null) {
            view.setTag(true);
            view.setVisibility(isVisible? View.VISIBLE: View.GONE);
        } else {
            // Cancels any running fade so a fast toggle starts from the current state. The new
            // listener replaces the previous one.
            view.animate().cancel();

            if (isVisible && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                // Fade-in starts fully transparent and takes 100 ms.
                view.setAlpha(0f);
                view.animate()
                        .alpha(1f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setAlpha(1f);
                            }
                        });
            } else if (!isVisible && view.getVisibility() != View.GONE) {
                view.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After the 300 ms fade-out, alpha goes back to 1 so a later show
                                // without a fade is not invisible.
                                view.setAlpha(1f);
                                view.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    @BindingAdapter("imageUrl")
    public static void loadImageUrl(NowImageView nowImageView, UrlModel urlModel) {
        // The placeholder and error drawable are set before loading so they apply to this request.
        nowImageView.setPlaceholder(DrawableIds2.imagePlaceholder);
        nowImageView.setErrorDrawable(DrawableIds2.imagePlaceholder);
        getImageLoader(nowImageView.getContext()).loadImage(nowImageView, urlModel);
    }

    @BindingAdapter({"urlModel", "corners"})
    public static void loadCroppedImage(NowImageView nowImageView, UrlModel urlModel, float corners) {
        nowImageView.setPlaceholder(DrawableIds2.imagePlaceholder);
        nowImageView.setErrorDrawable(DrawableIds2.imagePlaceholder);

        nowImageView.setTransformation(ImageOptions.ImageTransformation.FIT_CENTER);
        nowImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The corner radius is truncated to whole pixels.
        nowImageView.setCornerRadius((int) corners);

        getImageLoader(nowImageView.getContext()).loadImage(nowImageView, urlModel);
    }

    @BindingAdapter("theme")
    public static void applyImageTheme(ImageView imageView, ThemeColors colors) {
        if (colors == null) {
            return;
        }

        Drawable background = imageView.getBackground();
        if (background != null){
            // The background and the image drawable are both tinted with the positive colour.
            // Either one may be missing.
            tintDrawable(colors.getPositiveButtonColor(), background);
        }
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable != null) {
            tintDrawable(colors.getPositiveButtonColor(), imageDrawable);
        }
    }

    @BindingAdapter("isDisabled")
    public static void setDisabledState(View view, boolean isDisabled) {
        view.setEnabled(!isDisabled);
        // A disabled view is also dimmed to 25% opacity.
        view.setAlpha(isDisabled ? 0.25f : 1.0f);
    }

    @BindingAdapter("isEnabled")
    public static void setEnabledState(View view, boolean isEnabled) {
        view.setEnabled(isEnabled);
    }

    @BindingAdapter({"isIncrementing", "currentMap", "currentPathMaps"})
    public static void setNavigationEnabled(MaterialButton button, boolean isIncrementing, MPIMap currentMap, List<MPIMap> mapBreadcrumbs) {
        // mapBreadcrumbs must be non-null. A current map not in the list gives index -1, which
        // disables both directions.
        int index = mapBreadcrumbs.indexOf(currentMap);

        if (isIncrementing) {
            // For example, with breadcrumbs [A, B, C] and current B, the index is 1: forward is
            // enabled (1 < 2) and back is enabled (1 > 0). With current C, forward is disabled.
            button.setEnabled((index < mapBreadcrumbs.size() - 1) && (index > -1));
        } else {
            button.setEnabled(index > 0);
        }
    }

    @BindingAdapter("isFloatingButtonVisible")
    public static void setFabVisible(FloatingActionButton floatingActionButton, boolean isVisible) {
        if (isVisible) {
            // show and hide animate the button instead of setting its visibility directly.
            floatingActionButton.show();
        } else {
            floatingActionButton.hide();
        }
    }

    @BindingAdapter("isRefreshEnabled")
    public static void setRefreshEnabled(SwipeRefreshLayout refreshLayout, boolean isEnabled) {
        refreshLayout.setEnabled(isEnabled);
    }

    @BindingAdapter({"theme"})
    public static void applyPinKeyboardTheme(PinKeyboardView pinKeyboardView, ThemeColors themeColors) {
        // Reuses applyImageTheme on the keyboard's icon, which returns early on a null theme.
        ImageView imageView = pinKeyboardView.findViewById(IdResources.pinKeyboardIcon);
        applyImageTheme(imageView, themeColors);
    }
}
