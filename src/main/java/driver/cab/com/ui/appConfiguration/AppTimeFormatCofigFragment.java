/*
 * Lets the user choose between 12-hour and 24-hour time display, saved as the boolean preference
 * "dateFormateb", where true means 24-hour. onViewCreated finds the two radio buttons, the two
 * cards and a sample-time label. It checks the radio button that matches the stored value and
 * shows a sample of 2 PM in that format. Each card's click listener saves its choice, flips the
 * radio buttons and updates the sample. onResume applies the current body font size to both radio
 * labels.
 */
package driver.cab.com.ui.appConfiguration;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

public class AppTimeFormatCofigFragment extends Fragment {
    RadioButton format12;
    RadioButton format24;
    CardView twelvehourformat;
    CardView twentyfourhourformat;
    TextView time;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_time_format_cofig, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        format24=view.findViewById(R.id.checkIcon);
        format12=view.findViewById(R.id.hour12);
        twentyfourhourformat=view.findViewById(R.id.hour24card);
        twelvehourformat=view.findViewById(R.id.hour12card);
        time=view.findViewById(R.id.clock);
        // Defaults to true, so 24-hour is shown when nothing has been saved. The samples "1400"
        // and "02:00 PM" are the same moment in the two formats.
        if(SharedPrefers.getBoolean(MyApplication.getApplication(),"dateFormateb",true)){
            format24.setChecked(true);
            format12.setChecked(false);
            time.setText("1400");
        }else {
            format24.setChecked(false);
            format12.setChecked(true);
            time.setText("02:00 PM");
        }


        twelvehourformat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the choice before updating the views, so the stored value already matches
                // when the screen is rebuilt. The twelve-hour card stores false and the
                // twenty-four-hour card stores true.
                SharedPrefers.saveBoolean(getActivity(),"dateFormateb",false);
                format24.setChecked(false);
                format12.setChecked(true);
                time.setText("02:00 PM");

            }
        });
        twentyfourhourformat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefers.saveBoolean(getActivity(),"dateFormateb",true);
                format24.setChecked(true);
                format12.setChecked(false);
                time.setText("1400");
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The size is read on every resume, so a body font size changed elsewhere takes effect
        // when the user returns to this screen.
        format12.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        format24.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
    }


}
