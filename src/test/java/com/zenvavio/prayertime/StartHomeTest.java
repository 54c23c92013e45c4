package com.zenvavio.prayertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zenvavio.prayertime.scene.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1: the program's start. The Application named in the manifest starts (defaults, database, theme,
 * channels, DI graph) and the launcher HomeActivity reaches RESUMED with the prayer-time header on
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

  @Test
  public void applicationStartsAndHomeShowsTheHeader() throws Exception {
    assertEquals(PrayerTimeApplication.class, RuntimeEnvironment.getApplication().getClass());

    Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Lifecycle.State.RESUMED,
        ((LifecycleOwner) activity).getLifecycle().getCurrentState());
    View header = activity.findViewById(R.id.headerLayout);
    assertTrue(header != null && header.isShown());
    assertTrue(activity.findViewById(R.id.nextPrayerTextView).isShown());
  }
}
