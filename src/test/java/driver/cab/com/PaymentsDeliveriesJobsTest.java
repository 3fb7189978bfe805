package driver.cab.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import driver.cab.com.adapter.HangingDeliveryAdapter;
import driver.cab.com.communication.response.DeliveryHistoryResponse;
import driver.cab.com.ui.CardEntryActivity;
import driver.cab.com.ui.DeliveryDetailActivity;
import driver.cab.com.ui.DeliveryHistoryActivity;
import driver.cab.com.ui.DeliverySignatureActivity;
import driver.cab.com.ui.MainScreenActivity;
import driver.cab.com.ui.fragments.PaymentActivity;
import driver.cab.com.ui.fragments.PaymentMainFragment;
import driver.cab.com.utils.UserData;

public class PaymentsDeliveriesJobsTest extends DriverAreaTestBase {

    static View openPayments(MainScreenActivity home) {
        drawerItem(home, R.string.payments);
        assertTrue(waitFor(() -> shown(home) instanceof PaymentMainFragment));
        View screen = shown(home).getView();
        assertTrue(waitFor(() -> screen.findViewById(R.id.bank_account).isEnabled() && screen.findViewById(R.id.credit_card).isEnabled()));
        forgetStarted(home);
        return screen;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The bank account form's personal and address steps, up to its bank step. */
    static void personalAndAddress(PaymentActivity form) {
        type(form, R.id.first_name, "Dana");
        type(form, R.id.last_name, "Driver");
        type(form, R.id.ssn, "123454321");
        form.findViewById(R.id.date_of_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.date_of_birth).equals("1985-05-20"), 2000);
        form.findViewById(R.id.btn_next).performClick();
        waitFor(() -> form.findViewById(R.id.street_address) != null);
        type(form, R.id.street_address, "12 Elm Street");
        type(form, R.id.locality, "Albany");
        type(form, R.id.region, "NY");
        type(form, R.id.postal_code, "12203");
        form.findViewById(R.id.btn_next).performClick();
        waitFor(() -> form.findViewById(R.id.routing_number) != null);
    }

    static void bank(PaymentActivity form, String routing, String account, String confirm) {
        type(form, R.id.routing_number, routing);
        type(form, R.id.account_number, account);
        type(form, R.id.cm_account_number, confirm);
        // A button takes one tap per frame.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void bankAccountIsAddedInThreeStepsAndThenShown() throws Exception {
        MainScreenActivity home = signInAsDriver();
        View payments = openPayments(home);
        assertEquals(home.getString(R.string.add_bank_account), text(payments, R.id.bank_text));
        payments.findViewById(R.id.bank_account).performClick();
        PaymentActivity form = follow(home, PaymentActivity.class);
        personalAndAddress(form);
        bank(form, "021000021", "000123456789", "000123456789");
        assertTrue(waitFor(form::isFinishing));
        JSONObject account = emit(UserData.getToken(home), "findMerchantDriver", new JSONObject()).getJSONObject("merchantAccount");
        assertEquals("6789", account.getJSONObject("funding").getString("accountNumberLast4"));
        assertEquals("1985-05-20", account.getJSONObject("individual").getString("dateOfBirth"));
        assertEquals("Albany", account.getJSONObject("individual").getJSONObject("address").getString("locality"));

        // Back on the payments screen the account is there, and its card shows the details.
        drawerItem(home, R.string.home);
        View again = openPayments(home);
        assertTrue(waitFor(() -> text(again, R.id.bank_text).equals(home.getString(R.string.bank_account))));
        again.findViewById(R.id.bank_account).performClick();
        PaymentActivity details = follow(home, PaymentActivity.class);
        assertEquals("021000021", text(details.getWindow().getDecorView(), R.id.routing_number));
        assertEquals("xxxxxx6789", text(details.getWindow().getDecorView(), R.id.account_number));
        assertEquals("4321", text(details.getWindow().getDecorView(), R.id.social_number));
    }

