/*
 * Renders one tutorial page. newInstance stores a page index and title in the arguments bundle,
 * and onCreate reads them back. onCreateView picks heading and message strings for indexes 0
 * through 4. Passing the values in arguments lets the framework restore them when it recreates the
 * fragment.
 */
package driver.cab.com.viewPagerPackge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import driver.cab.com.R;

public class TutsFragment extends Fragment {
    private int page;
    private String title;


    public static TutsFragment newInstance(int page, String title) {
        TutsFragment fragment = new TutsFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance, because the arguments bundle is read without a
        // null check. A missing index defaults to page 0.
        page = getArguments().getInt("someInt", 0);
        // The title is stored but is not used by onCreateView.
        title = getArguments().getString("someTitle");

    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        TextView tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        TextView tvLabelMessage = (TextView) view.findViewById(R.id.tvLabel_message);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

       // An index outside 0–4 matches no case, so both labels keep whatever text the layout
       // defines.
       switch (page){
           case 0:
               tvLabel.setText(getResources().getString(R.string.title_fare_calculator));
               tvLabelMessage.setText(getResources().getString(R.string.message_fare_calculator));
               break;
           case 1:
               tvLabel.setText(getResources().getString(R.string.title_easily_change_eta));
               tvLabelMessage.setText(getResources().getString(R.string.message_easily_change_eta));
               break;
           case 2:
               tvLabel.setText(getResources().getString(R.string.title_multiple_payment_modes));
               tvLabelMessage.setText(getResources().getString(R.string.message_multiple_payment_modes));
               break;
           case 3:
               tvLabel.setText(getResources().getString(R.string.title_upfront_Payment));
               tvLabelMessage.setText(getResources().getString(R.string.message_upfront_payment));
               break;
           case 4:
               tvLabel.setText(getResources().getString(R.string.title_drawer_of_convenience));
               tvLabelMessage.setText(getResources().getString(R.string.message_drawer_of_convenience));
               break;
       }

        return view;
    }

}
