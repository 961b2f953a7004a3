/*
 * Finishes every activity in the tracked activity list except the given owner, which is left as it
 * is.
 */
package app.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class ActivityFinisher {

    public static void finishOthers(Activity owner) {
        List<Activity> activities = ActivityUtils.getActivityList();
        //clear activities except self
        for (Activity a : activities) {
            if (!a.equals(owner)) {
                a.finish();
            }
        }
    }
}
