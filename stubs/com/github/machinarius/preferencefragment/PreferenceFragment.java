// Stand-in for machinarius' preferencefragment (com.github.machinarius.preferencefragment): the
// served 0.1.1 extends the support library's android.support.v4.app.Fragment, which the app's
// AndroidX fragment managers can't hold. A working AndroidX Fragment that shows a platform
// (android.preference) preference screen, as the platform's own PreferenceFragment does for
// platform fragments. The platform PreferenceManager keeps the calls this needs hidden, so they are
// reached by reflection.
package com.github.machinarius.preferencefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Unlike the library's fragment, this stub neither saves nor restores the preference hierarchy's
 * state and does not pass activity results on to the preference manager. It also has no
 * getListView or addPreferencesFromIntent.
 */
public abstract class PreferenceFragment extends Fragment {
  private static final int FIRST_REQUEST_CODE = 100;

  private PreferenceManager preferenceManager;
  private ListView list;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      Constructor<PreferenceManager> constructor =
          PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
      constructor.setAccessible(true);
      preferenceManager = constructor.newInstance(requireActivity(), FIRST_REQUEST_CODE);
      Class<?> listenerType =
          Class.forName("android.preference.PreferenceManager$OnPreferenceTreeClickListener");
      Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(),
          new Class<?>[] {listenerType}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
              if (method.getName().equals("onPreferenceTreeClick")) {
                return onPreferenceTreeClick((PreferenceScreen) args[0], (Preference) args[1]);
              }
              return method.getName().equals("equals") ? proxy == args[0] : null;
            }
          });
      call("setOnPreferenceTreeClickListener", new Class<?>[] {listenerType}, listener);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make the preference manager", e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    list = new ListView(inflater.getContext());
    list.setId(android.R.id.list);
    return list;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    bindPreferences();
  }

  /**
   * The library's fragment clears the tree-click listener here and sets it again in onStart, while
   * this stub sets it once in onCreate and keeps it.
   */
  @Override
  public void onStop() {
    super.onStop();
    call("dispatchActivityStop", new Class<?>[0]);
  }

  @Override
  public void onDestroyView() {
    list = null;
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    call("dispatchActivityDestroy", new Class<?>[0]);
  }

  public PreferenceManager getPreferenceManager() {
    return preferenceManager;
  }

  public PreferenceScreen getPreferenceScreen() {
    return (PreferenceScreen) call("getPreferenceScreen", new Class<?>[0]);
  }

  public void setPreferenceScreen(PreferenceScreen screen) {
    if ((Boolean) call("setPreferences", new Class<?>[] {PreferenceScreen.class}, screen)
        && screen != null) {
      bindPreferences();
    }
  }

  public void addPreferencesFromResource(int preferencesResId) {
    setPreferenceScreen((PreferenceScreen) call("inflateFromResource",
        new Class<?>[] {Context.class, int.class, PreferenceScreen.class},
        requireActivity(), preferencesResId, getPreferenceScreen()));
  }

  public Preference findPreference(CharSequence key) {
    return preferenceManager == null ? null : preferenceManager.findPreference(key);
  }

  public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
    return false;
  }

  private void bindPreferences() {
    PreferenceScreen screen = getPreferenceScreen();
    if (screen != null && list != null) {
      screen.bind(list);
    }
  }

  private Object call(String name, Class<?>[] types, Object... args) {
    try {
      Method method = PreferenceManager.class.getDeclaredMethod(name, types);
      method.setAccessible(true);
      return method.invoke(preferenceManager, args);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("PreferenceManager." + name + " failed", e);
    }
  }
}
