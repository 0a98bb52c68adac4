/*
 * Checks the ride-data screens end to end. rides opens the ride list from the home tile and waits
 * for the all-time count of 24; row and rows read the list through its adapter while leaving out
 * header and footer views. The first test checks the totals, loading of a second page on scroll
 * and filtering by year and month. The second opens the first ride's detail and checks its
 * figures, the track drawn on the map, the speed and height charts, and sharing an image built
 * from the ride.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.MainFunctionActivity;
import com.quavitec.motohud.view.RideDetailActivity;
import com.quavitec.motohud.wifi.AlbumUtils;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

/** The ride list with its year and month tabs, and one ride's detail with its charts and share image. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest extends JobTestBase {

    private MainFunctionActivity rides(String phone) throws Exception {
        Main2Activity main = home(phone);
        main.findViewById(R.id.ly_ridedata).performClick();
        MainFunctionActivity rides = follow(main, MainFunctionActivity.class);
        // The all-time count is 24 while the first page shows only 20 rows, which leaves room for
        // the paging check.
        waitFor("the all-time rides", () -> "24".equals(text(rides, R.id.tv_ride_count)));
        return rides;
    }

    /** The texts a ride row shows: date, start, end, distance, time. */
    private static String row(ListView list, int index) {
        // The index is shifted past the header rows, so index 0 is the first ride.
        View v = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.tv_ride_recoder_date)).getText() + " " + ((TextView) v.findViewById(R.id.tv_ride_startAddress)).getText()
                + " " + ((TextView) v.findViewById(R.id.tv_ride_endAddress)).getText() + " " + ((TextView) v.findViewById(R.id.tv_ride_recoder_distance)).getText()
                + " " + ((TextView) v.findViewById(R.id.tv_ride_recoder_time)).getText();
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void rideListShowsTotalsPagesOnAndFiltersByYearAndMonth() throws Exception {
        MainFunctionActivity rides = rides("13900002701");
        ListView list = rides.findViewById(R.id.lv_ride);
        assertEquals("全部", text(rides, R.id.tv_ride_date));
        assertEquals("326.5", text(rides, R.id.tv_ride_speed));
        assertEquals("08:56:31", text(rides, R.id.tv_ride_time));
        assertEquals("37", text(rides, R.id.tv_ride_average_speed));
        assertEquals(20, rows(list));
        assertEquals("12-12 18:45 杭州市西湖区文三路 杭州市上城区钱江路 5.4km 00:07:00", row(list, 0));

        // scrolled to the end, the list asks for the next page and grows by it
        list.setSelection(list.getAdapter().getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds the remaining 4 rides: 20 + 4 = 24.
        waitFor("the second page", () -> rows(list) == 24);
        assertTrue(row(list, 23).startsWith("03-02 07:30 杭州市西湖区天目山路"));

        // back to 2025 with the year arrow (it opens December), then October
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year > 2025; year--) {
            rides.findViewById(R.id.iv_last_year).performClick();
        }
        if (Calendar.getInstance().get(Calendar.YEAR) > 2025) {
            assertEquals("2025年12月", text(rides, R.id.tv_ride_date));
            waitFor("December 2025", () -> "0".equals(text(rides, R.id.tv_ride_count)));
            assertEquals(0, rows(list));
            assertEquals(View.VISIBLE, rides.findViewById(R.id.iv_next_year).getVisibility());
        }
        // The October tab narrows the list to one ride, with the totals recomputed for it.
        rides.findViewById(R.id.tv_ride_10).performClick();
        assertEquals("2025年10月", text(rides, R.id.tv_ride_date));
        waitFor("October 2025", () -> "1".equals(text(rides, R.id.tv_ride_count)));
        assertEquals("4.6", text(rides, R.id.tv_ride_speed));
        assertEquals("00:07:00", text(rides, R.id.tv_ride_time));
        assertEquals("40", text(rides, R.id.tv_ride_average_speed));
        assertEquals(1, rows(list));
        assertEquals("10-05 09:00 杭州市西湖区北山街 杭州市西湖区龙井路 4.6km 00:07:00", row(list, 0));
    }

    @Test
    public void rideDetailShowsValuesTrackChartsAndSharesAnImage() throws Exception {
        MainFunctionActivity rides = rides("13900002801");
        ListView list = rides.findViewById(R.id.lv_ride);
        // Clicking at the header count opens the first ride in the list, the one dated 12-12
        // 18:45.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        RideDetailActivity detail = follow(rides, RideDetailActivity.class);
        waitFor("the ride", () -> !text(detail, R.id.tv_locus_time).isEmpty());
        assertEquals("2026-12-12 18:45", text(detail, R.id.tv_locus_time));
        assertEquals("5.4", text(detail, R.id.tv_locus_distance));
        assertEquals("00:07:00", text(detail, R.id.tv_locus_total_time));
        assertEquals("46", text(detail, R.id.tv_avg_speed));
        assertEquals("47", text(detail, R.id.tv_max_speed));
        assertEquals("10", text(detail, R.id.tv_avg_altitude));
        assertEquals("6", text(detail, R.id.tv_min_altitude));
        assertEquals("15", text(detail, R.id.tv_max_altitude));
        // the track on the map: one yellow-to-red segment between each two of its 8 points
        MapView map = detail.findViewById(R.id.mv_ride_navigate);
        // createBitmap rejects a zero width or height, so Math.max keeps it at least 1×1 when the
        // map view has not been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, map.getWidth()), Math.max(1, map.getHeight()), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Eight track points give 8 - 1 = 7 line segments, the first drawn in yellow.
        assertEquals(7, drawn.getLinePaintHistoryCount());
        assertEquals(Color.YELLOW, drawn.getDrawnLine(0).paint.getColor());
        LineChart speed = detail.findViewById(R.id.ride_chat_speed), height = detail.findViewById(R.id.ride_chat_height);
        LineDataSet speeds = (LineDataSet) speed.getData().getDataSetByIndex(0), heights = (LineDataSet) height.getData().getDataSetByIndex(0);
        assertEquals(8, speeds.getValues().size());
        assertEquals(46.9f, speeds.getValues().get(5).getY(), 0.01f);
        // The last height value, 6, matches the minimum altitude shown above.
        assertEquals(6f, heights.getValues().get(7).getY(), 0.01f);

        // a share target for images is installed
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        // A resolvable image target is registered, so the share step has an activity to offer in
        // its chooser.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, target);

        detail.findViewById(R.id.track_share).performClick();
        // Two seconds on the main looper lets the share image be saved before the toast and file
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File image = new File(AlbumUtils.pathImage, "share_img_104.png");
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(image.length() > 0);
        // The saved image must be announced through a media-scanner broadcast whose data is the
        // file's URI.
        Intent scan = shadowOf(app).getBroadcastIntents().stream().filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(scan);
        assertEquals(Uri.fromFile(image), scan.getData());
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared stream is a FileProvider content URI for the saved image, not a file path.
        assertEquals("content://com.quavitec.motohud.fileprovider/external/DCIM/VPicture/share_img_104.png", String.valueOf(shared.getParcelableExtra(Intent.EXTRA_STREAM)));
    }
}
