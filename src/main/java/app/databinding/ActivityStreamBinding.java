/*
 * Abstract binding base for a layout whose only exposed view is an ActivityStreamLayout; a
 * subclass supplies that view and the local field count through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;

public abstract class ActivityStreamBinding extends ViewDataBinding {

    public final ActivityStreamLayout activityStream;

    protected ActivityStreamBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActivityStreamLayout activityStream
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityStream = activityStream;
    }

}
