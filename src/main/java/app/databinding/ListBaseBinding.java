/*
 * Holds the views of the list screen layout, each passed in already found by the subclass
 * constructor and kept in a final field. It declares no variables or setters of its own.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ListScreenBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ListBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView d2;

  @NonNull
  public final TextView R2;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final TextView B4;

  @NonNull
  public final RecyclerView t7;

  @NonNull
  public final TextView z7;

  @NonNull
  public final ConstraintLayout K9;

  /**
   * Stores each view as given, with no null checks; _localFieldCount is the number of observable
   * slots the subclass reserves.
   */
  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView d2,
      TextView R2,
      ConstraintLayout listContainer,
      TextView B4,
      RecyclerView t7,
      TextView z7,
      ConstraintLayout K9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.d2 = d2;
    this.R2 = R2;
    this.listContainer = listContainer;
    this.B4 = B4;
    this.t7 = t7;
    this.z7 = z7;
    this.K9 = K9;
  }
}
