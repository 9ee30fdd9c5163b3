/*
 * Declares a title view and a LiveData of ThemeColors for a concrete binding class to observe and
 * apply. The constructor stores the view after passing the binding component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ItemTitleBinding2 extends ViewDataBinding {

    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView title;

    @Bindable
    protected LiveData<ThemeColors> liveItem;

    protected ItemTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                com.zennetec.sdk.mam.ui.views.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * The implementation is expected to register this LiveData so that value changes trigger a
     * rebind.
     */
    public abstract void setLiveItem(@Nullable LiveData<ThemeColors> liveItem);

  @Nullable
  public LiveData<ThemeColors> getLiveItem() {
    return liveItem;
  }
}
