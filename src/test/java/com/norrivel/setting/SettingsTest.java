/*
 * These tests walk the settings menu opened from the drawer and check that its switches reach the
 * places where they are used. Those places are the stored settings in SettingsManager, the window
 * flags, the sign-in screen, the navigation header, the database wipe and the licence check. Each
 * test starts signed in, opens a section through section(), acts on the bound views, and reads the
 * result back from repo or from a newly built activity. destination() reads the navigation
 * controller of the current fragment so that screen changes can be asserted.
 */
package com.norrivel.setting;

import static com.norrivel.start.StartTools.current;
import static com.norrivel.start.StartTools.repo;
import static com.norrivel.start.StartTools.signedIn;
import static com.norrivel.start.StartTools.texts;
import static com.norrivel.start.StartTools.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.SettingAppBinding;
import com.norrivel.databinding.SettingBinding;
import com.norrivel.databinding.SettingDocsBinding;
import com.norrivel.databinding.SettingLicenseBinding;
import com.norrivel.databinding.SettingProdsBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.start.StartTools;
import com.norrivel.ui.signin.SignIn;
import com.norrivel.utilities.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings menu and the app, documents, products and licence settings, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = signedIn();
    }

    private void drawer(int id) {
        StartTools.drawer(main, id);
    }

    private SettingBinding settings() {
        drawer(R.id.nav_setting);
        return SettingBinding.bind(current(main).requireView());
    }

    /** Opens a section from the settings menu; returns its view. */
    private View section(int button) {
        // The method opens the settings menu first each time, so a section is always reached from
        // nav_setting.
        settings().getRoot().findViewById(button).performClick();
        return current(main).requireView();
    }

    private int destination() {
        // current(main) supplies the fragment whose navigation controller is read.
        return NavHostFragment.findNavController(current(main)).getCurrentDestination().getId();
    }

    private SettingsManager settingsManager() {
        return new SettingsManager(repo());
    }

    @Test
    public void eachSectionButtonOpensItsScreenAndALongPressShowsTheRfidTile() {
        // Each pair maps a menu button to the destination it must open. After each pair, back must
        // return to nav_setting.
        int[][] sections = {{R.id.btnServerSetting, R.id.nav_setting_server}, {R.id.btnUnitsSetting, R.id.nav_units},
                {R.id.btnAddressStorageSetting, R.id.nav_addresses}, {R.id.btnAppMore, R.id.nav_setting_app},
                {R.id.btnDocsSetting, R.id.nav_setting_docs}, {R.id.btnWarehousesSetting, R.id.nav_warehouses},
                {R.id.btnLicense, R.id.nav_setting_license}, {R.id.btnCoutingSetting, R.id.nav_setting_prods},
                {R.id.btnOptsSetting, R.id.nav_opts}};
        for (int[] s : sections) {
            section(s[0]);
            assertEquals(s[1], destination());
            main.onBackPressed();
            current(main);
            assertEquals(R.id.nav_setting, destination());
        }
        SettingBinding b = settings();
        // The frid tile stays hidden until btnPassSetting is long-pressed, and then its
        // description shows too.
        assertEquals(View.GONE, b.frid.getVisibility());
        b.btnPassSetting.performLongClick();
        assertEquals(View.VISIBLE, b.frid.getVisibility());
        assertEquals(View.VISIBLE, b.fridDesc.getVisibility());
    }

    @Test
    public void theSettingsPasswordIsAskedByTheDrawer() {
        // A plain click on btnPassSetting sets the password, which is stored as SETTING_PASS.
        settings().btnPassSetting.performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.passSetting)).setText("2468");
        set.findViewById(R.id.btnOkDialog).performClick();
        assertEquals("2468", settingsManager().getSetting("SETTING_PASS", ""));

        drawer(R.id.nav_home);
        // The wrong password comes first and leaves the app on home, and the right one then opens
        // the settings. The order matters because the right password leaves the app on
        // nav_setting.
        for (String pass : new String[]{"1111", "2468"}) {
            drawer(R.id.nav_setting);
            Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.passSetting)).setText(pass);
            ask.findViewById(R.id.btnOkDialog).performClick();
            current(main);
            assertEquals(pass.equals("2468") ? R.id.nav_setting : R.id.nav_home, destination());
        }
    }

    @Test
    public void appSwitchesAreStoredAndReadWhereTheyAreUsed() {
        SettingAppBinding app = SettingAppBinding.bind(section(R.id.btnAppMore));
        // the camera is asked for first; the setting waits for the permission
        app.scanCamera.setChecked(true);
        assertEquals("false", settingsManager().getSetting("SETTING_CAMERA", "false"));
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // After the grant, the switch is toggled off and then on so its change listener fires
        // again whatever state the first attempt left it in. This time the setting is stored as
        // "true".
        app.scanCamera.setChecked(false);
        app.scanCamera.setChecked(true);
        assertEquals("true", settingsManager().getSetting("SETTING_CAMERA", "false"));

        app.notSleep.setChecked(true);
        main.onBackPressed();
        current(main);
        // Keep-awake takes effect as FLAG_KEEP_SCREEN_ON on the activity's window.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        app.notSign.setChecked(true);
        // With notSign on, a new SignIn activity starts MainActivity straight away.
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        app.multilang.setChecked(true);
        // The language choice appears in the navigation header of a newly built MainActivity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View langs = again.getViewModel().getBindingLiveData().getValue().navView.getHeaderView(0).findViewById(R.id.langs);
        assertEquals(View.VISIBLE, langs.getVisibility());
    }

    @Test
    public void documentAndProductSwitchesAreStoredAndShownAgain() {
        SettingDocsBinding docs = SettingDocsBinding.bind(section(R.id.btnDocsSetting));
        CompoundButton[] docSwitches = {docs.addProdInDocFromDictionary, docs.delDocs, docs.addDocs, docs.viewCount,
                docs.viewCountDoc, docs.viewWeight, docs.viewSum, docs.autoUpdate};
        for (CompoundButton s : docSwitches) s.setChecked(true);
        // The keys follow the same order as the switches above. Passing the key as the assertion
        // message names the switch that failed.
        for (String key : new String[]{"SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "SETTING_DELETE_DOCS", "SETTING_ADD_DOCS",
                "SETTING_VIEW_TOTAL_COUNT", "SETTING_VIEW_TOTAL_COUNT_DOC", "SETTING_VIEW_TOTAL_WEIGHT",
                "SETTING_VIEW_TOTAL_SUM", "SETTING_AUTO_UPD_DOCS"}) {
            assertEquals(key, "true", settingsManager().getSetting(key, "false"));
        }
        main.onBackPressed();
        // Opening the section again reads every switch back from the stored settings.
        docs = SettingDocsBinding.bind(section(R.id.btnDocsSetting));
        for (CompoundButton s : new CompoundButton[]{docs.addProdInDocFromDictionary, docs.delDocs, docs.addDocs, docs.viewCount,
                docs.viewCountDoc, docs.viewWeight, docs.viewSum, docs.autoUpdate}) {
            assertTrue(s.isChecked());
        }
        main.onBackPressed();

        SettingProdsBinding prods = SettingProdsBinding.bind(section(R.id.btnCoutingSetting));
        // viewUnit stays disabled until the base count is shown.
        assertFalse(prods.viewUnit.isEnabled());
        prods.viewBaseCount.setChecked(true);
        prods.viewUnit.setChecked(true);
        prods.viewBrand.setChecked(true);
        prods.viewCustomFields.setChecked(true);
        prods.countDouble.setChecked(true);
        main.onBackPressed();
        prods = SettingProdsBinding.bind(section(R.id.btnCoutingSetting));
        for (CompoundButton s : new CompoundButton[]{prods.viewBaseCount, prods.viewUnit, prods.viewBrand, prods.viewCustomFields, prods.countDouble}) {
            assertTrue(s.isChecked());
        }
        // the unit goes with the base count
        prods.viewBaseCount.setChecked(false);
        assertFalse(prods.viewUnit.isChecked());
        assertEquals("false", settingsManager().getSetting("SETTING_SHOW_UNIT", ""));
        assertEquals("true", settingsManager().getSetting("SETTING_SHOW_CUSTOM_FILDS", ""));
    }

    @Test
    public void wipingAllDataKeepsOnlyTheAccount() {
        repo().insert(new InvEntity("", "I-1", "1", "", 999, 1, "", ""));
        int prod = (int) repo().insert(new ProdEntity("u1", "Молоко", ""));
        SettingAppBinding app = SettingAppBinding.bind(section(R.id.btnAppMore));
        app.btnClearApp.performClick();
        // Confirming the dialog removes the inventory and the product but keeps the signed-in
        // account.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkDialog).performClick();
        assertNull(repo().getInvByNumber("I-1"));
        assertNull(repo().getProdById(prod));
        assertEquals("clerk@shop.ua", repo().getApiUser().getEmail());
    }

    @Test
    public void theLicenceServerRefusesAndNothingIsUnlocked() {
        SettingLicenseBinding lic = SettingLicenseBinding.bind(section(R.id.btnLicense));
        // The licence screen shows the device id and an api key of "key". urlLic opens a browser
        // URL that carries both values.
        assertEquals(Tools.getDeviceId(main), lic.keyApp.getText().toString());
        assertEquals("key", lic.lic.getText().toString());
        lic.urlLic.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://stock-service.example/activate-license?device_id="));
        assertTrue(web.getDataString().endsWith("&api_key=key"));

        EditText[] boxes = {lic.code1, lic.code2, lic.code3, lic.code5, lic.code6, lic.code7};
        // The six boxes code1–code3 and code5–code7 receive 1 to 6.
        for (int i = 0; i < boxes.length; i++) boxes[i].setText(String.valueOf(i + 1));
        lic.btnVerify.performClick();
        waitUntil(() -> texts(lic.msgLayout).contains("Ліцензію не підтверджено"));
        // After a refusal, the boxes are cleared, Verify is offered again, and licence and pay
        // stay 0.
        assertEquals("", lic.code1.getText().toString());
        assertEquals(View.VISIBLE, lic.btnVerify.getVisibility());
        ApiUserEntity after = repo().getApiUser();
        assertEquals(0, after.getLicense());
        assertEquals(0, after.getPay());
        assertFalse(main.statusLicence());

        // a licence stored earlier (ended) is refreshed against the same server: refused, kept as it was
        repo().updateApiUserLicDateEndPay(after.getId(), 123456, "2001-01-01 00:00:00", 1);
        main.onBackPressed();
        SettingLicenseBinding stored = SettingLicenseBinding.bind(section(R.id.btnLicense));
        assertEquals(View.VISIBLE, stored.updateInfoLick.getVisibility());
        stored.updateInfoLick.performClick();
        waitUntil(() -> texts(stored.msgLayout).contains("Ліцензію не підтверджено"));
        // The refused refresh leaves the stored end date as it was and the licence status false.
        assertEquals("2001-01-01 00:00:00", repo().getApiUser().getDate_end());
        assertFalse(main.statusLicence());
    }
}
