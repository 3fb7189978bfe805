/*
 * Shows a dialog where a driver types a dispute message for one job and sends it over the socket
 * connection as a "newJobDispute" event. onCreate reads the job id from the arguments and
 * registers the reply listener and two error loggers on WebIO. onDestroy removes the same three
 * listeners under the same event names. Submit checks connectivity, shows the progress spinner and
 * emits the request. The reply listener then hides the spinner, toasts the server's message and
 * closes the dialog.
 */
package driver.cab.com.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSupportFragment extends DialogFragment {

	Dialog dialog;

	Button submit;
	EditText message;
	Progress progress;
	private String jobId;

	public static final String KEY_DATA = "data";

	public GetSupportFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must have been set by whoever created the fragment; the value under KEY_DATA
		// is sent unchanged as "jobId".
		jobId = getArguments().getString(KEY_DATA);
		// Registered for the fragment's whole life and paired with the removal in onDestroy, so a
		// reply arriving while the dialog is open is always heard.
		WebIO.getInstance().addEvent("newJobDispute", jobDisputeListener);
		progress = new Progress();
		progress.make(getContext());
		progress.setMessage(getString(R.string.please_wait));
        WebIO.getInstance().addEvent("connect_error", connectErrorListener);
        WebIO.getInstance().addEvent("error", errorListener);
	}

	private FixBugListener connectErrorListener = new FixBugListener() {
            @Override
            public void call(String args) {
                System.out.println("connect erro:" + args);
            }
        };

	private FixBugListener errorListener = new FixBugListener() {
            @Override
            public void call(String args) {
                System.out.println("erro:" + args);
            }
        };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_get_support, container, false);

		message = view.findViewById(R.id.support_message);

		submit = view.findViewById(R.id.support_submit);
		submit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String msgStr = message.getText().toString();
					// The socket's connected flag is passed into the online check; when the check
					// fails only a toast is shown and nothing is emitted.
					if (Utils.isOnline(requireActivity(), WebIO.getInstance().connected())) {
                        progress.show();
						getSupport(msgStr);
					} else {
						Toast.makeText(MyApplication.getApplication(), getString(R.string.check_your_internet), Toast.LENGTH_SHORT).show();
					}
				}
			});

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = super.onCreateDialog(savedInstanceState);
		// A window feature must be requested before the window's content is set, so the title bar
		// is removed here while the dialog is being built.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	private void getSupport(String msg) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("jobId", jobId);
			// The company id comes from the stored driver user, so a saved user with a driver
			// company is expected.
			obj.put("companyId", UserData.getUser(getContext()).getDriverCompany().getId());
			obj.put("jobDisputeDescription", msg);
			WebIO.getInstance().emit("newJobDispute", obj);
		} catch (JSONException e) {
			e.printStackTrace();
			// If the payload cannot be built, the dialog closes without emitting anything.
			dismiss();
		}
	}

	private FixBugListener jobDisputeListener = new FixBugListener() {

		@Override
		public void call(final String args) {
			// View and toast work is moved onto the UI thread; requireActivity throws if the
			// fragment is no longer attached.
			requireActivity().runOnUiThread(new Runnable() {
					public void run() {
						try {
							Utils.print("newJobDispute: " + args);
							Gson gson = new Gson();
                            progress.dismiss();
							final SupportResponse response = gson.fromJson(args, SupportResponse.class);
                            if (response.isSuccess()){
                                Toast.makeText(getContext(), "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(getContext(), "" + response.getMessage(), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Utils.showError(getView(), getString(R.string.error_occured));
						}
						// Runs after success, failure or a parse error, so any reply closes the
						// dialog.
						dismiss();
					}
				});
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		WebIO.getInstance().remove("newJobDispute", jobDisputeListener);
		WebIO.getInstance().remove("connect_error", connectErrorListener);
		WebIO.getInstance().remove("error", errorListener);
	}
}