    @Test
    public void bankStepRefusesUnequalAccountNumbersAndTheServersRefusal() throws Exception {
        MainScreenActivity home = signInAsDriver();
        openPayments(home).findViewById(R.id.bank_account).performClick();
        PaymentActivity form = follow(home, PaymentActivity.class);
        personalAndAddress(form);
        bank(form, "021000021", "000123456789", "000123456780");
        assertEquals(form.getString(R.string.account_number_not_same), ((TextView) form.findViewById(R.id.cm_account_number)).getError().toString());
        bank(form, "02100002", "000123456789", "000123456789");
        assertTrue(waitFor(() -> screenText(form).contains("The routing number must have 9 digits")));
        assertFalse(form.isFinishing());
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletTurnedOnTheBankStepKeepsTheStepsEntries() throws Exception {
        MainScreenActivity home = signIn(FreshDriverTestBase.newDriver(), FreshDriverTestBase.PASSWORD);
        openPayments(home).findViewById(R.id.bank_account).performClick();
        ActivityController<PaymentActivity> screen = Robolectric.buildActivity(PaymentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        personalAndAddress(screen.get());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        PaymentActivity form = screen.get();
        bank(form, "021000021", "000123456789", "000123456789");
        assertTrue(waitFor(form::isFinishing));
        JSONObject individual = emit(UserData.getToken(home), "findMerchantDriver", new JSONObject()).getJSONObject("merchantAccount").getJSONObject("individual");
        assertEquals("1985-05-20", individual.getString("dateOfBirth"));
        assertEquals("Albany", individual.getJSONObject("address").getString("locality"));
    }

    @Test
    public void cardEntryAnswersUnpaidAndNoCardIsKept() throws Exception {
        MainScreenActivity home = signInAsDriver();
        View payments = openPayments(home);
        payments.findViewById(R.id.credit_card).performClick();
        ShadowActivity.IntentForResult[] started = {null};
        assertTrue(waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(CardEntryActivity.class.getName())));
        ShadowActivity.IntentForResult request = started[0];
        String clientToken = emit(UserData.getToken(home), "checkPaymentMethod", new JSONObject()).getString("clientToken");
        assertEquals(clientToken, request.intent.getStringExtra("client_token"));

        CardEntryActivity card = Robolectric.buildActivity(CardEntryActivity.class, request.intent).setup().get();
        type(card, R.id.card_number, "4111111111111111");
        card.findViewById(R.id.submit_btn).performClick();
        assertTrue(card.isFinishing());
        shadowOf(home).receiveResult(request.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertTrue(waitFor(() -> screenText(home).contains("Cancelled by user!")));
        assertFalse(UserData.getUser(home).isCard());
        assertFalse(emit(UserData.getToken(home), "checkPaymentMethod", new JSONObject()).getBoolean("isPaymentMethod"));
    }

    /**
     * The driver has taken the seed delivery with the given id; its list opens as the delivery
     * notification opens it (the push that posts it is not part of this build), and the
     * delivery's row opens its detail.
     */
    static DeliveryDetailActivity openDelivery(MainScreenActivity home, String deliveryId, String pickup) throws Exception {
        emit(UserData.getToken(home), "changeDeliveryStatus", new JSONObject().put("deliveryId", deliveryId).put("deliveryStatus", "arrive"));
        DeliveryHistoryActivity deliveries = Robolectric.buildActivity(DeliveryHistoryActivity.class, new Intent(home, DeliveryHistoryActivity.class)).setup().get();
        RecyclerView list = deliveries.findViewById(R.id.adv_bookign_list);
        assertTrue(waitFor(() -> listText(list).contains(pickup)));
        tapRow(list, pickup);
        DeliveryDetailActivity detail = follow(deliveries, DeliveryDetailActivity.class);
        assertTrue(waitFor(() -> text(detail.getWindow().getDecorView(), R.id.pickup_button).equals("On Scene")));
        return detail;
    }

    static JSONObject delivery(MainScreenActivity home, String id) throws Exception {
        return emit(UserData.getToken(home), "getDeliveryById", new JSONObject().put("deliveryId", id)).getJSONObject("delivery");
    }

    @Test
    public void deliveryIsWorkedToDropOffSignedAndFinished() throws Exception {
        MainScreenActivity home = signInAsDriver();
        String id = "5f1a00000000000000001301";
        DeliveryDetailActivity detail = openDelivery(home, id, "CVS, 1 Central Ave");
        View screen = detail.getWindow().getDecorView();
        for (String next : new String[]{"Pick Up", "Drop off"}) {
            detail.findViewById(R.id.pickup_button).performClick();
            assertTrue(waitFor(() -> text(screen, R.id.pickup_button).equals(next)));
        }
        detail.findViewById(R.id.pickup_button).performClick();
        assertTrue(waitFor(() -> text(screen, R.id.cancel).equals(detail.getString(R.string.take_picture))));
        assertEquals("completed", delivery(home, id).getString("status"));

        detail.findViewById(R.id.cancel).performClick();
        DeliverySignatureActivity proof = follow(detail, DeliverySignatureActivity.class);
        proof.findViewById(R.id.btn_next).performClick();
        assertTrue(proof.findViewById(R.id.btn_next) != null && proof.findViewById(R.id.bFinish) == null);
        sign(proof.findViewById(R.id.signature));
        proof.findViewById(R.id.btn_next).performClick();
        assertTrue(waitFor(() -> proof.findViewById(R.id.total) != null && text(proof.getWindow().getDecorView(), R.id.total).equals("$9.00")));
        proof.findViewById(R.id.bFinish).performClick();
        assertTrue(waitFor(proof::isFinishing));
        JSONObject done = delivery(home, id);
        assertEquals("finished", done.getString("status"));
        assertEquals("signature", done.getString("imageType"));
        assertEquals(1, done.getJSONArray("image").length());
    }

    /** Draws a stroke across a signature pad. */
    static void sign(View pad) {
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 40, 50 + i * 15, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 450, 200, 0));
    }

