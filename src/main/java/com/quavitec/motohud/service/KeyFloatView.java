/*
 * Shows a draggable overlay key pad and forwards its buttons over XBluetoothManager, either as
 * single throttled key clicks or, for the push-to-talk button, as separate press and release
 * events. The caller constructs it, then calls initFloatView, and only then uses showFloatView,
 * hideFloatView, removeFloatView or isViewShowing, because all of them use the binding and
 * WindowManager that initFloatView creates. The first show attaches the root view as an
 * application overlay, and later shows and hides only switch its visibility. Touches on the pad
 * and on the minimized icon move the window. The touch-down time is shared with the click handler,
 * which uses it to decide whether a tap on the icon expands the pad.
 */
package com.quavitec.motohud.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.databinding.FloatKeyPadBinding;

public class KeyFloatView implements View.OnClickListener,View.OnTouchListener {

    private static final String TAG = "Key_M3";

    public static final String VIRTUAL_KEY = "Virtual_Key";

    /**
     * Last raw screen X seen during a drag: each move adds the change since this point to the
     * window position and then replaces it, so the window follows the finger step by step.
     */
    private int orgX;

    private int orgY;

    private Context mContext;
    private WindowManager windowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private FloatKeyPadBinding mBinding;

    /**
     * Time of the last accepted key click; because it starts at 0, the first click always passes
     * the 300 ms check.
     */
    private long sendTime = 0;

    public KeyFloatView(Context context) {
        this.mContext = context;
    }

    public void initFloatView(){
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mBinding = FloatKeyPadBinding.inflate(LayoutInflater.from(mContext));
        initView();
    }

