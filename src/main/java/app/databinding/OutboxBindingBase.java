package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.offline.OutboxItem;

/**
 * Base of OutboxDetailBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class OutboxBindingBase extends ViewDataBinding {
  @NonNull
  public final FooterButtonBinding ViewAdapters;

  @NonNull
  public final LinearLayout SyncStatus;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerOne;

  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final FooterButtonBinding titleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected LiveData<ThemeColors> mData;

  @Bindable
  protected OutboxItem mOutboxItem;

  protected OutboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FooterButtonBinding ViewAdapters,
      LinearLayout SyncStatus,
      ConstraintLayout footerLayout,
      TextView footerOne,
      TextView rootLayout,
      FooterButtonBinding titleView,
      AppCompatImageView iconView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ViewAdapters = ViewAdapters;
    this.SyncStatus = SyncStatus;
    this.footerLayout = footerLayout;
    this.footerOne = footerOne;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return mData;
  }

  public abstract void setOutboxItem(@Nullable OutboxItem outboxItem);

  @Nullable
  public OutboxItem getOutboxItem() {
    return mOutboxItem;
  }
}
