/*
 * Abstract binding base for a card row layout. It keeps the row's root, term text, divider, icon
 * and remove button, plus three bindable inputs that subclasses receive through the abstract
 * setters. The static inflate methods build the binding from the card_item layout. The getters
 * return whatever was last stored, which may be null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;
import app.search.suggestions.TermAutoCompleteItem;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CardItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView termText;
    public final View divider;
    public final AppCompatImageView iconView;
    public final AppCompatImageView removeButton;
    @Bindable
    protected TermAutoCompleteItem screen;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected LiveData<ThemeColors> screenLiveData;


    /**
     * Subclasses pass the views in this order, after the local field count that tells the base how
     * many observable fields it tracks.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView termText, AppCompatImageView iconView, View divider, AppCompatImageView removeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.termText = termText;
        this.iconView = iconView;
        this.divider = divider;
        this.removeButton = removeButton;
    }
    public abstract void setScreen(TermAutoCompleteItem screen);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setScreenLiveData(LiveData<ThemeColors> liveDataValue);

    /**
     * Uses the app-wide default binding component. attachToRoot follows the usual LayoutInflater
     * rule for adding the inflated view to root.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the card_item layout's binding class extends this one; otherwise
        // it fails with ClassCastException.
        return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.card_item, root, attachToRoot, bindingComponent);
    }

  @Nullable
  public TermAutoCompleteItem getScreen() {
    return screen;
  }

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  @Nullable
  public LiveData<ThemeColors> getScreenLiveData() {
    return screenLiveData;
  }
}
