/* Stand-in for Agora RTC (not served by the registry): the channel profile and connection-state constants TalkbackManager uses. */
package io.agora.rtc;

public class Constants {
    /**
     * Agora uses 0 here, and 1 to 5 for the states below.
     */
    public static final int CHANNEL_PROFILE_COMMUNICATION = 100;

    public static final int CONNECTION_STATE_DISCONNECTED = 10;
    public static final int CONNECTION_STATE_CONNECTING = 11;
    public static final int CONNECTION_STATE_CONNECTED = 12;
    public static final int CONNECTION_STATE_RECONNECTING = 13;
    public static final int CONNECTION_STATE_FAILED = 14;
}