    static DialogFragment dialogOf(Activity a) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            for (Fragment g : f.getChildFragmentManager().getFragments())
                if (g instanceof DialogFragment) return (DialogFragment) g;
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) return (DialogFragment) f;
        return null;
    }

    @Test
    public void deliveryIsCancelledWithAReasonAndThenDisputed() throws Exception {
        MainScreenActivity home = signInAsDriver();
        String id = "5f1a00000000000000001302";
        DeliveryDetailActivity detail = openDelivery(home, id, "Albany Lab, 50 New Scotland Ave");
        View screen = detail.getWindow().getDecorView();
        detail.findViewById(R.id.cancel).performClick();
        assertTrue(waitFor(() -> dialogOf(detail) != null));
        View cancelDialog = dialogOf(detail).getDialog().getWindow().getDecorView();
        ((TextView) cancelDialog.findViewById(R.id.support_message)).setText("The lab was closed");
        cancelDialog.findViewById(R.id.support_submit).performClick();
        assertTrue(waitFor(() -> text(screen, R.id.cancel).equals(detail.getString(R.string.contect_support))));
        JSONObject cancelled = delivery(home, id);
        assertEquals("cancelled", cancelled.getString("status"));
        assertEquals("The lab was closed", cancelled.getString("jobCancelReason"));

        waitFor(() -> dialogOf(detail) == null);
        detail.findViewById(R.id.cancel).performClick();
        assertTrue(waitFor(() -> dialogOf(detail) != null));
        View supportDialog = dialogOf(detail).getDialog().getWindow().getDecorView();
        ((TextView) supportDialog.findViewById(R.id.support_message)).setText("I was charged for the trip");
        supportDialog.findViewById(R.id.support_submit).performClick();
        assertTrue(waitFor(() -> dialogOf(detail) == null));
        assertEquals("Your problem report was sent", ShadowToast.getTextOfLatestToast());
    }

    /** A delivery row shows the delivery's start date in its date line, not its title again. */
    @Test
    public void deliveryRowShowsTheDeliveryDate() {
        DeliveryHistoryResponse.Delivery delivery = new Gson().fromJson("{\"title\":\"Lab samples\",\"startDate\":\"2030-03-25T14:05:00\","
                + "\"originAddress\":\"CVS, 1 Central Ave\",\"destinationAddress\":\"Albany Lab\"}", DeliveryHistoryResponse.Delivery.class);
        HangingDeliveryAdapter adapter = new HangingDeliveryAdapter(Collections.singletonList(delivery));
        HangingDeliveryAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertTrue(text(row.itemView, R.id.date).startsWith("03/25/2030 "));
    }
}
