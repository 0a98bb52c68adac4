/*
 * Callback that receives each fully reassembled message as text.
 */
package com.quavitec.bluetooth.ble.message;

public interface IReceiver {
    void msgReveiver(String msg);
}
