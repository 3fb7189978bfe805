/*
 * Hosts DeliverySignatureFragment and picks images for it through ImageChooserManager, with the
 * screen kept on. The fragment calls takePicture with a button id, which is remembered while the
 * chooser opens. The chooser's activity result is handed back to the manager. The manager then
 * calls onImageChosen, which passes the thumbnail path and the remembered button id to the
 * fragment on the UI thread. Chooser errors show a short toast.
 */
package driver.cab.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import driver.cab.com.R;
import driver.cab.com.ui.fragments.DeliverySignatureFragment;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

public class DeliverySignatureActivity extends BaseActivity implements ImageChooserListener {

    private ImageChooserManager imageChooserManager;
    /**
     * Public and overwritten by each chosen image, so it holds only the latest thumbnail path.
     */
    public String imagePath = "";

    /**
     * Only one pick can be pending at a time. A second takePicture before the first result arrives
     * overwrites this id, and the image then goes to the second button.
     */
    private int detectButtonPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.delivery_detail, Fonts.helviteca.getName()));

        imageChooserManager = new ImageChooserManager(this, 294);
        imageChooserManager.setImageChooserListener(this);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DeliverySignatureFragment.TAG);

        // Reuses the fragment restored under its tag, as after recreation. Otherwise a new one is
        // built with the intent extras as arguments.
        if (fragment == null)
            fragment = Fragment.instantiate(this, DeliverySignatureFragment.TAG, getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, DeliverySignatureFragment.TAG).commit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results with these two request codes go to the chooser manager. All
        // other results, and cancelled picks, are dropped here.
        if (resultCode == RESULT_OK && (requestCode == 291 || requestCode == 294)) {
            imageChooserManager.submit(requestCode, data);
        }

    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        // The listener callback is moved onto the UI thread before the fragment's views are
        // touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (image != null) {

                    imagePath = image.getFileThumbnail();

                    // Looked up by the same tag used in onCreate. The cast assumes the container
                    // still holds a DeliverySignatureFragment.
                    DeliverySignatureFragment currfragment = (DeliverySignatureFragment) getSupportFragmentManager().findFragmentByTag(DeliverySignatureFragment.TAG);
                    currfragment.setImageToImageView(imagePath, detectButtonPressed);

                }
            }
        });
    }

    @Override
    public void onImagesChosen(final ChosenImages arg0) {

    }

    public void takePicture(int buttonID) {
        this.detectButtonPressed = buttonID;
        try {
            // choose() can throw, for example when no app can serve the request. The user then
            // sees a toast and no result arrives.
            imageChooserManager.choose();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String s) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DeliverySignatureActivity.this, " Error ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:

                // There is no return here, so after going back the call continues on to
                // super.onOptionsItemSelected.
                onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }
}
