/*
 * Looks up the five row views by id once in the private constructor, which is reached through
 * inflate or bind, and keeps them as public fields. setItem stores the theme LiveData and paints
 * the row from its current value; getItem returns what was stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.model.ThemeColors;
import app.model.ThemeColorsLiveData;

import com.zennetec.mobilesky.R;

/**
 * The agenda's date row (layout calendar2_agenda_item): the date, the "today" marker and dot, and
 * the day's event count with its dot. {@link #setItem} colours the row from the theme.
 */
public final class Calendar2AgendaItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvToday;

    @NonNull
    public final ImageView ivTodayDot;

    @NonNull
    public final TextView tvEventCount;

    @NonNull
    public final ImageView ivDot;

    @Nullable
    private ThemeColorsLiveData item;

    private Calendar2AgendaItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.titleView);
        this.tvToday = rootView.findViewById(R.id.tvToday);
        this.ivTodayDot = rootView.findViewById(R.id.ivTodayDot);
        this.tvEventCount = rootView.findViewById(R.id.tvEventCount);
        this.ivDot = rootView.findViewById(R.id.ivDot);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public ThemeColorsLiveData getItem() {
        return item;
    }

    /**
     * Takes the theme colours in effect now: the row's background and its texts' colour.
     */
    public void setItem(@Nullable ThemeColorsLiveData item) {
        this.item = item;
        // Reads the value once: later changes to the LiveData do not repaint the row until setItem
        // is called again. A null item or a null value keeps the colours from the previous call
        // while still storing the new item.
        ThemeColors colors = item == null ? null : item.getValue();
        if (colors != null) {
            // The same text colour goes on all three texts; the two dot images are left untouched.
            rootView.setBackgroundColor(colors.getBackgroundColor());
            titleView.setTextColor(colors.getTextColor());
            tvToday.setTextColor(colors.getTextColor());
            tvEventCount.setTextColor(colors.getTextColor());
        }
    }

    @NonNull
    public static Calendar2AgendaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so a given parent supplies the layout params; addView follows
        // only when asked and a parent exists.
        View root = inflater.inflate(R.layout.calendar2_agenda_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Calendar2AgendaItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; it must hold the ids the constructor looks up.
        return new Calendar2AgendaItemBinding(view);
    }
}
