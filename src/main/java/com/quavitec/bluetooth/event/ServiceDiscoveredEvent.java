/*
 * Reports whether GATT service discovery found everything it needs.
 */
package com.quavitec.bluetooth.event;

/**
 * GATT 服务发现结果
 */
public class ServiceDiscoveredEvent {
    public boolean isDiscoverComplete = false; // 服务和读写特征值是否都已找到
}
