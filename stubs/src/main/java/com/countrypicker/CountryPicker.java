package com.countrypicker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the CountryPicker library's dialog, written from this app's calls (sign-up, third
 * step): CountryPicker.newInstance(title), setListener((name, code, dialCode) -> ..), then the
 * caller shows and dismisses it as a DialogFragment. Lists every country by its name in the
 * device's language with its dialling code, filtered by a search box; a tap hands the country to
 * the listener.
 */
public class CountryPicker extends DialogFragment {

    private static final String TITLE = "dialogTitle";

    /** ISO 3166 code followed by the country's international dialling code. */
    private static final String DIAL_CODES = "AD376,AE971,AF93,AG1268,AI1264,AL355,AM374,AO244,AR54,"
            + "AS1684,AT43,AU61,AW297,AX358,AZ994,BA387,BB1246,BD880,BE32,BF226,BG359,BH973,BI257,BJ229,"
            + "BL590,BM1441,BN673,BO591,BQ599,BR55,BS1242,BT975,BW267,BY375,BZ501,CA1,CC61,CD243,CF236,"
            + "CG242,CH41,CI225,CK682,CL56,CM237,CN86,CO57,CR506,CU53,CV238,CW599,CX61,CY357,CZ420,DE49,"
            + "DJ253,DK45,DM1767,DO1809,DZ213,EC593,EE372,EG20,EH212,ER291,ES34,ET251,FI358,FJ679,FK500,"
            + "FM691,FO298,FR33,GA241,GB44,GD1473,GE995,GF594,GG44,GH233,GI350,GL299,GM220,GN224,GP590,"
            + "GQ240,GR30,GT502,GU1671,GW245,GY592,HK852,HN504,HR385,HT509,HU36,ID62,IE353,IL972,IM44,"
            + "IN91,IO246,IQ964,IR98,IS354,IT39,JE44,JM1876,JO962,JP81,KE254,KG996,KH855,KI686,KM269,"
            + "KN1869,KP850,KR82,KW965,KY1345,KZ7,LA856,LB961,LC1758,LI423,LK94,LR231,LS266,LT370,LU352,"
            + "LV371,LY218,MA212,MC377,MD373,ME382,MF590,MG261,MH692,MK389,ML223,MM95,MN976,MO853,MP1670,"
            + "MQ596,MR222,MS1664,MT356,MU230,MV960,MW265,MX52,MY60,MZ258,NA264,NC687,NE227,NF672,NG234,"
            + "NI505,NL31,NO47,NP977,NR674,NU683,NZ64,OM968,PA507,PE51,PF689,PG675,PH63,PK92,PL48,PM508,"
            + "PR1787,PS970,PT351,PW680,PY595,QA974,RE262,RO40,RS381,RU7,RW250,SA966,SB677,SC248,SD249,"
            + "SE46,SG65,SH290,SI386,SJ47,SK421,SL232,SM378,SN221,SO252,SR597,SS211,ST239,SV503,SX1721,"
            + "SY963,SZ268,TC1649,TD235,TG228,TH66,TJ992,TK690,TL670,TM993,TN216,TO676,TR90,TT1868,TV688,"
            + "TW886,TZ255,UA380,UG256,US1,UY598,UZ998,VA39,VC1784,VE58,VG1284,VI1340,VN84,VU678,WF681,"
            + "WS685,XK383,YE967,YT262,ZA27,ZM260,ZW263";

    private static final class Country {
        final String name;
        final String code;
        final String dialCode;

        Country(String code, String dialCode) {
            this.code = code;
            this.dialCode = dialCode;
            this.name = new Locale("", code).getDisplayCountry();
        }

        @Override
        public String toString() {
            return name + " (+" + dialCode + ")";
        }
    }

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    private static List<Country> countries() {
        List<Country> list = new ArrayList<>();
        for (String entry : DIAL_CODES.split(",")) {
            list.add(new Country(entry.substring(0, 2), entry.substring(2)));
        }
        Collator collator = Collator.getInstance();
        Collections.sort(list, (a, b) -> collator.compare(a.name, b.name));
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getArguments() != null) {
            getDialog().setTitle(getArguments().getString(TITLE));
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(requireContext());
        search.setHint(android.R.string.search_go);
        search.setSingleLine();
        layout.addView(search);

        List<Country> all = countries();
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_1, new ArrayList<>(all));
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Country country = adapter.getItem(position);
            if (listener != null && country != null) {
                listener.onSelectCountry(country.name, country.code, country.dialCode);
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                adapter.clear();
                for (Country country : all) {
                    if (country.name.toLowerCase(Locale.getDefault()).contains(query)
                            || country.dialCode.startsWith(query.replace("+", ""))) {
                        adapter.add(country);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return layout;
    }
}
