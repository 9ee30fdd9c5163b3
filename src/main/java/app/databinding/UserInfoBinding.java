/*
 * Binds a user-header layout to an AlpViewModel. The notification count is written as text into
 * titleView, the title string becomes iconView's content description, and a custom-icon LiveData
 * drives selected states, accessibility importance and a value passed to applyCustomWidth for the
 * root layout. Setters and change callbacks OR bits into mDirtyFlags under a lock and request a
 * rebind. executeBindings then takes and clears those bits and redoes only the parts whose bits
 * are set, re-registering each observable it reads under local id 0 (title), 1 (count) or 2 (icon
 * flag).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.IconView;

import app.homepage.AlpViewModel;
import app.livedata.BoolObservable;

public class UserInfoBinding extends UserHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit meanings are 1 for the title field, 2 for the count field, 4 for the custom-icon value,
     * 16 when userState is replaced and 32 for a full refresh. executeBindings adds 64 or 128 to
     * its local copy to record a false or true icon flag.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views, and the private constructor reads index 0 as the root
        // ConstraintLayout, 1 as the IconView and 2 as the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TextView) bindings[2], (IconView) bindings[1]);
        // The mapping tags are cleared once the views are captured. setRootTag links the root back
        // to this binding, and invalidateAll schedules the first full bind.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 32 alone falls inside every mask executeBindings
            // tests (49, 50, 52, 54, 55), so it forces every view to refresh.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only a whole-object change (BR._all) marks bit 1. Any other field id returns false, and
     * returning false means the base class schedules no rebind. The two handlers below follow the
     * same pattern for bits 2 and 4.
     */
    private boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVmCount(ObservableField<Integer> VmCount, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVmState(BoolObservable VmState, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeVmTitle((ObservableField)object, fieldId);
            case 1:
                return this.onChangeVmCount((ObservableField)object, fieldId);
            case 2:
                return this.onChangeVmState((BoolObservable)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 195 and 198 are accepted; false tells the caller the variable does not belong
        // to this layout.
        if (195 == variableId) {
            this.setUser((UserModel)variable);
        } else if (198 == variableId) {
            this.setUserState((AlpViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setUser(UserModel User) {
        this.user = User;
    }

    @Override
    public void setUserState(AlpViewModel UserState) {
        // Bit 16 is in every mask, so a new view model refreshes everything and re-registers its
        // observables.
        this.userState = UserState;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock, so bits set while this pass runs
        // stay for the next rebind.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AlpViewModel userState = this.userState;
        boolean titleVisibileState = true;
        Boolean userStateHasCustomIcon = null;
        ObservableField<Integer> userStateNotificationCountField = null;
        Integer userStateNotificationCount;
        int iconVisibileState;
        boolean userStateHasCustomIconSafeUnbox;
        int userStateVisibileState;
        String userStateTitle;
        String stringValueOfUserStateNotificationCount;
        // 55 is the union of every source bit. When none of them is set, the else branch leaves
        // the text null and the flags false, and no view is written below.
        if ((dirtyFlags & 55L) != 0L) {
            if ((dirtyFlags & 49L) != 0L) {
                ObservableField<String> userStateTitleField;
                if (userState != null) {
                    userStateTitleField = userState.getTitleField();
                } else {
                    userStateTitleField = null;
                }

                this.updateRegistration(0, userStateTitleField);
                if (userStateTitleField != null) {
                    userStateTitle = userStateTitleField.get();
                } else {
                    userStateTitle = null;
                }
            } else {
                userStateTitle = null;
            }

            if ((dirtyFlags & 50L) != 0L) {
                if (userState != null) {
                    userStateNotificationCountField = userState.getNotificationCountField();
                } else {
                    userStateNotificationCountField = null;
                }

                this.updateRegistration(1, userStateNotificationCountField);
                if (userStateNotificationCountField != null) {
                    userStateNotificationCount = userStateNotificationCountField.get();
                } else {
                    userStateNotificationCount = null;
                }

                // safeUnbox turns a null count into 0, so a missing count shows as "0".
                stringValueOfUserStateNotificationCount = String.valueOf(ViewDataBinding.safeUnbox(userStateNotificationCount));
            } else {
                userStateNotificationCountField = null;
                userStateNotificationCount = null;
                stringValueOfUserStateNotificationCount = null;
            }

            long hasCustomIcon = dirtyFlags & 54L;
            if (hasCustomIcon != 0L) {
                LiveData hasCustomIconLiveData = userState != null ? userState.getHasCustomIconLiveData() : null;
                // The value starts at 2 and becomes 1 only when the icon flag is true. Given to
                // setImportantForAccessibility, these are the platform's "yes" (1) and "no" (2).
                iconVisibileState = 2;
                this.updateLiveDataRegistration(2, hasCustomIconLiveData);
                if (hasCustomIconLiveData != null) {
                    userStateHasCustomIcon = (Boolean)hasCustomIconLiveData.getValue();
                } else {
                    userStateHasCustomIcon = null;
                }

                userStateHasCustomIconSafeUnbox = ViewDataBinding.safeUnbox(userStateHasCustomIcon);
                if (hasCustomIcon != 0L) {
                    if (userStateHasCustomIconSafeUnbox) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                if ((dirtyFlags & 52L) != 0L) {
                    if (userStateHasCustomIconSafeUnbox) {
                        dirtyFlags |= 2560L;
                    } else {
                        dirtyFlags |= 1280L;
                    }
                }

                if ((dirtyFlags & 52L) != 0L) {
                    // Example: a true flag gives -2 for applyCustomWidth and accessibility value
                    // 1; a false or null flag gives 8 and 2.
                    userStateVisibileState = userStateHasCustomIconSafeUnbox ? -2 : 8;
                    if (userStateHasCustomIconSafeUnbox) {
                        iconVisibileState = 1;
                    }
                } else {
                    // Reached when only the count bit changed. These zeros are never applied,
                    // because bit 52 is clear.
                    iconVisibileState = 0;
                    userStateVisibileState = 0;
                }
            } else {
                userStateHasCustomIconSafeUnbox = false;
                iconVisibileState = 0;
                userStateVisibileState = 0;
            }
        } else {
            stringValueOfUserStateNotificationCount = null;
            userStateTitle = null;
            userStateNotificationCount = null;
            userStateHasCustomIconSafeUnbox = false;
            iconVisibileState = 0;
            userStateVisibileState = 0;
        }

        // Bit 128 was set above only when the icon flag is true. The count is then read again from
        // the view model, or taken from the earlier value when userState is null.
        if ((dirtyFlags & 128L) != 0L) {
            ObservableField<Integer> notificationCountField = userState != null ? userState.getNotificationCountField() : userStateNotificationCountField;
            this.updateRegistration(1, notificationCountField);
            // Example: a true icon flag with count 3 keeps the title state true. A count of 0, a
            // null count or a false flag makes it false.
            if (ViewDataBinding.safeUnbox(notificationCountField != null ? notificationCountField.get() : userStateNotificationCount) <= 0) {
                titleVisibileState = false;
            }
        } else {
            titleVisibileState = false;
        }

        long hasCustomIconFlags = dirtyFlags & 54L;
        if (hasCustomIconFlags == 0L || !userStateHasCustomIconSafeUnbox) {
            titleVisibileState = false;
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, stringValueOfUserStateNotificationCount);
        }

        if (hasCustomIconFlags != 0L) {
            app.adapters.BindingAdapters.setSelectedState(this.titleView, titleVisibileState);
        }

        // The SDK checks guard platform APIs: setContentDescription needs level 4 and
        // setImportantForAccessibility needs level 16.
        if ((dirtyFlags & 49L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.iconView.setContentDescription(userStateTitle);
        }

        if ((dirtyFlags & 52L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.iconView.setImportantForAccessibility(iconVisibileState);
            }

            // All three calls use values derived from the icon flag, so they run only when bit 4,
            // 16 or 32 is set.
            app.adapters.BindingAdapters.setSelectedState(this.iconView, userStateHasCustomIconSafeUnbox);
            app.adapters.BindingAdapters.applyCustomWidth(this.rootLayout, userStateVisibileState);
        }

    }
}
