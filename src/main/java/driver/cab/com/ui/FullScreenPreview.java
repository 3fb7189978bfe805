package driver.cab.com.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;

/**
 * Shows one picture (chat media, camera snapshot) over the whole screen. The picture's address
 * comes in the "ImageView" extra; tapping the close icon leaves.
 */
public class FullScreenPreview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_preview);
        ImageView image = findViewById(R.id.full_image);
        findViewById(R.id.close).setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra("ImageView");
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).placeholder(R.drawable.loading_placeholder2).into(image);
        }
    }
}
