/*
 * Manages one WebSocket signalling connection as a process-wide singleton: startPushServer creates
 * it, and checkServiceState decides whether to open a new VWebSocketClient, reconnect the existing
 * one or close it, depending on whether a login token is stored. VWebSocketClient callbacks drive
 * the state machine: on open it marks CONNECTED, starts a 10-second ping timer and sends the login
 * message 50 ms later; on close it stops the timer and, while isReConnect is set, schedules
 * another check 3 s later. Connecting and closing run on new threads under mLock, while state
 * changes are posted to a main-looper Handler so the listener and the EventBus PushStateEvent are
 * notified on the main thread. Incoming text is decoded by NetWorkUtils.decode before reaching the
 * listener.
 */
package com.quavitec.motohud.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.event.PushStateEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.net.NetWorkUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 信令 通道  管理类
 */
public class VPushManager implements VWebSocketClient.WSClientListener {

    private static final String TAG = "M3 Wss";
    private static final String WSS_HEAD = "wss://";
    private static final String WS_HEAD = "ws://";

    /**
     * Handler message codes; only CHECK_SERVICE, SEND_LOGIN, SEND_QUIT and STOP_CONNECT have cases
     * in mHandler, so the other two are ignored if sent.
     */
    private static final int WHAT_STOP_SERVICE = 0;
    private static final int WHAT_START_CONNECT = 1;
    private static final int WHAT_CHECK_SERVICE = 2;
    private static final int WHAT_SEND_LOGIN = 3;
    private static final int WHAT_STOP_CONNECT = 4;
    private static final int WHAT_SEND_QUIT = 5;

    /**
     * Both durations are in seconds and multiplied by 1000 where used: a ping every 10000 ms and a
     * reconnect check 3000 ms after a close.
     */
    private static final int PING_DURATION = 10;
    private static final int RECONN_DURATION = 3;

    private boolean isInitialize = false;

    /**
     * Static and volatile so setServiceEnable can switch the service off from any thread; while
     * false, checkServiceState, onUserLogin and onUserLogOut return at once.
     */
    private static volatile boolean enable = true;

    /**
     * Guards mClient across the connect, stop, ping and connection-check paths, which run on the
     * main thread, worker threads and the Timer thread.
     */
    private Object mLock = new Object();

    /**
     * Static state shared with the static isConnected(); starts disconnected.
     */
    private static int mState = VState.STATE_DISCONNECT;

    /**
     * Built once in initPushManager as {"type":1001} and reused by every heartbeat.
     */
    private static String pingStr;

    private PushServiceListener serviceListener;
    private InfoDataHelper infoDataHelper;
    /**
     * Static; checkServiceState treats a null client as a reason to build a new one and a non-null
     * one as one to reconnect.
     */
    private static VWebSocketClient mClient;
    private Context mContext;
    private Timer mTimer;
    private boolean isOnConnect = false;
    private boolean isDisConnect = false;
    private long disConnectTime = 0;
    private static int reconn_count = 0;
    /**
     * While true, each close seen by onConnectClose schedules a new check after RECONN_DURATION;
     * onUserLogOut, close and a lost network clear it so no retry follows.
     */
    private static boolean isReConnect;

    private static VPushManager mInstance;

    /**
     * Field initializers, including mHandler declared at the bottom, run before this body, so the
     * Handler exists when initPushManager and later callbacks use it.
     */
    private VPushManager(Context context) {
        mContext = context;
        initPushManager();
    }

    /**
     * The listener is applied only when the singleton is first built; later calls keep the earlier
     * listener and just re-run checkServiceState. The application context is kept so the singleton
     * holds no Activity.
     */
    public static void startPushServer(Context context, PushServiceListener listener) {
        XLog.i(TAG, "startPushServer");
        if (mInstance == null) {
            mInstance = new VPushManager(context.getApplicationContext());
            mInstance.setServiceListener(listener);
        }
        mInstance.checkServiceState();
    }

    public static VPushManager getInstance() {
        return mInstance;
    }

    public void setServiceListener(PushServiceListener listener) {
        serviceListener = listener;
    }

    /**
     * Sets isInitialize, which sendMessage requires before sending anything; close clears it
     * again.
     */
    public void initPushManager() {
        XLog.i(TAG, ">>>>>  start initPushManager !");
        infoDataHelper = InfoDataHelper.getInstance(mContext);

        JSONObject ping = new JSONObject();
        ping.put("type", PushCommands.TYPE_PING);
        pingStr = ping.toJSONString();

        isInitialize = true;
    }

