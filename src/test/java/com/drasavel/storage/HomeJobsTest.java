/*
 * Drives the home screen's jobs under Robolectric against the fake server the base class holds.
 * Each test signs in, builds HomeActivity, waits for the list rows to appear and taps them. It
 * then checks two things: the dialogs that show, and the JSON state the server recorded
 * (move-outs, gate openings, reports, alarms, units). Rows are found by content description after
 * a forced layout. Dialog waits pass the previous dialog so a new one must appear. Server state is
 * changed with addProperty before sign-in to set up cases such as a locked unit or a tenant that
 * needs no geolocation.
 */
package com.drasavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.PayBillActivity;
import com.drasavel.storage.activities.StartupActivity;
import com.drasavel.storage.fragments.AddUnitFragment;
import com.drasavel.storage.fragments.FingerprintFragment;
import com.drasavel.storage.fragments.HomeFragment;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.report.ReportActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pusher.client.Pusher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** J8 home and J13-J18, each run from HomeActivity as a signed-in tenant reaches it. */
public class HomeJobsTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new HomeActivity from the intent the activity itself makes and runs it
     * through create, start and resume. A test that calls it twice therefore gets a second, fresh
     * load.
     */
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, false)).setup().get();
    }

    /** The home row with the given content description, or null; lays the list out first. */
    private View row(Activity activity, String cell) {
        // Null while the list is missing or has no adapter, so waitUntil can poll this without
        // throwing before the home fragment has bound its data.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        // Measuring and laying out by hand makes the RecyclerView create child views for its rows.
        // Without it getChildCount can stay zero and no row would ever be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (cell.contentEquals(list.getChildAt(i).getContentDescription())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The view found inside the polling lambda is not kept, so the row is looked up once more
     * after the wait succeeds.
     */
    private View waitForRow(Activity activity, String cell) {
        waitUntil(() -> row(activity, cell) != null);
        return row(activity, cell);
    }

    private AlertDialog dialogAfter(AlertDialog previous) {
        // ProgressDialog extends AlertDialog, so without the instanceof check a spinner shown
        // during a request would count as the answer. With previous null, the first showing
        // non-progress dialog is taken.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(AlertDialog dialog) {
        // AlertDialog has no public getter for its message, so the shadow supplies it.
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Reads the first request the server recorded under a key such as "move_outs", or null when
     * that array is empty.
     */
    private JsonObject first(String key) {
        JsonArray array = server.state().getAsJsonArray(key);
        return array.size() == 0 ? null : array.get(0).getAsJsonObject();
    }

    /**
     * Returns the first object whose field, read as a string, equals value. Tests call addProperty
     * on the result to change what the server will answer later.
     */
    private JsonObject stateItem(String key, String field, String value) {
        for (JsonElement e : server.state().getAsJsonArray(key)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void at(double latitude, double longitude) {
        // Grants fine location and plants a gps fix at the given coordinates with the current
        // time, so the next location read the app makes sees this position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location location = new android.location.Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation("gps", location);
    }

    @Test
    public void homeLoadsTheTenantsRowsAndGreetsThem() {
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        // Only the alarm row is waited for; the other rows are then read straight away from the
        // same laid-out list.
        View alarm = waitForRow(activity, "alarm-cell");
        View payBill = row(activity, "paybill-cell");
        assertEquals("Pay Bill", text(payBill, R.id.title_label));
        // The expected text is R.string.price formatted with 125.50, the balance the fake server
        // holds for this tenant.
        assertEquals(app.getString(R.string.price, 125.50), text(payBill, R.id.bottom_detail));
        assertEquals("Due 12/01/2026", text(payBill, R.id.top_detail));
        assertNotNull(row(activity, "movein-cell"));
        assertEquals("11/30/2026", text(row(activity, "moveout-cell"), R.id.bottom_detail));
        assertEquals(app.getString(R.string.access_available, "1234"), text(row(activity, "opengate-cell"), R.id.subtitle));
        assertNotNull(row(activity, "report-cell"));
        // A tenant who already has a unit gets no add-unit row.
        assertNull(row(activity, "addunit-cell"));
        assertEquals("Alarm Disarmed", text(alarm, R.id.title_label));
        // The greeting depends on the time of day, so the test accepts any of the three forms
        // followed by the tenant's first name.
        waitUntil(() -> activity.toolbarTitle.getText().toString().matches("Good (morning|afternoon|evening), Tess"));
        assertEquals(app.getString(R.string.home_unit_title, "A12"),
                ((TextView) activity.findViewById(R.id.welcome)).getText().toString());

        // A row that showed the bill and is bound again as the rent row keeps none of the bill.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A holder made for view type 0 is bound at position 0 (pay bill) and then at position 1
        // (move in), as the RecyclerView does when it recycles.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("movein-cell", holder.itemView.getContentDescription());
        assertEquals("", text(holder.itemView, R.id.top_detail));

        // Home left before the unit's data comes back.
        prefs.setServiceData(null, false);
        ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, false));
        // Holding the server's lock across the whole lifecycle is how this test lets the activity
        // be destroyed while its request is still outstanding.
        synchronized (server) {
            left.setup().pause().stop().destroy();
        }
        // The answer that arrives after destroy must still be stored in prefs, without the gone
        // activity getting in the way.
        waitUntil(prefs::hasServiceData);
    }

    @Test
    public void tenantWithoutUnitGetsAddUnitRowAndFailedLoadSignsOut() {
        // This account has no unit, so its home shows the add-unit row and no bill.
        signIn("nounit@example.com", "secret3");
        HomeActivity activity = home();
        assertNotNull(waitForRow(activity, "addunit-cell"));
        assertNull(row(activity, "paybill-cell"));

        signIn("tenant@example.com", "secret1");
        // An "expired" token makes the home load fail. The activity must then finish, go to
        // StartupActivity and drop the user. The location from the earlier sign-in (id 3) is kept.
        prefs.setAuthToken("expired");
        HomeActivity failed = home();
        waitUntil(failed::isFinishing);
        Intent next = shadowOf(failed).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertNull(prefs.getUser());
        assertEquals(3, prefs.getLocation().id);
    }

    @Test
    public void moveOutNoticeIsConfirmedSentAndAnswered() {
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        waitForRow(activity, "alarm-cell");
        row(activity, "moveout-cell").performClick();
        // Passing null takes the first dialog, the confirmation, which must name unit A12.
        AlertDialog confirm = dialogAfter(null);
        assertTrue(message(confirm).contains("A12"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog answer = dialogAfter(confirm);
        // The server recorded a move-out for unit id 101, the id it gives A12.
        assertEquals("101", first("move_outs").get("unit_id").getAsString());
        assertFalse(message(answer).isEmpty());
    }

    @Test
    public void openGateOpensTheGateInReachOrSaysNoneAre() {
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        waitForRow(activity, "alarm-cell");
        // Permission not granted yet: monitoring asked for it with LocationManager's code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(LocationManager.LOCATION_PERMISSION_REQUEST_CODE, request.requestCode);
        // The fix is planted before the grant, so the monitoring the grant starts can read it at
        // once.
        at(33.66222, -86.54491);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        android.location.LocationManager service = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Granting the permission must start location updates.
        assertFalse(shadowOf(service).getLocationUpdateListeners().isEmpty());

        row(activity, "opengate-cell").performClick();
        AlertDialog opened = dialogAfter(null);
        assertEquals(app.getString(R.string.gate_opened, "Front Gate"), message(opened));
        // Keypad 1 is the Front Gate the message names.
        assertEquals(1, first("gate_openings").get("keypad_id").getAsInt());

        // A second position, where the test expects no keypad to be in reach.
        at(33.70, -86.60);
        row(activity, "opengate-cell").performClick();
        AlertDialog none = dialogAfter(opened);
        assertEquals(app.getString(R.string.no_gates_in_range), message(none));

        // Sign-out (through another GateManager) stops the updates and forgets the keypads.
        activity.gateManager.stopMonitoring(activity);
        // The listeners are gone once monitoring stops.
        assertTrue(shadowOf(service).getLocationUpdateListeners().isEmpty());
        at(33.66222, -86.54491);
        row(activity, "opengate-cell").performClick();
        // Even back at the first position, no gate opens, because the keypads were forgotten.
        assertEquals(app.getString(R.string.no_gates_in_range), message(dialogAfter(none)));
    }

    @Test
    public void openGateOffersAChoiceWithoutGeolocationAndLockedUnitGoesToPayBill() {
        // Tenant 21 is the signed-in tenant. Turning off its geolocation need before sign-in makes
        // the app offer every gate instead of checking distance.
        stateItem("tenants", "id", "21").addProperty("require_geolocation", false);
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        waitForRow(activity, "alarm-cell");
        row(activity, "opengate-cell").performClick();
        AlertDialog choice = dialogAfter(null);
        ListView items = choice.getListView();
        // Two gates are offered. Item 1 is the Back Gate, and opening it records keypad 2.
        assertEquals(2, items.getAdapter().getCount());
        shadowOf(items).performItemClick(1);
        AlertDialog opened = dialogAfter(choice);
        assertEquals(app.getString(R.string.gate_opened, "Back Gate"), message(opened));
        assertEquals(2, first("gate_openings").get("keypad_id").getAsInt());

        // Geolocation is required again and A12 is locked, so the gate row must instead send the
        // tenant to pay.
        stateItem("tenants", "id", "21").addProperty("require_geolocation", true);
        stateItem("units", "unit_name", "A12").addProperty("locked", true);
        signIn("tenant@example.com", "secret1");
        HomeActivity locked = home();
        waitForRow(locked, "alarm-cell");
        View gate = row(locked, "opengate-cell");
        assertEquals("Account past due", text(gate, R.id.subtitle));
        gate.performClick();
        assertEquals(PayBillActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
        // Tapped again before the balance is fetched anew.
        gate.performClick();
        // The second tap, before a fresh balance arrives, shows the no-access message instead of
        // starting Pay Bill again.
        assertEquals("You currently do not have access to open the gate.", message(dialogAfter(opened)));
    }

    @Test
    public void reportIssueSendsPictureAndComments() throws Exception {
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        waitForRow(activity, "alarm-cell");
        row(activity, "report-cell").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // ReportActivity is built from the intent the report row started, as the system would do.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        report.findViewById(R.id.send).performClick();
        AlertDialog noPicture = dialogAfter(null);
        // Checks run in order: the picture first, then the comments.
        assertEquals(app.getString(R.string.report_picture_required), message(noPicture));

        report.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent must name where the picture is to be written.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File picture = new File(new File(app.getFilesDir(), "reports"), "report.jpg");
        // Five bytes are written where the picture is read from. Their count is what the server
        // later records as the size.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Delivers RESULT_OK for the camera request, as the camera app would.
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);

        report.findViewById(R.id.send).performClick();
        assertEquals(app.getString(R.string.report_comments_required), message(dialogAfter(noPicture)));

        ((EditText) report.findViewById(R.id.comments)).setText("The door sticks");
        report.findViewById(R.id.send).performClick();
        waitUntil(report::isFinishing);
        JsonObject sent = first("reports");
        assertEquals("The door sticks", sent.get("comments").getAsString());
        assertEquals("101", sent.get("unit_id").getAsString());
        // Size 5 matches the five bytes written above.
        assertEquals(5, sent.get("size").getAsInt());
    }

    @Test
    public void addUnitChecksFieldsAndMakesTheUnitTheTenants() {
        signIn("nounit@example.com", "secret3");
        HomeActivity activity = home();
        // The add-unit row swaps in AddUnitFragment on the same activity.
        waitForRow(activity, "addunit-cell").performClick();
        waitUntil(() -> shownFragment(activity) instanceof AddUnitFragment);
        TextInputLayout unit = activity.findViewById(R.id.unit);
        TextInputLayout code = activity.findViewById(R.id.access_code);
        activity.findViewById(R.id.add_unit).performClick();
        // Both empty fields get an error, and no request is made.
        assertNotNull(unit.getError());
        assertNotNull(code.getError());

        unit.getEditText().setText("C4");
        // A wrong access code gets an error dialog, and no unit is saved.
        code.getEditText().setText("0000");
        activity.findViewById(R.id.add_unit).performClick();
        AlertDialog wrong = dialogAfter(null);
        assertFalse(message(wrong).isEmpty());
        assertNull(prefs.getCurrentUnit());

        // With the code the server expects, the activity finishes and starts a new HomeActivity.
        // C4 becomes the current unit, and the server sets the unit's tenant_id to 23, this
        // tenant's id.
        code.getEditText().setText("5555");
        activity.findViewById(R.id.add_unit).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C4", prefs.getCurrentUnit().unitName);
        assertEquals(23, stateItem("units", "unit_name", "C4").get("tenant_id").getAsInt());

        // The new home is built from the very intent that was started, and it must title itself
        // with C4.
        HomeActivity fresh = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitUntil(() -> ((TextView) fresh.findViewById(R.id.welcome)).getText().toString()
                .equals(app.getString(R.string.home_unit_title, "C4")));
        assertNotNull(waitForRow(fresh, "report-cell"));
    }

    @Test
    public void alarmIsArmedAndDisarmedAndAlarmingIgnoresTaps() throws Exception {
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        waitForRow(activity, "alarm-cell").performClick();
        // The first tap asks to arm, since the alarm starts disarmed.
        AlertDialog arm = dialogAfter(null);
        assertEquals("Are you sure you want to arm your alarm?", message(arm));
        arm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog arming = dialogAfter(arm);
        assertTrue(message(arming).contains("arming"));
        JsonObject alarm = stateItem("alarms", "id", "42");
        assertTrue(alarm.get("armed").getAsBoolean());
        // The fragment's private pusher field is read by reflection to check that it subscribed to
        // the channel named after alarm 42.
        Field pusher = HomeFragment.class.getDeclaredField("pusher");
        pusher.setAccessible(true);
        assertNotNull(((Pusher) pusher.get(shownFragment(activity))).getChannel("alarm-42"));
        // Advancing the main looper six seconds lets any work the fragment posted with a delay up
        // to that long run, after which the row must read Armed.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        waitUntil(() -> row(activity, "alarm-cell") != null
                && "Alarm Armed".equals(text(row(activity, "alarm-cell"), R.id.title_label)));

        row(activity, "alarm-cell").performClick();
        AlertDialog disarm = dialogAfter(arming);
        disarm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialogAfter(disarm);
        assertFalse(stateItem("alarms", "id", "42").get("armed").getAsBoolean());

        // With the server's alarm armed and its last status "alarming", a new home shows
        // Unauthorized Entry.
        stateItem("alarms", "id", "42").addProperty("armed", true);
        stateItem("alarms", "id", "42").addProperty("last_status", "alarming");
        HomeActivity alarming = home();
        View row = waitForRow(alarming, "alarm-cell");
        assertEquals("Unauthorized Entry", text(row, R.id.title_label));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row.performClick();
        // A tap on the alarming row opens no dialog, so the latest dialog stays the same one.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    private HomeActivity homeWithFingerprint() {
        // Reports fingerprint hardware with one enrolled fingerprint before sign-in. With that,
        // the home shows FingerprintFragment before HomeFragment.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        signIn("tenant@example.com", "secret1");
        HomeActivity activity = home();
        waitUntil(() -> shownFragment(activity) instanceof FingerprintFragment);
        return activity;
    }

    @Test
    public void fingerprintOfferEnables() {
        HomeActivity activity = homeWithFingerprint();
        // Enabling stores the fingerprint preference and marks the offer as seen.
        activity.findViewById(R.id.enable).performClick();
        waitUntil(() -> shownFragment(activity) instanceof HomeFragment);
        assertTrue(prefs.getBoolean("fingerprint_enabled", false));
        assertTrue(prefs.seenFingerPrintDialog());
    }

    @Test
    public void fingerprintOfferSkipsAndIsNotShownAgain() {
        HomeActivity activity = homeWithFingerprint();
        // Skipping leaves fingerprints off. The next home goes straight to HomeFragment, because
        // the offer was marked seen.
        activity.findViewById(R.id.skip).performClick();
        waitUntil(() -> shownFragment(activity) instanceof HomeFragment);
        assertFalse(prefs.getBoolean("fingerprint_enabled", false));
        HomeActivity again = home();
        waitForRow(again, "alarm-cell");
        assertTrue(shownFragment(again) instanceof HomeFragment);
    }
}
