/*
 * Holds typed references to the seventeen public views of a list picker, so callers need no
 * repeated findViewById calls or casts. inflate creates the view tree without attaching it and
 * hands it to bind. bind resolves each child by id in field order, uses the root FrameLayout
 * itself as frameLayout, and either builds the instance through the private constructor or throws,
 * naming the first missing id. The search field and the two text fields use the EditText and
 * TextView classes from com.zennetec.sdk.mam.ui.views, so the layout must declare those classes
 * (or subclasses) under the matching ids for bind to succeed.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the fragment_list_picker layout.
 */
public final class FragmentListPickerBinding implements ViewBinding {
    /**
     * Root FrameLayout returned by getRoot; it is the same object that bind stores in frameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    
    /**
     * allButton and selectedButton are separate MaterialButtons found by their own ids; a view of
     * another class under either id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final MaterialButton allButton;
    
    @NonNull
    public final ImageView clearSearchIcon;
    
    @NonNull
    public final ImageView dragHandle;
    
    /**
     * Typed as a plain View, so any widget class under this id is accepted; only its presence is
     * checked.
     */
    @NonNull
    public final View emptyView;
    
    /**
     * Same reference as rootView: bind assigns the cast root here instead of searching the
     * children, so frameLayout and getRoot() can be used interchangeably.
     */
    @NonNull
    public final FrameLayout frameLayout;
    
    @NonNull
    public final ImageView mandatoryIndicator;
    
    /**
     * Typed as the SDK TextView, not android.widget.TextView, and the same applies to pickerTitle;
     * a platform TextView under this id fails the cast in bind.
     */
    @NonNull
    public final TextView noSearchResultsText;
    
    @NonNull
    public final LinearLayout optionsLayout;
    
    @NonNull
    public final RecyclerView optionsRecyclerView;
    
    @NonNull
    public final TextView pickerTitle;
    
    /**
     * SDK EditText rather than android.widget.EditText, so the layout must use that class under
     * searchEditText.
     */
    @NonNull
    public final EditText searchEditText;
    
    @NonNull
    public final LinearLayout searchLayout;
    
    @NonNull
    public final MaterialButton selectedButton;
    
    @NonNull
    public final LinearLayout selectedLayout;
    
    @NonNull
    public final View separator;
    
