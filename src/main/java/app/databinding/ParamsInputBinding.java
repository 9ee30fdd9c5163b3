/*
 * Holds the views of a parameter input screen and declares its bindable state. The screen includes
 * a search view, two reference-list RecyclerViews, a chip row, progress and error views, and
 * several nested bindings for included layouts. Views arrive as constructor arguments in a fixed
 * order. The static inflate methods create instances from ResourceIdsMain.paramsInputLayout
 * through ViewDataBinding.inflateInternal. The eleven bindable fields are written by the abstract
 * setters of a subclass, and the getters return the stored values or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import app.model.ThemeColors;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.res.ResourceIdsMain;

/**
 * Declared abstract because the setters have no body here, so an instance is always a generated
 * subclass.
 */
public abstract class ParamsInputBinding extends ViewDataBinding {
	/**
	 * headerInclude and footerInclude share the ButtonStyleBinding type, so swapping them in the
	 * constructor call would compile silently.
	 */
	@NonNull
	public final ButtonStyleBinding headerInclude;

	/**
	 * selectedReferenceListRecycler and allReferenceListRecycler are both RecyclerViews, and each
	 * needs its own adapter set by the screen code.
	 */
	@NonNull
	public final RecyclerView selectedReferenceListRecycler;

	@NonNull
	public final View headerDivider;

	@NonNull
	public final TextView chipsText;

	@NonNull
	public final View chipsDivider;

	@NonNull
	public final BannerMessageView errorText;

	@NonNull
	public final ProgressView progressView;

	/**
	 * This field is typed as a binding for an included layout, so its views are reached through
	 * actionInclude's own fields.
	 */
	@NonNull
	public final ToolbarParameterModalBinding actionInclude;

	@NonNull
	public final View divider;

	@NonNull
	public final ParamsSearchView searchView;

	@NonNull
	public final ConstraintLayout nowfListParamsSearchParent;

	@NonNull
	public final ButtonStyleBinding footerInclude;

	@NonNull
	public final LabelGroupBinding parameterGroup;

	@NonNull
	public final RecyclerView allReferenceListRecycler;

	@NonNull
	public final View footerDivider;

	@NonNull
	public final ConstraintLayout progressParent;

	@NonNull
	public final LinearLayout chipLayout;

	@NonNull
	public final TextView progressText;

	/** Shown when the list is empty; it also shows the input's selected value. */
	@NonNull
	public final ReferenceListEmptyBinding emptyInclude;

	/** The fade over the lists' edge, shown while they can scroll. */
	@NonNull
	public final View gradient;
	/**
	 * The Boolean fields are boxed, so each one is null until its setter runs. Unboxing a null
	 * result from a getter throws NullPointerException.
	 */
	@Bindable
	protected Boolean mSearchEnabled;
	@Bindable
	protected Boolean mClearVisible;
	@Bindable
	protected LiveData<ThemeColors> mStateData;
	/**
	 * Holds the parameter model object itself. Changes inside it are not picked up until setInput
	 * is called again.
	 */
	@Bindable
	protected Input mInputModel;
	/**
	 * Written through setRequired and read through getRequired. The field name differs from the
	 * setter name, so an implementation must assign mRequiredFlag for getRequired to see the
	 * value.
	 */
	@Bindable
	protected Boolean mRequiredFlag;
	@Bindable
	protected Boolean mEditable;
	@Bindable
	protected Boolean mHintVisible;
	@Bindable
	protected Boolean mLoading;
	/**
	 * Null means no length has been set yet.
	 */
	@Bindable
	protected Integer mMaxLength;
	@Bindable
	protected Boolean mReadOnly;
	@Bindable
	protected Boolean mBusy;
	/**
	 * The parameter order fixes where each view must be passed, and emptyInclude and gradient come
	 * last.
	 */
	protected ParamsInputBinding(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull ButtonStyleBinding headerInclude,
			@NonNull RecyclerView selectedReferenceListRecycler, @NonNull View headerDivider,
			@NonNull TextView chipsText, @NonNull View chipsDivider,
			@NonNull BannerMessageView errorText, @NonNull ProgressView progressView,
			@NonNull ToolbarParameterModalBinding actionInclude, @NonNull View divider,
			@NonNull ParamsSearchView searchView,
			@NonNull ConstraintLayout nowfListParamsSearchParent,
			@NonNull ButtonStyleBinding footerInclude, @NonNull LabelGroupBinding parameterGroup,
			@NonNull RecyclerView allReferenceListRecycler, @NonNull View footerDivider,
			@NonNull ConstraintLayout progressParent, @NonNull LinearLayout chipLayout,
			@NonNull TextView progressText, @NonNull ReferenceListEmptyBinding emptyInclude,
			@NonNull View gradient) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerInclude = headerInclude;
		this.selectedReferenceListRecycler = selectedReferenceListRecycler;
		this.headerDivider = headerDivider;
		this.chipsText = chipsText;
		this.chipsDivider = chipsDivider;
		this.errorText = errorText;
		this.progressView = progressView;
		this.actionInclude = actionInclude;
		this.divider = divider;
		this.searchView = searchView;
		this.nowfListParamsSearchParent = nowfListParamsSearchParent;
		this.footerInclude = footerInclude;
		this.parameterGroup = parameterGroup;
		this.allReferenceListRecycler = allReferenceListRecycler;
		this.footerDivider = footerDivider;
		this.progressParent = progressParent;
		this.chipLayout = chipLayout;
		this.progressText = progressText;
		this.emptyInclude = emptyInclude;
		this.gradient = gradient;
	}

	@NonNull
	public static ParamsInputBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ParamsInputBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// If root is null, the view is not attached whatever attachToRoot says. If root is set and
		// attachToRoot is true, the inflated view is added to root.
		return ViewDataBinding.<ParamsInputBinding>inflateInternal(inflater, ResourceIdsMain.paramsInputLayout, root, attachToRoot, component);
	}

	public abstract void setRequired(@Nullable Boolean requiredFlag);

	/**
	 * The implementation assigns mInputModel, which is what getInput reads.
	 */
	public abstract void setInput(@Nullable Input inputModel);

	@Nullable
	public Input getInput() {
		return mInputModel;
	}

	public abstract void setHintVisible(@Nullable Boolean hintVisible);

	@Nullable
	public Boolean getHintVisible() {
		return mHintVisible;
	}

	public abstract void setLoading(@Nullable Boolean loading);

	public abstract void setEditable(@Nullable Boolean editable);

	public abstract void setReadOnly(@Nullable Boolean readOnly);

	@Nullable
	public Boolean getReadOnly() {
		return mReadOnly;
	}

	public abstract void setSearchEnabled(@Nullable Boolean searchEnabled);

	public abstract void setMaxLength(@Nullable Integer maxLength);

	/** True while a UI-rules script error keeps the screen busy. */
	public abstract void setBusy(@Nullable Boolean busy);

	@Nullable
	public Boolean getBusy() {
		return mBusy;
	}

	public abstract void setStateData(@Nullable LiveData<ThemeColors> stateData);

	@Nullable
	public Boolean getEditable() {
		return mEditable;
	}

	@Nullable
	public Boolean getRequired() {
		return mRequiredFlag;
	}

	@Nullable
	public Integer getMaxLength() {
		return mMaxLength;
	}

	/**
	 * Returns the LiveData reference, not the ThemeColors it currently holds.
	 */
	@Nullable
	public LiveData<ThemeColors> getStateData() {
		return mStateData;
	}

	@Nullable
	public Boolean getSearchEnabled() {
		return mSearchEnabled;
	}

	@Nullable
	public Boolean getLoading() {
		return mLoading;
	}
}
