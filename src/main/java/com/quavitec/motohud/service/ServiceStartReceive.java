/*
 * Starts BleCommService when a broadcast arrives with the package's START_BLE_SERVICE action, and
 * ignores every other action.
 */
package com.quavitec.motohud.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceStartReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the constant first, a null action simply fails the check.
        if ("com.quavitec.motohud.START_BLE_SERVICE".equals(intent.getAction())) {
            startBleService(context);
        }
    }

    private void startBleService(Context context) {
        Intent intent = new Intent(context, BleCommService.class);
        context.startService(intent);
    }
}