    @NonNull
    public final RelativeLayout sheetContainer;
    
    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public static FragmentListPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: the root is created with no parent, so it gets no layout params
        // from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root without attaching it, and leaves attaching to the step below.
        View root = inflater.inflate(R.layout.fragment_list_picker, parent, false);
        // addView is called on the parent, so callers that pass true must also pass a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which ensures every argument was found and is
     * non-null before the constructor runs.
     */
    private FragmentListPickerBinding(@NonNull FrameLayout rootView,
                                 @NonNull MaterialButton allButton,
                                 @NonNull ImageView clearSearchIcon,
                                 @NonNull ImageView dragHandle,
                                 @NonNull View emptyView,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull ImageView mandatoryIndicator,
                                 @NonNull TextView noSearchResultsText,
                                 @NonNull LinearLayout optionsLayout,
                                 @NonNull RecyclerView optionsRecyclerView,
                                 @NonNull TextView pickerTitle,
                                 @NonNull EditText searchEditText,
                                 @NonNull LinearLayout searchLayout,
                                 @NonNull MaterialButton selectedButton,
                                 @NonNull LinearLayout selectedLayout,
                                 @NonNull View separator,
                                 @NonNull RelativeLayout sheetContainer,
                                 @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.allButton = allButton;
        this.clearSearchIcon = clearSearchIcon;
        this.dragHandle = dragHandle;
        this.emptyView = emptyView;
        this.frameLayout = frameLayout;
        this.mandatoryIndicator = mandatoryIndicator;
        this.noSearchResultsText = noSearchResultsText;
        this.optionsLayout = optionsLayout;
        this.optionsRecyclerView = optionsRecyclerView;
        this.pickerTitle = pickerTitle;
        this.searchEditText = searchEditText;
        this.searchLayout = searchLayout;
        this.selectedButton = selectedButton;
        this.selectedLayout = selectedLayout;
        this.separator = separator;
        this.sheetContainer = sheetContainer;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static FragmentListPickerBinding bind(@NonNull View rootView) {
        // Holds the id of the first child that could not be found; it is read only on the path
        // after the labeled block.
        int id;
        // A break out of this block skips the constructor call and goes to the throw below the
        // block.
        missingId:
        {
            // Every lookup has the same shape: find by id, and on null record the id and break.
            // For example, if allButton and clearSearchIcon are found but dragHandle is not, id
            // becomes R.id.dragHandle and none of the later lookups run.
            MaterialButton allButton = ViewBindings.findChildViewById(rootView, R.id.allButton);
            if (allButton == null) {
                id = R.id.allButton;
                break missingId;
            }
            
            ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, R.id.clearSearchIcon);
            if (clearSearchIcon == null) {
                id = R.id.clearSearchIcon;
                break missingId;
            }
            
            ImageView dragHandle = ViewBindings.findChildViewById(rootView, R.id.dragHandle);
            if (dragHandle == null) {
                id = R.id.dragHandle;
                break missingId;
            }
            
            View emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
            if (emptyView == null) {
                id = R.id.emptyView;
                break missingId;
            }
            
            // No lookup or null check here because the root itself fills this field; the cast
            // throws ClassCastException if the root is not a FrameLayout.
            FrameLayout frameLayout = (FrameLayout) rootView;
            
            ImageView mandatoryIndicator = ViewBindings.findChildViewById(rootView, R.id.mandatoryIndicator);
            if (mandatoryIndicator == null) {
                id = R.id.mandatoryIndicator;
                break missingId;
            }
            
            TextView noSearchResultsText = ViewBindings.findChildViewById(rootView, R.id.noSearchResultsText);
            if (noSearchResultsText == null) {
                id = R.id.noSearchResultsText;
                break missingId;
            }
            
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, R.id.optionsLayout);
            if (optionsLayout == null) {
                id = R.id.optionsLayout;
                break missingId;
            }
            
            RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.optionsRecyclerView);
            if (optionsRecyclerView == null) {
                id = R.id.optionsRecyclerView;
                break missingId;
            }
            
            TextView pickerTitle = ViewBindings.findChildViewById(rootView, R.id.pickerTitle);
            if (pickerTitle == null) {
                id = R.id.pickerTitle;
                break missingId;
            }
            
            EditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.searchEditText);
            if (searchEditText == null) {
                id = R.id.searchEditText;
                break missingId;
            }
            
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.searchLayout);
            if (searchLayout == null) {
                id = R.id.searchLayout;
                break missingId;
            }
            
            MaterialButton selectedButton = ViewBindings.findChildViewById(rootView, R.id.selectedButton);
            if (selectedButton == null) {
                id = R.id.selectedButton;
                break missingId;
            }
            
            LinearLayout selectedLayout = ViewBindings.findChildViewById(rootView, R.id.selectedLayout);
            if (selectedLayout == null) {
                id = R.id.selectedLayout;
                break missingId;
            }
            
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                id = R.id.separator;
                break missingId;
            }
            
            RelativeLayout sheetContainer = ViewBindings.findChildViewById(rootView, R.id.sheetContainer);
            if (sheetContainer == null) {
                id = R.id.sheetContainer;
                break missingId;
            }
            
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
            if (titleLayout == null) {
                id = R.id.titleLayout;
                break missingId;
            }
            
            // The root is cast again for rootView, and frameLayout passes the same reference, so
            // both constructor slots receive one object.
            return new FragmentListPickerBinding((FrameLayout) rootView,
                                             allButton,
                                             clearSearchIcon,
                                             dragHandle,
                                             emptyView,
                                             frameLayout,
                                             mandatoryIndicator,
                                             noSearchResultsText,
                                             optionsLayout,
                                             optionsRecyclerView,
                                             pickerTitle,
                                             searchEditText,
                                             searchLayout,
                                             selectedButton,
                                             selectedLayout,
                                             separator,
                                             sheetContainer,
                                             titleLayout);
        }
        
        // Turns the numeric id into a readable package:type/entry name, so a missing separator
        // produces "Missing required view with ID: <package>:id/separator".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
