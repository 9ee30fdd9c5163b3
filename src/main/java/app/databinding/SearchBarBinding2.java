/*
 * Abstract binding for a search bar layout. It holds a toolbar, a back button, an icon, a search
 * field and its container, and a ComposeView. It also declares two bindable LiveData inputs, the
 * screen-header theme and an enabled flag, which concrete subclasses set through the abstract
 * setters.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.EditText;

public abstract class SearchBarBinding2 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageButton backButton;
    public final ComposeView composeView;
    public final LinearLayout searchContainer;
    public final EditText searchField;
    public final ThemedToolbar toolbar;
    /**
     * Protected and bindable so a subclass setter can store it and notify observers; unlike
     * enabledData, it has no getter here.
     */
    @Bindable
    protected LiveData<ThemeColors> screenHeaderData;
    @Bindable
    protected LiveData<Boolean> enabledData;

    protected SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconView
        , AppCompatImageButton backButton
        , ComposeView composeView
        , LinearLayout searchContainer
        , EditText searchField
        , ThemedToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.backButton = backButton;
        this.composeView = composeView;
        this.searchContainer = searchContainer;
        this.searchField = searchField;
        this.toolbar = toolbar;
    }
    public abstract void setScreenHeader(LiveData<ThemeColors> screenHeaderData);
    public abstract void setEnabledData(LiveData<Boolean> enabledData);

  /**
   * Marked nullable because the field is null until a value has been stored in it.
   */
  @Nullable
  public LiveData<Boolean> getEnabledData() {
    return enabledData;
  }
}
