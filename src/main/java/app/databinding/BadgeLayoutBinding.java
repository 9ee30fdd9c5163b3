/*
 * Abstract data-binding base for a badge row, holding the title view, the circular badge view and
 * their linear container, which a concrete binding finds in the inflated layout and passes to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.parameter.input.barcode.view.CircularTextView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BadgeLayoutBinding extends ViewDataBinding {

    public final TextView titleView;
    public final CircularTextView       badgeView;
    public final LinearLayout container;

    protected BadgeLayoutBinding(
        Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView,
        CircularTextView badgeView,
        LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.container = container;
    }

}
