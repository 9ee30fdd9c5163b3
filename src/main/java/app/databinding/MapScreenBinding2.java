/*
 * Binds the map screen's views to three state objects: a theme-colors object, a map view model and
 * a venue view model. The setters and the LiveData change callbacks only set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes a snapshot of those
 * bits, clears them, reads the state and updates only the views whose bits are set. Each observed
 * LiveData sits in a local slot from 0 to 8, and onFieldChange maps each slot to one bit; slot 4
 * carries changes from the included bottom-sheet binding. During a pass, results such as whether a
 * map exists or navigation is active add higher bits to the local copy, so later sections know
 * which values to reload.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.MPIMapView;
import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.bindings.ButtonThemeBindings;
import app.custommap.LoadState;
import app.custommap.NavigationPhase;
import app.custommap.NavigationState;
import app.model.ThemeColors;
import app.res.IdResources;
import custommap2.CustomMapDirections;
import custommap2.CustomMapViewModel;
import custommap2.CustomMapViewModel2;

import java.util.List;
import com.zennetec.mobilesky.R;

public class MapScreenBinding2 extends FragmentCustomMapBinding {

    @Nullable
    private static final IncludedLayouts VIEW_INCLUDES = new ViewDataBinding.IncludedLayouts(28);
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1000 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View mScrim;
    @NonNull
    private final View mShadow;
    @NonNull
    private final View mDivider;

    static {
        // The bottom-sheet layout is included under the view at index 17, and its binding is
        // stored at index 22, which the constructor passes on as toolbarContent.
        VIEW_INCLUDES.setIncludes(17, new String[]{"custom_map_bottom_sheet"}, new int[]{22},
                new int[]{R.layout.custom_map_bottom_sheet});
        VIEW_IDS = new SparseIntArray();
        // Indices 23 to 27 follow the 23 tagged views (0 to 22), so the two ranges never share a
        // slot.
        VIEW_IDS.put(IdResources.map_container, 23);
        VIEW_IDS.put(IdResources.route_panel, 24);
        VIEW_IDS.put(IdResources.route_barrier, 25);
        VIEW_IDS.put(IdResources.floor_spinner, 26);
        VIEW_IDS.put(IdResources.route_title, 27);
    }

    public MapScreenBinding2(@NonNull DataBindingComponent bindComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 28-slot array, indexed as set up in
        // VIEW_INCLUDES and VIEW_IDS.
        this(bindComponent, root,
                ViewDataBinding.mapBindings(bindComponent,root,28,
                        VIEW_INCLUDES, VIEW_IDS));
    }
    private MapScreenBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The count of 9 is the number of observable local slots, matching cases 0 to 8 in
        // onFieldChange; the order of array indices here must match the superclass constructor's
        // parameter order.
        super(component, root, 9,
                ((ImageButton) bindings[14]),
                ((ImageView) bindings[21]),
                ((BannerMessageView) bindings[1]),
                ((CustomMapBinding) bindings[22]),
                null,
                ((FrameLayout) bindings[23]),
                ((View) bindings[15]),
                ((ConstraintLayout) bindings[19]),
                ((CoordinatorLayout) bindings[17]),
                ((MaterialButton) bindings[9]),
                ((View) bindings[16]),
                ((DrawerLayout) bindings[0]),
                ((TextView) bindings[7]),
                ((MaterialButton) bindings[13]),
                ((ProgressView) bindings[20]),
                ((Barrier) bindings[25]),
                null,
                ((TextView) bindings[27]),
                ((ConstraintLayout) bindings[24]),
                ((MPIMapView) bindings[2]),
                ((TextView) bindings[11]),
                ((LinearLayout) bindings[8]),
                ((TextView) bindings[4]),
                ((View) bindings[3]),
                ((ImageView) bindings[5]),
                ((Spinner) bindings[26]),
                ((ProgressView) bindings[6]),
                null);

        // Each setTag(null) clears the layout tag that mapBindings used to find the view, so the
        // tag no longer holds that lookup value.
        this.backButton.setTag(null);
        this.menuImage.setTag(null);
        this.offlineBanner.setTag(null);
        // Registers the included binding as a child of this one so its changes reach onFieldChange
        // under slot 4.
        setContainedBinding(this.toolbarContent);
        this.divider.setTag(null);
        this.bottomPanel.setTag(null);
        this.mainCoordinator.setTag(null);
        this.primaryButton.setTag(null);
        this.overlay.setTag(null);
        this.drawerLayout.setTag(null);
        this.titleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.loadingView.setTag(null);
        this.mapView.setTag(null);


        mScrim = (View) bindings[10];
        mScrim.setTag(null);


        mShadow = (View) bindings[12];
        mShadow.setTag(null);


        mDivider = (View) bindings[18];
        mDivider.setTag(null);


        this.addressText.setTag(null);
        this.actionBar.setTag(null);
        this.statusText.setTag(null);
        this.separator.setTag(null);
        this.iconImage.setTag(null);
        this.spinnerView.setTag(null);
        setRootTag(root);

        // Forces a complete first pass; without it no view would receive a value until some state
        // changed.
        invalidateAll();
    }

    private boolean onChangeToolbarContent(CustomMapBinding toolbarContent, int fieldId) {
        // Field id 0 means the whole observed value changed; any other id is ignored and false is
        // returned, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMapStateMap(LiveData<MPIMap> map, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 belongs to the map LiveData; the masks 0x1c2d, 0x1401 and 0x1c05 in
                // executeBindings all include it.
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateStatusIcon(LiveData<Integer> statusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateStatusText(LiveData<String> statusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateDirections(LiveData<CustomMapDirections> directions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateActionBarVisible(LiveData<Boolean> actionBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateRoutePanelVisible(LiveData<Boolean> routePanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateLoadState(LiveData<LoadState> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVenueStateNavigationState(LiveData<NavigationState> navigationState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 0x1000 is included in every mask for directly
            // stored state, so one pass recomputes everything anyway.
            mDirtyFlags = 0x1000;
        }
        // Invalidates the included binding too, because its state is not covered by this class's
        // flag bits.
        toolbarContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending pass in the included binding also counts as pending
        // here.
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the three variable ids below are handled; any other id returns false so the caller
        // knows the variable was not applied.
        boolean variableSet = true;
        if (184 == variableId) {
            setHeaderState((ThemeColors) variable);
        }
        else if (142 == variableId) {
            setMapState((CustomMapViewModel2) variable);
        }
        else if (198 == variableId) {
            setVenueState((CustomMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderState(@Nullable ThemeColors HeaderState) {
        // The field is written before the bit is set, so a rebind that sees 0x200 reads the new
        // value.
        this.mHeaderState = HeaderState;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged tells other observers of this binding; requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setMapState(@Nullable CustomMapViewModel2 MapState) {
        this.mMapState = MapState;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setVenueState(@Nullable CustomMapViewModel VenueState) {
        this.mVenueState = VenueState;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local slot numbers here must match the first argument of each
        // updateLiveDataRegistration call in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeMapStateMap((LiveData) object, fieldId);
            case 1:
                return onChangeVenueStateRoutePanelVisible((LiveData) object, fieldId);
            case 2:
                return onChangeVenueStateDirections((LiveData) object, fieldId);
            case 3:
                return onChangeVenueStateLoadState((LiveData) object, fieldId);
            case 4:
                return onChangeToolbarContent((CustomMapBinding) object, fieldId);
            case 5:
                return onChangeVenueStateActionBarVisible((LiveData) object, fieldId);
            case 6:
                return onChangeVenueStateNavigationState((LiveData) object, fieldId);
            case 7:
                return onChangeVenueStateStatusIcon((LiveData) object, fieldId);
            case 8:
                return onChangeVenueStateStatusText((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included binding so its LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors headerState = this.mHeaderState;
        CustomMapViewModel2 mapState = this.mMapState;
        CustomMapViewModel venueState = this.mVenueState;
        int separatorColor;
        int surfaceColor;
        int accentTint;
        int buttonTint;
        int accentColor;
        int buttonColor;
        int shadowColor;
        int onAccentColor;
        int dividerColor;
        int onButtonColor;
        // 0x1200 is 0x1000 or 0x200, meaning a full pass or a new theme object; a null theme
        // leaves every color at 0.
        if ((dirtyFlags & 0x1200L) != 0L) {
            int rawShadowColor;
            if (headerState != null) {
                accentColor = headerState.getAccentColor();
                separatorColor = headerState.getSeparatorColor();
                dividerColor = headerState.getDividerColor();
                surfaceColor = headerState.getSurfaceColor();
                buttonColor = headerState.getActionButtonColor();
                onButtonColor = headerState.getButtonTextColor();
                onAccentColor = headerState.getOnAccentColor();
                rawShadowColor = headerState.getShadowColor();
            } else {
                rawShadowColor = 0;
                accentColor = 0;
                separatorColor = 0;
                dividerColor = 0;
                surfaceColor = 0;
                buttonColor = 0;
                onButtonColor = 0;
                onAccentColor = 0;
            }
            // Each tint passes a base color through ButtonThemeBindings.withAlpha with its own
            // second argument: 65, 70 or 25.
            accentTint = ButtonThemeBindings.withAlpha(accentColor, 65);
            buttonTint = ButtonThemeBindings.withAlpha(buttonColor, 70);
            shadowColor = ButtonThemeBindings.withAlpha(rawShadowColor, 25);
        } else {
            // With no theme change these colors stay 0 here; the section at 618 reloads the ones
            // that the navigation state needs.
            shadowColor = 0;
            accentTint = 0;
            accentColor = 0;
            buttonTint = 0;
            separatorColor = 0;
            dividerColor = 0;
            surfaceColor = 0;
            buttonColor = 0;
            onButtonColor = 0;
            onAccentColor = 0;
        }
        boolean hasMap;
        MPIMap map;
        String mapName;
        // 0x1c2d combines 0x1000, 0x800, 0x400, 0x20, 0x8, 0x4 and 0x1, so the map is reread
        // whenever any value that depends on it may change.
        if ((dirtyFlags & 0x1c2dL) != 0L) {
            LiveData<MPIMap> mapData;
            if (mapState != null) {
                mapData = mapState.getMapLiveData();
            } else {
                mapData = null;
            }
            // Replaces the observer on slot 0; passing null removes it, so a cleared map view
            // model stops delivering updates.
            updateLiveDataRegistration(0, mapData);
            if (mapData != null) {
                map = mapData.getValue();
            } else {
                map = null;
            }
            // The name is only read when the map text itself is due: 0x1401 means a full pass, a
            // new map view model or a map change.
            if ((dirtyFlags & 0x1401L) != 0L && map != null) {
                mapName = map.getName();
            } else {
                mapName = null;
            }
            long mapFlags = dirtyFlags & 0x1c29L;
            if (mapFlags != 0L) {
                // Whether a map exists picks the action-bar bits: 0x4004000 if it does, else
                // 0x2002000. Only the first pair makes the section at 634 read the toggle
                // LiveData.
                hasMap = map != null;
                if (mapFlags != 0L) {
                    if (hasMap) {
                        dirtyFlags |= 0x4004000L;
                    } else {
                        dirtyFlags |= 0x2002000L;
                    }
                }
            } else {
                hasMap = false;
            }
        } else {
            map = null;
            mapName = null;
            hasMap = false;
        }
        LiveData<LoadState> loadStateData;
        LoadState loadState;
        boolean navigating;
        int statusIcon;
        boolean routePanelVisible;
        boolean routePanelHidden;
        boolean loading;
        boolean routeOverview;
        boolean notNavigationStarted;
        String statusText;
        int navigationVisibility;
        int mapVisibility;
        boolean loaded;
        List<MPIMap> maps;
        // 0x1fcf covers every venue-related bit plus 0x1000, 0x400 and 0x200; each inner block
        // narrows to its own mask.
        if ((dirtyFlags & 0x1fcfL) != 0L) {
            if ((dirtyFlags & 0x1802L) != 0L) {
                LiveData<Boolean> routePanelData;
                if (venueState != null) {
                    routePanelData = venueState.getRouteInProgress();
                } else {
                    routePanelData = null;
                }
                updateLiveDataRegistration(1, routePanelData);
                Boolean routePanelValue;
                if (routePanelData != null) {
                    routePanelValue = routePanelData.getValue();
                } else {
                    routePanelValue = null;
                }
                // Both values come from one Boolean: null gives routePanelVisible false and
                // routePanelHidden true, so the coordinator shows while no route is known.
                routePanelVisible = ViewDataBinding.safeUnbox(routePanelValue);
                routePanelHidden = !(routePanelValue != null ? routePanelValue.booleanValue() : false);
            } else {
                routePanelHidden = false;
                routePanelVisible = false;
            }
            if ((dirtyFlags & 0x1c05L) != 0L) {
                LiveData<CustomMapDirections> directionsData;
                if (venueState != null) {
                    directionsData = venueState.getDirectionsState();
                } else {
                    directionsData = null;
                }
                updateLiveDataRegistration(2, directionsData);
                CustomMapDirections directions;
                if (directionsData != null) {
                    directions = directionsData.getValue();
                } else {
                    directions = null;
                }
                if (directions != null) {
                    // maps stays null without directions; setNavigationEnabled below receives it
                    // along with the current map.
                    maps = directions.getCurrentPathMaps();
                } else {
                    maps = null;
                }
            } else {
                maps = null;
            }
            long loadFlags = dirtyFlags & 0x1808L;
            if (loadFlags != 0L) {
                if (venueState != null) {
                    loadStateData = venueState.getLoadingState();
                } else {
                    loadStateData = null;
                }
                updateLiveDataRegistration(3, loadStateData);
                if (loadStateData != null) {
                    loadState = loadStateData.getValue();
                } else {
                    loadState = null;
                }
                // A null or other load state gives loading and loaded both false, so mapVisibility
                // becomes GONE.
                loading = loadState == LoadState.LOADING;
                loaded = loadState == LoadState.SUCCESS;
                if (loadFlags != 0L) {
                    if (loaded) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                mapVisibility = loaded ? View.VISIBLE : View.GONE;
            } else {
                loadState = null;
                loadStateData = null;
                loaded = false;
                mapVisibility = 0;
                loading = false;
            }
            long navigationFlags = dirtyFlags & 0x1a40L;
            if (navigationFlags != 0L) {
                LiveData<NavigationState> navigationData;
                if (venueState != null) {
                    navigationData = venueState.getJourneyState();
                } else {
                    navigationData = null;
                }
                updateLiveDataRegistration(6, navigationData);
                NavigationState navigationState;
                if (navigationData != null) {
                    navigationState = navigationData.getValue();
                } else {
                    navigationState = null;
                }
                if (navigationState != null) {
                    navigating = navigationState.getAccessible();
                } else {
                    navigating = false;
                }
                if (navigationFlags != 0L) {
                    // When navigating this adds 0x10000000 and 0x40000, which make the section at
                    // 618 reload the on-accent and accent colors; otherwise it adds 0x8000000 and
                    // 0x20000 for the button text and button colors.
                    dirtyFlags |= navigating ? 268697600L : 134348800L;
                }
                long phaseFlags = dirtyFlags & 0x1840L;
                if (phaseFlags != 0L) {
                    NavigationPhase phase;
                    if (navigationState != null) {
                        phase = navigationState.getPhase();
                    } else {
                        phase = null;
                    }
                    NavigationPhase started = NavigationPhase.NAVIGATION_STARTED;
                    // A null phase counts as not started: the menu image shows, the back button
                    // hides, and the status views get GONE.
                    boolean navigationStarted = phase == started;
                    notNavigationStarted = phase != started;
                    routeOverview = phase == NavigationPhase.ROUTE_OVERVIEW;
                    if (phaseFlags != 0L) {
                        dirtyFlags |= navigationStarted ? 1048576L : 524288L;
                    }
                    if (navigationStarted) {
                        navigationVisibility = View.VISIBLE;
                    } else {
                        navigationVisibility = View.GONE;
                    }
                } else {
                    routeOverview = false;
                    navigationVisibility = 0;
                    notNavigationStarted = false;
                }
            } else {
                routeOverview = false;
                navigationVisibility = 0;
                navigating = false;
                notNavigationStarted = false;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                LiveData<Integer> statusIconData;
                if (venueState != null) {
                    statusIconData = venueState.getImageResource();
                } else {
                    statusIconData = null;
                }
                updateLiveDataRegistration(7, statusIconData);
                // safeUnbox turns a null value into 0, which is then passed to setImageResource.
                statusIcon = ViewDataBinding.safeUnbox(statusIconData != null ? statusIconData.getValue() : null);
            } else {
                statusIcon = 0;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                LiveData<String> statusTextData;
                if (venueState != null) {
                    statusTextData = venueState.getInstructionText();
                } else {
                    statusTextData = null;
                }
                updateLiveDataRegistration(8, statusTextData);
                if (statusTextData != null) {
                    statusText = statusTextData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
        } else {
            statusText = null;
            loadStateData = null;
            loadState = null;
            maps = null;
            routeOverview = false;
            navigationVisibility = 0;
            notNavigationStarted = false;
            mapVisibility = 0;
            loading = false;
            loaded = false;
            navigating = false;
            routePanelVisible = false;
            routePanelHidden = false;
            statusIcon = 0;
        }
        // Reloads only the colors chosen by the navigation bits above. For example, a navigation
        // change with no theme change left accentColor at 0 at 385; here it is read again from
        // headerState.
        if ((dirtyFlags & 0x18060000L) != 0L) {
            if ((dirtyFlags & 0x40000L) != 0L && headerState != null) {
                accentColor = headerState.getAccentColor();
            }
            if ((dirtyFlags & 0x20000L) != 0L && headerState != null) {
                buttonColor = headerState.getActionButtonColor();
            }
            if ((dirtyFlags & 0x8000000L) != 0L && headerState != null) {
                onButtonColor = headerState.getButtonTextColor();
            }
            if ((dirtyFlags & 0x10000000L) != 0L && headerState != null) {
                onAccentColor = headerState.getOnAccentColor();
            }
        }
        boolean actionBarVisible;
        boolean actionBarHidden;
        // Reached only through bits that the map section adds, so the toggle LiveData is observed
        // only while a map is present.
        if ((dirtyFlags & 0x4004000L) != 0L) {
            LiveData<Boolean> actionBarData;
            if (venueState != null) {
                actionBarData = venueState.getToggleState();
            } else {
                actionBarData = null;
            }
            updateLiveDataRegistration(5, actionBarData);
            actionBarVisible = ViewDataBinding.safeUnbox(actionBarData != null ? actionBarData.getValue() : null);
            // 0x4000 comes only from the hasMap branch, so actionBarHidden is the negation of the
            // toggle only when a map exists.
            if ((dirtyFlags & 0x4000L) != 0L) {
                actionBarHidden = !actionBarVisible;
            } else {
                actionBarHidden = false;
            }
        } else {
            actionBarVisible = false;
            actionBarHidden = false;
        }
        long mapFlags = dirtyFlags & 0x1c29L;
        if (mapFlags != 0L) {
            // With no map, neither flag stays set, so neither the title nor the action bar is
            // shown below.
            if (!hasMap) {
                actionBarHidden = false;
            }
            if (!hasMap) {
                actionBarVisible = false;
            }
            if (mapFlags != 0L) {
                // The hidden state adds 0x400000 and the visible state adds 0x10000; either one
                // makes the section at 681 read the load state again.
                dirtyFlags |= actionBarHidden ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x1c29L) != 0L) {
                dirtyFlags |= actionBarVisible ? 65536L : 32768L;
            }
        } else {
            actionBarHidden = false;
            actionBarVisible = false;
        }
        int backIconTint;
        if ((dirtyFlags & 0x1a40L) != 0L) {
            // while navigating the back button uses the accent colors, otherwise the button colors
            if (!navigating) {
                accentColor = buttonColor;
            }
            // The icon tint follows the same choice as the background in the comment above:
            // on-accent while navigating, button text color otherwise.
            backIconTint = navigating ? onAccentColor : onButtonColor;
        } else {
            backIconTint = 0;
            accentColor = 0;
        }
        if ((dirtyFlags & 0x410000L) != 0L) {
            // The load state is read again because the load-state section may have been skipped in
            // this pass; if venueState is null, the LiveData read earlier is used instead.
            LiveData<LoadState> currentLoadStateData = venueState != null ? venueState.getLoadingState() : loadStateData;
            updateLiveDataRegistration(3, currentLoadStateData);
            if ((currentLoadStateData != null ? (LoadState) currentLoadStateData.getValue() : loadState) == LoadState.SUCCESS) {
                loaded = true;
            } else {
                loaded = false;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                if (loaded) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        long visibilityFlags = dirtyFlags & 0x1c29L;
        boolean showActionBar;
        boolean showTitle;
        if (visibilityFlags != 0L) {
            // The action bar needs a visible toggle and a successful load; the title needs a
            // hidden toggle and a successful load. For example, with the toggle false and the load
            // state SUCCESS, only the title shows.
            showActionBar = actionBarVisible ? loaded : false;
            if (actionBarHidden) {
                showTitle = loaded;
            } else {
                showTitle = false;
            }
        } else {
            showTitle = false;
            showActionBar = false;
        }
        if ((dirtyFlags & 0x1a40L) != 0L) {
            // setBackgroundTintList on a view exists from API 21, so older devices keep the
            // default background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.backButton.setBackgroundTintList(Converters.convertColorToColorStateList(accentColor));
            }
            app.ui4.BindingAdapters.setImageTintColor(this.backButton, backIconTint);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.backButton, routeOverview);
            app.ui4.BindingAdapters.setVisible(this.menuImage, notNavigationStarted);
            this.statusText.setVisibility(navigationVisibility);
            this.separator.setVisibility(navigationVisibility);
            this.iconImage.setVisibility(navigationVisibility);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.menuImage.setBackgroundTintList(Converters.convertColorToColorStateList(accentTint));
                ((ImageButton) this.divider).setBackgroundTintList(Converters.convertColorToColorStateList(buttonColor));
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonColor));
                ((ImageButton) this.overlay).setBackgroundTintList(Converters.convertColorToColorStateList(buttonColor));
                this.titleText.setBackgroundTintList(Converters.convertColorToColorStateList(buttonTint));
                this.secondaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonColor));
                this.addressText.setBackgroundTintList(Converters.convertColorToColorStateList(buttonColor));
                this.separator.setBackgroundTintList(Converters.convertColorToColorStateList(separatorColor));
            }
            app.ui4.BindingAdapters.setImageTintColor(this.menuImage, onAccentColor);
            ViewBindingAdapter.setBackground(this.offlineBanner, Converters.convertColorToDrawable(surfaceColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.offlineBanner, headerState);
            this.toolbarContent.setStatus(headerState);
            app.ui4.BindingAdapters.setImageTintColor((ImageButton) this.divider, onButtonColor);
            ButtonThemeBindings.setThemeTint(this.primaryButton, headerState);
            app.ui4.BindingAdapters.setImageTintColor((ImageButton) this.overlay, onButtonColor);
            this.titleText.setTextColor(onButtonColor);
            app.adapters.BindingAdapters.applyButtonTheme(this.secondaryButton, headerState);
            ButtonThemeBindings.setThemeTint(this.secondaryButton, headerState);
            ProgressView.applyTheme(this.loadingView, headerState);
            ViewBindingAdapter.setBackground(mScrim, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(mShadow, Converters.convertColorToDrawable(dividerColor));
            this.addressText.setTextColor(onButtonColor);
            this.statusText.setTextColor(onAccentColor);
            app.ui4.BindingAdapters.setImageTintColor(this.iconImage, onAccentColor);
            ProgressView.applyTheme(this.spinnerView, headerState);
            // setOutlineSpotShadowColor exists only from API 28.
            if (ViewDataBinding.getBuildSdkInt() >= 28) {
                this.titleText.setOutlineSpotShadowColor(shadowColor);
            }
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // The included layout, the map view and the extra divider all appear only after a
            // successful load, while the spinner shows only while loading.
            app.ui4.BindingAdapters.setVisible(this.toolbarContent.getRoot(), loaded);
            app.ui4.BindingAdapters.setVisible((ImageButton) this.divider, loaded);
            this.mapView.setVisibility(mapVisibility);
            app.ui4.BindingAdapters.setVisible(mDivider, loaded);
            app.ui4.BindingAdapters.setVisible(this.spinnerView, loading);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            // Hands the same view-model objects to the included binding, which binds its own views
            // from them.
            this.toolbarContent.setSummary(venueState);
        }
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.toolbarContent.setItem(mapState);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.bottomPanel, routePanelVisible);
            app.ui4.BindingAdapters.setVisible(this.mainCoordinator, routePanelHidden);
        }
        if ((dirtyFlags & 0x1c05L) != 0L) {
            // Both buttons get the same map and path maps; the boolean argument is false for the
            // primary button and true for the secondary one.
            app.adapters.BindingAdapters.setNavigationEnabled(this.primaryButton, false, map, maps);
            app.adapters.BindingAdapters.setNavigationEnabled(this.secondaryButton, true, map, maps);
        }
        if ((dirtyFlags & 0x1401L) != 0L) {
            // The map name goes into both text views; a missing map sets null text.
            TextViewBindingAdapter.setText(this.titleText, mapName);
            TextViewBindingAdapter.setText(this.addressText, mapName);
        }
        if (visibilityFlags != 0L) {
            app.ui4.BindingAdapters.setVisible(this.titleText, showTitle);
            app.ui4.BindingAdapters.setVisible(this.actionBar, showActionBar);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusText);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            this.iconImage.setImageResource(statusIcon);
        }
        // Runs the included binding's pending work within this pass, after its variables were set
        // above.
        ViewDataBinding.executeBindingsOn(toolbarContent);
    }
}
