/*
 * Base of a section header binding with a category view and a title view, plus four variables:
 * theme colours, an item section model, a mandatory flag and a label. The getters return the
 * fields directly, and the setters are left to the subclass.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

/**
 * Base of SectionHeaderBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class SectionHeaderBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ThemeColors value;

  @Bindable
  protected AlpItemSectionModel sectionModel;

  @Bindable
  protected Boolean mandatory;

  @Bindable
  protected String label;

  protected SectionHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryView = categoryView;
    this.titleView = titleView;
  }

  /**
   * The setter and getter are named itemValue while the field is value. getItemValue reads value,
   * so an implementation has to assign that field.
   */
  public abstract void setItemValue(@Nullable ThemeColors itemValue);

  @Nullable
  public ThemeColors getItemValue() {
    return value;
  }

  public abstract void setSectionModel(@Nullable AlpItemSectionModel sectionModel);

  @Nullable
  public AlpItemSectionModel getSectionModel() {
    return sectionModel;
  }

  /**
   * A boxed Boolean, so the variable has three states: true, false, or null before it is set.
   */
  public abstract void setMandatory(@Nullable Boolean mandatory);

  @Nullable
  public Boolean getMandatory() {
    return mandatory;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return label;
  }
}
