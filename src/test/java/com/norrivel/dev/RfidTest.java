/*
 * Drives the app's RFID screens against RfidManager, whose static placeTag and removeTags decide
 * which tags the reader reports. Each test starts from begin() and reaches a screen through the
 * drawer. It then waits with waitUntil for background reads to reach the database or the screen.
 * The reader manager is a singleton, so tags are cleared and the reader disconnected around every
 * test to keep one test's reads and connection out of the next.
 */
package com.norrivel.dev;

import static com.norrivel.dev.DevApp.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.ui.inv.Inv;
import com.norrivel.ui.prod.Prod;
import com.norrivel.ui.setting.SettingRfid;
import com.obrovik.usdk.RFIDSDKManager;
import com.obrovik.usdk.rfid.RfidManager;
import com.obrovik.usdk.rfid.aidl.RfidDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RFID: the reader's settings, test reads, counting an inventory with tags, binding tags to barcodes. */
@RunWith(RobolectricTestRunner.class)
public class RfidTest {
    private DatabaseRepository repo;

    @Before
    public void app() throws Exception {
        repo = begin();
        // Placed tags are held statically, so they are cleared before each test to keep earlier
        // tags out of its reads.
        RfidManager.removeTags();
    }

    @After
    public void readerOff() {
        RfidManager.removeTags();
        // Disconnecting the shared manager keeps a connection from surviving into the next test.
        RFIDSDKManager.getInstance().getRfidManager().disConnect();
    }

    private static RfidManager reader() {
        return RFIDSDKManager.getInstance().getRfidManager();
    }

    /** Settings → a long press on the password tile shows the RFID tile → the reader's settings, switched on. */
    private void readerSettings() {
        start();
        drawer(R.id.nav_setting);
        assertEquals(View.GONE, view(R.id.frid).getVisibility());
        // The RFID tile starts GONE and only this long press shows it; the checks before and after
        // pin that gate.
        view(R.id.btnPassSetting).performLongClick();
        assertEquals(View.VISIBLE, view(R.id.frid).getVisibility());
        click(R.id.btnRfid);
        assertTrue(current() instanceof SettingRfid);
        ((android.widget.CompoundButton) view(R.id.enebleRFID)).setChecked(true);
        waitUntil(() -> "true".equals(setting("SETTING_RFID")));
        assertEquals(View.VISIBLE, view(R.id.blSettingRFID).getVisibility());
    }

    @Test
    public void switchesTheReaderOnAndOff() {
        readerSettings();
        assertTrue(RFIDSDKManager.getInstance().isReady());
        // The power field is pre-filled with the reader's current output power.
        assertEquals(String.valueOf(reader().getOutputPower()), ((EditText) view(R.id.et_setPower)).getText().toString());
        // The success snackbar appears only once the reader has initialised.
        waitUntil(() -> snack().contains("Успішна ініціалізацація RFID"));

        ((android.widget.CompoundButton) view(R.id.enebleRFID)).setChecked(false);
        idle();
        assertEquals("false", setting("SETTING_RFID"));
        assertFalse(RFIDSDKManager.getInstance().isReady());
        assertEquals(View.GONE, view(R.id.blSettingRFID).getVisibility());
    }

    @Test
    public void setsTheOutputPowerWithinZeroTo33() {
        readerSettings();
        EditText power = (EditText) view(R.id.et_setPower);
        power.setText("20");
        click(R.id.btn_setPower);
        assertEquals(20, reader().getOutputPower());
        // A valid power reaches both the reader and the rfid_demo preferences; the -1 default
        // would show that it was never stored.
        assertEquals(20, main.getSharedPreferences("rfid_demo", Context.MODE_PRIVATE).getInt("power", -1));

        // 34 is one above the accepted 0–33 range, so an error message is shown and the reader
        // keeps 20.
        power.setText("34");
        click(R.id.btn_setPower);
        waitUntil(() -> snack().contains("Некоректні значення, не може перевищювати 33"));
        assertEquals(20, reader().getOutputPower());
    }

