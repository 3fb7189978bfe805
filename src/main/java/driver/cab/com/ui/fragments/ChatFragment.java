/*
 * Shows one conversation's messages in a RecyclerView and sends new ones over the WebIO socket, in
 * one of two modes picked by the IS_CHAT argument: alert mode uses "getAllAlerts" and
 * "newAlertSender" keyed by receiver, and query mode uses "getQueryMessages" and "newQueryMessage"
 * keyed by queryId. onCreate registers four socket listeners and the EventBus subscriber, and
 * onDestroy removes them. onViewCreated builds the adapter over the shared list and requests the
 * history. Each listener parses its JSON reply with Gson on the main thread, then replaces or
 * appends to list, notifies the adapter and scrolls to the newest item. A picked image is cropped,
 * encoded to base64 and sent as the media of a message, and a driver sends the sender ids gathered
 * in driverIds as dispatcherIds.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.adapter.MyChatRecyclerViewAdapter;
import driver.cab.com.chatModule.OnChatListFragmentInteractionListener;
import driver.cab.com.communication.models.ChatModel;
import driver.cab.com.communication.response.DriverAlertModel;
import driver.cab.com.communication.response.NewResponceMessageList;
import driver.cab.com.communication.response.NewResponceNewMessage;
import driver.cab.com.communication.response.ResponceMessageList;
import driver.cab.com.communication.response.ResponceNewMessage;
import driver.cab.com.dialog.Progress;
import driver.cab.com.event.RefreshMessageList;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.ChatActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * A fragment representing a list of chat messages.
 */
public class ChatFragment extends Fragment implements OnChatListFragmentInteractionListener, View.OnClickListener {

    public static final String TAG = ChatFragment.class.getName();
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Argument keys: KEY_SUBJECT supplies the toolbar title in onResume, KEY_ID the conversation
     * id used for every request and message, and IS_CHAT selects alert mode instead of the default
     * query mode.
     */
    public static final String KEY_SUBJECT = "3subject";
    public static final String KEY_ID = "22schat";
    public static final String IS_CHAT = "ssxr";
    /**
     * A value of 1 or less gives a vertical list in onViewCreated; any larger value gives a grid
     * with that many columns.
     */
    private int mColumnCount = 1;
    /**
     * Stays "" when the fragment has no arguments, and is then sent as the id in every request.
     */
    private String id = "";
    RecyclerView recyclerView;
    MyChatRecyclerViewAdapter adaptor;
    private TextView btSsend;
    /**
     * The adapter holds this same object, so it is changed in place and never reassigned; every
     * change runs on the main thread and is followed by notifyDataSetChanged.
     */
    List<ChatModel> list = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; socket callbacks use it to reach the views.
     */
    private Handler uiHandler = new Handler();
    /**
     * Sent as dispatcherIds when the user's role is driver; each refresh replaces its whole
     * contents.
     */
    private ArrayList<String> driverIds = new ArrayList<>();
    /**
     * Kept across calls of addDriversIds and written on a background thread, so a reply holding
     * only the current user's messages adds the id found by an earlier call.
     */
    private String driverIdString = "";

