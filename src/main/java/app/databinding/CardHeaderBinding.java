package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

/**
 * Base type for the card header layout; subclasses supply the setters that mark bindings dirty.
 */
public abstract class CardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final LinearLayout container;

    @Bindable
    protected ThemeColors mHeader;

    @Bindable
    protected Boolean mCardVisible;

    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, MaterialCardView card, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.card = card;
        this.container = container;
    }

    public abstract void setHeader(@Nullable ThemeColors Header);

    public abstract void setCardVisible(@Nullable Boolean CardVisible);

    @NonNull
    public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only because the layout inflated here is generated with this binding
        // class.
        return (CardHeaderBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.cardHeader, root, attachToRoot, _bindingComponent);
    }

  @Nullable
  public ThemeColors getHeader() {
    return mHeader;
  }

  @Nullable
  public Boolean getCardVisible() {
    return mCardVisible;
  }
}
