/*
 * Holds the views of a card item. The subclass constructor passes in nine views, and this
 * constructor looks up nine score-card views itself by id in the root; those are null when the
 * inflated layout lacks the ids. Of the four variables, themeColors and isDarkTheme have concrete
 * setters that only store the value. The setters for item and highlighted are abstract and left to
 * the subclass. inflate uses the single_score_card layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.zennetec.mobilesky.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;

/**
 * Base of ItemCardBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cardIcon;

  @NonNull
  public final android.widget.LinearLayout card;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView thirdDetailText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView firstDetailText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView secondDetailText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView view0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView cardLabel;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView view1;

  /** The score card views of the homepage score cards, found by id (null in layouts without them). */
  public final View cardContainer;

  public final android.widget.TextView titleTextView;

  public final android.widget.TextView scoreTextView;

  public final View changeContainer;

  public final android.widget.ImageView arrowTextView;

  public final android.widget.TextView percentTextView;

  public final android.widget.TextView dateTextView;

  public final android.widget.TextView fromDateTextView;

  public final android.widget.TextView errorTextView;

  @Bindable
  protected ThemeColors themeColors;

  @Bindable
  protected Boolean isDarkTheme;

  @Bindable
  protected ThemeColors item;

  @Bindable
  protected Boolean highlighted;

  protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cardIcon,
      android.widget.LinearLayout card,
      com.zennetec.sdk.mam.ui.views.TextView thirdDetailText,
      com.zennetec.sdk.mam.ui.views.TextView firstDetailText,
      com.zennetec.sdk.mam.ui.views.TextView secondDetailText,
      com.google.android.material.card.MaterialCardView view0,
      com.zennetec.sdk.mam.ui.views.TextView titleText,
      com.zennetec.sdk.mam.ui.views.TextView cardLabel,
      com.zennetec.sdk.mam.ui.views.TextView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.card = card;
    this.thirdDetailText = thirdDetailText;
    this.firstDetailText = firstDetailText;
    this.secondDetailText = secondDetailText;
    this.view0 = view0;
    this.titleText = titleText;
    this.cardLabel = cardLabel;
    this.view1 = view1;
    // findViewById searches the root and its descendants and returns null for an id that is
    // absent. These fields therefore carry no @NonNull, and callers must check them before use.
    // The lookups do not depend on the views stored above.
    this.cardContainer = _root.findViewById(R.id.cardContainer);
    this.titleTextView = _root.findViewById(R.id.titleTextView);
    this.scoreTextView = _root.findViewById(R.id.scoreTextView);
    this.changeContainer = _root.findViewById(R.id.changeContainer);
    this.arrowTextView = _root.findViewById(R.id.arrowTextView);
    this.percentTextView = _root.findViewById(R.id.percentTextView);
    this.dateTextView = _root.findViewById(R.id.dateTextView);
    this.fromDateTextView = _root.findViewById(R.id.fromDateTextView);
    this.errorTextView = _root.findViewById(R.id.errorTextView);
  }

  @NonNull
  public static BaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns whichever binding class the data binding library ties to single_score_card, typed as
    // this base class.
    return DataBindingUtil.inflate(inflater, R.layout.single_score_card, parent, attachToParent);
  }

  /**
   * This setter only stores the value and requests no rebind. The views see a new theme only when
   * some later pass reads the field.
   */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    this.themeColors = themeColors;
  }

  @Nullable
  public ThemeColors getThemeColors() {
    return themeColors;
  }

  /**
   * Like setThemeColors, this setter stores the flag without invalidating the binding. A null
   * value is possible because the field is a boxed Boolean.
   */
  public void setIsDarkTheme(@Nullable Boolean isDarkTheme) {
    this.isDarkTheme = isDarkTheme;
  }

  @Nullable
  public Boolean getIsDarkTheme() {
    return isDarkTheme;
  }

  /**
   * Abstract, and getItem reads the item field. An implementation must store its argument there,
   * even though the field's type is ThemeColors.
   */
  public abstract void setItem(@Nullable ThemeColors item);

  @Nullable
  public ThemeColors getItem() {
    return item;
  }

  /**
   * highlighted is a boxed Boolean, so it can be null as well as true or false. The subclass
   * decides how a change rebinds.
   */
  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }
}