    /**
     * Finds the id on a background thread and stores it in driverIds on the main thread, so the
     * list is filled after this method returns.
     * Only the last sender in queryMessages whose id differs from the current user's is added, and
     * exactly one id is added per call. If every message is from the current user, the value kept
     * in driverIdString from an earlier call is added.
     */
    private void addDriversIds(List<ChatModel> queryMessages) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < queryMessages.size(); i++) {
                    if (!(UserData.getProfileInfo(getContext()).getId().equalsIgnoreCase(queryMessages.get(i).getSender().get_id()))) {
                        driverIdString = queryMessages.get(i).getSender().get_id();
                    }
                }
                // Copied into a final local so the posted Runnable adds the value this pass found.
                final String foundId = driverIdString;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before the add leaves driverIds with exactly one entry.
                        if (!driverIds.isEmpty()) {
                            driverIds.clear();
                        }
                        driverIds.add(foundId);
                    }
                });
            }
        });
    }

    /**
     * Copies the list first because the caller keeps changing it on the main thread while the
     * background loop reads it. The loop walks back from the newest message and stops at the first
     * one sent by the current user, so it collects the senders of the messages after the user's
     * last message, newest first, duplicates kept. For example, senders [me, A, B, A] give [A, B,
     * A], and a list ending with the user's own message gives an empty result.
     */
    private void addDriversIdsNew(List<ChatModel> queryMessages) {
        final List<ChatModel> messages = new ArrayList<>(queryMessages);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> foundIds = new ArrayList<>();
                // Collect the senders of the trailing messages not sent by the current user
                for (int i = messages.size() - 1; i > -1
                        && !UserData.getProfileInfo(getContext()).getId().equalsIgnoreCase(messages.get(i).getSender().get_id()); i--) {
                    foundIds.add(messages.get(i).getSender().get_id());
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!driverIds.isEmpty()) {
                            driverIds.clear();
                        }
                        // An empty result leaves driverIds empty, so a driver then sends an empty
                        // dispatcherIds array.
                        driverIds.addAll(foundIds);
                    }
                });
            }
        });
    }

    /**
     * Handles the query-mode history reply: on success the whole list is replaced, and on failure
     * the server's message is shown and the current list is kept.
     */
    private FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print("getQueryMessages: " + result);
            uiHandler.post(new Runnable() {

                @Override
                public void run() {


                    dismissDialog();
                    ResponceMessageList responceMessageList = new Gson().fromJson(result, ResponceMessageList.class);
                    if (responceMessageList.isSuccess()) {
                        list.clear();
                        list.addAll(responceMessageList.getQueryMessages());
                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0) {
                            // Skipped on an empty list, where the last position would be -1.
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                        }

                    } else {
                        Utils.showError(getView(), responceMessageList.getMessage());
                    }
                }
            });
        }
    };

    /**
     * Handles the alert-mode history reply in the same way as updateListener, and also recomputes
     * driverIds from the received messages.
     */
    private FixBugListener getAllAlertListener = new FixBugListener() {
        @Override
        public void call(String result) {
            Utils.print("getAllAlerts: " + result);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    NewResponceMessageList newResponceMessageList = new Gson().fromJson(result, NewResponceMessageList.class);
                    if (newResponceMessageList.isSuccess()) {
                        list.clear();
                        // Passes the response's own list, so the background read in addDriversIds
                        // does not share the list that addAll changes next.
                        addDriversIds(newResponceMessageList.getQueryMessages());
                        list.addAll(newResponceMessageList.getQueryMessages());
                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0) {
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                        }
                    } else {
                        Utils.showError(getView(), newResponceMessageList.getMessage());
                    }
                }
            });
        }
    };

    /**
     * Request code passed with the permission request in requestStoragePermissions.
     */
    private int PERMISSIONS_REQUEST_STORAGE = 127;
    /**
     * Holds the base64 text of the last cropped image sent.
     */
    private String base64Image = "";
    /**
     * REQUEST_CODE results carry a "SELECTED_PHOTOS" path list, and REQUEST_CODE_CROP_IMAGE
     * results carry the cropped file as "image-path"; both are handled in onActivityResult.
     */
    public static final int REQUEST_CODE = 1566;
    public static final int REQUEST_CODE_ADD = 1576;
    public static final int REQUEST_CODE_CROP_IMAGE = 3456;

    /**
     * Handles the query-mode reply to a sent message by appending the returned message.
     */
    private FixBugListener addMessageListener = new FixBugListener() {
        @Override
        public void call(String result) {
            dismissDialog();
            Utils.print("newQueryMessage: " + result);

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResponceNewMessage responceNewMessage = new Gson().fromJson(result, ResponceNewMessage.class);
                    if (responceNewMessage.isSuccess()) {
                        // The input is cleared only on success, so the typed text stays for
                        // another try after an error.
                        etMessage.setText("");
                        list.add(responceNewMessage.getQueryMessage());
                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0) {
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                        }
                    } else {
                        Utils.showError(getView(), responceNewMessage.getMessage());
                    }
                }
            });
        }
    };
    /**
     * Created in onViewCreated; dismissDialog checks it for null but showDialog does not, so
     * showDialog needs the view to have been created.
     */
    Progress progressDialog;
    /**
     * Alert-mode counterpart of addMessageListener, parsing the reply as NewResponceNewMessage.
     */
    private FixBugListener newAlertListener = new FixBugListener() {
        @Override
        public void call(String result) {
            dismissDialog();
            Utils.print("newAlertSender: " + result);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    NewResponceNewMessage newResponceNewMessage = new Gson().fromJson(result, NewResponceNewMessage.class);
                    if (newResponceNewMessage.isSuccess()) {
                        etMessage.setText("");
                        list.add(newResponceNewMessage.getQueryMessage());
                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0) {
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                        }
                    } else {
                        Utils.showError(getView(), newResponceNewMessage.getMessage());
                    }
                }
            });
        }
    };

    private EditText etMessage;
    private boolean isChat = false;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ChatFragment() {
    }

    @SuppressWarnings("unused")
    public static ChatFragment newInstance(int columnCount) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy, so loadMessage receives RefreshMessageList events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        // A missing IS_CHAT key gives false, which selects query mode.
        isChat = getArguments().getBoolean(IS_CHAT, false);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            id = getArguments().getString(KEY_ID);
        }

        // The same listener instances are passed to remove in onDestroy.
        WebIO.getInstance().addEvent("getQueryMessages", updateListener);
        WebIO.getInstance().addEvent("newQueryMessage", addMessageListener);
        WebIO.getInstance().addEvent("newAlertSender", newAlertListener);
        WebIO.getInstance().addEvent("getAllAlerts", getAllAlertListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatActivity) requireActivity()).setToolbarTitle(Utils.capitalizedWord(getArguments().getString(KEY_SUBJECT)));
        SharedPrefers.saveBoolean(requireActivity(), "msg_dispatch", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        view.findViewById(R.id.bt_send).setOnClickListener(this);
        view.findViewById(R.id.attachment_btn).setOnClickListener(this);
        etMessage = (EditText) view.findViewById(R.id.et_message);
        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        // The size comes from Utils.getBodyFontSize and is applied in scaled pixels.
        etMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        // Set the layout manager and the adapter
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }

        // The adapter gets the list object itself, plus this fragment as its item callback.
        adaptor = new MyChatRecyclerViewAdapter(list, this);
        recyclerView.setAdapter(adaptor);

        // Called after the adapter is set, so the reply listeners always have an adapter to
        // notify.
        getMessageList(id);
    }

    /**
     * Shows the progress dialog and emits the request for the current mode; the matching listener
     * dismisses it when the reply comes. On a JSONException nothing is sent, so the dialog is
     * dismissed at once.
     */
    public void getMessageList(String chatId) {
        showDialog();

        if (isChat) {
            JSONObject object = new JSONObject();
            try {
                object.put("receiver", chatId);
                WebIO.getInstance().emit("getAllAlerts", object);
            } catch (JSONException e) {
                e.printStackTrace();
                dismissDialog();
            }
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("queryId", chatId);
                WebIO.getInstance().emit("getQueryMessages", object);
            } catch (JSONException e) {
                e.printStackTrace();
                dismissDialog();
            }
        }
    }

    /**
     * Builds the payload for the current mode and emits it, with no progress dialog; the reply
     * arrives in newAlertListener or addMessageListener. In alert mode the media argument is not
     * included in the payload.
     */
    public void newMessage(String targetId, String message, String media) {
        if (isChat) {
            JSONObject object = new JSONObject();
            try {
                object.put("receiver", targetId);
                object.put("message", message);
                // The role check ignores case; any other role sends an empty dispatcherIds array.
                if (UserData.getProfileInfo(getContext()).getProfileRole().equalsIgnoreCase("driver")) {
                    // The array is built from driverIds as it stands at send time, so ids still
                    // being gathered on the background thread are not included.
                    object.put("dispatcherIds", new JSONArray(driverIds));
                } else {
                    object.put("dispatcherIds", new JSONArray());
                }
                WebIO.getInstance().emit("newAlertSender", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("queryId", targetId);
                object.put("message", message);
                object.put("media", media);
                WebIO.getInstance().emit("newQueryMessage", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnChatListFragmentInteractionListener(ChatModel item) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WebIO.getInstance().remove("getQueryMessages", updateListener);
        WebIO.getInstance().remove("newQueryMessage", addMessageListener);
        WebIO.getInstance().remove("newAlertSender", newAlertListener);
        WebIO.getInstance().remove("getAllAlerts", getAllAlertListener);
    }

    @Override
    public void onClick(View v) {
        // The attachment button starts the permission, picker and crop flow, and the send button
        // sends the typed text with empty media.
        switch (v.getId()) {
            case R.id.attachment_btn:
                requestStoragePermissions();
                break;
            case R.id.bt_send:

                // Only an exactly empty string is rejected; text made only of spaces is sent.
                if (etMessage.getText().toString().equals("")) {
                    Utils.showError(getView(), getString(R.string.please_write_some_things));
                } else {
                    newMessage(id, etMessage.getText().toString(), "");
                }
                break;
        }

    }

    /**
     * Item 0 opens the camera and item 1 the gallery; the chosen image comes back through
     * onActivityResult.
     */
    private void getPictures() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.select_image_source));
        final CharSequence[] items = {getString(R.string.camera), getString(R.string.gallery)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    EasyImage.openCamera(ChatFragment.this, 0);
                } else {
                    EasyImage.openGallery(ChatFragment.this, 0);
                }
            }
        });
        builder.show();
    }

    /**
     * The crop result returns to onActivityResult under REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage(File file) {
        Intent intent = new Intent(getContext(), CropActivity.class);
        intent.putExtra("image-path", file.getPath());
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }


    /**
     * Collects the storage and camera permissions not yet granted and opens the picker only when
     * all three are granted. Permissions for which no rationale should be shown are named in the
     * title, and the request then waits for OK. For example, with camera granted and both storage
     * permissions missing without rationale, the title reads "You need to grant access to Write
     * Data, Read Data". If every missing permission has a rationale, the request is made directly.
     */
    private void requestStoragePermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        List<String> listMsg = new ArrayList<>();
        String title = "";
        if (!addPermission(listPermissionsNeeded, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listMsg.add("Write Data");
        }

        if (!addPermission(listPermissionsNeeded, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            listMsg.add("Read Data");
        }

        if (!addPermission(listPermissionsNeeded, android.Manifest.permission.CAMERA)) {
            listMsg.add("Camera");
        }

        if (listPermissionsNeeded.size() > 0) {

            if (listMsg.size() > 0) {

                for (int i = 0; i < listMsg.size(); i++) {
                    if (i == 0) {
                        title = "You need to grant access to " + listMsg.get(i);
                    } else {
                        title = title + ", " + listMsg.get(i);
                    }
                }
                showMessageOKCancel(title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(requireActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                                PERMISSIONS_REQUEST_STORAGE);
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(requireActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    PERMISSIONS_REQUEST_STORAGE);
            return;
        }
        getPictures();
    }

    /**
     * Adds the permission to the list whenever it is not granted, and returns false only when it
     * is not granted and no rationale should be shown.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission))
                return false;
        }
        return true;
    }

    /**
     * Cancel only closes the dialog, so no permission request is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage checks every result first, whatever the request code, and sends a picked file
        // on to cropping.
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(@NonNull Exception e, @NonNull EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagePicked(@NonNull File imageFile, EasyImage.ImageSource source, int type) {
                startCropImage(imageFile);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the photo taken by the camera if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A camera capture that was cancelled leaves a file behind, so it is deleted
                    // here.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                    if (photoFile != null)
                        photoFile.delete();
                }
            }
        });


        // Any result other than OK is dropped before the crop result is handled.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null) {
                    // Only the first selected path is cropped.
                    startCropImage(new File(photos.get(0)));
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            // The dialog is shown before encoding and dismissed by the reply listener or by the
            // catch block.
            showDialog();
            String imagePath = data.getStringExtra("image-path");
            if (imagePath != null) {
                System.out.println("---" + imagePath);
                try {
                    // The decoded bitmap is turned into base64 by Utils and sent as the media of a
                    // message with empty text.
                    base64Image = Utils.convertBitmapToHalfBase64(BitmapFactory.decodeFile(imagePath));
                    newMessage(id, "", base64Image);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    dismissDialog();
                }
            }
        }
    }

    public void showDialog() {
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe
    public void loadMessage(RefreshMessageList alertModel) {
        DriverAlertModel driverAlertModel = alertModel.getDriverAlert();
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatModel model = new ChatModel();
                model.set_id(driverAlertModel.get_id());
                model.setSender(driverAlertModel.getSender());
                model.setType(driverAlertModel.getType());
                model.setCreated(driverAlertModel.getCreated());
                model.setMessage(driverAlertModel.getMessage());
                list.add(model);
                // Passes the shared list, which addDriversIdsNew copies before its background
                // pass.
                addDriversIdsNew(list);
                adaptor.notifyDataSetChanged();

                if (list.size() > 0) {
                    recyclerView.smoothScrollToPosition(list.size() - 1);
                }
                System.out.println("===Fetch list of message");
            }
        });
    }
}
