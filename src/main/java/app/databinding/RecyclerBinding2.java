/*
 * View binding for a layout whose root view is itself the RecyclerView. inflate creates the view
 * from the layout resource and delegates to bind, which casts the root and stores it twice, as the
 * root and as list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIdsMain;

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final RecyclerView rootList;

    private RecyclerBinding2(@NonNull RecyclerView rootList, @NonNull RecyclerView list) {
        this.rootList = rootList;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootList;
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and then added to the parent by hand when
        // asked, so bind always receives the inflated view itself and not the parent.
        View root = inflater.inflate(ResourceIdsMain.s1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding2 bind(@NonNull View rootView) {
        // Fails fast with the parameter name instead of a later ClassCastException or NPE.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RecyclerView or this cast throws; list and the root end up as the
        // same object.
        RecyclerView list = (RecyclerView) rootView;

        return new RecyclerBinding2((RecyclerView) rootView, list);
    }
}
