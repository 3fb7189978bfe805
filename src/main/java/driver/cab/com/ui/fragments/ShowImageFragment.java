package driver.cab.com.ui.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import driver.cab.com.R;

/**
 * Dialog showing one picture by its address, e.g. the proof picture of a finished delivery.
 */
public class ShowImageFragment extends DialogFragment {

    private static final String KEY_IMAGE_URL = "image_url";

    public static ShowImageFragment newInstance(String imageUrl) {
        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_image, container, false);
        ImageView image = view.findViewById(R.id.image);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        String url = getArguments() != null ? getArguments().getString(KEY_IMAGE_URL) : null;
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).placeholder(R.drawable.loading_placeholder2).into(image);
        }
        return view;
    }
}
