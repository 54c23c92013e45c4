/*
 * Supplies the dependency-injection steps for seven fragment types that share one class, with
 * fragmentIndex deciding what each lifecycle hook does. When the fragment is attached, it first
 * creates componentManager from the host context. Then, guarded by the injected flag, it fetches
 * the component from b() once. Index 0 copies dependencies into
 * NotificationSettingBottomSheetFragment fields, and every other index only casts and null-checks.
 * b() creates componentHolder on first use under componentLock, and later calls reuse it.
 * getContext hands out componentManager, and onGetLayoutInflater clones the inflater around a new
 * yj.j_2, so this class controls what Context the subclass and its views see.
 */
package com.zenvavio.prayertime.scene.notificationsetting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.ScreenComponentImpl;
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipCallback;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment;
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.AyatListCallbacks;
import com.zenvavio.quran.scene.home.bookmarks.ayatlist.BookmarkListBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkAction;
import com.zenvavio.quran.scene.readayatgroup.addbookmark.AddBookmarkBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.addbookmarkfolder.AddBookmarkFolderListener;
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationListener;
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkBottomSheet;
import com.zenvavio.quran.scene.readayatgroup.editbookmark.EditBookmarkCallbacks;

// Shared Hilt base for several bottom sheets; fragmentIndex selects which fragment is injected.
public abstract class HiltNotificationSettingFragmentBase extends x9.f_2 implements ak.b_2 {

    /**
     * Set once by the constructor and read by every hook. Values 0 to 5 each pick a fixed subclass
     * cast: 0 NotificationSettingBottomSheetFragment, 1 NotificationTipDialogFragment, 2
     * BookmarkListBottomSheet, 3 AddBookmarkBottomSheet, 4 AddBookmarkFolderBottomSheet and 5
     * AyahTranslationBottomSheet. Any other value, such as 6 or -1, takes the default branch,
     * which casts to EditBookmarkBottomSheet. A subclass passing an index that does not match its
     * own type fails with ClassCastException on attach.
     */
    public final int fragmentIndex;

    /**
     * Creates componentManager from super.getContext() only while the field is null, so the first
     * context wins and later calls change nothing. It also stores the boolean that en.b_2.y
     * returns for that same context, and getContext reads it afterwards.
     */
    public void ensureComponentManager0() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Same body as ensureComponentManager0; getContext and both onAttach overloads call it when
     * fragmentIndex is 1.
     */
    public void ensureComponentManager1() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Same body as ensureComponentManager0, used when fragmentIndex is 2.
     */
    public void ensureComponentManager2() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Null until the first b() call and never reset afterwards. It is volatile so that the
     * unsynchronized first check in the double-checked locking sees a fully constructed holder
     * that another thread published.
     */
    public volatile yj.f_2 componentHolder;

