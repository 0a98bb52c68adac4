/*
 * Rebuilds a message from packets whose first byte is decoded by TypeUtils: isBodyData separates
 * bodies from headers, and getDataIndex gives a header's packet count or a body's index. Each body
 * is written at index times 19, so packets may arrive in any order. The message is delivered to
 * the IReceiver once the summed payload lengths equal the header's total.
 */
package com.quavitec.bluetooth.ble.message;

import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.ble.utils.TypeUtils;

/**
 * 消息接收
 */
public class MessageReceiver02 {
    private static final String TAG= "MessageReceiver02";
    private int length;                 // 总数据长度
    private int nowLength;              // 当前数据长度
    private int count;                  // 总包数
    private boolean isSending = false;
    private byte [] msg;
    private IReceiver receiver;

    public MessageReceiver02(IReceiver receiver) {
        if(receiver == null){
            throw new IllegalArgumentException("IReceiver 不能为null");
        }
        this.receiver = receiver;
    }

    //消息重置
    public void reset(){
        this.isSending = false;
        this.count = 0;
        this.length = 0;
        this.nowLength = 0;
        this.msg = null;
    }

    /**
     * 消息接收
     * @param bytes 接收到的数据
     * @return 数据是否有效
     */
    public synchronized boolean onReceiver(byte []bytes) {
        XLog.t(TAG,"length:"+length+" ,nowLength:"+nowLength+", bytes "+bytes.length);
        if (!isValid(bytes)) {  //数据有效性检查
            // 数据有错误，或者丢失的
            return false;
        }
        //上次的数据传输结束，这是新的一段数据
        if (!isSending) {
            length = TypeUtils.byte2long(bytes);      // 数据总长度
            // The packet count is only logged; completion is decided by byte totals.
            count = TypeUtils.getDataIndex(bytes[0]); // 该数据总包数
            if (length < 0) {
                XLog.t(TAG, "头数据长度异常");
                reset();
                return false;
            }
            msg = new byte[length];                   // 数据实体数组
            isSending = true;
        } else {
            int offset = TypeUtils.getDataIndex(bytes[0]); // 当前数据包编号
            // The long cast keeps index times 19 from overflowing; index 3 with 19 payload bytes
            // lands at positions 57 to 75 and needs a total of at least 76.
            if (offset < 0 || (long) offset * 19 + (bytes.length - 1) > length) {
                XLog.t(TAG, "body 数据超出总长度, 数据重置");
                reset();
                return false;
            }
            System.arraycopy(bytes, 1, msg, offset*19, bytes.length - 1);
            // A repeated index adds its length again, so nowLength counts deliveries rather than
            // distinct positions; it can pass the total, and then completion never fires until the
            // next header resets.
            nowLength += bytes.length - 1;
            XLog.i(TAG, "Reveive Data , Index = " + offset + " , tran Length = " + nowLength + " , Count = " + count + " , Total = " + length);
            if (nowLength == length) {//传输结束
                receiver.msgReveiver(new String(msg));
                // 重置内部信息
                reset();
            }
        }
        return true;
    }

    // 数据校验
    private boolean isValid(byte []bytes){
        if (bytes.length == 0) {
            XLog.t(TAG, "数据异常");
            return false;
        }
        // Any tag not recognised as body counts as a header, without the five-byte length check
        // that MessageReceiver applies.
        if (!TypeUtils.isBodyData(bytes[0])){
            // 头数据。
            if (isSending) {
                reset();
                XLog.t(TAG, "正在传输中 , 头数据, sending == true 重置");
            }else{
                XLog.t(TAG, "头数据正常");
            }
            return true;
        }else if(TypeUtils.isBodyData(bytes[0])){
            //body数据。
            if(isSending){
                XLog.t(TAG, "body 数据正常");
                return true;
            }else {
                reset();
                XLog.t(TAG, "body 数据, sending == false ,数据重置");
                return false;
            }
        }
        XLog.t(TAG, "数据异常");
        return false;
    }
}
