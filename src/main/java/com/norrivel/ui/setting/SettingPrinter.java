/*
 * Keeps the printer setup screen: it stores a Bluetooth printer id in settingsManager, checks the
 * connection, lets the user pick a print method (tape or sticker) and a protocol, and edits the
 * tape widths and sticker sizes kept in databaseRepository. onCreateView loads the lists and shows
 * either the find-printer button or the printer status. The find button checks Bluetooth
 * permissions and opens DeviceList, and onActivityResult stores the address it returns and tests
 * it. PrintAdapter rows call back through IPrintSetting (checkTape, editTape, printTest).
 * print_metod, the two filtered protocol lists and deviceConnManager are shared by the listeners,
 * and the receiver is registered in onStart and unregistered in onDestroy.
 */
package com.norrivel.ui.setting;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrivel.R;
import com.norrivel.adapters.PrintAdapter;
import com.norrivel.adapters.ProtocolAdapter;
import com.norrivel.databinding.SettingPrinterBinding;
import com.norrivel.databinding.TapeBinding;
import com.norrivel.entities.PrintEntity;
import com.norrivel.entities.PrinterEntity;
import com.norrivel.enums.ConnMethodsEnum;
import com.norrivel.enums.PrintMethodsEnum;
import com.norrivel.enums.PrintProtocolEnum;
import com.norrivel.inteface.IPrintSetting;
import com.norrivel.pojo.PrintPojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.ui.printer.DeviceConnManager;
import com.norrivel.ui.printer.DeviceList;

import java.util.ArrayList;
import java.util.List;

public class SettingPrinter extends BaseFragment implements IPrintSetting {
    /**
     * Used as request codes in onRequestPermissionsResult.
     */
    private final int requestCodeBluetoothConnect = 1;
    /**
     * Request code for BLUETOOTH_SCAN; both codes are sent by the find-printer button and compared
     * in onRequestPermissionsResult.
     */
    private final int requestCodeBluetoothScan = 2;
    private SettingPrinterBinding binding;
    /**
     * Filled by getProtocolStikers and getProtocolTapes; spinner click positions index into these
     * lists, so each list's order is the dropdown order.
     */
    private List<PrintProtocolEnum> filteredProtocolsStiker, filteredProtocolsTape;
    /**
     * Stays null until a stored type is read (onCreateView with a saved printer, or
     * onActivityResult) or the user picks a type.
     */
    private PrintMethodsEnum print_metod;
    /**
     * Replaced on every status check or device pick, and the old port is closed before
     * replacement.
     */
    private DeviceConnManager deviceConnManager;
    /**
     * Permissions found missing by checkPermission and then requested by requestPermission;
     * entries are only added, never removed.
     */
    ArrayList<String> per = new ArrayList<>();
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        filter.addAction("action_query_printer_state");
        filter.addAction("action_connect_state");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingPrinterBinding.inflate(inflater);
        SwipeRefreshLayout root = binding.getRoot();

        bundle = getArguments();

        // The address from the arguments replaces the stored PRINTER_ID only when a non-empty id
        // is already stored.
        if (bundle != null && !settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
            settingsManager.saveSetting("PRINTER_ID", bundle.getString("mac_addres"));
        }

        // checkPermission must run first because it fills the per list that requestPermission
        // reads.
        checkPermission();
        requestPermission();

        getTapes();
        getStikers();

        // Sticker protocols are loaded last, so the protocol dropdown holds the sticker list until
        // a branch below resets it.
        getProtocolTapes();
        getProtocolStikers();

        // Index 0 stands for tape and index 1 for sticker, both here and in the typeSpinner click
        // listener.
        listType = getResources().getStringArray(R.array.types_print);

