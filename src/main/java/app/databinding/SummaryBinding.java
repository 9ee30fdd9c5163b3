/*
 * Holds a subtitle TextView, a container ConstraintLayout and a bindable LiveData of ThemeColors
 * named summary. A concrete subclass implements setSummary, and getSummary returns the stored
 * value.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SummaryBinding extends ViewDataBinding {
  public final TextView subtitle;

  public final ConstraintLayout container;

  /**
   * Written only through a subclass's setSummary.
   */
  @Bindable
  protected LiveData<ThemeColors> mSummary;

  /**
   * Both views are fixed at construction and shared as public fields.
   */
  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitle, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitle = subtitle;
    this.container = container;
  }

  public abstract void setSummary(LiveData<ThemeColors> summary);

  @Nullable
  public LiveData<ThemeColors> getSummary() {
    // Null until setSummary has supplied a LiveData.
    return mSummary;
  }
}
