/*
 * Concrete binding for the campaign image layout that keeps a bit mask of pending changes and
 * applies only what changed. Setters store a variable, set its bit (1 item, 2 displayTheme, 4
 * visibleFlag; invalidateAll sets 8), notify listeners and request a rebind. executeBindings later
 * snapshots and clears the mask under a lock, adds derived bits that pick which ThemeColors
 * getters to read, then pushes visibility, alpha, background and text colors to the views.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.model.ThemeColors;

import com.zennetec.sdk.BR;
import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

public class CampaignImageBindingImpl extends CampaignImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View mboundView2;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills: videoContainer 5, thumbnail
        // 6, rootLayout 7, out of 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.videoContainer, 5);
        sViewsWithIds.put(ViewIds.thumbnail, 6);
        sViewsWithIds.put(ViewIds.rootLayout, 7);
    }

    public CampaignImageBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private CampaignImageBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order: 0 root ConstraintLayout, 1 overlay, 2 mboundView2, 3 subtitleText, 4
        // titleText, 5 videoContainer, 6 thumbnail, 7 rootLayout.
        super(component, view, 0, (ConstraintLayout) bindings[7], (View) bindings[1], (SixteenByNineFrameLayout) bindings[5], (NowImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);
        // All bits start set, but invalidateAll at the end replaces them with bit 8 before the
        // first rebind is requested.
        mDirtyFlags = -1L;
        overlay.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (View) bindings[2];
        mboundView2.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ThemeColors themeColors;
        CampaignImageSGVModel.DisplayTheme displayTheme;
        Boolean isVisible;
        boolean isLight;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        themeColors = item;
        displayTheme = this.displayTheme;
        isVisible = visibleFlag;
        float mboundView2_alpha = 0.0f;
        int subtitleColor = 0;
        int backgroundColor = 0;
        int titleColor = 0;
        int mboundView2_android_visibility = 0;
        int overlay_android_visibility = 0;
        int titleColor3 = 0;
        int titleColor2 = 0;
        int cardBackgroundColor = 0;
        // Mask 11 is bits 1, 2 and 8, so a new item, a new display theme or full invalidation
        // recomputes the theme-dependent colors; a null display theme counts as not light.
        if ((dirtyFlags & 11L) != 0) {
            isLight = (displayTheme == CampaignImageSGVModel.DisplayTheme.LIGHT);
            if ((dirtyFlags & 11L) != 0) {
                if (isLight) {
                    // 32928 is bits 32, 128 and 32768 (highlight and card background colors),
                    // 16464 is bits 16, 64 and 16384 (negative button, title text and dialog
                    // background colors); these bits choose which getters run below.
                    dirtyFlags |= 32928L;
                } else {
                    dirtyFlags |= 16464L;
                }
            }
            if ((dirtyFlags & 10L) != 0) {
                if (isLight) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            // Alpha depends only on the display theme, so mask 10 (bits 2 and 8) skips it on a
            // mere item change: light gives 0.7, anything else 0.9.
            if ((dirtyFlags & 10L) != 0) {
                if (isLight) {
                    mboundView2_alpha = 0.7f;
                } else {
                    mboundView2_alpha = 0.9f;
                }
            }
        } else {
            isLight = false;
        }
        // Mask 12 is bits 4 and 8; a null flag unboxes to false. true shows mboundView2 (VISIBLE,
        // 0) and hides overlay (GONE, 8); false or null does the reverse.
        if ((dirtyFlags & 12L) != 0) {
            boolean safeUnboxIsVisible = ViewDataBinding.safeUnbox(isVisible);
            if ((dirtyFlags & 12L) != 0) {
                if (safeUnboxIsVisible) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            mboundView2_android_visibility = safeUnboxIsVisible ? 0 : 8;
            if ((dirtyFlags & 12L) != 0) {
                if (safeUnboxIsVisible) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            overlay_android_visibility = safeUnboxIsVisible ? 8 : 0;
        }
        // Mask 49392 is the union of the six derived color bits; a null ThemeColors leaves every
        // color at 0.
        if ((dirtyFlags & 49392L) != 0) {
            if ((dirtyFlags & 16384L) != 0 && themeColors != null) {
                titleColor3 = themeColors.getDialogBackgroundColor();
            }
            if ((dirtyFlags & 64L) != 0 && themeColors != null) {
                titleColor2 = themeColors.getTitleTextColor();
            }
            if ((dirtyFlags & 160L) != 0 && themeColors != null) {
                titleColor = themeColors.getHighlightColor();
            }
            if ((dirtyFlags & 16L) != 0 && themeColors != null) {
                subtitleColor = themeColors.getNegativeButtonColor();
            }
            if ((dirtyFlags & 32768L) != 0 && themeColors != null) {
                cardBackgroundColor = themeColors.getCardBackgroundColor();
            }
        }
        // Light: title and subtitle both get the highlight color and the background the card
        // background color. Otherwise the title gets the negative button color, the subtitle the
        // title text color and the background the dialog background color.
        if ((dirtyFlags & 11L) != 0) {
            if (isLight) {
                titleColor2 = titleColor;
            }
            if (!isLight) {
                titleColor = subtitleColor;
            }
            if (isLight) {
                backgroundColor = cardBackgroundColor;
            } else {
                backgroundColor = titleColor3;
            }
        } else {
            // These values are never written, since the block that sets colors checks the same
            // mask 11.
            titleColor = backgroundColor;
            backgroundColor = 0;
            titleColor2 = 0;
        }
        if ((dirtyFlags & 12L) != 0) {
            overlay.setVisibility(overlay_android_visibility);
            mboundView2.setVisibility(mboundView2_android_visibility);
        }
        if ((dirtyFlags & 10L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                mboundView2.setAlpha(mboundView2_alpha);
            }
        }
        if ((dirtyFlags & 11L) != 0) {
            // With a null ThemeColors, color 0 reaches the background drawable and both text
            // colors.
            ViewBindingAdapter.setBackground(mboundView2, Converters.convertColorToDrawable(backgroundColor));
            titleText.setTextColor(titleColor);
            subtitleText.setTextColor(titleColor2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 8 alone, which lies in masks 10, 11 and 12, so
            // every view property is recomputed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDisplayTheme(CampaignImageSGVModel.DisplayTheme theme) {
        displayTheme = theme;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.displayTheme);
        super.requestRebind();
    }

    @Override
    public void setItem(ThemeColors item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies BR.theme, the same id that setVariable maps to setItem.
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    public void setVisibleFlag(Boolean isVisible) {
        visibleFlag = isVisible;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.visibleFlag);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Dispatches by id; an unknown id returns false, and a value of the wrong type throws
        // ClassCastException in the cast.
        if (BR.theme == variableId) {
            setItem((ThemeColors) value);
        } else if (BR.displayTheme == variableId) {
            setDisplayTheme((CampaignImageSGVModel.DisplayTheme) value);
        } else if (BR.visibleFlag != variableId) {
            return false;
        } else {
            setVisibleFlag((Boolean) value);
        }
        return true;
    }
}
