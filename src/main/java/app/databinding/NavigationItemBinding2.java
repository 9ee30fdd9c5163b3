/*
 * Abstract binding for a navigation item layout. It keeps an icon view, a title text view, a card
 * and a linear container, plus a bindable navigation model. The model stays null until the
 * concrete subclass's setModel stores it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.ui.views.IconView;

public abstract class NavigationItemBinding2 extends ViewDataBinding {
    public final CardView cardView;
    public final IconView iconView;
    public final LinearLayout container;

    @Bindable
    protected AlpNavigationModel model;

    public final TextView titleView;

    /**
     * Passes the component, root and observed-field count to ViewDataBinding and keeps each view
     * in a final field.
     */
    protected NavigationItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, IconView iconView, TextView titleView, CardView cardView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.cardView = cardView;
        this.container = container;
    }
    public abstract void setModel(AlpNavigationModel model);
}
