/*
 * Sends messages step by step like MessageStepSender, but the first byte of every packet comes
 * from TypeUtils.buildTypeData: a header flag with the packet count, or a body flag with that
 * packet's index. Count and index are bytes, so send rejects payloads over 2413 bytes with
 * LargeDataException. DEFAULT_SIZE and the send, next and close signatures come from
 * MessageSender. This class keeps its own queue and state, and the base class thread never starts
 * because both send methods are overridden.
 */
package com.quavitec.bluetooth.ble.message;

import android.os.Message;

import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.ble.LargeDataException;
import com.quavitec.bluetooth.ble.utils.TypeUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @explain：分步协议 , 包序号以 byte 记录
 */

public class MessageStepSender02 extends MessageSender {
    private static final String TAG = "MessageStepSender02";
    private ISender mISender;
    private Message mCallback;
    private byte[] mDatas;
    private ConcurrentLinkedQueue<SenderEntity> mQueue = new ConcurrentLinkedQueue<SenderEntity>();
    private boolean isClose = false;
    private boolean isFinish = true;
    /**
     * Byte-sized, so the count must stay between 0 and 127; the 2413-byte limit in send keeps it
     * there.
     */
    private byte pkgCount = 0;
    private byte pkgIndex = -1;
    private int offset = -1;

    public MessageStepSender02(ISender sender){
        if(sender == null){
            throw new IllegalArgumentException("sender 不能为 null");
        }else{
            mISender = sender;
        }
    }

    //兼容
    @Override
    public synchronized void send(String send) throws LargeDataException {
        send(send , null);
    }

    //msg-send-callback
    @Override
    public synchronized void send(String send , Message msg) throws LargeDataException {
        // 2413 bytes split into 2413 / 19 = 127 full packets, the largest count a positive byte
        // holds; one more byte would need 128.
        if(send!=null && send.getBytes().length > 2413){
            throw new LargeDataException();
        }

        mQueue.add(new SenderEntity(send , msg));
        // Nothing in this class sets isFinish to false, so a null mDatas is what marks the sender
        // as idle.
        if(isFinish && null==mDatas){
            synchronized (MessageStepSender02.class){
                if(isFinish && null==mDatas){
                    next();
                }
            }
        }
    }

    private byte[] getHeaderData(int dataLen , byte pkgCount) {
        // The length bytes come from long2bytes, then the first byte is replaced by the header tag
        // with the packet count.
        byte[] data = TypeUtils.long2bytes(dataLen);
        data[0] = TypeUtils.buildTypeData(true , pkgCount);
        return data;
    }

    private void sendData(byte[] msgArr) {
        // A false result drops the message, reports arg1 0, and starts the next queued message at
        // once, so its header goes out within this call.
        boolean result = mISender.msgSend(msgArr);
        if(result){
            XLog.t(TAG , "sendData pkgIndex = " + pkgIndex + "  pkelength = " + msgArr.length + "  pkgCount = " + pkgCount + " offset = " + offset);
        }else{
            pkgCount = 0;
            pkgIndex = -1;
            offset = -1;
            mDatas = null;
            if(mCallback != null){
                XLog.t(TAG, "Send Fail == send message finish with callback");
                mCallback.arg1 = 0;     // 0 失败
                try{
                    mCallback.sendToTarget();
                }catch(Exception e){
                    XLog.e(TAG, "Send Fail == message callback send fail!");
                }
            }else{
                XLog.t(TAG, "Send Fail == send message finish without callback");
            }
            mCallback = null;
            if(mQueue.isEmpty()){
                isFinish = true;
                XLog.t(TAG, "Send Fail == Message Queue send finish!");
            }else{
                next();
            }
        }
    }

    @Override
    public void close() {
        pkgCount = 0;
        pkgIndex = -1;
        offset = -1;
        mDatas = null;
        isFinish = true;
        mQueue.clear();
        if(mCallback != null){
            XLog.t(TAG, "Send close == send message finish with callback");
            mCallback.arg1 = 0;     // 0 失败
            try{
                mCallback.sendToTarget();
            }catch(Exception e){
                XLog.e(TAG, "Send close == message callback send fail!");
            }
        }else{
            XLog.t(TAG, "Send close == send message finish without callback");
        }
        mCallback = null;
    }

    // 设置发送下一条消息
    @Override
    public synchronized void next(){
        // The class-object lock makes next() on all MessageStepSender02 instances run one at a
        // time.
        synchronized (MessageStepSender02.class){
            if(pkgIndex < 0){
                if(mQueue.isEmpty()){
                    pkgCount = 0;
                    pkgIndex = -1;
                    offset = -1;
                    mDatas = null;
                    mCallback = null;
                    isFinish = true;
                }else{
                    SenderEntity entity = mQueue.poll();
                    mDatas = entity.message.getBytes();
                    mCallback = entity.callback;
                    int len = mDatas.length;
                    int pkcount = len / DEFAULT_SIZE;
                    // Ceiling of len/19 cast to byte: 40 bytes give 2 full packets plus a
                    // remainder, so 3.
                    pkgCount = len%DEFAULT_SIZE > 0 ? (byte)(pkcount + 1) : (byte)(pkcount);
                    // Set before sendData so that a failure's reset to -1 is not undone.
                    pkgIndex = 0;
                    byte[] header = getHeaderData(len , pkgCount);
                    sendData(header);
                }
            }else{
                if(pkgIndex < pkgCount){

                    // The byte index is promoted to int, so index 126 gives offset 2394.
                    offset = pkgIndex * DEFAULT_SIZE;
                    // The remainder sizes only the final short packet; a length divisible by 19
                    // keeps every packet at 20 bytes.
                    int curlen = offset + DEFAULT_SIZE > mDatas.length ? mDatas.length % DEFAULT_SIZE + 1 : DEFAULT_SIZE + 1;
                    byte[] sendMessage = new byte[curlen];
                    // Unlike MessageStepSender, the tag carries the packet index instead of a
                    // fixed BODY value.
                    sendMessage[0] = TypeUtils.buildTypeData(false , pkgIndex);
                    System.arraycopy(mDatas , offset , sendMessage , 1 , curlen - 1);
                    // With at most 127 packets, the byte index ends at 127 and never wraps.
                    pkgIndex += 1;
                    sendData(sendMessage);
                }else{
                    // one send finish
                    pkgCount = 0;
                    pkgIndex = -1;
                    offset = -1;
                    mDatas = null;
                    if(mCallback != null){
                        XLog.t(TAG, "send message finish with callback");
                        // Success is reported only when a later call to next() finds every body
                        // sent, not when the last body is written.
                        mCallback.arg1 = 1;     // 1 成功
                        try{
                            mCallback.sendToTarget();
                        }catch(Exception e){
                            XLog.e(TAG, "message callback send fail!");
                        }
                    }else{
                        XLog.t(TAG, "send message finish without callback");
                    }
                    mCallback = null;
                    if(mQueue.isEmpty()){
                        isFinish = true;
                        XLog.t(TAG, "Message Queue send finish!");
                    }else{
                        XLog.t(TAG, "send next message!");
                        next();
                    }
                }
            }

        }
    }

    class SenderEntity{
        String message;
        Message callback;
        public SenderEntity(String message, Message callback) {
            this.message = message;
            this.callback = callback;
        }

    }

}
