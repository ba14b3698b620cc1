/*
 * Reports the outcome of a send: success with no data, or an error message.
 */
package com.norrivel.inteface;

public interface ISendCallbackStrategy {
    void onSendSuccess();

    void onSendError(String error);
}
