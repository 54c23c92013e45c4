/*
 * Shared base for eight bottom-sheet and dialog fragments that connects each one to a dependency
 * component, picking the concrete fragment type from the subclassIndex given to the constructor (0
 * notification settings, 1 notification tip, 2 bookmark list, 3 add bookmark, 4 add bookmark
 * folder, 5 ayah translation, 6 edit bookmark, anything else suggested translation download). On
 * attach it wraps the host context once in a FragmentContext. Then, on the first attach only, it
 * asks generatedComponent for the component, which builds a single ActivityComponentManager2 on
 * demand under double-checked locking. For index 0 it copies two dependencies from the app
 * component into the fragment's fields. getContext and onGetLayoutInflater hand out
 * FragmentContext wrappers instead of the raw context, and the view-model factory is built through
 * ErrorReporter. Injected fields are set during onAttach, so subclasses can rely on them only
 * after attach.
 */
package com.zenvavio.prayertime.scene.notificationsetting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import compat.ContextUtils;

import com.zenvavio.prayertime.AppComponent;
import com.zenvavio.prayertime.AppComponentProvider;
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipEntryPoint;
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListBottomSheet;
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListEntryPoint;
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkEntryPoint;
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderEntryPoint;
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationEntryPoint;
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkEntryPoint;
import com.zenvavio.quran.scene.setting.translation.SuggestedTranslationDownloadBottomSheet;
import com.zenvavio.quran.scene.setting.translation.TranslationDialogCallbacks;

import component.ComponentManager;

import sheet.BaseBottomSheetDialogFragment;

import util.ErrorReporter;

import common.Checks;

import managers.ActivityComponentManager2;
import managers.FragmentContext;

/**
 * Subclasses must pass the index that matches their own concrete type. Each first-attach branch
 * casts this to that type, so a wrong index throws ClassCastException when the fragment first
 * attaches.
 */
