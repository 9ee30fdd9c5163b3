/*
 * Holds typed references to the views of the activity_banner layout and declares three bindable
 * variables for the Android data binding library to fill. The static inflate methods build a
 * binding from that layout. The constructor only stores the view references it is handed.
 * Subclasses supply the variable setters and do the actual binding work, while this class
 * implements getters for two of the three variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class ActivityBannerBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessage;
    public final BottomSheetBinding scanLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final View scrim;
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    public final ScreenHeaderBinding toolbarLayout;
    /** The bottom sheet's empty state, hidden while the scanner row is shown. */
    public final EmptyStateBinding emptyStateView;
    /**
     * Written only by subclasses through the abstract setBanner; stays null until that setter
     * runs.
     */
    @Bindable
    protected app.barcode.multiscan.BarcodeMultiScanViewModel banner;
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> bannerInfo;
    @Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> loading;

    public static ActivityBannerBinding inflate(LayoutInflater inflater,
           ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component, so most callers never deal
        // with one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBannerBinding inflate(LayoutInflater inflater,
           ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast only succeeds if the binding that the library creates for this layout resource
        // extends this class; any other layout here fails at runtime with a ClassCastException.
        return (ActivityBannerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.activity_banner,
                root, attachToRoot, bindingComponent);
    }

    protected ActivityBannerBinding(Object bindingComponent, View root,
        int localFieldCount
        ,com.zennetec.mobilesky.ui.offline.BannerMessageView BannerMessage
        ,androidx.coordinatorlayout.widget.CoordinatorLayout Coordinator
        ,androidx.constraintlayout.widget.ConstraintLayout ContentLayout
        ,app.databinding.BottomSheetBinding BottomSheet
        ,android.view.View Scrim
        ,androidx.fragment.app.FragmentContainerView fragmentContainer
        ,app.databinding.ScreenHeaderBinding Toolbar
        ,app.databinding.EmptyStateBinding emptyStateView
    ) {
        // ViewDataBinding sizes its table of observed local fields from localFieldCount, so
        // subclasses must pass the number of LiveData or observable slots they register.
        super(bindingComponent, root, localFieldCount);
        // Parameter order differs from field order, and BottomSheet lands in scanLayout and
        // Toolbar in toolbarLayout, so subclasses must pass views in parameter order.
        this.coordinator = Coordinator;
        this.bannerMessage = BannerMessage;
        this.scanLayout = BottomSheet;
        this.contentLayout = ContentLayout;
        this.scrim = Scrim;
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = Toolbar;
        this.emptyStateView = emptyStateView;
    }
    /**
     * Subclasses must store the value and schedule a rebind; this class implements only the
     * getter.
     */
    public abstract void setBanner(app.barcode.multiscan.BarcodeMultiScanViewModel banner);
    public app.barcode.multiscan.BarcodeMultiScanViewModel getBanner() {
        return banner;
    }

    public abstract void setBannerInfo(androidx.lifecycle.LiveData<app.model.ThemeColors> bannerInfo);
    public androidx.lifecycle.LiveData<app.model.ThemeColors> getBannerInfo() {
        return bannerInfo;
    }
}
