/*
 * Keeps team talkback running as a started service and shows a small draggable overlay bubble
 * while it runs. onCreate sets the static running flag, creates the TalkbackManager singleton if
 * it does not exist, builds the bubble, registers with EventBus and posts a started event;
 * onDestroy unregisters, closes the manager, posts a stopped event and removes the bubble.
 * EventBus events on the main thread show or hide the bubble, swap its icon for a progress
 * indicator while reconnecting, and stop the service when leaving a team leaves no saved team
 * data. A tap on the bubble opens TeamActivity and schedules a permission hint toast, which a hide
 * event cancels.
 */
package com.quavitec.motohud.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.databinding.FloatTalkbackViewBinding;
import com.quavitec.motohud.event.FloatViewEvent;
import com.quavitec.motohud.event.TalkbackServiceStateEvent;
import com.quavitec.motohud.event.TalkbackStatechangeEvent;
import com.quavitec.motohud.event.TeamChangeEvent;
import com.quavitec.motohud.talkback.TalkState;
import com.quavitec.motohud.talkback.TalkbackManager;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.TeamCode;
import com.quavitec.motohud.view.TeamActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 组队对讲服务
 */
public class TalkbackService extends Service {
    private static final String TAG = "TalkbackService";

    /**
     * True from onCreate until the end of onDestroy; other classes can read it without binding.
     */
    public static boolean isTalkbackServiceStart = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private FloatTalkbackViewBinding mBinding;
    private TalkbackManager talkbackManager;

    private boolean isAttWin = false;
    private int orgX, orgY;
    /**
     * Used as both width and height of the overlay, so the bubble is a square of the dp_44
     * dimension.
     */
    private int mWidth;


