/*
 * Declares the views of an attachment input and the variables that drive it. The constructor takes
 * nineteen arguments, seventeen views and two nested bindings for the action row and the input
 * field, and stores them in final fields. Nine bindable variables cover the event handler, the
 * secure storage, the parameter key, the input definition, the enabled and validation state as
 * LiveData, a highlight flag, the parameter view model that supplies attachments, and the
 * attachment source type. Each setter is abstract, and each getter returns its protected field,
 * which stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.action.ParameterEventHandler;
import app.attachments.AttachmentSource;
import app.model.ThemeColors;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.ui.views.NowImageView;
import com.zennetec.storage.SecureStorage;

/**
 * Base of AttachmentInputBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class AttachmentBinding2 extends ViewDataBinding {
  /**
   * A nested binding for an included layout; the views inside it are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final ItemInputActionBinding actionsBinding;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ParameterInputDescriptionView descriptionView;

  @NonNull
  public final InputFieldBinding2 inputFieldBinding;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final NowImageView attachItemIcon;

  @NonNull
  public final AppCompatImageView filesIcon;

  @NonNull
  public final NowImageView fileListIcon;

  @NonNull
  public final AppCompatImageView galleryIcon;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final TextView fileAttachedText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView labelText;

  @Bindable
  protected ParameterEventHandler handler;

  @Bindable
  protected SecureStorage storage;

  @Bindable
  protected String parameterKey;

  @Bindable
  protected Input input;

  /**
   * Arrives as LiveData, whose value can change after it is set, unlike highlighted, which is a
   * plain Boolean fixed when passed in.
   */
  @Bindable
  protected LiveData<Boolean> enabledLiveData;

  /**
   * A boxed Boolean, so null is a third state beside true and false, and reading it with automatic
   * unboxing would throw on null.
   */
  @Bindable
  protected Boolean highlighted;

  /**
   * Validation state is carried as ThemeColors inside LiveData, the same type the other bindings
   * use for their colours.
   */
  @Bindable
  protected LiveData<ThemeColors> validationLiveData;

  @Bindable
  protected ParameterViewModel attachmentsSource;

  @Bindable
  protected AttachmentSource sourceType;

  /**
   * Several arguments share a type, such as the four divider Views and the three TextViews, so a
   * swapped pair compiles but binds the wrong view.
   */
  protected AttachmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionBinding actionsBinding,
      LinearLayout linearLayout,
      ConstraintLayout constraintLayout,
      View topDivider,
      View firstDivider,
      View secondDivider,
      View thirdDivider,
      ConstraintLayout inputLayout,
      ParameterInputDescriptionView descriptionView,
      InputFieldBinding2 inputFieldBinding,
      AppCompatImageView cameraIcon,
      NowImageView attachItemIcon,
      AppCompatImageView filesIcon,
      NowImageView fileListIcon,
      AppCompatImageView galleryIcon,
      ImageView mandatoryIcon,
      TextView fileAttachedText,
      TextView fileSizeText,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsBinding = actionsBinding;
    this.linearLayout = linearLayout;
    this.constraintLayout = constraintLayout;
    this.topDivider = topDivider;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.inputLayout = inputLayout;
    this.descriptionView = descriptionView;
    this.inputFieldBinding = inputFieldBinding;
    this.cameraIcon = cameraIcon;
    this.attachItemIcon = attachItemIcon;
    this.filesIcon = filesIcon;
    this.fileListIcon = fileListIcon;
    this.galleryIcon = galleryIcon;
    this.mandatoryIcon = mandatoryIcon;
    this.fileAttachedText = fileAttachedText;
    this.fileSizeText = fileSizeText;
    this.labelText = labelText;
  }

  /**
   * Each setter here is abstract, and its parameter name differs from the field it concerns. The
   * getter reads the field, so it returns null until an implementation stores the value.
   */
  public abstract void setHandler(@Nullable ParameterEventHandler parameterEventHandler);

  @Nullable
  public ParameterEventHandler getHandler() {
    return handler;
  }

  public abstract void setStorage(@Nullable SecureStorage secureStorage);

  @Nullable
  public SecureStorage getStorage() {
    return storage;
  }

  public abstract void setParameterKey(@Nullable String str);

  @Nullable
  public String getParameterKey() {
    return parameterKey;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return input;
  }

  public abstract void setEnabledLiveData(@Nullable LiveData<Boolean> liveData);

  @Nullable
  public LiveData<Boolean> getEnabledLiveData() {
    return enabledLiveData;
  }

  /**
   * Unlike the enabled and validation values, a changed highlight has to be passed in again
   * through this setter.
   */
  public abstract void setHighlighted(@Nullable Boolean bool);

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }

  public abstract void setValidationLiveData(@Nullable LiveData<ThemeColors> liveData);

  @Nullable
  public LiveData<ThemeColors> getValidationLiveData() {
    return validationLiveData;
  }

  public abstract void setAttachmentsSource(@Nullable ParameterViewModel parameterViewModel);

  @Nullable
  public ParameterViewModel getAttachmentsSource() {
    return attachmentsSource;
  }

  public abstract void setSourceType(@Nullable AttachmentSource attachmentSource);

  @Nullable
  public AttachmentSource getSourceType() {
    return sourceType;
  }
}
