/*
 * Shows one job's dispute conversation, loads its history and sends new driver messages over the
 * shared WebIO socket. The two socket listeners are registered in onCreate and removed in
 * onDestroy. Each reply is parsed with Gson and applied on the main thread through uiHandler,
 * where list backs the adapter. getMessageList runs once the views exist and shows a progress
 * dialog until the history reply arrives, while a sent message stays in the field until the server
 * confirms it. Quick-reply tags fill the text field, and a storage and camera permission flow
 * leads to an image picker and a crop screen.
 */
package driver.cab.com.disputeModule;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.DisputeChatModel;
import driver.cab.com.communication.response.ResponceDisputeMessage;
import driver.cab.com.communication.response.ResponceDisputeNewMessage;
import driver.cab.com.dialog.Progress;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * A fragment showing the dispute chat messages of a job.
 */
public class DisputeChatFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    DisputeChatRecyclerViewAdapter adaptor;
    /**
     * Argument keys filled by DisputeChatActivity.addChatConversationFragment; they differ from
     * the activity's own intent keys.
     */
    public static final String KEY_SUBJECT = "3subject";
    public static final String KEY_ID = "22schat";
    public static final int REQUEST_CODE = 1566;
    public static final int REQUEST_CODE_ADD = 1576;
    public static final String TAG = DisputeChatFragment.class.getName();
    private String id = "";

    RecyclerView recyclerView;
    List<DisputeChatModel> list = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, and 0 falls into the mColumnCount <=
            // 1 branch, so the list is linear unless a count above 1 is passed.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            id = getArguments().getString(KEY_ID);
        }
        // Pairs with the removals in onDestroy, which must pass these same listener objects.
        WebIO.getInstance().addEvent("getDisputeMessages",updateListener);
        WebIO.getInstance().addEvent("newJobDispute",addMessageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);

        return view;
    }
    /**
     * Bound to the looper of the thread that creates the fragment; socket callbacks post through
     * it before touching the list or views.
     */
    private Handler uiHandler = new Handler();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        TagRcyclerView =  view.findViewById(R.id.tag_list);
        view.findViewById(R.id.bt_send).setOnClickListener(this);
        view.findViewById(R.id.attachment_btn).setVisibility(View.GONE);
        etMessage =  view.findViewById(R.id.et_message);
        // The progress dialog must exist before getMessageList, at the end of this method, calls
        // showDialog.
        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Set the adapter
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }


        // The adapter holds the same list instance that the socket listeners clear and refill, so
        // they call notifyDataSetChanged after each change.
        adaptor = new DisputeChatRecyclerViewAdapter(list);
        recyclerView.setAdapter(adaptor);



        //tag inforation

        tagList.clear();
        // Fixed quick replies shown in a horizontal row; the tag adapter gets this fragment along
        // with the list.
        tagList.add("Acknowledged");
        tagList.add("Ok, got it.");
        tagList.add("Status of my next trip?");
        tagList.add("Is any member ready yet?");
        tagList.add("Do I have more trips?");

        TagRcyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        tagAdaptor = new TagMessageAdapter(this,tagList);
        TagRcyclerView.setAdapter(tagAdaptor);
        // Requests the full history for this job as the driver side; the reply arrives in
        // updateListener.
        getMessageList(id,"driver");
    }

    List<String> tagList = new ArrayList<>();
    TagMessageAdapter tagAdaptor;

    Progress progressDialog;
    /**
     * Reply to getDisputeMessages. On success the whole list is replaced with the server's
     * messages and scrolled to the newest one. On failure an error dialog appears only when
     * messages are already shown, so a failed first load just closes the progress dialog.
     */
    private FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("getDisputeMessages: " + result);
            dismissDialog();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResponceDisputeMessage message = new Gson().fromJson(result, ResponceDisputeMessage.class);
                    if (message.isSuccess()) {
                        dismissDialog();
                        list.clear();

                        list.addAll(message.getJobQueryMessages());


                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0)
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                    } else {
                        dismissDialog();
                            if(list!=null && list.size()>0)
                                showDialog(message.getMessage());

                    }

                }
            });
        }
    };

    /**
     * Sends jobId and the lowercased side, so "Driver" becomes "driver". A JSON error closes the
     * progress dialog here, because no reply will come to close it.
     */
    public  void getMessageList(String jobId,String disputeBy)
    {
        showDialog();
        JSONObject sndObj = new JSONObject();
        try {
            sndObj.put("jobId",jobId)
            .put("jobDisputeBy",disputeBy.toLowerCase());
            WebIO.getInstance().emit("getDisputeMessages",sndObj);

        } catch (JSONException e) {
            e.printStackTrace();
            dismissDialog();
        }

    }


    private EditText etMessage;
    /**
     * No reply is awaited here. The field is cleared and the message appended only when
     * addMessageListener gets a success reply, so a failed send keeps the typed text.
     */
    public void newMessage(String jobId,String message,String disputeBy)
    {
        JSONObject sndObj = new JSONObject();
        try {
            sndObj.put("jobId",jobId)
            .put("jobDisputeBy",disputeBy.toLowerCase())
            .put("message",message);
            WebIO.getInstance().emit("newJobDispute",sndObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Reply to newJobDispute: appends the one returned message instead of reloading the history,
     * and passes a server error message to Utils.showError on this fragment's view.
     */
    private FixBugListener addMessageListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("newJobDispute: " + result);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResponceDisputeNewMessage message = new Gson().fromJson(result, ResponceDisputeNewMessage.class);
                    if (message.isSuccess()) {
                        etMessage.setText("");
                        list.add(message.getJobQueryMessage());
                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0)
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                    } else {
                        Utils.showError(getView(), message.getMessage());
                    }

                }
            });
        }
    };

    /**
     * Appends with a leading space, so an empty field plus the tag "Ok, got it." gives " Ok, got
     * it."; any existing text is kept.
     */
    public void setTagTofield(String tag) {
        etMessage.setText(etMessage.getText().toString() + " " + tag);
    }

    /**
     * Modal error dialog built from dialog_layout with a transparent window background;
     * setCancelable(false) means only its OK button closes it.
     */
    private void showDialog(String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        View dialogLayout = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_layout, null);
        alert.setView(dialogLayout);
        TextView msg = dialogLayout.findViewById(R.id.message);
        msg.setText(message);
        Button ok = dialogLayout.findViewById(R.id.ok_btn);
        final AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getDisputeMessages",updateListener);
        WebIO.getInstance().remove("newJobDispute",addMessageListener);
    }

    RecyclerView TagRcyclerView;
    /**
     * Hides the keyboard and hands the toolbar title back to the activity default; the cast
     * requires the host to be DisputeChatActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utils.hideKeyboard(getView());
        ((DisputeChatActivity)getActivity()).defaulToolbarTittle();
    }

    /**
     * Shows the conversation subject as the toolbar title each time the fragment resumes,
     * reversing what onPause did.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DisputeChatActivity) getActivity()).setToolbarTitle(getArguments().getString(KEY_SUBJECT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attachment_btn:
                requestStoragePermissions();
                break;
            case R.id.bt_send:
                // Only an exactly empty field is rejected; text made of spaces alone is sent.
                if(etMessage.getText().toString().equals(""))
                {
                    Utils.showError(getView(),getString(R.string.please_write_some_things));
                }else {
                    newMessage(id,etMessage.getText().toString(),"driver");
                }

                break;
        }
    }




    public void showDialog() {
        progressDialog.show();
    }

    public void dismissDialog() {

        progressDialog.dismiss();
    }




    /**
     * Item 0 opens the camera and item 1 the gallery; both pass type 0 to EasyImage, whose result
     * comes back in onActivityResult.
     */
    private void getPictures() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.select_image_source));
        builder.setItems(new CharSequence[]
                        {getString(R.string.camera), getString(R.string.gallery)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        if (which == 0)
                            EasyImage.openCamera(DisputeChatFragment.this, 0);
                        else
                            EasyImage.openGallery(DisputeChatFragment.this, 0);
                    }
                });
        builder.show();

    }


    /**
     * CropActivity gets the file path under "image-path", and its result is read back under the
     * same key with REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage(File photoFile) {

        Intent intent = new Intent(getContext(), CropActivity.class);
        intent.putExtra("image-path", photoFile.getPath());
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);


    }
    public static final int REQUEST_CODE_CROP_IMAGE = 3456;

    private int PERMISSIONS_REQUEST_STORAGE = 127;

    /**
     * Missing permissions go into permissionsAsk, and a missing one with no rationale to show also
     * adds its label to permissionsRequired. When there are labels, an OK/Cancel dialog comes
     * first; with both missing it reads "You need to grant access to Read Data, Camera", and OK
     * requests every missing permission. Without labels they are requested at once. The image
     * source dialog opens only when nothing is missing.
     */
    private void requestStoragePermissions() {
        String permissionsNames = "";
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        List<String> permissionsRequired = new ArrayList<>();
        List<String> permissionsAsk = new ArrayList<>();
        if (!addPermission(permissionsAsk, permission))
            permissionsRequired.add("Read Data");
        permission = Manifest.permission.CAMERA;
        if (!addPermission(permissionsAsk, permission))
            permissionsRequired.add("Camera");

        if (permissionsAsk.size() > 0) {
            if (permissionsRequired.size() > 0) {
                permissionsNames += "You need to grant access to " + permissionsRequired.get(0);
                for (int i = 1; i < permissionsRequired.size(); i++)
                    permissionsNames = permissionsNames + ", " + permissionsRequired.get(i);
                final List<String> finalPermissionsAsk = permissionsAsk;
                showMessageOKCancel(permissionsNames,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Requests through the activity, so the grant result is delivered
                                // to the activity's callback rather than to this fragment.
                                ActivityCompat.requestPermissions(getActivity(),
                                        finalPermissionsAsk.toArray(new String[finalPermissionsAsk.size()]),
                                        PERMISSIONS_REQUEST_STORAGE);
                            }
                        });
            } else
                ActivityCompat.requestPermissions(getActivity(),
                        permissionsAsk.toArray(new String[permissionsAsk.size()]),
                        PERMISSIONS_REQUEST_STORAGE);
        } else {
            getPictures();
        }
    }

    /**
     * Returns false only when the permission is missing and shouldShowRequestPermissionRationale
     * is false; a granted permission, or a missing one with a rationale due, returns true.
     */
    private boolean addPermission(List<String> permissionsRequired, String permission) {
        if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsRequired.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage gets the result first: a picked image goes to cropping, and a cancelled camera
        // capture has its leftover file deleted.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {

                startCropImage(imageFile);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the photo the camera took before the user cancelled
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
        // Cancelled or failed results stop here, after EasyImage has had its chance to clean up.
        if (resultCode != Activity.RESULT_OK)
            return;
        // REQUEST_CODE results carry chosen paths under SELECTED_PHOTOS; only the first path is
        // cropped.
        if (requestCode == REQUEST_CODE) {

            if (data != null) {
                final ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");

                if (list != null)
                    startCropImage(new File(list.get(0)));
            }
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {

            String path = data.getStringExtra("image-path");

            if (path != null) {


                System.out.println("---" + path);
            }
        }
    }
}
