/*
 * Component that, on initialization, records the device's current offset from UTC in minutes and a
 * lowercase language-country tag. Both getters call ensureInitialized before returning the stored
 * value.
 */
package app.measurement;

import android.accounts.AccountManager;

import dramerex.h_2;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ViewModelDependencies extends BaseComponent {
    public Boolean enabled;
    public long lastUpdate;
    public long offsetMinutes;
    public String localeTag;
    public AccountManager accountManager;

    public ViewModelDependencies(AppContext appContext) {
        super(appContext);
    }

    @Override // app.measurement.BaseComponent
    public final boolean onInitialize() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Zone offset plus daylight-saving offset, in milliseconds
        int offset = calendar.get(15) + calendar.get(16);
        // convert truncates toward zero, so whole-minute offsets are exact: for example, +5:30 is
        // 19,800,000 ms, which gives 330.
        this.offsetMinutes = timeUnit.convert(offset, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale locale2 = Locale.ENGLISH;
        // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale's
        // case rules; for example, language "en" and country "US" become "en" and "us".
        this.localeTag = h_2.n(language.toLowerCase(locale2), "-", locale.getCountry().toLowerCase(locale2));
        return false;
    }

    public final long getOffsetMinutes() {
        ensureInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return this.localeTag;
    }
}
