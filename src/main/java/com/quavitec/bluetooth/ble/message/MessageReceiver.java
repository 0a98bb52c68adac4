/*
 * Rebuilds a message from tagged packets: a five-byte packet tagged 1 is a header giving the total
 * length, and packets tagged 2 carry body bytes after the tag. onReceiver checks each packet
 * against the isSending state through isValid, allocates the buffer on a header, appends bodies in
 * arrival order, and hands the finished text to the IReceiver before resetting.
 */
package com.quavitec.bluetooth.ble.message;

import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.ble.utils.TypeUtils;

public class MessageReceiver {
    private int length;
    private int nowLength;
    private boolean isSending=false;
    private byte [] msg;
    private IReceiver receiver;
    public MessageReceiver(IReceiver receiver) {
        if(receiver==null){
            throw new IllegalArgumentException("IReceiver 不能为null");
        }
        this.receiver=receiver;
    }
    
    public void reset(){
        this.isSending=false;
        this.length=0;
        this.nowLength=0;
        this.msg=null;
    }

    public synchronized boolean onReceiver(byte []bytes) {
        XLog.t("blue:","length:"+length+" ,nowLength:"+nowLength+", bytes "+bytes.length);
        if (!isValid(bytes)) {//数据有效性检查
            // 数据有错误，或者丢失的
            return false;
        }

        //上次的数据传输结束，这是新的一段数据
        if (!isSending) {
            // A header that arrives mid-transfer has already been reset by isValid, so it starts a
            // fresh message here.
            length = TypeUtils.byte2long(bytes);
            if (length < 0) {
                XLog.t("isValid", "头数据长度异常");
                reset();
                return false;
            }
            msg = new byte[length];
            isSending = true;
        }
        //传输中的数据
        else {
            // Rejects a body whose payload would run past the buffer; with length 30 and 25
            // received, 5 bytes of room remain, so a 7-byte packet carrying 6 payload bytes resets
            // everything.
            if (bytes.length - 1 > length - nowLength) {
                XLog.t("isValid", "body 数据超出总长度, 数据重置");
                reset();
                return false;
            }
            System.arraycopy(bytes, 1, msg, nowLength, bytes.length - 1);
            nowLength += bytes.length - 1;
            // With a zero-length header, a tag-only body completes at once and delivers an empty
            // string.
            if (nowLength == length) {//传输结束

                //回调
                receiver.msgReveiver(new String(msg));
                // 重置内部信息
                reset();

            }
        }
        return true;
    }

    private boolean isValid(byte []bytes){
        if(bytes.length == 0){
            XLog.t("isValid", "数据异常");
            return false;
        }
        if(isHeader(bytes)){
            if(isSending){
                reset();
                XLog.t("isValid", "正在传输中 , 头数据, sending == true 重置");
            }else{
                XLog.t("isValid", "头数据正常");
            }
            return true;
        }else if(isBody(bytes)){
            if(isSending){
                XLog.t("isValid", "body 数据正常");
                return true;
            }else {
                reset();
                XLog.t("isValid", "body 数据, sending == false ,数据重置");
                return false;
            }
        }
        XLog.t("isValid", "数据异常");
        return false;
    }

    private boolean isHeader(byte []bytes){
        return (bytes[0]==1)&&(bytes.length==5);
    }

    private boolean isBody(byte []bytes){
        return (bytes[0]==2);
    }
}
