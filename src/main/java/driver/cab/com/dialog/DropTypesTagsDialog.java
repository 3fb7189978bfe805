/*
 * A dialog for picking a location type and a time, each from a list of selectable items, that
 * hands the chosen pair to a listener when Done is tapped. newInstance records the activity and
 * puts the listener in a static field shared by all instances, and onDestroy clears that field.
 * onCreate prepares a Progress with a wait message. onViewCreated wires Back to dismiss and Done
 * to a check that both lists have a selected entry before onTagClick is called. On success the
 * dialog does not dismiss itself; the listener receives the fragment for that.
 */
package driver.cab.com.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.R;
import driver.cab.com.adapter.FlexboxAdapter;
import driver.cab.com.communication.models.CustomSelectableObject;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DropTypesTagsDialog extends DialogFragment implements View.OnClickListener {

    private View fragmentView;
    private ImageView backBtn;
    private TextView doneBtn;
    private Activity myActivity;

    /**
     * Because this field is static, the latest newInstance call replaces it for every instance,
     * and the onDestroy of any instance sets it to null.
     */
    static DropTypesTagsDialogClickListener newListener;
    private String selectedType = "";
    RecyclerView recyclerView;
    RecyclerView recyclerViewTimes;

    List<CustomSelectableObject> types = new ArrayList<>();
    List<CustomSelectableObject> times = new ArrayList<>();

    FlexboxAdapter adapter, adapterTimes;


    /**
     * Built in onCreate against myActivity, so the activity must already be set by newInstance or
     * onAttach.
     */
    Progress loading;

    public static DropTypesTagsDialog newInstance(Activity context, DropTypesTagsDialogClickListener mListener) {
        DropTypesTagsDialog fragment = new DropTypesTagsDialog();
        fragment.myActivity = context;
        DropTypesTagsDialog.newListener = mListener;
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.myActivity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app theme rather than a dialog style, with no title.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
        loading=new Progress();
        loading.make(myActivity);
        loading.setMessage(getString(R.string.please_wait));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.dialog_drop_type_tag_selection, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        doneBtn = view.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        newListener = null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_btn:
                this.dismiss();
                break;

            case R.id.doneBtn:

                String selectedType = "";
                String selectedTime = "";


                // In each list the first selected entry wins; an empty list gives no selection,
                // so Done only warns below.
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).isSelected()) {
                        selectedType = types.get(i).getValue();
                        break;
                    }
                }

                for (int i = 0; i < times.size(); i++) {
                    if (times.get(i).isSelected()) {
                        selectedTime = times.get(i).getValue();
                        break;
                    }
                }

                // Both values are required; if either is missing, an error notice appears and the
                // dialog stays open.
                if(selectedType.isEmpty() || selectedTime.isEmpty()){
                    Utils.showNotifier(myActivity, "Please select location type and time!", "ERROR");
                    return;
                }

                // The listener is null if none was given or after any instance was destroyed, and
                // then Done does nothing more.
                if (newListener != null) {
                    newListener.onTagClick(this, selectedType, selectedTime);
                }

                break;
        }
    }

    public void getTypesAndTimesAPI() {
    }

    /**
     * Receives the chosen type and time together with the fragment, so the implementer can close
     * it.
     */
    public interface DropTypesTagsDialogClickListener{
        void onTagClick(DialogFragment fragment, String type, String time);
    }
}
