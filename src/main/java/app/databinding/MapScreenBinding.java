/*
 * Binds a map screen layout to a theme object and two view models, and keeps its views in step
 * with them. The three setters store a variable, mark a bit in a shared dirty mask and request a
 * rebind. Each LiveData read during a rebind is registered under its own slot, so a later change
 * comes back through onFieldChange, marks that slot's bit and requests another pass.
 * executeBindings then takes the mask, evaluates only the expressions whose bits are set, and
 * applies the results to the views and to the included bottom sheet binding, which it runs last.
 */
package app.databinding;

import colors.ColorUtils3;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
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

import java.util.List;

import app.adapters.BindingAdapters;
import app.bottomsheet.BottomSheetState;
import custommap2.CustomMapDirections;
import custommap2.CustomMapViewModel;
import custommap2.CustomMapViewModel2;
import app.custommap.LoadState;
import app.custommap.NavigationPhase;
import app.custommap.NavigationState;
import app.res.IdResources;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

public class MapScreenBinding extends FragmentCustomMapBinding {
    /**
     * Describes the one included layout: slot 7 of the view array holds it, and its own binding is
     * placed in slot 25.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to view-array slots 26 to 29 for views that are looked up by id rather than
     * located by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held here because the base class keeps no field for these three views; each is filled from
     * the view array in the constructor.
     */
    @NonNull
    private final View firstBackgroundView;
    @NonNull
    private final View secondBackgroundView;
    @Nullable
    private final View successStateView;
    /**
     * Pending-work bit mask, read and written only while holding the lock on this binding. Bits 0
     * to 10 mark LiveData slots, bit 11 the header state, bit 12 the map state, bit 13 the venue
     * state and bit 14 a full invalidation. Bits above 14 are set only inside executeBindings.
     */
    private long mDirtyFlags;

    static {
        // The layout is scanned into 30 slots; 25 is the included binding and 26 to 29 come from
        // the id table below.
        IncludedLayouts includes = new IncludedLayouts(30);
        sIncludes = includes;
        includes.setIncludes(7, new String[]{"custom_map_bottom_sheet"}, new int[]{25}, new int[]{R.layout.custom_map_bottom_sheet});
        final SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(IdResources.frame_container, 26);
        viewsWithIds.put(IdResources.content_container, 27);
        viewsWithIds.put(IdResources.barrier, 28);
        viewsWithIds.put(IdResources.spinner, 29);
    }

    public MapScreenBinding(@NonNull final DataBindingComponent mapScreenBinding, @NonNull final View view) {
        // Walks the view tree once and places each view in its slot of a 30-element array before
        // the private constructor casts them.
        this(mapScreenBinding, view, ViewDataBinding.mapBindings(mapScreenBinding, view, 30, MapScreenBinding.sIncludes, MapScreenBinding.sViewsWithIds));
    }

    private MapScreenBinding(@NonNull final DataBindingComponent mapScreenBinding, @NonNull final View view, @NonNull final Object[] array) {
        // The value 11 is the number of local observable slots, matching the registration ids 0 to
        // 10 used in executeBindings.
        super(mapScreenBinding, view, 11, (ImageButton) array[16], (ImageView) array[24], (BannerMessageView) array[1], (CustomMapBinding) array[25], (ConstraintLayout) array[15], (FrameLayout) array[26], (View) array[18], (ConstraintLayout) array[21], (CoordinatorLayout) array[7], (MaterialButton) array[10], (View) array[19], (DrawerLayout) array[0], (TextView) array[8], (MaterialButton) array[14], (ProgressView) array[22], null, (CoordinatorLayout) array[17], (TextView) array[23], (ConstraintLayout) array[27], (MPIMapView) array[2], (TextView) array[12], (LinearLayout) array[9], (TextView) array[4], (View) array[3], (ImageView) array[5], (Spinner) array[29], (ProgressView) array[6], (Barrier) array[28]);
        // Starts with every bit set until invalidateAll below narrows the mask to the full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        // Each view's tag is cleared once the view has been placed in its slot, since the tag was
        // only needed to find it.
        this.backButton.setTag((Object) null);
        this.menuImage.setTag((Object) null);
        this.offlineBanner.setTag((Object) null);
        // Links the included bottom sheet binding to this one, so that it is treated as a child of
        // this layout.
        this.setContainedBinding((ViewDataBinding) this.toolbarContent);
        this.rootLayout.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.bottomPanel.setTag((Object) null);
        this.mainCoordinator.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.overlay.setTag((Object) null);
        this.drawerLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.loadingView.setTag((Object) null);
        this.snackbarCoordinator.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.mapView.setTag((Object) null);
        this.firstBackgroundView = (View) array[11];
        this.firstBackgroundView.setTag((Object) null);
        this.secondBackgroundView = (View) array[13];
        this.secondBackgroundView.setTag((Object) null);
        this.successStateView = (View) array[20];
        this.successStateView.setTag((Object) null);
        this.addressText.setTag((Object) null);
        this.actionBar.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.separator.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.spinnerView.setTag((Object) null);
        // Tags the root view with this binding, so that it can be looked up again from that view.
        this.setRootTag(view);
        // Queues the first full evaluation, so the views get values even before any variable is
        // set.
        this.invalidateAll();
    }

