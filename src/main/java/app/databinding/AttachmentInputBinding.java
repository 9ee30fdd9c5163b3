/*
 * Binds one attachment input row: a label with a mandatory marker, a description, camera, gallery
 * and files source icons with dividers, attached-file summary texts, and two nested bindings. Each
 * setter stores its value, sets a bit in dirtyFlags and requests a rebind, and observed LiveData
 * slots set the same bits through onFieldChange. executeBindings takes and clears the bits under
 * the lock, updates only the views whose mask overlaps them, and finally runs the two nested
 * bindings. Clicks on the three source icons return through handleClick and are forwarded to the
 * handler with the input's name, the parameter key and the read-only flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.ui.views.NowImageView;
import com.zennetec.storage.SecureStorage;

import app.action.ParameterEventHandler;
import app.attachment3.AttachmentBindingAdapters;
import app.attachments.AttachmentSource;
import app.attachments.AttachmentTypeFilter;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.ui2.ClickBinding;
import app.ui4.BindingAdapters;

import java.util.List;
import java.util.Map;
import java.util.Set;
import com.zennetec.mobilesky.R;

public class AttachmentInputBinding extends AttachmentBinding2
    implements ClickBinding.ClickHandler {

    /**
     * Include table: slot 0 pulls in item_input_action at binding index 18 and slot 1 pulls in
     * item_input_action_icon at index 17, out of 21 indexes in total.
     */
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps two view ids to binding indexes 19 and 20, the constraint and linear layouts that are
     * handed to the super constructor.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * The three listeners are built once in the constructor with ids 1, 2 and 3. They are attached
     * to the camera, gallery and files icons on a full rebind, and handleClick tells them apart by
     * that id.
     */
    private final View.OnClickListener firstClickListener;
    private final LinearLayout containerLayout;
    private final ConstraintLayout actionLayout;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    // Bit set of the bindings that still have to be re-evaluated.
    private long dirtyFlags;

    static {
        // 21 is the size of the binding index array that mapBindings fills.
        INCLUDES = new IncludedLayouts(21);
        INCLUDES.setIncludes(0, new String[]{"item_input_action"}, new int[]{18},
            new int[]{ResourceIdsMain.item_input_action});
        INCLUDES.setIncludes(1, new String[]{"item_input_action_icon"}, new int[]{17},
            new int[]{ResourceIdsMain.item_input_action_icon});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdResources.constraint_layout, 19);
        VIEW_IDS.put(IdResources.linear_layout, 20);
    }

    /**
     * Maps the inflated view tree into an array of 21 slots and hands it to the private
     * constructor.
     */
    public AttachmentInputBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
            mapBindings(dataBindingComponent, view, 21, INCLUDES, VIEW_IDS));
    }

    private AttachmentInputBinding(DataBindingComponent dataBindingComponent, View view,
        Object[] objArr) {
        // The 5 passed up is the number of observable slots, 0 to 4, that onFieldChange dispatches
        // on. The casts fix which index holds which view or nested binding, so they must agree
        // with the include and id tables above.
        super(dataBindingComponent, view, 5, (ItemInputActionBinding) objArr[17],
            (LinearLayout) objArr[20], (ConstraintLayout) objArr[19], (View) objArr[11],
            (View) objArr[6], (View) objArr[8], (View) objArr[9], (ConstraintLayout) objArr[12],
            (ParameterInputDescriptionView) objArr[4], (InputFieldBinding2) objArr[18],
            (AppCompatImageView) objArr[5], (NowImageView) objArr[16], (AppCompatImageView) objArr[10],
            (NowImageView) objArr[13], (AppCompatImageView) objArr[7], (ImageView) objArr[2],
            (TextView) objArr[14], (TextView) objArr[15], (TextView) objArr[3]);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with the full-rebind bit 4096.
        this.dirtyFlags = -1L;
        // Links the nested binding to this one as its container; the same is done for
        // inputFieldBinding below.
        setContainedBinding(this.actionsBinding);
        // Clears the tag on each bound view after mapping. The two layouts kept only in this
        // class, at indexes 0 and 1, are cleared as they are stored.
        this.topDivider.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        this.inputLayout.setTag(null);
        this.descriptionView.setTag(null);
        setContainedBinding(this.inputFieldBinding);
        this.cameraIcon.setTag(null);
        this.attachItemIcon.setTag(null);
        this.filesIcon.setTag(null);
        this.fileListIcon.setTag(null);
        this.galleryIcon.setTag(null);
        this.mandatoryIcon.setTag(null);
        this.containerLayout = (LinearLayout) objArr[0];
        this.containerLayout.setTag(null);
        this.actionLayout = (ConstraintLayout) objArr[1];
        this.actionLayout.setTag(null);
        this.fileAttachedText.setTag(null);
        this.fileSizeText.setTag(null);
        this.labelText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(view);
        // Each ClickBinding carries its id back to handleClick: 1 for camera, 2 for gallery and 3
        // for files, matching the listener assignment in executeBindings.
        this.firstClickListener = new ClickBinding(this, 1);
        this.secondClickListener = new ClickBinding(this, 2);
        this.thirdClickListener = new ClickBinding(this, 3);
        // Sets the full-rebind bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Slot 3 callback for the nested actions binding. Only field id 0 sets bit 8; any other id
     * returns false. Bit 8 is in no mask in executeBindings, so it only causes a pass that ends by
     * executing the nested bindings.
     */
    private boolean onChangeInputActionBinding(ItemInputActionBinding actionsBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 1 callback for inputFieldBinding. Bit 2, like bit 8, only forces a pass that ends with
     * the nested executions.
     */
    private boolean onChangeActionIconBinding(InputFieldBinding2 inputFieldBinding2, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 callback; bit 4 refreshes the enabled data passed to both nested bindings.
     */
    private boolean onChangeEnabledLiveData(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 0 callback; bit 1 recomputes the colors and every view they tint.
     */
    private boolean onChangeValidationLiveData(LiveData<ThemeColors> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 4 callback for the view model's attachments map; bit 16 recomputes the current input's
     * file list and the views that show it.
     */
    private boolean onChangeAttachmentsLiveData(LiveData<Map<String, List<AttachedFile>>> liveData,
        int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Reads parameterKey, input and handler at click time, so later setter calls take effect
     * without a rebind. When the handler or the input is null a click does nothing, and ids other
     * than 1, 2 or 3 are ignored.
     */
    @Override
    public final void handleClick(int i, View view) {
        if (i == 1) {
            String str = this.parameterKey;
            Input input = this.input;
            ParameterEventHandler parameterEventHandler = this.handler;
            if (parameterEventHandler != null && input != null) {
                parameterEventHandler.onCameraClicked(input.getName(), str, input.getReadOnly());
            }
        } else if (i == 2) {
            String str2 = this.parameterKey;
            Input input2 = this.input;
            ParameterEventHandler parameterEventHandler2 = this.handler;
            if (parameterEventHandler2 != null && input2 != null) {
                parameterEventHandler2.onGalleryClicked(input2.getName(), str2, input2.getReadOnly());
            }
        } else if (i == 3) {
            String str3 = this.parameterKey;
            Input input3 = this.input;
            ParameterEventHandler parameterEventHandler3 = this.handler;
            if (parameterEventHandler3 != null && input3 != null) {
                parameterEventHandler3.onFilesClicked(input3.getName(), str3, input3.getReadOnly());
            }
        }
    }

    /**
     * Bit legend: 1 validation colors, 2 inputFieldBinding changed, 4 enabled data, 8 actions
     * binding changed, 16 attachments map, 32 parameter key, 64 storage, 128 attachments source,
     * 512 input, 1024 handler, 2048 highlighted, 4096 full rebind. Bits 8192/16384 and 32768/65536
     * are added during the pass for read-only false/true and mandatory false/true. Each mask below
     * is the sum of the bits that can change its views.
     */
    @Override
    protected void executeBindings() {
        List<AttachedFile> list;
        Set<String> set;
        long j;
        boolean z;
        int i3;
        String str;
        int i4;
        float f;
        String str2;
        String str3;
        boolean z2;
        int i5;
        int i6;
        int i7;
        String str4;
        ThemeColors colors;
        // Snapshots and clears the flags under the lock, so changes that arrive during the pass
        // set fresh bits and request their own rebind.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<ThemeColors> liveData = this.validationLiveData;
        SecureStorage secureStorage = this.storage;
        LiveData<Boolean> liveData2 = this.enabledLiveData;
        ParameterViewModel parameterViewModel = this.attachmentsSource;
        Input input = this.input;
        ParameterEventHandler parameterEventHandler = this.handler;
        Boolean bool = this.highlighted;
        boolean readOnly = false;
        // 4753 = 4096 + 512 + 128 + 16 + 1. Colors are needed here for bindAttachItem, but the
        // five color ints are extracted only when bit 1 or 4096 is set (mask 4097). Example: after
        // setInput alone j is 512, so colors is read and passed on while every int stays 0 and no
        // color is applied.
        if ((4753 & j) != 0) {
            colors = liveData != null ? liveData.getValue() : null;
            if (colors == null || (j & 4097) == 0) {
                i7 = 0;
                i6 = 0;
                i5 = 0;
                i4 = 0;
                i3 = 0;
            } else {
                i7 = colors.getTitleTextColor();
                i6 = colors.getNegativeButtonColor();
                i5 = colors.getSurfaceColor();
                i4 = colors.getBackgroundColor();
                i3 = colors.getPositiveButtonColor();
            }
        } else {
            i5 = 0;
            i4 = 0;
            i3 = 0;
            i7 = 0;
            i6 = 0;
            colors = null;
        }
        if ((j & 4100) != 0 && liveData2 != null) {
            liveData2.getValue();
        }
        // 4817 adds storage (64) to the bits above. LiveData slot 4 is re-registered on every such
        // pass, so replacing the source moves the observation to its map. The list is the map
        // entry under the input's name, and it is null when the source, the map or the entry is
        // missing.
        if ((4817 & j) != 0) {
            LiveData<Map<String, List<AttachedFile>>> attachmentsLiveData =
                parameterViewModel != null ? parameterViewModel.getAttachmentsLive() : null;
            updateLiveDataRegistration(4, attachmentsLiveData);
            str3 = input != null ? input.getName() : null;
            Map<String, List<AttachedFile>> value =
                attachmentsLiveData != null ? attachmentsLiveData.getValue() : null;
            list = value != null ? value.get(str3) : null;
            // z2 is true only when the input, source, attachments or full bit is set and the list
            // holds at least one file. It drives the visibility of the top divider and the input
            // layout.
            z2 = (j & 4752) != 0 && (list != null ? list.size() : 0) > 0;
            // 4608 means a full rebind or a new input, and only then are the input's own fields
            // read. With a null input the label, description and attributes stay null and
            // mandatory is false.
            if ((j & 4608) != 0) {
                Attributes attributes;
                if (input != null) {
                    attributes = input.getAttributes();
                    str = input.getDescription();
                    readOnly = input.getReadOnly();
                    str2 = input.getLabel();
                    z = input.getMandatory();
                } else {
                    z = false;
                    attributes = null;
                    str = null;
                    str2 = null;
                }
                // Records the read-only and mandatory outcomes as extra bits so later steps can
                // test them in j. For example, a mandatory input adds 65536, which enables the
                // formatted label below.
                if ((j & 4608) != 0) {
                    j = readOnly ? j | 16384 : j | 8192;
                }
                if ((j & 4608) != 0) {
                    j = z ? j | 65536 : j | 32768;
                }
                AttachmentTypeFilter typeFilter;
                if (attributes != null) {
                    typeFilter = attributes.getAttachmentSourcesVisibility();
                    str4 = attributes.getDescriptionRenderType();
                } else {
                    str4 = null;
                    typeFilter = null;
                }
                // Read-only rows draw the action layout at 80% opacity.
                f = readOnly ? 0.8f : 1.0f;
                set = typeFilter != null ? typeFilter.getAllowedTypes() : null;
            } else {
                str = null;
                set = null;
                str4 = null;
                str2 = null;
                z = false;
                f = 0.0f;
            }
        } else {
            f = 0.0f;
            z2 = false;
            z = false;
            str = null;
            set = null;
            str4 = null;
            str3 = null;
            list = null;
            str2 = null;
        }
        String cameraType;
        String galleryType;
        String filesType;
        // These type strings are compared with the allowed-type set by the visibility adapters
        // below.
        if ((j & 4608) != 0) {
            cameraType = AttachmentSource.CAMERA.getType();
            filesType = AttachmentSource.FILES.getType();
            galleryType = AttachmentSource.GALLERY.getType();
        } else {
            cameraType = null;
            galleryType = null;
            filesType = null;
        }
        String mandatoryLabel;
        // Only a mandatory input gets the formatted label. The label's content description then
        // uses that text; otherwise it uses the plain label.
        if ((65536 & j) != 0) {
            mandatoryLabel = String.format(
                this.labelText.getResources().getString(R.string.mandatory_label_format), str2);
        } else {
            mandatoryLabel = null;
        }
        String contentDescription = (j & 4608) != 0 ? (z ? mandatoryLabel : str2) : null;
        // 5120 is the handler bit plus a full rebind; the same handler goes to both nested
        // bindings.
        if ((j & 5120) != 0) {
            this.actionsBinding.setHandler(parameterEventHandler);
            this.inputFieldBinding.setRecord(parameterEventHandler);
        }
        if ((4608 & j) != 0) {
            this.actionsBinding.setInput(input);
            // Each divider receives two source types and the allowed set, and the adapter decides
            // its visibility from them.
            AttachmentBindingAdapters.setDividerVisibility(this.firstDivider, galleryType, cameraType, set);
            AttachmentBindingAdapters.setDividerVisibility(this.secondDivider, filesType, galleryType, set);
            AttachmentBindingAdapters.setDividerVisibility(this.thirdDivider, filesType, cameraType, set);
            this.descriptionView.setInputDescContent(str);
            this.descriptionView.setInputDescStyle(str4);
            this.inputFieldBinding.setInput(input);
            AttachmentBindingAdapters.setSourceVisibility(this.cameraIcon, cameraType, set);
            AttachmentBindingAdapters.setSourceVisibility(this.filesIcon, filesType, set);
            AttachmentBindingAdapters.setSourceVisibility(this.galleryIcon, galleryType, set);
            app.ui4.BindingAdapters.setVisible(this.mandatoryIcon, z);
            TextViewBindingAdapter.setText(this.labelText, str2);
            // View alpha needs API 11 and image tint lists (below) need API 21, so these calls run
            // only on those levels or later.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.actionLayout.setAlpha(f);
            }
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.labelText.setContentDescription(contentDescription);
            }
        }
        // 4100 covers enabled data or a full rebind; both nested bindings receive the same
        // LiveData.
        if ((j & 4100) != 0) {
            this.actionsBinding.setEnabledData(liveData2);
            this.inputFieldBinding.setEnabledData(liveData2);
        }
        if ((j & 6144) != 0) {
            this.actionsBinding.setHighlighted(bool);
        }
        // 4097 covers validation colors or a full rebind. A null colors value gives 0 for every
        // int, so the dividers, texts and tints all receive color 0.
        if ((j & 4097) != 0) {
            this.actionsBinding.setStatusData(liveData);
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(i4));
            ViewBindingAdapter.setBackground(this.firstDivider, Converters.convertColorToDrawable(i5));
            ViewBindingAdapter.setBackground(this.secondDivider, Converters.convertColorToDrawable(i5));
            ViewBindingAdapter.setBackground(this.thirdDivider, Converters.convertColorToDrawable(i5));
            this.inputFieldBinding.setStateData(liveData);
            this.fileAttachedText.setTextColor(i7);
            this.fileSizeText.setTextColor(i6);
            this.labelText.setTextColor(i6);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cameraIcon.setImageTintList(Converters.convertColorToColorStateList(i3));
                this.filesIcon.setImageTintList(Converters.convertColorToColorStateList(i3));
                this.galleryIcon.setImageTintList(Converters.convertColorToColorStateList(i3));
            }
        }
        // 4752 leaves out storage, so a new storage alone does not touch visibility or the summary
        // texts. It still rebinds the input layout and the file list below (mask 4816).
        if ((4752 & j) != 0) {
            app.ui4.BindingAdapters.setVisible(this.topDivider, z2);
            app.ui4.BindingAdapters.setVisible(this.inputLayout, z2);
            AttachmentBindingAdapters.setFileAttachedText(this.fileAttachedText, list);
            AttachmentBindingAdapters.setFileSizeText(this.fileSizeText, list);
        }
        if ((4816 & j) != 0) {
            AttachmentBindingAdapters.bindParameterInput(this.inputLayout, parameterViewModel, list, input, secureStorage);
            AttachmentBindingAdapters.bindFileList(this.fileListIcon, list, secureStorage);
        }
        // Listeners are attached only on a full rebind; they need no refresh because handleClick
        // reads the current fields.
        if ((j & 4096) != 0) {
            this.cameraIcon.setOnClickListener(this.firstClickListener);
            this.filesIcon.setOnClickListener(this.thirdClickListener);
            this.galleryIcon.setOnClickListener(this.secondClickListener);
        }
        // bindAttachItem uses the same mask as the color read, so it sees the current colors, list
        // and input name after any of them changes.
        if ((j & 4753) != 0) {
            AttachmentBindingAdapters.bindAttachItem(this.attachItemIcon, parameterViewModel, list, str3, colors);
        }
        // Nested bindings run last so the values set on them during this pass are applied at once.
        ViewDataBinding.executeBindingsOn(this.actionsBinding);
        ViewDataBinding.executeBindingsOn(this.inputFieldBinding);
    }

    /**
     * True while this binding or either nested binding still has changes to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.inputFieldBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every setter follows the same order: store the field, set its dirty bit under the lock,
     * notify the property id, then request a rebind. For the handler these are bit 1024 and
     * property 1.
     */
    @Override
    public void setHandler(ParameterEventHandler parameterEventHandler) {
        this.handler = parameterEventHandler;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Replaces the flags with 4096 rather than adding to them. Every mask includes 4096, and both
     * nested bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096;
        }
        this.actionsBinding.invalidateAll();
        this.inputFieldBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setStorage(SecureStorage secureStorage) {
        this.storage = secureStorage;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setParameterKey(String str) {
        this.parameterKey = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setInput(Input input) {
        this.input = input;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Registering in slot 2 before storing means later value changes call onChangeEnabledLiveData.
     */
    @Override
    public void setEnabledLiveData(LiveData<Boolean> liveData) {
        updateLiveDataRegistration(2, liveData);
        this.enabledLiveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(Boolean bool) {
        this.highlighted = bool;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    /**
     * Slot 0 registration; later color changes arrive through onChangeValidationLiveData.
     */
    @Override
    public void setValidationLiveData(LiveData<ThemeColors> liveData) {
        updateLiveDataRegistration(0, liveData);
        this.validationLiveData = liveData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Maps observable slots to their handlers. The slot numbers must match the
     * updateLiveDataRegistration calls and the count of 5 given to the super constructor.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeValidationLiveData((LiveData) obj, i2);
            case 1:
                return onChangeActionIconBinding((InputFieldBinding2) obj, i2);
            case 2:
                return onChangeEnabledLiveData((LiveData) obj, i2);
            case 3:
                return onChangeInputActionBinding((ItemInputActionBinding) obj, i2);
            case 4:
                return onChangeAttachmentsLiveData((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setAttachmentsSource(ParameterViewModel parameterViewModel) {
        this.attachmentsSource = parameterViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    /**
     * Passes the owner to the nested bindings too, so their LiveData follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionsBinding.setLifecycleOwner(lifecycleOwner);
        this.inputFieldBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by variable id and returns false for any id not listed here. Id 15 goes to
     * setSourceType.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (55 == i) {
            setParameterKey((String) obj);
        } else if (184 == i) {
            setValidationLiveData((LiveData) obj);
        } else if (52 == i) {
            setStorage((SecureStorage) obj);
        } else if (69 == i) {
            setEnabledLiveData((LiveData) obj);
        } else if (199 == i) {
            setAttachmentsSource((ParameterViewModel) obj);
        } else if (15 == i) {
            setSourceType((AttachmentSource) obj);
        } else if (58 == i) {
            setInput((Input) obj);
        } else if (1 == i) {
            setHandler((ParameterEventHandler) obj);
        } else if (88 != i) {
            return false;
        } else {
            setHighlighted((Boolean) obj);
        }
        return true;
    }

    /**
     * Only stores the value: no dirty bit, notification or rebind, and executeBindings does not
     * read it.
     */
    public void setSourceType(AttachmentSource attachmentSource) {
        this.sourceType = attachmentSource;
    }
}
