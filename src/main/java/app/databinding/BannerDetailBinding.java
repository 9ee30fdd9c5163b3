package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import images.ImageBindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds the banner detail screen: theme colors from one LiveData go onto the icon, banner and
 * texts, and the same LiveData is passed to the included toolbar.
 */
public class BannerDetailBinding extends DetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 8 of the root (index 0) is filled by the toolbar_simple include, and the
        // constructor casts it to ScreenHeaderBinding.
        includes.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {8},
            new int[] {ResourceIdsMain.toolbar_simple});
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.header_layout, 9);
        viewIds.put(IdResources.content_layout, 10);
    }
    // Dirty flags: 0x1 data, 0x2 toolbar, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public BannerDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 to 7 are tagged views, 8 is the included toolbar, 9 and 10 are the
        // header and content layouts found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private BannerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (BannerMessageView) bindings[1]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ScreenHeaderBinding) bindings[8]
            , (TextView) bindings[4]
            );
        this.bannerMessage.setTag(null);
        this.captionText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        // Makes the toolbar a child binding so its rebinds and lifecycle follow this one.
        setContainedBinding(this.toolbar);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too, otherwise a full rebind here would leave its
        // views stale.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable id 184 is the theme data
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (184 == variableId) {
            setData((LiveData<ThemeColors>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(LiveData<ThemeColors> Data) {
        updateLiveDataRegistration(0, (LiveData<ThemeColors>) Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so its own LiveData observers start and stop with this
        // screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<ThemeColors>) object, fieldId);
            case 1 :
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ThemeColors> data = mData;
        // read data.getValue()
        ThemeColors dataGetValue2 = null;
        // Colors default to 0 when there is no LiveData or no value, so every text color becomes 0
        // rather than keeping its old color.
        int dataColorIcon = 0;
        int dataColorTitle = 0;
        int dataColorAction = 0;
        int dataColorPrimary = 0;
        int dataColorSubTitle = 0;
        int dataColorBackground = 0;
        // read data != null ? data.getValue() : null
        ThemeColors dataValue = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                dataGetValue2 = data.getValue();
                dataValue = dataGetValue2;
            }

            if (dataValue != null) {
                dataColorSubTitle = dataValue.getSubtitleTextColor();
                dataColorAction = dataValue.getPositiveActionTextColor();
                dataColorTitle = dataValue.getTitleTextColor();
                dataColorPrimary = dataValue.getBackgroundColor();
                dataColorIcon = dataValue.getIconColor();
            }

            // The banner background uses the theme's background color; with no theme it is 0,
            // fully transparent.
            dataColorBackground = dataColorPrimary;

        }
        // Same 0x5 test as above: a toolbar-only change (0x2) rebinds none of these views, only
        // the toolbar below.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapters.setImageTint(this.iconView, dataColorIcon);
            ViewBindingAdapter.setBackground(this.bannerMessage, Converters.convertColorToDrawable(dataColorBackground));
            app.adapters.BindingAdapters.applyBannerTheme(this.bannerMessage, dataValue);
            this.captionText.setTextColor(dataColorTitle);
            this.descriptionText.setTextColor(dataColorTitle);
            this.footerText.setTextColor(dataColorAction);
            this.subtitleText.setTextColor(dataColorSubTitle);
            this.titleText.setTextColor(dataColorTitle);
            // Passes the LiveData itself, not its value, so the toolbar observes it separately.
            this.toolbar.setData(data);
        }
        // Runs any pending toolbar bindings after they were handed the new data, on every pass.
        executeBindingsOn(toolbar);
    }
}
