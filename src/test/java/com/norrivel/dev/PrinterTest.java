package com.norrivel.dev;

import static com.norrivel.dev.DevApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.OrdEntity;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.entities.PrintEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.ISwipe;
import com.norrivel.services.BluetoothService;
import com.norrivel.ui.printer.DeviceList;
import com.norrivel.ui.setting.SettingPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

/** Printing: Settings → printer, the device list, sizes, test and product labels, the background service. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private DatabaseRepository repo;
    private BluetoothDevice printer;

    @Before
    public void app() throws Exception {
        repo = begin();
        printer = bonded("K329_2EE2", MAC);
    }

    private SettingPrinter printerSettings() {
        start();
        drawer(R.id.nav_setting);
        click(R.id.btnAddPrint);
        return (SettingPrinter) current();
    }

    private String status() {
        return ((TextView) view(R.id.statusPrinter)).getText().toString();
    }

    /** A pull on the status: its refresh listener, as the pull gesture calls it. */
    private static void refresh() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(R.id.swipeStatus))).onRefresh();
    }

    /** The printer's socket, counting the connections made to it. */
    @Implements(BluetoothSocket.class)
    public static class CountingSocket extends ShadowBluetoothSocket {
        static int connects;

        @Implementation
        @Override
        protected void connect() throws IOException {
            connects++;
            super.connect();
        }
    }

    @Test
    @Config(shadows = CountingSocket.class)
    public void findsAndChoosesABondedPrinterThenItsPrintType() throws Exception {
        CountingSocket.connects = 0;
        printerSettings();
        click(R.id.btnFindPrint);
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceList.class.getName(), request.getComponent().getClassName());

        DeviceList list = Robolectric.buildActivity(DeviceList.class, request).setup().get();
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        idle();
        ListView devices = list.findViewById(R.id.pairedDevices);
        View row = devices.getAdapter().getView(0, null, devices);
        assertEquals("K329_2EE2\n" + MAC, ((TextView) row).getText().toString());
        devices.performItemClick(row, 0, 0);
        assertTrue(list.isFinishing());

        shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        assertEquals(MAC, setting("PRINTER_ID"));
        assertTrue(status(), status().endsWith("MacAddress: " + MAC));
        assertEquals("one pick, one connection", 1, CountingSocket.connects);

        // the refreshed status shows the type field; the first type offered is tape
        printerInput(printer);
        refresh();
        AutoCompleteTextView type = (AutoCompleteTextView) view(R.id.type_spinner);
        assertEquals(View.VISIBLE, view(R.id.cl_select_type).getVisibility());
        type.performClick();
        type.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("TAPE", setting("SETTING_TYPE_PRINT"));
    }

    @Test
    public void deviceListSaysWhenBluetoothIsOffOrFindsNoPrinter() {
        shadowOf(adapter()).setEnabled(false);
        ActivityController<DeviceList> off = Robolectric.buildActivity(DeviceList.class).setup();
        Intent enable = shadowOf(off.get()).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(off.get()).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertEquals(off.get().getString(R.string.bluetooth_is_not_enabled), ShadowToast.getTextOfLatestToast());
        off.pause().stop().destroy();

        shadowOf(adapter()).setEnabled(true);
        DeviceList list = Robolectric.buildActivity(DeviceList.class).setup().get();
        list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();
        assertEquals(list.getString(R.string.none_bluetooth_device_found),
                ((TextView) list.findViewById(R.id.noPrinters)).getText().toString());
    }

    @Test
    public void refreshesTheConnectionStatusAndForgetsThePrinter() throws Exception {
        setting("PRINTER_ID", MAC);
        printerSettings();
        assertTrue(status().endsWith(MAC));
        main.sendBroadcast(new Intent("action_connect_state").putExtra("state", 576));
        idle();
        assertEquals(main.getString(R.string.str_conn_state_disconnect), status());

        printerInput(printer);
        refresh();
        assertTrue(status(), status().startsWith(main.getString(R.string.str_conn_state_connected)));

        click(R.id.btnDelPrinter);
        assertEquals("", setting("PRINTER_ID"));
        assertEquals(View.VISIBLE, view(R.id.btnFindPrint).getVisibility());
        assertEquals(View.GONE, view(R.id.btnDelPrinter).getVisibility());
    }

    private static String row(ListAdapter a, int i) {
        return ((TextView) a.getView(i, null, null).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void choosesThePrintTypeAndProtocol() {
        setting("PRINTER_ID", MAC);
        printerSettings();
        AutoCompleteTextView type = (AutoCompleteTextView) view(R.id.type_spinner);
        AutoCompleteTextView protocol = (AutoCompleteTextView) view(R.id.protocol_spinner);

        type.performClick();
        type.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("TAPE", setting("SETTING_TYPE_PRINT"));
        assertEquals("ESC", setting("SETTING_PROTOCOL_PRINT"));
        assertEquals("ESC", protocol.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.settingTape).getVisibility());

        ListAdapter offered = protocol.getAdapter();
        assertEquals(2, offered.getCount());
        assertEquals("CPCL", row(offered, 1));
        protocol.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("CPCL", setting("SETTING_PROTOCOL_PRINT"));

        type.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("STIKER", setting("SETTING_TYPE_PRINT"));
        assertEquals("TCPL", setting("SETTING_PROTOCOL_PRINT"));
        offered = protocol.getAdapter();
        assertEquals("TCPL", row(offered, 0));
        assertEquals("LABLE", row(offered, 1));
        assertEquals(View.VISIBLE, view(R.id.settingStiker).getVisibility());
    }

    private static void size(String width, String height) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.width)).setText(width);
        if (height != null) ((EditText) d.findViewById(R.id.height)).setText(height);
        click(d, R.id.butSave);
    }

    private static View sizeRow(int list, int i) {
        ListView l = (ListView) view(list);
        idle();
        View shown = l.getChildAt(i);
        return shown != null ? shown : l.getAdapter().getView(i, null, l);
    }

    @Test
    public void addsEditsDeletesAndPicksTapeAndStickerSizes() {
        setting("PRINTER_ID", MAC);
        setting("SETTING_TYPE_PRINT", "STIKER");
        printerSettings();
        view(R.id.addStiker).performClick();
        size("40", "30");
        view(R.id.addStiker).performClick();
        size("58", "40");
        view(R.id.addTape).performClick();
        size("58", null);
        assertEquals(2, ((ListView) view(R.id.listStiker)).getAdapter().getCount());
        assertEquals(0, repo.getTapes("TAPE").get(0).getHeight());

        sizeRow(R.id.listStiker, 1).performClick();
        sizeRow(R.id.listStiker, 0).performClick();
        idle();
        assertTrue(repo.getTapes("STIKER").get(0).isCheck());
        assertFalse(repo.getTapes("STIKER").get(1).isCheck());
        assertEquals(View.VISIBLE, sizeRow(R.id.listStiker, 0).findViewById(R.id.imgPrint).getVisibility());

        sizeRow(R.id.listStiker, 1).performLongClick();
        size("60", "45");
        PrintEntity edited = repo.getTapes("STIKER").get(1);
        assertEquals(60, edited.getWidth());
        assertEquals(45, edited.getHeight());

        sizeRow(R.id.listStiker, 1).performLongClick();
        click(dialog(), R.id.butDel);
        assertEquals(1, repo.getTapes("STIKER").size());
        assertEquals(1, ((ListView) view(R.id.listStiker)).getAdapter().getCount());
    }

    /** Prints the test label from the active size's print icon with two copies; the bytes the printer got. */
    private String testLabel(String type, String protocol, int list) throws Exception {
        setting("SETTING_TYPE_PRINT", type);
        setting("SETTING_PROTOCOL_PRINT", protocol);
        ByteArrayOutputStream out = printerInput(printer);
        sizeRow(list, 0).findViewById(R.id.imgPrint).performClick();
        copies("2");
        return text(out);
    }

    @Test
    public void printsATestLabelInEachProtocol() throws Exception {
        setting("PRINTER_ID", MAC);
        repo.insert(new PrintEntity("TAPE", true, 58, 0));
        repo.insert(new PrintEntity("STIKER", true, 40, 30));
        printerSettings();

        String esc = testLabel("TAPE", "ESC", R.id.listTape);
        assertTrue(esc.startsWith("\u001b@\u001ba\u0001Тест друку"));
        assertTrue(esc.contains("\u001dk\u0049\u000f{B8410650202518\n8410650202518\n\u001ba"));
        assertEquals(2, esc.split("\u001dk").length - 1);

        String cpcl = testLabel("TAPE", "CPCL", R.id.listTape);
        assertTrue(cpcl, cpcl.startsWith("! 0 200 200 267 2\r\nPAGE-WIDTH 580\r\nTEXT 88 22 0 0 Тест друку"));
        assertTrue(cpcl, cpcl.endsWith("TEXT 88 22 0 44 тика\r\nBARCODE 128 1 1 116 63 95 8410650202518\r\n"
                + "TEXT 88 32 0 211 1023.54 грн.\r\nPRINT\r\n"));

        String tspl = testLabel("STIKER", "TCPL", R.id.listStiker);
        assertTrue(tspl, tspl.startsWith("SIZE 40 mm,30 mm\nGAP 2 mm,10 mm\r\nCLS\nSET TEAR ON\r\nTEXT 0,25,"));
        assertTrue(tspl, tspl.contains("BARCODE 80,"));
        assertTrue(tspl, tspl.contains("\"1023.54 грн.\"\r\nPRINT 2\n"));

        String lable = testLabel("STIKER", "LABLE", R.id.listStiker);
        assertEquals("", lable);
        assertEquals(main.getString(R.string.err_in_development), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printsLabelsFromTheProductListAndAnOrderLine() throws Exception {
        ProdBarcodesEntity cheese = prod("Сир твердий", "4820000000024", 250.5);
        int ord = (int) repo.insert(new OrdEntity("", "O-7", "1", "", 999, 1, "", ""));
        repo.insert(new OrdProdPojo(ord, cheese.getProd_id(), cheese.getId(), 3, 0, 250.5, 1, 0, 0));
        repo.insertUser(new UsersEntity("", "", "", "", 3, 0, "", true));
        start();

        ISwipe prods = (ISwipe) drawer(R.id.nav_prods);
        prods.print(0);
        waitUntil(() -> snack().contains("Принтер не підключен"));

        setting("PRINTER_ID", MAC);
        setting("SETTING_TYPE_PRINT", "TAPE");
        setting("SETTING_PROTOCOL_PRINT", "ESC");
        repo.insert(new PrintEntity("TAPE", true, 58, 0));
        ByteArrayOutputStream out = printerInput(printer);
        ((ISwipe) current()).print(0);
        copies("3");
        assertTrue(text(out).startsWith("\u001b@\u001ba\u0001Сир твердий\n"));
        assertEquals(3, text(out).split("\\{B4820000000024").length - 1);

        drawer(R.id.nav_docs);
        click(R.id.btnOrds);
        find(current().requireView(), "№ O-7").performClick();
        setting("SETTING_PROTOCOL_PRINT", "CPCL");
        out = printerInput(printer);
        ((IDocAction) current()).print(cheese.getId());
        copies("1");
        assertTrue(text(out), text(out).contains("Сир твердий"));
        assertTrue(text(out), text(out).contains(" 4820000000024\r\nTEXT 88 32 0 "));
        assertTrue(text(out), text(out).startsWith("! 0 200 200 225 1\r\n"));
    }

    @Test
    public void backgroundServiceConnectsToTheBondedPrinterOfItsName() throws Exception {
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1);
        waitUntil(socket::isConnected);

        bonded("Other", "00:11:22:AA:BB:CD");
        org.robolectric.shadows.ShadowBluetoothDevice.reset();
        socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        Robolectric.buildService(BluetoothService.class).create().startCommand(0, 2);
        Thread.sleep(300);
        assertFalse(socket.isConnected());
    }
}
