/*
 * Abstract data-binding base for a layout holding one AppCompatButton. It keeps the button
 * reference and protected @Bindable values (text, colour, enabled and visible flags, icon,
 * background and a LiveData of ThemeColors). A concrete subclass fills those values through the
 * abstract setters and applies them to the button. The getters return whatever value was last
 * stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

public abstract  class ActionButtonBinding3 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton button;
    @Bindable
    protected int textRes;
    @Bindable
    protected int textColor;
    @Bindable
    protected Boolean enabledFlag;
    @Bindable
    protected Boolean visibleFlag;
    @Bindable
    protected int iconRes;
    @Bindable
    protected int backgroundRes;
    @Bindable
    protected int contentDescriptionRes;
    @Bindable
    protected int style;
    @Bindable
    protected LiveData<ThemeColors> itemData;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; the subclass decides how many observable fields it registers.
     */
    protected ActionButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setTextRes(int textRes);
    public abstract void setTextColor(int textColor);
    /**
     * The flags are boxed Booleans, so null is a third state beside true and false; the subclass
     * decides how null is shown.
     */
    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);
    public abstract void setVisibleFlag(@Nullable Boolean visibleFlag);
    public abstract void setIconRes(int iconRes);
    public abstract void setBackgroundRes(int backgroundRes);
    /**
     * Takes the LiveData itself rather than its value, so a subclass can observe it and rebind
     * when the value changes.
     */
    public abstract void setItemData(@Nullable LiveData<ThemeColors> itemData);

  public int getTextRes() {
    return textRes;
  }

  public int getTextColor() {
    return textColor;
  }

  @Nullable
  public Boolean getEnabledFlag() {
    return enabledFlag;
  }

  @Nullable
  public Boolean getVisibleFlag() {
    return visibleFlag;
  }

  public int getIconRes() {
    return iconRes;
  }

  public int getBackgroundRes() {
    return backgroundRes;
  }

  @Nullable
  public LiveData<ThemeColors> getItemData() {
    return itemData;
  }
}
