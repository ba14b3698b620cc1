package com.obrovik.usdk;

import com.obrovik.usdk.rfid.RfidManager;

/**
 * Stand-in for the handheld's RFID reader SDK (com.obrovik.usdk), a device library that no package
 * registry serves. Only the members that ui/setting/SettingRfid, ui/inv/Inv and ui/prod/Prod call:
 * the module's link, its power and the barcode scan head, and the reader (rfid.RfidManager).
 * No hardware is needed: the reader reads the tags a test or a try places in front of it with
 * RfidManager.placeTag.
 */
public class RFIDSDKManager {

    private static final RFIDSDKManager INSTANCE = new RFIDSDKManager();

    private final RfidManager rfidManager = new RfidManager();
    private volatile boolean connected;
    private volatile boolean powered;
    private volatile boolean scanHeadEnabled = true;

    public static RFIDSDKManager getInstance() {
        return INSTANCE;
    }

    /** Opens the link to the reader module, which is always fitted here. */
    public boolean connect() {
        connected = true;
        return true;
    }

    /** Switches the reader module's supply; RfidManager.disConnect switches it off. */
    public void power(boolean on) {
        powered = connected && on;
    }

    /** The barcode scan head shares the trigger with the reader: callers turn it off while reading tags. */
    public void enableScanHead(boolean enable) {
        scanHeadEnabled = enable;
    }

    public RfidManager getRfidManager() {
        return rfidManager;
    }

    /** The stand-in's own: whether the reader can answer (linked and powered). */
    public boolean isReady() {
        return connected && powered;
    }
}
