/*
 * Binds the table-output inline control layout: a LinearLayout root containing a divider, an
 * OutputTableView, a "see all" TextView and a table-name TextView. inflate creates the views and
 * passes the root to bind. bind resolves the four snake_case ids in order into camelCase fields
 * and throws on the first that is absent, naming it. Callers therefore get either a binding with
 * all four views set or an exception, never a partly filled binding.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.OutputTableView;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class InlineControlTableOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OutputTableView outputTable;

  @NonNull
  public final TextView seeAllTextview;

  @NonNull
  public final TextView tableNameTextview;

  private InlineControlTableOutputBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull OutputTableView outputTable, @NonNull TextView seeAllTextview,
      @NonNull TextView tableNameTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.outputTable = outputTable;
    this.seeAllTextview = seeAllTextview;
    this.tableNameTextview = tableNameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlTableOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlTableOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the inflated layout and not the parent, which bind
    // needs. The optional attach follows.
    View root = inflater.inflate(R.layout.inline_control_table_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlTableOutputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as plain View, so any view class with this id passes; only its
      // absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.output_table;
      // Unlike the divider, this lookup is cast to OutputTableView, so a view of another class
      // with this id throws ClassCastException.
      OutputTableView outputTable = ViewBindings.findChildViewById(rootView, id);
      if (outputTable == null) {
        break missingId;
      }

      id = R.id.see_all_textview;
      TextView seeAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextview == null) {
        break missingId;
      }

      id = R.id.table_name_textview;
      TextView tableNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (tableNameTextview == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new InlineControlTableOutputBinding((LinearLayout) rootView, divider, outputTable,
          seeAllTextview, tableNameTextview);
    }
    // For example, if divider and output_table are present but see_all_textview is missing, id
    // still holds R.id.see_all_textview here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
