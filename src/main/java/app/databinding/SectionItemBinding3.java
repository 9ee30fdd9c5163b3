/*
 * Abstract base for a section item binding that exposes the category and title TextViews and holds
 * four @Bindable values: label, mandatory flag, theme colors and section model.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

public abstract class SectionItemBinding3 extends ViewDataBinding {

    public final TextView categoryView;
    public final TextView titleView;
    @Bindable
    protected String mLabel;
    @Bindable
    protected Boolean mMandatory;
    @Bindable
    protected ThemeColors mValue;
    @Bindable
    protected AlpItemSectionModel mSectionModel;

    protected SectionItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView categoryView
            , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryView = categoryView;
        this.titleView = titleView;
    }

    /**
     * The setters are left to a subclass; the getters below only read the protected fields, so
     * each returns null until something has assigned that field.
     */
    public abstract void setLabel(String label);

    public abstract void setMandatory(Boolean mandatory);

    public abstract void setItemValue(ThemeColors value);

    public abstract void setSectionModel(AlpItemSectionModel sectionModel);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @Nullable
  public Boolean getMandatory() {
    return mMandatory;
  }

  @Nullable
  public AlpItemSectionModel getSectionModel() {
    return mSectionModel;
  }
}
