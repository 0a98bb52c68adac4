// 替身(stand-in): HUD 设备 (BLE 外设 + 相册 FTP), 不是真实设备, 只让 App 自己的蓝牙与相册代码在 Robolectric 下运行。
package com.quavitec.motohud.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.bluetooth.ble.LargeDataException;
import com.quavitec.bluetooth.ble.message.MessageReceiver02;
import com.quavitec.bluetooth.ble.message.MessageStepSender02;
import com.quavitec.bluetooth.utils.BluetoothUtils;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用 Robolectric 的蓝牙 shadow 模拟: 扫描可见 (名称 MotoHUD-M6), 连接后提供 BluetoothUtils 的服务与写/通知/读特征值;
 * App 分包写入的命令用 App 自己的 MessageReceiver02 拼回 {type,content}, 回复用 App 自己的 MessageStepSender02
 * 分包后经通知特征值送回。设备状态 (名称、设置、Wi-Fi、手柄、组队、导航、灯光、限速、SD 卡) 的出厂值来自
 * stubs/data/hud/hud.json, 各命令按 BleCommService 解析的格式回复。相册见 HudAlbum。
 */
public class HudDevice {

    private static final String TAG = "HudDevice";
    private static final String DATA_FILE = "stubs/data/hud/hud.json";
    private static final String ALBUM_DIR = "stubs/data/album";
    /** 协议版本, App 接受 2 和 3 */
    private static final int PROTOCOL_VERSION = 3;
    private static final long ADVERTISING_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JSONObject factory;
    private final String address;

    private JSONObject info;
    private JSONObject settings;
    private JSONObject navigation;
    private JSONObject wifi;
    private JSONObject controllers;
    private JSONObject intercom;
    private JSONObject route;
    private JSONObject team;
    private Boolean phoneHotspotOpen;
    private final Map<Integer, JSONObject> lastCommands = new HashMap<>();
    private final Map<Integer, Integer> commandCounts = new HashMap<>();

    private BluetoothDevice device;
    private BluetoothGattService service;
    private BluetoothGattCharacteristic notifyChar;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean notifyOn;
    private boolean started;
    private HudAlbum album;

    private final MessageReceiver02 receiver = new MessageReceiver02(this::onMessage);
    private final MessageStepSender02 sender = new MessageStepSender02(this::notifyChunk);

    public HudDevice() throws IOException {
        factory = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        address = factory.getString("address");
    }

