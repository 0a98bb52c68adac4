/*
 * Checked exception thrown when a message is too large to send.
 */
package com.quavitec.bluetooth.ble;

public class LargeDataException extends Exception {
}
