/*
 * Shows a page whose address and title come from the activity intent's "link" and "title" extras,
 * with a progress bar that hides once loading settles. The same address can be saved as a file
 * under a "nemtpro" folder in the app's external cache. download() runs DownloadFile in the
 * background, and its completion calls viewPDF(). If the file exists, viewPDF() announces it and
 * opens a folder chooser; otherwise it calls download() again. The webCont client shares the
 * loadingFinished and redirect flags with its callbacks so the bar hides only after the last page
 * of a redirect chain. Camera and microphone requests from the page are granted only to one fixed
 * HTTPS origin.
 */
package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import driver.cab.com.R;
import driver.cab.com.utils.FileDownloader;
import driver.cab.com.utils.Utils;

import java.io.File;
import java.io.IOException;

public class WebViewFragmentNew extends Fragment implements View.OnClickListener {
    private WebView webData;
    private String pageUrl;
    private String pageTitle = "";
    private ProgressBar progressBar;
    /**
     * Worked out once in onViewCreated; download() and viewPDF() must use this same name, or the
     * lookup misses the written file.
     */
    private String fileName = "";
    /**
     * True while no navigation is in flight; onPageStarted and shouldOverrideUrlLoading clear it
     * and onPageFinished sets it again.
     */
    boolean loadingFinished = true;
    /**
     * Set when a new URL is intercepted before the previous load finished, so the next
     * onPageFinished belongs to a page that is only passed through.
     */
    boolean redirect = false;
    private boolean setFwd = false;


    public static WebViewFragmentNew newInstance() {
        return new WebViewFragmentNew();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        // The activity's intent must carry an extras bundle; missing keys fall back to empty
        // strings.
        pageUrl = requireActivity().getIntent().getExtras().getString("link", "");
        pageTitle = requireActivity().getIntent().getExtras().getString("title", "");
        // For an address ending in /report.pdf this gives "report.pdf"; the MIME type is used only
        // when the URL itself names no usable file.
        fileName = URLUtil.guessFileName(pageUrl, null, "application/pdf");

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Shown before the first load; only webCont's onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);

        webData = (WebView) view.findViewById(R.id.webview);
        webData.loadUrl(pageUrl);

        webData.setWebViewClient(new WebViewFragmentNew.webCont());
        webData.getSettings().setJavaScriptEnabled(true);
        // Pages loaded from file URLs may read neither other file URLs nor content from any other
        // origin.
        webData.getSettings().setAllowFileAccessFromFileURLs(false);
        webData.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webData.getSettings().setDomStorageEnabled(true);
        webData.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webData.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webData.getSettings().setAllowFileAccessFromFileURLs(false);
        // Lets page script call window.open without a user gesture.
        webData.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webData.getSettings().setSupportZoom(true);
        webData.getSettings().setBuiltInZoomControls(true);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webData.getSettings().setDisplayZoomControls(false);

        webData.requestFocus(View.FOCUS_DOWN);
        // On each press or release the WebView takes focus if it lacks it, so focusable page
        // elements can receive keyboard input; returning false still lets the WebView handle the
        // touch itself.
        webData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        webData.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                Log.d("TAG", "onPermissionRequest");
                // requireActivity() throws if the fragment is no longer attached when the request
                // arrives.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TAG", request.getOrigin().toString());
                        // Only the video call origin may use camera/microphone
                        Uri origin = request.getOrigin();
                        // Scheme and host are compared ignoring case, and the port must be absent
                        // (-1, meaning the default) or 443, so an otherwise matching origin on
                        // port 8443 is denied.
                        if (origin != null
                                && "https".equalsIgnoreCase(origin.getScheme())
                                && "video.panel.example".equalsIgnoreCase(origin.getHost())
                                && (origin.getPort() == -1 || origin.getPort() == 443)) {
                            Log.d("TAG", "GRANTED");
                            // Grants every resource the page asked for in one call rather than a
                            // subset.
                            request.grant(request.getResources());
                        } else {
                            Log.d("TAG", "DENIED");
                            request.deny();
                        }
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Activity.setProgress expects 0 to 10000, so a page progress of 45 becomes 4500.
                requireActivity().setProgress(progress * 100);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * pageUrl and fileName reach doInBackground as strings[0] and strings[1], in that order.
     */
    public void download() {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.execute(pageUrl, fileName);
    }

    public void viewPDF() {
        // Same folder and name that DownloadFile writes to, so the existence check finds a
        // finished download.
        File pdfFile = new File(getContext().getExternalCacheDir().toString() + "/nemtpro/" + fileName);
        if (pdfFile.exists()) {
            progressBar.setVisibility(View.GONE);
            Utils.showNotifier(requireActivity(), "Report has been saved at " + pdfFile.getAbsolutePath(), "SUCCESS");
            // The Handler binds to the calling thread's looper; after 3000 ms a chooser is opened
            // on the folder path with any MIME type.
            new Handler().postDelayed(() -> {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                Uri mydir= Uri.parse(getContext().getExternalCacheDir().getPath() + "/nemtpro/");
                intent.setDataAndType(mydir,"*/*");
                startActivity(Intent.createChooser(intent,"Open folder"));

            }, 3000);
        } else {
            // The download's onPostExecute calls viewPDF() again, which then repeats this
            // existence check.
            download();
        }

    }

    /**
     * Writes the URL's content to external-cache/nemtpro/<name> off the main thread, then hands
     * control back to viewPDF() on the main thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];

            String extStorageDirectory = getContext().getExternalCacheDir().toString();
            File folder = new File(extStorageDirectory, "nemtpro");
            // The result of mkdir is ignored; once the folder exists it just returns false and the
            // path is still used.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // Creates an empty file if none exists; an IOException is only printed and the
                // download is still attempted.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so viewPDF() may touch the progress bar and
            // start activities.
            viewPDF();
        }
    }

    /**
     * Trace for a redirect A to B: intercepting A sets loadingFinished false; intercepting B
     * before A finishes sets redirect true. A's onPageFinished sees redirect, clears it and keeps
     * the bar. B's onPageFinished then sets loadingFinished true and hides the bar.
     */
    private class webCont extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            // Loading the URL here and returning true keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {

            if (!redirect) {
                loadingFinished = true;
            }
            if (loadingFinished && !redirect) {
                progressBar.setVisibility(View.GONE);
            } else {
                redirect = false;
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the bar again, even when it was hidden after an earlier page.
            loadingFinished = false;
            progressBar.setVisibility(View.VISIBLE);
        }

    }

}
