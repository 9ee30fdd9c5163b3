/*
 * Binds a collaboration-chat card by mapping the inflated views into slots and redrawing them from
 * three inputs: an observed LiveData of theme colors, a Boolean flag and a chat discussion model.
 * Each setter, and each LiveData change that arrives through onFieldChange, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits, then
 * recomputes and pushes only the groups of view properties whose inputs are dirty. The full-rebind
 * bit 0x8 is inside every mask tested there, so invalidateAll redraws every group.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.CollaborationChatMemberModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollabChatDiscussionModel;
import com.zennetec.sdk.ui.views.NowImageView;

import java.util.List;

public class CollabChatBinding extends CollabChatBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views reached by id rather than by tag get fixed slots here: member_container lands in slot
     * 12 and expand in slot 13, which the private constructor casts to LinearLayout and TextView.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(IdResources.member_container, 12);
        viewIdToIndex.put(IdResources.expand, 13);
    }

    // 0x1: status, 0x2: flag, 0x4: chat discussion, 0x8: full rebind requested
    private long dirtyFlags = -1;
    /**
     * The root card from slot 0 of the bindings array, kept here because it is not one of the
     * views handed to the base constructor.
     */
    private final CardView cardView;

    public CollabChatBinding(@NonNull DataBindingComponent c, @NonNull View root) {
        // mapBindings walks the root hierarchy into a 14-entry array, and the private constructor
        // casts each slot to a fixed view type, so the layout must put those view types in those
        // slots or the casts fail.
        this(c, root, ViewDataBinding.mapBindings(c, root, 14, includes, viewIdToIndex));
    }

    private CollabChatBinding(DataBindingComponent c, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setStatusLiveData
        // registers at index 0.
        super(c, root, 1, (NowImageView) bindings[4]
, (NowImageView) bindings[5]
, (NowImageView) bindings[6]
, (NowImageView) bindings[7]
, (NowImageView) bindings[8]
, (TextView) bindings[13]
, (TextView) bindings[10]
, (TextView) bindings[2]
, (LinearLayout) bindings[12]
, (AppCompatButton) bindings[11]
, (ConstraintLayout) bindings[1]
, (TextView) bindings[9]
, (TextView) bindings[3]
);

        // The mapped views have their tags cleared, and the root is then tagged with this binding.
        this.memberAvatar0.setTag(null);

        this.memberAvatar1.setTag(null);

        this.memberAvatar2.setTag(null);

        this.memberAvatar3.setTag(null);

        this.memberAvatar4.setTag(null);

        this.labelText.setTag(null);

        this.dateText.setTag(null);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);

        this.actionButton.setTag(null);

        this.contentLayout.setTag(null);

        this.moreMembersText.setTag(null);

        this.subtitleText.setTag(null);

        this.setRootTag(root);
        // Schedules the first pass with every group dirty, so the views are bound even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 sits inside every mask executeBindings tests
            // and so already covers any narrower bit.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed; executeBindings zeroes the field when it
            // takes the snapshot.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes the layout's variable ids to the typed setters. An unlisted id returns false so
        // the caller knows this binding has no such variable, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (184 == variableId) {
            setStatusLiveData((LiveData<ThemeColors>) variable);
        }
        else if (93 == variableId) {
            setFlag((Boolean) variable);
        }
        else if (28 == variableId) {
            setChatDiscussion((CollabChatDiscussionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusLiveData(@Nullable LiveData<ThemeColors> statusLiveData) {
        // Registering at local field 0 makes later value changes arrive through onFieldChange. The
        // 0x1 bit then makes the next pass reread getValue() from whatever LiveData is stored in
        // status.
        updateLiveDataRegistration(0, statusLiveData);
        this.status = statusLiveData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setFlag(@Nullable Boolean flag) {
        // The flag is read only when 0x2 or the full bit is set, and it drives only the action
        // button's enabled state and alpha.
        this.flag = flag;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setChatDiscussion(@Nullable CollabChatDiscussionModel chatDiscussion) {
        // Bit 0x4 feeds the avatar models, the member and action-button visibility, and the avatar
        // reload.
        this.chatDiscussion = chatDiscussion;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the status LiveData, is observed; returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(LiveData<ThemeColors> object, int fieldId) {
        // Only fieldId 0 marks status dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing it under the same lock means a setter running during
        // this pass sets bits for the next pass instead of having them wiped out here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> statusLiveData = this.status;
        Boolean flag = this.flag;
        CollabChatDiscussionModel chatDiscussion = this.chatDiscussion;
        int backgroundColor;
        int member3Visibility;
        int member4Visibility;
        int member2Visibility;
        int member1Visibility;
        int moreMembersVisibility;
        int negativeButtonColor;
        CollaborationChatMemberModel collabChatMember4Model;
        CollaborationChatMemberModel collabChatMember0Model;
        CollaborationChatMemberModel collabChatMember3Model;
        CollaborationChatMemberModel collabChatMember2Model;
        CollaborationChatMemberModel collabChatMember1Model;
        int member0Visibility;
        int actionButtonVisibility;
        ThemeColors Status;
        int titleTextColor;
        int positiveButtonColor;
        // 0xd covers status, discussion and full rebind, because the avatar group needs both the
        // colors and the member list, so a change to either one reloads it.
        if ((dirtyFlags & 0xdL) != 0) {

                // A null LiveData, or one that holds no value, yields a null Status, which sends
                // every color below to 0.
                Status = (statusLiveData != null) ? statusLiveData.getValue() : null;

                List<CollaborationChatMemberModel> collaborationChatMembersModel = (chatDiscussion != null) ? chatDiscussion.getCollaborationChatMembersModel() : null;

            // Colors are read only for status or full changes. If only the discussion changed they
            // stay 0 here, but the matching 0x9 guard further down keeps them from being applied.
            if ((dirtyFlags & 0x9L) != 0 && Status != null) {
                            backgroundColor = Status.getBackgroundColor();
                            titleTextColor = Status.getTitleTextColor();
                            negativeButtonColor = Status.getNegativeButtonColor();
                            positiveButtonColor = Status.getPositiveButtonColor();
            } else {
                            backgroundColor = 0;
                            titleTextColor = 0;
                            negativeButtonColor = 0;
                            positiveButtonColor = 0;
            }

                    if (collaborationChatMembersModel != null) {
                        // getFromList returns null for an index past the end of the list, so a
                        // list of two members yields null models for slots 2 to 4.
                        collabChatMember4Model = ViewDataBinding.getFromList(collaborationChatMembersModel, 4);
                        collabChatMember0Model = ViewDataBinding.getFromList(collaborationChatMembersModel, 0);
                        collabChatMember3Model = ViewDataBinding.getFromList(collaborationChatMembersModel, 3);
                        collabChatMember2Model = ViewDataBinding.getFromList(collaborationChatMembersModel, 2);
                        collabChatMember1Model = ViewDataBinding.getFromList(collaborationChatMembersModel, 1);
                    } else {
                        collabChatMember4Model = null;
                        collabChatMember0Model = null;
                        collabChatMember3Model = null;
                        collabChatMember2Model = null;
                        collabChatMember1Model = null;
                    }
            // Visibility is computed only for discussion or full changes. A status-only pass
            // leaves these values at 0, and the 0xc guard below keeps them off the views.
            if ((dirtyFlags & 0xcL) != 0) {

                    // Avatar i is shown when the count exceeds i, and the extra-members text needs
                    // more than five members. For example, 3 members shows avatars 0 to 2 and
                    // hides 3, 4 and the text, while 6 members shows all five avatars and the
                    // text.
                    int memberCount = (collaborationChatMembersModel != null) ? collaborationChatMembersModel.size() : 0;
                    boolean hasMember0 = memberCount > 0;
                    boolean hasMember3 = memberCount > 3;
                    boolean hasMember4 = memberCount > 4;
                    boolean hasMember2 = memberCount > 2;
                    boolean hasMoreMembers = memberCount > 5;
                    boolean hasMember1 = memberCount > 1;
                        dirtyFlags |= hasMember0 ? 0x2000L : 0x1000L;
                        if ((dirtyFlags & 0xcL) != 0) {
                            dirtyFlags |= hasMember3 ? 0x80L : 0x40L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                            dirtyFlags |= hasMember4 ? 0x20L : 0x10L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                            dirtyFlags |= hasMember2 ? 0x20000L : 0x10000L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                            dirtyFlags |= hasMoreMembers ? 0x800L : 0x400L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                            dirtyFlags |= hasMember1 ? 0x8000L : 0x4000L;
                        }

                        member0Visibility = hasMember0 ? View.VISIBLE : View.GONE;
                        member3Visibility = hasMember3 ? View.VISIBLE : View.GONE;
                        member4Visibility = hasMember4 ? View.VISIBLE : View.GONE;
                        member2Visibility = hasMember2 ? View.VISIBLE : View.GONE;
                        moreMembersVisibility = hasMoreMembers ? View.VISIBLE : View.GONE;
                        member1Visibility = hasMember1 ? View.VISIBLE : View.GONE;
            } else {
                        member4Visibility = 0;
                        member1Visibility = 0;
                        member2Visibility = 0;
                        member3Visibility = 0;
                        moreMembersVisibility = 0;
                        member0Visibility = 0;
            }

            if ((dirtyFlags & 0xcL) != 0) {

                    // The action button appears only when the discussion has a non-null chat URL;
                    // a null discussion counts as having no URL.
                    boolean hasCollabChatUrl = ((chatDiscussion != null) ? chatDiscussion.getCollabChatUrl() : null) != null;
                    if ((dirtyFlags & 0xcL) != 0) {
                        dirtyFlags |= hasCollabChatUrl ? 0x200L : 0x100L;
                    }

                    actionButtonVisibility = hasCollabChatUrl ? View.VISIBLE : View.GONE;
            } else {
                    actionButtonVisibility = 0;
            }

        } else {
            collabChatMember4Model = null;
            collabChatMember0Model = null;
            member4Visibility = 0;
            collabChatMember3Model = null;
            member1Visibility = 0;
            member2Visibility = 0;
            member3Visibility = 0;
            collabChatMember1Model = null;
            backgroundColor = 0;
            moreMembersVisibility = 0;
            Status = null;
            collabChatMember2Model = null;
            titleTextColor = 0;
            negativeButtonColor = 0;
            positiveButtonColor = 0;
            member0Visibility = 0;
            actionButtonVisibility = 0;
        }
        float actionButtonAlpha;
        boolean actionButtonEnabled;
        // 0xa covers the flag and full rebind. safeUnbox turns a null flag into false, so with no
        // flag set the button is enabled at full alpha, while a true flag disables it and fades it
        // to 0.25.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean flagValue = ViewDataBinding.safeUnbox(flag);
            boolean notFlag = !flagValue;
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= !flagValue ? 0x80000L : 0x40000L;
            }
            actionButtonEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notFlag));
            actionButtonAlpha = !flagValue ? 1.0F : 0.25F;
        } else {
            actionButtonAlpha = 0.0F;
            actionButtonEnabled = false;
        }
        // Visibility is pushed under the same 0xc mask that computed it, so values left at 0 on
        // other passes never reach the views.
        if ((dirtyFlags & 0xcL) != 0) {
                this.memberAvatar0.setVisibility(member0Visibility);
                this.memberAvatar1.setVisibility(member1Visibility);
                this.memberAvatar2.setVisibility(member2Visibility);
                this.memberAvatar3.setVisibility(member3Visibility);
                this.memberAvatar4.setVisibility(member4Visibility);
                this.actionButton.setVisibility(actionButtonVisibility);
                this.moreMembersText.setVisibility(moreMembersVisibility);
        }
        // Each of the five avatar views is passed to the adapter on such a pass, including null
        // models for absent members, together with the current Status, which may be null.
        if ((dirtyFlags & 0xdL) != 0) {
                app.adapters.BindingAdapters.loadChatMemberAvatar(this.memberAvatar0, collabChatMember0Model, Status);
                app.adapters.BindingAdapters.loadChatMemberAvatar(this.memberAvatar1, collabChatMember1Model, Status);
                app.adapters.BindingAdapters.loadChatMemberAvatar(this.memberAvatar2, collabChatMember2Model, Status);
                app.adapters.BindingAdapters.loadChatMemberAvatar(this.memberAvatar3, collabChatMember3Model, Status);
                app.adapters.BindingAdapters.loadChatMemberAvatar(this.memberAvatar4, collabChatMember4Model, Status);
        }
        // Colors are applied only on status or full changes, so when Status is null these views
        // are painted with color 0.
        if ((dirtyFlags & 0x9L) != 0) {
                this.labelText.setTextColor(titleTextColor);
                this.dateText.setTextColor(titleTextColor);
                this.actionButton.setTextColor(positiveButtonColor);
                ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(backgroundColor));
                this.moreMembersText.setTextColor(positiveButtonColor);
                this.subtitleText.setTextColor(negativeButtonColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.actionButton.setEnabled(actionButtonEnabled);
            // View.setAlpha exists only from API 11, so on older platforms only the enabled state
            // reflects the flag.
            if(getBuildSdkInt() >= 11) {
                this.actionButton.setAlpha(actionButtonAlpha);
            }
        }
        // The button's background drawable depends on no variable, so it is set only when a full
        // rebind is requested.
        if ((dirtyFlags & 0x8L) != 0) {
                ViewBindingAdapter.setBackground(this.actionButton, AppCompatResources.getDrawable(this.actionButton.getContext(), DrawableIds2.escalate_button));
        }
    }
}
