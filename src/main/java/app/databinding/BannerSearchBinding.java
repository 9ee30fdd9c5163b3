/*
 * Abstract base for a binding that keeps direct references to a title, a message banner, a
 * constraint root, a list and an included header binding, plus two bindable variables. A concrete
 * subclass supplies setState and setOfflineState. The getters only return what those setters last
 * stored, so they return null until a setter has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.offline.OutboxViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

// Generated Binding
public abstract class BannerSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final BannerMessageView banner;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ScreenHeaderBinding footer;
    @Bindable
    protected OutboxViewModel offlineState;
    @Bindable
    protected LiveData<ThemeColors> state;

    /**
     * Passes the component, the root view and the count of observed local fields to
     * ViewDataBinding, then keeps each view reference. The fields are final, so the views cannot
     * be swapped after construction.
     */
    protected BannerSearchBinding(Object bindingComponent, View rootView, int localFieldCount
        , TextView title
        , BannerMessageView banner
        , ConstraintLayout root
        , RecyclerView list
        , ScreenHeaderBinding footer
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.title = title;
        this.banner = banner;
        this.root = root;
        this.list = list;
        this.footer = footer;
    }

    public abstract void setState(@Nullable LiveData<ThemeColors> state);
    public abstract void setOfflineState(@Nullable OutboxViewModel offlineState);

  @Nullable
  public OutboxViewModel getOfflineState() {
    return offlineState;
  }

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }
}
