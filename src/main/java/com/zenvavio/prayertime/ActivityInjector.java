package com.zenvavio.prayertime;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.zenvavio.quran.scene.signin.SignInActivity;
import com.zenvavio.quran.scene.signin.SignInMarker;

/**
 * Injects one activity chosen by kind. Each instance serves one target, and a kind that does not
 * match the target's class fails with ClassCastException on the cast.
 */
public final class ActivityInjector implements OnContextAvailableListener {

  public final AppCompatActivity target;
  public final int kind;

  public ActivityInjector(AppCompatActivity target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public final void onContextAvailable(@NonNull Context context) {
    // Kinds 0 to 11 map to fixed activity classes, kind 12 to the AppCompat delegate; the cases
    // of activities not in the build yet wait in ActivityInjectorParts.
    switch (kind) {
      case 11:
        SignInActivity signInActivity = (SignInActivity) target;
        if (!signInActivity.injected) {
          signInActivity.injected = true;
          ((SignInMarker) signInActivity.generatedComponent()).getClass();
        }
        break;
      case 12:
        // Kind 12 injects no fields. It calls the AppCompat delegate and reads the saved state
        // under the "androidx:appcompat" key between the two delegate calls.
        AppCompatActivity activity = target;
        AppCompatDelegate delegate = activity.getDelegate();
        delegate.installViewFactory();
        delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
        break;
      default:
        // Kinds 0 MainActivity, 1 HomeActivity, 2 HijriSettingsActivity, 3 SettingsActivity,
        // 4 WidgetSettingsActivity, 5 QuranHomeActivity, 6 ReadJuzActivity, 7 ReadSuratActivity,
        // 8 ReciterDetailActivity, 9 ReciterListActivity, 10 the Quran SettingsActivity,
        // and any other kind
        // (PrayerNotificationSettingActivity) come back here from ActivityInjectorParts when their
        // activities compile.
        throw new AssertionError(kind);
    }
  }
}
