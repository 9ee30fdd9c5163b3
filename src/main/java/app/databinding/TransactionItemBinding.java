/*
 * Hand-written data binding for one transaction row. The constructor looks up three text views,
 * and each typed setter stores its value and calls invalidateAll, which marks the binding dirty
 * and schedules a rebind. When that pass runs, executeBindings copies path, SQL count and duration
 * into the views. If the theme LiveData currently holds a value, it also paints all three in the
 * title text colour. The dirty flag is read and written under the instance lock, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.R;

/**
 * One transaction row of the debug screen: its path, SQL count and duration, in the theme's title
 * colour when the theme is known. Inflated directly, without the mapper.
 */
public class TransactionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView transactionPath;
  @NonNull
  public final TextView transactionSqlCount;
  @NonNull
  public final TextView transactionDuration;

  /**
   * Only the current value is read, inside executeBindings. With zero local fields nothing
   * observes this LiveData, so a later change of its value shows only after another setter call or
   * invalidateAll.
   */
  @Bindable
  protected LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected String path;

  @Bindable
  protected String sqlCount;

  @Bindable
  protected String duration;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public TransactionItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields means no observable is registered for change callbacks, which is why
    // onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.transactionPath = root.findViewById(R.id.transactionPath);
    this.transactionSqlCount = root.findViewById(R.id.transactionSqlCount);
    this.transactionDuration = root.findViewById(R.id.transactionDuration);
    setRootTag(root);
    // Schedules the first pass. Until a setter runs, the views get null text, which a TextView
    // shows as empty.
    invalidateAll();
  }

  public void setThemeColors(@Nullable LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    invalidateAll();
  }

  @Nullable
  public LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  /**
   * Each setter requests a full rebind. Several setters called in a row are applied together when
   * the scheduled pass runs, not one by one.
   */
  public void setPath(@Nullable String path) {
    this.path = path;
    invalidateAll();
  }

  @Nullable
  public String getPath() {
    return path;
  }

  public void setSqlCount(@Nullable String sqlCount) {
    this.sqlCount = sqlCount;
    invalidateAll();
  }

  @Nullable
  public String getSqlCount() {
    return sqlCount;
  }

  public void setDuration(@Nullable String duration) {
    this.duration = duration;
    invalidateAll();
  }

  @Nullable
  public String getDuration() {
    return duration;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variables are set only through the typed setters, so a generic set by variable id is refused
    // for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the views are written, under the same lock that invalidateAll uses. A
      // setter that runs meanwhile therefore marks the binding dirty again, and its change is not
      // lost.
      dirty = false;
    }
    transactionPath.setText(path);
    transactionSqlCount.setText(sqlCount);
    transactionDuration.setText(duration);
    app.model.ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
    // With no theme or no value yet, the text colours are not touched, so whatever colour the
    // views already had stays.
    if (colors != null) {
      transactionPath.setTextColor(colors.getTitleTextColor());
      transactionSqlCount.setTextColor(colors.getTitleTextColor());
      transactionDuration.setTextColor(colors.getTitleTextColor());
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
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated against the parent for its layout params but not attached. The view is added by
    // hand only when attachToRoot is true and a parent exists, so attachToRoot with a null root
    // returns a detached view.
    View view = inflater.inflate(R.layout.transaction_item, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new TransactionItemBinding(null, view);
  }
}
