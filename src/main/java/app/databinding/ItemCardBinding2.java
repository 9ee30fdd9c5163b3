/*
 * Binds an item card. Three views arrive through the constructor, three more are found by id under
 * the root, and one ThemeColors value is bindable through the abstract setItemColors. Instances
 * are created through the static inflate methods, which inflate ResourceIdsMain.itemCardLayout
 * with ViewDataBinding.inflateInternal. The three-argument form supplies DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

public abstract class ItemCardBinding2 extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout constraintLayout;

	@NonNull
	public final ImageView ivCircle;

	@NonNull
	public final ImageView ivSmallRight;
	@Bindable
	protected ThemeColors mItemColors;
	// The image card's image, card and action view (ImageParamLayout).
	public final android.widget.ImageView imageView;

	public final android.view.View card;

	public final android.view.View actionView;

	protected ItemCardBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull ConstraintLayout constraintLayout,
			@NonNull ImageView ivCircle, @NonNull ImageView ivSmallRight) {
		super(_bindingComponent, _root, _localFieldCount);
		// These three lookups carry no @NonNull and yield null when the inflated layout has no
		// view with that id.
		this.imageView = _root.findViewById(com.zennetec.mobilesky.R.id.image_view);
		this.card = _root.findViewById(com.zennetec.mobilesky.R.id.card);
		this.actionView = _root.findViewById(com.zennetec.mobilesky.R.id.action_view);
		this.constraintLayout = constraintLayout;
		this.ivCircle = ivCircle;
		this.ivSmallRight = ivSmallRight;
	}

	@NonNull
	public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form, so both paths inflate the same layout.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// If root is null, the inflated view is not attached to anything, whatever attachToRoot
		// says. If root is set and attachToRoot is true, the view is added to root.
		return ViewDataBinding.<ItemCardBinding2>inflateInternal(inflater, ResourceIdsMain.itemCardLayout, root, attachToRoot, component);
	}

	public abstract void setItemColors(@Nullable ThemeColors itemColors);

  /**
   * Returns null until setItemColors has stored a value.
   */
  @Nullable
  public ThemeColors getItemColors() {
    return mItemColors;
  }
}
