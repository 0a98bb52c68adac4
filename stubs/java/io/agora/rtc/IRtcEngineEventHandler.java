/* Stand-in for Agora RTC (not served by the registry): the event handler base class whose callbacks RtcEngine invokes; every method has an empty body. */
package io.agora.rtc;

import android.graphics.Rect;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {

    /**
     * Holds only totalDuration, set through its one constructor, while Agora's RtcStats carries
     * many more call statistics.
     */
    public static class RtcStats {
        public int totalDuration;

        public RtcStats(int totalDuration) {
            this.totalDuration = totalDuration;
        }
    }

    /**
     * This and the nested classes below are empty, while Agora's versions carry fields, such as
     * uid and volume here.
     */
    public static class AudioVolumeInfo {
    }

    public static class LastmileProbeResult {
    }

    public static class LocalAudioStats {
    }

    public static class RemoteAudioStats {
    }

    public static class AgoraFacePositionInfo {
    }

    public void onWarning(int warn) {}

    public void onError(int err) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onConnectionLost() {}

    public void onApiCallExecuted(int error, String api, String result) {}

    public void onLocalAudioStateChanged(int state, int error) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onActiveSpeaker(int uid) {}

    public void onNetworkTypeChanged(int type) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onLocalUserRegistered(int uid, String userAccount) {}

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onRequestToken() {}

    public void onFirstLocalAudioFramePublished(int elapsed) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapsedSinceLastState) {}

    public void onVideoPublishStateChanged(String channel, int oldState, int newState, int elapsedSinceLastState) {}

    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapsedSinceLastState) {}

    public void onVideoSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapsedSinceLastState) {}

    public void onChannelMediaRelayStateChanged(int state, int code) {}

    public void onChannelMediaRelayEvent(int code) {}

    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {}

    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {}

    public void onAudioRouteChanged(int routing) {}

    public void onCameraFocusAreaChanged(Rect rect) {}

    public void onCameraExposureAreaChanged(Rect rect) {}

    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faces) {}

    public void onLastmileQuality(int quality) {}

    public void onLastmileProbeResult(LastmileProbeResult result) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onLocalAudioStats(LocalAudioStats stats) {}

    public void onRemoteAudioStats(RemoteAudioStats stats) {}

    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onAudioEffectFinished(int soundId) {}
}
