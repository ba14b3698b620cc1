/*
 * Lets the user pick a bonded Bluetooth device and returns its address to the caller. onCreate
 * turns Bluetooth on or creates the list adapter, then starts discovery. The receiver registered
 * in onStart adds each bonded device it hears about as "name\naddress" and shows a none-found
 * message when discovery ends with an empty list. Tapping a row cancels discovery, cuts out the
 * address and finishes with result code 1. onDestroy cancels discovery and unregisters the
 * receiver.
 */
package com.norrivel.ui.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norrivel.R;
import com.norrivel.databinding.DeviceListBinding;

public class DeviceList extends Activity {
    /**
     * Request code for the enable-Bluetooth prompt, matched again in onActivityResult.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    /**
     * Extra key under which the chosen device address is returned.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "address";

    private DeviceListBinding binding;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Created by getDeviceList and filled only by the discovery receiver.
     */
    private ArrayAdapter<String> DevicesArrayAdapter;

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Broadcasts from the discovery started in onCreate arrive here once this receiver is
        // registered.
        registerReceiver(mFindBlueToothReceiver, filter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        binding = DeviceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarId.titleToolbar.setText("Список доступних принтерів");
        binding.toolbarId.backButton.setVisibility(View.VISIBLE);

        // initBluetooth must come first because discoveryDevice reads mBluetoothAdapter.
        initBluetooth();
        discoveryDevice();

        binding.toolbarId.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initBluetooth() {

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {

            Toast.makeText(this, "Bluetooth не підтримується пристроєм", Toast.LENGTH_SHORT).show();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                // If Bluetooth is off, the list adapter is built only after the user agrees, in
                // onActivityResult.
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else {
                binding.noPrinters.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.noPrinters.setText("Шукаємо доступні принтери");


                getDeviceList();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The adapter is null on devices without Bluetooth, so discovery is cancelled only when it
        // exists.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }

        if (mFindBlueToothReceiver != null) {
            unregisterReceiver(mFindBlueToothReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Only RESULT_OK builds the list and restarts discovery; a refusal just shows a
                // toast.
                if (resultCode == RESULT_OK) {
                    getDeviceList();
                    discoveryDevice();
                } else {
                    Toast.makeText(this, R.string.bluetooth_is_not_enabled, Toast.LENGTH_SHORT).show();
                }
        }
    }


    /**
     * Each call makes a new empty adapter and gives the ListView a new click handler; it does not
     * read paired devices itself, since rows come only from the receiver.
     */
    protected void getDeviceList() {

        // Initialize array adapter for already paired devices
        DevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name_item);

        // Find and set up the ListView for paired devices
        binding.pairedDevices.setAdapter(DevicesArrayAdapter);
        binding.pairedDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String deviceInfo = ((TextView) view).getText().toString();

                mBluetoothAdapter.cancelDiscovery();
                // A Bluetooth address written as six colon-separated hex pairs is 17 characters
                // long, and the receiver puts it last in each row.
                String address = deviceInfo.substring(deviceInfo.length() - 17);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
                // The result code is 1 rather than RESULT_OK, so callers must check for 1.
                setResult(1, intent);
                finish();
            }
        });
    }

    private void discoveryDevice() {
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.scaning);

        if (mBluetoothAdapter == null) {
            return;
        }

        // A discovery already running is cancelled so that startDiscovery begins a fresh scan.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }


        mBluetoothAdapter.startDiscovery();
    }

    private final BroadcastReceiver mFindBlueToothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The first found device hides the searching message, but only devices already bonded
            // are added; any others found are skipped.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                binding.progressBar.setVisibility(View.GONE);
                binding.noPrinters.setVisibility(View.GONE);

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    DevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.select_bluetooth_device);
                Log.i("tag", "finish discovery" + (DevicesArrayAdapter.getCount() - 2));

                // The none-found message appears only when discovery ends with no bonded device
                // added.
                if (DevicesArrayAdapter.getCount() == 0) {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.noPrinters.setVisibility(View.VISIBLE);
                    binding.noPrinters.setText(getResources().getText(R.string.none_bluetooth_device_found).toString());
                }


            }
        }
    };

}
