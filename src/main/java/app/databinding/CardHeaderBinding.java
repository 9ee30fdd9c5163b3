/*
 * Abstract binding for a card layout that holds a message text view inside a material card and a
 * linear container, plus two bindable inputs: theme colors and a dark-theme flag. Callers get an
 * instance through inflate, which inflates the cardHeader layout and returns the concrete subclass
 * the data binding library maps to it. That subclass implements both setters; the getters here
 * only read the protected fields and compute nothing.
 */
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

public abstract class CardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout container;

    @Bindable
    protected ThemeColors mThemeColors;

    @Bindable
    protected Boolean mIsDarkTheme;

    /**
     * The three views are found by the subclass before this constructor runs and stored as final,
     * so they never change for the life of the binding; _localFieldCount tells the base class how
     * many observable fields it may register.
     */
    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView messageTextView, MaterialCardView cardView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageTextView = messageTextView;
        this.cardView = cardView;
        this.container = container;
    }

    public abstract void setThemeColors(@Nullable ThemeColors themeColors);

    public abstract void setIsDarkTheme(@Nullable Boolean isDarkTheme);

    @NonNull
    public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the process-wide default binding component,
        // which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only because the cardHeader layout is bound to a subclass of this type;
        // any other layout id would fail here with a ClassCastException.
        return (CardHeaderBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.cardHeader, root, attachToRoot, _bindingComponent);
    }

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @Nullable
  public Boolean getIsDarkTheme() {
    return mIsDarkTheme;
  }
}
