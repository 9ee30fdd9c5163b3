/*
 * Holds the views of a signature input screen and declares two bindable inputs, a ThemeColors
 * LiveData and the parameter Input model. Both are written only through abstract setters and read
 * back through getters that return null until set. Views arrive as constructor arguments in a
 * fixed order. They include a signature drawing view, a preview image, and two nested bindings for
 * the included footer and toolbar layouts. The static inflate methods create instances from
 * ResourceIdsMain.signatureInputLayout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.res.ResourceIdsMain;

/**
 * Declared abstract because setInput and setStateData have no body here.
 */
public abstract class SignatureInputBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView closeButton;

	@NonNull
	public final View dividerTop;

	@NonNull
	public final View bottomDivider;

	@NonNull
	public final AppCompatImageView informationHint;

	@NonNull
	public final BannerMessageView messageContainer;

	@NonNull
	public final ImageView previewImage;

	@NonNull
	public final SignatureView signature;

	/**
	 * This field is typed as a binding for an included layout, so its views are reached through
	 * signatureInputText4's own fields.
	 */
	@NonNull
	public final FooterButtonBinding signatureInputText4;

	@NonNull
	public final TextView text;

	@NonNull
	public final LinearLayout signatureInputView2;

	@NonNull
	public final TextView signatureInputView3;

	/**
	 * This included toolbar binding is separate from the closeButton image view above. Both names
	 * suggest closing, so check which one a listener is attached to.
	 */
	@NonNull
	public final ToolbarParameterModalBinding close;
	@Bindable
	protected LiveData<ThemeColors> mStateData;
	@Bindable
	protected Input mInputModel;
	/**
	 * The views must be passed in exactly this order. Swapping two same-typed arguments, such as
	 * the two divider Views, still compiles.
	 */
	protected SignatureInputBinding(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull AppCompatImageView closeButton,
			@NonNull View dividerTop, @NonNull View bottomDivider,
			@NonNull AppCompatImageView informationHint,
			@NonNull BannerMessageView messageContainer, @NonNull ImageView previewImage,
			@NonNull SignatureView signature,
			@NonNull FooterButtonBinding signatureInputText4, @NonNull TextView text,
			@NonNull LinearLayout signatureInputView2, @NonNull TextView signatureInputView3,
			@NonNull ToolbarParameterModalBinding close) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeButton = closeButton;
		this.dividerTop = dividerTop;
		this.bottomDivider = bottomDivider;
		this.informationHint = informationHint;
		this.messageContainer = messageContainer;
		this.previewImage = previewImage;
		this.signature = signature;
		this.signatureInputText4 = signatureInputText4;
		this.text = text;
		this.signatureInputView2 = signatureInputView2;
		this.signatureInputView3 = signatureInputView3;
		this.close = close;
	}

	@NonNull
	public static SignatureInputBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static SignatureInputBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// If root is null, the inflated view is not attached whatever attachToRoot says.
		return ViewDataBinding.<SignatureInputBinding>inflateInternal(inflater, ResourceIdsMain.signatureInputLayout, root, attachToRoot, component);
	}

	public abstract void setInput(@Nullable Input inputModel);

	/**
	 * Returns null until setInput has assigned mInputModel.
	 */
	@Nullable
	public Input getInput() {
		return mInputModel;
	}

	public abstract void setStateData(@Nullable LiveData<ThemeColors> stateData);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return mStateData;
  }
}
