/*
 * Binds the navigation drawer rows from a list of DrawerItem. Each row gets a title, an icon, and
 * an alert icon; the alert shows on the support row and the assigned-job row when their
 * SharedPrefers flags are true. Every position is created and bound as TYPE_NORMAL from the
 * drawer_normal_item layout. A tap stores the tapped position in row_index, passes it to the
 * listener and rebinds every row. The setPossitionIndex methods set row_index from outside.
 * showEditProfileDialog opens ProfileActivity with extras, and updateStatus sends an
 * "updateProfile" event through the WebIO socket.
 */
package driver.cab.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.drawer.DrawerItem;
import driver.cab.com.drawer.ProfileItem;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.ProfileActivity;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DrawerItem> items;
    /**
     * Holds the last tapped or externally chosen row. Each bind compares it with the position to
     * pick the row's background. It starts at 1.
     */
    private int row_index = 1;
    private OnClickItemListener listener;
    private Activity mActivity;
    /**
     * These keys name the Intent extras that showEditProfileDialog puts.
     */
    private static final String PROFILE_KEY = "profile";
    private static final String NAME_KEY = "displayname";
    private static final String COMPANY_NAME_KEY = "cname";
    private static final String CAB_NAME_KEY = "cbname";
    private static final String MOBILE_KEY = "mobileno";
    private static final String C_KEY = "c";
    private DrawerProfileHolder profile;
    /**
     * getItemViewType returns TYPE_NORMAL for every position, so only that branch of
     * onBindViewHolder runs.
     */
    private final int TYPE_PROFILE = 0;
    private final int TYPE_NORMAL = 1;
    private boolean active = false;
    private String text;
    ProfileItem profileItem;
    Context context;

    /**
     * Leaves items and the activity null. Such an instance can't be shown in a RecyclerView,
     * because getItemCount calls items.size().
     */
    public DrawerAdapter( ){

    }
    public DrawerAdapter(Activity activity, List<DrawerItem> items) {
        this.mActivity = activity;
        this.items = items;
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    public static DrawerAdapter newInstance() {
        return new DrawerAdapter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        view = inflater.inflate(R.layout.drawer_normal_item, parent, false);
        holder = new DrawerNormalHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NORMAL:
                DrawerNormalHolder drawerNormalHolder = (DrawerNormalHolder) holder;
                // The holder's own click handler is replaced below, where a new listener is set on
                // itemView.
                drawerNormalHolder.setListener(listener);
                drawerNormalHolder.title.setText(items.get(position).getTitle());
                if (position == 1) {
                    drawerNormalHolder.hangingCount.setVisibility(View.GONE);
                }else if(position == 2){
                    drawerNormalHolder.hangingCount.setVisibility(View.GONE);
                    drawerNormalHolder.hangingCount.setText(items.get(position).getHangingCount());
                }
                drawerNormalHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());
                // Whatever positions 1 and 2 set above, the count view ends up hidden on every
                // row.
                drawerNormalHolder.hangingCount.setVisibility(View.GONE);
                // getImage must hold a drawable resource id boxed as an Integer, or this cast
                // throws ClassCastException.
                drawerNormalHolder.pic.setImageResource((Integer) items.get(position).getImage());
                drawerNormalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens. The full rebind then applies
                        // row_index to every visible row.
                        row_index = holder.getAdapterPosition();
                        if (listener != null)
                            listener.onClickItem(row_index);
                        notifyDataSetChanged();
                    }
                });
                if (row_index == position) {
                    drawerNormalHolder.itemView.setBackgroundColor(ContextCompat.getColor(MyApplication.getApplication(), R.color.transparent));


                } else {
                    drawerNormalHolder.itemView.setBackgroundColor(ContextCompat.getColor(MyApplication.getApplication(), R.color.transparent));

                }
                // Titles are matched case-insensitively against string resources. The check
                // therefore works only if the DrawerItem titles come from the same resources in
                // the same locale.
                if (items.get(position).getTitle().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.support))) {
                    // Either stored flag is enough to show the alert. A flag that was never stored
                    // counts as false.
                    if (SharedPrefers.getBoolean(holder.itemView.getContext(),"msg_dispatch",false) || SharedPrefers.getBoolean(holder.itemView.getContext(),"msg_dispute",false)) {
                        drawerNormalHolder.alertIcon.setImageResource(R.drawable.alert_icon_two);
                        drawerNormalHolder.alertIcon.setVisibility(View.VISIBLE);
                    } else {
                        drawerNormalHolder.alertIcon.setVisibility(View.GONE);
                    }
                } else if (items.get(position).getTitle().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.assigned_job))) {
                    if (SharedPrefers.getBoolean(holder.itemView.getContext(),"msg_offered",false)|| SharedPrefers.getBoolean(holder.itemView.getContext(),"msg_accepted",false)) {
                        drawerNormalHolder.alertIcon.setImageResource(R.drawable.alert_icon);
                        drawerNormalHolder.alertIcon.setVisibility(View.VISIBLE);
                    } else {
                        drawerNormalHolder.alertIcon.setVisibility(View.GONE);
                    }
                } else {
                    // The icon is hidden here too because a recycled holder may still show an
                    // alert from another row.
                    drawerNormalHolder.alertIcon.setVisibility(View.GONE);
                }

        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * All view fields are static, so each new instance overwrites them for every holder.
     * updateStatus needs an instance to have been created first, or spinner is null.
     */
    public static class DrawerProfileHolder extends RecyclerView.ViewHolder {
        public static TextView name;
        public static ProgressBar spinner;
        public static TextView mobile;
        public static CircleImageView pic;
        public static TextView mail;
        public static ImageView status;
        public static TextView company;
        public static TextView cab;
        public static TextView available;
        public static RelativeLayout edit;

        public DrawerProfileHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            spinner = view.findViewById(R.id.progressBar);
            pic = view.findViewById(R.id.user_pic);
            mobile = view.findViewById(R.id.number);
            status = view.findViewById(R.id.active_status);
            company = view.findViewById(R.id.company);
            edit = view.findViewById(R.id.edit_profile);
            cab = view.findViewById(R.id.cab);
            available = view.findViewById(R.id.available);


        }
    }

    public static class DrawerNormalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView hangingCount;
        private ImageView pic;
        private ImageView alertIcon;
        private RelativeLayout layout;

        private OnClickItemListener listener;

        public DrawerNormalHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.drawer_normal_item);
            title = view.findViewById(R.id.title);
            hangingCount = view.findViewById(R.id.hanging_count);
            pic = view.findViewById(R.id.icon);
            alertIcon = view.findViewById(R.id.alert_icon);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getHeaderFontSize());

            view.setOnClickListener(this);


        }

        public void setListener(OnClickItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null)
                listener.onClickItem(getLayoutPosition());
        }

    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    private void updateStatus(String status) {
        // Relies on DrawerProfileHolder.spinner having been set.
        DrawerProfileHolder.spinner.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            array.put(status);
            // The status string is sent under the key "tripID" as the only field of the emitted
            // object.
            jsonObject.put("tripID", status);

            WebIO.getInstance().emit("updateProfile", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the extras from a newly created User's getters and passes c through, then starts
     * ProfileActivity from the stored activity, which must not be null.
     */
    public void showEditProfileDialog(String name, String company, String cab, String mobile, String profile, String c) {

        User user = new User();

        Intent in = new Intent(mActivity, ProfileActivity.class);
        in.putExtra(NAME_KEY, user.getDisplayName());
        in.putExtra(COMPANY_NAME_KEY, user.getCompanyName());
        in.putExtra(CAB_NAME_KEY, user.getDriverCarNumber());
        in.putExtra(MOBILE_KEY, user.getContactNumber());
        in.putExtra(PROFILE_KEY, user.getProfileImageURL());
        in.putExtra(C_KEY, c);
        mActivity.startActivity(in);

    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    public static void setHangingCount(String count) {

    }

    /**
     * Sets row_index without notifying, so rows keep their current look until their next bind.
     */
    public void changeValueIndex() {
        row_index = 0;
    }

    /**
     * Each setPossitionIndex method sets row_index to a fixed value, from 0 for One up to 4 for
     * Five, and rebinds every row.
     */
    public void setPossitionIndexOne() {
        row_index = 0;
        notifyDataSetChanged();
    }
    public void setPossitionIndexTwo() {
        row_index = 1;
        notifyDataSetChanged();
    }
    public void setPossitionIndexThree() {
        row_index = 2;
        notifyDataSetChanged();
    }

    public void setPossitionIndexFour() {
        row_index = 3;
        notifyDataSetChanged();
    }
    public void setPossitionIndexFive() {
        row_index = 4;
        notifyDataSetChanged();
    }


}
