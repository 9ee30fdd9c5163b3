/*
 * Abstract data-binding base holding a ConstraintLayout and a ProgressView as final fields, plus a
 * bindable LiveData of ThemeColors. No setter or getter is declared for that value, so only
 * subclasses and classes in this package can reach the protected field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.nowviews.ProgressView;

import app.model.ThemeColors;

public abstract class ProgressBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressView progressView;

  @Bindable
  protected LiveData<ThemeColors> data;

  protected ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.progressView = progressView;
  }
}
