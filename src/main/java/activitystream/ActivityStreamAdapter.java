/*
 * Turns ActivityStreamGroups into one flat row list and shows each row as a single padded
 * TextView. setGroups flattens every group's runs into the rows list: the run itself, then its
 * activity models. onBindViewHolder tells the two kinds apart by type. A run becomes a bold title
 * in the run's colour. An activity is rendered by describe as participant, optional timestamp and
 * a type-specific body. The timestamp and background flags are shared state read during binding,
 * so their setters rebind every row.
 */
package activitystream;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollabChatDiscussionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Rows of ActivityStreamFragment's list: for each run of ActivityStreamGroups a title row in the
 * run's colour, then one row per activity (who, when if timestamps are on, and its text). A tap on a
 * collaboration chat discussion goes to the listener given with the groups.
 */
public class ActivityStreamAdapter extends RecyclerView.Adapter<ActivityStreamAdapter.RowViewHolder> {

    /**
     * Holds two kinds of object, ActivityItemRun title rows and ActivityModel rows, in display
     * order. Any other type would fail the ActivityModel cast in onBindViewHolder.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Replaced on each setGroups call. It is read when a row is bound, so it must be set before
     * discussion rows can be tapped.
     */
    private CollabChatDiscussionListener listener;
    private FragmentStackManager navigator;
    private boolean showTimestamp;
    private boolean useBackgroundTheme;

    @Inject
    public ActivityStreamAdapter() {
    }

    public void setNavigator(FragmentStackManager navigator) {
        this.navigator = navigator;
    }

    public void setShowTimestamp(boolean showTimestamp) {
        this.showTimestamp = showTimestamp;
        notifyDataSetChanged();
    }

    public void setUseBackgroundTheme(boolean useBackgroundTheme) {
        this.useBackgroundTheme = useBackgroundTheme;
        notifyDataSetChanged();
    }

    public void setGroups(ActivityStreamGroups groups, CollabChatDiscussionListener listener) {
        this.listener = listener;
        rows.clear();
        // Flattening keeps group, then run, then activity order. For example, one group with runs
        // of 3 and 1 activities gives 6 rows: title, 3 activities, title, 1 activity.
        for (ActivityStreamGroups.ActivityGroup group : groups.getGroups()) {
            for (ActivityStreamGroups.ActivityItemRun run : group.getThreads()) {
                rows.add(run);
                rows.addAll(run.getActivityModels());
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same view type, a plain TextView, because title and activity rows
        // differ only in what binding sets on it.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels and rounded; at density 2.0 that is 16 px on each side.
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        Object row = rows.get(position);
        TextView view = holder.textView;
        // Recycled views keep the click listener and background of the row they last showed. Both
        // are cleared first so a title or a plain activity never inherits a discussion's tap or
        // the themed background.
        view.setOnClickListener(null);
        view.setBackground(null);
        if (row instanceof ActivityStreamGroups.ActivityItemRun) {
            ActivityStreamGroups.ActivityItemRun run = (ActivityStreamGroups.ActivityItemRun) row;
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setText(run.getTitle2());
            view.setTextColor(run.getColor());
            return;
        }
        // Anything that is not a run is taken to be an activity, per the rows invariant.
        ActivityModel activity = (ActivityModel) row;
        view.setTypeface(Typeface.DEFAULT);
        view.setTextColor(view.getTextColors().getDefaultColor());
        if (useBackgroundTheme) {
            view.setBackgroundColor(0x0F000000);
        }
        view.setText(describe(view, activity));
        // Only collaboration chat discussions are clickable, and only when a listener was given
        // with the groups.
        if (activity instanceof CollabChatDiscussionModel && listener != null) {
            view.setOnClickListener(v -> listener.onCollabChatDiscussionSelected((CollabChatDiscussionModel) activity));
        }
    }

    /**
     * Builds up to two lines. The first line is the participant name and, when timestamps are on
     * and the activity has a date, " · " followed by the localised date and time. The separator is
     * added only if a name came first. The body goes on a second line only when it is non-empty.
     */
    private CharSequence describe(View view, ActivityModel activity) {
        StringBuilder text = new StringBuilder();
        ParticipantModel participant = activity.getParticipant();
        if (participant != null && !TextUtils.isEmpty(participant.getName())) {
            text.append(participant.getName());
        }
        if (showTimestamp && activity.getDate() != null) {
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(DateFormat.getDateFormat(view.getContext()).format(activity.getDate()))
                    .append(' ')
                    .append(DateFormat.getTimeFormat(view.getContext()).format(activity.getDate()));
        }
        // The type checks run before the title fallback, so a note, attachment or field-change
        // activity with an empty value shows no body even if it has a title.
        String body = null;
        if (activity instanceof NoteActivityModel) {
            body = ((NoteActivityModel) activity).getValue();
        } else if (activity instanceof AttachmentActivityModel) {
            body = ((AttachmentActivityModel) activity).getFileName();
        } else if (activity instanceof FieldChangesActivityModel) {
            StringBuilder changes = new StringBuilder();
            List<FieldChangesActivityModel.FieldChange> fieldChanges =
                    ((FieldChangesActivityModel) activity).getFieldChanges();
            if (fieldChanges != null) {
                for (FieldChangesActivityModel.FieldChange change : fieldChanges) {
                    if (changes.length() > 0) {
                        changes.append('\n');
                    }
                    // Each change becomes "title: description" on its own line. For example, two
                    // changes give "State: Closed\nPriority: 2".
                    changes.append(change.getTitle()).append(": ").append(change.getDescription());
                }
            }
            body = changes.toString();
        } else if (activity.getTitle() != null) {
            body = activity.getTitle();
        }
        if (!TextUtils.isEmpty(body)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(body);
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RowViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
