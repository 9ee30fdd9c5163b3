/*
 * Gives typed access to the select-cell inline control layout: a LinearLayout root with a search
 * area (search layout, search and clear icons, an EditText input), an item container, a no-results
 * text and a text view. inflate builds the view tree and passes it to bind. bind resolves seven
 * child ids in order and throws as soon as one is absent, so a returned binding never holds a null
 * field. EditText and TextView here are the imported types, not the android.widget classes.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlSelectCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearSearchIcon;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final LinearLayout selectItems;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only caller, and it passes views already checked as present.
   */
  private InlineControlSelectCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearSearchIcon, @NonNull TextView noResultsText,
      @NonNull AppCompatImageView searchIcon, @NonNull EditText searchInput,
      @NonNull ConstraintLayout searchLayout, @NonNull LinearLayout selectItems,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.clearSearchIcon = clearSearchIcon;
    this.noResultsText = noResultsText;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.selectItems = selectItems;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSelectCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlSelectCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the root is added below only if asked. Because of this, the
    // returned root is always the inflated layout, whether or not it is attached.
    View root = inflater.inflate(R.layout.inline_control_select_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlSelectCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // If several views are absent, only the first in this order, from clearSearchIcon to textView,
    // is reported, because the block is left at the first null.
    missingId: {
      id = R.id.clearSearchIcon;
      AppCompatImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // The assignment casts the found view to the imported EditText type, so a view of another
      // class with this id throws ClassCastException rather than reaching the null check.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.selectItems;
      LinearLayout selectItems = ViewBindings.findChildViewById(rootView, id);
      if (selectItems == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top element to be a LinearLayout.
      return new InlineControlSelectCellBinding((LinearLayout) rootView, clearSearchIcon,
          noResultsText, searchIcon, searchInput, searchLayout, selectItems, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
