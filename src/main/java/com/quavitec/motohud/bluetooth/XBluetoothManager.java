/*
 * Turns app-level requests for a Bluetooth-connected head-up unit into typed commands. Each public
 * wrapper checks the link, packs its arguments into a fastjson JSONObject or JSONArray under fixed
 * keys, and calls sendCommand or sendJsonCommand with one of the integer type codes declared
 * below. Those two methods do not write to the radio themselves. They wrap the type, payload and
 * optional Android Message callback in a CommandEvent and post it on the default EventBus, leaving
 * the transfer to whatever handles that event. All state is static: a cached BleCentreManager,
 * filled by initalizied or lazily from BleCommService and dropped by close, plus device info and
 * state bytes stored by setters. Command wrappers that find no connection log a fixed message and
 * return without posting, so nothing is queued for later.
 */
package com.quavitec.motohud.bluetooth;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.model.NaviLatLng;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.bluetooth.command.Command;
import com.quavitec.motohud.bean.GlassDeviceInfo;
import com.quavitec.motohud.event.CommandEvent;
import com.quavitec.motohud.event.StartServiceEvent;
import com.quavitec.motohud.service.BleCommService;

import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class XBluetoothManager {

    /**
     * Log tag for every XLog call in this class. It is a non-final static, so reassigning it would
     * change the tag of all later log lines from every caller.
     */
    private static String TAG = "XBluetoothManager";
    /**
     * Cached link manager shared by every method. It is null before initalizied, after close, or
     * when initalizied was given null. In that case each entry point reads
     * BleCommService.getBleCentreManager() again and keeps the result, so the first call after
     * close can quietly reattach to the service's manager.
     */
    private static BleCentreManager bleCentreManager;
    /**
     * Last device info handed in through setGlassDeviceInfo. It is held statically, so it outlives
     * any single caller and is shared by all of them.
     */
    private static GlassDeviceInfo glassDeviceInfo;

    /**
     * Fixed message that every command wrapper logs at info level when isConnected() reports
     * false. It is only logged, never thrown or returned, so callers of the void wrappers get no
     * signal that the command was skipped.
     */
    private static final String BLUETOOTH_DISABLE = "\u84dd\u7259\u8fde\u63a5\u5931\u8d25";
    /**
     * Protocol version reported as the proVer field in requestGlassDeviceInfo; no other wrapper
     * sends it.
     */
    private static final int DEVICE_PROTOCAL_VERSION = 3;

    // 指令类型
    private static final int REQ_GLASS_DEVICE_INFO = 1000;
    /**
     * Each REQ_ constant is the integer passed to Command.setType. Besides the payload keys, it is
     * the only thing that distinguishes one command from another inside a CommandEvent. The values
     * are unique but not contiguous, so do not derive codes arithmetically. Changing a value
     * changes the type carried by every command built from it.
     */
    private static final int REQ_CONNECT_WIFI = 1001;
    private static final int REQ_SET_COM_DEVICE_NAME = 1002;
    private static final int REQ_SET_VOICE_TYPE = 1003;
    private static final int REQ_SET_HOST_TIME_FROMAT = 1004;
    private static final int REQ_SET_HOST_UPDATA = 1005;
    private static final int REQ_SET_HOST_RESET = 1006;
    private static final int REQ_GET_HOST_WIFI_LIST = 1007;
    private static final int REQ_GET_WIFI_INFO = 1008;
    private static final int REQ_SWITCH_WIFI = 1009;
    private static final int REQ_DISCONNECT_WIFI = 1010;
    private static final int REQ_SET_SPEED_LIMIT = 1011;
    private static final int REQ_SET_SPEED_ISON = 1012;
    private static final int REQ_SET_HOST_DISPLAY = 1013;
    private static final int REQ_DISCONNECT_CONTROLLER = 1014;
    private static final int REQ_DISCONNECT_HOST = 1015;
    private static final int REQ_SYNCHRONIZE_CONNECT = 1016;
    private static final int REQ_SEND_PHONE_SYSTEM_TIME = 1017;
    private static final int REQ_SET_HOST_AUTO_ACCEPT = 1018;
    private static final int REQ_SET_FORMAT_SD_CARD = 1020;
    private static final int REQ_SET_HOST_MUSIC_MODE = 1021;
    private static final int REQ_UPDATE_CAR_INFO = 1022;
    private static final int REQ_SET_SPEED_UNIT = 1023;
    private static final int REQ_SET_SPEECH_WAKEUP = 1024;
    private static final int REQ_SET_HOST_HOME_THEME = 1025;
    private static final int REQ_SET_SYSTEM_LANGUAGE = 1026;
    private static final int REQ_SET_SYSTEM_AMBIENT_LIGHT_SENSOR = 1027;
    private static final int REQ_SET_SYSTEM_STEERING_LIGHTSENSOR = 1028;
    private static final int REQ_SEND_DEVICE_SETTING_INFO = 2000;
    private static final int REQ_SCAN_CONTROLLER_DEVICE = 2001;
    private static final int REQ_BOND_CONTROLLER_DEVICE = 2002;
    private static final int REQ_GET_CONTROLLER_INFO = 2003;
    private static final int REQ_SET_COM_CONTROL_VOICE = 2005;
    private static final int REQ_START_ALBUM_SHARE_SERVER = 2006;
    private static final int REQ_STOP_ALBUM_SHARE_SERVER = 2007;
    private static final int REQ_IS_ALBUM_SHARE_SERVER = 2008;
    private static final int REQ_SET_HOST_CAMERA = 3001;
    private static final int REQ_SET_HOST_CAMERA_QUALITY = 3002;
    private static final int REQ_SET_HOST_CAMERA_VIDEO = 3003;
    private static final int REQ_SET_HOST_CAMERA_MARK = 3004;
    private static final int REQ_SET_HOST_CAMERA_TRIPREC = 3005;
    private static final int REQ_DOWNLOAD_OFFLINE_MAP = 4001;
    private static final int REQ_SET_HOST_COLLECT_ADDRESS = 4002;
    private static final int REQ_SET_NAVIGATE_ROUTE = 4003;
    private static final int REQ_SET_NAVIGATION_STRATEGY = 4004;
    private static final int REQ_GET_NAVIGATION_SETTINGS = 4005;
    private static final int REQ_SET_NAVI_CAR_TYPE = 4008;
    private static final int REQ_SET_NAVI_VIEW_MODE = 4009;
    private static final int REQ_GET_HOST_PICTURE_LIST = 5002;
    private static final int REQ_GET_HOST_PICTURE_BIG = 5003;
    private static final int REQ_GET_HOST_VIDEO_LIST = 5004;
    private static final int REQ_GET_HOST_VIDEO_ITEM = 5005;
    private static final int REQ_GET_HOST_SCREENSHOT = 5006;
    private static final int REQ_GET_HOST_SCREENSHOT_ITEM = 5007;
    private static final int REQ_GET_HOST_PICTURE_DELETE = 5008;
    private static final int REQ_SEND_TEAM_INFO = 6001;
    private static final int REQ_SEND_TEAM_OUT = 6002;
    private static final int REQ_SEND_KEY_COM = 8001;
    private static final int REQ_SEND_KEY_EVENT = 8002;

    /**
     * 初始化蓝牙连接通信
     *
     * @param manager
     * @return
     */
    public static boolean initalizied(BleCentreManager manager) {
        // Stores the given manager without validating it and always returns true. Passing null is
        // accepted; the lazy lookup in the send methods then falls back to BleCommService.
        bleCentreManager = manager;
        return true;
    }

    /**
     * Convenience overload for fire-and-forget commands. It delegates with a null callback, so the
     * posted CommandEvent carries no Message to report back through. It logs once here and again
     * inside the three-argument form.
     */
    public static boolean sendCommand(int type, JSONObject json) throws XUninitException, XDisconnectException {
        XLog.i(TAG, "send command to remote device without callback");
        return sendCommand(type, json, null);
    }

    /**
     * 描述：给远端设备发送指令，
     */
    public static boolean sendCommand(int type, JSONObject json, Message callback) throws XUninitException, XDisconnectException {

        // Resolves the manager lazily: the cached one is preferred, otherwise the service's is
        // taken. XUninitException is thrown only when both are null. A manager fetched from the
        // service is cached, so later calls skip the lookup.
        if (bleCentreManager == null) {
            if (BleCommService.getBleCentreManager() == null) {
                throw new XUninitException();
            }
            bleCentreManager = BleCommService.getBleCentreManager();
        }
        // Connection is checked again here even though the wrappers already called isConnected().
        // If the link drops between the two checks, this throws XDisconnectException instead of
        // taking the wrapper's quiet log path.
        if (!bleCentreManager.isConnected()) {
            throw new XDisconnectException();
        }

        // The service state only decides whether to log and request a start; it never blocks the
        // send.
        if (BleCommService.isServerStarted()) {
            XLog.i(TAG, "BleCommService is Started!");
        } else {
            XLog.e(TAG, "BleCommService is not Started!");
            // StartServiceEvent is posted before the CommandEvent below. The command is still
            // posted right after, without waiting for the service to come up.
            EventBus.getDefault().post(new StartServiceEvent());
        }

        // Builds the envelope: a Command holding the type code and the payload, plus the caller's
        // Message. Both the payload and the Message may be null, and several wrappers pass a null
        // payload.
        CommandEvent event = new CommandEvent();
        Command command = new Command();
        command.setContent(json);
        command.setType(type);
        event.command = command;
        event.callback = callback;
        // Posting on the default EventBus is the whole hand-off from this class. The actual
        // transfer happens wherever CommandEvent is handled.
        EventBus.getDefault().post(event);

        // Always true once the checks pass. It means the event was posted, not that the device
        // received or accepted the command.
        return true;
    }

    /**
     * Same checks, service start request and hand-off as sendCommand, but the payload is a
     * JSONArray. The callers in this class pass null, so for them only the type code and callback
     * carry meaning.
     */
    public static boolean sendJsonCommand(int type, JSONArray json, Message callback) throws XUninitException, XDisconnectException {
        if (bleCentreManager == null) {
            if (BleCommService.getBleCentreManager() == null) {
                throw new XUninitException();
            }
            bleCentreManager = BleCommService.getBleCentreManager();
        }
        if (!bleCentreManager.isConnected()) {
            throw new XDisconnectException();
        }

        if (BleCommService.isServerStarted()) {
            XLog.i(TAG, "BleCommService is Started!");
        } else {
            XLog.e(TAG, "BleCommService is not Started!");
            EventBus.getDefault().post(new StartServiceEvent());
        }

        CommandEvent event = new CommandEvent();
        Command command = new Command();
        command.setContent(json);
        command.setType(type);
        event.command = command;
        event.callback = callback;
        EventBus.getDefault().post(event);
        return true;
    }

    /**
     * 是否已经连接设备
     *
     * @return
     */
    public static boolean isConnected() throws XUninitException {
        // Throws XUninitException rather than returning false when no manager can be found. Every
        // wrapper that starts with isConnected() can therefore throw it too, before any payload is
        // built.
        if (bleCentreManager == null) {
            if (BleCommService.getBleCentreManager() == null) {
                throw new XUninitException();
            }
            bleCentreManager = BleCommService.getBleCentreManager();
        }
        // The result comes straight from the manager at call time; it is not cached.
        return bleCentreManager.isConnected();
    }

    public static boolean close() {
        // Only drops the cached reference; it does not disconnect the link. Because the send
        // methods fetch again from BleCommService when the cache is null, commands can still go
        // out after close while the service holds a connected manager.
        bleCentreManager = null;
        return true;
    }

    /**
     * Raw state bytes pushed in through setDeviceStateData. The array is stored by reference, so
     * later changes the caller makes to that array show through here.
     */
    private static byte[] deviceStatus;

    public static void setDeviceStateData(byte[] deviceStatus) {
        XBluetoothManager.deviceStatus = deviceStatus;
    }

    /**
     * 获取眼镜状态信息
     *
     * @return
     * @throws XUninitException
     */
    public static boolean requestDeviceStates() throws XUninitException {
        // Unlike the command wrappers, this returns false silently when disconnected and posts no
        // CommandEvent. It asks the manager to read the current value directly.
        if (!isConnected()) return false;
        XLog.i(TAG, "requestDeviceStates ");
        // The boolean is whatever readDeviceCurrentValue reports. The state bytes themselves do
        // not come back through this return value.
        return bleCentreManager.readDeviceCurrentValue();
    }

    /**
     * 获取设备配置信息
     *
     * @param uid  用户id
     * @param code 验证码md5加密
     * @param ptype 国家码
     * @param appVer   app版本号
     * @param lan  app语言
     * @param callback
     * @return
     * @throws XUninitException
     */
    public static boolean requestGlassDeviceInfo(String uid,String code,String ptype,String appVer,String lan,Message callback) throws XUninitException, XDisconnectException {
        // Stays false when disconnected, so the caller can tell a skipped request from a posted
        // one. Exceptions from isConnected() and sendCommand still escape.
        boolean isSend = false;
        if(isConnected()) {
            JSONObject json = new JSONObject();
            json.put("code",code);
            json.put("ptype",ptype);
            json.put("uid",uid);
            // The protocol version goes in as the int 3, while pVer below goes in as a string.
            json.put("proVer", DEVICE_PROTOCAL_VERSION);
            // If reading the Build fields fails, the catch skips whichever of pBand, pModel and
            // pVer were not yet put. The remaining fields are still added and the command is still
            // sent.
            try {
                json.put("pBand", android.os.Build.BRAND);
                json.put("pModel",android.os.Build.MODEL);
                // The SDK level is concatenated with an empty string, so API level 30, for
                // example, is sent as the text "30" rather than the number 30.
                json.put("pVer",android.os.Build.VERSION.SDK_INT + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            json.put("appVer",appVer);
            json.put("lan",lan);

            isSend = sendCommand(REQ_GLASS_DEVICE_INFO,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
        return isSend;
    }

    public static void setGlassDeviceInfo(GlassDeviceInfo glassDeviceInfo){
        // Replaces the shared static value; passing null clears it for every reader.
        XBluetoothManager.glassDeviceInfo = glassDeviceInfo;
    }

    /**
     * 查找手柄
     * @param callback
     * @return
     * @throws XUninitException
     */
    public static boolean scanControllerDevice(Message callback) throws XUninitException, XDisconnectException {
        boolean isSend = false;
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // An empty JSONObject is sent rather than null, so the payload is present but has no
            // keys.
            isSend = sendCommand(REQ_SCAN_CONTROLLER_DEVICE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
        return isSend;
    }

    /**
     * 绑定手柄
     * @param ID
     * @param callback
     */
    public static void bondControllerDevice(String ID,Message callback) throws XUninitException, XDisconnectException {
        // Returns nothing, so callers cannot tell a skipped send from a posted one; only an
        // exception signals failure.
        if(isConnected()) {
            JSONObject json = new JSONObject();
            json.put("id",ID);
            sendCommand(REQ_BOND_CONTROLLER_DEVICE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取手柄信息
     * @param callback
     * @return
     * @throws XUninitException
     */
    public static boolean getControllerInfo(Message callback) throws XUninitException, XDisconnectException {
        boolean isSend = false;
        if(isConnected()) {
            // Null payload: only the type code and the callback are posted.
            isSend = sendCommand(REQ_GET_CONTROLLER_INFO,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
        return isSend;
    }

    /**
     * 解除手柄配对
     *
     * @param callback
     */
    public static void disconnectController(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // No payload; the request is identified by its type code alone.
            sendCommand(REQ_DISCONNECT_CONTROLLER,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置主机屏幕亮度
     * @param lightness  亮度值
     * @param time 以 "mode" 字段发送
     * @param callback
     * @return
     * @throws XUninitException
     */
    public static boolean setHostDisplay(int lightness,int time, Message callback) throws XUninitException, XDisconnectException {
        boolean isSend = false;
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Both values are put as ints. For example, setHostDisplay(80, 2, cb) yields value 80
            // and mode 2.
            json.put("value",lightness);
            json.put("mode",time);
            isSend = sendCommand(REQ_SET_HOST_DISPLAY,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
        return isSend;
    }

    /**
     * 获取wifi列表信息
     *
     * @param callback
     */
    public static void getWifiListInfo(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Sends no payload; the callback is passed along unchanged in the event.
            sendCommand(REQ_GET_HOST_WIFI_LIST,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 开关wifi
     *
     * @param on
     * @param callback
     */
    public static void switchWifi(boolean on, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The flag is encoded as the string "1" or "0", so switchWifi(false, cb) puts isOn
            // "0". Some other wrappers send the same key as an int, so keep each command's
            // encoding as it is.
            String isOn = on ? "1" : "0";
            json.put("isOn",isOn);
            sendCommand(REQ_SWITCH_WIFI, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 连接wifi
     *
     * @param ssid
     * @param password
     * @param callback
     */
    public static void connectWifi(String ssid, String password, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // SSID and password are put as given, including null or empty strings; nothing here
            // checks them.
            json.put("ssid",ssid);
            json.put("password",password);
            sendCommand(REQ_CONNECT_WIFI, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取wifi信息
     *
     * @param callback
     */
    public static void getWifiInfo(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Null payload for this query.
            sendCommand(REQ_GET_WIFI_INFO,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 取消连接wifi 命令为1010
     *
     * @param ssid
     * @param callback
     */
    public static void disconnectWifi(String ssid, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // A null ssid is put as-is; there is no check here.
            json.put("ssid",ssid);
            sendCommand(REQ_DISCONNECT_WIFI, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 下载离线地图
     *
     * @param cityId
     * @param cityName
     * @param callback
     */
    public static void downloadOfflineMap(String cityId, String cityName, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Both values are strings as given; nothing here checks that the id and the name
            // belong together.
            json.put("cityId",cityId);
            json.put("cityName",cityName);
            sendCommand(REQ_DOWNLOAD_OFFLINE_MAP, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置语音音色
     *
     * @param speecher
     * @param callback
     */
    public static void setVoiceType(String speecher, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The voice selection is a free string; accepted values are not checked here.
            json.put("speecher",speecher);
            sendCommand(REQ_SET_VOICE_TYPE, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置车速报警值
     *
     * @param speed
     * @param callback
     */
    public static void setSpeedLimit(String speed, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The speed is sent as a string, not a number, so callers must format it themselves,
            // for example "80".
            json.put("speed",speed);
            sendCommand(REQ_SET_SPEED_LIMIT, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 开关限速提醒
     *
     * @param ison
     * @param callback
     */
    public static void setSpeedIson(String ison, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Unlike switchWifi, the on/off value is passed through as the caller's string, so the
            // caller decides its encoding.
            json.put("isOn",ison);
            sendCommand(REQ_SET_SPEED_ISON, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置通话时手柄和电话联动状态
     *
     * @param isvoice
     * @param callback
     */
    public static void setComControlVoice(String isvoice, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The caller's string is forwarded unchanged under isVoice.
            json.put("isVoice",isvoice);
            sendCommand(REQ_SET_COM_CONTROL_VOICE, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置相机拍照是否开启声音
     *
     * @param voice
     * @param callback
     */
    public static void setHostCameraVoice(String voice, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The caller's string goes under voice with the camera type code 3001.
            json.put("voice",voice);
            sendCommand(REQ_SET_HOST_CAMERA, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置拍照质量
     *
     * @param photoQuality
     * @param callback
     */
    public static void setHostCameraQuality(String photoQuality, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The quality string is forwarded unchanged.
            json.put("photoQuality",photoQuality);
            sendCommand(REQ_SET_HOST_CAMERA_QUALITY, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置录像质量
     *
     * @param videoQuality
     * @param callback
     */
    public static void setHostVideoQuality(String videoQuality, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The quality string is forwarded unchanged under videoQuality.
            json.put("videoQuality",videoQuality);
            sendCommand(REQ_SET_HOST_CAMERA_VIDEO, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置行车记录仪参数
     *
     * @param leve
     * @param mute
     * @param auto
     * @param time
     * @param callback
     */
    public static void setHostTriprecQuality(String leve, boolean mute, int time, boolean auto, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            json.put("leve",leve);
            // mute and auto become "1" or "0" strings, while time stays an int. For example, ("2",
            // true, 60, false) gives leve "2", mute "1", auto "0" and time 60. The argument order
            // is leve, mute, time, auto.
            String isMute = mute ? "1" : "0";
            json.put("mute",isMute);
            json.put("auto",auto?"1":"0");
            json.put("time",time);
            sendCommand(REQ_SET_HOST_CAMERA_TRIPREC, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置音乐播放模式
     *
     * @param mode
     * @param callback
     */
    public static void setHostMusicMode(String mode, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The mode string is forwarded unchanged.
            json.put("mode",mode);
            sendCommand(REQ_SET_HOST_MUSIC_MODE, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置自动接听
     *
     * @param ison
     * @param time
     * @param callback
     */
    public static void setHostAutoAccept(boolean ison, int time, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // isOn is a "1" or "0" string and time is an int, so (true, 5) yields isOn "1" and
            // time 5.
            json.put("isOn",ison ?"1" : "0");
            json.put("time",time);
            sendCommand(REQ_SET_HOST_AUTO_ACCEPT, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 相机水印
     *
     * @param cameraMarkIson
     * @param callback
     */
    public static void setHostCameraMark(String cameraMarkIson, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The caller's string goes under isMark.
            json.put("isMark",cameraMarkIson);
            sendCommand(REQ_SET_HOST_CAMERA_MARK, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置设备名称
     *
     * @param deviceName
     * @param callback
     */
    public static void setComDeivceName(String deviceName, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The new name goes under name; length and character limits are not enforced here.
            json.put("name",deviceName);
            sendCommand(REQ_SET_COM_DEVICE_NAME, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置时间格式
     *
     * @param time
     * @param callback
     */
    public static void setHostTimeFormat(String time, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The format string is forwarded under time.
            json.put("time",time);
            sendCommand(REQ_SET_HOST_TIME_FROMAT, json, callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 升级
     *
     * @param callback
     */
    public static void setHostUpdata(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // An empty JSONObject is sent rather than null.
            sendCommand(REQ_SET_HOST_UPDATA,new JSONObject(),callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 重置
     *
     * @param callback
     */
    public static void setHostReset(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Null payload; the reset is requested by its type code alone.
            sendCommand(REQ_SET_HOST_RESET,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 格式化SD卡
     *
     * @param callback
     */
    public static void setSDCardReset(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Null payload, as with the reset.
            sendCommand(REQ_SET_FORMAT_SD_CARD,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取主机收藏点
     *
     * @param callback
     */
    public static void setHostCollectAddress(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Goes through sendJsonCommand with a null array, so the array path is used even
            // though nothing is in it.
            sendJsonCommand(REQ_SET_HOST_COLLECT_ADDRESS,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 更新汽车信息
     *
     * @param callback
     */
    public static void updateCarInfo(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Also uses the array path with a null array; only type 1022 and the callback are
            // posted.
            sendJsonCommand(REQ_UPDATE_CAR_INFO,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置导航路线
     *
     * @param startLat  开始点纬度
     * @param statLon   开始点经度
     * @param startName 开始点地址
     * @param endLat    结束点纬度
     * @param endLon    结束点经度
     * @param endName   结束点地址
     * @param routeId   路线id
     * @param points    途经点
     * @param callback
     */
    public static void setNavigateRoute(String startLat, String statLon, String startName,
                                        String endLat, String endLon, String endName,
                                        String routeId,List<NaviLatLng> points, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Waypoints are collected into a JSONArray in list order, so points.get(0) is the
            // first waypoint sent.
            JSONArray points2 = new JSONArray();

            // Start and end are AddressBean objects put straight into the JSON. Their public lat,
            // lon and name fields form the nested points, and the coordinates stay the caller's
            // strings.
            AddressBean start = new AddressBean();
            AddressBean end = new AddressBean();
            start.lat = startLat;
            start.name = startName;
            start.lon = statLon;

            end.lat = endLat;
            end.name = endName;
            end.lon = endLon;

            // The list must not be null, because size() is called on it. An empty list yields an
            // empty wayPoints array. Two points give two entries, each with name "" plus lat and
            // lon.
            for(int i = 0;i < points.size();i++) {
                JSONObject point = new JSONObject();
                point.put("name","");
                // Waypoint coordinates are doubles taken from NaviLatLng, unlike the start and end
                // coordinates, which are strings.
                point.put("lat",points.get(i).getLatitude());
                point.put("lon",points.get(i).getLongitude());
                points2.add(point);
            }
            json.put("startPoint",start);
            json.put("endPoint",end);
            json.put("routeID",routeId);
            json.put("wayPoints",points2);
            sendCommand(REQ_SET_NAVIGATE_ROUTE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * Plain holder with public fields and no methods. It is used only to give the start and end
     * points a name, lat and lon shape inside the route payload.
     */
    static class AddressBean {
        public String lat;
        public String lon;
        public String name;
    }

    /**
     * 设置路线策略
     *
     * @param mode
     * @param callback
     */
    public static void setNavigationStrategy(int mode, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The strategy mode is an int; values are not range-checked here.
            json.put("mode",mode);
            sendCommand(REQ_SET_NAVIGATION_STRATEGY,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置车型
     *
     * @param car
     * @param callback
     */
    public static void setNaviCarType(int car, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The car type int is forwarded under car without checks.
            json.put("car",car);
            sendCommand(REQ_SET_NAVI_CAR_TYPE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置车头显示
     *
     * @param view
     * @param callback
     */
    public static void setNaviViewMode(int view, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The view int is forwarded under view without checks.
            json.put("view",view);
            sendCommand(REQ_SET_NAVI_VIEW_MODE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取导航设置
     *
     * @param callback
     */
    public static void getNavigationSettings(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Empty object payload for the settings query.
            sendCommand(REQ_GET_NAVIGATION_SETTINGS,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 打开相册
     *
     * @param callback
     */
    public static boolean startAlbumShareServer(int port, Message callback) throws XUninitException, XDisconnectException {
        boolean isSend = false;
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Posts an empty object. The return is true only when the event was posted, and false
            // when disconnected.
            isSend = sendCommand(REQ_START_ALBUM_SHARE_SERVER,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
        return isSend;
    }

    /**
     * 关闭相册
     *
     * @param callback
     */
    public static void closeAlbumShareServer(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            sendCommand(REQ_STOP_ALBUM_SHARE_SERVER,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 向远程设备发送相册服务器是否已启动状态消息
     *
     * @param state
     * @param callback
     */
    public static void sendAlbumState(boolean state, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The state becomes the string "1" or "0" under open.
            json.put("open",state?"1":"0");
            sendCommand(REQ_IS_ALBUM_SHARE_SERVER,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取图片缩略图列表
     *
     * @param rowCount
     * @param lastId
     * @param callback
     */
    public static void setPictureList(int type,int meida_t, int rowCount, Long lastId,Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // lastId is a boxed Long and may be null. It is put as-is under lastID, alongside the
            // ints type, mediaType and rowCount.
            json.put("type",type);
            json.put("mediaType",meida_t);
            json.put("lastID",lastId);
            json.put("rowCount",rowCount);
            sendCommand(REQ_GET_HOST_PICTURE_LIST,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 加载大图
     *
     * @param path
     * @param callback
     */
    public static void setPictureBig(String path, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The path argument is sent under id, not under a path key.
            json.put("id",path);
            sendCommand(REQ_GET_HOST_PICTURE_BIG,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取视频列表
     *
     * @param date
     * @param callback
     */
    public static void setVideoList(String date, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The date argument is sent under type.
            json.put("type",date);
            sendCommand(REQ_GET_HOST_VIDEO_LIST,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 加载视频资源
     *
     * @param path
     * @param callback
     */
    public static void setVideoItem(String path, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The path argument is sent under id.
            json.put("id",path);
            sendCommand(REQ_GET_HOST_VIDEO_ITEM,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 屏幕截图列表
     *
     * @param date
     * @param callback
     */
    public static void setScreenshot(String date, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The date argument is sent under type, the same shape as the video list request.
            json.put("type",date);
            sendCommand(REQ_GET_HOST_SCREENSHOT,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 屏幕截图大图
     *
     * @param path
     * @param callback
     */
    public static void setScreenshotItem(String path, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The path argument is sent under id.
            json.put("id",path);
            sendCommand(REQ_GET_HOST_SCREENSHOT_ITEM,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 删除图片视频
     *
     * @param path
     * @param callback
     */
    public static void setPictureDelete(String path, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The path argument is sent under id. One type code covers this deletion whatever the
            // item is.
            json.put("id",path);
            sendCommand(REQ_GET_HOST_PICTURE_DELETE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 发送组队信息
     *
     * @param teamName
     * @param id
     * @param password
     * @param isLeader
     * @param callback
     */
    public static void sendTeamInfo(String teamName, String id, String password, int isLeader, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // isLeader is an int, not a boolean. The team id goes under teamId, and the password
            // is put as given.
            json.put("teamName",teamName);
            json.put("password",password);
            json.put("teamId",id);
            json.put("isLeader",isLeader);
            sendCommand(REQ_SEND_TEAM_INFO,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 组队请求退出
     *
     * @param callback
     */
    public static void sendTeamOut(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Null payload; leaving is requested by its type code alone.
            sendCommand(REQ_SEND_TEAM_OUT,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 打开wifi
     *
     * @param callback
     */
    public static void openWifi(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            sendCommand(REQ_START_ALBUM_SHARE_SERVER,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 获取主机设置信息
     *
     * @param callback
     */
    public static void getHostSettingInfo(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // No payload; the settings request carries only its type code.
            sendCommand(REQ_SEND_DEVICE_SETTING_INFO,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    public static void setHostSettingStatue(String name, int schedule, int screenBright,
                                            int light, int auto, int onn_rpm,  int vcyl,
                                            int aspk, int adrive, int actrl,
                                            int proNum, int fnum, Message callback)
            throws XUninitException, XDisconnectException {
    }

    /**
     * 解除与主机的绑定
     *
     * @param callback
     */
    public static boolean setDisConnectHost(Message callback) throws XUninitException, XDisconnectException {
        // Returns false when disconnected, so the caller can tell whether the unbind request was
        // posted.
        boolean isSend = false;
        if(isConnected()) {
            isSend = sendCommand(REQ_DISCONNECT_HOST,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
        return isSend;
    }

    /**
     * 连接主机
     *
     * @param callback
     */
    public static void synchronizeConnect(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            // Null payload; only type 1016 and the callback are posted.
            sendCommand(REQ_SYNCHRONIZE_CONNECT,null,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 发送按健
     *
     * @param key
     * @param callback
     */
    public static void sendKeyClick(int key, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The key code is forwarded as an int.
            json.put("key",key);
            sendCommand(REQ_SEND_KEY_COM,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 发送按健动作
     *
     * @param key
     * @param action
     * @param callback
     */
    public static void sendKeyEvent(int key, int action, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            json.put("key",key);
            // The action int goes under isUp, so the caller's action value itself, not a boolean,
            // is what is sent.
            json.put("isUp",action);
            sendCommand(REQ_SEND_KEY_EVENT,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 发送手机系统时间
     *
     * @param callback
     */
    public static void sendPhoneTime(Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Uses the phone's default zone at call time, so a later zone change needs another
            // call.
            TimeZone tz = TimeZone.getDefault();
            XLog.i(TAG,"curr TimeZone = " + tz.getID() + " , Zone Name = " + tz.getDisplayName());
            // The zone is sent as its ID string, for example "Europe/Berlin", not as an offset.
            json.put("tZone",tz.getID());
            // The time text comes from StringUtils.getCurrentAllTimeStr(), which decides its
            // format. The zone and the local time therefore travel as two separate fields.
            json.put("time", StringUtils.getCurrentAllTimeStr());
            sendCommand(REQ_SEND_PHONE_SYSTEM_TIME,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置主机单位
     *
     * @param dw
     * @param callback
     */
    public static void sendSpeedUnit(int dw, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The unit goes under mode as an int.
            json.put("mode",dw);
            sendCommand(REQ_SET_SPEED_UNIT,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 发送语音唤醒开关
     *
     * @param isSpeechWakeup
     * @param callback
     */
    public static void sendSpeechWakeup(boolean isSpeechWakeup, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Here the flag is the int 1 or 0, not a string, so sendSpeechWakeup(true, cb) puts
            // isOn 1.
            json.put("isOn",isSpeechWakeup ? 1 : 0);
            sendCommand(REQ_SET_SPEECH_WAKEUP,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置主题
     *
     * @param schedule
     * @param callback
     */
    public static void sendHomeTheme(int schedule, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The int argument is put under theme.
            json.put("theme",schedule);
            sendCommand(REQ_SET_HOST_HOME_THEME,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 发送主机语言设置
     *
     * @param ActiveLan
     * @param callback
     */
    public static void sendHostLanguage(String ActiveLan, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // The language string is forwarded under lan, the same key requestGlassDeviceInfo uses
            // for the app language.
            json.put("lan",ActiveLan);
            sendCommand(REQ_SET_SYSTEM_LANGUAGE,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置环境光传感器
     *
     * @param isAmbientLightSensor
     * @param dj
     * @param schedule
     * @param time
     * @param etime
     * @param callback
     */
    public static void sendAmLightSetting(boolean isAmbientLightSensor, int dj, int schedule, String time, String etime, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Payload shape: isOn as the int 1 or 0, auto from dj, mode from schedule, and start
            // and end as the caller's strings. For example, (true, 2, 1, t, e) yields isOn 1, auto
            // 2, mode 1, start t and end e.
            json.put("isOn",isAmbientLightSensor ? 1 : 0);
            json.put("auto",dj);
            json.put("mode",schedule);
            json.put("start",time);
            json.put("end",etime);
            sendCommand(REQ_SET_SYSTEM_AMBIENT_LIGHT_SENSOR,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

    /**
     * 设置车头灯光传感器
     *
     * @param isSteeringLightsensor
     * @param dj
     * @param schedule
     * @param time
     * @param etime
     * @param callback
     */
    public static void sendStLightSetting(boolean isSteeringLightsensor, int dj, int schedule, String time, String etime, Message callback) throws XUninitException, XDisconnectException {
        if(isConnected()) {
            JSONObject json = new JSONObject();
            // Same payload shape as sendAmLightSetting. Only the type code, 1028 versus 1027,
            // tells the two apart.
            json.put("isOn",isSteeringLightsensor ? 1 : 0);
            json.put("auto",dj);
            json.put("mode",schedule);
            json.put("start",time);
            json.put("end",etime);
            sendCommand(REQ_SET_SYSTEM_STEERING_LIGHTSENSOR,json,callback);
        } else {
            XLog.i(TAG,BLUETOOTH_DISABLE);
        }
    }

}
