/*
 * Callback contract with separate methods for messages, errors and plain values.
 */
package com.ralvotra.common;

public interface AsyncHandler {
    void onMessage(Object msg);
    void onError(Exception e);
    
    public void call(Object value);
    
}
