/*
 * Concrete binding for one row of the rest_call_history_item layout, showing a request URL, a
 * status code and an elapsed time as strings that are already formatted. Each of the four setters
 * stores its value, raises the dirty flag under the binding's lock and requests a rebind, so
 * several setter calls in a row lead to one executeBindings pass. That pass copies the three
 * strings into their text views. The inflate and bind helpers build instances through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * One REST call of the debug history: its URL, its status code and how long it took.
 */
public class RestCallHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView requestUrlText;

  @NonNull
  public final android.widget.TextView statusCodeText;

  @NonNull
  public final android.widget.TextView elapsedTimeText;

  @Bindable
  protected String requestUrl;

  @Bindable
  protected String statusCode;

  @Bindable
  protected String elapsedTime;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public RestCallHistoryItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.requestUrlText = root.findViewById(R.id.requestUrlText);
    this.statusCodeText = root.findViewById(R.id.statusCodeText);
    this.elapsedTimeText = root.findViewById(R.id.elapsedTimeText);
    setRootTag(root);
    // Schedules the first bind, so the views are filled on a coming frame even if no one calls
    // executePendingBindings.
    invalidateAll();
  }

  public void setRequestUrl(@Nullable String requestUrl) {
    this.requestUrl = requestUrl;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getRequestUrl() {
    return requestUrl;
  }

  public void setStatusCode(@Nullable String statusCode) {
    this.statusCode = statusCode;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getStatusCode() {
    return statusCode;
  }

  public void setElapsedTime(@Nullable String elapsedTime) {
    this.elapsedTime = elapsedTime;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getElapsedTime() {
    return elapsedTime;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // Null strings show as empty text.
    requestUrlText.setText(requestUrl);
    statusCodeText.setText(statusCode);
    elapsedTimeText.setText(elapsedTime);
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
  public static RestCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.rest_call_history_item, root, attachToRoot);
  }

  @NonNull
  public static RestCallHistoryItemBinding bind(@NonNull View view) {
    // The view must be the root of a rest_call_history_item layout; DataBindingUtil returns a
    // binding already tagged on it or creates one.
    return DataBindingUtil.bind(view);
  }
}
