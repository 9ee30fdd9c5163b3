/*
 * Exposes twelve non-null views of the seek bar control layout as public final fields and inflates
 * that layout through ViewDataBinding. The constructor fills the fields once from the views a
 * subclass finds. Both inflate overloads reach inflateInternal with LayoutIds.seekBar, and the
 * shorter one passes DataBindingUtil's default component. No bindable variables are declared, so
 * callers work with the views directly.
 */
package app.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.LayoutIds;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SeekBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatImageView rewindButton;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final AppCompatImageView muteButton;

  @NonNull
  public final AppCompatImageView fullscreenButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding and then stores each
   * view in parameter order. A subclass must pass views whose runtime types match. Six parameters
   * are AppCompatImageView or ImageView, so swapping two of them would still compile.
   */
  protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleView, AppCompatImageView backButton,
      ImageView iconView, AppCompatImageView rewindButton, AppCompatImageView forwardButton,
      AppCompatImageView muteButton, AppCompatImageView fullscreenButton, SeekBar progressBar,
      View divider, TextView timeText, LinearLayout controlsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.backButton = backButton;
    this.iconView = iconView;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.muteButton = muteButton;
    this.fullscreenButton = fullscreenButton;
    this.progressBar = progressBar;
    this.divider = divider;
    this.timeText = timeText;
    this.controlsLayout = controlsLayout;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which stays null unless it was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both overloads end here: the layout is inflated under root, attached only when attachToRoot
    // is true, and the bound object is returned as SeekBarBinding.
    return ViewDataBinding.<SeekBarBinding>inflateInternal(inflater, LayoutIds.seekBar, root, attachToRoot, component);
  }
}
