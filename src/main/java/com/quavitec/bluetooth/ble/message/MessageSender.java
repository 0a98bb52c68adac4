/*
 * Queues strings and sends each one from a background thread: one header packet, then body packets
 * of BODY plus at most 19 bytes, with a pause of sleepTime milliseconds between packets. send
 * enqueues the string and starts a SendMsgThread only when none is running. The thread drains the
 * queue and clears mSendThread when it finds the queue empty. msgSend results are not checked.
 */
package com.quavitec.bluetooth.ble.message;

import android.os.Message;
import android.os.SystemClock;

import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.ble.LargeDataException;
import com.quavitec.bluetooth.ble.utils.TypeUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageSender {
    public static final byte HEADER = 0x01;
    public static final byte BODY = 0x02;
    public static final int DEFAULT_SIZE = 19;
    private static final String TAG = "MessageSender";
    private ISender mISender;
    private SendMsgThread mSendThread;
    private ConcurrentLinkedQueue<String> mQueue = new ConcurrentLinkedQueue<String>();
    private boolean isClose = false;    // 已关闭
    private boolean isFinish = true;    // 已结束
    private int sleepTime = 20;

    public MessageSender(ISender sender){
        if(sender == null){
            throw new IllegalArgumentException("sender 不能为 null");
        }else{
            mISender = sender;
        }
    }

    /**
     * Leaves mISender unset; MessageStepSender02 uses this constructor and overrides the sending
     * methods.
     */
    public MessageSender() {
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    // 发送消息
    public synchronized void send(String send) throws LargeDataException {
        boolean result = mQueue.add(send);
        if(result){
            XLog.t(TAG , "Add to send Queue Success");
        }else{
            XLog.t(TAG , "Add to send Queue Fail");
        }
        // The thread's empty-queue exit runs under this same instance lock, so it cannot
        // interleave with the add and the start check here.
        if(isFinish && null==mSendThread){
            synchronized (MessageSender.class){
                if(isFinish && null==mSendThread){
                    mSendThread = new SendMsgThread();
                    mSendThread.start();
                }
            }
        }else{
            XLog.t(TAG , "Sending Thread is running!");
        }
    }

    // 发送消息 , 兼容方法 , 回调不处理
    public synchronized void send(String send , Message callback) throws LargeDataException {
        send(send);
    }

    // 发送头包
    private void sendHeader(int send) {
        // The header carries the encoded byte length, not the character count.
        byte[] headData = TypeUtils.long2bytes(send);
        mISender.msgSend(headData);
        SystemClock.sleep(sleepTime);
    }

    // 发送内容体
    private void sendBody(byte[] sender){
        // For 45 bytes, count is 2 and rest is 7, giving two 20-byte packets and one 8-byte
        // packet; when rest is 0, endData is never sent.
        int len = sender.length;
        int count = len / DEFAULT_SIZE;
        int rest = len % DEFAULT_SIZE;

        // One array is reused for every full packet, so its contents change after each msgSend
        // returns.
        byte[] bodyData = new byte[DEFAULT_SIZE + 1];
        bodyData[0] = BODY;

        byte[] endData = new byte[rest + 1];
        endData[0] = BODY;
        XLog.i(TAG , "sendBody length = " + len + " count = " + count + " rest = " + rest);
        for(int i = 0 ; i < count ; i++){
            SystemClock.sleep(sleepTime);
            System.arraycopy(sender, i * DEFAULT_SIZE, bodyData, 1, DEFAULT_SIZE);
            mISender.msgSend(bodyData);
        }

        if(rest > 0){
            SystemClock.sleep(sleepTime);
            System.arraycopy(sender, count * DEFAULT_SIZE, endData, 1, rest);
            mISender.msgSend(endData);
        }
    }

    // 设置发送下一条消息
    public synchronized void next(){
    }

    public void close() {
        // A running thread finishes its current message, then sees isFinish and exits.
        isFinish = true;
        mQueue.clear();
    }

    // 发送消息线程
    private class SendMsgThread extends Thread{
        @Override
        public void run() {
            super.run();
            isFinish = false;
            while(!isFinish){
                synchronized (MessageSender.this){
                    if(mQueue.isEmpty()){
                        isFinish = true;
                        mSendThread = null;
                        return;
                    }
                }
                String msg = mQueue.poll();
                XLog.t(TAG, "发消息给客户端" + msg);
                // getBytes uses the platform default charset, which matches the new String calls
                // in the receivers.
                byte[] bytes = msg.getBytes();
                sendHeader(bytes.length);
                sendBody(bytes);
            }
            isFinish = true;
            mSendThread = null;
        }
    }

}
