/*
 * Holds typed references to the views of a topic picker screen: an AppBarLayout, a ThemedToolbar,
 * two AppCompatImageButtons, an SDK EditText, an SDK TextView, a plain View and a RecyclerView
 * under a ConstraintLayout root. inflate builds the tree without attaching it and passes it to
 * bind. bind resolves the eight children by id in order and either constructs the instance or
 * throws, naming the first missing id. Several ids are snake_case while the fields are camelCase,
 * so the mapping between them lives only in bind.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zennetec.nowchat.R;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the fragment_topic_picker layout.
 */
public final class FragmentTopicPickerBinding implements ViewBinding {
    /**
     * Root returned by getRoot, narrowed to ConstraintLayout; it is not one of the eight looked-up
     * children.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * closeButton and topicSearchClear share the AppCompatImageButton type but are resolved
     * through separate ids, closeButton and topicSearchClear.
     */
    @NonNull
    public final AppCompatImageButton closeButton;
    
    @NonNull
    public final View lineDecoration;
    
    @NonNull
    public final TextView titleTextView;
    
    /**
     * Must be the ThemedToolbar class from com.zennetec.nowviews in the layout; a plain Toolbar
     * under this id fails the cast in bind.
     */
    @NonNull
    public final ThemedToolbar toolbar;
    
    @NonNull
    public final AppBarLayout toolbarLayout;
    
    @NonNull
    public final RecyclerView topicCategoriesRecyclerView;
    
    /**
     * SDK EditText from com.zennetec.sdk.mam.ui.views, as is the TextView type of titleTextView;
     * platform widgets under these ids fail the cast.
     */
    @NonNull
    public final EditText topicSearch;
    
    @NonNull
    public final AppCompatImageButton topicSearchClear;

    @NonNull
    public static FragmentTopicPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params for the root; attachment happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_topic_picker, parent, false);
        // addView is called on the parent, so passing true for attachToParent requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so every instance comes from bind after all eight children were found non-null.
     */
    private FragmentTopicPickerBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatImageButton closeButton,
                                     @NonNull View lineDecoration,
                                     @NonNull TextView titleTextView,
                                     @NonNull ThemedToolbar toolbar,
                                     @NonNull AppBarLayout toolbarLayout,
                                     @NonNull RecyclerView topicCategoriesRecyclerView,
                                     @NonNull EditText topicSearch,
                                     @NonNull AppCompatImageButton topicSearchClear) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.lineDecoration = lineDecoration;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.topicCategoriesRecyclerView = topicCategoriesRecyclerView;
        this.topicSearch = topicSearch;
        this.topicSearchClear = topicSearchClear;
    }

    @NonNull
    public static FragmentTopicPickerBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return and runs the throw below; the id variable tells
        // that code which lookup failed.
        missingId:
        {
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
                id = R.id.closeButton;
                break missingId;
            }
            
            // The ids here differ from the field names: lineDecoration uses R.id.line_decoration,
            // titleTextView uses R.id.title_text_view and toolbarLayout uses R.id.toolbar_layout.
            // Renaming an id in the layout means updating the lookup and the id assignment
            // together.
            View lineDecoration = ViewBindings.findChildViewById(rootView, R.id.line_decoration);
            if (lineDecoration == null) {
                id = R.id.line_decoration;
                break missingId;
            }
            
            TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
            if (titleTextView == null) {
                id = R.id.title_text_view;
                break missingId;
            }
            
            ThemedToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }
            
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
            if (toolbarLayout == null) {
                id = R.id.toolbar_layout;
                break missingId;
            }
            
            RecyclerView topicCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.topicCategoriesRecyclerView);
            if (topicCategoriesRecyclerView == null) {
                id = R.id.topicCategoriesRecyclerView;
                break missingId;
            }
            
            EditText topicSearch = ViewBindings.findChildViewById(rootView, R.id.topicSearch);
            if (topicSearch == null) {
                id = R.id.topicSearch;
                break missingId;
            }
            
            AppCompatImageButton topicSearchClear = ViewBindings.findChildViewById(rootView, R.id.topicSearchClear);
            if (topicSearchClear == null) {
                id = R.id.topicSearchClear;
                break missingId;
            }
            
            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new FragmentTopicPickerBinding((ConstraintLayout) rootView,
                                                 closeButton,
                                                 lineDecoration,
                                                 titleTextView,
                                                 toolbar,
                                                 toolbarLayout,
                                                 topicCategoriesRecyclerView,
                                                 topicSearch,
                                                 topicSearchClear);
        }
        
        // Produces the package:type/entry name, so a missing toolbar_layout gives "Missing
        // required view with ID: <package>:id/toolbar_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
