package driver.cab.com.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import driver.cab.com.MyApplication;
import driver.cab.com.utils.SharedPrefers;

/**
 * Base of every screen: shows it in the language stored under "app_language" and switches that
 * language at run time.
 */
public class CommonActivity extends AppCompatActivity {

    /** The language this screen was built in; the application's resources may have moved on since. */
    private String shownLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Locale locale = getStoredLocale();
        if (locale != null) {
            applyLocale(this, locale);
            applyLocale(MyApplication.getApplication(), locale);
        }
        shownLanguage = getResources().getConfiguration().locale.getLanguage();
        super.onCreate(savedInstanceState);
    }

    /**
     * A screen left in the back stack while the language was changed elsewhere catches up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Locale locale = getStoredLocale();
        if (locale != null && !isShown(locale)) {
            setLanguage(locale);
        }
    }

    /**
     * Recreates the screen in the given language, calling onBeforeLocaleChanged first. When the
     * screen already shows that language nothing is recreated and onAfterLocaleChanged is called.
     */
    public void setLanguage(Locale locale) {
        if (isShown(locale)) {
            onAfterLocaleChanged();
            return;
        }
        onBeforeLocaleChanged();
        applyLocale(this, locale);
        applyLocale(MyApplication.getApplication(), locale);
        recreate();
    }

    public void onBeforeLocaleChanged() {
    }

    public void onAfterLocaleChanged() {
    }

    private boolean isShown(Locale locale) {
        return locale.getLanguage().equals(shownLanguage);
    }

    private Locale getStoredLocale() {
        String language = SharedPrefers.getString(MyApplication.getApplication(), "app_language", null);
        return language == null || language.isEmpty() ? null : new Locale(language);
    }

    private static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