    /**
     * Only a whole-object change, reported with id 0, marks bit 0x10; any other id returns false
     * and requests no rebind.
     */
    private boolean onChangeBottomSheetBinding(final CustomMapBinding customMapBinding, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Called for registration slot 9; marks bit 512 so that the root layout and title fades are
     * computed again.
     */
    private boolean onChangeBottomSheetState(final LiveData<BottomSheetState> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
            return true;
        }
    }

    /**
     * Called for registration slot 8; marks bit 256, which leads to a new image resource on the
     * icon view.
     */
    private boolean onChangeImageResource(final LiveData<Integer> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
            return true;
        }
    }

    /**
     * Called for slot 3; marks bit 8, which feeds the loading spinner, map visibility, success
     * view and the fades that depend on a successful load.
     */
    private boolean onChangeLoadStatus(final LiveData<LoadState> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Called for slot 0; marks bit 1, which drives the bottom panel and main coordinator
     * visibility.
     */
    private boolean onChangeLoadingState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Called for slot 1; marks bit 2, which covers the map name texts, the navigation buttons and
     * whether the toggle state is consulted at all.
     */
    private boolean onChangeMapData(final LiveData<MPIMap> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Called for slot 5; marks bit 32, which updates the snackbar coordinator's visibility.
     */
    private boolean onChangeMapReady(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
            return true;
        }
    }

    /**
     * Called for slot 7; marks bit 128, which covers the back-button colours and all visibility
     * decided by the navigation phase.
     */
    private boolean onChangeNavigationState(final LiveData<NavigationState> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
            return true;
        }
    }

    /**
     * Called for slot 2; marks bit 4, which makes the two navigation buttons read the path maps
     * again.
     */
    private boolean onChangeRouteList(final LiveData<CustomMapDirections> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Called for slot 10, which is registered with the instruction text LiveData; marks bit 1024
     * so that the status text is set again.
     */
    private boolean onChangeTitleText(final LiveData<String> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
            return true;
        }
    }

    /**
     * Called for slot 6; marks bit 64, which affects which of the title and action bar can fade
     * in.
     */
    private boolean onChangeToggleState(final LiveData<Boolean> liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Each bit of the dirty flags marks a binding expression that has to be evaluated again.
        long dirtyFlags;
        // Takes the mask and zeroes it under the lock, so a change that arrives while this pass
        // runs sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads all three variables once, so that one pass works on a consistent set even if a
        // setter runs at the same time.
        ThemeColors headerState = this.mHeaderState;
        CustomMapViewModel2 mapState = this.mMapState;
        CustomMapViewModel venueState = this.mVenueState;
        int bannerBackgroundColor;
        int menuBackgroundColor;
        int titleBackgroundColor;
        int secondaryTextColor;
        int highlightColor;
        int buttonBackgroundColor;
        int iconColor;
        int shadowColor;
        int titleShadowColor;
        int dividerColor;
        int buttonContentColor;
        // Runs when the header state changed or on a full rebind. With a null header every colour
        // is zero, and the three derived colours are still passed through withAlpha with those
        // zeros.
        if ((dirtyFlags & 0x4800L) != 0L) {
            int overlayColor;
            if (headerState != null) {
                overlayColor = headerState.getDarkBackgroundColor();
                highlightColor = headerState.getHighlightColor();
                dividerColor = headerState.getDividerColor();
                bannerBackgroundColor = headerState.getBannerBackgroundColor();
                buttonBackgroundColor = headerState.getActionButtonColor();
                buttonContentColor = headerState.getButtonTextColor();
                iconColor = headerState.getIconColor();
                secondaryTextColor = headerState.getSecondaryTextColor();
                shadowColor = headerState.getShadowColor();
            } else {
                shadowColor = 0;
                overlayColor = 0;
                highlightColor = 0;
                dividerColor = 0;
                bannerBackgroundColor = 0;
                buttonBackgroundColor = 0;
                buttonContentColor = 0;
                iconColor = 0;
                secondaryTextColor = 0;
            }
            // These three colours come from ColorUtils3.withAlpha with the values 65, 70 and 25;
            // they feed the menu tint, the title background and the title shadow.
            menuBackgroundColor = ColorUtils3.withAlpha(overlayColor, 65);
            titleBackgroundColor = ColorUtils3.withAlpha(buttonBackgroundColor, 70);
            titleShadowColor = ColorUtils3.withAlpha(shadowColor, 25);
        } else {
            shadowColor = 0;
            menuBackgroundColor = 0;
            titleBackgroundColor = 0;
            titleShadowColor = 0;
            highlightColor = 0;
            dividerColor = 0;
            bannerBackgroundColor = 0;
            buttonBackgroundColor = 0;
            buttonContentColor = 0;
            iconColor = 0;
            secondaryTextColor = 0;
        }
        int hasMap;
        boolean mapReady;
        MPIMap currentMap;
        String mapName;
        // Covers every expression that reads the map state. The inner test skips the map LiveData
        // when only the map-ready bit (32) is set.
        if ((dirtyFlags & 0x726eL) != 0L) {
            if ((dirtyFlags & 0x724eL) != 0L) {
                LiveData<MPIMap> currentMapData;
                if (mapState != null) {
                    currentMapData = mapState.getMapLiveData();
                } else {
                    currentMapData = null;
                }
                // Registers the map LiveData in slot 1; passing null when mapState is null drops
                // any previous registration.
                this.updateLiveDataRegistration(1, currentMapData);
                if (currentMapData != null) {
                    currentMap = currentMapData.getValue();
                } else {
                    currentMap = null;
                }
                // A name is produced only when a map is present and bit 2, 0x1000 or 0x4000 is
                // set; otherwise both title and address get null.
                mapName = (dirtyFlags & 0x5002L) != 0L && currentMap != null ? currentMap.getName() : null;
                final long mapFlags = dirtyFlags & 0x724aL;
                if (mapFlags != 0L) {
                    if (currentMap != null) {
                        hasMap = 1;
                    } else {
                        hasMap = 0;
                    }
                    if (mapFlags != 0L) {
                        if (hasMap != 0) {
                            // Records which branch of the later toggle condition is live. With a
                            // map, bits 16 and 28 make the toggle state load; without one, bits 15
                            // and 27 leave it unread.
                            dirtyFlags |= 0x10010000L;
                        } else {
                            dirtyFlags |= 0x8008000L;
                        }
                    }
                } else {
                    hasMap = 0;
                }
            } else {
                currentMap = null;
                mapName = null;
                hasMap = 0;
            }
            if ((dirtyFlags & 0x5020L) != 0L) {
                LiveData<Boolean> mapReadyData;
                if (mapState != null) {
                    mapReadyData = mapState.getVisibilityLiveData();
                } else {
                    mapReadyData = null;
                }
                this.updateLiveDataRegistration(5, mapReadyData);
                // safeUnbox turns a null value or a missing LiveData into false, which hides the
                // snackbar coordinator.
                mapReady = ViewDataBinding.safeUnbox(mapReadyData != null ? mapReadyData.getValue() : null);
            } else {
                mapReady = false;
            }
        } else {
            mapReady = false;
            currentMap = null;
            mapName = null;
            hasMap = 0;
        }
        LiveData<LoadState> loadStateData;
        LoadState loadState;
        boolean highlighted;
        int imageResource;
        boolean loading;
        boolean notLoading;
        boolean routeOverview;
        boolean notNavigating;
        String statusMessage;
        int navigationVisibility;
        boolean stateLoading;
        int mapVisibility;
        boolean loadSucceeded;
        List<MPIMap> maps;
        // Covers every expression that reads the venue view model. Each sub-block below reads one
        // LiveData only if its own bits are set.
        if ((dirtyFlags & 0x7f8fL) != 0L) {
            if ((dirtyFlags & 0x6001L) != 0L) {
                LiveData<Boolean> loadingData;
                if (venueState != null) {
                    loadingData = venueState.getRouteInProgress();
                } else {
                    loadingData = null;
                }
                this.updateLiveDataRegistration(0, loadingData);
                Boolean loadingValue;
                if (loadingData != null) {
                    loadingValue = loadingData.getValue();
                } else {
                    loadingValue = null;
                }
                loading = ViewDataBinding.safeUnbox(loadingValue);
                // A null value yields loading false and notLoading true. That shows the main
                // coordinator and hides the bottom panel, the same result as an explicit false.
                notLoading = !(loadingValue != null ? loadingValue.booleanValue() : false);
            } else {
                loading = false;
                notLoading = false;
            }
            if ((dirtyFlags & 0x7006L) != 0L) {
                LiveData<CustomMapDirections> directionsData;
                if (venueState != null) {
                    directionsData = venueState.getDirectionsState();
                } else {
                    directionsData = null;
                }
                this.updateLiveDataRegistration(2, directionsData);
                CustomMapDirections directions;
                if (directionsData != null) {
                    directions = directionsData.getValue();
                } else {
                    directions = null;
                }
                if (directions != null) {
                    // With no directions value, maps stays null and both navigation buttons are
                    // given a null path list.
                    maps = directions.getCurrentPathMaps();
                } else {
                    maps = null;
                }
            } else {
                maps = null;
            }
            if ((dirtyFlags & 0x6208L) != 0L) {
                if (venueState != null) {
                    loadStateData = venueState.getLoadingState();
                } else {
                    loadStateData = null;
                }
                this.updateLiveDataRegistration(3, loadStateData);
                if (loadStateData != null) {
                    loadState = loadStateData.getValue();
                } else {
                    loadState = null;
                }
                final long loadFlags = dirtyFlags & 0x6008L;
                // Computed only for the load-state bits 8, 0x2000 and 0x4000. A pass triggered
                // only by the sheet-state bit 512 leaves it false, but then the spinner is not
                // updated either.
                stateLoading = loadFlags != 0L ? loadState == LoadState.LOADING : false;
                if (loadState == LoadState.SUCCESS) {
                    loadSucceeded = true;
                } else {
                    loadSucceeded = false;
                }
                // Bits 25 and 26, and 29 and 30 below, record which way the load check went. Bit
                // 30 later lets the bottom sheet state be read only when the load succeeded.
                if (loadFlags != 0L) {
                    if (loadSucceeded) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x6208L) != 0L) {
                    if (loadSucceeded) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Any state other than SUCCESS, including null or LOADING, gives 8 (GONE) for the
                // map view; SUCCESS gives 0 (VISIBLE).
                if ((dirtyFlags & 0x6008L) != 0L && !loadSucceeded) {
                    mapVisibility = 8;
                } else {
                    mapVisibility = 0;
                }
            } else {
                stateLoading = false;
                loadState = null;
                mapVisibility = 0;
                loadSucceeded = false;
                loadStateData = null;
            }
            final long navigationFlags = dirtyFlags & 0x6880L;
            if (navigationFlags != 0L) {
                LiveData<NavigationState> navigationStateData;
                if (venueState != null) {
                    navigationStateData = venueState.getJourneyState();
                } else {
                    navigationStateData = null;
                }
                this.updateLiveDataRegistration(7, navigationStateData);
                NavigationState navigationState;
                if (navigationStateData != null) {
                    navigationState = navigationStateData.getValue();
                } else {
                    navigationState = null;
                }
                if (navigationState != null) {
                    // The navigation state's accessible flag decides the back-button colours
                    // below. A null state counts as not accessible.
                    highlighted = navigationState.getAccessible();
                } else {
                    highlighted = false;
                }
                if (navigationFlags != 0L) {
                    // Sets bits 18 and 34 when accessible, or 17 and 33 otherwise. These choose
                    // which header colours are read again at the colour re-read step, since only
                    // those two are used by the back button.
                    dirtyFlags |= highlighted ? 17180131328L : 8590065664L;
                }
                final long phaseFlags = dirtyFlags & 0x6080L;
                if (phaseFlags != 0L) {
                    NavigationPhase phase;
                    if (navigationState != null) {
                        phase = navigationState.getPhase();
                    } else {
                        phase = null;
                    }
                    final NavigationPhase navigationStarted = NavigationPhase.NAVIGATION_STARTED;
                    int started;
                    if (phase == navigationStarted) {
                        started = 1;
                    } else {
                        started = 0;
                    }
                    // Only the NAVIGATION_STARTED phase shows the status text, separator and icon,
                    // and only it hides the menu image. The back button is shown only in
                    // ROUTE_OVERVIEW; a null phase shows the menu and hides the other four.
                    if (phase != navigationStarted) {
                        notNavigating = true;
                    } else {
                        notNavigating = false;
                    }
                    routeOverview = phase == NavigationPhase.ROUTE_OVERVIEW;
                    if (phaseFlags != 0L) {
                        dirtyFlags |= started != 0 ? 4194304L : 2097152L;
                    }
                    navigationVisibility = started != 0 ? 0 : 8;
                } else {
                    routeOverview = false;
                    navigationVisibility = 0;
                    notNavigating = false;
                }
            } else {
                highlighted = false;
                routeOverview = false;
                navigationVisibility = 0;
                notNavigating = false;
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                LiveData<Integer> imageResourceData;
                if (venueState != null) {
                    imageResourceData = venueState.getImageResource();
                } else {
                    imageResourceData = null;
                }
                this.updateLiveDataRegistration(8, imageResourceData);
                // A missing or null resource id unboxes to 0, and that 0 is still passed to
                // setImageResource.
                imageResource = ViewDataBinding.safeUnbox(imageResourceData != null ? imageResourceData.getValue() : null);
            } else {
                imageResource = 0;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                LiveData<String> statusTextData;
                if (venueState != null) {
                    statusTextData = venueState.getInstructionText();
                } else {
                    statusTextData = null;
                }
                this.updateLiveDataRegistration(10, statusTextData);
                if (statusTextData != null) {
                    statusMessage = statusTextData.getValue();
                } else {
                    statusMessage = null;
                }
            } else {
                statusMessage = null;
            }
        } else {
            routeOverview = false;
            mapVisibility = 0;
            stateLoading = false;
            navigationVisibility = 0;
            notNavigating = false;
            statusMessage = null;
            loadSucceeded = false;
            loadStateData = null;
            loadState = null;
            highlighted = false;
            loading = false;
            notLoading = false;
            maps = null;
            imageResource = 0;
        }
        // The header colours are filled only when header bits changed; otherwise they are still
        // zero here. If only the navigation state changed, the bits set from the accessible flag
        // re-read just the two colours the back button needs.
        if ((dirtyFlags & 0x600060000L) != 0L) {
            if ((dirtyFlags & 0x40000L) != 0L && headerState != null) {
                highlightColor = headerState.getHighlightColor();
            }
            if ((dirtyFlags & 0x20000L) != 0L && headerState != null) {
                buttonBackgroundColor = headerState.getActionButtonColor();
            }
            if ((dirtyFlags & 0x200000000L) != 0L && headerState != null) {
                buttonContentColor = headerState.getButtonTextColor();
            }
            if ((dirtyFlags & 0x400000000L) != 0L && headerState != null) {
                iconColor = headerState.getIconColor();
            }
        }
        boolean toggled;
        boolean notToggled;
        // The toggle LiveData is read only when a map is present (bits 16 or 28), so with no map
        // slot 6 keeps its previous registration.
        if ((dirtyFlags & 0x10010000L) != 0L) {
            LiveData<Boolean> toggleStateData;
            if (venueState != null) {
                toggleStateData = venueState.getToggleState();
            } else {
                toggleStateData = null;
            }
            this.updateLiveDataRegistration(6, toggleStateData);
            toggled = ViewDataBinding.safeUnbox(toggleStateData != null ? toggleStateData.getValue() : null);
            if ((dirtyFlags & 0x10000L) != 0L) {
                notToggled = !toggled;
            } else {
                notToggled = false;
            }
        } else {
            toggled = false;
            notToggled = false;
        }
        // With no current map both flags are forced to false, so neither the title nor the action
        // bar can fade in. Bits 19, 20, 23 and 24 record the outcome for the load re-check below.
        final long mapFlags = dirtyFlags & 0x724aL;
        if (mapFlags != 0L) {
            if (hasMap == 0) {
                notToggled = false;
            }
            if (hasMap == 0) {
                toggled = false;
            }
            if (mapFlags != 0L) {
                dirtyFlags |= notToggled ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x724aL) != 0L) {
                dirtyFlags |= toggled ? 1048576L : 524288L;
            }
        } else {
            toggled = false;
            notToggled = false;
        }
        int backButtonBackgroundColor;
        int backButtonImageColor;
        if ((dirtyFlags & 0x6880L) != 0L) {
            // When accessible the button uses the highlight and icon colours; otherwise it uses
            // the action-button and button-text colours.
            backButtonBackgroundColor = highlighted ? highlightColor : buttonBackgroundColor;
            backButtonImageColor = highlighted ? iconColor : buttonContentColor;
        } else {
            backButtonBackgroundColor = 0;
            backButtonImageColor = 0;
        }
        // Runs when toggled or notToggled is true (bits 20 or 24). The load state is read again
        // because the load block only runs for bits 8, 512, 0x2000 and 0x4000. If only the map
        // changed, loadSucceeded would still hold its default false and hide the title.
        if ((dirtyFlags & 0x1100000L) != 0L) {
            final LiveData<LoadState> currentLoadStateData = venueState != null ? venueState.getLoadingState() : loadStateData;
            this.updateLiveDataRegistration(3, currentLoadStateData);
            // When venueState is null, the values from the earlier load block are reused instead
            // of reading again.
            if ((currentLoadStateData != null ? (LoadState) currentLoadStateData.getValue() : loadState) == LoadState.SUCCESS) {
                loadSucceeded = true;
            } else {
                loadSucceeded = false;
            }
            if ((dirtyFlags & 0x6008L) != 0L) {
                if (loadSucceeded) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x6208L) != 0L) {
                if (loadSucceeded) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }
        final long sheetFlags = dirtyFlags & 0x724aL;
        boolean loadedWhenToggled;
        boolean loadedWhenNotToggled;
        // These are toggled AND load succeeded, and notToggled AND load succeeded. Bits 31, 32, 35
        // and 36 record them, so that the sheet state is read only if one of them is true.
        if (sheetFlags != 0L) {
            if (toggled) {
                loadedWhenToggled = loadSucceeded;
            } else {
                loadedWhenToggled = false;
            }
            if (notToggled) {
                loadedWhenNotToggled = loadSucceeded;
            } else {
                loadedWhenNotToggled = false;
            }
            if (sheetFlags != 0L) {
                dirtyFlags |= loadedWhenToggled ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x724aL) != 0L) {
                dirtyFlags |= loadedWhenNotToggled ? 68719476736L : 34359738368L;
            }
        } else {
            loadedWhenToggled = false;
            loadedWhenNotToggled = false;
        }
        boolean sheetNotExpanded;
        // The bottom sheet state is read only when a result depends on it: load succeeded (bit
        // 30), or one of the two combined flags is true (bits 32 or 36).
        if ((dirtyFlags & 0x1140000000L) != 0L) {
            LiveData<BottomSheetState> bottomSheetState;
            if (venueState != null) {
                bottomSheetState = venueState.getBottomSheetState();
            } else {
                bottomSheetState = null;
            }
            this.updateLiveDataRegistration(9, bottomSheetState);
            // A null sheet state differs from ExpandedState.INSTANCE, so it counts as not expanded
            // and allows the views to fade in.
            if ((bottomSheetState != null ? (BottomSheetState) bottomSheetState.getValue() : null) != BottomSheetState.ExpandedState.INSTANCE) {
                sheetNotExpanded = true;
            } else {
                sheetNotExpanded = false;
            }
        } else {
            sheetNotExpanded = false;
        }
        final long rootFlags = dirtyFlags & 0x6208L;
        boolean showRootLayout;
        if (rootFlags != 0L) {
            // The root layout is shown only when loading succeeded and the sheet is not expanded.
            // For example SUCCESS with a null sheet state gives true, and LOADING gives false.
            showRootLayout = loadSucceeded ? sheetNotExpanded : false;
        } else {
            showRootLayout = false;
        }
        final long titleFlags = dirtyFlags & 0x724aL;
        boolean showActionBar;
        boolean showTitle;
        if (titleFlags != 0L) {
            // Example: map present, toggle false, load SUCCESS, sheet collapsed. That gives
            // notToggled true, so the title shows and the action bar stays hidden; with toggle
            // true the two swap.
            showActionBar = loadedWhenToggled ? sheetNotExpanded : false;
            showTitle = !loadedWhenNotToggled ? false : sheetNotExpanded;
        } else {
            showTitle = false;
            showActionBar = false;
        }
        // Tint lists on views need API 21 or later, so older devices keep their default button
        // colours.
        if ((dirtyFlags & 0x6880L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.backButton.setBackgroundTintList(Converters.convertColorToColorStateList(backButtonBackgroundColor));
            this.backButton.setImageTintList(Converters.convertColorToColorStateList(backButtonImageColor));
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.backButton, routeOverview);
            app.ui4.BindingAdapters.setVisible(this.menuImage, notNavigating);
            this.statusText.setVisibility(navigationVisibility);
            this.separator.setVisibility(navigationVisibility);
            this.iconImage.setVisibility(navigationVisibility);
        }
        // Applies every header-derived colour and theme at once whenever the header state changed
        // or on a full rebind.
        if ((0x4800L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.menuImage.setBackgroundTintList(Converters.convertColorToColorStateList(menuBackgroundColor));
                ((AppCompatImageButton) this.divider).setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
                ((AppCompatImageButton) this.divider).setImageTintList(Converters.convertColorToColorStateList(buttonContentColor));
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
                ((AppCompatImageButton) this.overlay).setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
                ((AppCompatImageButton) this.overlay).setImageTintList(Converters.convertColorToColorStateList(buttonContentColor));
                this.titleText.setBackgroundTintList(Converters.convertColorToColorStateList(titleBackgroundColor));
                this.secondaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
                this.addressText.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundColor));
                this.separator.setBackgroundTintList(Converters.convertColorToColorStateList(highlightColor));
            }
            views.ViewAdapters.setTint(this.menuImage, iconColor);
            ViewBindingAdapter.setBackground(this.offlineBanner, Converters.convertColorToDrawable(bannerBackgroundColor));
            app.adapters.BindingAdapters.applyBannerTheme(this.offlineBanner, headerState);
            this.toolbarContent.setStatus(headerState);
            app.adapters.BindingAdapters.applyButtonTheme(this.primaryButton, headerState);
            app.bindings.ButtonThemeBindings.setThemeTint(this.primaryButton, headerState);
            this.titleText.setTextColor(buttonContentColor);
            app.bindings.ButtonThemeBindings.setThemeTint(this.secondaryButton, headerState);
            ProgressView.applyTheme(this.loadingView, headerState);
            this.subtitleText.setTextColor(secondaryTextColor);
            ViewBindingAdapter.setBackground(this.firstBackgroundView, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(this.secondBackgroundView, Converters.convertColorToDrawable(dividerColor));
            this.addressText.setTextColor(buttonContentColor);
            this.statusText.setTextColor(iconColor);
            views.ViewAdapters.setTint(this.iconImage, iconColor);
            ProgressView.applyTheme(this.spinnerView, headerState);
            // Spot shadow colours exist only from API 28, so on older devices the shadows keep
            // their default colour.
            if (ViewDataBinding.getBuildSdkInt() >= 28) {
                this.titleText.setOutlineSpotShadowColor(titleShadowColor);
                this.actionBar.setOutlineSpotShadowColor(shadowColor);
            }
        }
        // The included toolbar root and the success view follow a successful load; the spinner
        // shows only while the state is LOADING.
        if ((dirtyFlags & 0x6008L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.toolbarContent.getRoot(), loadSucceeded);
            this.mapView.setVisibility(mapVisibility);
            app.ui4.BindingAdapters.setVisible(this.successStateView, loadSucceeded);
            app.ui4.BindingAdapters.setVisible(this.spinnerView, stateLoading);
        }
        // Passes the venue view model into the included binding; that binding runs its own
        // evaluation at the end of this pass.
        if ((0x6000L & dirtyFlags) != 0L) {
            this.toolbarContent.setSummary(venueState);
        }
        if ((0x5000L & dirtyFlags) != 0L) {
            this.toolbarContent.setItem(mapState);
        }
        // Uses the mask captured before the bottom sheet block, so the fade runs only for
        // load-state, sheet-state, venue or full-rebind changes.
        if (rootFlags != 0L) {
            app.adapters.BindingAdapters.fadeVisibility(this.rootLayout, showRootLayout);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.bottomPanel, loading);
            app.ui4.BindingAdapters.setVisible(this.mainCoordinator, notLoading);
        }
        if ((dirtyFlags & 0x7006L) != 0L) {
            // Both buttons get the same map and path list and differ only in the boolean argument.
            BindingAdapters.setNavigationEnabled(this.primaryButton, false, currentMap, maps);
            BindingAdapters.setNavigationEnabled(this.secondaryButton, true, currentMap, maps);
        }
        if ((dirtyFlags & 0x5002L) != 0L) {
            // The same map name goes to both the title and the address text; null when there is no
            // map.
            TextViewBindingAdapter.setText(this.titleText, mapName);
            TextViewBindingAdapter.setText(this.addressText, mapName);
        }
        if (titleFlags != 0L) {
            app.adapters.BindingAdapters.fadeVisibility(this.titleText, showTitle);
            app.adapters.BindingAdapters.fadeVisibility(this.actionBar, showActionBar);
        }
        if ((dirtyFlags & 0x5020L) != 0L) {
            app.ui4.BindingAdapters.setVisible(this.snackbarCoordinator, mapReady);
        }
        if ((0x6400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            this.iconImage.setImageResource(imageResource);
        }
        // Runs the included binding's pending work now, after its variables were set above, so
        // both layouts update in the same frame.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work here or in the included binding both count, since the two are updated in
        // one pass.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbarContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 14 is part of every mask tested against the stored bits, so the next pass
            // re-evaluates every expression.
            this.mDirtyFlags = 16384L;
        }
        // Also invalidates the included binding so that it is fully redrawn alongside this one.
        this.toolbarContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The switch key is the slot number given to updateLiveDataRegistration in
        // executeBindings. Slots outside 0 to 10 return false.
        switch (n) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangeTitleText((LiveData<String>) o, n2);
            }
            case 9: {
                return this.onChangeBottomSheetState((LiveData<BottomSheetState>) o, n2);
            }
            case 8: {
                return this.onChangeImageResource((LiveData<Integer>) o, n2);
            }
            case 7: {
                return this.onChangeNavigationState((LiveData<NavigationState>) o, n2);
            }
            case 6: {
                return this.onChangeToggleState((LiveData<Boolean>) o, n2);
            }
            case 5: {
                return this.onChangeMapReady((LiveData<Boolean>) o, n2);
            }
            case 4: {
                return this.onChangeBottomSheetBinding((CustomMapBinding) o, n2);
            }
            case 3: {
                return this.onChangeLoadStatus((LiveData<LoadState>) o, n2);
            }
            case 2: {
                return this.onChangeRouteList((LiveData<CustomMapDirections>) o, n2);
            }
            case 1: {
                return this.onChangeMapData((LiveData<MPIMap>) o, n2);
            }
            case 0: {
                return this.onChangeLoadingState((LiveData<Boolean>) o, n2);
            }
        }
    }

    @Override
    public void setHeaderState(@Nullable final ThemeColors headerState) {
        // The field is written before the bit is set, so a pass that sees bit 2048 also sees the
        // new header.
        this.mHeaderState = headerState;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        // Notifies listeners on this binding's own property id; the rebind is then scheduled
        // rather than run at once.
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData is observed with the same
        // lifecycle.
        this.toolbarContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMapState(@Nullable final CustomMapViewModel2 mapState) {
        // Marks bit 4096, which re-reads the map and map-ready LiveData and passes the new state
        // to the included binding.
        this.mMapState = mapState;
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Routes a variable id to its setter; any other id is rejected with false and leaves all
        // state unchanged.
        if (184 == n) {
            this.setHeaderState((ThemeColors) o);
        }
        else if (142 == n) {
            this.setMapState((CustomMapViewModel2) o);
        }
        else {
            if (198 != n) {
                return false;
            }
            this.setVenueState((CustomMapViewModel) o);
        }
        return true;
    }

    @Override
    public void setVenueState(@Nullable final CustomMapViewModel venueState) {
        // Marks bit 8192, which appears in every venue-related mask, so all LiveData from this
        // view model are read and registered again.
        this.mVenueState = venueState;
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        this.notifyPropertyChanged(198);
        super.requestRebind();
    }
}
