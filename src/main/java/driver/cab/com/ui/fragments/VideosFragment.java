/*
 * Shows videos fetched over the socket as a single-column list or a grid, and opens a player for
 * the tapped one. onCreate registers videoUrlsListener for getVideoUrls, and onViewCreated binds
 * the adapter to videosUrls and sends the request. The listener replaces the list's contents on
 * the handler's thread and refreshes the adapter, and onDestroy removes the listener.
 */
package driver.cab.com.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.adapter.YoutubeVideosAdapter;
import driver.cab.com.communication.models.VideosUrl;
import driver.cab.com.communication.response.ResponseVideosUrls;
import driver.cab.com.sockets.FixBugListener;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.PlayerViewActivity;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A fragment representing a list of videos.
 */
public class VideosFragment extends Fragment implements OnListFragmentInteractionListener {
    public static final String TAG = VideosFragment.class.getName();


    /**
     * Argument key for the column count. Without arguments, mColumnCount stays 1, which gives a
     * single-column list.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private YoutubeVideosAdapter adapter;
    /**
     * Shared with the adapter by reference, so the listener refills this same list instead of
     * replacing it.
     */
    private List<VideosUrl> videosUrls = new ArrayList<>();
    /**
     * Bound to the thread that constructs the fragment; the listener posts its UI work through it.
     */
    private Handler uiHandler = new Handler();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public VideosFragment() {
    }

    /**
     * Stores the column count in the arguments so that it survives the fragment being recreated.
     */
    @SuppressWarnings("unused")
    public static VideosFragment newInstance(int columnCount) {
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // Registered here and removed in onDestroy, so replies are handled for the whole life of
        // the fragment.
        WebIO.getInstance().addEvent("getVideoUrls",videoUrlsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // A count of one or less gives a vertical list; a larger count gives a grid with that many
        // columns.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.setAdapter(adapter = new YoutubeVideosAdapter(videosUrls, this));

        // Sent only after the adapter exists, because the listener refreshes it.
        getVideos();
    }



    @Override
    public void onListFragmentInteraction(VideosUrl item) {
        Intent intent = new Intent(getContext(), PlayerViewActivity.class);
        // The player screen reads the url and the title under these two keys.
        intent.putExtra("44822",item.getUrl());
        intent.putExtra("489522",item.getTitle());
        startActivity(intent);
    }

    /**
     * Sends an empty object; the reply arrives in videoUrlsListener.
     */
    public void getVideos(){
        JSONObject jsonObject = new JSONObject();
        try {
            WebIO.getInstance().emit("getVideoUrls",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private FixBugListener videoUrlsListener = new FixBugListener() {
        @Override
        public void call(final String result) {
            Utils.print("getVideoUrls: "+result);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Each reply replaces the whole list: it is parsed with Gson, the old items
                    // are cleared and the new ones added before the adapter is notified.
                    ResponseVideosUrls responseVideosUrls = new Gson().fromJson(result, ResponseVideosUrls.class);
                    videosUrls.clear();
                    videosUrls.addAll(responseVideosUrls.getVideos());
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        WebIO.getInstance().remove("getVideoUrls",videoUrlsListener);
    }
}
