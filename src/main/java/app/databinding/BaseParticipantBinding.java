/*
 * Abstract data-binding base for a participant row: it holds eight view references and four
 * bindable variables. The protected constructor receives the views once and keeps them in final
 * fields. Each variable has an abstract setter, left to a subclass, and a getter that returns the
 * protected field directly. A getter therefore reflects only what that subclass's setter stored,
 * and it returns null until then. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding before it assigns any view.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;

/**
 * Base of ParticipantBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseParticipantBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout lyContent;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView statusIndicator;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView avatarView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView prefixView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  @NonNull
  public final android.widget.LinearLayout ivAvatar;

  /**
   * The getter returns the LiveData holder itself, not its current value. Even when the holder is
   * set, the value inside it may still be null, so a reader must check both.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mLiveItem;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.String mSubtitle;

  @Bindable
  protected ParticipantModel mParticipant;

  protected BaseParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout lyContent,
      com.zennetec.sdk.ui.views.NowImageView statusIndicator,
      com.zennetec.sdk.mam.ui.views.TextView titleView,
      com.zennetec.sdk.ui.views.NowImageView avatarView,
      com.zennetec.sdk.mam.ui.views.TextView prefixView,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.zennetec.sdk.mam.ui.views.TextView subtitleView,
      android.widget.LinearLayout ivAvatar) {
    // The superclass must be initialised first. Only after it are the final view fields assigned,
    // once each, and they keep those views for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.lyContent = lyContent;
    this.statusIndicator = statusIndicator;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.prefixView = prefixView;
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.ivAvatar = ivAvatar;
  }

  /**
   * Abstract: storing the value into mLiveItem and requesting any rebind are left to the subclass,
   * so getLiveItem stays null if an implementation does not store it.
   */
  public abstract void setLiveItem(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> LiveItem);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getLiveItem() {
    return mLiveItem;
  }

  public abstract void setTitle(@Nullable java.lang.String Title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable java.lang.String Subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setParticipant(@Nullable ParticipantModel Participant);

  @Nullable
  public ParticipantModel getParticipant() {
    return mParticipant;
  }
}