    private void initView() {
        // The pad and the minimized icon share one drag listener; it returns false, so the icon's
        // click listener still gets its clicks.
        mBinding.keyPadView.setOnTouchListener(this);
        mBinding.btnMinIcon.setOnTouchListener(this);

        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnCamera.setOnClickListener(this);
        mBinding.btnUp.setOnClickListener(this);
        mBinding.btnDown.setOnClickListener(this);
        mBinding.btnLeft.setOnClickListener(this);
        mBinding.btnRight.setOnClickListener(this);
        mBinding.btnOk.setOnClickListener(this);
        mBinding.btnVolumeUp.setOnClickListener(this);
        mBinding.btnVolumeDown.setOnClickListener(this);
        mBinding.btnRecord.setOnClickListener(this);
        mBinding.btnMinKey.setOnClickListener(this);
        mBinding.btnMinIcon.setOnClickListener(this);

        // Push-to-talk sends its own press and release rather than a click. Cancel also sends the
        // release, so a gesture the system cancels still ends with a release event.
        mBinding.btnPtt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        sendKeyEvent(131, KeyEvent.ACTION_DOWN);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sendKeyEvent(131, KeyEvent.ACTION_UP);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    public void showFloatView(){
        // Once attached, the same window is reused and only made visible again, so the view is
        // never added to the WindowManager twice.
        if (mBinding.getRoot().isAttachedToWindow()){
            mBinding.getRoot().setVisibility(View.VISIBLE);
        }else {
            // FLAG_NOT_FOCUSABLE leaves key input with the window underneath, and the top-left
            // gravity makes x and y plain offsets from the screen corner, which the drag code adds
            // to.
            mLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            windowManager.addView(mBinding.getRoot(),mLayoutParams);
        }
    }

    public void hideFloatView(){
        if (mBinding.getRoot().isAttachedToWindow()){
            // The window stays attached while invisible, so isViewShowing still returns true after
            // a hide.
            mBinding.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    public boolean isViewShowing(){
        return mBinding.getRoot().isAttachedToWindow();
    }

    /**
     * After removal, the next show builds new layout params, so the pad reappears at offset 0,0.
     */
    public void removeFloatView(){
        if (mBinding.getRoot().isAttachedToWindow()){
            windowManager.removeView(mBinding.getRoot());
        }
    }


    private void sendKeyClick(int keyCode){
        // Example: with sendTime 1000, a click at 1250 (250 ms) is refused and logged, and a click
        // at 1300 (300 ms) is sent.
        if (System.currentTimeMillis() - sendTime < 300){
            XLog.e(TAG,"In Sending state , Can't send cmd!");
            return;
        }
        try {
            // The timestamp is set before the send, so a send that throws still blocks clicks for
            // the next 300 ms; both exceptions are only printed.
            sendTime = System.currentTimeMillis();
            XLog.i(TAG,"Send CMD Begin >>>>>> ");
            XBluetoothManager.sendKeyClick(keyCode,mhandler.obtainMessage(0));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }

    }

    /**
     * Not throttled, so a quick press and release of push-to-talk both go out even within 300 ms.
     */
    private void sendKeyEvent(int keyCode,int action){
        try {
            XLog.i(TAG,"Send KeyEvent Begin >>>>>> ");
            XBluetoothManager.sendKeyEvent(keyCode,action,mhandler.obtainMessage(1));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the finish logs for what 0 (click) and what 1 (key event) run
     * on the main thread whatever thread sends the message.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    XLog.i(TAG,"Send CMD Finish! <<<<<< ");
                    break;
                case 1:
                    XLog.i(TAG,"Send KeyEvent Finish! <<<<<< ");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Time of the latest touch-down on the pad or on the minimized icon; onClick compares it with
     * the time of the click.
     */
    private long touchTime = 0;

    @Override
    public void onClick(View view) {
        // Each pad button maps to one key code, sent through the throttled click path.
        switch (view.getId()){
            case R.id.btn_back:
                sendKeyClick(KeyEvent.KEYCODE_BACK);
                break;
            case R.id.btn_camera:
                sendKeyClick(132);
                break;
            case R.id.btn_volume_up:
                sendKeyClick(KeyEvent.KEYCODE_VOLUME_UP);
                break;
            case R.id.btn_volume_down:
                sendKeyClick(KeyEvent.KEYCODE_VOLUME_DOWN);
                break;
            case R.id.btn_ok:
                sendKeyClick(KeyEvent.KEYCODE_ENTER);
                break;
            case R.id.btn_up:
                sendKeyClick(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.btn_down:
                sendKeyClick(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case R.id.btn_left:
                sendKeyClick(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.btn_right:
                sendKeyClick(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            case R.id.btn_record:
                sendKeyClick(133);
                break;

            case R.id.btn_min_icon:
                XLog.i(TAG,"Touch Time = "+(System.currentTimeMillis() - touchTime));
                // The click arrives on release. Example: down at 0 and up at 400 ms expands the
                // pad; up at 700 ms leaves it minimized, so a long press such as a drag does not
                // expand it.
                if (System.currentTimeMillis() - touchTime > 500)
                    break;
                mBinding.btnMinKey.setVisibility(View.VISIBLE);
                mBinding.keyPad.setVisibility(View.VISIBLE);
                mBinding.btnMinIcon.setVisibility(View.GONE);
                break;
            case R.id.btn_min_key:
                // Collapses to the icon by hiding the pad and its minimize button.
                mBinding.btnMinKey.setVisibility(View.GONE);
                mBinding.keyPad.setVisibility(View.GONE);
                mBinding.btnMinIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Example: a down at raw (100,200) and then a move to (130,190) shifts the window by +30
        // and -10 and stores (130,190) for the next move. It returns false so the views still
        // handle clicks.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                orgX = (int) motionEvent.getRawX();
                orgY = (int) motionEvent.getRawY();
                touchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) motionEvent.getRawX();
                int newY = (int) motionEvent.getRawY();

                int dx = newX - orgX;
                int dy = newY - orgY;
                orgX = newX;
                orgY = newY;

                mLayoutParams.x += dx;
                mLayoutParams.y += dy;
                windowManager.updateViewLayout(mBinding.getRoot(),mLayoutParams);
                break;
            default:
                break;
        }
        return false;
    }

}