        // With no stored printer, only the find button stays visible and every settings section is
        // hidden.
        if (settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {

            binding.btnFindPrint.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.statusPrinter.setVisibility(View.GONE);
            binding.settingStiker.setVisibility(View.GONE);
            binding.settingTape.setVisibility(View.GONE);
            binding.btnDelPrinter.setVisibility(View.GONE);
            binding.clSelectType.setVisibility(View.GONE);
            binding.clSelectProtocol.setVisibility(View.GONE);

        } else {

            statusPrint();
            // The saved type name is turned back into the enum, and STIKER is the default when
            // nothing is saved.
            print_metod = PrintMethodsEnum.valueOf(settingsManager.getSetting("SETTING_TYPE_PRINT", PrintMethodsEnum.STIKER.name()));

            switch (print_metod) {
                case TAPE:
                    binding.typeSpinner.setText(listType[0]);
                    binding.protocolSpinner.setText(settingsManager.getSetting("SETTING_PROTOCOL_PRINT", ""));
                    binding.settingStiker.setVisibility(View.GONE);
                    binding.settingTape.setVisibility(View.VISIBLE);
                    // Reloads the tape protocols because the sticker list was the last one set on
                    // the dropdown above.
                    getProtocolTapes();
                    break;
                case STIKER:
                    binding.typeSpinner.setText(listType[1]);
                    binding.protocolSpinner.setText(settingsManager.getSetting("SETTING_PROTOCOL_PRINT", ""));
                    binding.settingStiker.setVisibility(View.VISIBLE);
                    binding.settingTape.setVisibility(View.GONE);
                    getProtocolStikers();
                    break;
            }
        }

        // position indexes the list matching print_metod, so the adapter on the spinner must be
        // the one for the current method.
        binding.protocolSpinner.setOnItemClickListener((parent, view, position, id) -> {

            switch (print_metod) {
                case TAPE:
                    PrintProtocolEnum ppe = filteredProtocolsTape.get(position);
                    // The protocol is saved by its value string, and the same string is shown as
                    // the spinner text on the next start.
                    settingsManager.saveSetting("SETTING_PROTOCOL_PRINT", ppe.getValue());
                    binding.protocolSpinner.setText(ppe.getValue());
                    getProtocolTapes();
                    break;
                case STIKER:
                    PrintProtocolEnum ppe1 = filteredProtocolsStiker.get(position);
                    settingsManager.saveSetting("SETTING_PROTOCOL_PRINT", ppe1.getValue());
                    binding.protocolSpinner.setText(ppe1.getValue());
                    getProtocolStikers();
                    break;
            }

        });

        // With no key listener the field can't be typed into, so its value comes only from the
        // dropdown.
        binding.protocolSpinner.setKeyListener(null);

        // A new adapter over listType is built on every click and the dropdown is opened at once.
        binding.typeSpinner.setOnClickListener(view -> {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, listType);
            binding.typeSpinner.setAdapter(adapter);
            binding.typeSpinner.showDropDown();
        });

        binding.typeSpinner.setKeyListener(null);

        // Changing the type also resets the saved protocol to the first entry of the new type's
        // list. For example, picking position 0 saves TAPE and the first of the ESC/CPCL list.
        binding.typeSpinner.setOnItemClickListener((parent, view, position, id) -> {

            if (position == 0) {
                print_metod = PrintMethodsEnum.TAPE;
                settingsManager.saveSetting("SETTING_TYPE_PRINT", PrintMethodsEnum.TAPE.name());
                settingsManager.saveSetting("SETTING_PROTOCOL_PRINT", filteredProtocolsTape.get(0).getValue());
                binding.protocolSpinner.setText(filteredProtocolsTape.get(0).getValue());
                binding.settingStiker.setVisibility(View.GONE);
                binding.settingTape.setVisibility(View.VISIBLE);
                getProtocolTapes();
            } else if (position == 1) {
                print_metod = PrintMethodsEnum.STIKER;
                settingsManager.saveSetting("SETTING_TYPE_PRINT", PrintMethodsEnum.STIKER.name());
                settingsManager.saveSetting("SETTING_PROTOCOL_PRINT", filteredProtocolsStiker.get(0).getValue());
                binding.protocolSpinner.setText(filteredProtocolsStiker.get(0).getValue());
                binding.settingStiker.setVisibility(View.VISIBLE);
                binding.settingTape.setVisibility(View.GONE);
                getProtocolStikers();
            }

        });


