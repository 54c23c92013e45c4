/*
 * Static helpers shared across screens: applying the saved language to resources, tinting the
 * action bar and status bar, converting between dp and pixels, opening another app or its store
 * page, and reading display and network state. The azan checks compare a JSON list of expected
 * file names, kept in default shared preferences, against the contents of the azan folder on
 * external storage. The two single-path checks resolve names relative to that same folder. The
 * Ramadan pair reads and writes one boolean under a shared key string.
 */
package com.zenvavio.prayertime.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zenvavio.prayertime.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

import timber.log.Timber;

public class AppUtil {

    /**
     * The folder of the azan voices that the older download service (AzanVoiceAndroidService, not
     * in the build) saved under the external storage root.
     */
    private static final String azanDownloadDirectory =
            Environment.getExternalStorageDirectory() + File.separator + "Prayertimes";

    /**
     * Reads the language preference; the value AUTO falls back to the device locale's language
     * code, and anything else is used directly as a language code. The locale is written into the
     * resources' current configuration, so only strings loaded from these resources afterwards
     * pick it up.
     */
    public static void loadLanguageSetting(Context context){
        String appLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.language_setting_key), "AUTO");

        Timber.d("Set appLanguage " + appLanguage);
        if(appLanguage.equals("AUTO")){
            appLanguage = Locale.getDefault().getLanguage();
        }
        Timber.d("Set appLanguage2 " + appLanguage);

        Resources res = context.getResources();
        context.getAssets();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        conf.locale = new Locale(appLanguage);

        res.updateConfiguration(conf, dm);
    }

    /**
     * Expects the activity to have a support action bar. The action bar gets a solid color fill
     * and the status bar gets its own color.
     */
    public static void updateAppColor(AppCompatActivity actionBarActivity, int actionbarColor, int statusBarColor) {
        ColorDrawable colorDrawable = new ColorDrawable(actionbarColor);
        actionBarActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable);
        actionBarActivity.getWindow().setStatusBarColor(statusBarColor);
    }


    /**
     * Applies one fixed theme and reads nothing about prayer distance. As with any setTheme call,
     * it must run before the activity inflates its views to take effect.
     */
    public static void updateThemeBasedOnNextPrayerDistance(Activity activity){

        activity.setTheme(R.style.LongWayAppTheme);

    }



    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates to int: 10 dp at 480 dpi gives
     * 10 × 3 = 30 px, and convertPixelsToDp turns 30 px back into 10.
     */
    public static int convertDpToPixel(float dp, Context context) {
        return (int)(dp * ((float)context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int convertPixelsToDp(float px, Context context) {
        return (int)(px / ((float)context.getResources().getDisplayMetrics().densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * Opens the app if it is installed, otherwise sends the user to its store listing through a
     * market URI. If no store app can handle that URI, the error is only printed.
     */
    public static void intentApplication(Activity activity, String packageName){

        if(isPackageInstalled(packageName, activity)){
            openApp(activity, packageName);
        }else{
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any package the manager cannot find reports false rather than throwing.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null launch intent is turned into NameNotFoundException so that it shares the catch below,
     * and the call then does nothing.
     */
    static void openApp(Activity context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                throw new PackageManager.NameNotFoundException();
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // Looks up the platform's own status bar dimension and returns 0 when that identifier is
        // not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static int getHeightDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager winMan = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        winMan.getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;

        //screen resolution
        int screenHeightSize = height;
        return screenHeightSize;
    }

    public static boolean isRTL(){
        return isRTL(Locale.getDefault());
    }

    /**
     * Judges direction from the first character of the locale's display name, which is written in
     * the default locale's language. It therefore needs a non-empty display name.
     */
    public static boolean isRTL(Locale locale) {
        final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    public static String getFormattedDouble(Double value){
        // Keeps at most two decimals and drops trailing zeros, using DecimalFormat's default
        // half-even rounding and the default locale's separator: 3.14159 becomes 3.14 and 2.0
        // becomes 2.
        DecimalFormat df = new DecimalFormat("#.##");
        String formattedValue = df.format(value);
        return formattedValue;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is false rather than an error.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean hasRamadan1439Corrected(Context context){
        final String keyFirstInstallPref = "HAS_RAMADAN_1439_CORRECTEED";
        // Reads the same key that ramadan1439Corrected sets, so it returns false until that method
        // has run once.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(keyFirstInstallPref, false);
    }

    public static void ramadan1439Corrected(Context context){
        final String keyFirstInstallPref = "HAS_RAMADAN_1439_CORRECTEED";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(keyFirstInstallPref, true).apply();
    }

    public static boolean isAzanFileAlreadyDownloaded(Context context){

        Gson gson = new Gson();

        final String key = context.getString(R.string.prayer_times_azan_fetched_list_pref_label_key);

        String prefAzanFetchedListPref = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);

        // If no list has been stored, nothing counts as downloaded.
        if(prefAzanFetchedListPref == null)
            return false;

        String[] storedAzanfileNames = gson.fromJson(prefAzanFetchedListPref, String[].class);

        // Zip archives are left out of the comparison. list returns null when the folder is
        // missing or cannot be read.
        String[] localAzanFiles = (new File(azanDownloadDirectory)).list((dir, name) -> !name.endsWith(".zip"));

        if(localAzanFiles == null){
            return false;
        }

        int resultFound = 0;

        // Entry 0 of the stored list is never compared. Each pair in which a stored name contains
        // a local name, ignoring case, counts once. For example, stored [a, fajr.mp3, isha.mp3]
        // against local fajr.mp3 and isha.mp3 gives 2 matches, which equals 3 − 1, so the result
        // is true.
        for(String localfileName: localAzanFiles){
            for(int i=1; i < storedAzanfileNames.length; i++ ){
                if(storedAzanfileNames[i].toLowerCase().contains(localfileName.toLowerCase()))
                    resultFound++;
            }
        }

        return resultFound == storedAzanfileNames.length - 1;
    }

    public static boolean isDirectoryExists(String folderPath){
        // Both path checks resolve the given relative path under the azan folder and test only
        // whether it exists, not whether it is a directory or a file.
        folderPath = azanDownloadDirectory + File.separator +
                folderPath + File.separator;

        File folderFile = new File(folderPath);
        return folderFile.exists();
    }

    public static boolean isFileExists(String azanFileNamePath){
        azanFileNamePath = azanDownloadDirectory + File.separator +
                azanFileNamePath + File.separator;

        File azanFile = new File(azanFileNamePath);
        return azanFile.exists();
    }

}
