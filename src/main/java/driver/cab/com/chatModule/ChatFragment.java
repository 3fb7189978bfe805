/*
 * Shows the message thread of one query and lets the user post text or a cropped image to it over
 * the WebIO socket. onCreate reads the query id from the arguments and registers two listeners:
 * one for the full message list and one for each newly posted message. onDestroy removes both.
 * onViewCreated wires the views and the adapter and then requests the list right away. The list
 * reply replaces the shared list, while each new-message reply appends to it, and both re-post to
 * the main thread before touching views. An image attachment goes through a permission check, an
 * EasyImage camera or gallery pick and CropActivity. It is then converted by
 * Utils.convertBitmapToHalfBase64 and sent as the media field with an empty message.
 */
package driver.cab.com.chatModule;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.models.ChatModel;
import driver.cab.com.communication.response.ResponceMessageList;
import driver.cab.com.communication.response.ResponceNewMessage;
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

public class ChatFragment extends Fragment implements OnChatListFragmentInteractionListener, View.OnClickListener {
    /**
     * Argument key written only by newInstance.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    RecyclerView recyclerView;
    /**
     * Request code checked in onActivityResult for a result that carries a SELECTED_PHOTOS list of
     * file paths.
     */
    public static final int REQUEST_CODE = 1566;
    public static final int REQUEST_CODE_ADD = 1576;
    /**
     * Marks the CropActivity launch so that its result, the cropped file path, can be told apart
     * from other results.
     */
    public static final int REQUEST_CODE_CROP_IMAGE = 3456;
    /**
     * Argument keys shared with ChatActivity, which fills both of them when it opens a
     * conversation.
     */
    public static final String KEY_ID = "22schat";
    public static final String KEY_SUBJECT = "3subject";

