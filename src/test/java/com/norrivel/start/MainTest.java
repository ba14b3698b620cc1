/*
 * Drives MainActivity under Robolectric against the fixed hosts server, with a fresh database
 * holding one account that is set up before each test. Each test calls start() first, which fills
 * main; frame(), nav() and drawer() all read from that activity. current() from StartTools idles
 * the main looper, so navigation and fragment changes have finished before anything is checked.
 * Screens are reached the way a user reaches them: drawer menu actions, clicks on bound views, and
 * the OK button of the latest dialog. Settings are saved through SettingsManager before start(),
 * so they are already stored when the activity is created.
 */
package com.norrivel.start;

import static com.norrivel.start.StartTools.account;
import static com.norrivel.start.StartTools.built;
import static com.norrivel.start.StartTools.current;
import static com.norrivel.start.StartTools.host;
import static com.norrivel.start.StartTools.repo;
import static com.norrivel.start.StartTools.texts;
import static com.norrivel.start.StartTools.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DocsBinding;
import com.norrivel.databinding.HomeBinding;
import com.norrivel.databinding.MainBinding;
import com.norrivel.databinding.NavHeaderMainBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.utilities.Tools;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.FixedHostsServer;

/** MainActivity with Home, the Docs hub and the drawer; the update check; the language. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Set only by start(); frame(), nav() and drawer() dereference it, so calling any of them
     * before start() fails.
     */
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        // Order matters: the database singleton must be reset before account() writes, or the
        // account would land in the previous test's database.
        FixedHostsServer.start();
        StartTools.freshDatabase();
        account("clerk@shop.ua", "s3cret");
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private MainBinding frame() {
        // Read anew on every call rather than kept, because the frame's binding can be replaced
        // while the view model stays, as the language test shows.
        return main.getViewModel().getBindingLiveData().getValue();
    }

    private NavController nav() {
        return host(main).getNavController();
    }

    private void drawer(int id) {
        // performIdentifierAction runs the item's selection handling as a tap would; current()
        // then idles the looper so the new destination is in place.
        frame().navView.getMenu().performIdentifierAction(id, 0);
        current(main);
    }

    @Test
    public void homeShowsPinnedListsAndUnpinsThem() {
        start();
        HomeBinding home = HomeBinding.bind(current(main).requireView());
        // With nothing pinned, Home shows its empty block and hides the pinned list.
        assertEquals(View.VISIBLE, home.homeBlock.getVisibility());
        assertEquals(View.GONE, home.listDasboar.getVisibility());

        drawer(R.id.nav_docs);
        DocsBinding docs = DocsBinding.bind(current(main).requireView());
        // A long press on a list button offers to pin it; confirming the dialog stores a dashboard
        // entry whose type is the destination name.
        docs.btnInvs.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkDialog).performClick();
        assertEquals("nav_invs", repo().getDashboard().get(0).getType());

        drawer(R.id.nav_home);
        home = HomeBinding.bind(current(main).requireView());
        assertEquals(View.VISIBLE, home.listDasboar.getVisibility());
        // The row is found by the visible title of the Docs button, so Home and Docs must show the
        // same text for the pinned list.
        View row = row(home.listDasboar, docs.docInv.getText().toString());
        row.performClick();
        current(main);
        assertEquals(R.id.nav_invs, nav().getCurrentDestination().getId());

        drawer(R.id.nav_home);
        home = HomeBinding.bind(current(main).requireView());
        // A long press on a pinned row followed by OK removes it; once the dashboard is empty,
        // Home falls back to its empty block.
        row(home.listDasboar, docs.docInv.getText().toString()).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkDialog).performClick();
        assertTrue(repo().getDashboard().isEmpty());
        assertEquals(View.VISIBLE, home.homeBlock.getVisibility());
    }

    /** The tappable row of Home's list that shows title. */
    private static View row(View v, String title) {
        // Depth-first search: the first TextView whose text equals title wins, and the search then
        // climbs to its nearest ancestor that has a click listener, since the row, not the label,
        // handles the tap.
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        // Null tells the caller in the loop above that this branch held no match, so the search
        // goes on with the next child.
        return null;
    }

    @Test
    public void settingsOpenOnlyWithTheirPassword() {
        new SettingsManager(repo()).saveSetting("SETTING_PASS", "4321");
        start();
        // The wrong password comes first: it must leave the user on Home, and only then is the
        // stored one tried and expected to open settings.
        for (String pass : new String[]{"0000", "4321"}) {
            drawer(R.id.nav_setting);
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.passSetting)).setText(pass);
            d.findViewById(R.id.btnOkDialog).performClick();
            current(main);
            assertEquals(pass.equals("4321") ? R.id.nav_setting : R.id.nav_home, nav().getCurrentDestination().getId());
        }
    }

    @Test
    public void keepsTheScreenOnWhenSet() {
        new SettingsManager(repo()).saveSetting("SETTING_NOT_SLEEP", "true");
        start();
        // FLAG_KEEP_SCREEN_ON is one bit of the window flags, so it is tested with a mask rather
        // than by equality.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void aMessageWaitingBehindAnotherSurvivesACollection() {
        start();
        HomeBinding home = HomeBinding.bind(current(main).requireView());
        // The error is shown while the "done" message is still up, so it waits behind it in the
        // snackbar queue.
        Tools.showDone(home.msgLayout, "Виконано", main);
        Tools.showErrorNew(home.msgLayout, "Сталася помилка", main);
        // A collection is forced while the second message is only queued; idling for one second
        // then lets the first one leave, and the waiting message must still be the one shown.
        System.gc();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Сталася помилка", texts(home.msgLayout).trim());
    }

    @Test
    public void docsHubCountsAndOpensTheLists() {
        DatabaseRepository repo = repo();
        repo.insert(new InvEntity("", "I-1", "1", "", 999, 1, "", ""));
        repo.insert(new InvEntity("", "I-2", "1", "", 999, 1, "", ""));
        repo.insert(new TripEntity("", "T-1", "1", 999, 1, 1, ""));
        start();
        drawer(R.id.nav_docs);
        DocsBinding docs = DocsBinding.bind(current(main).requireView());
        // The counts are filled in after background queries, so the test polls until both are
        // visible; with no orders inserted, the order count stays hidden.
        waitUntil(() -> docs.invCount.getVisibility() == View.VISIBLE && docs.tripsCount.getVisibility() == View.VISIBLE);
        assertEquals("2", docs.invCount.getText().toString());
        assertEquals("1", docs.tripsCount.getText().toString());
        assertEquals(View.GONE, docs.ordCount.getVisibility());

        // each list whose screen is in the build opens above the hub
        View[] buttons = {docs.btnOrds, docs.btnShipmentControl, docs.btnInvs, docs.btnOvers, docs.btndocInclude, docs.btnDocChecks, docs.btnTrips};
        int[] lists = {R.id.nav_ords, R.id.nav_controls, R.id.nav_invs, R.id.nav_overs, R.id.nav_receipts, R.id.nav_checks, R.id.nav_trips};
        for (int i = 0; i < lists.length; i++) {
            // Destinations whose fragment class is not on the classpath are skipped, so the test
            // passes on builds that leave some lists out.
            if (!built(((FragmentNavigator.Destination) nav().getGraph().findNode(lists[i])).getClassName())) continue;
            buttons[i].performClick();
            current(main);
            assertEquals(lists[i], nav().getCurrentDestination().getId());
            // Popping back to nav_docs without removing it (false) returns to the hub for the next
            // button, keeping each click one step above the hub.
            nav().popBackStack(R.id.nav_docs, false);
            current(main);
        }
    }

    @Test
    public void drawerOpensEveryBuiltDestination() {
        start();
        for (int i = 0; i < frame().navView.getMenu().size(); i++) {
            MenuItem item = frame().navView.getMenu().getItem(i);
            FragmentNavigator.Destination d = (FragmentNavigator.Destination) nav().getGraph().findNode(item.getItemId());
            // Menu items whose fragment class is missing are skipped, as in the Docs hub test.
            if (!built(d.getClassName())) continue;
            drawer(item.getItemId());
            assertEquals(item.getItemId(), nav().getCurrentDestination().getId());
            // Checks the fragment actually shown, not just the navigation graph's destination id.
            assertEquals(d.getClassName(), current(main).getClass().getName());
        }
    }

    @Test
    public void languageIconsSwitchTheLanguage() {
        new SettingsManager(repo()).saveSetting("SETTING_MULTILANG", "true");
        start();
        NavHeaderMainBinding header = NavHeaderMainBinding.bind(frame().navView.getHeaderView(0));
        assertEquals(View.VISIBLE, header.langs.getVisibility());
        header.langEn.performClick();
        // The choice is kept in the default shared preferences under SelectedLanguage and applied
        // to the JVM default locale at once.
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("SelectedLanguage", ""));
        assertEquals("en", Locale.getDefault().getLanguage());
        // the frame is made again (its view model stays) with the drawer in the chosen language
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Documents", frame().navView.getMenu().findItem(R.id.nav_docs).getTitle().toString());
        NavHeaderMainBinding.bind(frame().navView.getHeaderView(0)).langUk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Документи", frame().navView.getMenu().findItem(R.id.nav_docs).getTitle().toString());
    }

    @Test
    public void theRightDrawerHoldsOnlyTheMenuOfTheScreenShown() {
        start();
        drawer(R.id.nav_docs);
        DocsBinding.bind(current(main).requireView()).btnInvs.performClick();
        // loadMenu puts the shown screen's menu into the right-hand drawer; doing it for two
        // screens in a row must leave one child, not two.
        StartTools.toolbar(main, R.id.loadMenu);
        drawer(R.id.nav_docs);
        DocsBinding.bind(current(main).requireView()).btnTrips.performClick();
        StartTools.toolbar(main, R.id.loadMenu);
        assertEquals(1, frame().rightDrawerContainer.getChildCount());
    }

    @Test
    public void licenceIsInForceUntilItsEndDate() {
        start();
        // The account made in signedIn() has no paid end date yet, so the licence is not in force.
        assertFalse(main.statusLicence());
        DatabaseRepository repo = repo();
        // An end date in the future puts the licence in force, and one in the past takes it out
        // again, read through statusLicence() on each call.
        repo.updateApiUserLicDateEndPay(repo.getApiUser().getId(), 123456, "2999-01-01 00:00:00", 1);
        assertTrue(main.statusLicence());
        repo.updateApiUserLicDateEndPay(repo.getApiUser().getId(), 123456, "2001-01-01 00:00:00", 1);
        assertFalse(main.statusLicence());
    }

    @Test
    public void homeOffersANewerVersionWithoutUpdateWhileUnlicensed() throws Exception {
        // The release file is placed in the releases folder beside the JVM's hosts file, and its
        // presence makes version 99.0 appear on Home.
        File release = new File(new File(System.getProperty("jdk.net.hosts.file")).getParentFile(), "releases/norrivel-99.0.apk");
        release.getParentFile().mkdirs();
        // createNewFile returns false if the file is already there, which is equally fine here.
        assertTrue(release.createNewFile() || release.exists());
        try {
            start();
            View msg = HomeBinding.bind(current(main).requireView()).msgLayout;
            waitUntil(() -> texts(msg).contains("99.0"));
            // The message names the newer version but hides its action button, since this account
            // is unlicensed.
            assertEquals(View.GONE, msg.findViewById(R.id.action).getVisibility());
            assertFalse(main.statusLicence());
        } finally {
            // Deleted in finally so later tests do not see a newer release.
            release.delete();
        }
    }
}