    /**
     * When connected, the stop runs on a worker thread that nulls mClient there; otherwise mClient
     * is dropped here. isReConnect is cleared so a close seen after this point schedules no retry,
     * and clearing mInstance lets the next startPushServer build a fresh manager.
     */
    public void close() {
        XLog.i(TAG, "close");
        if (isVWConnected()) {
            stopVWSConnect();
        } else {
            synchronized (mLock) {
                mClient = null;
            }
        }

        stopTimer();
        mHandler.removeMessages(WHAT_CHECK_SERVICE);
        serviceListener = null;
        isInitialize = false;
        isReConnect = false;
        mInstance = null;
    }

    public void onUserLogin() {
        XLog.i(TAG, "onUserLogin");
        if (!enable) {
            XLog.e(TAG, "onUserLogin : 信令服务不可用！");
            return;
        }
        checkServiceState();
    }

    public void onUserLogOut() {
        XLog.i(TAG, "onUserLogOut");
        if (!enable) {
            XLog.e(TAG, "onUserLogOut : 信令服务不可用！");
            return;
        }
        // Cleared before stopVWSConnect starts its thread, so the close it causes does not
        // schedule a new check.
        isReConnect = false;
        stopVWSConnect();

    }

    /**
     * 网络状态变化
     */
    public void onNetStateChange(boolean cNet) {
        XLog.i(TAG, "onNetStateChange , Is net connect = " + cNet);
        // On regained network, reconnect is re-armed and a check runs now; on loss, any pending
        // check is cancelled and isReConnect cleared so a close that may follow does not keep
        // retrying.
        if (cNet) {
            isReConnect = true;
            checkServiceState();
        } else {
            mHandler.removeMessages(WHAT_CHECK_SERVICE);
            isReConnect = false;
        }
    }

    /**
     * Reads the static mState, so it answers true from onConnectSuccess until the next close or
     * error, even before the login message has been sent.
     */
    public static boolean isConnected() {
        return mState == VState.STATE_CONNECTED;
    }

    public static void setReconnectEnable(boolean enable) {
        isReConnect = enable;
    }

    public static void setServiceEnable(boolean isEnable) {
        enable = isEnable;
    }

