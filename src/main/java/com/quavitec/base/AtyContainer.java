/*
 * Keeps one process-wide list of live activities so they can all be closed together. Activities
 * add themselves with addActivity and leave with removeActivity; finishAllActivity finishes every
 * listed one and empties the list. All three methods lock the single instance, so calls from
 * different threads do not interleave.
 */
package com.quavitec.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面容器: BaseActivity / Base2Activity 在 onCreate 时登记, onDestroy 时移除,
 * 以便一次关闭全部界面(登录页两次返回退出应用)。
 */
public class AtyContainer {

    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activityStack = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有登记的界面; 已在关闭中的界面跳过。
     */
    public synchronized void finishAllActivity() {
        // Loops over a snapshot, so a removeActivity call reached from finish on this thread
        // cannot change the list mid-iteration; the monitor is reentrant, so such a call does not
        // block.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing here means the later removeActivity from each onDestroy finds nothing, which
        // ArrayList.remove simply reports as false.
        activityStack.clear();
    }
}
