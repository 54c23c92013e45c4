/*
 * Hosts the sign-in screen: on first creation it inflates a FrameLayout root and adds a
 * SignInFragment to its container, while on recreation the fragment manager restores that
 * fragment. It lazily builds a Hilt activity component manager and routes view-model creation
 * through Hilt's factory. From onCreate until onDestroy it keeps that manager's saved-state handle
 * holder, and onDestroy clears it.
 */
package com.zenvavio.quran.scene.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zenvavio.prayertime.ActivityInjector;
import com.zenvavio.prayertime.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public final class SignInActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Set only when the application is a GeneratedComponentManager; otherwise it stays null, which
   * is why onDestroy checks it before clearing.
   */
  public SavedStateHandleHolder presenter;

  public volatile ActivityComponentManager componentManager;

  /**
   * Monitor for the lazy creation in componentManager(); it is final so every thread locks the
   * same object.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null check inside the lock stops two threads that both passed the first
          // check from building two managers, and the volatile field makes the finished object
          // visible to other threads.
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can build injected view models, using the wrapped
    // factory as its fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void onCreateWithHolder(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    boolean z = getApplication() instanceof GeneratedComponentManager;
    if (z) {
      this.presenter = componentManager().getSavedStateHandleHolder();
      // Creation extras are handed to the holder only when it reports itself invalid.
      if (this.presenter.isInvalid()) {
        this.presenter.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    onCreateWithHolder(savedInstanceState);
    // Inflated with no parent and without attaching, because setContentView attaches the root
    // next.
    View view = getLayoutInflater().inflate(R.layout.activity_sign_in, null, false);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    setContentView((FrameLayout) view);
    // A non-null bundle means the fragment manager has already restored the fragment, so adding
    // another would stack a duplicate in the container.
    if (savedInstanceState == null) {
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      // Commit the transaction immediately, without adding it to the back stack.
      supportFragmentManager.beginTransaction().add(R.id.container, new SignInFragment(), null).commitNow();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.presenter;
    if (holder != null) {
      holder.clear();
    }
  }

  public SignInActivity() {
    // The listener runs once the context is available, which happens during the super.onCreate
    // call in onCreateWithHolder, before the layout is inflated.
    addOnContextAvailableListener(new ActivityInjector(this, 11));
  }
}
