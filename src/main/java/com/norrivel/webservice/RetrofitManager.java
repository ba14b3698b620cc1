/*
 * Holds no state, and constructing it has no effect.
 */
package com.norrivel.webservice;

/**
 * Held by the screens that talk to a server; the calls themselves go through RetrofitBuilder.
 */
public class RetrofitManager {

    public RetrofitManager() {
    }
}
