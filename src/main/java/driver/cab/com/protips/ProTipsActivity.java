/*
 * Fetches the pro tips from the server, keeps only active ones meant for the current user's role,
 * and shows them in a staggered grid whose column count depends on device type and orientation. A
 * progress dialog is shown before the request and dismissed in both callbacks. The adapter starts
 * with an empty list, so its empty view shows until a successful response replaces the data
 * through setData.
 */
package driver.cab.com.protips;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.ProTip;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.dialog.Progress;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProTipsActivity extends BaseActivity {

    /**
     * Two columns on phones; onCreate raises this to 3 on tablets in portrait and 4 in landscape,
     * before the layout manager reads it.
     */
    int columns = 2;
    ProTipAdaptor adaptor;
    @BindView(R.id.recyclerProTips)
    RecyclerView proTripRecylerView;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.empty_text)
    FontTextView empty_text;

    List<ProTip> list;
    private Progress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_tips);
        // Must follow setContentView so the bound fields exist before empty_text is used below.
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, getString(R.string.nemt_pro_tip), Fonts.helviteca.getName()));

        empty_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getBodyFontSize());
        mProgress = new Progress();
        mProgress.make(this);
        list = new ArrayList<>();
        if (Utils.isTablet(this)) {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns  = 4;
            } else {
                columns = 3;
            }
        }
        adaptor = new ProTipAdaptor(this, list);
        // The second argument 1 is StaggeredGridLayoutManager.VERTICAL, so the columns become
        // spans in a vertically scrolling grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns, 1);
        // Lets the grid shift items between columns to close gaps left by cells of different
        // heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

        proTripRecylerView.setLayoutManager(layoutManager);
        proTripRecylerView.setAdapter(adaptor);
        adaptor.setEmpty(empty);
        // Runs last because the response callback calls setData on the adapter created above.
        loadProTips();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadProTips() {
        mProgress.show();
        // The stored token is sent with a "JWT " prefix; enqueue runs the call in the background,
        // and on Android Retrofit delivers the callbacks on the main thread, so the UI updates in
        // them are allowed.
        MyApplication.getApplication().getRetrofit().create(RequestAPIs.class).getProTipsAPI("JWT " + UserData.getToken(this))
                .enqueue(new Callback<List<ProTip>>() {
                    @Override
                    public void onResponse(Call<List<ProTip>> call, Response<List<ProTip>> response) {
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }
                        // On a non-2xx response the progress is dismissed but the list and grid
                        // stay as they were, and no message is shown.
                        if (response.isSuccessful()) {
                            list = new ArrayList<>();
                            if (response.body() != null && response.body().size() > 0) {
                                for (int i = 0; i < response.body().size(); i++) {
                                    // Status and forUser must be non-null for every returned tip,
                                    // since equalsIgnoreCase is called on them directly. For a
                                    // user whose role is "Driver", tips for "all" and "driver"
                                    // pass and "dispatcher" tips are dropped; a forUser of any
                                    // other value is dropped for everyone.
                                    if (response.body().get(i).getStatus().equalsIgnoreCase("active")) {
                                        // forUser "all" is shown to everyone, "dispatcher" only
                                        // when getProfileRole() on user is "dispatcher", and "driver"
                                        // for any other role.
                                        if (response.body().get(i).getForUser().equalsIgnoreCase("all")) {
                                            list.add(response.body().get(i));
                                        } else if (user.getProfileRole().equalsIgnoreCase("dispatcher") && response.body().get(i).getForUser().equalsIgnoreCase("dispatcher")) {
                                            list.add(response.body().get(i));
                                        } else if (!user.getProfileRole().equalsIgnoreCase("dispatcher") && response.body().get(i).getForUser().equalsIgnoreCase("driver")) {
                                            list.add(response.body().get(i));
                                        }
                                    }
                                }
                            }
                            // setData swaps in the freshly built list, replacing any earlier
                            // results rather than adding to them.
                            adaptor.setData(list);
                            adaptor.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ProTip>> call, Throwable t) {
                        t.printStackTrace();
                        // Failures such as a lost connection reach here; the exception's message
                        // is shown in a notifier tagged "ERROR".
                        Utils.showNotifier(ProTipsActivity.this, t.getMessage(), "ERROR");
                        if (mProgress != null) {
                            mProgress.dismiss();
                        }


                    }
                });
    }
}
