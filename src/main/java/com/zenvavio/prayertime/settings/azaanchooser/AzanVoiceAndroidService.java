/*
 * Background service that downloads one azaan voice file per intent. Each intent carries the URL,
 * the file name and the current azaan name. Once the name passes the folder check and a ye.b_2
 * instance is built, an existing target posts a progress event and stops. Otherwise the same event
 * is posted, and the download is chained through a scheduler and subscribed with xd.c_2.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

import app.measurement.d0_2;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.zenvavio.prayertime.event.DownloadProgressEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AzanVoiceAndroidService extends IntentService {

    /**
     * Root of every download, computed once when the class loads.
     */
    public static final String downloadDirectory =
            Environment.getExternalStorageDirectory()
            + File.separator
            + "Prayertimes";

    public ye.b_2 apiService;

    public AzanVoiceAndroidService() {
        super(AzanVoiceAndroidService.class.getName());
        new ArrayList<>();
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        String url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("name");
        String currentAzaan = intent.getStringExtra("azanName");

        // A null name, or one resolving to the folder itself or outside it, ends the intent with
        // no event posted.
        if (!isInsideDownloadDirectory(fileName)) {
            return;
        }

        getApplicationContext();
        k6.i_2 retrofitBuilder = new k6.i_2(21);
        retrofitBuilder.i("https://azaan-service.example");
        de.n_2 parser = new de.n_2();
        nn.a_2 converterFactory = new nn.a_2(parser, 0);
        ((ArrayList) retrofitBuilder.d).add(converterFactory);
        ln.j_2 callAdapterFactory = new ln.j_2(1);
        ((ArrayList) retrofitBuilder.e).add(callAdapterFactory);
        apiService = (ye.b_2) retrofitBuilder.m().b(ye.b_2.class);

        String target = downloadDirectory + File.separator + fileName + File.separator;
        File file = new File(target);

        // If file already exists, don't proceed
        if (file.exists()) {
            DownloadProgressEvent.DownloadProgressType type = DownloadProgressEvent.DownloadProgressType.FETCHED;
            d0_2 progressEvent = new d0_2(13);
            fn.d_2.b().e(progressEvent);
            return;
        }

        DownloadProgressEvent.DownloadProgressType type = DownloadProgressEvent.DownloadProgressType.FETCHED;
        final d0_2 progressEvent = new d0_2(13);
        fn.d_2.b().e(progressEvent);

        ck.g_2 download = apiService.a(url).a(new k6.l(this, fileName, progressEvent));
        ck.l ioScheduler = uk.e_2.b;
        ik.b_2.a(ioScheduler, "scheduler is null");
        new nk.p_2(download, ioScheduler, 1).b(dk.b_2.a()).c(new xd.c_2(progressEvent, currentAzaan));
    }

    /**
     * Compares canonical paths, so dot segments and symbolic links are resolved first. With base
     * P, a.mp3 gives P/a.mp3 and passes, and ../a.mp3 lands outside P and fails. A single dot
     * yields P itself, which lacks the trailing separator and also fails.
     */
    private static boolean isInsideDownloadDirectory(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(downloadDirectory).getCanonicalPath();
            String path = new File(downloadDirectory, fileName).getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
