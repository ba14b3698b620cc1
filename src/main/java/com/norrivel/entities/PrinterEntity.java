/*
 * Holds the settings for reaching a printer: a MAC address, a ConnMethodsEnum value, an IP and a
 * port. All are final and set only by the constructor with no checks, so a port outside 0..65535
 * is accepted.
 */
package com.norrivel.entities;

import com.norrivel.enums.ConnMethodsEnum;

public class PrinterEntity {
    private final String macAddress;
    private final ConnMethodsEnum connMethod;
    private final String ip;
    private final int port;

    public PrinterEntity(String macAddress, ConnMethodsEnum connMethod, String ip, int port) {
        this.macAddress = macAddress;
        this.connMethod = connMethod;
        this.ip = ip;
        this.port = port;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public ConnMethodsEnum getConnMethod() {
        return connMethod;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
