package com.obrovik.usdk.rfid.aidl;

/**
 * Stand-in for the RFID reader SDK's tag callback (com.obrovik.usdk, a device library no package
 * registry serves): the two methods that SettingRfid, Inv and Prod implement. The reader calls
 * them from its own thread, once per tag read and once at the end of each inventory round.
 */
public interface IRfidCallback {

    void onInventoryTag(String epc, String tid, String rssi);

    void onInventoryTagEnd();
}
