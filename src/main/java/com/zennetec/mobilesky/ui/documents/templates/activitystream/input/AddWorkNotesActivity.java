/*
 * Shows a text field, plus an optional choice between work note and additional comment, and
 * returns the text and the chosen type to the fragment that launched it. Callers go through start,
 * which packs the initial type, the both-types flag and a UrlModel into the intent. onCreate
 * builds the whole layout in code from those extras and any saved type. The radio listener keeps
 * the commentType field current, and onSaveInstanceState keeps it across recreation. submit
 * finishes with RESULT_OK only when the text has a non-blank character.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.R;
import com.zennetec.nowviews.baseactivity.BaseActivity;
import com.zennetec.sdk.rest.models.general.Mention;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * The activity stream's comment input: the user writes a work note or an additional comment
 * (a choice between the two when both can be saved) and posts it. The result carries the text
 * ("input_text"), its type ("comment_type") and the users mentioned ("mentioned_users", wrapped
 * with Parcels), which ActivityStreamFragment reads in onActivityResult.
 */
public class AddWorkNotesActivity extends BaseActivity {

    /** The kind of comment written. */
    public enum CommentType {
        WORK_NOTE,
        ADDITIONAL_COMMENT
    }

    /**
     * comment_type is read from the launch intent and written to both the saved state and the
     * result, so one key serves all three.
     */
    private static final String EXTRA_COMMENT_TYPE = "comment_type";
    private static final String EXTRA_BOTH_TYPES_AVAILABLE = "both_types_available";
    private static final String EXTRA_AT_MENTION_URL = "at_mention_url";
    private static final String EXTRA_INPUT_TEXT = "input_text";
    private static final String EXTRA_MENTIONED_USERS = "mentioned_users";

    private EditText inputText;
    /**
     * Null when the launch intent carries no type, and it stays null until a radio button is
     * picked, even though the group and the hint then fall back to work note.
     */
    private CommentType commentType;

    public static void start(Fragment fragment, int requestCode, CommentType initialCommentType,
                             boolean bothTypesAvailable, UrlModel atMentionUrl) {
        // Started from the fragment rather than its activity, so the result comes back to that
        // fragment's onActivityResult with requestCode.
        Intent intent = new Intent(fragment.requireContext(), AddWorkNotesActivity.class);
        intent.putExtra(EXTRA_COMMENT_TYPE, initialCommentType);
        intent.putExtra(EXTRA_BOTH_TYPES_AVAILABLE, bothTypesAvailable);
        intent.putExtra(EXTRA_AT_MENTION_URL, atMentionUrl);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentType = (CommentType) getIntent().getSerializableExtra(EXTRA_COMMENT_TYPE);
        // The saved value wins over the intent extra, so a choice made before recreation survives:
        // started as WORK_NOTE, switched to additional comment, then rotated, the field is
        // ADDITIONAL_COMMENT again.
        if (savedInstanceState != null && savedInstanceState.getSerializable(EXTRA_COMMENT_TYPE) != null) {
            commentType = (CommentType) savedInstanceState.getSerializable(EXTRA_COMMENT_TYPE);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The choice appears only when the caller set the flag; otherwise the type stays as it was
        // passed in.
        if (getIntent().getBooleanExtra(EXTRA_BOTH_TYPES_AVAILABLE, false)) {
            RadioGroup typeGroup = new RadioGroup(this);
            typeGroup.setOrientation(RadioGroup.HORIZONTAL);
            RadioButton workNote = new RadioButton(this);
            // Fixed ids let the listener below map a checked id back to a type.
            workNote.setId(android.R.id.button1);
            workNote.setText(R.string.add_work_notes_work_note);
            RadioButton additionalComment = new RadioButton(this);
            additionalComment.setId(android.R.id.button2);
            additionalComment.setText(R.string.add_work_notes_additional_comment);
            typeGroup.addView(workNote);
            typeGroup.addView(additionalComment);
            typeGroup.check(commentType == CommentType.ADDITIONAL_COMMENT
                    ? android.R.id.button2 : android.R.id.button1);
            // Registered after check, so the initial selection does not pass through it; any id
            // other than button2 counts as a work note.
            typeGroup.setOnCheckedChangeListener((group, checkedId) -> commentType =
                    checkedId == android.R.id.button2 ? CommentType.ADDITIONAL_COMMENT : CommentType.WORK_NOTE);
            root.addView(typeGroup);
        }

        inputText = new EditText(this);
        // Giving the field an id makes the framework save and restore the typed text when the
        // activity is recreated.
        inputText.setId(android.R.id.edit);
        // The hint is chosen once here; switching the radio button later does not change it.
        inputText.setHint(commentType == CommentType.ADDITIONAL_COMMENT
                ? R.string.add_work_notes_additional_comment : R.string.add_work_notes_work_note);
        inputText.setMinLines(3);
        root.addView(inputText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button post = new Button(this);
        post.setText(R.string.submit);
        post.setOnClickListener(view -> submit());
        root.addView(post);

        setContentView(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_COMMENT_TYPE, commentType);
    }

    private void submit() {
        String text = inputText.getText().toString();
        // Blank or whitespace-only text is ignored: no result is set and the activity stays open.
        // Text with content is returned as typed, untrimmed, so " hi " stays " hi ".
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_INPUT_TEXT, text);
        result.putExtra(EXTRA_COMMENT_TYPE, commentType);
        result.putExtra(EXTRA_MENTIONED_USERS, Parcels.wrap(new ArrayList<Mention>()));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
