package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper;

import app.model.ThemeColors;

/**
 * The content of a notification row (row_push_notification_content), included by the swipeable
 * notification item: the row's container, its divider, the message and the sent time.
 */
public class RowPushNotificationContentBinding extends ViewDataBinding {
  @NonNull
  public final View container;

  @NonNull
  public final View divider;

  /** Shows the wrapped notification's message; the row's users reach it only through setWrapper. */
  @NonNull
  private final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView timestamp;

  @Nullable
  protected PushNotificationWrapper wrapper;

  @Nullable
  protected LiveData<ThemeColors> themeData;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public RowPushNotificationContentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.container = root.findViewById(R.id.container);
    this.divider = root.findViewById(R.id.divider);
    this.message = root.findViewById(R.id.message);
    this.timestamp = root.findViewById(R.id.timestamp);
    setRootTag(root);
    invalidateAll();
  }

  public void setWrapper(@Nullable PushNotificationWrapper wrapper) {
    this.wrapper = wrapper;
    invalidateAll();
  }

  @Nullable
  public PushNotificationWrapper getWrapper() {
    return wrapper;
  }

  public void setThemeData(@Nullable LiveData<ThemeColors> themeData) {
    this.themeData = themeData;
    invalidateAll();
  }

  @Nullable
  public LiveData<ThemeColors> getThemeData() {
    return themeData;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The message of the wrapped notification, in the theme's title colour when there is one. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    PushNotificationWrapper wrapper = this.wrapper;
    ThemeColors colors = themeData != null ? themeData.getValue() : null;
    message.setText(wrapper != null ? wrapper.getData().getMessage() : null);
    if (colors != null) {
      message.setTextColor(colors.getTitleTextColor());
      timestamp.setTextColor(colors.getSubtitleTextColor());
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static RowPushNotificationContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.row_push_notification_content, root, attachToRoot);
  }

  @NonNull
  public static RowPushNotificationContentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
