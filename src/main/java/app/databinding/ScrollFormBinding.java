/*
 * Declares the binding for a scrollable form with a title, subtitle, message, close button, and
 * accept and cancel buttons. The views are fixed at construction, and the only bindable input is
 * the theme colors, whose setter a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ScrollFormBinding extends ViewDataBinding {


    @Bindable
    protected ThemeColors mState;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final Button cancelButton;

    /**
     * Each view is stored in the final field of the same name. The argument order must match what
     * the subclass passes.
     */
    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageButton closeButton
            , LinearLayout contentLayout
            , ScrollView scrollView
            , TextView titleView
            , TextView subtitleView
            , TextView messageText
            , Button acceptButton
            , Button cancelButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageText = messageText;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setState(@Nullable ThemeColors ThemeColors);

  /**
   * Returns the theme last stored by the subclass setter, or null before any is set.
   */
  @Nullable
  public ThemeColors getState() {
    return mState;
  }
}