    public static final String TAG = ChatFragment.class.getName();
    Progress progressDialog;
    /**
     * Query id that every socket request from this screen is scoped to. It starts empty and is
     * replaced from the arguments in onCreate.
     */
    private String id = "";
    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned, and
     * the adapter is told to refresh afterwards.
     */
    List<ChatModel> list = new ArrayList<>();
    MyChatRecyclerViewAdapter adaptor;
    private TextView btSsend;
    private EditText etMessage;
    private Handler uiHandler = new Handler();
    /**
     * Request code passed to ActivityCompat.requestPermissions for the storage and camera request.
     */
    private int PERMISSIONS_REQUEST_STORAGE = 127;
    /**
     * Last encoded attachment, set just before it is sent.
     */
    private String base64Image = "";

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
        if (getArguments() != null) {
            // ChatActivity's bundle has no column count, so getInt returns its default of 0, and
            // the mColumnCount <= 1 check still picks a linear list.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            id = getArguments().getString(KEY_ID);
        }
        // Both listeners are registered before onViewCreated emits the first request, so the list
        // reply always has a handler.
        WebIO.getInstance().addEvent("getQueryMessages", updateListener);
        WebIO.getInstance().addEvent("newQueryMessage", addMessageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ChatActivity) requireActivity()).setToolbarTitle(getArguments().getString(KEY_SUBJECT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        view.findViewById(R.id.bt_send).setOnClickListener(this);
        view.findViewById(R.id.attachment_btn).setOnClickListener(this);
        etMessage = view.findViewById(R.id.et_message);
        // The progress dialog is built here with the view, and showDialog and dismissDialog use
        // this instance.
        progressDialog = new Progress();
        progressDialog.make(getContext());
        progressDialog.setMessage(getString(R.string.please_wait));
        // Set the adapter
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        }
        // The adapter gets the shared list and this fragment as its row-interaction listener.
        adaptor = new MyChatRecyclerViewAdapter(list, this);
        recyclerView.setAdapter(adaptor);
        // Initial load; the reply comes back through updateListener and fills the list.
        getMessageList(this.id);
    }

    /**
     * Shows the progress dialog and emits getQueryMessages for the given id. The dialog is only
     * closed when updateListener handles the reply.
     */
    public void getMessageList(String id) {
        showDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryId", id);
            WebIO.getInstance().emit("getQueryMessages", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one message for the query. Text posts pass an empty media string and image posts pass
     * an empty message, so the server always receives all three fields.
     */
    public void newMessage(String queryId, String message, String media) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryId", queryId);
            jsonObject.put("message", message);
            jsonObject.put("media", media);
            WebIO.getInstance().emit("newQueryMessage", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getQueryMessages", updateListener);
        WebIO.getInstance().remove("newQueryMessage", addMessageListener);
    }

    private FixBugListener updateListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("getQueryMessages: " + result);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    ResponceMessageList responseChatMainList = new Gson().fromJson(result, ResponceMessageList.class);
                    if (responseChatMainList.isSuccess()) {
                        // The reply holds the whole thread, so the old entries are dropped first
                        // and a reload does not duplicate messages.
                        list.clear();
                        list.addAll(responseChatMainList.getQueryMessages());
                        adaptor.notifyDataSetChanged();
                        // The guard keeps the scroll target from being -1 on an empty thread; with
                        // 5 messages it scrolls to index 4, the newest.
                        if (list.size() > 0)
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                    } else {
                        Utils.showError(getView(), responseChatMainList.getMessage());
                    }

                }
            });

        }
    };

    private FixBugListener addMessageListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("newQueryMessage: " + result);
            dismissDialog();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ResponceNewMessage responseChatMainList = new Gson().fromJson(result, ResponceNewMessage.class);
                    if (responseChatMainList.isSuccess()) {
                        // The input is cleared only after the server confirms the post, so on
                        // failure the typed text stays in place.
                        etMessage.setText("");
                        // Only the confirmed message is appended; the whole thread is not fetched
                        // again.
                        list.add(responseChatMainList.getQueryMessage());
                        adaptor.notifyDataSetChanged();
                        if (list.size() > 0)
                            recyclerView.smoothScrollToPosition(list.size() - 1);
                    } else {
                        Utils.showError(getView(), responseChatMainList.getMessage());
                    }

                }
            });

        }
    };


    @Override
    public void OnChatListFragmentInteractionListener(ChatModel item) {

    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.hideKeyboard(getView());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send: {
                // Empty text is rejected here with an error and nothing is emitted. Text made only
                // of spaces passes this check.
                if (etMessage.getText().toString().equals("")) {
                    Utils.showError(getView(), getString(R.string.please_write_some_things));
                } else {
                    newMessage(id, etMessage.getText().toString(), "");
                }
                break;
            }
            case R.id.attachment_btn: {
                // An attachment starts with a permission check, and the picker opens directly only
                // when all three permissions are already granted.
                requestStoragePermissions();
                break;
            }
        }
    }

    public void showDialog() {
        progressDialog.show();
    }

    public void dismissDialog() {
        // progressDialog is only created in onViewCreated, and the check covers calls made before
        // that.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Offers two items: index 0 opens the camera and any other index opens the gallery. The chosen
     * image comes back through onActivityResult.
     */
    private void getPictures() {
        final AlertDialog.Builder selectImageSource = new AlertDialog.Builder(requireContext());
        selectImageSource.setTitle(getString(R.string.select_image_source));
        selectImageSource.setItems(new CharSequence[]{getString(R.string.camera), getString(R.string.gallery)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    EasyImage.openCamera(ChatFragment.this, 0);
                } else {
                    EasyImage.openGallery(ChatFragment.this, 0);
                }
            }
        });
        selectImageSource.show();
    }

    /**
     * Passes the file path to CropActivity under the image-path extra, and the cropped path comes
     * back under the same key with REQUEST_CODE_CROP_IMAGE.
     */
    private void startCropImage(File imageFile) {
        Intent intent = new Intent(getContext(), CropActivity.class);
        intent.putExtra("image-path", imageFile.getPath());
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Collects the permissions that are not yet granted. If none are missing, the picker opens at
     * once; otherwise they are requested, behind a confirmation dialog when permissionsNeeded is
     * not empty.
     */
    private void requestStoragePermissions() {
        final List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Data");
        if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Data");
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        // Example: only CAMERA is missing and the system reports no rationale. The list then holds
        // CAMERA and permissionsNeeded holds "Camera", which gives the message "You need to grant
        // access to Camera", and OK requests that one permission.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity is passed as the requester, so the grant result is
                                // delivered to the activity's onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(requireActivity(), permissionsList.toArray(new String[permissionsList.size()]),
                                        PERMISSIONS_REQUEST_STORAGE);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(requireActivity(), permissionsList.toArray(new String[permissionsList.size()]),
                        PERMISSIONS_REQUEST_STORAGE);
            }
        } else {
            getPictures();
        }
    }

    /**
     * Any missing permission is added to the list. The method returns false only when the
     * permission is missing and the system says no rationale should be shown; a granted permission
     * returns true and is not added.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission))
                return false;
        }
        return true;
    }

    /**
     * Cancel has no listener, so declining just closes the dialog and nothing is requested.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage is handed every result and reports picks from its own camera or gallery
        // requests through this callback; a picked file goes on to cropping.
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(),
                new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        startCropImage(imageFile);

                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        // Remove the taken photo if the camera was canceled
                        if (source == EasyImage.ImageSource.CAMERA) {
                            // A cancelled camera capture can leave a photo file behind, and it is
                            // deleted here.
                            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
                            if (photoFile != null) photoFile.delete();
                        }
                    }
                });

        // Any non-OK result, including a cancelled crop, is dropped before the request codes
        // below are checked.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null) {
                    // Only the first selected path is used, and any further selections are
                    // ignored.
                    File imageFile = new File(photos.get(0));
                    startCropImage(imageFile);
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            String filePath = data.getStringExtra("image-path");
            if (filePath != null) {
                // The dialog stays up until addMessageListener handles the reply, or it is closed
                // below if decoding or encoding throws.
                showDialog();
                System.out.println("---" + filePath);
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(filePath);
                    // The encoded image is sent as media with empty text, which is how an image
                    // post differs from a text post.
                    this.base64Image = Utils.convertBitmapToHalfBase64(bitmap);
                    newMessage(id, "", this.base64Image);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }
        }
    }

}