    public TalkbackService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isTalkbackServiceStart = true;
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means that events posted while the manager closes no longer reach
        // this instance.
        EventBus.getDefault().unregister(this);
        talkbackManager.close();
        EventBus.getDefault().post(new TalkbackServiceStateEvent(false));
        removeFloatView();
        isTalkbackServiceStart = false;
    }

    private void init(){
        // Reuses the existing singleton and creates it only on the first start.
        if (!TalkbackManager.isInit()){
            TalkbackManager.initTalkbackManager(this);
        }
        talkbackManager = TalkbackManager.getInstance();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mBinding = FloatTalkbackViewBinding.inflate(LayoutInflater.from(this));
        mWidth = getResources().getDimensionPixelSize(R.dimen.dp_44);
        // The touch listener returns false, so the view's own click handling still runs and
        // delivers this click.
        mBinding.talkbackView.setOnClickListener(view -> {
            XLog.i(TAG,"点击悬浮窗 ");
            startTeamTalkView();
        });
        mBinding.talkbackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                XLog.i(TAG,"悬浮窗 onTouch ：X = "+motionEvent.getX() +", Y= "+motionEvent.getY());
                // Same relative drag as the key pad. Example: a down at (50,80) and then a move to
                // (60,75) moves the bubble by +10 and -5.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    int newX = (int) motionEvent.getRawX();
                    int newY = (int) motionEvent.getRawY();

                    int dx = newX - orgX;
                    int dy = newY - orgY;
                    orgX = newX;
                    orgY = newY;

                    mLayoutParams.x += dx;
                    mLayoutParams.y += dy;
                    windowManager.updateViewLayout(mBinding.getRoot(), mLayoutParams);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    orgX = (int) motionEvent.getRawX();
                    orgY = (int) motionEvent.getRawY();
                }
                return false;
            }
        });

        // Registration happens after the binding exists, because every subscriber below touches
        // mBinding.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new TalkbackServiceStateEvent(true));

    }

    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // what 0 shows the long permission hint toast; no other message is handled.
            switch (msg.what){
                case 0:
                    ToastUtil.showLong(getBaseContext(),R.string.team_back_permission_hint);
                    break;
            }
        }
    };

    private void startTeamTalkView(){
        Intent intent = new Intent(this,TeamActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context, and
        // EXCLUDE_FROM_RECENTS keeps the team screen out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The hint appears 3 s after the tap unless a hide event removes the message first.
        mHandler.sendEmptyMessageDelayed(0,3000);
    }



    /**
     * Checks at most 20 running tasks and acts only on the first whose base activity belongs to
     * this package: it moves that task to the front and opens the team screen. If none matches, it
     * does nothing.
     */
    private void moveTask2Top(){
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //方法已废弃，仍能拿到任务信息
        List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(20);

        for (int i=0; i< recentTasks.size() ; i++){
            ActivityManager.RunningTaskInfo runningTaskInfo = recentTasks.get(i);
            if (runningTaskInfo.baseActivity.getPackageName().equals(this.getPackageName())){
                XLog.i(TAG, "timerTask  pid " + runningTaskInfo.id);
                XLog.i(TAG, "timerTask  processName " + runningTaskInfo.topActivity.getPackageName());
                XLog.i(TAG, "timerTask  getPackageName " + getPackageName());
                activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                startTeamTalkView();
                break;
            }
        }
    }




    private void showFloatView(){
        if (mBinding.getRoot().isAttachedToWindow()){
            mBinding.getRoot().setVisibility(View.VISIBLE);
        }else {
            // New params are made only on each fresh attach, so the bubble then starts at offset
            // 0,0 with the fixed square size.
            mLayoutParams = new WindowManager.LayoutParams(
                    mWidth,
                    mWidth,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            windowManager.addView(mBinding.getRoot(),mLayoutParams);
        }
    }

    /**
     * Keeps the window attached, so a later show only needs to set it visible.
     */
    private void hideFloatView(){
        if (mBinding.getRoot().isAttachedToWindow()){
            mBinding.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    private void removeFloatView(){
        if (mBinding.getRoot().isAttachedToWindow()){
            windowManager.removeView(mBinding.getRoot());
        }
    }

    /**
     * true shows the progress indicator in place of the user icon and false restores the icon;
     * this has no effect while detached.
     */
    private void setFloatLoadState(boolean state){
        if (mBinding.getRoot().isAttachedToWindow()){
            mBinding.ivIconUser.setVisibility(state?View.GONE:View.VISIBLE);
            mBinding.prbReconnect.setVisibility(state?View.VISIBLE:View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatViewEvent(FloatViewEvent event){
        if (event.isShow){
            showFloatView();
        }else {
            hideFloatView();
            // Cancels a pending permission hint so it does not appear after the bubble is hidden.
            mHandler.removeMessages(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkbackStatechangeEvent(TalkbackStatechangeEvent event){
        // The branch order matters: STARTED to RECONNECTING is checked first, because the third
        // branch (STARTED to any other state) would otherwise hide the bubble. Transitions not
        // listed leave the bubble unchanged.
        if (event.pervState == TalkState.STATE_STARTED && event.newState == TalkState.STATE_RECONNECTING)//当前状态为:STARTED ,并准备重连
        {
            setFloatLoadState(true);
        }else if (event.pervState == TalkState.STATE_RECONNECTING && event.newState == TalkState.STATE_STARTED){//当前从重连状态回到开始状态
            setFloatLoadState(false);
        }else if (event.pervState == TalkState.STATE_STARTED && event.newState != TalkState.STATE_STARTED){//从STARTED状态停止运行
            hideFloatView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamChangeEvent(TeamChangeEvent event){
        String type = event.type;
        if (type.equals(TeamCode.TEAM_NAME_CHANGE)){//队名发生变化
            //不做处理
        }else if (type.equals(TeamCode.TEAM_EXIT) || type.equals(TeamCode.TEAM_DISBAND)){//队伍退出,解散
            // The service stops only when no saved team data remains; otherwise it keeps running.
            if (TalkbackUtils.getTalkbackTeamData(this) == null ){
                stopSelf();
            }
        }else {//其他情况
            // Any other type, including ones not listed, refreshes the team name in the manager.
            talkbackManager.updateTeamName();
        }
    }

}
