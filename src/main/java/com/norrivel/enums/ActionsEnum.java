/*
 * Defines fourteen plain action constants with no fields or methods.
 */
package com.norrivel.enums;

public enum ActionsEnum {
    SEND, READ, WRITE, DELETE, EDIT, CLEAR, OPEN, INFO, ADD, UPDATE, PRINT, CHECK, UNCHECK, RFID;
}
