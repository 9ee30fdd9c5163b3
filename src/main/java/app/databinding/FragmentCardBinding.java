/*
 * Exposes typed references to the views of the fragment_card layout, including a shimmer overlay
 * and an error view, together with two bindable LiveData variables. The static inflate methods
 * create the concrete binding from that layout. Subclasses implement the setters, which decide how
 * loading and header reach the views. The getters only hand back whatever was last stored.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class FragmentCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView deleteIcon;
    public final androidx.cardview.widget.CardView footerCard;
    public final com.zennetec.sdk.ui.views.NowImageView nowImageView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;
    /** Covers the image while it loads; its background is animated as a shimmer. */
    public final View shimmerView;
    /** Shown when the image could not be loaded. */
    public final View errorView;
    /**
     * Written by subclasses through setLoading and setHeader; null until those setters run.
     */
    @Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> loading;
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> header;

    public static FragmentCardBinding inflate(LayoutInflater inflater,
           ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so plain callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCardBinding inflate(LayoutInflater inflater,
           ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast only succeeds if the binding created for this layout resource extends this
        // class.
        return (FragmentCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragment_card,
                root, attachToRoot, bindingComponent);
    }

    protected FragmentCardBinding(Object bindingComponent, View root,
        int localFieldCount
        ,androidx.constraintlayout.widget.ConstraintLayout RootLayout
        ,com.zennetec.sdk.ui.views.NowImageView IconView
        ,com.zennetec.sdk.mam.ui.views.TextView titleView
        ,androidx.cardview.widget.CardView CardView
        ,androidx.appcompat.widget.AppCompatImageView CloseIcon
        ,android.widget.LinearLayout contentLayout
        ,androidx.appcompat.widget.AppCompatImageView actionIcon
        ,androidx.cardview.widget.CardView FooterCard
        ,com.zennetec.sdk.mam.ui.views.TextView subtitleView
        ,View shimmerView
        ,View errorView
    ) {
        // localFieldCount tells ViewDataBinding how many LiveData or observable slots the subclass
        // will register.
        super(bindingComponent, root, localFieldCount);
        // Parameter names do not match the fields: IconView fills nowImageView and CloseIcon fills
        // deleteIcon, and parameter order differs from field order, so subclasses must follow the
        // parameter order.
        this.rootLayout = RootLayout;
        this.nowImageView = IconView;
        this.titleView = titleView;
        this.cardView = CardView;
        this.deleteIcon = CloseIcon;
        this.contentLayout = contentLayout;
        this.actionIcon = actionIcon;
        this.footerCard = FooterCard;
        this.subtitleView = subtitleView;
        this.shimmerView = shimmerView;
        this.errorView = errorView;
    }
    /**
     * Implementations are expected to register the LiveData for observation and request a rebind.
     */
    public abstract void setLoading(androidx.lifecycle.LiveData<java.lang.Boolean> loading);

    public abstract void setHeader(androidx.lifecycle.LiveData<app.model.ThemeColors> header);

  /**
   * Both getters may return null, either before the setter has run or after it was given null.
   */
  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getLoading() {
    return loading;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getHeader() {
    return header;
  }
}
