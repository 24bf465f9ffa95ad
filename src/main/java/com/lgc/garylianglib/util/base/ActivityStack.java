package com.lgc.garylianglib.util.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps (weakly) the activities the app has opened, so that several of them can be closed at once.
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    private final List<WeakReference<? extends Activity>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(WeakReference<? extends Activity> activity) {
        removeCleared();
        activities.add(activity);
    }

    /**
     * Finishes every tracked activity.
     */
    public synchronized void removeAll() {
        for (WeakReference<? extends Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Finishes every tracked activity that is not an instance of the given class.
     */
    public synchronized void exitIsNotHaveMain(Class<?> keep) {
        Iterator<WeakReference<? extends Activity>> it = activities.iterator();
        List<Activity> toFinish = new ArrayList<>();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (!keep.isInstance(activity)) {
                toFinish.add(activity);
                it.remove();
            }
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void removeCleared() {
        Iterator<WeakReference<? extends Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing()) {
                it.remove();
            }
        }
    }
}
