/*
 * Holds the views of a details layout and one bindable LiveData of ThemeColors. The constructor
 * sets the five view references once, subclasses implement setData, and getData returns whatever
 * the data field holds, which is null until something assigns it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class AbstractDetailsBinding extends ViewDataBinding {

    public final Button actionButton;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public final ConstraintLayout contentLayout;

    public final TextView primaryText;

    @Bindable
    protected LiveData<ThemeColors> data;

    public abstract void setData(LiveData<ThemeColors> liveData);

    /**
     * Arguments are positional and follow a different order from the fields. The first TextView
     * becomes primaryText, the second secondaryText and the third tertiaryText.
     */
    protected AbstractDetailsBinding(Object obj, View view, int i, TextView textView, ConstraintLayout constraintLayout, Button button, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.primaryText = textView;
        this.contentLayout = constraintLayout;
        this.actionButton = button;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
    }

  @Nullable
  public LiveData<ThemeColors> getData() {
    return data;
  }
}
