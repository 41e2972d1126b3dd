/*
 * Starts screens through TransitionHelper, calling prepare and then start with an
 * ActivityIntentTask. launch passes the given intent unchanged. launchByName resolves a name
 * against the app package and either opens it as an activity or runs its runIntent methods on a
 * new instance.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {

    public static void launch(Activity activity, Intent sourceIntent) {
        TransitionHelper.prepare();
        TransitionHelper.start(activity, new ActivityIntentTask(activity, sourceIntent));
    }

    /**
     * activityName is relative to the app package, so "Main" in package "com.obmeno.ankara"
     * resolves to "com.obmeno.ankara.Main".
     */
    public static void launchByName(Activity sourceActivity, String activityName, String targetActivityTitle) {

        String packageName = sourceActivity.getPackageName();
        // The parameter is reassigned so the ClassNotFoundException message below reports the full
        // name that was tried.
        activityName = packageName + '.' + activityName;

        try {
            Class clsTarget = Class.forName(activityName);
            if (Activity.class.isAssignableFrom(clsTarget)) {
                Intent runIntent = new Intent(sourceActivity, clsTarget);
                // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target already in the task is
                // reused and the activities above it are finished, instead of another copy being
                // pushed.
                runIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                TransitionHelper.prepare();
                TransitionHelper.start(sourceActivity, new ActivityIntentTask(sourceActivity, runIntent));
            }
            else {
                // Not an activity: instantiate it and call its runIntent method(s)
                Object target = clsTarget.newInstance();
                // newInstance above needs an accessible no-argument constructor, and its failures
                // are rethrown unchecked below. Every declared method named runIntent is invoked
                // with the activity as its only argument.
                Method[] methods = clsTarget.getDeclaredMethods();
                for (Method m : methods) {
                    String methodName = m.getName();
                    if ( methodName.equals("runIntent") ) {
                        try {
                            m.invoke(target, sourceActivity);
                        }
                        catch (InvocationTargetException ite) {
                            // The cause is unwrapped, so callers see the exception that runIntent
                            // itself threw, wrapped in a RuntimeException.
                            throw new RuntimeException(ite.getCause());
                        }
                    }
                }
            }
        }
        catch (ClassNotFoundException e) {
            String err = "Unknown class '" + activityName + "' for '" + targetActivityTitle + "' activity.";
            throw new ActivityNotFoundException(err);
        }
        catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }
}
