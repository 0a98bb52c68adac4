/* Stand-in for Agora RTC (not served by the registry): a voice engine without a server or audio; it accepts the audio settings (they change nothing without audio) and calls the handler back from joinChannel/leaveChannel on the calling thread. */
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;

import java.util.Random;

public class RtcEngine {
    /**
     * Agora's codes differ: an invalid argument returns -2 and a rejected join -17.
     */
    private static final int ERR_INVALID_ARGUMENT = -31;
    private static final int ERR_ALREADY_IN_CHANNEL = -32;

    private static final int REASON_JOINING = 20;
    private static final int REASON_JOIN_SUCCESS = 21;
    private static final int REASON_LEAVE_CHANNEL = 22;

    private static RtcEngine sEngine;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private long joinTime;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.length() == 0) {
            throw new IllegalArgumentException("context and appId are required");
        }
        sEngine = new RtcEngine(context, appId, handler);
        return sEngine;
    }

    public static synchronized void destroy() {
        if (sEngine != null) {
            synchronized (sEngine) {
                sEngine.channel = null;
            }
            sEngine = null;
        }
    }

    public static String getErrorDescription(int error) {
        switch (error) {
            case 0:
                return "no error";
            case ERR_INVALID_ARGUMENT:
                return "invalid argument";
            case ERR_ALREADY_IN_CHANNEL:
                return "already in a channel";
            default:
                return "unknown error " + error;
        }
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String params) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    /**
     * Ignores token and optionalInfo, while Agora checks the token when the project has a
     * certificate enabled.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        int joinedUid;
        synchronized (this) {
            if (channelName == null || channelName.length() == 0) {
                return ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return ERR_ALREADY_IN_CHANNEL;
            }
            channel = channelName;
            joinedUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            joinTime = SystemClock.elapsedRealtime();
        }
        long start = SystemClock.elapsedRealtime();
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, REASON_JOINING);
        handler.onJoinChannelSuccess(channelName, joinedUid, (int) (SystemClock.elapsedRealtime() - start));
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, REASON_JOIN_SUCCESS);
        return 0;
    }

    public int leaveChannel() {
        int seconds;
        synchronized (this) {
            if (channel == null) {
                return 0;
            }
            seconds = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
            channel = null;
        }
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats(seconds));
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, REASON_LEAVE_CHANNEL);
        return 0;
    }
}
