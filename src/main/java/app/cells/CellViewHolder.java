/*
 * Base RecyclerView holder for a cell layout. The bind method first shows or hides the offline
 * marker from the cell's offline-modified flag, then wires click handlers to the root view, and
 * then hands the cell to the subclass's bindContent. The listener and repository are optional and
 * fixed at construction. The theme is read from the provider each time it is needed. Action labels
 * and icons are chosen from the cell's action type.
 */
package app.cells;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.ResourceIds2;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.utils.PickerThemer;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import javax.inject.Provider;

/**
 * Base cell view holder that keeps the cell's data binding and sets up click handling and the
 * offline highlight.
 */
public abstract class CellViewHolder<B extends ViewDataBinding, C extends Cell> extends RecyclerView.ViewHolder {
  /**
   * Null when the holder is built through the three-argument constructor.
   */
  protected final DocumentRepository repository;
  protected final CellActionListener listener;
  protected final Provider<ThemeColors> themeProvider;

  /**
   * Looked up once in the root layout. It stays null when the layout has no such view, and
   * setOfflineState then does nothing.
   */
  @Nullable
  private final CornerOfflineCloudView offlineCloudView;

  @Nullable
  private final View containerView;

  private final B binding;

  CellViewHolder(@NonNull B binding,
                 @Nullable CellActionListener listener,
                 Provider<ThemeColors> themeProvider) {
    this(binding, null, listener, themeProvider);
  }

  CellViewHolder(@NonNull B binding,
                 @Nullable DocumentRepository repository,
                 @Nullable CellActionListener listener,
                 Provider<ThemeColors> themeProvider) {
    super(binding.getRoot());
    this.binding = binding;
    this.repository = repository;
    this.listener = listener;
    this.offlineCloudView = binding.getRoot().findViewById(IdResources.offline_cloud_view);
    this.containerView = binding.getRoot().findViewById(IdResources.cell_container);
    this.themeProvider = themeProvider;
  }

  /**
   * Offline state and listeners are set before bindContent, so a subclass that sets a handler on
   * the root view in bindContent replaces the one set here.
   */
  public void bind(C cell) {
    setOfflineState(cell.isModifiedOffline());
    bindClickListeners(binding.getRoot(), listener, cell);
    bindContent(cell, binding);
  }

  protected abstract void bindContent(C cell, B binding);

  /**
   * The cell must have an action, because its type is read directly. Any action type not listed
   * gives 0.
   */
  protected int getActionLabelRes(Cell cell) {
    switch (cell.getAction().getType()) {
      case REDIRECTION:
        return ResourceIds2.action_redirection;
      case EMAIL:
        return ResourceIds2.action_email;
      case LINK:
        return ResourceIds2.action_link;
      case LOCATION:
        return ResourceIds2.action_location;
      case PHONE:
        return ResourceIds2.action_phone;
      default:
        return 0;
    }
  }

  /**
   * The redirection icon is returned as loaded, with no tint. The email, link, location and phone
   * icons are tinted with the theme's positive button colour in SRC_IN mode, which keeps the
   * icon's shape and replaces its colours. Unlisted types and drawables that fail to load give
   * null.
   */
  protected Drawable getActionIcon(Cell cell) {
    int iconResId;
    switch (cell.getAction().getType()) {
      case REDIRECTION:
        return ContextCompat.getDrawable(itemView.getContext(), DrawableIds2.ic_redirection);
      case EMAIL:
        iconResId = DrawableIds2.ic_email;
        break;
      case LINK:
        iconResId = DrawableIds2.ic_link;
        break;
      case LOCATION:
        iconResId = DrawableIds2.ic_location;
        break;
      case PHONE:
        iconResId = DrawableIds2.ic_phone;
        break;
      default:
        return null;
    }
    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), iconResId);
    if (drawable == null) {
      return null;
    }
    drawable.setColorFilter(themeProvider.get().getPositiveButtonColor(), PorterDuff.Mode.SRC_IN);
    return drawable;
  }

  /**
   * With no listener nothing is attached. A long click is wired for every cell whenever a listener
   * exists, but a plain click and the ripple are only added when the cell has a valid action.
   */
  public void bindClickListeners(View v, CellActionListener listener, C cell) {
    if (listener != null) {
      if (cell.hasValidAction()) {
        PickerThemer.RippleHelper.applyBackgroundRipple(v, themeProvider.get());
        v.setOnClickListener(view -> notifyCellClicked(listener, cell, view));
      }
      v.setOnLongClickListener(view -> notifyCellLongClicked(listener, cell, view));
    }
  }

  /**
   * Returning true marks the long press as consumed, so no plain click follows it.
   */
  private static boolean notifyCellLongClicked(final CellActionListener listener, final Cell cell, final View view) {
    listener.onCellAction(cell, view);
    return true;
  }

  private static void notifyCellClicked(final CellActionListener listener, final Cell cell, final View view) {
    listener.onCellSelected(cell);
  }

  /**
   * Will set a cloud icon and a hightlighted border if the item has been fulfilled offline. If
   * they have been fulfilled online, the icon and border will be removed(if there are any).
   */
  void setOfflineState(boolean isFulfilledOffline) {
    // Both views must be found in the layout; otherwise the offline state is not shown at all.
    if (offlineCloudView != null && containerView != null) {
      offlineCloudView.setVisibility(isFulfilledOffline ? View.VISIBLE : View.GONE);

      if (isFulfilledOffline) {
        containerView.setBackgroundResource(DrawableIds2.bg_offline_highlight);
      } else {
        // Clearing the background removes a highlight left on a recycled holder by an earlier
        // offline cell.
        containerView.setBackground(null);
      }
    }
  }

  private void onCellClick(final C cell, final View view) {
    listener.onCellSelected(cell);
  }

  /**
   * Unlike bindClickListeners, this puts only a plain click on the given view, with no
   * valid-action check and no ripple.
   */
  public void setCellClickListener(final View view, final C cell) {
    if (listener != null) {
      view.setOnClickListener(v -> onCellClick(cell, v));
    }
  }
}