        // Android 12 and later (API level S) need BLUETOOTH_CONNECT and then BLUETOOTH_SCAN before
        // the scan screen opens. Each missing one is requested on its own with its own code, and
        // onRequestPermissionsResult continues from there. Older versions open DeviceList at once.
        binding.btnFindPrint.setOnClickListener(view -> {


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {

                // Перевірка дозволу для БЛЮЕТУС КОННЕКТ
                int bluetoothConnectPermission_2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT);

                if (bluetoothConnectPermission_2 == PackageManager.PERMISSION_GRANTED) {

                    // Перевірка дозволу для БЛЮЕТУС СКАН
                    int bluetoothConnectPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN);

                    if (bluetoothConnectPermission == PackageManager.PERMISSION_GRANTED) {

                        Intent intent = new Intent(getContext(), DeviceList.class);
                        // DeviceList is started with request code 1, but onActivityResult branches
                        // on resultCode 1, not on this request code.
                        startActivityForResult(intent, 1);

                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_SCAN}, requestCodeBluetoothScan);
                    }

                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.BLUETOOTH_CONNECT}, requestCodeBluetoothConnect);
                }

            } else {

                Intent intent = new Intent(getContext(), DeviceList.class);
                startActivityForResult(intent, 1);

            }

        });

        binding.addTape.setOnClickListener(view -> addTape());

        binding.addStiker.setOnClickListener(view -> addStiker());

        // Closes the port of the manager from the static getDeviceConnManager, which may not be
        // the deviceConnManager field. Then it deletes the stored printer id and puts the UI back
        // in its no-printer state.
        binding.btnDelPrinter.setOnClickListener(view -> {
            if (DeviceConnManager.getDeviceConnManager() != null) {
                DeviceConnManager.getDeviceConnManager().closePort();
            }
            databaseRepository.deleteRowSetting("PRINTER_ID");
            binding.btnFindPrint.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.statusPrinter.setVisibility(View.GONE);
            binding.settingStiker.setVisibility(View.GONE);
            binding.settingTape.setVisibility(View.GONE);
            binding.btnDelPrinter.setVisibility(View.GONE);
            binding.clSelectType.setVisibility(View.GONE);
            binding.clSelectProtocol.setVisibility(View.GONE);

        });

        // Rechecks the status only when a printer id is stored, and statusPrint clears the refresh
        // indicator itself.
        binding.swipeStatus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!settingsManager.getSetting("PRINTER_ID", "").isEmpty()) {
                    statusPrint();
                }
            }
        });

        return root;
    }

    private void getProtocolStikers() {

        // Sticker printing offers the TCPL and LABLE protocols, and the first one in the filtered
        // list becomes the default on a type change.
        filteredProtocolsStiker = PrintProtocolEnum.filterByCondition(ppe -> ppe == PrintProtocolEnum.TCPL || ppe == PrintProtocolEnum.LABLE);

        ProtocolAdapter adapter = new ProtocolAdapter(getContext(), filteredProtocolsStiker);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.protocolSpinner.setAdapter(adapter);

    }

    private void getProtocolTapes() {

        // Tape printing offers the ESC and CPCL protocols.
        filteredProtocolsTape = PrintProtocolEnum.filterByCondition(ppe -> ppe == PrintProtocolEnum.ESC || ppe == PrintProtocolEnum.CPCL);

        ProtocolAdapter adapter = new ProtocolAdapter(getContext(), filteredProtocolsTape);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.protocolSpinner.setAdapter(adapter);

    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_main_printer), true);
    }

    /**
     * Opens a dialog for a new sticker size with the height row shown; builder and dialog are
     * shared fields, so each call overwrites dialog.
     */
    private void addStiker() {

        TapeBinding binding = TapeBinding.inflate(layoutInflater);
        RelativeLayout root = binding.getRoot();
        dialog = builder.create();
        binding.width.setFocusable(true);
        binding.clHeight.setVisibility(View.VISIBLE);
        dialog.setView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        binding.butSave.setOnClickListener(view -> {

            // status goes to -1 when the width is empty, so a row is saved only when both fields
            // are filled. With width "58" and height "" the height error shows; with width "" and
            // height "40" the width error shows; in both cases nothing is inserted.
            int status = 1;

            if (binding.width.getText().toString().isEmpty()) {
                binding.width.setError("Заполніть ширину");
                status = -1;
            }
            if (binding.height.getText().toString().isEmpty()) {
                binding.height.setError("Заполніть висоту");
            } else if (status > 0) {
                PrintEntity entity = new PrintEntity(PrintMethodsEnum.STIKER.name(), false, Integer.parseInt(binding.width.getText().toString()), Integer.parseInt(binding.height.getText().toString()));
                // After the insert, getStikers rebuilds the sticker list adapter so the new row
                // shows up.
                databaseRepository.insert(entity);
                getStikers();
                dialog.dismiss();
            }
        });

        binding.butDel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Loads the sticker rows from databaseRepository.getTapes, filtered by the STIKER type name.
     */
    private void getStikers() {
        List<PrintEntity> list = databaseRepository.getTapes(PrintMethodsEnum.STIKER.name());
        // A new adapter is set when rows exist; with no rows the adapter is cleared.
        if (list.size() > 0) {
            PrintAdapter adapter = new PrintAdapter(getContext(), list, databaseRepository);
            adapter.setListener(this);
            binding.listStiker.setAdapter(adapter);
        } else {
            binding.listStiker.setAdapter(null);
        }
    }

    private void getTapes() {

        List<PrintEntity> list = databaseRepository.getTapes(PrintMethodsEnum.TAPE.name());

        // Same rule as for stickers: an empty result clears the adapter.
        if (!list.isEmpty()) {
            PrintAdapter adapter = new PrintAdapter(getContext(), list, databaseRepository);
            adapter.setListener(this);
            binding.listTape.setAdapter(adapter);
        } else {
            binding.listTape.setAdapter(null);
        }
    }

    /**
     * Tape sizes have only a width, so the entity is stored with height 0 and the height row stays
     * hidden.
     */
    private void addTape() {
        TapeBinding binding = TapeBinding.inflate(layoutInflater);
        RelativeLayout root = binding.getRoot();
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        binding.width.setFocusable(true);
        dialog.setView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.show();
        binding.butSave.setOnClickListener(view -> {
            if (binding.width.getText().toString().isEmpty()) {
                binding.width.setError("Заполніть ширину");
            } else {
                PrintEntity entity = new PrintEntity(PrintMethodsEnum.TAPE.name(), false, Integer.parseInt(binding.width.getText().toString()), 0);
                databaseRepository.insert(entity);
                getTapes();
                dialog.dismiss();
            }
        });

        binding.butDel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    /**
     * Tests the stored printer by opening a fresh Bluetooth port, reading its state and closing it
     * again, so the check doesn't leave a connection open. The manager object stays in the field.
     */
    private void statusPrint() {

        String settingPrinterId = settingsManager.getSetting("PRINTER_ID", "");

        // Stops the swipe indicator, because this method also runs as the swipe-to-refresh
        // handler.
        if (binding.swipeStatus.isRefreshing()) {
            binding.swipeStatus.setRefreshing(false);
        }

        // Only the id and the Bluetooth method matter here; the other two arguments are left empty
        // and zero.
        PrinterEntity printerEntity = new PrinterEntity(settingPrinterId, ConnMethodsEnum.BLUETOOTH, "", 0);
        if (deviceConnManager != null) {
            deviceConnManager.closePort();
        }
        deviceConnManager = new DeviceConnManager(printerEntity, getContext());
        deviceConnManager.openPort();

        // When connected, the status text gets the Bluetooth MAC line from getConnDeviceInfo,
        // which reads from the current manager.
        if (deviceConnManager.getConnState()) {
            binding.statusPrinter.setText(getString(R.string.str_conn_state_connected) + "\n" + getConnDeviceInfo());
            binding.progressBar.setVisibility(View.GONE);
            binding.btnDelPrinter.setVisibility(View.VISIBLE);
            binding.clSelectType.setVisibility(View.VISIBLE);
            binding.clSelectProtocol.setVisibility(View.VISIBLE);
        } else {
            binding.btnFindPrint.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.clSelectType.setVisibility(View.GONE);
            binding.clSelectProtocol.setVisibility(View.GONE);
            binding.statusPrinter.setText(getString(R.string.str_conn_state_disconnect));
        }

        // The port is closed only after the state and device info have been read.
        deviceConnManager.closePort();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // DeviceList signals a picked device with resultCode 1 and puts its address in the
        // "address" extra. Any other result only brings the find button back.
        if (resultCode == 1) {

            String mac_addres = data.getExtras().getString("address");

            settingsManager.saveSetting("PRINTER_ID", mac_addres);

            // print_metod is null when the screen opened with no printer, so the type is read from
            // settings here and the matching protocol list is loaded.
            if (print_metod == null) {
                print_metod = PrintMethodsEnum.valueOf(settingsManager.getSetting("SETTING_TYPE_PRINT", PrintMethodsEnum.STIKER.name()));
                if (print_metod == PrintMethodsEnum.TAPE) {
                    getProtocolTapes();
                } else {
                    getProtocolStikers();
                }
            }

            PrinterEntity printerEntity = new PrinterEntity(mac_addres, ConnMethodsEnum.BLUETOOTH, "", 0);

            if (deviceConnManager != null) {
                deviceConnManager.closePort();
            }
            // The previous manager's port is closed above before this new one replaces it.
            deviceConnManager = new DeviceConnManager(printerEntity, getContext());

            deviceConnManager.openPort();

            // On success the sticker settings panel is shown, and the find button is hidden
            // because a printer is now stored.
            if (deviceConnManager.getConnState()) {
                binding.statusPrinter.setText(getString(R.string.str_conn_state_connected) + "\n" + getConnDeviceInfo());
                binding.statusPrinter.setVisibility(View.VISIBLE);
                binding.settingStiker.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.btnDelPrinter.setVisibility(View.VISIBLE);
                binding.btnFindPrint.setVisibility(View.GONE);
            } else {
                // When not connected, the status shows a "refreshing" message instead of the
                // disconnect text.
                binding.statusPrinter.setText("Оновлюємо інформацію");
            }

            // Request code 17 sets the status text again from the current connection state,
            // overwriting the text set just above.
            if (requestCode == 17) {
                if (deviceConnManager != null && deviceConnManager.getConnState()) {
                    binding.statusPrinter.setText(getString(R.string.str_conn_state_connected) + "\n" + getConnDeviceInfo());
                } else {
                    binding.statusPrinter.setText(getString(R.string.str_conn_state_disconnect));
                }
            }

        } else {
            binding.btnFindPrint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reloads both size lists and both protocol lists. Afterward the protocol dropdown holds the
     * list for the current print method.
     */
    public void updateTapes() {
        getTapes();
        getStikers();

        // Tape protocols are loaded last, so a TAPE method needs no more work. Any other value,
        // null included, reloads the sticker list so it ends up on the dropdown.
        getProtocolStikers();
        getProtocolTapes();
        if (print_metod != PrintMethodsEnum.TAPE) {
            getProtocolStikers();
        }
    }

    /**
     * Only action_connect_state is handled. A state extra of 576 shows the disconnect text and the
     * find button, while a missing extra (-1) or any other value changes nothing.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "action_connect_state":
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                        case 576:
                            binding.statusPrinter.setText(getString(R.string.str_conn_state_disconnect));
                            binding.btnFindPrint.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                            binding.btnDelPrinter.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {

        // Unregisters the receiver registered in onStart and closes any port still held by the
        // field manager.
        getActivity().unregisterReceiver(receiver);
        if (deviceConnManager != null) {
            deviceConnManager.closePort();
        }
        super.onDestroy();
    }

    /**
     * Returns an empty string unless the field manager exists and uses Bluetooth; otherwise it
     * returns two lines, "BLUETOOTH" and then "MacAddress: " with the address.
     */
    private String getConnDeviceInfo() {

        String info = "";

        if (deviceConnManager != null && deviceConnManager.getConnMethod() == ConnMethodsEnum.BLUETOOTH) {
            info = "BLUETOOTH" + "\n" + "MacAddress: " + deviceConnManager.getMacAddress();
        }
        return info;
    }

    /**
     * Checks fine and coarse location plus the BLUETOOTH permission, and adds each one not granted
     * to per.
     */
    private void checkPermission() {

        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH
        };

        for (String permission : permissions) {
            int res = ContextCompat.checkSelfPermission(getContext(), permission);
            if (res != PackageManager.PERMISSION_GRANTED) {
                per.add(permission);
            }
        }
    }

    private void requestPermission() {
        // Requests all missing permissions in one call with request code 4; the array is sized to
        // per, so toArray fills it in place.
        if (!per.isEmpty()) {
            String mPermissions[] = new String[per.size()];

            ActivityCompat.requestPermissions(getActivity(), per.toArray(mPermissions), 4);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for every request code; the two Bluetooth codes from the find button are handled
        // below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a grant it goes straight to the device list.
        if (requestCode == requestCodeBluetoothConnect) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(getContext(), DeviceList.class);
                startActivityForResult(intent, 1);

            } else {
                // On a denied or empty result for BLUETOOTH_CONNECT, a short toast tells the user
                // Bluetooth access was not granted.
                Toast.makeText(getContext(), "Доступ до BLUETOOTH не надан" +
                        "ий", Toast.LENGTH_SHORT).show();
            }
        }

        // A granted BLUETOOTH_SCAN result opens the device list with request code 1, the same as
        // the find button.
        if (requestCode == requestCodeBluetoothScan && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(getContext(), DeviceList.class);
            startActivityForResult(intent, 1);

        } else {
            Toast.makeText(getContext(), "Доступ до BLUETOOTH не" +
                    " надан" +
                    "ий", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Filled from the types_print string array in onCreateView; its order decides the type mapping
     * above.
     */
    private String[] listType;


    @Override
    protected void onTabSelect() {
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * IPrintSetting callback; reloads the size lists and the protocol lists.
     */
    @Override
    public void checkTape() {
        updateTapes();
    }

    /**
     * Opens an edit dialog for an existing row. The height field is shown and filled only for
     * sticker rows, and the second button becomes a delete button.
     */
    @Override
    public void editTape(PrintEntity model, int width, int height) {
        TapeBinding binding = TapeBinding.inflate(layoutInflater);
        RelativeLayout root = binding.getRoot();

        if (model.getType().equals(PrintMethodsEnum.STIKER.name())) {
            binding.height.setVisibility(View.VISIBLE);
            binding.height.setText(String.valueOf(model.getHeight()));
        }

        binding.width.setFocusable(true);

        binding.width.setText(String.valueOf(model.getWidth()));

        // The click handlers read the dialog field when they run, so dialog can be created further
        // down, before any click can happen.
        binding.butSave.setOnClickListener(view -> {

            int status = 1;

            // status works as in addStiker. Tape rows skip the height check, so only an empty
            // width blocks saving.
            if (binding.width.getText().toString().isEmpty()) {
                binding.width.setError("Заполніть ширину");
                status = -1;
            }

            if (model.getType().equals(PrintMethodsEnum.STIKER.name()) && binding.height.getText().toString().isEmpty()) {
                binding.height.setError("Заполніть висоту");
            } else if (status > 0) {
                /*
                 * Для стікера зберігаємо ширину і висоту, для стрічки висота 0
                 */
                if (model.getType().equals(PrintMethodsEnum.STIKER.name())) {
                    databaseRepository.editTapeById(model.getId(), Integer.parseInt(binding.width.getText().toString()), Integer.parseInt(binding.height.getText().toString()));
                } else {
                    databaseRepository.editTapeById(model.getId(), Integer.parseInt(binding.width.getText().toString()), 0);
                }
                updateTapes();
                dialog.dismiss();
            }
        });

        binding.butDel.setText(getString(R.string.b_delete));
        // Deletes the row by id, then reloads all lists through updateTapes before closing the
        // dialog.
        binding.butDel.setOnClickListener(view -> {
            databaseRepository.deleteTapeById(model.getId());
            updateTapes();
            dialog.dismiss();
        });

        dialog = builder.create();
        dialog.setView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void updateProgressBarText(String text) {
    }

    @Override
    protected void updateTitleText(String text) {
    }

    /**
     * Sends a fixed sample item to the inherited print object to test the chosen printer setup.
     */
    @Override
    public void printTest() {

        PrintPojo model = new PrintPojo("8410650202518", "Тест друку принтера додатку 'Файно склад'", "характеристика", 1023.54);
        print.print(model);
    }

    /**
     * Pops the current screen and opens nav_setting on the UI thread, so it can be called from a
     * background thread.
     */
    public void getBack(String message, String key) {
        Bundle args = new Bundle();
        args.putString("MSG", message);
        args.putString("RESULT_KEY", key);

        activityMain.runOnUiThread(() -> {
            navController.popBackStack();
            navController.navigate(R.id.nav_setting);
        });

    }

}
