/*
 * Keeps static, lazily created stacks of Activity and Fragment objects so any code can find the
 * newest screen, look one up by class, or finish some or all of them. The singleton instance holds
 * no state of its own, and every method reads and writes the same two static stacks. Items are
 * pushed in order, so the last element is always the newest. Finishing only asks an Activity to
 * finish: finishTopActivity and finishActivityOfClass leave it on the stack until removeActivity
 * is called, while the finishAll methods clear the stack themselves.
 */
package com.welmebex.ep.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.welmebex.ep.ui.activity.EPLoginActivity;

import java.util.Stack;

public class ActivityStackManager {

    private static Stack<Activity> activityStack;

    private static ActivityStackManager instance;

    private static Stack<Fragment> fragmentStack;

    /**
     * Returns the live stack itself, or null before the first pushActivity.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Needs a prior pushActivity; Stack.lastElement throws NoSuchElementException once the stack
     * is empty.
     */
    public Activity getTopActivity() {
        return activityStack.lastElement();
    }

    /**
     * Null is ignored; otherwise Vector.remove drops only the first equal entry, so an activity
     * pushed twice stays tracked once.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Walks from oldest to newest up to the size read before the loop, then clears the stack in
     * one step; needs a prior pushActivity.
     */
    public void finishAllActivities() {
        int activitySize=activityStack.size();
        for (int i = 0; i < activitySize; i++) {
            if (activityStack.get(i) != null) {
                finishActivity(activityStack.get(i));
            }
        }
        activityStack.clear();
    }

    /**
     * Activities that are EPLoginActivity or a subclass keep running, but the clear below still
     * drops them from tracking, so afterwards hasActivities returns false.
     */
    public void finishAllExceptLogin() {
        int activitySize=activityStack.size();
        for (int i = 0; i < activitySize; i++) {
            if (activityStack.get(i) != null) {
                if (!(activityStack.get(i) instanceof EPLoginActivity)) {
                    finishActivity(activityStack.get(i));
                }
            }
        }
        activityStack.clear();
    }


    public boolean hasActivities() {
        if (activityStack != null) {
            return !activityStack.isEmpty();
        }
        return false;
    }


    public boolean hasFragments() {
        if (fragmentStack != null) {
            return !fragmentStack.isEmpty();
        }
        return false;
    }


    /**
     * The isFinishing check keeps finish from being called again on an activity that is already
     * closing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Null before any pushFragment; once every pushed fragment has been removed, lastElement
     * throws instead.
     */
    public Fragment getTopFragment() {
        if (fragmentStack != null) {
            return fragmentStack.lastElement();
        }
        return null;
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivityOfClass(Class<?> cls) {
        // Matches the exact class only, not subclasses, and finishes only the oldest match; the
        // stack must already exist.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 根据指定的类名 获取 activity
     */
    public Activity getActivityOfClass(Class<?> cls) {
        Activity activity = null;
        if (activityStack != null) {
            for (Activity childActivity : activityStack) {
                if (childActivity.getClass().equals(cls)) {
                    activity = childActivity;
                    break;
                }
            }
        }
        return activity;
    }


    public void pushFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }


    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentStack.remove(fragment);
        }
    }

    /**
     * Whatever finishAllActivities throws, the stack is still cleared, so no finished activity
     * stays tracked.
     */
    public void finishAllSafely() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            activityStack.clear();
            e.printStackTrace();
        }
    }
}
