package com.zenvavio.prayertime;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): mvn -q test -Pstart [-Dstart.activity=class[?key=value&...]]
 * [-Dstart.png=path].
 * Robolectric builds the Application from the manifest, this launches the activity, lets the main
 * looper settle and writes a PNG of the window. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

  @Test
  public void start() throws Exception {
    String[] spec = System.getProperty("start.activity",
        "com.zenvavio.prayertime.scene.home.view.HomeActivity").split("\\?", 2);
    String name = spec[0];
    String png = System.getProperty("start.png", "target/start.png");
    @SuppressWarnings("unchecked")
    Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(name);
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), activityClass);
    if (spec.length > 1) {
      // String extras for the activity, as key=value pairs joined by '&'.
      for (String pair : spec[1].split("&")) {
        String[] kv = pair.split("=", 2);
        intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
      }
    }
    Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
    // Work started on background threads posts its results to the main looper: let it settle for
    // up to three seconds.
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();

    View decor = activity.getWindow().getDecorView();
    int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
    int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File file = new File(png).getAbsoluteFile();
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("start: " + activity.getClass().getName() + " -> " + file);
  }
}