    @Test
    public void setsTheFrequencyRegionAndChannelRange() {
        readerSettings();
        click(R.id.Ukraine);
        Spinner start = (Spinner) view(R.id.spinner_start);
        Spinner end = (Spinner) view(R.id.spinner_end);
        // Spinner positions arrive as channel numbers: start 1 and end 2 are stored as
        // btFrequencyStart 1 and btFrequencyEnd 2.
        start.setSelection(1);
        end.setSelection(2);
        click(R.id.setFreq);
        waitUntil(() -> snack().contains("Успішно встановлення"));
        RfidDate set = reader().getFrequencyRegion();
        assertEquals(0x06, set.btRegion);
        assertEquals(1, set.btFrequencyStart);
        assertEquals(2, set.btFrequencyEnd);

        // With end still at 2, a start of 2 makes an equal range. It is rejected with an error,
        // and the reader keeps start 1.
        start.setSelection(2);
        click(R.id.setFreq);
        waitUntil(() -> snack().contains("Помилка встановлення"));
        assertEquals(1, reader().getFrequencyRegion().btFrequencyStart);
    }

    /** The text of row i as the list shows it: EPC, TID, signal strength, times read. */
    private static String row(RecyclerView list, int i) {
        // Binds row i into a fresh holder of view type 0 instead of reading a laid-out child, so
        // any row is readable even if the list has not drawn it. The unchecked cast lets
        // onBindViewHolder accept the holder.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(h, i);
        return texts(h.itemView);
    }

