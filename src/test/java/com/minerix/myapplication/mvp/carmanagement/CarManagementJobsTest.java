/*
 * Drives the car-management screens end to end under Robolectric, with the AppHarness rule
 * supplying logins, a server whose bindings the tests inspect, and a car that can be put into
 * pairing. Each test logs users in and seeds bindings or lendings through ApiRequests, reaches the
 * screen through carManagement, then taps through activities and dialogs and checks the row text
 * that rowText builds. The rows are read from the RecyclerView of the one fragment that is not
 * hidden, so a tab tap changes what rows and rowText return. The last loginByPhone call decides
 * which user is acting, and server-side user ids are looked up from the server's records.
 */
package com.minerix.myapplication.mvp.carmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.ui.dialog.BindSuccessDialog;

import com.blankj.utilcode.util.StringUtils;
import com.minerix.android24gsdk.BLEToothManager;
import com.contrarywind.view.WheelView;
import com.minerix.myapplication.R;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.dialog.BindingDialog;
import com.minerix.myapplication.dialog.EditCarInfoDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import testsupport.AppHarness;

import static testsupport.AppHarness.waitFor;

/** Car management: the tabs and lists, binding, car details and lending, with two users on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CarManagementJobsTest {
    /**
     * Two phone numbers used as login ids. Tests that lend to Bob log him in before Ann, so the
     * server already has him when Ann searches for him.
     */
    private static final String ANN = "13800000011";
    private static final String BOB = "13800000022";
    /**
     * Serial the harness installs on the car for the scanning tests; it is both the device number
     * and part of the default name "Car " + SERIAL.
     */
    private static final String SERIAL = "123456789";

    /**
     * Each test gets a fresh harness, whose tap, settle, server and car are used throughout.
     */
    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void tabsSwitchBetweenMyBorrowedAndLentCars() {
        // After lendToEachOther Ann has her own car 111 and Bob's car 222 on loan, so the first
        // tab lists both.
        lendToEachOther();
        Activity cars = carManagement();
        assertEquals(2, rows(cars).getChildCount());
        assertEquals(View.VISIBLE, cars.findViewById(R.id.ivRight).getVisibility());

        // The second tab lists borrowed cars only; the add button turns INVISIBLE, not GONE, so it
        // keeps its place in the layout.
        app.tap(cars.findViewById(R.id.textViewMenu2));
        assertEquals(1, rows(cars).getChildCount());
        assertTrue(rowText(cars, 0).contains("Device number: 222"));
        assertEquals(View.INVISIBLE, cars.findViewById(R.id.ivRight).getVisibility());

        // Tapping the underline view under the third tab switches tabs just as its label does, and
        // this tab lists the cars Ann has lent.
        app.tap(cars.findViewById(R.id.viewUnderline3));
        assertEquals(1, rows(cars).getChildCount());
        assertTrue(rowText(cars, 0).contains("Device number: 111"));
    }

    @Test
    public void listsShowTypeNameSerialDefaultOtherUserEndAndState() {
        // The end time of Bob's loan, in the "yyyy-MM-dd HH:mm:00" form lend produced, which the
        // borrowed row must show unchanged.
        String end = lendToEachOther();
        Activity cars = carManagement();
        // The borrowed car comes before Ann's own car, and only her own car carries the "Default
        // car" label.
        assertEquals("Type:Borrowed | Car name: Car 222 | Device number: 222 | ", rowText(cars, 0));
        assertEquals("Type:Mine | Default car | Car name: Car 111 | Device number: 111 | ", rowText(cars, 1));

        app.tap(cars.findViewById(R.id.textViewMenu2));
        // The row shows the lender's phone number, not an id, and the same end string the schedule
        // was set with.
        assertEquals("Borrowing | Device number: 222 | Lender: " + BOB + " | Expires: " + end + " | ", rowText(cars, 0));

        app.tap(cars.findViewById(R.id.textViewMenu3));
        // Ann's lending of 111 was stopped with opt 20, so it is listed as Expired; startsWith is
        // used because the end text follows.
        assertTrue(rowText(cars, 0).startsWith("Expired | Device number: 111 | Borrower: " + BOB));
    }

    @Test
    public void bindACarFoundByScanningMakesItTheDefaultCar() {
        app.loginByPhone(ANN);
        app.installCar(SERIAL);
        Activity cars = carManagement();
        // Opening the bind screen brings up a dialog whose OK must be tapped before any scanned
        // cars are listed.
        Activity bind = app.tap(cars.findViewById(R.id.ivRight));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewOk));
        RecyclerView found = bind.findViewById(R.id.recyclerView);
        // The car is only found once it is pairing. The test waits for one adapter item and then
        // settles, so that the row view is laid out before it is read.
        app.car.setPairing(true);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        app.settle();
        assertTrue(rowText(found.getChildAt(0)).contains(SERIAL + " | Not bound"));

        // A tap on the found row binds the car; success is signalled by the BindSuccessDialog
        // becoming the latest dialog.
        found.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindSuccessDialog);
        assertEquals(app.car.key(), app.server.bindings.get(SERIAL).key);
        // Advances the radio's send looper by thirty seconds. The assertion that follows shows the
        // success dialog is not closed by anything the radio queues in that time.
        shadowOf(BLEToothManager.getInstance().sendHandler.getLooper()).idleFor(Duration.ofSeconds(30));
        app.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back returns to the same car list, now reloaded, with the new car listed first and
        // chosen as the default both on screen and in AppDataManager.
        assertSame(cars, app.tap(bind.findViewById(R.id.mvpBack)));
        assertEquals("Type:Mine | Default car | Car name: Car " + SERIAL + " | Device number: " + SERIAL + " | ", rowText(cars, 0));
        assertEquals(SERIAL, AppDataManager.getDefaultDevice().getIbdr_devsn());
    }

    @Test
    public void carDetailsRenameMakeDefaultAndUnbind() {
        app.loginByPhone(ANN);
        // Both cars are bound directly through the API. The first row starts without "Default
        // car", so 111 is not the default at this point.
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        ApiRequests.bindDevice("10", "222", "0102030405060B");
        Activity cars = carManagement();

        Activity info = app.tap(rows(cars).getChildAt(0));
        // The first row of the details list opens the rename dialog; confirming it returns to the
        // car list with the new name.
        app.tap(((RecyclerView) info.findViewById(R.id.recyclerView)).getChildAt(0));
        EditCarInfoDialog edit = (EditCarInfoDialog) ShadowDialog.getLatestDialog();
        edit.getDeviceNameEditText().setText("Work car");
        assertSame(cars, app.tap(edit.mTextViewRight));
        assertEquals("Type:Mine | Car name: Work car | Device number: 111 | ", rowText(cars, 0));

        info = app.tap(rows(cars).getChildAt(0));
        // The second details row asks to make this car the default; after confirming, the label
        // moves from row 1 to row 0.
        app.tap(((RecyclerView) info.findViewById(R.id.recyclerView)).getChildAt(1));
        assertSame(cars, app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewRight)));
        assertTrue(rowText(cars, 0).contains("Default car"));
        assertFalse(rowText(cars, 1).contains("Default car"));

        info = app.tap(rows(cars).getChildAt(1));
        // Unbinding 222 removes its row and deletes its binding on the server.
        app.tap(info.findViewById(R.id.textViewUnbound));
        assertSame(cars, app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewRight)));
        assertEquals(1, rows(cars).getChildCount());
        assertNull(app.server.bindings.get("222"));
    }

    @Test
    public void lendACarChangeStopAndContinueItAndTheBorrowerSeesIt() {
        app.loginByPhone(BOB);
        app.loginByPhone(ANN);
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        Activity cars = carManagement();
        // searchBorrower leaves the search screen on top; its Next button opens the lend screen
        // for the borrower found.
        Activity lend = app.tap(searchBorrower(cars, BOB).findViewById(R.id.textViewNext));
        // Chooses a temporary lending with the one-week preset, and reads the end time shown
        // before it is confirmed.
        app.tap(lend.findViewById(R.id.temporaryTextView));
        app.tap(lend.findViewById(R.id.lendTimeSelectorTextViewLastWeek));
        String end = text(lend, R.id.endTimeTextView1);
        // On a new lending this button starts it and returns to the car list; the third tab then
        // shows the lending with that end time.
        assertSame(cars, app.tap(lend.findViewById(R.id.changeLendStateTextView)));
        app.tap(cars.findViewById(R.id.textViewMenu3));
        assertEquals("Lending | Device number: 111 | Borrower: " + BOB + " | Expires: " + end + " | ", rowText(cars, 0));

        lend = app.tap(rows(cars).getChildAt(0));
        // Moves the end time one step forward with the picker, then saves it with the change-time
        // button while the lending goes on.
        end = pickEnd(lend, 1);
        app.tap(lend.findViewById(R.id.changeLendTimeTextView));
        assertTrue(rowText(cars, 0).startsWith("Lending") && rowText(cars, 0).contains(end));

        lend = app.tap(rows(cars).getChildAt(0));
        // On an active lending the same state button stops it, so the row turns to Expired.
        app.tap(lend.findViewById(R.id.changeLendStateTextView));
        assertTrue(rowText(cars, 0).startsWith("Expired"));

        lend = app.tap(rows(cars).getChildAt(0));
        // On an expired lending the state button reads "Continue lending" and restarts it with the
        // newly picked end.
        assertEquals("Continue lending", text(lend, R.id.changeLendStateTextView));
        end = pickEnd(lend, 1);
        app.tap(lend.findViewById(R.id.changeLendStateTextView));
        assertTrue(rowText(cars, 0).startsWith("Lending") && rowText(cars, 0).contains(end));

        // Switches to Bob while the same car list stays open; tapping the borrowed tab reloads it
        // for him.
        app.loginByPhone(BOB);
        app.tap(cars.findViewById(R.id.textViewMenu2));
        assertEquals("Borrowing | Device number: 111 | Lender: " + ANN + " | Expires: " + end + " | ", rowText(cars, 0));
        Activity borrowed = app.tap(rows(cars).getChildAt(0));
        // The borrower's view of the loan is read-only: its end time is disabled and the state
        // button is GONE.
        assertEquals("Borrowed car", text(borrowed, R.id.mvpTitle));
        assertFalse(borrowed.findViewById(R.id.endTimeTextView1).isEnabled());
        assertEquals(View.GONE, borrowed.findViewById(R.id.changeLendStateTextView).getVisibility());
    }

    @Test
    public void searchWithAMalformedPhoneIsRefused() {
        app.loginByPhone(ANN);
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        // A seven-digit number is refused with a toast, and the Next button stays hidden.
        Activity search = searchBorrower(carManagement(), "1380000");
        assertEquals(StringUtils.getString(R.string.string_please_input_right_phone_number), toast());
        assertEquals(View.GONE, search.findViewById(R.id.textViewNext).getVisibility());
    }

    @Test
    public void searchForAnUnknownUserFindsNobody() {
        app.loginByPhone(ANN);
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        // An e-mail address is sent as the search term; the toast carries the server's "User not
        // found" reply, and Next stays hidden.
        Activity search = searchBorrower(carManagement(), "nobody@example.com");
        assertEquals("User not found", toast());
        assertEquals(View.GONE, search.findViewById(R.id.textViewNext).getVisibility());
    }

    @Test
    public void anEndTimeBeforeTheStartIsRefused() {
        app.loginByPhone(BOB);
        app.loginByPhone(ANN);
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        Activity lend = app.tap(searchBorrower(carManagement(), BOB).findViewById(R.id.textViewNext));
        app.tap(lend.findViewById(R.id.temporaryTextView));
        // The start time is confirmed at its default value, then the end is moved one step back
        // with the picker, so the end comes before the start.
        app.tap(lend.findViewById(R.id.startTimeTextView1));
        app.tap(pickerButton(StringUtils.getString(R.string.string_confirm)));
        pickEnd(lend, -1);

        // The tap leaves the lend screen on top, shows the error toast, and the server's binding
        // has no lending.
        assertSame(lend, app.tap(lend.findViewById(R.id.changeLendStateTextView)));
        assertEquals(StringUtils.getString(R.string.string_end_time_must_exceed_start_time), toast());
        assertNull(app.server.bindings.get("111").lending);
    }

    @Test
    public void bindingAReceiverAnotherUserOwnsIsRefused() {
        app.loginByPhone(BOB);
        // Bob owns SERIAL before Ann scans it, so Ann's bind attempt must fail.
        ApiRequests.bindDevice("10", SERIAL, "0102030405060A");
        app.loginByPhone(ANN);
        app.installCar(SERIAL);
        Activity bind = app.tap(carManagement().findViewById(R.id.ivRight));
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textViewOk));
        RecyclerView found = bind.findViewById(R.id.recyclerView);
        app.car.setPairing(true);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        app.settle();

        found.getChildAt(0).performClick();
        // The BindingDialog shows while binding. After the refusal toast it is dismissed, and no
        // success dialog replaces it as the latest dialog.
        Dialog binding = ShadowDialog.getLatestDialog();
        assertTrue(binding instanceof BindingDialog);
        waitFor(() -> "The car is bound to another user".equals(toast()));
        waitFor(() -> !binding.isShowing());
        assertSame(binding, ShadowDialog.getLatestDialog());
        // Ownership on the server stays with Bob.
        assertEquals(bobId(), app.server.bindings.get(SERIAL).ownerId);
    }

    @Test
    public void aReloadChangesTheShownListsOnlyOnTheMainThread() throws InterruptedException {
        app.loginByPhone(BOB);
        app.loginByPhone(ANN);
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        Activity cars = carManagement();
        // Showing the lent tab makes its fragment exist, so itemCounts lists the first tab and
        // then the lent tab.
        app.tap(cars.findViewById(R.id.textViewMenu3));
        // Changes the server's data behind the open screen: a second car is bound and 111 is lent
        // to Bob.
        ApiRequests.bindDevice("10", "222", "0102030405060B");
        lend("111", bobId(), "10");
        // Pausing and resuming the top activity starts a reload. During the real-time sleep
        // nothing runs on the main looper, so the counts still show [1, 0].
        app.stack.get(app.stack.size() - 1).pause().resume();
        Thread.sleep(1000);
        assertEquals(Arrays.asList(1, 0), itemCounts(cars));
        // Only after the main looper runs does the lent tab show 1. The hidden first tab stays at
        // 1 until its label is tapped, and then it reaches 2 after settling.
        app.settle();
        assertEquals(Arrays.asList(1, 1), itemCounts(cars));

        cars.findViewById(R.id.textViewMenu1).performClick();
        Thread.sleep(1000);
        assertEquals(Arrays.asList(1, 1), itemCounts(cars));
        app.settle();
        assertEquals(Arrays.asList(2, 1), itemCounts(cars));
    }

    @Test
    public void aSecondSearchChangesTheShownRowsOnlyOnTheMainThread() throws InterruptedException {
        // Carol is logged in by e-mail only so that the server knows her when she is searched for.
        app.loginByEmail("carol@example.com", "secret12");
        app.loginByPhone(BOB);
        app.loginByPhone(ANN);
        ApiRequests.bindDevice("10", "111", "0102030405060A");
        Activity search = searchBorrower(carManagement(), BOB);
        RecyclerView.Adapter<?> found = ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter();
        int shown = found.getItemCount();
        ((EditText) search.findViewById(R.id.editText)).setText("carol@example.com");
        // A second search without settling. The adapter count must not change until the main
        // looper runs; afterwards it only has to differ from the count the first search gave.
        search.findViewById(R.id.textViewSearch).performClick();
        Thread.sleep(1000);
        assertEquals(shown, found.getItemCount());
        app.settle();
        assertFalse(shown == found.getItemCount());
    }

    /** Bob lends his car 222 to Ann for a week; Ann binds 111, lends it to Bob and stops. Ann stays logged in. */
    private String lendToEachOther() {
        app.loginByPhone(ANN);
        // Ann's id is read from the login data right after her login, because lend takes the
        // borrower's id, not the phone number.
        String ann = AppDataManager.getLoginData().getUserId();
        app.loginByPhone(BOB);
        String end = lend("222", ann, "10");
        app.loginByPhone(ANN);
        // The same car is lent with opt 10 and then given opt 20, which leaves an expired entry in
        // Ann's lent tab. The end of Bob's lending is what the method returns.
        lend("111", bobId(), "10");
        lend("111", bobId(), "20");
        return end;
    }

    /** Binds the car to the logged-in user if needed and lends it to the user from now for a week (opt 10) or stops (20). */
    private static String lend(String serial, String borrower, String opt) {
        // The bind call runs on every call, whatever bindings the user already has.
        ApiRequests.bindDevice("10", serial, "0102030405060A");
        String id = "";
        // Looks for the device id of the serial in the user's list; if several entries match, the
        // last one wins, and if none does, id stays empty.
        for (ControlDevBean car : ApiRequests.getDeviceList("0").getResult().getControl_devname()) {
            id = serial.equals(car.getIbdr_devsn()) ? car.getIbdr_id() : id;
        }
        // Seconds are always written as "00". Locale.US keeps the digits ASCII, whatever the
        // default locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, which is one week after the current time; the L
        // suffix makes the product a long.
        String end = format.format(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        ApiRequests.setDeviceSchedule(serial, opt, borrower, format.format(System.currentTimeMillis()), end, id);
        return end;
    }

    /**
     * The borrower's server-side id, found by Bob's login id.
     */
    private String bobId() {
        return app.server.byLoginId(BOB).id;
    }

    /** From the start, Main's gear, then the car management row of Settings. */
    private Activity carManagement() {
        // Each tap returns the activity on top afterwards, so this chain ends on the car list.
        Activity main = app.start();
        Activity settings = app.tap(main.findViewById(R.id.mvpSettings));
        return app.tap(settings.findViewById(R.id.item3));
    }

    /** Opens the first car's details, its lend row, and searches for the phone or e-mail. */
    private Activity searchBorrower(Activity cars, String who) {
        Activity info = app.tap(rows(cars).getChildAt(0));
        // The fourth row of the details list opens the lend search. The first car row must be a
        // car the acting user can lend.
        Activity search = app.tap(((RecyclerView) info.findViewById(R.id.recyclerView)).getChildAt(3));
        ((EditText) search.findViewById(R.id.editText)).setText(who);
        // Returns whatever is on top after the search, which is the search screen, whether or not
        // a user was found.
        return app.tap(search.findViewById(R.id.textViewSearch));
    }

    /** Sets the end time with the picker, the years moved by this much, and returns it as shown. */
    private String pickEnd(Activity lend, int years) {
        // Opens the picker dialog and collects its view tree in pre-order.
        app.tap(lend.findViewById(R.id.endTimeTextView1));
        List<View> wheels = new ArrayList<>();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (View view : wheels) {
            if (view instanceof WheelView) {
                ((WheelView) view).setCurrentItem(((WheelView) view).getCurrentItem() + years);
                break;
            }
        }
        app.tap(pickerButton(StringUtils.getString(R.string.string_confirm)));
        // Returns the end time as the lend screen shows it after confirming.
        return text(lend, R.id.endTimeTextView1);
    }

    private static View pickerButton(String label) {
        List<View> views = new ArrayList<>();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        for (View view : views) {
            // contentEquals compares the TextView's CharSequence with the label without converting
            // it, so styled text matches too. The first match in pre-order is returned, or null if
            // there is none.
            if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    /** The list of the tab shown. */
    private static RecyclerView rows(Activity cars) {
        // Uses the first fragment that is not hidden, in the fragment manager's order. Returns
        // null if every fragment is hidden.
        for (Fragment fragment : ((FragmentActivity) cars).getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** How many rows each opened tab's list holds, shown or not. */
    private static List<Integer> itemCounts(Activity cars) {
        List<Integer> counts = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) cars).getSupportFragmentManager().getFragments()) {
            // Counts adapter items, not laid-out children, so the counts include rows that are not
            // on screen. Every fragment must have a view with a recyclerView.
            counts.add(((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
        return counts;
    }

    private static String rowText(Activity cars, int index) {
        // The index counts laid-out child views, not adapter positions.
        return rowText(rows(cars).getChildAt(index));
    }

    /** The texts shown in a row, in order, each followed by " | ". */
    private static String rowText(View row) {
        List<View> views = new ArrayList<>();
        views(row, views);
        StringBuilder text = new StringBuilder();
        for (View view : views) {
            // INVISIBLE and GONE text views are skipped. For example, a default own car gives
            // "Type:Mine | Default car | Car name: Car 111 | Device number: 111 | ".
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                text.append(((TextView) view).getText()).append(" | ");
            }
        }
        return text.toString();
    }

    private static void views(View view, List<View> out) {
        // Pre-order: each view comes before its children. A view that is not a ViewGroup adds only
        // itself, because the loop condition fails at once.
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns an empty string while no toast has been shown, so a waitFor poll can compare it
        // before the toast appears.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

}
