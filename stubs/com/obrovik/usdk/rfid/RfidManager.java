package com.obrovik.usdk.rfid;

import com.obrovik.usdk.RFIDSDKManager;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the RFID reader SDK's reader (com.obrovik.usdk, a device library no package
 * registry serves), with only the members SettingRfid, Inv and Prod call. It keeps the output
 * power and frequency region as set, and reads on its own thread the tags in front of it, handing
 * each to the registered callback. Nothing is in front of it until a test or a try calls the
 * TEST HOOK placeTag (removeTags takes them all away).
 * Results follow the callers: 0x00 is success, a negative number an error or no answer.
 */
public class RfidManager {

    /** Highest output power in dBm; SettingRfid refuses more before asking. */
    private static final int MAX_POWER = 33;
    private static final long ROUND_MS = 200;

    private static final List<String[]> TAGS = new CopyOnWriteArrayList<>();

    private volatile IRfidCallback callback;
    private volatile Thread reading;
    private int outputPower = MAX_POWER;
    // Regulatory default: region 0x04 (the ETSI band), its four channels 0..3
    private byte region = 0x04;
    private byte frequencyStart = 0;
    private byte frequencyEnd = 3;

    /** TEST HOOK: puts a tag in front of the reader (EPC, TID, signal strength as reported). */
    public static void placeTag(String epc, String tid, String rssi) {
        TAGS.add(new String[]{epc, tid, rssi});
    }

    /** TEST HOOK: takes every tag away from the reader. */
    public static void removeTags() {
        TAGS.clear();
    }

    public void registerCallback(IRfidCallback callback) {
        this.callback = callback;
    }

    /** Reads continuously, one inventory round every ROUND_MS, until stopInventory. */
    public synchronized void startRead() {
        if (!ready() || reading != null) return;
        Thread thread = new Thread(() -> {
            while (reading == Thread.currentThread()) {
                round(false);
                try {
                    Thread.sleep(ROUND_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rfid-read");
        thread.setDaemon(true);
        reading = thread;
        thread.start();
    }

    public synchronized void stopInventory() {
        Thread thread = reading;
        reading = null;
        if (thread != null) thread.interrupt();
    }

    /** A single read: the first tag in front of the reader, if any. */
    public void scanRfid() {
        if (!ready()) return;
        Thread thread = new Thread(() -> round(true), "rfid-scan");
        thread.setDaemon(true);
        thread.start();
    }

    public int getOutputPower() {
        return ready() ? outputPower : -1;
    }

    public int setOutputPower(int power) {
        if (!ready() || power < 0 || power > MAX_POWER) return -1;
        outputPower = power;
        return 0x00;
    }

    public RfidDate getFrequencyRegion() {
        if (!ready()) return null;
        RfidDate date = new RfidDate();
        date.btRegion = region;
        date.btFrequencyStart = frequencyStart;
        date.btFrequencyEnd = frequencyEnd;
        return date;
    }

    public int setFrequencyRegion(byte region, byte start, byte end) {
        if (!ready() || start < 0 || start > end) return -1;
        this.region = region;
        frequencyStart = start;
        frequencyEnd = end;
        return 0x00;
    }

    /** Stops reading, forgets the callback and switches the module off. */
    public void disConnect() {
        stopInventory();
        callback = null;
        RFIDSDKManager.getInstance().power(false);
    }

    private boolean ready() {
        return RFIDSDKManager.getInstance().isReady();
    }

    private void round(boolean single) {
        IRfidCallback target = callback;
        if (target == null) return;
        for (String[] tag : TAGS) {
            target.onInventoryTag(tag[0], tag[1], tag[2]);
            if (single) break;
        }
        target.onInventoryTagEnd();
    }
}
