/*
 * Holds four views passed in by the constructor, namely two text views, an image view and a
 * ConstraintLayout Guideline. It also holds one bindable ThemeColors LiveData, which only the
 * abstract setStateData writes and getStateData returns, or null before it is set.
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

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class GuidelineBinding extends ViewDataBinding {
	@NonNull
	public final TextView dateItem;

	@NonNull
	public final ImageView iconPlayPause;

	@NonNull
	public final TextView nwdCaseDetailLatitude;

	@NonNull
	public final Guideline spacer;
	@Bindable
	protected LiveData<ThemeColors> mStateData;
	protected GuidelineBinding(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull TextView dateItem, @NonNull ImageView iconPlayPause,
			@NonNull TextView nwdCaseDetailLatitude, @NonNull Guideline spacer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dateItem = dateItem;
		this.iconPlayPause = iconPlayPause;
		this.nwdCaseDetailLatitude = nwdCaseDetailLatitude;
		this.spacer = spacer;
	}

	/**
	 * The subclass implementation assigns mStateData. Otherwise getStateData keeps returning the
	 * previous reference.
	 */
	public abstract void setStateData(@Nullable LiveData<ThemeColors> stateData);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return mStateData;
  }
}
