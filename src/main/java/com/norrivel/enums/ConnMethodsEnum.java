/*
 * Two connection kinds whose toString returns the stored label, which equals each constant's name.
 */
package com.norrivel.enums;

public enum ConnMethodsEnum {
    BLUETOOTH("BLUETOOTH"), WIFI("WIFI");

    private final String name;

    ConnMethodsEnum(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
