/*
 * Holds a summary card's five views, which arrive as constructor arguments. It also declares four
 * bindable inputs: a title and a subtitle string, a Boolean highlight flag and a ThemeColors
 * value. These are written only through abstract setters. Each getter returns the stored value, or
 * null before its setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class SummaryCardBinding extends ViewDataBinding {
	@NonNull
	public final CardView cardView;

	@NonNull
	public final ConstraintLayout linearLayout2;

	@NonNull
	public final TextView locateMyLocation;

	@NonNull
	public final TextView map;

	@NonNull
	public final NowImageView myLocation;
	@Bindable
	protected String mTitle;
	@Bindable
	protected String mSubtitle;
	/**
	 * This is boxed, so getHighlighted can return null, and unboxing that null throws.
	 */
	@Bindable
	protected Boolean mHighlighted;
	@Bindable
	protected ThemeColors mSummaryColors;
	/**
	 * The parameter order differs from the field order, because myLocation comes third here. A
	 * subclass must pass the views in this parameter order.
	 */
	protected SummaryCardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull CardView cardView,
			@NonNull ConstraintLayout linearLayout2, @NonNull NowImageView myLocation,
			@NonNull TextView locateMyLocation, @NonNull TextView map) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.linearLayout2 = linearLayout2;
		this.locateMyLocation = locateMyLocation;
		this.map = map;
		this.myLocation = myLocation;
	}

	public abstract void setTitle(@Nullable String title);

	public abstract void setSubtitle(@Nullable String subtitle);

	public abstract void setHighlighted(@Nullable Boolean highlighted);

	public abstract void setSummaryColors(@Nullable ThemeColors summaryColors);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  @Nullable
  public ThemeColors getSummaryColors() {
    return mSummaryColors;
  }
}
