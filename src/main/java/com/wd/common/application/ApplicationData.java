/*
 * Keeps a process-wide registry of live screens so they can be finished together. Screens register
 * by class name into insertion-ordered maps of soft references. finishTempActivities and exitApp
 * walk one map, finish each screen that is still alive, then empty it. onCreate publishes the
 * static instance and installs the crash handler.
 */
package com.wd.common.application;

import android.app.Activity;
import android.app.Application;

import com.wd.common.view.BaseActivity;
import com.wd.view.space.TitleActivity;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

public class ApplicationData extends Application {

	/**
	 * Keyed by component class name, so registering a second instance of the same class replaces
	 * the first. A re-put key keeps its original place in the LinkedHashMap order.
	 */
	private Map<String, SoftReference<BaseActivity>> activities = new LinkedHashMap<String, SoftReference<BaseActivity>>();
	
	private Map<String, SoftReference<TitleActivity>> titleActivities = new LinkedHashMap<String, SoftReference<TitleActivity>>();

	private Map<String, SoftReference<BaseActivity>> tempActivities = new LinkedHashMap<String, SoftReference<BaseActivity>>();
	
	private String currentActivityName = "";
    
    public static ApplicationData instance;
    
    public final void finishTempActivities() {
        BaseActivity tempActivity;
        for (Entry<String, SoftReference<BaseActivity>> entry : tempActivities.entrySet()) {
            // The collector may already have cleared a soft reference, so get() can return null.
            // Screens already finishing are skipped, so finish is not called on them again.
            tempActivity = entry.getValue().get();
            if (tempActivity != null && !tempActivity.isFinishing()) {
                tempActivity.finish();
            }
        }
        // Cleared after the loop, not inside it, because removing entries while iterating the
        // entry set would throw ConcurrentModificationException.
        tempActivities.clear();
    }
    public final void removeActivity(Activity activity) {
        // 与 addActivity 使用相同的键
        activities.remove(activity.getComponentName().getClassName());
    }

    public final void addTempActivity(final BaseActivity activity) {
    	String activityName = activity.getComponentName().getClassName();
        tempActivities.put(activityName, new SoftReference<BaseActivity>(activity));
    }
    
    public final void removeTempActivity(Activity activity) {
        tempActivities.remove(activity.getComponentName().getClassName());
    }

    public final void addTitleActivity(final TitleActivity activity){
    	String activityName = activity.getComponentName().getClassName();
    	titleActivities.put(activityName, new SoftReference<TitleActivity>(activity));
    }

    public final void setCurrentActivityName(String name) {
        currentActivityName = name;
    }

    public final void exitApp() {
        BaseActivity activity;
        for (Entry<String, SoftReference<BaseActivity>> entry : activities.entrySet()) {
            activity = entry.getValue().get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        // Ends the process with exit code 0 right after the finish requests.
        System.exit(0);
    }

    public final void addActivity(BaseActivity activity) {
    	String activityName = activity.getComponentName().getClassName();
        activities.put(activityName, new SoftReference<BaseActivity>(activity));
    }

    @Override
    public void onCreate() {
        // Published first so static callers such as ClientHeaders can reach the application
        // resources.
        instance = this;
        // The constructor installs the object as the default uncaught-exception handler, so the
        // reference need not be kept.
        new CrashLogHandler();
        super.onCreate();
    }
}
