/*
 * Keeps app and device settings in one private SharedPreferences file, reached through a
 * process-wide singleton. Each typed save method opens an editor, puts one value under a fixed
 * key, commits synchronously and returns the commit result. Each getter reads that key and returns
 * a hard-coded default when nothing is stored. The generic key-based methods at the end read and
 * write the same file, so they can reach any fixed key as well. getInstance must get a non-null
 * Context once before any instance exists, and car info is kept as JSON text.
 */
package com.quavitec.motohud.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.bean.MotoInfo;

/**
 * Obtained only through getInstance, since the constructor is private.
 */
public class InfoDataHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process; it stays null until
     * getInstance receives a non-null Context.
     */
    private static InfoDataHelper instance = null;
    /**
     * Holds the application context supplied by getInstance, not the component that called it.
     */
    private Context mContext;
    /**
     * The single preferences file that every getter and setter below reads and writes; it is
     * opened once in the constructor.
     */
    private SharedPreferences sp = null;
    /**
     * Name of the preferences file itself, not a key stored inside it.
     */
    private static final String INFO_PERSON = "info_person";

    /**
     * Each constant below is the exact string a value is stored under. Changing a string leaves
     * existing data under the old key, so the matching getter falls back to its default.
     */
    private static final String INFO_PERSON_IMAGE = "info_person_image";
    private static final String INFO_NAME = "info_name";
    private static final String HOST_NAME = "host_name";
    private static final String HOST_TIME_FORMAT = "host_time_format";
    private static final String HOST_SHUTTER = "host_shutter";
    private static final String HOST_MARK = "host_mark";
    private static final String HOST_VOICE_TYPE = "host_voice_type";
    private static final String NAVI_STRATEGY = "navi_strategy";
    private static final String NAVI_CAR_TYPE = "navi_car_type";
    private static final String NAVI_VIEW_MODE = "navi_view_mode";
    private static final String CMD_NAME = "cmd_name";
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * Latitude and longitude are kept as two separate string keys, not numbers, so callers must
     * parse and format them.
     */
    private static final String NAVIGATE_LOCATION_LAT = "navigate_location_lat";
    private static final String NAVIGATE_LOCATION_LON = "navigate_location_lon";
    private static final String NAVIGATE_CITY = "navigate_city";

    /**
     * The value type of a key is fixed by the setter that writes it (int, String or boolean);
     * reading it with a getter of another type makes SharedPreferences throw ClassCastException.
     */
    private static final String HOST_ISUPDATA = "host_isupdata";
    private static final String APP_BLE_ADDRESS = "app_ble_address";
    private static final String APP_AUDIO_ADDRESS = "app_audio_address";
    private static final String APP_WIFI_NAME = "app_wifi_name";
    private static final String APP_WIFI_STATUE = "app_wifi_statue";

    private static final String CMD_BUTTON_VOICE = "cmd_button_voice";
    private static final String HOST_SYS_LANGUAGE = "host_sys_language";
    private static final String HOST_SPEED_UNIT = "host_speed_unit";
    private static final String HOST_MUSIC_MODE = "host_music_mode";
    private static final String HOST_SPEED = "host_speed";
    private static final String HOST_DISOLAY = "host_display";
    private static final String HOST_TYPE_PICTURE = "host_type_picture";
    private static final String HOST_TYPE_VIDEO = "host_type_video";
    private static final String HOST_TYPE_TRIPREC = "host_type_triprec";
    private static final String HOST_ISSPEED = "host_isspeed";
    private static final String HOST_HOME_THEME = "host_home_theme";
    private static final String HOST_WAKEUP_ENABLE = "host_wakeup_enable";
    private static final String HOST_TRIPREC_AUTO_START = "host_triprec_auto_start";
    private static final String HOST_SN = "host_sn";
    private static final String HOST_TYPE_TRIPREC_MUTE = "host_type_triprec_mute";
    private static final String HOST_TYPE_TRIPREC_TIME = "host_type_triprec_time";
    private static final String HOST_AUTOCALL_ENABLE = "host_autocall_enable";
    private static final String HOST_AUTOCALL_TIME = "host_autocall_time";

    private static final String HOST_LIGHT_AM = "host_light_am";
    private static final String HOST_LIGHT_ST = "host_light_st";
    private static final String DEV_MODEL = "dev_model";
    private static final String APP_HOST_CODE = "app_host_code";
    private static final String APP_USER_IMAGE = "app_user_image";
    private static final String APP_USER_NAME = "app_blue_address";
    private static final String APP_USER_PASSWORD = "app_user_password";
    private static final String APP_TOKEN = "app_token";
    private static final String APP_COM_STATUE = "app_com_statue";
    private static final String APP_TEAM_PASSWORD = "app_team_password";
    private static final String APP_TEAM_ID = "app_team_id";
    private static final String APP_TEAM_NAME = "app_team_name";
    private static final String APP_COM_CONNECT = "app_com_connect";
    private static final String APP_PHONE = "app_phone";
    private static final String APP_HOST_STATUE = "app_host_statue";
    private static final String APP_SYSTEM_VERSION = "app_system_version";
    private static final String APP_INTERCOM_STATUE = "app_intercom_statue";
    private static final String APP_CT_STATE = "app_ct_state";
    private static final String APP_CONN_PHONE = "app_conn_phone";
    private static final String INFO_SETTING_SEX = "info_setting_sex";
    private static final String INFO_SETTING_WEIGHT = "info_setting_weight";
    private static final String INFO_SETTING_HEIGHT = "info_setting_height";
    private static final String INFO_SETTING_BIRTHDAY = "info_setting_birthday";
    private static final String INFO_SETTING_CITY = "info_setting_city";
    private static final String INFO_SETTING_DISPLAY_AUTO = "info_setting_display_auto";

    private static final String ALBUM_WIFI = "album_wifi";
    private static final String APP_ID = "app_id";
    private static final String APP_ALBUM = "app_album";
    private static final String PHONE_COUNTRY_CODE = "country_code";
    private static final String WX_BOND_ITEM = "wx_bond_item";
    private static final String INFO_FIRST_OPEN = "info_first_opem";
    private static final String USER_EMAIL = "user_email";
    /**
     * Holds a MotoInfo serialized as JSON, or an empty string after saveUserCarInfo(null).
     */
    private static final String USER_CAR_DATA = "user_car_data";
    /**
     * Because the file is opened here, sp is non-null in every method, as no instance can exist
     * without it.
     */
    private InfoDataHelper(Context context) {
        mContext = context;
        // The file is readable only by this app.
        sp = context.getSharedPreferences(INFO_PERSON, Context.MODE_PRIVATE);
    }

    /**
     * Returns null if the first call passes null, so callers cannot rely on a result until a
     * non-null Context has been given once. After creation the argument is ignored. For example,
     * getInstance(null) gives null, then getInstance(ctx) creates the instance, and a later
     * getInstance(null) returns that same instance.
     */
    public static InfoDataHelper getInstance(Context mContext) {
        if (instance == null) {
            if (mContext != null) {
                // Using the application context keeps the long-lived singleton from holding on to
                // a short-lived component that passed itself in.
                instance = new InfoDataHelper(mContext.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * commit writes to disk on the calling thread and returns false if the write fails, which is
     * the value every save method passes back. Passing null removes the key, so getInfoName
     * returns null again.
     */
    public boolean saveInfoName(String infoName) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INFO_NAME, infoName);
        return editor.commit();
    }

    public boolean saveHostName(String hostName) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOST_NAME, hostName);
        return editor.commit();
    }

    /**
     * Read back by getHostTimeFormat, which returns 0 when nothing was saved.
     */
    public boolean saveHostTime(int hostTime) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_TIME_FORMAT, hostTime);
        return editor.commit();
    }

    public boolean saveHostShutter(int hostShutter) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_SHUTTER, hostShutter);
        return editor.commit();
    }

    public boolean saveHostMark(int hostMark) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_MARK, hostMark);
        return editor.commit();
    }

    /**
     * Stored as an int and read back by getCmdButtonVoice with a default of 0.
     */
    public boolean saveCmdButtonVoice(int cmdButtonVoice) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CMD_BUTTON_VOICE, cmdButtonVoice);
        return editor.commit();
    }

    /**
     * Read back by getHostSpeed, whose default when unset is 50, not 0.
     */
    public boolean saveHostSpeed(int hostSpeed) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_SPEED, hostSpeed);
        return editor.commit();
    }

    public boolean saveHostPictureType(int hostType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_TYPE_PICTURE, hostType);
        return editor.commit();
    }

    public boolean saveHostVideoType(int hostType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_TYPE_VIDEO, hostType);
        return editor.commit();
    }

    public boolean saveHostTriprecType(int hostType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_TYPE_TRIPREC, hostType);
        return editor.commit();
    }

    public boolean saveMusicMode(int mode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_MUSIC_MODE, mode);
        return editor.commit();
    }

    /**
     * Writes the HOST_DISOLAY key, which getHostDisolay reads with a default of 50.
     */
    public boolean saveHostDisplay(int disolayy) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_DISOLAY, disolayy);
        return editor.commit();
    }

    public boolean saveHostSpeedUnit(int speedUnit) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_SPEED_UNIT, speedUnit);
        return editor.commit();
    }

    /**
     * Stored as text; getHostLanguage falls back to "zh" when the key is absent.
     */
    public boolean saveHostLanguage(String languageUnit) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOST_SYS_LANGUAGE, languageUnit);
        return editor.commit();
    }

    public boolean saveHostTheme(int theme) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_HOME_THEME, theme);
        return editor.commit();
    }

    public boolean saveHostIsSpeed(boolean isSpeed) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(HOST_ISSPEED, isSpeed);
        return editor.commit();
    }

    /**
     * Because getHostTriprecMute defaults to true, a mute flag that was never saved reads as
     * muted.
     */
    public boolean saveHostTriprecMute(boolean isTriprecMute) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(HOST_TYPE_TRIPREC_MUTE, isTriprecMute);
        return editor.commit();
    }

    public boolean saveHostTriprecTime(int triprecTime) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_TYPE_TRIPREC_TIME, triprecTime);
        return editor.commit();
    }

    public boolean saveHostAutoCallEnable(boolean enable) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(HOST_AUTOCALL_ENABLE, enable);
        return editor.commit();
    }

    public boolean saveHostAutoCallTime(int time) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_AUTOCALL_TIME, time);
        return editor.commit();
    }

    public boolean saveTriprecAutoStart(boolean start) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(HOST_TRIPREC_AUTO_START, start);
        return editor.commit();
    }

    public boolean saveHostWakeupEnable(boolean enable) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(HOST_WAKEUP_ENABLE, enable);
        return editor.commit();
    }

    /**
     * Kept as a String with no parsing; getHostLightAm returns null until this has been committed.
     */
    public boolean saveHostLightAm(String lightAm) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOST_LIGHT_AM, lightAm);
        return editor.commit();
    }

    /**
     * Returns null rather than an empty string when nothing was saved, so callers must check
     * before use.
     */
    public String getHostLightAm() {
        return sp.getString(HOST_LIGHT_AM, null);
    }

    public boolean saveHostLightSt(String lightSt) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOST_LIGHT_ST, lightSt);
        return editor.commit();
    }

    public String getHostLightSt() {
        return sp.getString(HOST_LIGHT_ST, null);
    }

    public boolean getTriprecAutoStart() {
        return sp.getBoolean(HOST_TRIPREC_AUTO_START, false);
    }

    /**
     * Returns true until saveHostTriprecMute(false) has been committed.
     */
    public boolean getHostTriprecMute() {
        return sp.getBoolean(HOST_TYPE_TRIPREC_MUTE, true);
    }

    /**
     * Defaults to 1 when unset, unlike most int getters here, which default to 0.
     */
    public int getHostTriprecTime() {
        return sp.getInt(HOST_TYPE_TRIPREC_TIME, 1);
    }

    /**
     * Defaults to true, so auto-call reads as enabled on a fresh install.
     */
    public boolean getHostAutoCallEnable() {
        return sp.getBoolean(HOST_AUTOCALL_ENABLE, true);
    }

    public int getHostAutoCallTime() {
        return sp.getInt(HOST_AUTOCALL_TIME, 0);
    }

    public int getHostPictureType() {
        return sp.getInt(HOST_TYPE_PICTURE, 0);
    }

    public int getHostVideoType() {
        return sp.getInt(HOST_TYPE_VIDEO, 0);
    }

    public int getHostMusicMode() {
        return sp.getInt(HOST_MUSIC_MODE, 0);
    }

    public int getHostTriprecType() {
        return sp.getInt(HOST_TYPE_TRIPREC, 0);
    }

    /**
     * Returns true when HOST_ISSPEED has never been written.
     */
    public boolean getHostIsspeed() {
        return sp.getBoolean(HOST_ISSPEED, true);
    }

    public int getCmdButtonVoice() {
        return sp.getInt(CMD_BUTTON_VOICE, 0);
    }

    /**
     * Returns 50 until saveHostSpeed commits a value.
     */
    public int getHostSpeed() {
        return sp.getInt(HOST_SPEED, 50);
    }

    public int getHostDisolay() {
        return sp.getInt(HOST_DISOLAY, 50);
    }

    /**
     * Defaults to true, so wakeup reads as enabled until it is explicitly saved as false.
     */
    public boolean getHostWakeupEnable() {
        return sp.getBoolean(HOST_WAKEUP_ENABLE, true);
    }

    public int getHostSpeedUnit() {
        return sp.getInt(HOST_SPEED_UNIT, 0);
    }

    /**
     * Returns "zh" when no language was saved, and also after saveHostLanguage(null) has removed
     * the key.
     */
    public String getHostLanguage() {
        return sp.getString(HOST_SYS_LANGUAGE, "zh");
    }

    public int getHostTheme() {
        return sp.getInt(HOST_HOME_THEME, 0);
    }

    /**
     * Writes CMD_NAME, which getCmdName reads back with a null default.
     */
    public boolean saveComName(String comName) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CMD_NAME, comName);
        return editor.commit();
    }

    public boolean saveVoiceType(int voiceType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_VOICE_TYPE, voiceType);
        return editor.commit();
    }

    public boolean saveNaviStrategy(int naviStrategy) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(NAVI_STRATEGY, naviStrategy);
        return editor.commit();
    }

    public boolean saveNaviCarType(int naviCarType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(NAVI_CAR_TYPE, naviCarType);
        return editor.commit();
    }

    public boolean saveNaviViewMode(int naviViewMode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(NAVI_VIEW_MODE, naviViewMode);
        return editor.commit();
    }

    /**
     * The whole history is one string value, and each save replaces the previous one entirely.
     */
    public boolean saveSearchHistory(String searchHistory) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SEARCH_HISTORY, searchHistory);
        return editor.commit();
    }

    public boolean saveNavigateCity(String NaviCity) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(NAVIGATE_CITY, NaviCity);
        return editor.commit();
    }

    /**
     * Latitude and longitude are committed separately, so saving a position takes two calls and
     * two disk writes. A read made between them can pair the new latitude with the old longitude.
     */
    public boolean saveNavigateLocationLat(String location) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(NAVIGATE_LOCATION_LAT, location);
        return editor.commit();
    }

    public boolean saveNavigateLocationLon(String location) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(NAVIGATE_LOCATION_LON, location);
        return editor.commit();
    }

    public boolean saveInfoSettingSex(String sex) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INFO_SETTING_SEX, sex);
        return editor.commit();
    }

    public String getInfoSettingSex() {
        return sp.getString(INFO_SETTING_SEX, null);
    }

    /**
     * Commits like the other setters and also logs SUCCESS or FAIL according to the commit result.
     */
    public boolean saveBleAddress(String address){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_BLE_ADDRESS, address);
        boolean result = editor.commit();
        XLog.i("Data Helper","Connected BLE device data save , result = " + (result ? "SUCCESS" : "FAIL"));
        return result;
    }

    public String getBleAddress(){
        return sp.getString(APP_BLE_ADDRESS,null);
    }

    /**
     * Uses APP_AUDIO_ADDRESS, a key separate from APP_BLE_ADDRESS, so both addresses are kept side
     * by side.
     */
    public boolean saveAudioAddress(String address){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_AUDIO_ADDRESS, address);
        boolean result = editor.commit();
        XLog.i("Data Helper","Connected BLE device data save , result = " + (result ? "SUCCESS" : "FAIL"));
        return result;
    }

    public String getAudioAddress(){
        return sp.getString(APP_AUDIO_ADDRESS,null);
    }

    /**
     * APP_WIFI_NAME is a different key from the ALBUM_WIFI key used by saveWifi, so the two values
     * never overwrite each other.
     */
    public boolean saveWifiName(String name){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_WIFI_NAME, name);
        return editor.commit();
    }
    public String getWifiName(){
        return sp.getString(APP_WIFI_NAME,null);
    }

    public boolean saveWifiStatue(int statue){
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(APP_WIFI_STATUE, statue);
        return editor.commit();
    }

    /**
     * Returns 0 when no status was saved.
     */
    public int getWifiStatue(){
        return sp.getInt(APP_WIFI_STATUE,0);
    }

    public boolean saveInfoSettingWeight(String weight) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INFO_SETTING_WEIGHT, weight);
        return editor.commit();
    }

    public String getInfoSettingWeight() {
        return sp.getString(INFO_SETTING_WEIGHT, null);
    }

    public boolean saveInfoSettingHeight(String height) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INFO_SETTING_HEIGHT, height);
        return editor.commit();
    }

    public String getInfoSettingHeight() {
        return sp.getString(INFO_SETTING_HEIGHT, null);
    }

    public boolean saveInfoSettingBirthday(String birthday) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INFO_SETTING_BIRTHDAY, birthday);
        return editor.commit();
    }

    public String getInfoSettingBirthday() {
        return sp.getString(INFO_SETTING_BIRTHDAY, null);
    }

    public boolean saveInfoSettingCity(String city) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INFO_SETTING_CITY, city);
        return editor.commit();
    }


    public String getInfoSettingCity() {
        return sp.getString(INFO_SETTING_CITY, null);
    }


    public boolean saveHostCode(String hostCode) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_HOST_CODE, hostCode);
        return editor.commit();
    }

    public String getHostCode() {
        return sp.getString(APP_HOST_CODE, null);
    }

    public boolean saveHostSN(String hostSn) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOST_SN, hostSn);
        return editor.commit();
    }

    public String getHostSN() {
        return sp.getString(HOST_SN, null);
    }

    public boolean saveDeviceModel(String devModel) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(DEV_MODEL, devModel);
        return editor.commit();
    }

    public String getDeviceModel() {
        return sp.getString(DEV_MODEL, null);
    }

    public boolean saveAppToken(String token) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_TOKEN, token);
        return editor.commit();
    }

    public String getAppID() {
        return sp.getString(APP_ID, null);
    }

    public boolean saveAppID(String id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_ID, id);
        return editor.commit();
    }

    public String getAppToken() {
        return sp.getString(APP_TOKEN, null);
    }

    /**
     * 获取保存的用户车辆信息
     */
    public MotoInfo getUserCarInfo(){
        // A missing key yields null, and TextUtils.isEmpty treats both null and "" as empty. So an
        // unset key and one cleared by saveUserCarInfo(null) both return null without any parsing.
        String carInfo = sp.getString(USER_CAR_DATA, null);
        if(TextUtils.isEmpty(carInfo)){
            return null;
        }else{
            // There is no exception handling here, so whatever parseObject throws on malformed
            // text reaches the caller.
            MotoInfo motoInfo = JSON.parseObject(carInfo, MotoInfo.class);
            return motoInfo;
        }
    }

    /**
     * 保存用户车辆对象
     */
    public boolean saveUserCarInfo(MotoInfo info){
        SharedPreferences.Editor editor = sp.edit();
        // Starts empty so the log line below has a value to print even when info is null.
        String infoJsonStr = "";
        // A null car is stored as "" rather than removed; getUserCarInfo maps "" back to null, so
        // save(null) followed by get() gives null.
        if(null == info){
            editor.putString(USER_CAR_DATA, "");
        }else{
            infoJsonStr = JSON.toJSONString(info);
            editor.putString(USER_CAR_DATA, infoJsonStr);
        }

        boolean commitResult = editor.commit();
        // Writes the full JSON text to the log together with the commit result.
        XLog.i("User Save", "save User Car info : " + infoJsonStr + ", result = " + commitResult, true);
        return commitResult;
    }

    public boolean saveTeamPassword(String password) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_TEAM_PASSWORD, password);
        return editor.commit();
    }

    public String getTeamPassword() {
        return sp.getString(APP_TEAM_PASSWORD, null);
    }

    public boolean saveTeamID(String teamID) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_TEAM_ID, teamID);
        return editor.commit();
    }

    public String getTeamID() {
        return sp.getString(APP_TEAM_ID, null);
    }

    public boolean saveAppPhone(String phone) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_PHONE, phone);
        return editor.commit();
    }

    public String getAppPhone() {
        return sp.getString(APP_PHONE, null);
    }

    public boolean saveUserEmail(String email) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_EMAIL, email);
        return editor.commit();
    }

    public String getUserEmail() {
        return sp.getString(USER_EMAIL, null);
    }

    public boolean savePhoneCountryCode(String code) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PHONE_COUNTRY_CODE, code);
        return editor.commit();
    }

    public String getPhoneCountryCode() {
        return sp.getString(PHONE_COUNTRY_CODE, null);
    }

    public boolean saveCTState(int state) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(APP_CT_STATE, state);
        return editor.commit();
    }

    /**
     * Returns 0 when no state was saved.
     */
    public int getCTState() {
        return sp.getInt(APP_CT_STATE, 0);
    }


    public boolean saveHostStatue(boolean state) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(APP_HOST_STATUE, state);
        return editor.commit();
    }

    /**
     * The return type is the boxed Boolean, but the value comes from getBoolean with a default of
     * false, so it is never null.
     */
    public Boolean getHostStatue() {
        return sp.getBoolean(APP_HOST_STATUE, false);
    }

    public int getIntercomStatue() {
        return sp.getInt(APP_INTERCOM_STATUE, 0);
    }

    public boolean saveIntercomStatue(int state) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(APP_INTERCOM_STATUE, state);
        return editor.commit();
    }

    public boolean saveConnPhoneName(String connPhone) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_CONN_PHONE, connPhone);
        return editor.commit();
    }

    public String getConnPhoneName() {
        return sp.getString(APP_CONN_PHONE, null);
    }

    public boolean saveHostInfoDisplayAuto(boolean auto) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(INFO_SETTING_DISPLAY_AUTO, auto);
        return editor.commit();
    }

    /**
     * Returns false until saveHostInfoDisplayAuto(true) has been committed.
     */
    public boolean getHostInfoDisplayAuto() {
        return sp.getBoolean(INFO_SETTING_DISPLAY_AUTO, false);
    }

    /**
     * Writes ALBUM_WIFI, not the APP_WIFI_NAME key used by saveWifiName.
     */
    public boolean saveWifi(String wifi) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ALBUM_WIFI, wifi);
        return editor.commit();
    }

    public String getWifi() {
        return sp.getString(ALBUM_WIFI, null);
    }

    /**
     * Returns the string exactly as it was saved, or null; callers must parse it to a number
     * themselves.
     */
    public String getNavigateLocationLat() {
        return sp.getString(NAVIGATE_LOCATION_LAT, null);
    }

    public String getNavigateLocationLon() {
        return sp.getString(NAVIGATE_LOCATION_LON, null);
    }

    public String getNavigateCity() {
        return sp.getString(NAVIGATE_CITY, null);
    }

    public String getInfoName() {
        return sp.getString(INFO_NAME, null);
    }

    /**
     * Returns 0 when saveHostTime has never been called.
     */
    public int getHostTimeFormat() {
        return sp.getInt(HOST_TIME_FORMAT, 0);
    }

    public int getHostShutter() {
        return sp.getInt(HOST_SHUTTER, 0);
    }

    public int getHostMark() {
        return sp.getInt(HOST_MARK, 0);
    }

    public String getHostName() {
        return sp.getString(HOST_NAME, null);
    }

    public String getCmdName() {
        return sp.getString(CMD_NAME, null);
    }

    public String getSearchHistory() {
        return sp.getString(SEARCH_HISTORY, null);
    }

    public int getVoiceType() {
        return sp.getInt(HOST_VOICE_TYPE, 0);
    }

    public int getNaviStrategy() {
        return sp.getInt(NAVI_STRATEGY, 0);
    }

    public int getNaviCarType() {
        return sp.getInt(NAVI_CAR_TYPE, 0);
    }

    public int getNaviViewMode() {
        return sp.getInt(NAVI_VIEW_MODE, 0);
    }


    public boolean saveUserImage(String hedaImage) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_USER_IMAGE, hedaImage);
        return editor.commit();
    }

    public String getUserImage() {
        return sp.getString(APP_USER_IMAGE, null);
    }

    public boolean saveHostIsUpdata(int isUpdata) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOST_ISUPDATA, isUpdata);
        return editor.commit();
    }

    /**
     * Returns 0 when nothing was saved.
     */
    public int getHostIsUpdata() {
        return sp.getInt(HOST_ISUPDATA, 0);
    }

    public boolean saveAlbumOpen(boolean isOpenAlbum) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(APP_ALBUM, isOpenAlbum);
        return editor.commit();
    }

    public boolean getAlbumOpen() {
        return sp.getBoolean(APP_ALBUM, false);
    }

    public boolean saveSystemVersion(String version) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_SYSTEM_VERSION, version);
        return editor.commit();
    }

    public String getSystemVersion() {
        return sp.getString(APP_SYSTEM_VERSION, null);
    }

    public boolean saveFirstOpen(boolean isFirst) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(INFO_FIRST_OPEN, isFirst);
        return editor.commit();
    }

    /**
     * Returns false when the flag was never saved, so a fresh install reads as not first-open
     * until saveFirstOpen(true) is committed.
     */
    public boolean getFirstOpen() {
        return sp.getBoolean(INFO_FIRST_OPEN, false);
    }

    public boolean saveWxBondEnable(boolean enable){
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(WX_BOND_ITEM, enable);
        return editor.commit();
    }

    public boolean getWxBondEnable(){
        return sp.getBoolean(WX_BOND_ITEM, false);
    }



    /**
     * Writes a String under any key the caller gives, including the fixed keys above; it has the
     * same effect as saveSettingValue(String, String).
     */
    public boolean saveStringSetting(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * getStringSetting and getSettingString both read a String with a null default, so they return
     * the same result for the same key.
     */
    public String getStringSetting(String key) {
        return sp.getString(key, null);
    }

    public String getSettingString(String key) {
        return sp.getString(key, null);
    }

    /**
     * Returns 0 for a missing key; use the two-argument overload when 0 is also a meaningful
     * stored value.
     */
    public int getSettingInt(String key) {
        return sp.getInt(key, 0);
    }
    /**
     * Returns defaultValue only when the key is absent; a stored 0 is returned as 0.
     */
    public int getSettingInt(String key,int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * The int literal 0 widens to 0.0f and serves as the default.
     */
    public float getSettingFloat(String key) {
        return sp.getFloat(key, 0);
    }

    /**
     * Returns false for a missing key; the overload below lets the caller choose that default.
     */
    public boolean getSettingBoolean(String key) {
        return sp.getBoolean(key, false);
    }
    /**
     * @param defaultValueVal key对应的值如果没有存储，key对应的默认值
     */
    public boolean getSettingBoolean(String key,boolean defaultValueVal) {
        return sp.getBoolean(key, defaultValueVal);
    }

    /**
     * The compiler chooses among these overloads by the value's static type. saveSettingValue("k",
     * 5) stores an int, saveSettingValue("k", 5f) a float and saveSettingValue("k", "5") a String.
     * Each value must be read back with the matching getter; a key written as an int and read with
     * getSettingString throws ClassCastException. A double argument matches none of these
     * overloads.
     */
    public boolean saveSettingValue(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Read back with getSettingInt.
     */
    public boolean saveSettingValue(String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Read back with getSettingFloat, whose default is 0.0f.
     */
    public boolean saveSettingValue(String key, float value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * Read back with either getSettingBoolean overload.
     */
    public boolean saveSettingValue(String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
}
