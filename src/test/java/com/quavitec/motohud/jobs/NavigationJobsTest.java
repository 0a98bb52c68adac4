/*
 * Robolectric tests for the navigation side: the map opened from the home screen, place search
 * with tips, history and favourites, route planning and sending, the navigation settings pages,
 * favourites management and the motorcycle form. Most tests start the HUD first and check what it
 * received through hud.navigation(), hud.route(), lastCommand and commandCount, keyed by command
 * numbers such as 4002, 4005 and 1022; helper exposes the app's stored preferences. The private
 * helpers open each screen with follow and build touches from explicit MotionEvents and
 * main-looper time. They read list rows by building them from the adapter. Results of pages
 * started for a result are handed back with receiveResult, because the test drives both activities
 * itself.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.constant.PageConstants;
import com.quavitec.motohud.bean.MotoInfo;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.view.CollectOnMapActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.MainFunctionActivity;
import com.quavitec.motohud.view.NavigateActivity;
import com.quavitec.motohud.view.SearchActivity;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.motohud.view.SettingItemActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map, place search, route planning, navigation settings and the motorcycle, with the stand-in HUD connected. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest extends JobTestBase {

    /** The navigate tile opens the map; it syncs with the HUD, then a long press or a POI tap picks the destination. */
    @Test
    public void mapPicksDestinationByLongPressOrPlace() throws Exception {
        startHud();
        // Non-zero values are stored first, so the wait below can only pass once the HUD's answer
        // has overwritten all three with 0.
        helper.saveNaviCarType(1);
        helper.saveNaviViewMode(1);
        helper.saveNaviStrategy(2);
        Main2Activity main = home("13900002201");
        MainFunctionActivity map = openMap(main);

        // 4002 and 4005 go out on open; the HUD's 4005 answer lands in the navi_* prefs
        waitFor("the HUD's navigation settings", () -> helper.getNaviCarType() == 0 && helper.getNaviViewMode() == 0
                && helper.getNaviStrategy() == 0);
        assertNotNull(hud.lastCommand(4002));
        // The navigation city is filled in from the first location fix.
        assertEquals("北京市", helper.getNavigateCity());
        // motorcycle mode and no motorcycle stored yet: the user is asked to fill it in
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.tv_tip_confim).performClick();
        // Confirming the alert starts SettingActivity; the id extra selects the car-setting page.
        Intent car = shadowOf(map).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), car.getComponent().getClassName());
        assertEquals(PageConstants.PAGE_CAR_SETTING, car.getIntExtra("id", 0));

        View mapView = map.findViewById(R.id.mv_navigate);
        // The map view's centre in view pixels, used as the origin for both touches below.
        float cx = mapView.getWidth() / 2f, cy = mapView.getHeight() / 2f;
        // The press is 40 px right of and below the centre; its reverse-looked-up address and a
        // distance ending in 米 must appear.
        longPress(mapView, cx + 40, cy + 40);
        waitFor("the address of the pressed point", () -> text(map, R.id.tv_map_address).equals("北京市东城区东长安街天安门"));
        assertTrue(text(map, R.id.tv_map_distance).endsWith("米"));

        // A short tap at the centre picks the POI there instead. Its distance is 0米, consistent
        // with the first fix centring the map on the phone.
        tap(mapView, cx, cy);
        assertEquals("天安门", text(map, R.id.tv_map_address));
        assertEquals("0米", text(map, R.id.tv_map_distance));
        map.findViewById(R.id.btn_address_start).performClick();
        // The start button launches NavigateActivity with the POI's name and coordinates in
        // addrName, lat and lon; doubles are compared within 1e-6.
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(NavigateActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("天安门", route.getStringExtra("addrName"));
        assertEquals(39.9087, route.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(116.3975, route.getDoubleExtra("lon", 0), 1e-6);
    }

    /** The search box offers tips from the place data, keeps a history of picks and lists the cloud favourites. */
    @Test
    public void searchOffersTipsHistoryAndFavourites() throws Exception {
        startHud();
        Main2Activity main = home("13900002301");
        // The favourite is created on the cloud before the map opens, so the search page later
        // lists it.
        addFavourite("颐和园", "39.9999", "116.2755");
        MainFunctionActivity map = openMap(main);

        SearchActivity search = openSearch(map);
        type(search, R.id.et_search, "故宫");
        ListView tips = search.findViewById(R.id.lv_search_auto);
        // The tips adapter may be set before results arrive, so the wait checks both that it
        // exists and that it holds the one tip.
        waitFor("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() == 1);
        assertEquals("故宫博物院", rowText(tips, 0, R.id.poi_field_id));
        // performItemClick with a null view still runs the list's item-click listener for position
        // 0.
        tips.performItemClick(null, 0, 0);
        assertNavigateTo(search, "故宫博物院", 39.9163, 116.3972);
        // The pick is also stored in the searchHistory setting, whose string must contain the
        // name.
        assertTrue(helper.getSettingString("searchHistory").contains("故宫博物院"));

        // the next search shows the pick as history, and the favourites page the cloud's favourites
        SearchActivity again = openSearch(map);
        ListView history = again.findViewById(R.id.lv_search);
        assertEquals("故宫博物院", rowText(history, 0, R.id.tv_search_object));
        ListView favourites = again.findViewById(R.id.lv_collects);
        // The favourites adapter is set only once the cloud answers. The tab tap then flips the
        // ViewFlipper to child 1.
        waitFor("the favourites", () -> favourites.getAdapter() != null);
        again.findViewById(R.id.item_select_collect).performClick();
        assertEquals(1, ((ViewFlipper) again.findViewById(R.id.search_viewflipper)).getDisplayedChild());
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("颐和园", rowText(favourites, 0, R.id.tv_map_address));
        favourites.performItemClick(null, 0, 0);
        assertNavigateTo(again, "颐和园", 39.9999, 116.2755);

        // clearing the history empties the list and the stored history
        SearchActivity third = openSearch(map);
        ListView cleared = third.findViewById(R.id.lv_search);
        // The adapter's count includes footer views, so they are subtracted; one history row is
        // expected before clearing.
        assertEquals(1, cleared.getAdapter().getCount() - cleared.getFooterViewsCount());
        third.findViewById(R.id.tv_history_clean).performClick();
        assertEquals(0, cleared.getAdapter().getCount() - cleared.getFooterViewsCount());
        // Clearing stores an empty JSON array, not an absent value.
        assertEquals("[]", helper.getSettingString("searchHistory"));
    }

    /** Plan routes to the picked place, change strategy, vehicle and way point, pick a route and send it to the HUD. */
    @Test
    public void routeIsPlannedAndSentToHud() throws Exception {
        startHud();
        Main2Activity main = home("13900002401");
        MainFunctionActivity map = openMap(main);
        View mapView = map.findViewById(R.id.mv_navigate);
        longPress(mapView, mapView.getWidth() / 2f + 60, mapView.getHeight() / 2f + 60);
        // Any non-empty address means the reverse lookup for the pressed point has returned; that
        // text becomes the expected destination.
        waitFor("the pressed point's address", () -> !text(map, R.id.tv_map_address).isEmpty());
        String destination = text(map, R.id.tv_map_address);
        map.findViewById(R.id.btn_address_start).performClick();
        NavigateActivity routes = follow(map, NavigateActivity.class);
        assertEquals(destination, text(routes, R.id.tv_route_end));
        // The third route's distance is filled only after planning has returned all three routes.
        waitFor("three routes", () -> !text(routes, R.id.tv_distance_three).isEmpty());

        // strategy and vehicle type go to the HUD (4004, 4008) and plan again
        routes.findViewById(R.id.navi_setting_strategy).performClick();
        routes.findViewById(R.id.navi_str_03).performClick();
        routes.findViewById(R.id.navi_type_car).performClick();
        // The third strategy reaches the HUD as mode 13 and the car button as car 1; both buttons
        // must stay selected afterwards.
        waitFor("the HUD's strategy and vehicle", () -> hud.navigation().getIntValue("mode") == 13 && hud.navigation().getIntValue("car") == 1);
        assertTrue(routes.findViewById(R.id.navi_str_03).isSelected());
        assertTrue(routes.findViewById(R.id.navi_type_car).isSelected());

        // a way point found by search
        String direct = text(routes, R.id.tv_distance_noe);
        routes.findViewById(R.id.iv_route_add).performClick();
        // Clicking the way-point field starts SearchActivity for a result.
        routes.findViewById(R.id.et_route_one).performClick();
        SearchActivity search = follow(routes, SearchActivity.class);
        type(search, R.id.et_search, "国贸");
        ListView tips = search.findViewById(R.id.lv_search_auto);
        waitFor("the tips", () -> tips.getAdapter() != null && tips.getAdapter().getCount() == 1);
        tips.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        // Robolectric does not pass results between activities by itself. The search page's result
        // code and intent are handed to routes together with the intent routes used to start it.
        shadowOf(routes).receiveResult(shadowOf(routes).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The way point's field now shows the picked tip's name.
        assertEquals("国贸", text(routes, R.id.et_route_one));
        waitFor("the routes through the way point", () -> !text(routes, R.id.tv_distance_noe).equals(direct));

        routes.findViewById(R.id.rl_navigate_two).performClick();
        // Route two is selected before sending; the toast confirms the send at once, and the HUD's
        // copy arrives later.
        routes.findViewById(R.id.btn_route_send).performClick();
        assertEquals("路线已发送到设备", ShadowToast.getTextOfLatestToast());
        waitFor("the route on the HUD", () -> hud.route() != null);
        JSONObject sent = hud.route();
        // The second route is sent with routeID "1". The start point's lat equals the stored
        // location string, and the single way point carries the tip's coordinates.
        assertEquals("1", sent.getString("routeID"));
        assertEquals(destination, sent.getJSONObject("endPoint").getString("name"));
        assertEquals(helper.getNavigateLocationLat(), sent.getJSONObject("startPoint").getString("lat"));
        assertEquals(1, sent.getJSONArray("wayPoints").size());
        assertEquals(39.9087, sent.getJSONArray("wayPoints").getJSONObject(0).getDoubleValue("lat"), 1e-6);
        assertEquals(116.4605, sent.getJSONArray("wayPoints").getJSONObject(0).getDoubleValue("lon"), 1e-6);
    }

    /** The route page for a searched place before the phone has a location fix: locating and a new strategy keep the page working. */
    @Test
    public void routePageWorksBeforeTheFirstLocationFix() throws Exception {
        // Neither the HUD nor the map is opened, so NavigateActivity starts directly from the
        // place extras without any location fix stored.
        home("13900002402");
        Intent place = new Intent().putExtra("lat", 39.9087).putExtra("lon", 116.4605).putExtra("addrName", "国贸");
        NavigateActivity routes = open(NavigateActivity.class, place);
        // Locating and a strategy change must not break the page; the checks are that the
        // selection and the end text still hold.
        routes.findViewById(R.id.ib_move_Location).performClick();
        routes.findViewById(R.id.navi_setting_strategy).performClick();
        routes.findViewById(R.id.navi_str_03).performClick();
        assertTrue(routes.findViewById(R.id.navi_str_03).isSelected());
        assertEquals("国贸", text(routes, R.id.tv_route_end));
    }

    /** Voice, strategy, vehicle type and view mode chosen in the navigation settings reach the HUD, show on the settings page and read back on the next map open. */
    @Test
    public void navigationSettingsReachTheHud() throws Exception {
        startHud();
        Main2Activity main = home("13900002501");
        SettingActivity settings = openNaviSettings(openMap(main));
        // Before any change, the voice row shows the detailed-voice text.
        assertEquals(app.getString(R.string.navigate_voice_detail), text(settings, R.id.setting_voice_value));

        settings.findViewById(R.id.rl_setting_voice).performClick();
        SettingItemActivity voice = follow(settings, SettingItemActivity.class);
        // Each sub-page marks its choice by making that choice's radio view visible; the voice
        // page also hides the other one.
        voice.findViewById(R.id.rl_setting_concise).performClick();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.rb_voice_concise).getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.rb_voice_detail).getVisibility());

        settings.findViewById(R.id.rl_setting_strategy).performClick();
        SettingItemActivity strategy = follow(settings, SettingItemActivity.class);
        strategy.findViewById(R.id.strategy_setting_03).performClick();
        assertEquals(View.VISIBLE, strategy.findViewById(R.id.strategy_radio_03).getVisibility());

        settings.findViewById(R.id.rl_setting_car).performClick();
        SettingItemActivity vehicle = follow(settings, SettingItemActivity.class);
        vehicle.findViewById(R.id.car_setting_02).performClick();
        assertEquals(View.VISIBLE, vehicle.findViewById(R.id.car_radio_02).getVisibility());

        settings.findViewById(R.id.rl_setting_view).performClick();
        SettingItemActivity view = follow(settings, SettingItemActivity.class);
        // The view-mode page reuses the car_setting_02 and car_radio_02 ids of the vehicle page.
        view.findViewById(R.id.car_setting_02).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.car_radio_02).getVisibility());

        // The four choices reach the HUD as speech 1, mode 13, car 1 and view 1; the wait holds
        // until all four are there.
        waitFor("the HUD's navigation settings", () -> hud.navigation().getIntValue("speech") == 1
                && hud.navigation().getIntValue("mode") == 13 && hud.navigation().getIntValue("car") == 1
                && hud.navigation().getIntValue("view") == 1);
        // The settings page stayed under the sub-pages. Resuming it again refreshes its value
        // rows.
        backTo(settings);
        assertEquals(app.getString(R.string.navigate_voice_concise), text(settings, R.id.setting_voice_value));
        // strategy_setting_03 is shown with the navigate_strategy_02 text; the same strategy is
        // stored as index 2 below.
        assertEquals(app.getString(R.string.navigate_strategy_02), text(settings, R.id.setting_strategy_value));
        assertEquals(app.getString(R.string.navigate_type_car), text(settings, R.id.setting_navi_mode));
        assertEquals(app.getString(R.string.navigate_view_map), text(settings, R.id.setting_view_mode));

        // the next map open reads the HUD's 4005 report back: 不走高速 (13) stays the third strategy
        helper.saveNaviStrategy(0);
        openMap(main);
        waitFor("the HUD's strategy read back", () -> helper.getNaviStrategy() == 2);
    }

    /** A favourite is added on the map, pinned and deleted; each change resyncs the HUD (4002). */
    @Test
    public void favouritesAreAddedPinnedAndDeleted() throws Exception {
        startHud();
        Main2Activity main = home("13900002502");
        SettingActivity settings = openNaviSettings(openMap(main));
        settings.findViewById(R.id.rl_setting_collect).performClick();
        SettingItemActivity collect = follow(settings, SettingItemActivity.class);
        ListView list = collect.findViewById(R.id.lv_map);
        waitFor("the favourites", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        // A one-slot array, so the waitFor lambdas can read a count that is reset between steps.
        // Each step waits for the 4002 count to rise above the value taken just before it.
        int[] syncs = {hud.commandCount(4002)};

        collect.findViewById(R.id.btn_map_add).performClick();
        CollectOnMapActivity pick = follow(collect, CollectOnMapActivity.class);
        // The add button stays disabled until a point has been picked.
        assertFalse(pick.findViewById(R.id.btn_address_add).isEnabled());
        // Runs the pick page's pending main-looper work before the long press is sent.
        shadowOf(Looper.getMainLooper()).idle();
        View mapView = pick.findViewById(R.id.mv_map);
        longPress(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        waitFor("the pressed point's address", () -> text(pick, R.id.tv_map_address).equals("北京市东城区东长安街天安门"));
        pick.findViewById(R.id.btn_address_add).performClick();
        waitFor("the favourite to be saved", pick::isFinishing);
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // The pick page's result is handed back to the favourites page the same way as in the
        // route test.
        shadowOf(collect).receiveResult(shadowOf(collect).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor("the new favourite in the list", () -> list.getAdapter().getCount() == 1);
        assertEquals("北京市东城区东长安街天安门", rowText(list, 0, R.id.tv_map_name));
        waitFor("the HUD resync", () -> hud.commandCount(4002) > syncs[0]);

        // a long press pins it
        syncs[0] = hud.commandCount(4002);
        // populateItems lays out the list's children, so getChildAt(0) exists for the long-click
        // call.
        shadowOf(list).populateItems();
        // The long-click listener is called directly for row 0, and the dialog it opens is
        // confirmed to pin the row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confim).performClick();
        // rowView builds a fresh row from the adapter, so the pin icon reflects the current data
        // rather than a stale child.
        waitFor("the pin", () -> rowView(list, 0).findViewById(R.id.iv_top_state).getVisibility() == View.VISIBLE);
        waitFor("the HUD resync", () -> hud.commandCount(4002) > syncs[0]);

        // edit mode: tick it and delete it
        syncs[0] = hud.commandCount(4002);
        // The title-bar button switches to edit mode; after layout, row 0 is ticked and the delete
        // is confirmed.
        collect.findViewById(R.id.tv_item_right).performClick();
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        collect.findViewById(R.id.rl_collect_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confim).performClick();
        waitFor("the empty list", () -> list.getAdapter().getCount() == 0);
        waitFor("the HUD resync", () -> hud.commandCount(4002) > syncs[0]);
        // With the list empty, the add button is visible again.
        assertEquals(View.VISIBLE, collect.findViewById(R.id.btn_map_add).getVisibility());
    }

    /** The drawer's "my" row edits the motorcycle: plate province from the picker, saved on the cloud, sent to the HUD (1022). */
    @Test
    public void motorcycleIsSavedAndSentToHud() throws Exception {
        startHud();
        Main2Activity main = home("13900002601");
        SettingActivity car = openMotorcycle(main);
        car.findViewById(R.id.btn_plate_province).performClick();
        GridView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.grid_province);
        shadowOf(provinces).populateItems();
        // Grid position 10 is the province the plate button then shows as 浙.
        shadowOf(provinces).performItemClick(10);
        assertEquals("浙", text(car, R.id.btn_plate_province));
        // Lower-case input is saved upper-cased behind the province, so a12345 becomes 浙A12345
        // below.
        type(car, R.id.ed_car_plate, "a12345");
        type(car, R.id.ed_car_type, "GS1200");
        type(car, R.id.ed_car_brand, "宝马");
        type(car, R.id.ed_moto_cc, "1254");
        // The title-bar button saves; the page finishes once the cloud accepts, and then the
        // success toast shows.
        car.findViewById(R.id.tv_item_right).performClick();
        waitFor("the saved motorcycle", car::isFinishing);
        assertEquals(app.getString(R.string.car_info_update_success), ShadowToast.getTextOfLatestToast());
        MotoInfo saved = helper.getUserCarInfo();
        assertEquals("浙A12345", saved.getPlate());
        assertEquals(1254, saved.getMotoCC());
        waitFor("the HUD's motorcycle update", () -> hud.lastCommand(1022) != null);

        // the cloud gives it back
        helper.saveUserCarInfo(null);
        Message[] reply = new Message[1];
        // The message is copied with Message.obtain because Android recycles the original after
        // dispatch.
        Handler handler = new Handler(Looper.getMainLooper(), m -> { reply[0] = Message.obtain(m); return true; });
        // The reply is only a signal: the checks read the motorcycle that getMyMotoInfo has stored
        // through helper.
        UserController.getMyMotoInfo(app, handler.obtainMessage());
        waitFor("the cloud's motorcycle", () -> reply[0] != null);
        assertEquals("浙A12345", helper.getUserCarInfo().getPlate());
        assertEquals("GS1200", helper.getUserCarInfo().getMotoType());
        assertEquals("宝马", helper.getUserCarInfo().getBrand());
        assertEquals(1254, helper.getUserCarInfo().getMotoCC());

        // a change sent from a page that is left at once is still saved and sent to the HUD
        int sent = hud.commandCount(1022);
        SettingActivity left = openMotorcycle(main);
        // The plate field shows the plate without its province prefix.
        waitFor("the stored motorcycle", () -> "A12345".equals(text(left, R.id.ed_car_plate)));
        type(left, R.id.ed_car_plate, "b54321");
        left.findViewById(R.id.tv_item_right).performClick();
        // close ends the page right after the save tap; the save and the HUD send must still
        // complete.
        close(left);
        waitFor("the changed motorcycle", () -> "浙B54321".equals(helper.getUserCarInfo().getPlate()));
        waitFor("the HUD's second motorcycle update", () -> hud.commandCount(1022) > sent);
    }

    /** The motorcycle form refuses an empty or malformed plate, a malformed model and an empty or zero displacement. */
    @Test
    public void motorcycleFormChecksItsInput() throws Exception {
        // No HUD is started: only the form's own checks run, and every case must be refused before
        // anything is stored.
        Main2Activity main = home("13900002602");
        SettingActivity car = openMotorcycle(main);
        // Each case holds the plate, model and displacement, then the expected toast. The brand
        // field is not filled in.
        String[][] cases = {
                {"", "GS1200", "1254", app.getString(R.string.plate_input_hint)},
                {"1A2345", "GS1200", "1254", app.getString(R.string.plate_input_format_hint)},
                {"A123", "GS1200", "1254", app.getString(R.string.plate_input_format_hint)},
                {"A12345", "GS-1200", "1254", app.getString(R.string.car_type_input_format_hint)},
                {"A12345", "GS1200", "", app.getString(R.string.cc_input_hint02)},
                {"A12345", "GS1200", "0", app.getString(R.string.cc_input_format_hint)},
        };
        for (String[] c : cases) {
            type(car, R.id.ed_car_plate, c[0]);
            type(car, R.id.ed_car_type, c[1]);
            type(car, R.id.ed_moto_cc, c[2]);
            car.findViewById(R.id.tv_item_right).performClick();
            // The assertion message names the failing case by its three inputs.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(car.isFinishing());
        // The page is still open and helper holds no motorcycle, so none of the cases was saved.
        assertNull(helper.getUserCarInfo());
    }

    private MainFunctionActivity openMap(Main2Activity main) throws InterruptedException {
        main.findViewById(R.id.ly_navigate).performClick();
        MainFunctionActivity map = follow(main, MainFunctionActivity.class);
        // the first fix centres the map on the phone
        waitFor("the first location fix", () -> helper.getNavigateLocationLat() != null);
        return map;
    }

    private SettingActivity openMotorcycle(Main2Activity main) {
        main.findViewById(R.id.ly_drawer_my).performClick();
        SettingActivity car = follow(main, SettingActivity.class);
        // The drawer row opens SettingActivity; the id extra must select the car-setting page.
        assertEquals(PageConstants.PAGE_CAR_SETTING, car.getIntent().getIntExtra("id", 0));
        return car;
    }

    private SearchActivity openSearch(MainFunctionActivity map) {
        map.findViewById(R.id.ly_navigate_search).performClick();
        return follow(map, SearchActivity.class);
    }

    private void assertNavigateTo(Activity from, String name, double lat, double lon) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // after the previous one.
        Intent route = shadowOf(from).getNextStartedActivity();
        assertEquals(NavigateActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(name, route.getStringExtra("addrName"));
        assertEquals(lat, route.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(lon, route.getDoubleExtra("lon", 0), 1e-6);
    }

    /** Creates a favourite on the cloud through the app's own controller. */
    private void addFavourite(String title, String lat, String lon) throws InterruptedException {
        Message[] reply = new Message[1];
        // The reply message is copied in the handler, because the original is recycled after
        // dispatch.
        Handler handler = new Handler(Looper.getMainLooper(), m -> { reply[0] = Message.obtain(m); return true; });
        UserController.addCollectAddress(app, title, lat, lon, handler.obtainMessage());
        waitFor("the new favourite", () -> reply[0] != null);
        // arg1 of 0 is the success the test expects from the cloud.
        assertEquals(0, reply[0].arg1);
    }

    private SettingActivity openNaviSettings(MainFunctionActivity map) {
        // The map's title-bar right button opens the navigation settings, which the id extra must
        // select.
        map.findViewById(R.id.tv_fun_right).performClick();
        SettingActivity settings = follow(map, SettingActivity.class);
        assertEquals(PageConstants.SETTING_NAVIGATE_SETTING, settings.getIntent().getIntExtra("id", 0));
        return settings;
    }

    /** The user comes back to a screen left open below the others. */
    private void backTo(Activity activity) {
        // screens holds the controllers of the activities this test opened; pausing and resuming
        // the matching one runs its onPause and onResume again.
        for (ActivityController<?> screen : screens) {
            if (screen.get() == activity) screen.pause().resume();
        }
    }

    private static View rowView(ListView list, int position) {
        // getView with a null convertView builds a new row view that is not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) rowView(list, position).findViewById(id)).getText().toString();
    }

    private static void longPress(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of main-looper time between DOWN and UP is longer than the platform's
        // long-press timeout, so the view treats the touch as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP are 50 ms apart, a tap. The looper then runs, so anything posted from the UP
        // is handled before returning.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
