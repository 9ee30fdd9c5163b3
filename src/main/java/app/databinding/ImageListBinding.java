/*
 * Abstract base for a binding over an icon, an image button, a title and a list, themed by one
 * bindable ThemeColors model. Callers create it through inflate, which inflates the image_list
 * layout via ViewDataBinding and casts the result. The concrete subclass implements setModel to
 * push the colors into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class ImageListBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageButton button;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView list;
  @Bindable
    protected ThemeColors model;

  protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ImageButton button, TextView title, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.button = button;
    this.title = title;
    this.list = list;
  }
  public abstract void setModel(@Nullable ThemeColors model);
    @NonNull
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the image_list layout is bound to an ImageListBinding subclass;
        // otherwise it throws ClassCastException.
        return (ImageListBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.image_list, root, attachToRoot, component);
    }

}