public abstract class ComponentManagerFragment
        extends BaseBottomSheetDialogFragment implements ComponentManager {

    /**
     * Fixed at construction, and every overridden method switches on it. Values outside 0–6,
     * including negative ones, all fall into the default branch for the suggested translation
     * download sheet.
     */
    public final int subclassIndex;
    /**
     * Monitor used only to serialize the first creation of componentManager; it is final so every
     * thread locks the same object.
     */
    public final Object componentLock;
    /**
     * Set to true before injection starts, so a second onAttach, from either overload or a later
     * re-attach, skips injection; it is never reset.
     */
    public boolean injected;
    /**
     * Created on demand by generatedComponent. It is volatile so a thread that reads it as
     * non-null outside the lock also sees the fully constructed manager.
     */
    public volatile ActivityComponentManager2 componentManager;
    /**
     * Wrapper around the base context, created by the first init call that reaches it, normally in
     * onAttach, and returned by getContext from then on. onAttach(Activity) compares its activity
     * with the new host.
     */
    public FragmentContext componentContext;
    /**
     * Computed from the base context at the same moment componentContext is created. While false,
     * getContext returns null whenever the base context is null; while true, it returns the
     * existing wrapper even after detach.
     */
    public boolean disableGetContextFix;

    /**
     * Starts with no component manager and no wrapper; generatedComponent and the init methods
     * build those on demand.
     */
    public ComponentManagerFragment(int subclassIndex){
        this.subclassIndex = subclassIndex;
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Activity overload: each branch calls the superclass, then checks that any earlier wrapper
     * belongs to this same activity, so re-attaching a kept instance to a different activity fails
     * the check with the message shown.
     */
    @Override public final void onAttach(Activity activity)

    {
        switch (subclassIndex){
            case 0:
                super.onAttach(activity);
                // On first attach componentContext is null, so the check passes. On later attaches
                // getActivity unwraps the stored wrapper, and it must be the very same Activity
                // instance, since this is a reference comparison.
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Creates the wrapper only if none exists, so a repeat attach keeps the original
                // one that the check above just validated.
                initComponentContext();
                // Index 0 delegates to a helper shared with onAttach(Context); the helper's
                // injected check turns the second call into a no-op.
                injectNotificationSettingSheet();
                break;
            case 1:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initNotificationTipContext();
                // The flag is set before generatedComponent runs, so even if a cast below throws,
                // a later attach will not retry injection.
                if (!injected){
                    injected = true;
                    // This fragment has no members to inject.
                    NotificationTipEntryPoint entryPoint = (NotificationTipEntryPoint) generatedComponent();
                    NotificationTipDialogFragment fragment = (NotificationTipDialogFragment) this;
                }
                break;
            case 2:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initBookmarkListContext();
                if (!injected){
                    injected = true;
                    // A mismatch between subclassIndex and the actual subclass, or a component
                    // that lacks this entry point type, surfaces here as a ClassCastException.
                    BookmarkListEntryPoint entryPoint = (BookmarkListEntryPoint) generatedComponent();
                    BookmarkListBottomSheet sheet = (BookmarkListBottomSheet) this;
                }
                break;
            case 3:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initAddBookmarkContext();
                if (!injected){
                    injected = true;
                    AddBookmarkEntryPoint entryPoint = (AddBookmarkEntryPoint) generatedComponent();
                    AddBookmarkBottomSheet sheet = (AddBookmarkBottomSheet) this;
                }
                break;
            case 4:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initAddBookmarkFolderContext();
                if (!injected){
                    injected = true;
                    AddBookmarkFolderEntryPoint entryPoint = (AddBookmarkFolderEntryPoint) generatedComponent();
                    AddBookmarkFolderBottomSheet sheet = (AddBookmarkFolderBottomSheet) this;
                }
                break;
            case 5:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initAyahTranslationContext();
                if (!injected){
                    injected = true;
                    AyahTranslationEntryPoint entryPoint = (AyahTranslationEntryPoint) generatedComponent();
                    AyahTranslationBottomSheet sheet = (AyahTranslationBottomSheet) this;
                }
                break;
            case 6:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initEditBookmarkContext();
                if (!injected){
                    injected = true;
                    EditBookmarkEntryPoint entryPoint = (EditBookmarkEntryPoint) generatedComponent();
                    EditBookmarkBottomSheet sheet = (EditBookmarkBottomSheet) this;
                }
                break;
            // Any index other than 0–6 lands here and is treated as the suggested translation
            // download sheet.
            default:
                super.onAttach(activity);
                Checks.checkState(
                        componentContext == null
                                || ActivityComponentManager2.getActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initSuggestedTranslationContext();
                if (!injected){
                    injected = true;
                    // Here the component is cast to TranslationDialogCallbacks rather than a
                    // dedicated entry point, so the generated component must implement that
                    // interface.
                    TranslationDialogCallbacks entryPoint = (TranslationDialogCallbacks) generatedComponent();
                    SuggestedTranslationDownloadBottomSheet sheet = (SuggestedTranslationDownloadBottomSheet) this;
                }
                break;
        }
    }

    /**
     * Runs at most once per instance. It reads the application component through the entry point
     * and fills two fields of the notification setting sheet.
     */
    public void injectNotificationSettingSheet() {
        if (!injected) {
            injected = true;
            // generatedComponent creates the component manager if needed, so this may be the call
            // that builds it.
            NotificationSettingHiltModule_ProvideNotificationSettingBottomSheetFragmentEntryPoint entryPoint =
                    (NotificationSettingHiltModule_ProvideNotificationSettingBottomSheetFragmentEntryPoint) generatedComponent();
            NotificationSettingBottomSheetFragment fragment = (NotificationSettingBottomSheetFragment) this;
            // The entry point is cast to AppComponentProvider to read its appComponent field
            // directly; this throws if the generated component does not implement both types.
            AppComponent appComponent = ((AppComponentProvider) entryPoint).appComponent;
            // A fresh dependency object is created on this single injection, and later attaches
            // keep it because injected stays true.
            fragment.notificationSettingDependency = appComponent.newNotificationSettingDependency();
            // The provider result is cast to the concrete AzaanSettingsRepositoryImpl type the
            // field requires, so the provider must supply that implementation.
            fragment.azaanSettingsRepository =
                    (AzaanSettingsRepositoryImpl) appComponent.azaanSettingsRepositoryProvider.get();
        }
    }

    /**
     * Reads the base context from the superclass. Calling this class's getContext override instead
     * would call back into this method while componentContext is still null and recurse.
     */
    public void initComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            // The flag is computed only together with the wrapper, so it keeps the value derived
            // from the first base context for the fragment's lifetime.
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    /**
     * Same body as initComponentContext; each index has its own copy, but all of them write the
     * same two fields.
     */
    public void initNotificationTipContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public void initBookmarkListContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public void initAddBookmarkContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public void initAddBookmarkFolderContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public void initAyahTranslationContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public void initEditBookmarkContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    /**
     * Used by the default branch, with the same create-once rule as the other init methods.
     */
    public void initSuggestedTranslationContext() {
        if (componentContext == null) {
            componentContext = new FragmentContext(super.getContext(), this);
            disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    /**
     * Context overload: the same per-index steps as the Activity overload, but without the
     * same-activity check.
     */
    @Override public final void onAttach(Context context) {
        switch (subclassIndex){
            case 0:
                // If the superclass forwards to onAttach(Activity), as androidx Fragment does when
                // hosted by an activity, the work below has already run, and the null check and
                // injected flag make it a no-op.
                super.onAttach(context);
                initComponentContext();
                injectNotificationSettingSheet();
                break;
            case 1:
                super.onAttach(context);
                initNotificationTipContext();
                if (!injected){
                    injected = true;
                    // This fragment has no members to inject.
                    NotificationTipEntryPoint entryPoint = (NotificationTipEntryPoint) generatedComponent();
                    NotificationTipDialogFragment fragment = (NotificationTipDialogFragment) this;
                }
                break;
            case 2:
                super.onAttach(context);
                initBookmarkListContext();
                if (!injected){
                    injected = true;
                    BookmarkListEntryPoint entryPoint = (BookmarkListEntryPoint) generatedComponent();
                    BookmarkListBottomSheet sheet = (BookmarkListBottomSheet) this;
                }
                break;
            case 3:
                super.onAttach(context);
                initAddBookmarkContext();
                if (!injected){
                    injected = true;
                    AddBookmarkEntryPoint entryPoint = (AddBookmarkEntryPoint) generatedComponent();
                    AddBookmarkBottomSheet sheet = (AddBookmarkBottomSheet) this;
                }
                break;
            case 4:
                super.onAttach(context);
                initAddBookmarkFolderContext();
                if (!injected){
                    injected = true;
                    AddBookmarkFolderEntryPoint entryPoint = (AddBookmarkFolderEntryPoint) generatedComponent();
                    AddBookmarkFolderBottomSheet sheet = (AddBookmarkFolderBottomSheet) this;
                }
                break;
            case 5:
                super.onAttach(context);
                initAyahTranslationContext();
                if (!injected){
                    injected = true;
                    AyahTranslationEntryPoint entryPoint = (AyahTranslationEntryPoint) generatedComponent();
                    AyahTranslationBottomSheet sheet = (AyahTranslationBottomSheet) this;
                }
                break;
            case 6:
                super.onAttach(context);
                initEditBookmarkContext();
                if (!injected){
                    injected = true;
                    EditBookmarkEntryPoint entryPoint = (EditBookmarkEntryPoint) generatedComponent();
                    EditBookmarkBottomSheet sheet = (EditBookmarkBottomSheet) this;
                }
                break;
            // Mirrors the Activity overload's default branch for any unlisted index.
            default:
                super.onAttach(context);
                initSuggestedTranslationContext();
                if (!injected){
                    injected = true;
                    TranslationDialogCallbacks entryPoint = (TranslationDialogCallbacks) generatedComponent();
                    SuggestedTranslationDownloadBottomSheet sheet = (SuggestedTranslationDownloadBottomSheet) this;
                }
                break;
        }
    }

    /**
     * Returns the wrapper instead of the base context, so any code asking the fragment for a
     * context receives the FragmentContext.
     */
    @Override public final Context getContext() {
        switch (subclassIndex) {
            case 0:
                // Before the first attach the base context is null and disableGetContextFix is
                // still false, so this returns null and creates no wrapper. After detach it also
                // returns null while the flag is false; with the flag true it returns the wrapper
                // kept from attach.
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                // Normally the wrapper already exists from onAttach; this creates it only if
                // getContext is reached first with a non-null base context.
                initComponentContext();
                return componentContext;
            case 1:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initNotificationTipContext();
                return componentContext;
            case 2:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initBookmarkListContext();
                return componentContext;
            case 3:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initAddBookmarkContext();
                return componentContext;
            case 4:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initAddBookmarkFolderContext();
                return componentContext;
            case 5:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initAyahTranslationContext();
                return componentContext;
            case 6:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initEditBookmarkContext();
                return componentContext;
            // Same null rule and the same single wrapper for any index outside 0–6.
            default:
                if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
                initSuggestedTranslationContext();
                return componentContext;
        }
    }

    /**
     * Every branch returns the same thing: the superclass default factory, passed with this
     * fragment to ErrorReporter.createHiltViewModelFactory. ViewModelProvider uses the result when
     * no explicit factory is given.
     */
    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (subclassIndex) {
            case 0:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return ErrorReporter.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Wraps the inflater's context in a new FragmentContext on each call, so views inflated by
     * these sheets get the wrapper as their context rather than the raw host context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (subclassIndex) {
            case 0:
                // The superclass inflater is obtained first because FragmentContext is built from
                // it. cloneInContext leaves that inflater unchanged and returns a copy bound to
                // the wrapper.
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContext(inflater, this));
            case 1:
                LayoutInflater inflater1 = super.onGetLayoutInflater(savedInstanceState);
                return inflater1.cloneInContext(new FragmentContext(inflater1, this));
            case 2:
                LayoutInflater inflater2 = super.onGetLayoutInflater(savedInstanceState);
                return inflater2.cloneInContext(new FragmentContext(inflater2, this));
            case 3:
                LayoutInflater inflater3 = super.onGetLayoutInflater(savedInstanceState);
                return inflater3.cloneInContext(new FragmentContext(inflater3, this));
            case 4:
                LayoutInflater inflater4 = super.onGetLayoutInflater(savedInstanceState);
                return inflater4.cloneInContext(new FragmentContext(inflater4, this));
            case 5:
                LayoutInflater inflater5 = super.onGetLayoutInflater(savedInstanceState);
                return inflater5.cloneInContext(new FragmentContext(inflater5, this));
            case 6:
                LayoutInflater inflater6 = super.onGetLayoutInflater(savedInstanceState);
                return inflater6.cloneInContext(new FragmentContext(inflater6, this));
            default:
                LayoutInflater inflater7 = super.onGetLayoutInflater(savedInstanceState);
                return inflater7.cloneInContext(new FragmentContext(inflater7, this));
        }
    }

    /**
     * Returns the component object that onAttach casts to each entry point. All indices share the
     * one manager held in componentManager.
     */
    @Override
    public final Object generatedComponent() {
        switch (subclassIndex){
            case 0:
                // Double-checked locking: the unlocked read skips the lock once the manager
                // exists, and the second read inside the lock stops two threads that both saw null
                // from creating two managers.
                if (componentManager == null){
                    synchronized (componentLock){
                        if (componentManager == null){
                            componentManager = new ActivityComponentManager2(this);
                        }
                    }
                }
                // Asks the manager on every call rather than storing the component in this class.
                return componentManager.generatedComponent();
            case 1:
                if (componentManager == null){
                    synchronized (componentLock){
                        if (componentManager == null){
                            componentManager = new ActivityComponentManager2(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            case 2:
                if (componentManager == null){
                    synchronized (componentLock){
                        if (componentManager == null){
                            componentManager = new ActivityComponentManager2(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
            // Indices 3 to 6 go through private helpers whose bodies match the inline code, so
            // they behave the same as the other cases.
            case 3:
                return lazyComponentManager();
            case 4:
                return lazyComponentManagerRetained();
            case 5:
                return lazyComponentManagerShared();
            case 6:
                return lazyComponentManagerCached();
            default:
                if (componentManager == null){
                    synchronized (componentLock){
                        if (componentManager == null){
                            componentManager = new ActivityComponentManager2(this);
                        }
                    }
                }
                return componentManager.generatedComponent();
        }
    }

    /**
     * Creation on demand for index 3, using the same field and lock as the inline branches.
     */
    private Object lazyComponentManager() {
        if (componentManager == null){
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Despite its name, this holds nothing beyond componentManager, and index 4 gets exactly the
     * lazyComponentManager behaviour.
     */
    private Object lazyComponentManagerRetained() {
        if (componentManager == null){
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Index 5 helper, with the same double-checked creation and delegation.
     */
    private Object lazyComponentManagerShared() {
        if (componentManager == null){
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Index 6 helper: the manager is still stored only in componentManager, and each call asks it
     * for the component again.
     */
    private Object lazyComponentManagerCached() {
        if (componentManager == null){
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
