/*
 * Static insertion-ordered registry from class to activity. Adding the same class again replaces
 * its activity, and removal deletes only the first entry holding that activity.
 */
package com.solsarix.master.util;

import android.app.Activity;

import java.util.*;

public class ActivityController {

    public static final Map<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity, Class<?> clazz) {
        activities.put(clazz, activity);
    }

    public static void removeActivity(Activity activity) {
        activities.values().remove(activity);
    }
}
