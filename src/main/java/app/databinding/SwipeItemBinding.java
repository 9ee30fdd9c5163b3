/*
 * Abstract base for a swipeable push notification row. It holds the swipe layout, delete and
 * favorite containers, a background view, a separator, two text views and an included content
 * binding. It declares two bindable values: the notification item and a LiveData of theme colors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.repository.PushNotificationItem;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SwipeItemBinding extends ViewDataBinding {
  @Bindable
  protected PushNotificationItem repositoryItem;

  @Bindable
  protected LiveData<ThemeColors> dataSource;

  @NonNull
  public final View backgroundView;

  /**
   * The row content is a nested binding, not a plain view, so its variables and pending bindings
   * are handled through that object.
   */
  @NonNull
  public final RowPushNotificationContentBinding content;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final FrameLayout favoriteContainer;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView readStatusText;

  @NonNull
  public final View separator;

  protected SwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, RowPushNotificationContentBinding content, SwipeLayout swipeLayout,
      FrameLayout deleteContainer, FrameLayout favoriteContainer, TextView deleteText,
      TextView readStatusText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.content = content;
    this.swipeLayout = swipeLayout;
    this.deleteContainer = deleteContainer;
    this.favoriteContainer = favoriteContainer;
    this.deleteText = deleteText;
    this.readStatusText = readStatusText;
    this.separator = separator;
  }

  /**
   * Both setters are abstract. The getters return the protected fields, which are null until an
   * implementation assigns them.
   */
  public abstract void setRepositoryItem(@Nullable PushNotificationItem repositoryItem);

  public abstract void setDataSource(@Nullable LiveData<ThemeColors> dataSource);

  @Nullable
  public PushNotificationItem getRepositoryItem() {
    return repositoryItem;
  }

  @Nullable
  public LiveData<ThemeColors> getDataSource() {
    return dataSource;
  }
}
