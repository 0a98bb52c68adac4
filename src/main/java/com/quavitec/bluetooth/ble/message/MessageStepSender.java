/*
 * Sends queued strings one packet per call to next(). The first call for a message sends the
 * header from TypeUtils.long2bytes, and each later call sends one body packet of BODY plus up to
 * 19 bytes. The call after the last body reports success through the message's Message and starts
 * the next message. The caller must therefore call next() once after each packet is written. A
 * failed msgSend drops the current message, reports failure and moves on.
 */
package com.quavitec.bluetooth.ble.message;

import android.os.Message;

import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.ble.utils.TypeUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @explain：分步协议
 */

public class MessageStepSender{
    public static final byte HEADER = 0x01;
    public static final byte BODY = 0x02;
    public static final int DEFAULT_SIZE = 19;
    private static final String TAG = "MessageStepSender";
    private ISender mISender;
    /**
     * Completion Message for the message in flight; arg1 is set to 1 on success and 0 on failure
     * or close.
     */
    private Message mCallback;
    private byte[] mDatas;
    private ConcurrentLinkedQueue<SenderEntity> mQueue = new ConcurrentLinkedQueue<SenderEntity>();
    private boolean isClose = false;
    private boolean isFinish = true;
    private int pkgCount = 0;
    /**
     * -1 means no message has started; a value below pkgCount is the next body to send, and a
     * value equal to pkgCount means all bodies are out.
     */
    private int pkgIndex = -1;
    private int offset = -1;

    public MessageStepSender(ISender sender){
        if(sender == null){
            throw new IllegalArgumentException("sender 不能为 null");
        }else{
            mISender = sender;
        }
    }

    //兼容
    public synchronized void send(String send){
        send(send , null);
    }

    //msg-send-callback
    public synchronized void send(String send , Message msg){
        mQueue.add(new SenderEntity(send , msg));
        // Starts a message at once only when none is in flight; otherwise the entity waits until
        // next() finishes the current one.
        if(isFinish && null==mDatas){
            synchronized (MessageStepSender.class){
                if(isFinish && null==mDatas){
                    next();
                }
            }
        }
    }

    private byte[] sendHeader(int send) {
        return TypeUtils.long2bytes(send);
    }

    private void sendData(byte[] msgArr) {
        boolean result = mISender.msgSend(msgArr);
        // On failure the state is cleared and the next queued message begins at once, so a failing
        // ISender recurses through the whole queue.
        if(!result){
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
    public synchronized void next(){
        // Also locks the class object, so next() on different MessageStepSender instances runs one
        // at a time.
        synchronized (MessageStepSender.class){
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
                    // Ceiling of len/19: 45 bytes give 3 packets and 38 give 2; an empty string
                    // gives 0, so its header is followed directly by completion.
                    pkgCount = len%DEFAULT_SIZE > 0 ? pkcount + 1 : pkcount;
                    // Set before sendData so that a failure, which resets it to -1, is not
                    // overwritten afterwards.
                    pkgIndex = 0;
                    byte[] header = sendHeader(len);
                    sendData(header);
                }
            }else{
                if(pkgIndex < pkgCount){
                    offset = pkgIndex * DEFAULT_SIZE;
                    // Only the final short packet is sized by the remainder; for 45 bytes, index 2
                    // has offset 38 and 38 + 19 > 45, giving 45 % 19 + 1 = 8, while for 38 bytes
                    // index 1 stays a full 20.
                    int curlen = offset + DEFAULT_SIZE > mDatas.length ? mDatas.length % DEFAULT_SIZE + 1 : DEFAULT_SIZE + 1;
                    byte[] sendMessage = new byte[curlen];
                    sendMessage[0] = MessageStepSender.BODY;
                    System.arraycopy(mDatas , offset , sendMessage , 1 , curlen - 1);
                    // Incremented before sendData for the same reason as the header: the failure
                    // path may reset it.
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
                        // Recursion sends the next message's header within this same call.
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
