/*
 * Binds one search result group by finding each required view by id when it is constructed, then
 * applying the title and theme colours itself in executeBindings. Each setter stores its value and
 * calls requestRebind, which schedules executeBindings. No LiveData is observed, so colour changes
 * arrive only through setThemeColors.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * One group of global search results: a header with the group title and its see-all button, and
 * the list of the group's first results.
 */
public class SearchGroupBinding extends ViewDataBinding {

    /** The group's header row: its root view (hidden for a lone group) and the see-all button. */
    public static final class Header {
        @NonNull
        public final View root;

        @NonNull
        public final Button seeAllButton;

        Header(@NonNull View root, @NonNull Button seeAllButton) {
            this.root = root;
            this.seeAllButton = seeAllButton;
        }
    }

    @NonNull
    public final Header header;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected String title;

    @Nullable
    protected ThemeColors themeColors;

    /**
     * Zero local fields, since nothing is observed. If the header, button, title or list view is
     * missing, the constructor throws before setRootTag runs.
     */
    public SearchGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.header = new Header(requireView(root, R.id.searchGroupHeader), requireView(root, R.id.seeAllButton));
        this.groupTitle = requireView(root, R.id.groupTitle);
        this.recyclerView = requireView(root, R.id.recyclerView);
        setRootTag(root);
    }

    @NonNull
    public static SearchGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params. The view is
        // then added by hand only when attachToParent is set and parent is non-null, so a null
        // parent gives back a detached view.
        final View view = inflater.inflate(R.layout.search_group, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchGroupBinding bind(@NonNull View view) {
        return new SearchGroupBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        requestRebind();
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setThemeColors(@Nullable ThemeColors themeColors) {
        this.themeColors = themeColors;
        requestRebind();
    }

    @Nullable
    public ThemeColors getThemeColors() {
        return themeColors;
    }

    /**
     * Accepts no variable id and always returns false, so the title and colours can be set only
     * through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The title is written on every pass, null included. The colours are written only when
     * themeColors is non-null, so clearing the theme leaves the last colours in place.
     */
    @Override
    protected void executeBindings() {
        groupTitle.setText(title);
        if (themeColors != null) {
            groupTitle.setTextColor(themeColors.getTitleTextColor());
            header.seeAllButton.setTextColor(themeColors.getPrimaryColor());
        }
    }

    /**
     * Looks the id up among the root's descendants. When the view is absent, the exception message
     * carries the id's full resource name, showing which view the layout lacks.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
