/*
 * Abstract binding for a list screen with header and footer containers, an empty-state icon, a
 * recycler list and a title. It declares no bindable variables, so it only gives typed access to
 * these five views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ListScreenBinding5 extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleText;

    /**
     * Two parameters share the LinearLayout type, so the subclass must pass header before footer
     * or the two fields would swap.
     */
    protected ListScreenBinding5(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headerContainer, LinearLayout footerContainer, ImageView emptyIcon,
        RecyclerView recyclerList, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.emptyIcon = emptyIcon;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
    }

}
