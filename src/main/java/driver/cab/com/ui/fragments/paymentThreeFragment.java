/*
 * Collects the bank routing and account numbers on the third payment step and sends them over the
 * WebIO socket, together with the details gathered in the earlier steps. onCreate reads this
 * step's saved map from the host PaymentActivity and registers two reply listeners, which
 * onDestroy removes. onViewCreated builds the progress dialog and prefills the fields. A valid
 * click hands the numbers to the activity, then emits updateMerchantDriver or createMerchantDriver
 * depending on PaymentActivity.isAccountExist. Replies are posted through a Handler: success
 * finishes the activity, and failure shows the server message.
 */
package driver.cab.com.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.response.CommonResponse;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class paymentThreeFragment extends Fragment {

    public static final String TAG = paymentThreeFragment.class.getName();

    @BindView(R.id.routing_number)
    FontEditText routingNumber;
    @BindView(R.id.account_number)
    FontEditText accountNumber;
    @BindView(R.id.cm_account_number)
    FontEditText cmAccountNumber;
    @BindView(R.id.btn_next)
    FontButton btnNext;

    /**
     * Profile loaded in onViewCreated, and reloaded before the bank flag is set after a create
     * succeeds.
     */
    private User user;
    /**
     * Built in onViewCreated, shown by JSONObject() just before an emit, and dismissed by either
     * reply listener.
     */
    private Progress dialog;
    /**
     * Created with the fragment, so it is bound to the Looper of the thread that constructed it.
     * Both listeners post their work through it before touching any view.
     */
    private Handler uiHandler = new Handler();
    /**
     * This step's map from the host activity, read once in onCreate; fillPreviousData takes its
     * "rno" and "ano" entries.
     */
    private HashMap<String, String> data;
    private Unbinder unbinder;


    /**
     * The system recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public paymentThreeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be PaymentActivity; any other host throws
        // ClassCastException here. Listeners are added in onCreate rather than with the view so
        // they match the removal in onDestroy.
        data = ( (PaymentActivity) getActivity() ).getPaymentThreeData();
        WebIO.getInstance().addEvent( "createMerchantDriver", listener );
        WebIO.getInstance().addEvent( "updateMerchantDriver", listenerUpdate );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_payment_three, container, false );
        // Binding has to happen here, before onViewCreated calls fillPreviousData, which writes to
        // the bound fields.
        unbinder = ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        user = UserData.getProfileInfo( getContext() );
        dialog = new Progress();
        dialog.make( getContext() );
        dialog.setMessage( getString( R.string.please_wait ) );
        fillPreviousData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset keep unbind to a single call, since the binding throws
        // IllegalStateException on a second one.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure: with routing empty and account "123",
        // only the routing field shows an error. The confirmation field is checked only by the
        // comparison below.
        if (routingNumber.getText().length() == 0) {
            routingNumber.setError( getString( R.string.error_must_field ) );
        } else if (accountNumber.getText().length() == 0) {
            accountNumber.setError( getString( R.string.error_must_field ) );
        } else {
            Utils.hideKeyboard( getView() );
            // The comparison ignores case, so "12ab" and "12AB" count as matching.
            if (accountNumber.getText().toString().equalsIgnoreCase( cmAccountNumber.getText().toString() )) {
                ( (PaymentActivity) getActivity() ).savePaymentThree( routingNumber.getText().toString(), accountNumber.getText().toString() );
                if (PaymentActivity.isAccountExist) {
                    // JSONObject() shows the progress dialog as a side effect, so the dialog is
                    // visible before the emit. The reply arrives on the listener registered for
                    // the same event name.
                    WebIO.getInstance().emit( "updateMerchantDriver", JSONObject() );
                } else {
                    WebIO.getInstance().emit( "createMerchantDriver", JSONObject() );
                }
            } else {
                cmAccountNumber.setError( getString( R.string.account_number_not_same ) );
            }
        }
    }

    private FixBugListener listener = new FixBugListener() {
        @Override
        public void call(String result) {
            uiHandler.post( new Runnable() {
                @Override
                public void run() {
                    Utils.print( "createMerchantDriver: " + result );
                    // A reply can arrive after the fragment has left its activity; returning here
                    // avoids calling finish or Toast on a null activity.
                    if (getActivity() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson( result, CommonResponse.class );
                    if (response.isSuccess()) {
                        // The profile is re-read rather than reusing user, so the bank flag is
                        // written onto the latest stored profile.
                        user = UserData.getProfileInfo( getContext() );
                        // Marks the stored profile as having bank details and persists it, so
                        // later reads of the profile see the flag.
                        user.setBank( true );
                        UserData.persistProfileUpdate( getContext(), user );
                        Toast.makeText( getActivity(), response.getMessage(), Toast.LENGTH_SHORT ).show();
                        getActivity().finish();
                    } else {
                        Utils.showError( getView(), response.getMessage() );
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } );
        }
    };
    /**
     * Handles the update reply the same way as the create reply, but clears the static account
     * flag instead of touching the profile.
     */
    private FixBugListener listenerUpdate = new FixBugListener() {
        @Override
        public void call(String result) {
            uiHandler.post( new Runnable() {
                @Override
                public void run() {
                    Utils.print( "updateMerchantDriver: " + result );
                    if (getActivity() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    CommonResponse response = gson.fromJson( result, CommonResponse.class );
                    if (response.isSuccess()) {
                        // Once the flag is cleared, the next click in this process emits
                        // createMerchantDriver unless something sets the flag again.
                        PaymentActivity.isAccountExist = false;
                        Toast.makeText( getActivity(), response.getMessage(), Toast.LENGTH_SHORT ).show();
                        getActivity().finish();
                    } else {
                        Utils.showError( getView(), response.getMessage() );
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } );
        }
    };

    /**
     * Builds {funding:{routingNumber, accountNumber}, individual:{lastName, firstName, email, ssn,
     * dateOfBirth, address:{locality, postalCode, streetAddress, region}}} from the three step
     * maps and the stored profile. Passing a null value to put removes that key, so a missing map
     * entry leaves its field out instead of sending null.
     */
    private JSONObject JSONObject() {
        showDialog();
        HashMap<String, String> dataOne = ( (PaymentActivity) getActivity() ).getPaymentOneData();
        HashMap<String, String> dataTwo = ( (PaymentActivity) getActivity() ).getPaymentTwoData();
        HashMap<String, String> dataThree = ( (PaymentActivity) getActivity() ).getPaymentThreeData();
        // The email comes from the stored profile, read through the application context, and not
        // from the step maps.
        User user = UserData.getProfileInfo( MyApplication.getApplication() );
        JSONObject data = new JSONObject();
        JSONObject funding = new JSONObject();
        JSONObject address = new JSONObject();
        JSONObject individual = new JSONObject();
        try {
            funding.put( "routingNumber", dataThree.get( "rno" ) );
            funding.put( "accountNumber", dataThree.get( "ano" ) );

            individual.put( "lastName", dataOne.get( "ln" ) );
            individual.put( "firstName", dataOne.get( "fn" ) );
            individual.put( "email", user.getEmail() );
            individual.put( "ssn", dataOne.get( "lSSSn" ) );
            individual.put( "dateOfBirth", dataOne.get( "db" ) );

            address.put( "locality", dataTwo.get( "lc" ) );
            address.put( "postalCode", dataTwo.get( "pos" ) );
            address.put( "streetAddress", dataTwo.get( "sta" ) );
            address.put( "region", dataTwo.get( "re" ) );


            data.put( "funding", funding );
            // The address is nested inside individual, not placed at the top level.
            individual.put( "address", address );
            data.put( "individual", individual );

        } catch (JSONException e) {
            // Only the dialog shown at the start is dismissed here; whatever was put before the
            // failure is still returned to the caller.
            e.printStackTrace();
            dialog.dismiss();
        }
        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove( "createMerchantDriver", listener );
        WebIO.getInstance().remove( "updateMerchantDriver", listenerUpdate );
    }

    /**
     * A missing key gives null, which setText shows as an empty field.
     */
    public void fillPreviousData() {
        routingNumber.setText( data.get( "rno" ) );
        accountNumber.setText( data.get( "ano" ) );
    }

    /**
     * Valid only after onViewCreated has created the dialog.
     */
    private void showDialog() {
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ( (PaymentActivity) getActivity() ).setTopTitle( "Bank Details" );
    }
}
