package com.obrovik.usdk.rfid.aidl;

/**
 * Stand-in for the RFID reader SDK's frequency setting (com.obrovik.usdk, a device library no
 * package registry serves): the region code and the first and last channel, the fields that
 * SettingRfid reads.
 */
public class RfidDate {

    public byte btRegion;
    public byte btFrequencyStart;
    public byte btFrequencyEnd;
}
