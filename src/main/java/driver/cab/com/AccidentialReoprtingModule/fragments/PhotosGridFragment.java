package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import driver.cab.com.AccidentialReoprtingModule.adapters.PhotosGridAdapter;
import driver.cab.com.AccidentialReoprtingModule.dialogs.ImageVideoSourceSelectionDialog;
import driver.cab.com.AccidentialReoprtingModule.models.AccidentalReport;
import driver.cab.com.AccidentialReoprtingModule.models.PhotoInfo;
import driver.cab.com.R;
import driver.cab.com.utils.SharedPrefers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Photos and videos of one part of an accident report (intent extra "tag_photos":
 * "key_accident_photo", "key_own_photo" or "key_other_photo"), kept in the local draft report until
 * the scene photos screen uploads them. Items are added from the camera or gallery and removed by
 * tapping them.
 */
public class PhotosGridFragment extends Fragment implements ImageVideoSourceSelectionDialog.ImageVideoSourceSelectionDialogClickListener {

    public static final String TAG = PhotosGridFragment.class.getName();
    public static final String KEY_PHOTOS = "tag_photos";
    private static final int REQUEST_VIDEO = 702;

    private final List<PhotoInfo> photos = new ArrayList<>();
    private PhotosGridAdapter adapter;
    private String key = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photos_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (requireActivity().getIntent().hasExtra(KEY_PHOTOS)) {
            key = requireActivity().getIntent().getStringExtra(KEY_PHOTOS);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        photos.addAll(savedList(SharedPrefers.getAccidentalReport(requireContext())));
        adapter = new PhotosGridAdapter(requireContext(), this, photos);
        adapter.setEmpty(emptyView);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.add_more).setOnClickListener(v ->
                ImageVideoSourceSelectionDialog.newInstance(this, requireActivity()).show(getChildFragmentManager(), "source"));
        view.findViewById(R.id.done_btn).setOnClickListener(v -> requireActivity().finish());
    }

    /**
     * The draft's list for this screen's key, created when missing.
     */
    private List<PhotoInfo> savedList(AccidentalReport report) {
        if (report == null) return new ArrayList<>();
        switch (key) {
            case "key_own_photo":
                if (report.getOwnVehiclePhotoInfo() == null) report.setOwnVehiclePhotoInfo(new ArrayList<>());
                return report.getOwnVehiclePhotoInfo();
            case "key_other_photo":
                if (report.getOtherScenesPhotoInfo() == null) report.setOtherScenesPhotoInfo(new ArrayList<>());
                return report.getOtherScenesPhotoInfo();
            default:
                if (report.getAccidentScenesPhotoInfo() == null) report.setAccidentScenesPhotoInfo(new ArrayList<>());
                return report.getAccidentScenesPhotoInfo();
        }
    }

    /**
     * Writes this screen's items into the draft report.
     */
    private void saveList() {
        AccidentalReport report = SharedPrefers.getAccidentalReport(requireContext());
        if (report == null) report = new AccidentalReport();
        List<PhotoInfo> saved = savedList(report);
        saved.clear();
        for (PhotoInfo photo : photos) {
            // The thumbnail is rebuilt from the file when the list is shown again.
            PhotoInfo copy = new PhotoInfo();
            copy.setPhotoPath(photo.getPhotoPath());
            copy.setVideoFile(photo.isVideoFile());
            saved.add(copy);
        }
        SharedPrefers.saveAccidentalReport(requireContext(), report);
        adapter.setData(photos);
    }

    /**
     * Asks, then removes the item at position.
     */
    public void deleteImage(int position) {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_photo_msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    photos.remove(position);
                    saveList();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onImageVideoSourceSelectionDialogButtonsClick(DialogFragment dialog, View view) {
        dialog.dismiss();
        int id = view.getId();
        if (id == R.id.cam_video_btn) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
        } else if (id == R.id.gal_vid_btn) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_VIDEO);
        } else if (id == R.id.img_btn) {
            CharSequence[] items = {getString(R.string.camera), getString(R.string.gallery)};
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.select_image_source)
                    .setItems(items, (d, which) -> {
                        if (which == 0) EasyImage.openCamera(this, 0);
                        else EasyImage.openGallery(this, 0);
                    })
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_VIDEO) {
            if (data != null && data.getData() != null) addVideo(data.getData());
            return;
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoFile(imageFile);
                photo.setPhotoPath(imageFile.getAbsolutePath());
                photos.add(photo);
                saveList();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Copies the picked or recorded video into the app's files, so the upload can read it later.
     */
    private void addVideo(Uri uri) {
        File file = new File(requireContext().getFilesDir(), "accident_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            Toast.makeText(requireContext(), R.string.could_not_add_video, Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoInfo video = new PhotoInfo();
        video.setPhotoFile(file);
        video.setPhotoPath(file.getAbsolutePath());
        video.setVideoFile(true);
        video.setVideoThumbnail(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND));
        photos.add(video);
        saveList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Thumbnails are not stored with the draft, so they are made again for the listed videos.
        for (PhotoInfo photo : photos) {
            if (photo.isVideoFile() && photo.getVideoThumbnail() == null && photo.getPhotoPath() != null) {
                photo.setVideoThumbnail(ThumbnailUtils.createVideoThumbnail(photo.getPhotoPath(), MediaStore.Images.Thumbnails.MINI_KIND));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
