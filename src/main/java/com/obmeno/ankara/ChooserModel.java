/*
 * Keeps one shared model for each history file, listing the activities that resolve an intent and
 * ranking them by how often each was chosen. The constructor replays the file's lines into the
 * counts. setIntent queries the package manager and sorts. chooseActivity counts the pick, appends
 * it to the file and sorts again. Counts are keyed by "package/class" strings both in memory and
 * on disk, so every path must build that key the same way.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The activities that take an intent, heaviest first. An activity's weight is the number of times
 * it has been chosen, as kept in the app's history file of the model's name, one choice a line.
 */
final class ChooserModel {
    /** The models by history file name. */
    static final HashMap models = new HashMap();

    final Context context;
    final String historyFileName;
    /**
     * Holds ResolveInfoWeight entries whose positions are the indices that getActivity and
     * chooseActivity use; those positions change on every sort.
     */
    final ArrayList activities = new ArrayList();
    /**
     * Maps a component key to its choice count as a Float; entries only grow while the model
     * lives.
     */
    private final HashMap history = new HashMap();
    private Intent intent;

    private ChooserModel(Context context, String historyFileName) {
        this.context = context;
        this.historyFileName = historyFileName;
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.openFileInput(historyFileName), "UTF-8"));
            try {
                // Each line is one past choice, so a component that appears on three lines starts
                // with weight 3.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    count(line);
                }
            } finally {
                reader.close();
            }
        } catch (IOException noHistory) {
            // No choice has been kept yet.
        }
    }

    /** Returns the model of the history file, created on the first call for it. */
    static ChooserModel get(Context context, String historyFileName) {
        // Synchronising on the map means two threads asking for the same file cannot each create
        // and store a model.
        synchronized (models) {
            ChooserModel model = (ChooserModel) models.get(historyFileName);
            if (model == null) {
                // The application context is kept because the model lives on in the static map
                // beyond any one activity.
                model = new ChooserModel(context.getApplicationContext(), historyFileName);
                models.put(historyFileName, model);
            }
            return model;
        }
    }

    /** Sets the intent whose activities the model lists. */
    void setIntent(Intent intent) {
        this.intent = intent;
        // Old entries are dropped so the list always matches the current intent.
        activities.clear();
        List infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (Object info : infos) {
            activities.add(new ResolveInfoWeight(this, (ResolveInfo) info));
        }
        sort();
    }

    int getActivityCount() {
        return activities.size();
    }

    ResolveInfo getActivity(int index) {
        return ((ResolveInfoWeight) activities.get(index)).resolveInfo;
    }

    /**
     * Keeps the choice of the activity at index in the history and returns the intent that starts
     * it, or null when there is no such activity.
     */
    Intent chooseActivity(int index) {
        // Before setIntent, or for an index outside the list, nothing is counted or written.
        if (intent == null || index < 0 || index >= activities.size()) {
            return null;
        }
        ActivityInfo info = getActivity(index).activityInfo;
        // Copying the intent keeps its action and extras while pinning the copy to the one chosen
        // component.
        Intent choice = new Intent(intent).setClassName(info.packageName, info.name);
        String component = info.packageName + "/" + info.name;
        count(component);
        try {
            // MODE_APPEND adds the line at the end, so the file keeps every choice and is replayed
            // in full by the next construction.
            OutputStream out = context.openFileOutput(historyFileName, Context.MODE_APPEND);
            try {
                out.write((component + "\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // The choice still counts for as long as the model lives.
        }
        // Sorting straight away can move the chosen activity, so indices taken before this call
        // may now point at another entry.
        sort();
        return choice;
    }

    private void count(String component) {
        Float weight = (Float) history.get(component);
        // A first sighting becomes 1, and each later one adds 1.
        history.put(component, (weight == null ? 0f : weight) + 1f);
    }

    private void sort() {
        for (Object entry : activities) {
            ResolveInfoWeight weighted = (ResolveInfoWeight) entry;
            ActivityInfo info = weighted.resolveInfo.activityInfo;
            Float weight = (Float) history.get(info.packageName + "/" + info.name);
            // Activities that were never chosen get weight 0.
            weighted.weight = weight == null ? 0f : weight;
        }
        Collections.sort(activities);
    }
}
