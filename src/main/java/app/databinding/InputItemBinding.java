/*
 * Binds a card-shaped input item by looking up each child view by id and keeping typed references
 * to them. Three of those references are nested bindings (action row, icon button and summary)
 * that are built from their own sub-views. bind is the only way to create an instance: it checks
 * the ids one at a time, and the first missing view ends the search with a NullPointerException
 * that names that id. The card itself serves as the root and is also exposed as cardView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Implements ViewBinding directly, so it has no bindable variables and no rebind cycle; every
 * reference is fixed once bind returns.
 */
public final class InputItemBinding implements ViewBinding {

    /**
     * The card passed to bind; getRoot returns it, and cardView points to the same view.
     */
    private final CardView root;
    public final Barrier barrier;
    public final IconButtonBindingBase iconBinding;
    public final ImageView statusIcon;
    public final Space spacer;
    public final TextView label;
    public final ConstraintLayout labelLayout;
    public final AppCompatImageView expandIcon;
    public final ConstraintLayout inputContainer;
    public final CardView cardView;
    public final ConstraintLayout headerLayout;
    public final ImageView helpIcon;
    /**
     * Nested binding over the item_action view; its own fields give access to that row's children.
     */
    public final ItemInputActionBinding actionBinding;
    public final FrameLayout frame;
    public final ConstraintLayout bottomLayout;
    public final ImageView arrowIcon;
    public final View divider;
    /**
     * Stored exactly as found; no adapter or layout manager is set here.
     */
    public final NestedRecyclerView recyclerView;
    public final ItemSummaryBinding detailBinding;

    /**
     * Private, so only bind constructs it. Parameter names differ from field names, and each
     * assignment below pairs them; for example, progressbar goes to frame and imageView1 goes to
     * statusIcon.
     */
    private InputItemBinding(CardView rootView,
                             ItemInputActionBinding bindActionBinding,
                             CardView summary,
                             ConstraintLayout inputLayout,
                             Barrier barrier,
                             ImageView arrowRightIcon,
                             ConstraintLayout labelLayout,
                             ImageView bindHelpIcon,
                             NestedRecyclerView bindRunner,
                             View horizontalDivider,
                             IconButtonBindingBase bindIconBinding,
                             AppCompatImageView imageView,
                             ConstraintLayout layout,
                             ConstraintLayout bottomRow,
                             FrameLayout progressbar,
                             TextView labelWithRequired,
                             ItemSummaryBinding summaryLabel,
                             Space space,
                             ImageView imageView1) {
        this.root = rootView;
        this.actionBinding = bindActionBinding;
        this.cardView = summary;
        this.inputContainer = inputLayout;
        this.barrier = barrier;
        this.arrowIcon = arrowRightIcon;
        this.labelLayout = labelLayout;
        this.helpIcon = bindHelpIcon;
        this.recyclerView = bindRunner;
        this.divider = horizontalDivider;
        this.iconBinding = bindIconBinding;
        this.expandIcon = imageView;
        this.headerLayout = layout;
        this.bottomLayout = bottomRow;
        this.frame = progressbar;
        this.label = labelWithRequired;
        this.detailBinding = summaryLabel;
        this.spacer = space;
        this.statusIcon = imageView1;
    }

    /**
     * Precondition: rootView must be a CardView. It is cast at the second step and again in the
     * constructor call, so any other type throws ClassCastException once item_action has been
     * found.
     */
    public static InputItemBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so after a failed check it identifies the
        // view that was missing.
        int id;
        View view;
        id = IdResources.item_action;
        // findChildViewById searches rootView's descendants and returns null when the id is
        // absent. Each found view is cast to its expected type, so a view of another type throws
        // ClassCastException instead of the NullPointerException below.
        view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            // Built as soon as its view is found, before the remaining ids are checked; if a later
            // lookup fails, this nested binding is discarded.
            ItemInputActionBinding bindAction = ItemInputActionBinding.bind(view);

            // The card is the root itself rather than a child, so it needs no lookup.
            CardView summary = (CardView) rootView;
            id = IdResources.input_container;
            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                ConstraintLayout inputLayout = (ConstraintLayout) view;

                id = IdResources.barrier;
                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    Barrier barrier = (Barrier) view;

                    id = IdResources.arrow_icon;
                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (view != null) {
                        ImageView arrowRightIcon = (ImageView) view;

                        id = IdResources.label_layout;
                        view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (view != null) {
                            ConstraintLayout labelLayout = (ConstraintLayout) view;

                            id = IdResources.help_icon;
                            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (view != null) {
                                ImageView bindHelpIcon = (ImageView) view;

                                id = IdResources.recycler_view;
                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (view != null) {
                                    NestedRecyclerView bindRunner = (NestedRecyclerView) view;

                                    id = IdResources.divider;
                                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (view != null) {
                                        // Kept as a plain View, so no cast is needed.
                                        View horizontalDivider = view;

                                        id = IdResources.icon_button;
                                        view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (view != null) {
                                            // Same pattern as the action row: the icon button's
                                            // own binding wraps the found view.
                                            IconButtonBindingBase bindIconBinding = IconButtonBindingBase.bind(view);

                                            id = IdResources.expand_icon;
                                            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (view != null) {
                                                AppCompatImageView imageView = (AppCompatImageView) view;

                                                id = IdResources.header_layout;
                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (view != null) {
                                                    ConstraintLayout layout = (ConstraintLayout) view;

                                                    id = IdResources.bottom_layout;
                                                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (view != null) {
                                                        ConstraintLayout bottomRow = (ConstraintLayout) view;

                                                        id = IdResources.frame;
                                                        view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (view != null) {
                                                            FrameLayout progressbar = (FrameLayout) view;

                                                            id = IdResources.label;
                                                            view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (view != null) {
                                                                TextView labelWithRequired = (TextView) view;

                                                                id = IdResources.detail;
                                                                view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (view != null) {
                                                                    // The detail view is wrapped in an
                                                                    // ItemSummaryBinding rather than stored directly.
                                                                    ItemSummaryBinding summaryLabel = ItemSummaryBinding.bind(view);

                                                                    id = IdResources.spacer;
                                                                    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (view != null) {
                                                                        // Space here is the androidx legacy widget, not
                                                                        // android.widget.Space, so the cast targets that
                                                                        // class.
                                                                        Space space = (Space) view;

                                                                        id = IdResources.status_icon;
                                                                        view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (view != null) {
                                                                            ImageView imageView1 = (ImageView) view;

                                                                            // Reached only when all 17 lookups found a view;
                                                                            // summary and (CardView) rootView are the same
                                                                            // object.
                                                                            return new InputItemBinding((CardView) rootView,
                                                                                    bindAction, summary, inputLayout, barrier, arrowRightIcon,
                                                                                    labelLayout, bindHelpIcon, bindRunner, horizontalDivider,
                                                                                    bindIconBinding, imageView, layout, bottomRow,
                                                                                    progressbar, labelWithRequired, summaryLabel, space, imageView1);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this line, and getResourceName turns the missing
        // view's id into its resource name for the message. Example: if the barrier lookup returns
        // null, id still equals IdResources.barrier, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same CardView that bind received.
     */
    @Override
    public CardView getRoot() {
        return root;
    }

}