    /**
     * Same body as ensureComponentManager0, used when fragmentIndex is 3.
     */
    public void ensureComponentManager3() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Same body as ensureComponentManager0, used when fragmentIndex is 4.
     */
    public void ensureComponentManager4() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Same body as ensureComponentManager0, used when fragmentIndex is 5.
     */
    public void ensureComponentManager5() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Same body as ensureComponentManager0, used for every fragmentIndex outside 0 to 5.
     */
    public void ensureComponentManager6() {
        if (this.componentManager == null) {
            this.componentManager = new yj.j_2(super.getContext(), this);
            this.disableGetContextFallback = en.b_2.y(super.getContext());
        }
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the holder exists, and the
     * inner test stops two threads that both saw null from each creating a holder. The result is
     * whatever the shared holder's b() returns. b() routes index 3 here.
     */
    private final Object lazyComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new yj.f_2(this);
                }
            }
        }
        return this.componentHolder.b();
    }

    /**
     * Same logic as lazyComponent, over the same componentHolder; b() routes index 4 here.
     */
    private final Object lazyComponentAlt() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new yj.f_2(this);
                }
            }
        }
        return this.componentHolder.b();
    }

    /**
     * Same logic as lazyComponent, over the same componentHolder; b() routes index 5 here.
     */
    private final Object lazyComponentThird() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new yj.f_2(this);
                }
            }
        }
        return this.componentHolder.b();
    }

    /**
     * Index 0 injection. It fetches the component through b(), reaches its DependencyContainer by
     * casting to ScreenComponentImpl, and then assigns settingDependency and
     * azaanSettingsRepository on this fragment. It needs this object to be a
     * NotificationSettingBottomSheetFragment and b() to return a ScreenComponentImpl.
     */
    public void injectNotificationSettingFragment() {
        if (!injected) {
            // The flag is set before any cast or provider call, so a failure partway leaves
            // injected true and the fields are not assigned again on a later attach.
            injected = true;
            NotificationSettingComponent component = (NotificationSettingComponent) b();
            NotificationSettingBottomSheetFragment fragment = (NotificationSettingBottomSheetFragment) this;
            DependencyContainer container = ((ScreenComponentImpl) component).dependencyContainer;
            fragment.settingDependency = container.createSettingDependency();
            fragment.azaanSettingsRepository = (AzaanSettingsRepositoryImpl) container.azaanSettingsRepositoryProvider.get();
        }
    }

    /**
     * The Context object that getContext returns in place of the host context. It is created
     * lazily by the ensureComponentManager methods and never cleared here.
     */
    public yj.j_2 componentManager;

    /**
     * The single monitor for creating componentHolder. It is final and created in the constructor,
     * so every thread synchronizes on the same object.
     */
    public final Object componentLock;

    /**
     * getContext reads this flag. When it is false and the host context is null, getContext
     * returns null. When it is true, getContext goes on to build componentManager anyway.
     */
    public boolean disableGetContextFallback;

    /**
     * One-shot guard so the component is fetched and fields are injected at most once per
     * instance. Both onAttach overloads can run for one attach, and only the first one gets past
     * this flag.
     */
    public boolean injected;

    /**
     * Starts with no holder, a new lock and nothing injected. paramInt becomes fragmentIndex for
     * the object's whole life.
     */
    public HiltNotificationSettingFragmentBase(int paramInt) {
        super();
        this.componentHolder = null;
        this.componentLock = new Object();
        this.injected = false;
        this.fragmentIndex = paramInt;
    }

    /**
     * Returns the component. Indexes 3, 4 and 5 go through the helper methods, and the rest inline
     * the same double-checked creation. Every path fills and reads the one componentHolder, so all
     * indexes get the result of the same holder's b().
     */
    @Override
    public final Object b() {
        switch (fragmentIndex) {
            case 3:
                return lazyComponent();
            case 4:
                return lazyComponentAlt();
            case 5:
                return lazyComponentThird();
            default:
                if (componentHolder == null) {
                    synchronized (componentLock) {
                        if (componentHolder == null) {
                            componentHolder = new yj.f_2(this);
                        }
                    }
                }
                return componentHolder.b();
        }
    }

    @Override
    public final Context getContext() {
        // If there is no host context and the flag is false, this returns null without creating
        // componentManager. With the flag true, it builds componentManager from whatever
        // super.getContext() returns, even null.
        if (super.getContext() == null && !disableGetContextFallback)
            return null;
        // Every branch makes sure the same componentManager field is filled. The index only
        // chooses which identical method does it.
        switch (fragmentIndex) {
            case 0:
                ensureComponentManager0();
                break;
            case 1:
                ensureComponentManager1();
                break;
            case 2:
                ensureComponentManager2();
                break;
            case 3:
                ensureComponentManager3();
                break;
            case 4:
                ensureComponentManager4();
                break;
            case 5:
                ensureComponentManager5();
                break;
            default:
                ensureComponentManager6();
                break;
        }
        // Callers receive componentManager rather than the host Context that super.getContext()
        // would return.
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // All seven outcomes make the same call, passing this fragment and the superclass default
        // factory to zc.t1_2.v, so fragmentIndex has no effect on the result.
        switch (fragmentIndex) {
            case 0:
                return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
        }
        return zc.t1_2.v(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity paramActivity) {
        switch (fragmentIndex) {
            case 0:
                super.onAttach(paramActivity);
                // This is false only when componentManager already exists and
                // yj.f_2.c(componentManager) is a different Activity from paramActivity, which
                // means an earlier attach used another activity. The boolean and the message go to
                // jc.b_2.o.
                boolean mb = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(mb, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager0();
                // Index 0 is the only branch here that assigns fields on the subclass.
                injectNotificationSettingFragment();
                break;
            case 1:
                super.onAttach(paramActivity);
                boolean b1 = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(b1, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager1();
                // For indexes 1 to 6, the injected block only casts b() to the callback type,
                // casts this to the sheet type, and calls getClass. Its observable effects are a
                // ClassCastException on a type mismatch or a NullPointerException if b() returned
                // null; no field is assigned.
                if (!injected) {
                    injected = true;
                    NotificationTipCallback callback = ((NotificationTipCallback) b());
                    NotificationTipDialogFragment frag = (NotificationTipDialogFragment) this;
                    callback.getClass();
                }
                break;
            case 2:
                super.onAttach(paramActivity);
                boolean b2 = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(b2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager2();
                if (!injected) {
                    injected = true;
                    AyatListCallbacks callbacks = ((AyatListCallbacks) b());
                    BookmarkListBottomSheet sheet = (BookmarkListBottomSheet) this;
                    callbacks.getClass();
                }
                break;
            case 3:
                super.onAttach(paramActivity);
                boolean b3 = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(b3, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager3();
                if (!injected) {
                    injected = true;
                    AddBookmarkAction action = (AddBookmarkAction) b();
                    AddBookmarkBottomSheet sheet = (AddBookmarkBottomSheet) this;
                    action.getClass();
                }
                break;
            case 4:
                super.onAttach(paramActivity);
                boolean b4 = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(b4, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager4();
                if (!injected) {
                    injected = true;
                    AddBookmarkFolderListener listener = (AddBookmarkFolderListener) b();
                    AddBookmarkFolderBottomSheet sheet = (AddBookmarkFolderBottomSheet) this;
                    listener.getClass();
                }
                break;
            case 5:
                super.onAttach(paramActivity);
                boolean b5 = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(b5, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager5();
                if (!injected) {
                    injected = true;
                    AyahTranslationListener listener = (AyahTranslationListener) b();
                    AyahTranslationBottomSheet sheet = (AyahTranslationBottomSheet) this;
                    listener.getClass();
                }
                break;
            default:
                super.onAttach(paramActivity);
                boolean b6 = (componentManager == null) || (yj.f_2.c(componentManager) == paramActivity);
                jc.b_2.o(b6, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager6();
                if (!injected) {
                    injected = true;
                    EditBookmarkCallbacks callbacks = (EditBookmarkCallbacks) b();
                    EditBookmarkBottomSheet sheet = (EditBookmarkBottomSheet) this;
                    callbacks.getClass();
                }
                break;
        }
    }

    @Override
    public final void onAttach(Context paramContext) {
        switch (fragmentIndex) {
            case 0:
                super.onAttach(paramContext);
                ensureComponentManager0();
                injectNotificationSettingFragment();
                break;
            case 1:
                super.onAttach(paramContext);
                ensureComponentManager1();
                if (!injected) {
                    injected = true;
                    NotificationTipCallback callback = ((NotificationTipCallback) b());
                    NotificationTipDialogFragment frag = (NotificationTipDialogFragment) this;
                    callback.getClass();
                }
                break;
            case 2:
                super.onAttach(paramContext);
                ensureComponentManager2();
                if (!injected) {
                    injected = true;
                    AyatListCallbacks callbacks = ((AyatListCallbacks) b());
                    BookmarkListBottomSheet sheet = (BookmarkListBottomSheet) this;
                    callbacks.getClass();
                }
                break;
            case 3:
                super.onAttach(paramContext);
                ensureComponentManager3();
                if (!injected) {
                    injected = true;
                    AddBookmarkAction action = (AddBookmarkAction) b();
                    AddBookmarkBottomSheet sheet = (AddBookmarkBottomSheet) this;
                    action.getClass();
                }
                break;
            case 4:
                super.onAttach(paramContext);
                ensureComponentManager4();
                if (!injected) {
                    injected = true;
                    AddBookmarkFolderListener listener = (AddBookmarkFolderListener) b();
                    AddBookmarkFolderBottomSheet sheet = (AddBookmarkFolderBottomSheet) this;
                    listener.getClass();
                }
                break;
            case 5:
                super.onAttach(paramContext);
                ensureComponentManager5();
                if (!injected) {
                    injected = true;
                    AyahTranslationListener listener = (AyahTranslationListener) b();
                    AyahTranslationBottomSheet sheet = (AyahTranslationBottomSheet) this;
                    listener.getClass();
                }
                break;
            default:
                super.onAttach(paramContext);
                ensureComponentManager6();
                if (!injected) {
                    injected = true;
                    EditBookmarkCallbacks callbacks = (EditBookmarkCallbacks) b();
                    EditBookmarkBottomSheet sheet = (EditBookmarkBottomSheet) this;
                    callbacks.getClass();
                }
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
        // Cases 0 to 5 break out to the shared code below, and the default branch repeats the same
        // two steps, so every index produces the same result.
        switch (fragmentIndex) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            default:
                LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
                return inflater.cloneInContext(new yj.j_2(inflater, this));
        }
        // Each call builds a new yj.j_2 from the superclass inflater and this fragment, separate
        // from componentManager. Views inflated through the cloned inflater see that object as
        // their Context.
        LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
        return inflater.cloneInContext(new yj.j_2(inflater, this));
    }
}
