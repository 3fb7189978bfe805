/*
 * Lets the user choose the app language from three fixed options: English, Spanish and Chinese.
 * The adapter starts with an empty list. setData then fills it with one row per language and
 * passes a boolean that is true only for the row whose code matches the "app_language" preference
 * (default "en"). Tapping a different language saves its code and asks the host
 * AppSettingsOptionsActivity to apply the new Locale. Tapping the language already stored changes
 * nothing.
 */
package driver.cab.com.app_settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.AppInfoObject;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppLanguageFragment extends Fragment {

    public static final String TAG = AppLanguageFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.selet_any_lang)
    TextView selet_any_lang;
    private List<AppInfoObject> dataList;
    private CardListAdapter adapter;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_language, container, false);
        unbinder = ButterKnife.bind(this, view);
        selet_any_lang.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dataList = new ArrayList<>();

        // The click handler reads the stored language again on every tap, so it always compares
        // against the latest saved code, not the value from when the rows were built.
        adapter = new CardListAdapter(getContext(), dataList) {
            @Override
            public void onClickItem(AppInfoObject data, int pos) {
                Locale systemLocale = Locale.getDefault();
                String preLang = SharedPrefers.getString(MyApplication.getApplication(), "app_language", "en");
                // Tag ids 1, 2 and 3 match the rows built in setData; any other id changes
                // nothing. Each case compares without regard to case, so a stored "EN" still
                // counts as English and isn't rewritten.
                switch (data.getTagId()) {
                    case 1:
                        if (!preLang.equalsIgnoreCase("en")) {
                            // The code is saved before the activity is asked to apply the locale,
                            // so anything the activity rebuilds reads the new value. The cast
                            // requires the host activity to be AppSettingsOptionsActivity, or the
                            // tap throws ClassCastException.
                            SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "en");
                            ((AppSettingsOptionsActivity) requireActivity()).setLanguage(new Locale("en"));

                        }
                        break;
                    case 2:
                        if (!preLang.equalsIgnoreCase("es")) {
                            SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "es");
                            ((AppSettingsOptionsActivity) requireActivity()).setLanguage(new Locale("es"));

                        }
                        break;
                    case 3:
                        if (!preLang.equalsIgnoreCase("zh")) {
                            SharedPrefers.saveString(MyApplication.getApplication(), "app_language", "zh");
                            ((AppSettingsOptionsActivity) requireActivity()).setLanguage(new Locale("zh"));

                        }
                        break;
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerview.setAdapter(adapter);

        setData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setData() {

        // The default "en" means that when nothing has been saved yet, the English row gets the
        // true flag.
        String preLang = SharedPrefers.getString(MyApplication.getApplication(), "app_language", "en");
        // A new list replaces the empty one the adapter was created with; the adapter is then
        // given it and told to redraw every row.
        dataList = new ArrayList<>();
        // The first argument is the tag id that the click handler reads back through getTagId; the
        // last is true only when the stored code is "en".
        dataList.add(new AppInfoObject(1, R.drawable.flag_us, getString(R.string.eng), "", preLang.equalsIgnoreCase("en")));
        dataList.add(new AppInfoObject(2, R.drawable.flag_spanish, getString(R.string.spanish), "", preLang.equalsIgnoreCase("es")));
        dataList.add(new AppInfoObject(3, R.drawable.flag_china, getString(R.string.chinese), "", preLang.equalsIgnoreCase("zh")));

        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

}
