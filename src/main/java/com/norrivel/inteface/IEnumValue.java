/*
 * Lets an enum expose a value of type T through getValue.
 */
package com.norrivel.inteface;

public interface IEnumValue<T> {
    T getValue();
}
