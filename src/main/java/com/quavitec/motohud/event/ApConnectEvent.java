/*
 * Carries a single AP connection flag, set by the constructor.
 */
package com.quavitec.motohud.event;

public class ApConnectEvent {
  public boolean isConnected = false;

  public ApConnectEvent(boolean isConnected) {
    this.isConnected = isConnected;
  }
}
