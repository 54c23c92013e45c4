/*
 * Reads and saves whether the quote, video and imsak cards are shown, keeping each flag in default
 * shared preferences under a key from string resources.
 */
package com.zenvavio.prayertime.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.R;

public class DisplaySettingsRepository {

    protected Context context;
    protected SharedPreferences layoutSharedPreferences;

    /**
     * One editor is created in the constructor and reused by every save method; each apply()
     * writes whatever edits are pending on it.
     */
    SharedPreferences.Editor editor;

    public DisplaySettingsRepository(Context context){
        this.context = context;
        layoutSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = layoutSharedPreferences.edit();
    }

    public boolean isQuoteCardDisplayed(){
        // This defaults to true, so a card stays visible until a save stores false.
        return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_quote_layout_pref_key), true);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed for putBoolean.
     */
    public void saveQuoteCardSetting(Boolean quoteLayoutshow){
        editor.putBoolean(context.getString(R.string.prayer_time_ui_quote_layout_pref_key), quoteLayoutshow).apply();
    }

    public boolean isVideoCardDisplayed(){
        return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_video_layout_pref_key), true);
    }

    public void saveVideoCardSetting(Boolean videoLayoutshow){
        editor.putBoolean(context.getString(R.string.prayer_time_ui_video_layout_pref_key), videoLayoutshow).apply();
    }

    public boolean isImsakCardDisplayed(){
        return layoutSharedPreferences.getBoolean(context.getString(R.string.prayer_time_ui_imsak_layout_pref_key), true);
    }

    public void saveImsakCardSetting(boolean show){
        editor.putBoolean(context.getString(R.string.prayer_time_ui_imsak_layout_pref_key), show).apply();
    }



}
