package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar included in the map document screen (DocumentMapBinding.footerInclude): the
 * toolbar the screen sets as its action bar and the title text shown in it.
 */
public abstract class MapFooterBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final android.widget.TextView titleText;

  protected MapFooterBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull Toolbar toolbar, @NonNull android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
