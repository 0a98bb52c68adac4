/*
 * Writes one packet; the step senders treat a false result as a failed send.
 */
package com.quavitec.bluetooth.ble.message;

public interface ISender {
    boolean msgSend(byte[] send);
}
