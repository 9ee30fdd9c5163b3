/*
 * Wraps an inflated media_section layout. The constructor looks up eight child views by id and
 * fails if any is missing, and the static inflate and bind methods build the binding with the
 * default binding component. The three variables are stored values with typed setters and getters,
 * and nothing in this binding pushes them into the views. The code that styles the section reads
 * them back itself. The rebind hooks exist only to satisfy the base class: executeBindings is
 * empty and no pending state is kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.R;

/**
 * A homepage media section: an image or a video, its title and description, and a button for its action.
 */
public class MediaSectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionArea;

    @NonNull
    public final com.zennetec.sdk.ui.views.NowImageView contentImage;

    @NonNull
    public final com.zennetec.sdk.ui.videoplayer.SuperVideoView superVideoView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.LinearLayout titleLL;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final com.google.android.material.button.MaterialButton mediaButton;

    @Nullable
    protected com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel mModel;

    @Nullable
    protected app.model.ThemeColors mThemeColors;

    @Nullable
    protected java.lang.Boolean mDisableAlpOffline;

    /**
     * The lookups run in field order and the first missing id throws, so a partly bound instance
     * is never returned.
     */
    public MediaSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.actionArea = requireView(root, R.id.actionArea);
        this.contentImage = requireView(root, R.id.contentImage);
        this.superVideoView = requireView(root, R.id.superVideoView);
        this.progressBar = requireView(root, R.id.progressBar);
        this.titleLL = requireView(root, R.id.titleLL);
        this.title = requireView(root, R.id.title);
        this.description = requireView(root, R.id.description);
        this.mediaButton = requireView(root, R.id.mediaButton);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the view returns
        // it later.
        setRootTag(root);
    }

    /**
     * With a null parent, the root element's layout_ attributes are dropped. The view gets default
     * layout params when it is later added to a container.
     */
    @NonNull
    public static MediaSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent still supplies the layout params; the view is
        // added afterwards when asked.
        final View view = inflater.inflate(R.layout.media_section, parent, false);
        // A true attach flag with a null parent is ignored, and the view is left detached.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MediaSectionBinding bind(@NonNull View view) {
        return new MediaSectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Stores the model only and requests no rebind, so the views change only when the screen code
     * applies the model again.
     */
    public void setModel(@Nullable com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel model) {
        this.mModel = model;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel getModel() {
        return mModel;
    }

    public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
        this.mThemeColors = themeColors;
    }

    @Nullable
    public app.model.ThemeColors getThemeColors() {
        return mThemeColors;
    }

    public void setDisableAlpOffline(@Nullable java.lang.Boolean disableAlpOffline) {
        this.mDisableAlpOffline = disableAlpOffline;
    }

    @Nullable
    public java.lang.Boolean getDisableAlpOffline() {
        return mDisableAlpOffline;
    }

    /**
     * The variables have no fixed binding ids here: they are set through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A false result means the variable was not set, so generic code that sets variables by id
        // leaves this binding unchanged.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The scheduled pass runs the empty executeBindings, so the views are left as they are.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is kept, so callers checking for pending work always see none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout holds no binding expressions; the screen code reads the variables back and styles
     * the views itself.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Fails fast with the resource name when the layout lacks a bound view, instead of leaving a
     * null field.
     */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // Searches the root's descendants for the id.
        final T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form for the message;
            // for example, an id named title reads as package:id/title.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
