/* Stand-in for Agora RTC (not served by the registry): the user-info type named in onUserInfoUpdated. */
package io.agora.rtc.models;

/**
 * Empty here, while Agora's UserInfo carries uid and userAccount.
 */
public class UserInfo {
}
