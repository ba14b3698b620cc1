package com.norrivel.ui.bean;

/**
 * One tag seen by the RFID reader in the test read of SettingRfid: its EPC and TID, the last
 * signal strength reported and how many times it was read.
 */
public class TagScan {

    private final String epc;
    private final String tid;
    private String rssi;
    private int count;

    public TagScan(String epc, String tid, String rssi, int count) {
        this.epc = epc;
        this.tid = tid;
        this.rssi = rssi;
        this.count = count;
    }

    public String getEpc() {
        return epc;
    }

    public String getTid() {
        return tid;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
