/*
 * Declares the views and the three variables of a collaboration chat row binding, leaving the
 * setters to a subclass. The constructor receives every view already looked up and keeps each one
 * in a final field. It passes the observed-field count on to ViewDataBinding. The getters hand
 * back whatever the subclass setters last stored in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollabChatDiscussionModel;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base of CollabChatBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CollabChatBindingBase extends ViewDataBinding {
  /**
   * The five avatar views are separate fields with no array over them, so code that touches every
   * avatar has to name all five.
   */
  @NonNull
  public final NowImageView memberAvatar0;

  @NonNull
  public final NowImageView memberAvatar1;

  @NonNull
  public final NowImageView memberAvatar2;

  @NonNull
  public final NowImageView memberAvatar3;

  @NonNull
  public final NowImageView memberAvatar4;

  @NonNull
  public final TextView expand;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView moreMembersText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The field is named status, but it is read through getStatusLiveData and written by the
   * subclass's setStatusLiveData.
   */
  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected Boolean flag;

  @Bindable
  protected CollabChatDiscussionModel chatDiscussion;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it; it must agree with the fields the subclass's onFieldChange handles.
   */
  protected CollabChatBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      NowImageView memberAvatar0,
      NowImageView memberAvatar1,
      NowImageView memberAvatar2,
      NowImageView memberAvatar3,
      NowImageView memberAvatar4,
      TextView expand,
      TextView labelText,
      TextView dateText,
      LinearLayout memberContainer,
      AppCompatButton actionButton,
      ConstraintLayout contentLayout,
      TextView moreMembersText,
      TextView subtitleText) {
    // Java requires the super call first, so ViewDataBinding is set up before any view field is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.memberAvatar0 = memberAvatar0;
    this.memberAvatar1 = memberAvatar1;
    this.memberAvatar2 = memberAvatar2;
    this.memberAvatar3 = memberAvatar3;
    this.memberAvatar4 = memberAvatar4;
    this.expand = expand;
    this.labelText = labelText;
    this.dateText = dateText;
    this.memberContainer = memberContainer;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.moreMembersText = moreMembersText;
    this.subtitleText = subtitleText;
  }

  /**
   * Abstract because the subclass decides how a new value marks its bindings dirty; the getter
   * below only reads the protected field.
   */
  public abstract void setStatusLiveData(@Nullable LiveData<ThemeColors> statusLiveData);

  @Nullable
  public LiveData<ThemeColors> getStatusLiveData() {
    return status;
  }

  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return flag;
  }

  /**
   * The getter below returns the last value stored by this subclass setter, or null if it was
   * never called.
   */
  public abstract void setChatDiscussion(@Nullable CollabChatDiscussionModel chatDiscussion);

  @Nullable
  public CollabChatDiscussionModel getChatDiscussion() {
    return chatDiscussion;
  }
}
