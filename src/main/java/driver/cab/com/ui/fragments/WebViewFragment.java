/*
 * Shows a web page inside a WebView inflated from the privacy layout, taking its address from the
 * "link" extra of the hosting activity's intent. The nested MyBrowser client keeps every link the
 * page follows inside the same WebView. The view settings turn on JavaScript, automatic image
 * loading, wide-viewport and overview layout, and built-in zoom.
 */
package driver.cab.com.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;

public class WebViewFragment extends Fragment {

    public static final String TAG = WebViewFragment.class.getName();
    public static final String URL = "dada";
    public static final String TITLE = "aset";

    /**
     * Takes no arguments because the page address is read from the activity intent, not from
     * fragment arguments.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webData = (WebView) view.findViewById(R.id.webview);

        webData.setWebViewClient(new MyBrowser());
        webData.getSettings().setLoadsImagesAutomatically(true);
        webData.getSettings().setJavaScriptEnabled(true);

        webData.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webData.getSettings().setBuiltInZoomControls(true);
        // Together with the wide viewport below, the page follows its viewport meta tag and first
        // appears zoomed out to fit the screen width.
        webData.getSettings().setLoadWithOverviewMode(true);
        webData.getSettings().setUseWideViewPort(true);
        webData.getSettings().setBuiltInZoomControls(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(true);

        // The activity's intent must carry an extras bundle; when it has no "link" key the WebView
        // is given an empty string.
        webData.loadUrl(requireActivity().getIntent().getExtras().getString("link", ""));

    }


    /**
     * Loading the requested URL itself and returning true keeps navigation in this WebView, so no
     * other app is asked to open the link.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
