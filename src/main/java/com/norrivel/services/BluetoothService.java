/*
 * Runs as an Android started service that connects to one paired Bluetooth device by name and
 * holds the connected socket for its lifetime. Each start launches a background thread that scans
 * bonded devices, opens an RFCOMM socket to the first match and passes it to setSocket. setSocket
 * is the one place the held socket changes: it closes the old socket before storing the new one.
 * After onDestroy has set mDestroyed, it also closes any socket that arrives late from a connect
 * thread. Binding is not offered, so onBind returns null.
 */
package com.norrivel.services;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothService extends Service {
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket mSocket;
    private boolean mDestroyed;
    @Override
    public IBinder onBind(Intent intent) { return null; }
    @Override
    public void onCreate() {
        super.onCreate();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null){
            return;
        }
        mBluetoothAdapter.isEnabled();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // connect() blocks until the link is up or fails, so the scan and connect run off the
        // thread that calls onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without BLUETOOTH_CONNECT granted, the bonded-device and name calls are refused,
                // so the thread ends without trying and without any report.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                BluetoothSocket mBluetoothSocket = null;
                for (BluetoothDevice device : pairedDevices) {
                    // Only the first bonded device with this exact name is tried; the break below
                    // ends the loop after one attempt, whether or not it connected.
                    if (device.getName().equals("K329_2EE2")) {
                        try {
                            UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                            mBluetoothSocket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
                            mBluetoothSocket.connect();
                            InputStream inputStream = mBluetoothSocket.getInputStream();
                            OutputStream outputStream = mBluetoothSocket.getOutputStream();

                            Log.e("ServiceBluetooth", "Connect printer - " + device.getName());
                            setSocket(mBluetoothSocket);
                        } catch (IOException ignored) { closeQuietly(mBluetoothSocket); }
                        break;
                    }
                }
            }
        }).start();
        // START_STICKY lets the system recreate the service after killing it, which calls
        // onStartCommand again and starts a new connect attempt.
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        // The flag is set under the same lock setSocket takes, so a connect thread finishing after
        // this point closes its socket instead of keeping it.
        synchronized (this) { mDestroyed = true; }
        setSocket(null);
        super.onDestroy();
    }
    private synchronized void setSocket(BluetoothSocket socket) {
        closeQuietly(mSocket);
        mSocket = socket;
        if (mDestroyed) {
            closeQuietly(mSocket);
            mSocket = null;
        }
    }
    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) return;
        try { socket.close(); } catch (IOException ignored) { }
    }
}
