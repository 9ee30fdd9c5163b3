/*
 * Holds the title, icon, subtitle and guideline of a caption layout, plus a LiveData of
 * ThemeColors as its one bindable input. A subclass passes the views to the constructor and
 * implements setDataState. getDataState returns the LiveData last stored, or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ItemCaptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Guideline guideline;
    /**
     * Only the LiveData reference is kept here; reading its value is left to the subclass.
     */
    @Bindable
    protected LiveData<ThemeColors> mDataState;

    protected ItemCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ImageView iconView, TextView subtitleView, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.guideline = guideline;
    }

    public abstract void setDataState(@Nullable LiveData<ThemeColors> dataState);

  @Nullable
  public LiveData<ThemeColors> getDataState() {
    return mDataState;
  }
}
