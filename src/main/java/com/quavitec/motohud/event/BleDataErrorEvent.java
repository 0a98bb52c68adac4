/*
 * Signals a BLE data read error; the one-argument constructor leaves errorCount at 0, while the
 * two-argument form also records the error count.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Ble data read error, Need Disconnect and Reconnect
 */
public class BleDataErrorEvent {
    /**
     * Is data read error
     */
    public boolean isError;

    /**
     * Err count
     */
    public int errorCount = 0;

    /**
     * Constructor
     */
    public BleDataErrorEvent(boolean isError) {
        this.isError = isError;
    }

    public BleDataErrorEvent(boolean isError, int errorCount) {
        this.isError = isError;
        this.errorCount = errorCount;
    }
}
