/*
 * Binds a footer layout rooted in a LinearLayout. bind casts the root, and the private constructor
 * looks up each part by id once. It wraps the toolbar row and the bottom bar in the nested holder
 * classes and builds the zoom controls' own binding from their view. All lookups use findViewById,
 * so a plain field whose id is missing holds null rather than failing here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

import databinding.MapZoomControlsBinding;

/**
 * The fentelin screen's footer (layout fentelin_footer_layout): its toolbar row, menu button, title
 * row, bottom bar, zoom controls and home button, in the order the accessibility binder chains them.
 */
public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final MapZoomControlsBinding zoomControls;

  @NonNull
  public final ImageButton homeButton;

  /** The footer's toolbar row. */
  public static final class ToolbarLayout {
    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button primaryButton;

    /**
     * root is the footerToolbar view, so these three ids are searched only within that row and its
     * descendants.
     */
    ToolbarLayout(@NonNull View root) {
      this.actionButton = root.findViewById(R.id.actionButton);
      this.titleView = root.findViewById(R.id.titleView);
      this.primaryButton = root.findViewById(R.id.primaryButton);
    }
  }

  /** The footer's bottom bar. */
  public static final class BottomBar {
    @NonNull
    public final FrameLayout container;

    /**
     * Only wraps the container; nothing inside it is looked up.
     */
    BottomBar(@NonNull FrameLayout container) {
      this.container = container;
    }
  }

  private FooterLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // If footerToolbar is missing, the null passed here makes the ToolbarLayout constructor throw
    // NullPointerException when it calls findViewById.
    this.toolbarLayout = new ToolbarLayout(rootView.findViewById(R.id.footerToolbar));
    this.menuButton = rootView.findViewById(R.id.menuButton);
    this.titleRow = rootView.findViewById(R.id.titleRow);
    this.bottomBar = new BottomBar(rootView.findViewById(R.id.bottomBar));
    // The zoom controls are an included layout with their own binding, built from the view
    // carrying the zoomControls id.
    this.zoomControls = MapZoomControlsBinding.bind(rootView.findViewById(R.id.zoomControls));
    this.homeButton = rootView.findViewById(R.id.homeButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the given view is a LinearLayout.
    return new FooterLayoutBinding((LinearLayout) rootView);
  }
}
