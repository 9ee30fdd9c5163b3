/*
 * Wraps an already inflated sticky date title view whose root must be a FrameLayout, exposing that
 * root and its date text; the calendar template binding builds it from its stickyDateTitle
 * include.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zennetec.mobilesky.R;

/**
 * The sticky date title above the calendar agenda (layout calendar2_sticky_date_title).
 */
public final class Calendar2StickyDateTitleBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final TextView tvStickyDate;

    private Calendar2StickyDateTitleBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // The root frame is itself the title container, so rootView and titleContainer name the
        // same view.
        this.titleContainer = rootView;
        this.tvStickyDate = rootView.findViewById(R.id.tvStickyDate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Calendar2StickyDateTitleBinding bind(@NonNull View rootView) {
        return new Calendar2StickyDateTitleBinding((FrameLayout) rootView);
    }
}
