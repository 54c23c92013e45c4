package com.zenvavio.prayertime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.LocalBackendServer;
import com.zenvavio.prayertime.api.ApiManager;
import localbackend.LocalBackend;
import localhost.LocalFileServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): mvn -q test -Pstart [-Dstart.activity=class[?key=value&...]]
 * [-Dstart.png=path].
 * Robolectric builds the Application from the manifest; this starts the three stand-in servers at the
 * addresses the settings and ApiManager name (printing each), launches the activity, lets the main
 * looper settle and writes a PNG of the window. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

  @Test
  public void start() throws Exception {
    Context context = org.robolectric.RuntimeEnvironment.getApplication();
    LocalBackendServer appBackend = new LocalBackendServer(port(ApiManager.INSTANCE.getBaseUrl())).start();
    LocalFileServer fileHost = new LocalFileServer(port(context.getString(R.string.azaan_host_url)));
    appBackend.putVoices(fileHost);
    LocalBackend quranBackend =
        new LocalBackend(port(context.getString(R.string.quran_backend_base_url)), null).start();
    System.out.println("start: app backend (backend.LocalBackendServer) listens at " + appBackend.url());
    System.out.println("start: azaan and recitation file host (localhost.LocalFileServer) listens at "
        + fileHost.baseUrl());
    System.out.println("start: Quran and auth backend (localbackend.LocalBackend) listens at "
        + quranBackend.getBaseUrl());
    try {
      launch();
    } finally {
      appBackend.stop();
      fileHost.stop();
      quranBackend.stop();
    }
  }

  private static int port(String url) {
    return URI.create(url).getPort();
  }

  private void launch() throws Exception {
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
