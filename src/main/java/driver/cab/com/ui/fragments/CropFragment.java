/*
 * Lets the user crop one local image file in free-form mode, rotate it, and save the crop.
 * onCreate reads the source path from the IMAGE_PATH argument, so the fragment must be created
 * with arguments that hold it. onViewCreated decodes a downsampled bitmap of that file into the
 * crop view. Menu choices then rotate the view, leave, or save: saveOutput writes a JPEG into the
 * activity's external cache and finishes the host activity with a result intent carrying the saved
 * path.
 */
package driver.cab.com.ui.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.isseiaoki.simplecropview.CropImageView;

import driver.cab.com.R;
import driver.cab.com.utils.FilenameUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hosted by an activity that it finishes itself, so its result reaches whoever started that
 * activity.
 */
public class CropFragment extends Fragment {


    private static final String TAG = "CropImage";

    private ContentResolver mContentResolver;
    private CropImageView cropView;

    /**
     * Target size in pixels for the longer side of the decoded preview; getBitmap picks a
     * power-of-two sample size from it.
     */
    final int IMAGE_MAX_SIZE = 1024;
    private String mImagePath;

    private Uri mSaveUri = null;

    public static final String IMAGE_PATH = "image-path";


    public CropFragment() {
        // Required empty public constructor
    }


    /**
     * Closes c while ignoring any Throwable; a null argument is a no-op, so it can run from a
     * finally block before the stream was opened.
     */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mImagePath = getArguments().getString(IMAGE_PATH);
        mSaveUri = getImageUri(mImagePath);

        mContentResolver = requireActivity().getContentResolver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cropView = (CropImageView) view.findViewById(R.id.crop);

        //Free-form crop area
        cropView.setCropMode(CropImageView.CropMode.FREE);

        //Display image bitmap
        cropView.setImageBitmap(getBitmap(mImagePath));

    }

    private Uri getImageUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * Save the cropped image to the external cache directory
     *
     * @param croppedImage : Bitmap image
     */
    private void saveOutput(Bitmap croppedImage) {


        if (croppedImage == null) {
            requireActivity().setResult(Activity.RESULT_CANCELED);
            requireActivity().finish();
            return;
        }
        // The output keeps the name FilenameUtils.getName returns for the source path, so a later
        // crop of the same file overwrites the earlier cached copy.
        File file = new File(requireActivity().getExternalCacheDir().getAbsolutePath(), FilenameUtils.getName(mImagePath));
        OutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                // Compression is done at JPEG quality 75 whatever the source format was.
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            } catch (IOException ex) {
                // An IOException here, such as a FileNotFoundException from opening the file,
                // cancels the whole crop rather than returning a partial file.
                Log.e(TAG, "Cannot open file: " + file.getPath(), ex);
                requireActivity().setResult(Activity.RESULT_CANCELED);
                requireActivity().finish();
                return;
            }
        } finally {
            // Runs on both the success path and the early return, so the stream is closed before
            // the result is set.
            closeSilently(outputStream);
        }
        Bundle extras = new Bundle();
        // The intent's action is the saved file's URI string, and the IMAGE_PATH extra repeats the
        // same absolute path for callers that read the extra.
        Intent intent = new Intent(getImageUri(file.getAbsolutePath()).toString());
        intent.putExtras(extras);
        intent.putExtra(IMAGE_PATH, file.getAbsolutePath());
        requireActivity().setResult(Activity.RESULT_OK, intent);

        // Recycled only after the JPEG is written and the result is set; the bitmap must not be
        // used after this point.
        croppedImage.recycle();


        requireActivity().finish();
    }

    /**
     * Create a bitmap from the file
     *
     * @param path : image path
     * @return : bitmap
     */
    private Bitmap getBitmap(String path) {
        Uri uri = getImageUri(path);

        InputStream in = null;
        try {
            in = mContentResolver.openInputStream(uri);

            //Decode the image bounds
            final BitmapFactory.Options dbo = new BitmapFactory.Options();
            // The first pass reads only the dimensions, which consumes the stream; a fresh stream
            // is therefore opened for the real decode.
            dbo.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, dbo);
            in.close();

            //Power-of-two sample size bringing the larger side close to IMAGE_MAX_SIZE
            int scale = 1;
            if (dbo.outHeight > IMAGE_MAX_SIZE || dbo.outWidth > IMAGE_MAX_SIZE) {
                // Rounds log base 0.5 of (1024 / longer side) to the nearest integer and raises 2
                // to it; for 4000x3000, 1024/4000 = 0.256 gives 1.97 and rounds to 2, so scale is
                // 4 and the decode is 1000x750; for a 1500-pixel side the exponent rounds to 1,
                // giving scale 2.
                scale = (int) Math.pow(2.0, (int) Math.round(
                        Math.log(IMAGE_MAX_SIZE / (double) Math.max(dbo.outHeight, dbo.outWidth)) / Math.log(0.5)));
            }

            //Decode the sampled bitmap
            final BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = scale;
            in = mContentResolver.openInputStream(uri);
            Bitmap srcBitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
            in.close();

            return srcBitmap;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file " + path + " not found");
        } catch (IOException e) {
            Log.e(TAG, "file " + path + " not found");
        }
        // Reached only after an I/O failure, so the crop view is then given a null bitmap.
        return null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.crop_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes without calling setResult, so the caller gets the activity's default
                // canceled result.
                requireActivity().finish();
                break;
            case R.id.crop:
                saveOutput(cropView.getCroppedBitmap());
                break;
            case R.id.rotate_x:
                // The rotate_x item turns the image 270 degrees and the rotate_y item turns it 90
                // degrees, i.e. one quarter turn in each direction.
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_270D);
                break;
            case R.id.rotate_y:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
        // Returns the superclass result for every item, including the ones handled here.
        return super.onOptionsItemSelected(item);
    }
}
