/*
 * Lets the user pick the app language from three cards: English ("en"), Chinese ("zh") and Spanish
 * ("es"), stored under the "app_language" preference. onViewCreated looks up the views and checks
 * the radio button that matches the stored code. It then gives each card a click listener that
 * saves the new code, passes a matching Locale to the hosting InitialAppConfigurationActivity
 * through setLanguage, and leaves only that card's radio button checked. The host must be an
 * InitialAppConfigurationActivity, because each listener casts requireActivity() to it and would
 * throw ClassCastException under any other activity. onResume resizes the three labels to the
 * current body font size.
 */
package driver.cab.com.ui.appConfiguration;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.Locale;

public class AppLanguageConfigFragment extends Fragment {
    RadioButton eglishbtn;
    RadioButton spanishbtn;
    RadioButton chinesebtn;
    CardView englishcard;
    CardView spanishcard;
    CardView chinesCard;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_language_config, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eglishbtn = view.findViewById(R.id.english);
        spanishbtn = view.findViewById(R.id.spanish_radio);
        chinesebtn = view.findViewById(R.id.chinese);
        englishcard = view.findViewById(R.id.hour24card);
        spanishcard = view.findViewById(R.id.hour12card);
        chinesCard = view.findViewById(R.id.chineseCard);
        Locale.getDefault();

        // Falls back to "en" when nothing has been saved, so English is checked on first launch.
        String appLang = SharedPrefers.getString(MyApplication.getApplication(), "app_language", "en");

        // The comparison ignores case, so a stored "EN" or "Zh" selects the same button as the
        // lowercase code.
        if(appLang.equalsIgnoreCase("en")) {
            eglishbtn.setChecked(true);
            chinesebtn.setChecked(false);
            spanishbtn.setChecked(false);
        } else if(appLang.equalsIgnoreCase("zh")){
            eglishbtn.setChecked(false);
            chinesebtn.setChecked(true);
            spanishbtn.setChecked(false);
        } else {
            eglishbtn.setChecked(false);
            spanishbtn.setChecked(true);
            chinesebtn.setChecked(false);
        }


                // Each card listener keeps the same order: save the code, hand a Locale built from
                // it to the host activity, then check one radio button and uncheck the other two.
                englishcard.setOnClickListener(view1 -> {
                    SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "en");
                    Locale locale = new Locale("en");
                    ((InitialAppConfigurationActivity) requireActivity()).setLanguage(locale);
                    eglishbtn.setChecked(true);
                    spanishbtn.setChecked(false);
                    chinesebtn.setChecked(false);
                });
                spanishcard.setOnClickListener(view1 -> {
                    SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "es");
                    Locale locale = new Locale("es");
                    ((InitialAppConfigurationActivity) requireActivity()).setLanguage(locale);
                    eglishbtn.setChecked(false);
                    spanishbtn.setChecked(true);
                    chinesebtn.setChecked(false);
                });
        chinesCard.setOnClickListener(view1 -> {
            SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "zh");
            Locale locale = new Locale("zh");
            ((InitialAppConfigurationActivity) requireActivity()).setLanguage(locale);
            eglishbtn.setChecked(false);
            spanishbtn.setChecked(false);
            chinesebtn.setChecked(true);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is read again on every resume, so a body font size changed on another screen is
        // applied when the user comes back here.
        eglishbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        spanishbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        chinesebtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
    }
}
