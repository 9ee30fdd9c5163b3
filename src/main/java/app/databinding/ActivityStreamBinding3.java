/*
 * Abstract data-binding base for a layout holding an activity stream view and a title view, with a
 * bindable stream item that concrete bindings store and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import activitystream.ActivityStreamGroups;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ActivityStreamBinding3 extends ViewDataBinding {
    public final ActivityStreamLayout activityStreamView;
    public final TextView titleView;
    @Bindable
    protected ActivityStreamGroups.ActivityItemRun streamItem;



    /**
     * Subclasses pass in the views already found in the inflated layout; the local field count is
     * the number of observable slots reserved in ViewDataBinding.
     */
    protected ActivityStreamBinding3(
        Object _bindingComponent, View _root, int _localFieldCount,
        ActivityStreamLayout activityStreamView,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityStreamView = activityStreamView;
        this.titleView = titleView;
    }

}
