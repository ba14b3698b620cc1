/*
 * Two print method constants with no fields or behaviour.
 */
package com.norrivel.enums;

public enum PrintMethodsEnum {
    STIKER, TAPE
}
