package driver.cab.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import driver.cab.com.dispatchCall.CabDispatchCallActivity;
import driver.cab.com.sockets.WebIO;
import driver.cab.com.ui.CompanyJobCallActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.utils.SharedPrefers;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeZone;

/**
 * Runs the app as its manifest declares it against the backend stand-in, started once on a free
 * loopback port; the app reaches it through its server setting (the is_ip preference).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    /**
     * The seed companies' time zone in the tests: a fixed offset at which the run starts at about
     * 10 a.m. (never UTC itself), so that trips due a few hours ahead fall on today's lists, and
     * those days ahead or back on theirs, whatever the hour of the run.
     */
    static final int COMPANY_UTC_OFFSET = companyUtcOffset();
    static final DateTimeZone COMPANY_ZONE = DateTimeZone.forOffsetHours(COMPANY_UTC_OFFSET);

    private static int companyUtcOffset() {
        int hours = 10 - OffsetDateTime.now(ZoneOffset.UTC).getHour();
        if (hours < -12) hours += 24;
        return hours == 0 ? 1 : hours;
    }

    /** The stand-in's seed with the companies in {@link #COMPANY_ZONE}; returns the file's path. */
    private static String seedInCompanyZone() {
        try {
            File seed = File.createTempFile("seed", ".json");
            seed.deleteOnExit();
            String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
            String zone = String.format(Locale.US, "\"GMT%+03d:00\"", COMPANY_UTC_OFFSET);
            Files.write(seed.toPath(), text.replace("\"America/New_York\"", zone).getBytes(StandardCharsets.UTF_8));
            return seed.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void pointAppAtStandIn() {
        // Robolectric does not start the manifest's content providers: start them, as the system
        // does before the first screen.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "driver.cab.com.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "driver.cab.com.com.squareup.picasso");
        if (server == null) {
            System.setProperty("standin.seed", seedInCompanyZone());
            server = StandInServer.start(0);
        }
        String url = "http://localhost:" + server.port();
        SharedPrefers.saveString(RuntimeEnvironment.getApplication(), "is_ip", url);
        // The company was chosen: its server is this stand-in.
        SharedPrefers.saveString(RuntimeEnvironment.getApplication(), "pref_company_url", url);
    }

    /**
     * Each test starts the app as a new process would: the socket session with its listeners, the
     * event bus of earlier tests' screens and the message bar (Snackbar) queue (process-wide
     * singletons) are dropped, clicks are no longer held back by a debounce whose release an earlier
     * test's looper never ran, and no call screen counts as open.
     */
    @Before
    public void freshProcess() throws Exception {
        WebIO.getInstance().reset();
        set(WebIO.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        set(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        CompanyJobCallActivity.ISACTIVE = false;
        CabDispatchCallActivity.ISACTIVE = false;
    }

    private static void set(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** From the launcher, with the first-run wizard done, to the sign-in screen. */
    protected static MainActivity openSignIn() {
        SharedPrefers.saveInteger(RuntimeEnvironment.getApplication(), "prefAppConfig", 6);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        advance(3000);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> main.findViewById(R.id.sign_in) != null);
        return main;
    }

    /** Signs in through the sign-in screen and returns the main screen it opens. */
    protected static MainScreenActivity signIn(String email, String password) {
        MainActivity main = openSignIn();
        ((TextView) main.findViewById(R.id.email)).setText(email);
        ((TextView) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.sign_in).performClick();
        if (!waitFor(() -> shadowOf(main).peekNextStartedActivity() != null))
            throw new AssertionError("sign-in opened no screen");
        MainScreenActivity home = follow(main, MainScreenActivity.class);
        waitFor(() -> home.getSupportFragmentManager().getFragments().size() > 0);
        return home;
    }

    protected static MainScreenActivity signInAsDriver() {
        return signIn("driver@example.com", "driver123");
    }

    protected static MainScreenActivity signInAsDispatcher() {
        return signIn("dispatcher@example.com", "dispatch123");
    }

    /** Runs the main looper, and lets network and socket threads answer, until done or 20 s pass. */
    protected static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 20000);
    }

    protected static boolean waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    /** Lets delayed work on the main looper run, as time passes. */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Opens the drawer, taps the item titled with the given string and lets the drawer close. */
    static void drawerItem(MainScreenActivity home, int title) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView list = home.findViewById(R.id.nav_view);
        layOut(list);
        String text = home.getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && text.contentEquals(t.getText())) {
                list.getChildAt(i).performClick();
                drawer.closeDrawer(GravityCompat.START, false);
                waitFor(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    /** Lays a view out on a large screen. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
    }
}
