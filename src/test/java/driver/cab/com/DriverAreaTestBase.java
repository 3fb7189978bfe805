package driver.cab.com;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import driver.cab.com.DynamicFareModule.ui.TripDynamicFareDetailActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.TripHistoryFragment;
import driver.cab.com.utils.UserData;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Helpers of the earnings, history, support, payment and delivery tests: the drawer as the
 * user taps it, and the other parties (dispatcher, the driver's finished trips) through the
 * stand-in's own REST and socket events.
 */
abstract class DriverAreaTestBase extends AppTestBase {

    /** Drops the screens an activity has started so far (e.g. the system settings asked at start). */
    static void forgetStarted(android.app.Activity activity) {
        while (org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity() != null) ;
    }

    /** Every text a list's rows show (each row bound on its own), joined by newlines. */
    static String listText(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) all.append(rowText(list, i));
        return all.toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String rowText(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        StringBuilder text = new StringBuilder();
        collect(holder.itemView, text);
        return text.toString();
    }

    /** The on-screen row of a list that shows the given text (scrolled to). */
    static View row(RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (rowText(list, i).contains(shown)) {
                list.scrollToPosition(i);
                layOut(list);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        throw new AssertionError("no row showing " + shown);
    }

    static void tapRow(RecyclerView list, String shown) {
        row(list, shown).performClick();
    }

    /** Every text an activity's window shows (its views, message bars included). */
    static String screenText(android.app.Activity activity) {
        StringBuilder all = new StringBuilder();
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder all) {
        if (v instanceof TextView) all.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), all);
    }

    /**
     * From the drawer's trip history, taps today's trip of the given member and returns its
     * detail screen once the invoice is shown.
     */
    static TripDynamicFareDetailActivity openTripDetail(MainScreenActivity home, String member) {
        drawerItem(home, R.string.track_history);
        if (!waitFor(() -> shown(home) instanceof TripHistoryFragment)) throw new AssertionError("no trip history");
        RecyclerView list = home.findViewById(R.id.cardList);
        if (!waitFor(() -> listText(list).contains(member))) throw new AssertionError("no trip of " + member + " in history");
        row(list, member).findViewById(R.id.main).performClick();
        TripDynamicFareDetailActivity detail = follow(home, TripDynamicFareDetailActivity.class);
        if (!waitFor(() -> text(detail.getWindow().getDecorView(), R.id.my_trip_total).startsWith("$"))) throw new AssertionError("no invoice");
        return detail;
    }

    static Fragment shown(MainScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A plain HTTP call to the stand-in's REST (path under /api/). */
    static JSONObject rest(String method, String path, String token, JSONObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.port() + "/api/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "JWT " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                String s = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                return s.trim().startsWith("[") ? new JSONObject().put("list", new org.json.JSONArray(s)) : new JSONObject(s);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String tokenOf(String email, String password) throws Exception {
        return rest("POST", "auth/signin", null, new JSONObject().put("email", email).put("password", password)).getString("token");
    }

    /** Emits one socket event as the holder of the token and returns the reply on that event. */
    static JSONObject emit(String token, String event, JSONObject payload) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.query = "token=" + token;
        Socket socket = IO.socket("http://localhost:" + server.port(), options);
        CompletableFuture<JSONObject> reply = new CompletableFuture<>();
        socket.on(event, args -> {
            try {
                reply.complete(new JSONObject(String.valueOf(args[0])));
            } catch (Exception e) {
                reply.completeExceptionally(e);
            }
        });
        socket.connect();
        socket.emit(event, payload);
        try {
            return reply.get(15, TimeUnit.SECONDS);
        } catch (java.util.concurrent.TimeoutException e) {
            throw new AssertionError("no reply to " + event + " " + payload);
        } finally {
            socket.close();
        }
    }

    /**
     * The dispatcher gives the signed-in driver a trip, and the driver's device runs it to the end
     * (on scene, started, completed, paid): returns the finished job.
     */
    static JSONObject finishedTrip(MainScreenActivity home, String member) throws Exception {
        String driverToken = UserData.getToken(home);
        JSONObject assign = rest("POST", "assigns", tokenOf("dispatcher@example.com", "dispatch123"), new JSONObject()
                .put("driver", UserData.getUser(home).getId())
                .put("jobOriginAddress", "45 Lark Street, Albany, NY").put("jobOriginLatitude", 42.6585).put("jobOriginLongitude", -73.7590)
                .put("jobDestinationAddress", "43 New Scotland Ave, Albany, NY").put("jobDestinationLatitude", 42.6532).put("jobDestinationLongitude", -73.7754)
                .put("priorityClient", new JSONObject().put("displayName", member).put("contactNumber", "+15185550199")));
        JSONObject job = emit(driverToken, "startAssignedJob", new JSONObject().put("assignId", assign.getString("_id"))).getJSONObject("dispatch");
        for (String step : new String[]{"arrive", "startJob", "jobFinish"})
            emit(driverToken, "dispatchInformation", new JSONObject().put("jobId", job.getString("_id")).put("statusCode", step));
        emit(driverToken, "jobPaymentReceivedByDriver", new JSONObject().put("jobId", job.getString("_id")).put("paymentType", "cash"));
        return emit(driverToken, "getJobInvoice", new JSONObject().put("jobId", job.getString("_id"))).getJSONObject("dispatch");
    }
}
