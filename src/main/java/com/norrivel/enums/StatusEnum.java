/*
 * Two result constants, OK and ERROR, with no attached data.
 */
package com.norrivel.enums;

public enum StatusEnum {
    OK, ERROR
}