    @Test
    public void testReadMergesRepeatedTagsAndCountsThem() {
        readerSettings();
        RfidManager.placeTag("E200A1", "T01", "-41");
        RfidManager.placeTag("E200B2", "T02", "-55");
        Button scan = (Button) view(R.id.btnScan);
        scan.performClick();
        assertEquals("Зупинити", scan.getText().toString());
        RecyclerView list = (RecyclerView) view(R.id.scan_list);
        // If no row ends in a read count of 1, each tag was read more than once yet stayed in a
        // single row. For example, the two rows E200A1 and E200B2 each have a count of 2 or more.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && !row(list, 0).endsWith("\n1\n") && !row(list, 1).endsWith("\n1\n"));
        String rows = row(list, 0) + row(list, 1);
        assertTrue(rows, rows.contains("E200A1\nT01\n-41\n") && rows.contains("E200B2\nT02\n-55\n"));
        scan.performClick();
        assertEquals("Сканувати", scan.getText().toString());
        // Stopping the scan keeps the rows already collected.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void countsAnInventoryWithTagsFromTheDrawerAndTheTrigger() {
        setting("SETTING_RFID", "true");
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", 30);
        ProdBarcodesEntity tea = prod("Чай", "4820000000031", 50);
        // A bound tag string is the EPC followed by the TID, so E1T1 matches the tag placed later
        // with EPC E1 and TID T1.
        repo.insert(new ProdRfidsEntity(milk.getProd_id(), milk.getId(), "E1T1", 0, 0));
        repo.insert(new ProdRfidsEntity(tea.getProd_id(), tea.getId(), "E2T2", 0, 0));
        int inv = repo.insert(new InvEntity("", "I-5", "1", "", 999, 1, "", ""));
        repo.insert(new InvProdPojo(inv, milk.getProd_id(), milk.getId(), 0, 4, 10, 1, 0, 0));
        repo.insert(new InvProdPojo(inv, tea.getProd_id(), tea.getId(), 0, 2, 10, 1, 0, 0));
        start();
        drawer(R.id.nav_docs);
        click(R.id.btnInvs);
        find(current().requireView(), "№ I-5").performClick();
        assertTrue(current() instanceof Inv);
        click(R.id.butStart);

        // The toolbar's load menu fills the right drawer, and its first child holds the RFID scan
        // entry.
        frame().appBarMain.toolbarId.blToolbar.getMenu().performIdentifierAction(R.id.loadMenu, 0);
        idle();
        View drawer = frame().rightDrawerContainer.getChildAt(0);
        drawer.findViewById(R.id.scanRfid).performClick();
        waitUntil(() -> view(R.id.buttonsRFID).getVisibility() == View.VISIBLE);
        // Choosing RFID scan shows the RFID buttons and lists the tags bound to the inventory's
        // products.
        waitUntil(() -> find(current().requireView(), "E1T1") != null && find(current().requireView(), "E2T2") != null);

        RfidManager.placeTag("E1", "T1", "-40");
        click(R.id.butScanRFID);
        // The read of E1 with T1 matches milk's tag E1T1, so milk's counted quantity becomes 1 and
        // is shown as 1.0.
        waitUntil(() -> repo.getProdInvById(inv, milk.getProd_id()).getCount() == 1);
        waitUntil(() -> find(current().requireView(), "1.0") != null);
        assertEquals("Зупинити RFID сканування", ((TextView) view(R.id.butScanRFID)).getText().toString());

        // Key code 523 is handled by MainActivity. Key-up is consumed (returns true), and each
        // key-down toggles scanning, so this one stops it.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 523)));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 523));
        idle();
        assertEquals("Сканувати товари RFID", ((TextView) view(R.id.butScanRFID)).getText().toString());
        // Tags are swapped while scanning is stopped, so the next key-down restarts scanning and
        // reads only tea's tag.
        RfidManager.removeTags();
        RfidManager.placeTag("E2", "T2", "-44");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 523));
        waitUntil(() -> repo.getProdInvById(inv, tea.getProd_id()).getCount() == 1);
        waitUntil(() -> texts(current().requireView()).contains("Чай"));
    }

    /** Products → the product → its RFID tab. */
    private void rfidTab(String name) {
        start();
        drawer(R.id.nav_prods);
        find(current().requireView(), name).performClick();
        assertTrue(current() instanceof Prod);
        ((TabLayout) view(R.id.tabs)).getTabAt(4).select();
        idle();
    }

    @Test
    public void bindsATagToABarcodeButNotATagAlreadyBound() {
        setting("SETTING_RFID", "true");
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", 30);
        ProdBarcodesEntity tea = prod("Чай", "4820000000031", 50);
        repo.insert(new ProdRfidsEntity(tea.getProd_id(), tea.getId(), "E2T2", 0, 0));
        rfidTab("Молоко");
        click(R.id.addRfid);
        Dialog d = dialog();
        assertEquals("4820000000017", ((TextView) d.findViewById(R.id.barcod)).getText().toString());
        // The dialog connects the reader itself, so the test waits for isReady before placing a
        // tag.
        waitUntil(() -> RFIDSDKManager.getInstance().isReady());

        RfidManager.placeTag("E2", "T2", "-40");
        click(d, R.id.btnOkDialog);
        // E2T2 is already bound to tea, so the bind is refused with a message. Nothing is stored
        // for milk, and the dialog stays open for another try.
        waitUntil(() -> texts(current().requireView()).contains("RFID вже є закріплен за товаром"));
        assertTrue(repo.getRfidsByBarcode(milk.getId()).isEmpty());
        assertTrue(d.isShowing());

        RfidManager.removeTags();
        RfidManager.placeTag("E3", "T3", "-40");
        click(d, R.id.btnOkDialog);
        // A free tag is stored as E3T3 on milk's barcode and listed. The dialog then closes and
        // the reader is no longer ready.
        waitUntil(() -> !repo.getRfidsByBarcode(milk.getId()).isEmpty());
        assertEquals("E3T3", repo.getRfidsByBarcode(milk.getId()).get(0).getRfid());
        waitUntil(() -> find(current().requireView(), "E3T3") != null);
        assertFalse(d.isShowing());
        assertFalse(RFIDSDKManager.getInstance().isReady());
    }

    @Test
    public void removesATagBinding() {
        setting("SETTING_RFID", "true");
        ProdBarcodesEntity milk = prod("Молоко", "4820000000017", 30);
        repo.insert(new ProdRfidsEntity(milk.getProd_id(), milk.getId(), "E1T1", 0, 0));
        repo.insert(new ProdRfidsEntity(milk.getProd_id(), milk.getId(), "E4T4", 0, 0));
        rfidTab("Молоко");
        assertNotNull(find(current().requireView(), "E1T1"));
        // view() returns the first delete control in the tree, which belongs to E1T1, so E4T4 is
        // left in the database and on screen.
        click(R.id.delete);
        assertEquals(1, repo.getRfidsByBarcode(milk.getId()).size());
        assertEquals("E4T4", repo.getRfidsByBarcode(milk.getId()).get(0).getRfid());
        assertNull(find(current().requireView(), "E1T1"));
    }
}