    /** 开机: 出厂状态、SD 卡、GATT 服务, 开始广播 */
    public void start() throws IOException {
        JSONObject state = copy(factory);
        info = state.getJSONObject("info");
        settings = state.getJSONObject("settings");
        navigation = state.getJSONObject("navigation");
        wifi = state.getJSONObject("wifi");
        controllers = state.getJSONObject("controllers");
        intercom = state.getJSONObject("intercom");
        route = null;
        team = null;
        phoneHotspotOpen = null;
        lastCommands.clear();
        commandCounts.clear();
        album = new HudAlbum(new File(ALBUM_DIR), factory.getJSONObject("sd").getString("folder"));

        service = new BluetoothGattService(BluetoothUtils.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic writeChar = new BluetoothGattCharacteristic(BluetoothUtils.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = new BluetoothGattCharacteristic(BluetoothUtils.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(BluetoothUtils.NOTIFY_DESCRIPTORS_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic readChar = new BluetoothGattCharacteristic(BluetoothUtils.READ_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // [已连接的手机数, 协议版本]
        readChar.setValue(new byte[]{1, PROTOCOL_VERSION});
        // The read characteristic always reports one connected phone, whatever number of phones
        // connect.
        service.addCharacteristic(writeChar);
        service.addCharacteristic(notifyChar);
        service.addCharacteristic(readChar);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(info.getString("name"));
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(this::onGattConnection);
        started = true;

        handler.post(advertising);
        Log.i(TAG, "HUD on: " + info.getString("name") + " " + address);
    }

    /** 关机: 停止广播, 断开连接, 关闭相册并删除临时 SD 卡 */
    public void stop() {
        started = false;
        handler.removeCallbacks(advertising);
        if (device != null) {
            shadowOf(device).setGattConnectionInterceptor(null);
        }
        if (gatt != null && shadowOf(gatt).isConnected()) {
            shadowOf(gatt).notifyDisconnection(address);
        }
        gatt = null;
        app = null;
        if (album != null) {
            album.dispose();
        }
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** 设备上的 SD 卡目录 (临时副本) */
    public File sdCard() {
        return album.sdCard();
    }

    /** 设备此刻的 2000 设置内容 */
    public JSONObject settings() {
        JSONObject c = copy(settings);
        c.put("deviceName", info.getString("name"));
        c.put("model", info.getString("model"));
        c.put("systemVersion", info.getString("verS"));
        JSONObject ct = bondedController();
        c.put("controlName", ct == null ? "" : ct.getString("name"));
        return c;
    }

    /** 设备此刻的 1000 设备信息内容 */
    public JSONObject deviceInfo() {
        JSONObject c = new JSONObject();
        c.put("id", info.getString("id"));
        c.put("ctState", bondedController() == null ? 0 : 1);
        c.put("wifiState", wifi.getString("connected").isEmpty() ? 0 : 1);
        c.put("tbState", intercom.getIntValue("state"));
        c.put("wifiName", wifi.getString("connected"));
        c.put("mUsed", info.getString("mUsed"));
        c.put("mTotal", info.getString("mTotal"));
        c.put("name", info.getString("name"));
        c.put("pName", intercom.getString("name"));
        c.put("power", info.getString("power"));
        c.put("ver", info.getString("ver"));
        c.put("verS", info.getString("verS"));
        c.put("model", info.getString("model"));
        boolean hasSd = album.hasSdCard();
        c.put("hasSD", hasSd ? 1 : 0);
        if (hasSd) {
            JSONObject sd = factory.getJSONObject("sd");
            c.put("sdTotal", gb(sd.getDoubleValue("total")));
            c.put("sdUsed", gb(album.usedBytes(null) / 1e9));
            c.put("cTotal", gb(sd.getDoubleValue("camera")));
            c.put("cUsed", gb(album.usedBytes("Camera") / 1e9));
            c.put("tTotal", gb(sd.getDoubleValue("tripRec")));
            c.put("tUsed", gb(album.usedBytes("TripRec") / 1e9));
        }
        c.put("btMac", info.getString("btMac"));
        c.put("isHFP", info.getIntValue("isHFP"));
        c.put("sn", info.getString("sn"));
        return c;
    }

    /** 设备此刻的 4005 导航设置内容 */
    public JSONObject navigation() {
        return copy(navigation);
    }

    /** App 最后发来的路线 (4003), 没有为 null */
    public JSONObject route() {
        return route == null ? null : copy(route);
    }

    /** App 发来的组队信息 (6001), 退出后为 null */
    public JSONObject team() {
        return team == null ? null : copy(team);
    }

    /** App 对 2008 的回答: 手机热点是否打开, 未回答为 null */
    public Boolean phoneHotspotOpen() {
        return phoneHotspotOpen;
    }

    /** 某类命令最后一次的内容, 没收到过为 null */
    public JSONObject lastCommand(int type) {
        JSONObject c = lastCommands.get(type);
        return c == null ? null : copy(c);
    }

    /** 某类命令收到的次数 */
    public int commandCount(int type) {
        return commandCounts.getOrDefault(type, 0);
    }

    /** 设备询问手机热点是否打开 (2008), App 回 2008 {open} */
    public void askPhoneHotspot() {
        phoneHotspotOpen = null;
        handler.post(() -> reply(2008, new JSONObject()));
    }

    /** 对讲蓝牙 (双向通道) 连接状态变化, 设备上报 7001 {state,name} */
    public void setIntercom(boolean connected, String phoneName) {
        intercom.put("state", connected ? 1 : 0);
        intercom.put("name", connected ? phoneName : "");
        handler.post(() -> reply(7001, copy(intercom)));
    }

    // ------------------------------------------------------------------ BLE

    /** 未连接时每秒广播一次, 正在扫描 (过滤条件相符) 的手机收到扫描结果 */
    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            if (scanner != null && !isConnected()) {
                // The advertisement carries a fixed RSSI of -52 and no scan record. Android's
                // ScanFilter.matches returns false when the scan record is null and the filter
                // sets a device name, service UUID or service or manufacturer data. So only empty
                // filters or address-only filters see this stub, even though the shadow device has
                // a name.
                ScanResult result = new ScanResult(device, null, -52, SystemClock.elapsedRealtimeNanos());
                for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
                    List<ScanFilter> filters = scan.scanFilters();
                    boolean match = filters == null || filters.isEmpty();
                    for (int i = 0; !match && i < filters.size(); i++) {
                        match = filters.get(i).matches(result);
                    }
                    if (match && scan.scanCallback() != null) {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
            }
            handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    private void onGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattCallback appCallback = shadowGatt.getGattCallback();
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyChar);
        shadowGatt.setGattCallback(new Relay(appCallback));
        gatt = newGatt;
        app = appCallback;
        notifyOn = false;
        receiver.reset();
        // 连接结果异步到达, 与真机一致
        handler.post(() -> {
            if (started && gatt == newGatt) {
                shadowGatt.notifyConnection(address);
            }
        });
    }

    /** 夹在 shadow 与 App 回调之间: 把写入的数据交给设备, 其余原样转给 App */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Relay(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                notifyOn = false;
                receiver.reset();
            }
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            to.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            to.onCharacteristicRead(g, c, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            if (BluetoothUtils.WRITE_UUID.equals(c.getUuid()) && value != null) {
                receiver.onReceiver(value.clone());
            }
            to.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (BluetoothUtils.NOTIFY_DESCRIPTORS_UUID.equals(d.getUuid())
                    && BluetoothUtils.NOTIFY_UUID.equals(d.getCharacteristic().getUuid())) {
                notifyOn = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            to.onDescriptorWrite(g, d, status);
        }
    }

    /** 一块通知数据送给 App (onCharacteristicChanged); 未连接或未开通知时发不出 */
    private boolean notifyChunk(byte[] chunk) {
        BluetoothGatt g = gatt;
        if (g == null || app == null || !notifyOn || !shadowOf(g).isConnected()) {
            return false;
        }
        notifyChar.setValue(chunk);
        // On Android, onCharacteristicChanged arrives asynchronously on a binder thread. Here the
        // app's callback runs synchronously on the thread that called reply(), before
        // sender.next() moves to the next chunk.
        app.onCharacteristicChanged(g, notifyChar, chunk);
        return true;
    }

    /** 回复/上报一条消息: {type,content} 用 MessageStepSender02 分包, 逐包通知 */
    private void reply(int type, Object content) {
        JSONObject msg = new JSONObject();
        msg.put("type", type);
        msg.put("content", content);
        String text = msg.toJSONString();
        try {
            sender.send(text);
        } catch (LargeDataException e) {
            Log.e(TAG, "reply too long: " + type);
            return;
        }
        int chunks = (text.getBytes().length + MessageStepSender02.DEFAULT_SIZE - 1) / MessageStepSender02.DEFAULT_SIZE;
        // 每包发完后前进一步 (真机上由通知完成驱动), 最后一步结束本条
        for (int i = 0; i <= chunks; i++) {
            sender.next();
        }
    }

    private void onMessage(String text) {
        handler.post(() -> handle(text));
    }

    // ------------------------------------------------------------------ 命令

    private void handle(String text) {
        JSONObject cmd = JSON.parseObject(text);
        int type = cmd.getIntValue("type");
        Object raw = cmd.get("content");
        JSONObject c = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject();
        lastCommands.put(type, c);
        commandCounts.merge(type, 1, Integer::sum);
        Log.i(TAG, "command " + text);
        switch (type) {
            case 1000: // 设备信息
                reply(1000, deviceInfo());
                break;
            case 1001: { // 连接 Wi-Fi
                JSONObject net = findBy(wifi.getJSONArray("networks"), "ssid", c.getString("ssid"));
                boolean ok = net != null && net.getString("password").equals(c.getString("password"));
                if (ok) {
                    wifi.put("connected", net.getString("ssid"));
                }
                reply(1001, result("isSuccess", ok ? 1 : 0, "wifiName", wifi.getString("connected")));
                break;
            }
            case 1002: { // 手柄改名
                JSONObject ct = bondedController();
                if (ct != null) {
                    ct.put("name", c.getString("name"));
                }
                reply(1002, result("isSuccess", ct != null ? 1 : 0));
                break;
            }
            case 1003:
                navigation.put("speech", c.getIntValue("speecher"));
                break;
            case 1004:
                settings.put("timeset", c.getIntValue("time"));
                break;
            case 1005: // 固件升级: 标记为待升级
                settings.put("updateDevice", 1);
                break;
            case 1006: { // 恢复出厂 (SD 卡不动)
                JSONObject state = copy(factory);
                settings = state.getJSONObject("settings");
                navigation = state.getJSONObject("navigation");
                wifi = state.getJSONObject("wifi");
                controllers = state.getJSONObject("controllers");
                route = null;
                team = null;
                break;
            }
            case 1007: { // Wi-Fi 列表
                JSONArray list = new JSONArray();
                for (Object o : wifi.getJSONArray("networks")) {
                    JSONObject net = (JSONObject) o;
                    list.add(result("ssid", net.getString("ssid"), "l", net.getIntValue("l"), "b", net.getIntValue("b")));
                }
                reply(1007, list);
                break;
            }
            case 1010: { // 断开 Wi-Fi, 断开后与连接时一样用 1001 上报 Wi-Fi 状态
                boolean ok = !wifi.getString("connected").isEmpty();
                wifi.put("connected", "");
                reply(1010, result("isSuccess", ok ? "1" : "0"));
                if (ok) {
                    reply(1001, result("isSuccess", 0, "wifiName", ""));
                }
                break;
            }
            case 1011:
                settings.put("speedWaring", c.getIntValue("speed"));
                reply(1011, result("isSuccess", 1));
                break;
            case 1012:
                settings.put("isSpeedWaring", c.getIntValue("isOn"));
                break;
            case 1013:
                settings.put("light", c.getIntValue("value"));
                settings.put("lightMode", c.getIntValue("mode"));
                break;
            case 1014: { // 解除手柄
                boolean ok = bondedController() != null;
                controllers.put("bonded", "");
                reply(1014, result("isSuccess", ok ? "1" : "0"));
                break;
            }
            case 1015: // 手机断开设备
                reply(1015, result("isSuccess", "1"));
                break;
            case 1016: // 通讯录同步, 需要手机音频 (HFP) 已连
                reply(1016, result("isSuccess", info.getIntValue("isHFP") == 1 ? "1" : "0"));
                break;
            case 1018:
                settings.put("autocall", c.getIntValue("isOn"));
                settings.put("callTime", c.getIntValue("time"));
                break;
            case 1020: // 格式化 SD 卡
                try {
                    album.format();
                } catch (IOException e) {
                    Log.e(TAG, "format", e);
                }
                break;
            case 1021:
                settings.put("musicMode", c.getIntValue("mode"));
                break;
            case 1023:
                settings.put("speedUnit", c.getIntValue("mode"));
                break;
            case 1024:
                settings.put("isWakeUp", c.getIntValue("isOn"));
                break;
            case 1025:
                settings.put("theme", c.getIntValue("theme"));
                break;
            case 1026:
                settings.put("lan", c.getString("lan"));
                break;
            case 1027:
                setLight("am", c);
                break;
            case 1028:
                setLight("st", c);
                break;
            case 2000:
                reply(2000, settings());
                break;
            case 2001: { // 搜索手柄
                JSONArray list = new JSONArray();
                for (Object o : controllers.getJSONArray("nearby")) {
                    JSONObject ct = (JSONObject) o;
                    list.add(result("id", ct.getString("id"), "name", ct.getString("name")));
                }
                reply(2001, list);
                break;
            }
            case 2002: { // 绑定手柄
                JSONObject ct = findBy(controllers.getJSONArray("nearby"), "id", c.getString("id"));
                if (ct != null) {
                    controllers.put("bonded", ct.getString("id"));
                }
                reply(2002, controllerResult(ct));
                break;
            }
            case 2003: { // 已绑手柄信息
                JSONObject ct = bondedController();
                JSONObject r = controllerResult(ct);
                r.put("id", ct == null ? "" : ct.getString("id"));
                reply(2003, r);
                break;
            }
            case 2005:
                settings.put("controlVoice", c.getIntValue("isVoice"));
                break;
            case 2006: { // 打开相册热点与 FTP
                JSONObject hotspot = factory.getJSONObject("hotspot");
                try {
                    // No Wi-Fi hotspot is created. The hotspot name and password from hud.json are
                    // only reported, and the address given is the loopback address that the FTP
                    // listener binds to.
                    int port = album.open();
                    reply(2006, result("wlanIP", "127.0.0.1", "wlanName", hotspot.getString("name"),
                            "wlanPassword", hotspot.getString("password"), "wlanPort", String.valueOf(port)));
                } catch (Exception e) {
                    Log.e(TAG, "album open", e);
                }
                break;
            }
            case 2007: // 关闭相册热点
                album.close();
                reply(2007, new JSONObject());
                break;
            case 2008:
                phoneHotspotOpen = "1".equals(c.getString("open"));
                break;
            case 3002:
                settings.put("photoLevel", c.getIntValue("photoQuality"));
                break;
            case 3003:
                settings.put("videoLevel", c.getIntValue("videoQuality"));
                break;
            case 3005:
                settings.put("triprecleve", c.getIntValue("leve"));
                settings.put("triprecmic", c.getIntValue("mute") == 1 ? 0 : 1); // the app sends mute = !switch and reads triprecmic 1 as on
                settings.put("triprecauto", c.getIntValue("auto"));
                settings.put("triprecTime", c.getIntValue("time"));
                break;
            case 4003:
                route = c;
                break;
            case 4004:
                navigation.put("mode", c.getIntValue("mode"));
                break;
            case 4005:
                reply(4005, navigation());
                break;
            case 4008:
                navigation.put("car", c.getIntValue("car"));
                break;
            case 4009:
                navigation.put("view", c.getIntValue("view"));
                break;
            case 6001:
                team = c;
                break;
            case 6002:
                team = null;
                break;
            default:
                // 1017 对时、1022 车辆、4002 收藏、8001/8002 按键: 只记下内容
                break;
        }
    }

    private void setLight(String prefix, JSONObject c) {
        settings.put(prefix + "Enable", c.getIntValue("isOn"));
        settings.put(prefix + "Auto", c.getIntValue("auto"));
        settings.put(prefix + "Type", c.getIntValue("mode"));
        settings.put(prefix + "Start", c.getString("start"));
        settings.put(prefix + "End", c.getString("end"));
    }

    private JSONObject bondedController() {
        return findBy(controllers.getJSONArray("nearby"), "id", controllers.getString("bonded"));
    }

    private static JSONObject controllerResult(JSONObject ct) {
        if (ct == null) {
            return result("battery", "-1", "name", "", "isSuccess", 0);
        }
        return result("battery", ct.getString("battery"), "name", ct.getString("name"), "isSuccess", 1);
    }

    private static JSONObject findBy(JSONArray list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            if (value.equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    private static JSONObject result(Object... keyValues) {
        JSONObject r = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            r.put((String) keyValues[i], keyValues[i + 1]);
        }
        return r;
    }

    private static String gb(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString());
    }
}
