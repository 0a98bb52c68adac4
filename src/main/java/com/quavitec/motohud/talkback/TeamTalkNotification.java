/*
 * Shows and removes one ongoing-talk notification that opens TeamActivity when tapped. Both
 * methods use the same fixed id, so showing again replaces the existing notification and closing
 * cancels exactly that one.
 */
package com.quavitec.motohud.talkback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quavitec.motohud.R;
import com.quavitec.motohud.view.TeamActivity;

public class TeamTalkNotification {
    /**
     * Shared id that ties showIncallNotification and closeIncallNotification to the same
     * notification.
     */
    private static final int inCallNotifiId = 999382;

    public static void showIncallNotification(Context context) {
        Intent intent = new Intent(context, TeamActivity.class);
        // NEW_TASK is required because the intent may be started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // High priority together with the full-screen intent asks the system to surface the
        // notification prominently; autoCancel false keeps it after a tap, so
        // closeIncallNotification is the way to remove it.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentTitle("网络对讲")
                .setVibrate(new long[]{500, 20, 10, 20, 10, 20, 10, 20, 10, 20})
                .setLights(Color.RED, 500, 200)
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setContentText("正在对讲中……")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setFullScreenIntent(contentIntent, true);

        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // Posting under the fixed id replaces any earlier copy instead of stacking a second one.
        managerCompat.notify(inCallNotifiId, builder.build());
    }

    public static void closeIncallNotification(Context context) {
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        managerCompat.cancel(inCallNotifiId);
    }
}
