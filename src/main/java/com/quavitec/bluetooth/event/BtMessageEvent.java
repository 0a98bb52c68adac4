/*
 * Carries a numeric message code, optional text and an untyped payload, whose type the reader must
 * pick by the code in what before casting obj.
 */
package com.quavitec.bluetooth.event;

/**
 * 蓝牙消息: what 1 开始扫描, 2 停止扫描, 3 蓝牙已打开, 4 蓝牙已关闭, 5 错误提示(message),
 * 6 读取到设备状态(obj = byte[]), 7 配对完成(obj = 设备), 9 正在配对, 0 取消配对, 11 安装包下载 id(obj = Long)
 */
public class BtMessageEvent {
    public int what;
    public String message;
    public Object obj;

    /**
     * Leaves what at 0, which the codes above read as cancel pairing, so callers set what
     * themselves.
     */
    public BtMessageEvent() {
    }

    public BtMessageEvent(int what) {
        this.what = what;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
