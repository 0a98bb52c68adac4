/*
 * Carries the address of the BLE device whose bond is to be removed.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Remove bond ble event
 */
public class RemoveBondEvent {
    public String address;

    public RemoveBondEvent(String add) {
        this.address = add;
    }
}