    /**
     * mState is updated at once on the calling thread while listeners are told later on the main
     * thread; the Runnable reads mState when it runs, so after two quick changes both notices can
     * carry the latest state, each with its own previous state.
     */
    private void changeState(int state) {
        int perviousState = mState;
        mState = state;
        XLog.i(TAG, "changeState per State =  " + perviousState + " , CurrState = " + mState);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onConnectStateChange(mState, perviousState);
            }
        });
    }

    /**
     * 推送状态改变
     */
    private void onConnectStateChange(int state, int perviousState) {

        // A failing listener is caught so the EventBus notice below is still posted.
        try {
            if (serviceListener != null)
                serviceListener.onPushServerStateChange(state, perviousState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().post(new PushStateEvent(state, perviousState));

    }

    /**
     * Cancels any queued check first, so at most one is pending. With a token: nothing if
     * connected; if mState is DISCONNECT, a null client means a first start that re-arms
     * reconnect, and an existing client is reconnected; CONNECTING, or CONNECTED while the client
     * reports not connected, only logs. Without a token any connection is stopped.
     */
    private void checkServiceState() {
        mHandler.removeMessages(WHAT_CHECK_SERVICE);
        XLog.i(TAG, "checkServiceState");
        if (!enable) {
            XLog.e(TAG, "信令服务不可用！");
            return;
        }

        if (!TextUtils.isEmpty(infoDataHelper.getAppToken())) {
            if (isVWConnected()) {
                XLog.i(TAG, "WebSocket Service is already connected!");
            } else {
                if (mState == VState.STATE_DISCONNECT) {
                    if (mClient == null) {
                        isReConnect = true;
                        startVWSConnect();
                    } else {
                        reStartConnect();
                    }
                } else {
                    XLog.i(TAG, "checkServiceState ERROR : is Connecting !");
                }
            }
        } else {
            if (isVWConnected()) {
                XLog.i(TAG, "WebSocket Service is already connected!");
            }
            stopVWSConnect();
            XLog.e(TAG, "User data is Empty!");

        }
    }

    /**
     * Debounces: each call replaces the pending check, so three calls 100 ms apart lead to one
     * checkServiceState 500 ms after the last.
     */
    public void checkPushService() {
        XLog.i(TAG, "checkPushService");
        mHandler.removeMessages(WHAT_CHECK_SERVICE);
        mHandler.sendEmptyMessageDelayed(WHAT_CHECK_SERVICE, 500);
    }

    /**
     * Reads the client under mLock, so it waits while a worker thread holds the lock during a
     * blocking connect or close.
     */
    private boolean isVWConnected() {
        XLog.i(TAG, "isVWConnected");
        synchronized (mLock) {
            if (mClient != null && mClient.isConnected()) {
                XLog.i(TAG, "isVWConnected , Connected");
                return true;
            } else if (mClient == null) {
                XLog.i(TAG, "isVWConnected , mClient is null");
            } else if (!mClient.isConnected()) {
                XLog.i(TAG, "isVWConnected ,mClient not Connect");
            }
            return false;
        }
    }

    /**
     * 开启信令 WebSocket 连接
     */
    private void startVWSConnect() {
        // Runs on a new thread because startConnect blocks until the handshake ends.
        new Thread() {
            @Override
            public void run() {
                String[] standIn = NetWorkUtils.getStandInServer();
                String wss_ip = standIn != null ? standIn[0] : "push.example";

                // Only reachable when the server array's first element is empty or null.
                if (TextUtils.isEmpty(wss_ip)) {
                    XLog.e(TAG, "未设置信令服务访问地址");
                    return;
                }

                XLog.i(TAG, "ID地址中不包含端口");
                // Only the stand-in server on this machine is reached unencrypted, as its HTTP is.
                String url = (standIn != null ? WS_HEAD : WSS_HEAD) + wss_ip + ":" + (standIn != null ? standIn[2] : "7770");
                XLog.i(TAG, "startVWSConnect , " + url);
                // The whole connect happens under mLock, so a second start cannot create another
                // client meanwhile; a client that exists but is not connected is reused rather
                // than replaced.
                synchronized (mLock) {
                    if (mClient == null) {
                        mClient = new VWebSocketClient(url, VPushManager.this);
                    } else if (mClient.isConnected()) {
                        XLog.i(TAG, "startVWSConnect , ws still connected!");
                        return;
                    }

                    changeState(VState.STATE_CONNECTING);

                    // startConnect is false only if the wait was interrupted; a refused connection
                    // still returns true here and is left to the client's error and close
                    // callbacks to mark DISCONNECT.
                    if (mClient.startConnect()) {
                        XLog.i(TAG, "WebSocket Service start connect!");
                    } else {
                        changeState(VState.STATE_DISCONNECT);
                        XLog.e(TAG, "WebSocket Service start fail!");
                    }
                }
            }
        }.start();
    }

    private void stopVWSConnect() {
        // Closes on a new thread because stopConnect blocks until closed; the resulting onClose
        // calls onConnectClose, which sets DISCONNECT and may schedule a retry if isReConnect is
        // still true.
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (mLock) {
                    XLog.i(TAG, "stopVWSConnect", true);
                    if (mClient != null) {
                        if (mClient.isConnected()) {
                            mClient.stopConnect();
                        }
                    }
                    // Nulled in every case, so the next checkServiceState builds a new client
                    // instead of reconnecting this one.
                    mClient = null;
                }
            }
        }.start();
    }

    /**
     * Replaces any previous timer so only one heartbeat schedule runs; the first ping goes out 10
     * s after connect, then every 10 s.
     */
    private void startTimer() {
        XLog.i(TAG, "startTimer");
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                sendPing();
            }
        }, PING_DURATION * 1000, PING_DURATION * 1000);
    }

    private void stopTimer() {
        XLog.i(TAG, "stopTimer");
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    private void reStartConnect() {
        XLog.i(TAG, "reStartConnect", true);
        // Captured once so a concurrent stopVWSConnect nulling mClient does not change which
        // client this thread reconnects.
        final VWebSocketClient client = mClient;
        if (client != null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The blocking reconnect's result is only logged; success reaches
                        // CONNECTED through onOpen and onConnectSuccess.
                        changeState(VState.STATE_CONNECTING);
                        XLog.i(TAG, String.format("Reconnect WSS result = %s , url = %s", "" + client.reconnectBlocking(), client.getURI().toString()));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        changeState(VState.STATE_DISCONNECT);
                    }
                }
            }.start();
        } else {
            startVWSConnect();
        }
    }

    /**
     * Reached 50 ms after onConnectSuccess via WHAT_SEND_LOGIN; by then mState is CONNECTED, which
     * sendMessage requires. Exceptions from the org.json puts or the lookups are printed and no
     * login is sent.
     */
    private void sendLogin() {
        try {
            String my_uid = infoDataHelper.getAppID();
            String my_token = infoDataHelper.getAppToken();

            org.json.JSONObject object = new org.json.JSONObject();
            object.put("type", PushCommands.TYPE_LOGIN);
            object.put("device_type", 3);
            object.put("uid", my_uid);
            object.put("token", my_token);

            sendMessage(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"type":1000}; only reached through a WHAT_SEND_QUIT message.
     */
    private void sendQuit() {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("type", PushCommands.TYPE_DISCONNECT);
            sendMessage(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送心跳
     */
    private void sendPing() {
        // Under mLock so the client cannot be nulled between the check and the send; when the link
        // is gone the timer cancels itself from inside its own task.
        synchronized (mLock) {
            if (mClient != null && mClient.isConnected()) {
                sendMessage(pingStr);
            } else {
                XLog.e(TAG, "send ping fail ,because WS is not connect");
                stopTimer();
            }
        }
    }

    /**
     * 发送指令通道
     * 指令发送之前都会判断连接是否存在
     */
    public boolean sendMessage(String msg) {
        if (!isInitialize) {
            XLog.e(TAG, "sendMessage : un init !");
            return false;
        }

        // Both the static mState and the client's own flag must say connected, so during
        // CONNECTING, or after the client closed but before mState updates, nothing is sent.
        if (isConnected()) {
            try {
                if (mClient != null && mClient.isConnected()) {
                    // The send happens before logging; the regex below replaces only a quoted
                    // token value, so "token":"abc" is logged as "token":"***".
                    mClient.send(msg);
                    // 登录令牌不写入日志
                    XLog.i(TAG, "sendMessage : " + msg.replaceAll("\"token\":\"[^\"]*\"", "\"token\":\"***\""));
                    return true;
                }
            } catch (Exception e) {
                XLog.e(TAG, "sendMessage : send fail!" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        } else {
            XLog.e(TAG, "sendMessage : ws service not start!");
        }
        // false covers not initialized, not connected, a null or disconnected client and a send
        // that threw.
        return false;
    }

    /**
     * 发送只需要 指令参数的指令
     */
    public boolean sendEmptyCommand(int commond) {
        XLog.i(TAG, "sendEmptyCommand type :" + commond);
        // For example PushCommands.TYPE_GET_TEAM_LOCATION gives {"type":2011}; the result is
        // whatever sendMessage returns.
        JSONObject object = new JSONObject();
        object.put("type", commond);
        return sendMessage(object.toJSONString());
    }

    /**
     * WS 回调
     * 在 VWebSocketClient 中
     */
    @Override
    public void onConnectSuccess() {
        XLog.i(TAG, "onConnectSuccess ");
        // Called from the client's callback thread. Resets reconn_count and drops any queued check
        // so a pending retry does not run against a live link; if mState is already CONNECTED
        // nothing else happens, which keeps a second open from starting another timer or login.
        reconn_count = 0;
        mHandler.removeMessages(WHAT_CHECK_SERVICE);
        if (mState != VState.STATE_CONNECTED) {
            changeState(VState.STATE_CONNECTED);
            startTimer();
            // Delayed through the main Handler so the login goes out after changeState has already
            // set CONNECTED.
            mHandler.sendEmptyMessageDelayed(WHAT_SEND_LOGIN, 50);
        } else {
            XLog.e(TAG, "onConnectSuccess , WS connected already! ");
        }
    }

    @Override
    public void onReceiveMessage(String msg) {
        XLog.i(TAG, "onReceiveMessage msg = " + msg);
        try {
            // Text passes through NetWorkUtils.decode first; a decode or listener exception is
            // printed and the message dropped.
            msg = NetWorkUtils.decode(msg);
            if (serviceListener != null)
                serviceListener.onReceiveMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接断开
     */
    @Override
    public void onConnectClose(int code, String res, String reason, boolean remote) {
        XLog.e(TAG, "WebSocket 服务断开 , " + res, true);
        // State goes first, then pending checks and the ping timer are cancelled, so the retry
        // scheduled below is the only one queued. Example: with isReConnect true, a close at time
        // t leads to checkServiceState at t+3000 ms, which reconnects the client through
        // reStartConnect if mClient is still set.
        changeState(VState.STATE_DISCONNECT);
        mHandler.removeMessages(WHAT_CHECK_SERVICE);
        stopTimer();
        disConnectTime = System.currentTimeMillis();

        if (isReConnect) {
            XLog.i(TAG, "执行重连操作");
            mHandler.sendEmptyMessageDelayed(WHAT_CHECK_SERVICE, RECONN_DURATION * 1000);
            reconn_count++;
        } else {
            XLog.i(TAG, "根据判断此次断连后不执行重连操作！！！");
        }
    }

    @Override
    public void onError(String res) {
        // Only sets DISCONNECT; no retry is scheduled here, so retries depend on onConnectClose.
        changeState(VState.STATE_DISCONNECT);
    }

    /**
     * Handler ----- >>
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case WHAT_CHECK_SERVICE:
                    XLog.i(TAG, "Handler - check Serstate");
                    checkServiceState();
                    break;

                case WHAT_SEND_LOGIN:
                    sendLogin();
                    break;

                case WHAT_SEND_QUIT:
                    sendQuit();
                    break;

                case WHAT_STOP_CONNECT:
                    // Sets isDisConnect, stops heartbeats and closes the link; whether a retry
                    // follows still depends on isReConnect.
                    isDisConnect = true;
                    stopTimer();
                    stopVWSConnect();
                    break;
            }
        }
    };


}
