/*
 * Shows one screen of a bottom-tab UI in a fragment container by building a single fragment
 * transaction. navigateTo passes the screen's tag to commitFragmentTransaction. That method hides,
 * detaches or removes every other fragment according to the tab snapshot, then adds, replaces,
 * attaches or shows the target. A non-empty transaction triggers the tab primary action, screen
 * analytics and a log line before it is committed, while the off-screen handler is told of the
 * outcome on every call. The orientation reset runs last, and lastState carries the previous tab
 * snapshot from one navigation to the next.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennetec.mobilesky.deeplink.LinkRoutingFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;

import app.attachment.ActivityCallbacks;
import app.attachment.UiMarker;

import app.ui.components.AppConfig2;

import app.appsee.consent.LabeledItem;

import app.homepage.AlpFragment;

import app.dialog.DocumentScreenFragment;

import app.globalsearch.SearchTransitionSet;

import app.logging.Logs;

import app.offline4.OfflineDownloadFragment;

import app.offscreen.OffscreenFragmentHandler;
import app.offscreen.OffscreenSnapshot;
import app.offscreen.OrientationResetter;

import app.res.OfflineModeManager;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import headless.HeadlessFragment;

public class FragmentNavigator {

    /**
     * Builds the target fragment from the screen held in a FragmentState; when it returns null,
     * nothing is added for the target.
     */
    AppConfig2 screenFactory;
    SearchTransitionSet navigationTracker;

    Provider<AppseeAnalyticsTracker> analyticsProvider;

    /**
     * Its resetOrientation runs after every navigateTo, once the transaction has been built and
     * handed over.
     */
    OrientationResetter afterNavigation;

    /**
     * Receives the target fragment and the off-screen snapshot after each navigation, whether or
     * not a transaction was committed.
     */
    OffscreenFragmentHandler resultNotifier;

    /**
     * Its isOffline decides whether an existing fragment for a redirection screen has to be
     * rebuilt.
     */
    OfflineModeManager featureFlags;

    /**
     * Tab snapshot recorded by the previous navigation that committed something with a target;
     * null until the first one.
     */
    private BottomTabsSnapshot lastState = null;

    @Inject
    public FragmentNavigator(
            AppConfig2 screenFactory,
            SearchTransitionSet navigationTracker,
            Provider<AppseeAnalyticsTracker> analyticsProvider,
            OrientationResetter afterNavigation,
            OffscreenFragmentHandler resultNotifier,
            OfflineModeManager featureFlags) {
        this.screenFactory = screenFactory;
        this.navigationTracker = navigationTracker;
        this.analyticsProvider = analyticsProvider;
        this.afterNavigation = afterNavigation;
        this.resultNotifier = resultNotifier;
        this.featureFlags = featureFlags;
    }

    /**
     * onPrimaryAction fires on a TabEventListener target only when there was no earlier snapshot
     * or the earlier one reports the same root as tabs; otherwise the new snapshot is just
     * recorded. A null fragment leaves lastState untouched.
     */
    private void updateCurrentState(Fragment fragment,
                                    BottomTabsSnapshot tabs) {
        if (fragment != null) {
            if ((lastState == null || lastState.hasSameRootFragment(tabs)) && fragment instanceof TabEventListener) {
                TabEventListener listener = (TabEventListener) fragment;
                listener.onPrimaryAction();
            }
            lastState = tabs;
        }
    }

    /**
     * Only fragments implementing ActivityCallbacks are told; any other fragment is skipped
     * without error.
     */
    private static void notifyFragmentDetached(final Fragment fragment) {
        if (fragment instanceof ActivityCallbacks) {
            ((ActivityCallbacks) fragment).onSecondAction();
        }
    }

    private static void notifyFragmentAttached(final Fragment fragment) {
        if (fragment instanceof ActivityCallbacks) {
            ((ActivityCallbacks) fragment).onFirstAction();
        }
    }

    private void commitFragmentTransaction(String targetFragmentTag, FragmentActivity activity,
                                           BottomTabsSnapshot tabs,
                                           int containerViewId, FragmentState fragmentState) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<DocumentScreenFragment> offScreenFormScreens = new ArrayList<>();
        boolean targetExists = false;
        boolean tabhasHideableFragments = false;
        // Fragments whose tag belongs to some tab are kept for reuse: UiMarker ones are only
        // hidden, the others detached so their state survives. Fragments outside every tab are
        // removed, except headless and dialog fragments.
        for (Fragment fragment : fragmentManager.getFragments()) {
            boolean isTargetFragment = TextUtils.equals(fragment.getTag(), targetFragmentTag);
            if (!isTargetFragment) {
                if (tabs.getAllExistingTags().contains(fragment.getTag())) {
                    if (fragment instanceof UiMarker) {
                        if (fragment.isVisible()) {
                            transaction.hide(fragment);
                        }
                        // Records whether any UiMarker fragment of the current tab was met here;
                        // the flag goes into the off-screen snapshot.
                        tabhasHideableFragments |= tabs.getCurrentTabTags().contains(fragment.getTag());
                    } else {
                        if (fragment.isAdded()) {
                            if (!fragment.isDetached()) {
                                // The fragment and each of its direct children are notified before
                                // the detach is queued.
                                notifyFragmentDetached(fragment);
                                fragment.getChildFragmentManager()
                                        .getFragments()
                                        .forEach(ChildFragment -> notifyFragmentDetached(ChildFragment));
                                transaction.detach(fragment);
                            }
                        }
                    }
                } else {
                    boolean isDialog = fragment instanceof DialogFragment;
                    if (!(fragment instanceof HeadlessFragment) && !isDialog) {
                        transaction.remove(fragment);
                    }
                }
                // Every non-target DocumentScreenFragment is collected, whichever branch handled
                // it, and handed on in the off-screen snapshot.
                if (fragment instanceof DocumentScreenFragment) {
                    offScreenFormScreens.add((DocumentScreenFragment)fragment);
                }
            }
        }
        Fragment targetFragment = fragmentManager.findFragmentByTag(targetFragmentTag);
        // A missing fragment, or one that shouldCreateFragment rejects, is built anew; an existing
        // one is replaced under the same tag, so the tag does not end up on two fragments.
        if (targetFragment == null || shouldCreateFragment(targetFragment, fragmentState)) {
            targetExists = targetFragment != null;
            targetFragment = screenFactory.createFragment(fragmentState.getScreen());
            if (targetFragment != null) {
                if (targetExists) {
                    transaction.replace(containerViewId, targetFragment, targetFragmentTag);
                } else {
                    transaction.add(containerViewId, targetFragment, targetFragmentTag);
                }
            }
        } else {
            // A reused target is attached again if detached, after notifying it and its children,
            // or shown if it is a hidden UiMarker; a visible target queues nothing.
            if (targetFragment.isDetached()) {
                notifyFragmentAttached(targetFragment);
                targetFragment.getChildFragmentManager()
                        .getFragments()
                        .forEach(ChildFragment -> notifyFragmentAttached(ChildFragment));
                transaction.attach(targetFragment);
            } else {
                if (targetFragment.isHidden()) {
                    if (targetFragment instanceof UiMarker) {
                        transaction.show(targetFragment);
                    }
                }
            }
        }
        // With nothing queued, tab state, analytics, logging and the commit are all skipped.
        if (!transaction.isEmpty()) {
            AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
            updateCurrentState(targetFragment, tabs);
            if (targetFragment != null && analyticsTracker != null) {
                // The tracked name is the LabeledItem label when available, otherwise the simple
                // class name; LinkRoutingFragment targets are not tracked. onNavigatedTo on an
                // AlpFragment runs only when a tracker was provided.
                if (targetFragment instanceof LabeledItem) {
                    analyticsTracker.trackScreen(((LabeledItem)targetFragment).getLabel());
                } else if (!(targetFragment instanceof LinkRoutingFragment)) {
                    analyticsTracker.trackScreen(targetFragment.getClass().getSimpleName());
                }
                if (targetFragment instanceof AlpFragment) {
                    ((AlpFragment)targetFragment).onNavigatedTo();
                }
            }
            if (targetFragment != null) {
                Logs.log("navigating to: " + targetFragment.getClass().getCanonicalName());
            }
            // commit is asynchronous: the fragment manager applies the queued operations later on
            // the main thread.
            transaction.commit();
        }

        OffscreenSnapshot offscreenSnapshot = new OffscreenSnapshot(tabhasHideableFragments,
                offScreenFormScreens);

        // Runs even when nothing was committed, and targetFragment can be null here when the
        // factory returned none.
        resultNotifier.handleTransition(targetFragment, offscreenSnapshot, activity);
    }

    /**
     * The fragment tag stored in fragmentState names the target; tabs must list every tab
     * fragment's tag, or those fragments are removed instead of kept.
     */
    public void navigateTo(FragmentState fragmentState, FragmentActivity activity,
                           BottomTabsSnapshot tabs, int containerViewId) {
        commitFragmentTransaction(fragmentState.getFragmentTag(), activity, tabs, containerViewId,
                fragmentState);
        afterNavigation.resetOrientation();
    }

    // true when the found fragment cannot be shown again and a new one has to be created
    boolean shouldCreateFragment(Fragment foundFragment, FragmentState fragmentState) {
        if (foundFragment == null) {
            return true;
        } else if (fragmentState.getScreen() instanceof DestinationScreen.RedirectionDestinationScreen) {
            boolean offline = ((DestinationScreen.RedirectionDestinationScreen)fragmentState.getScreen()).isOffline();
            if (featureFlags.isOffline()) {
                return !((foundFragment instanceof OfflineDownloadFragment) || offline);
            } else {
                return (foundFragment instanceof OfflineDownloadFragment);
            }
        } else {
            return false;
        }
    }
}
