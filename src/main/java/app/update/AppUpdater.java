/*
 * Decides whether the server's Android version is newer than the installed one, downloads the APK
 * the server announces and reports its path. hasNewVersion and getAppUrl both read
 * AppDataManager's base info, so that info must be loaded first; cancel stops the download of the
 * same URL. download reports through the three listener interfaces. getProgress and formatProgress
 * turn a DownloadTask's byte counts into the percent text.
 */
package app.update;

import android.content.Context;
import android.text.TextUtils;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.UpdatePaths;
import app.net.download.DownloadManager;
import app.net.download.DownloadObserver;
import app.net.download.DownloadTask;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * The app update: whether the server offers a newer version, the APK download and the install.
 */
public class AppUpdater {

    public interface ProgressListener {
        /**
         * Called for every task update the download emits.
         */
        void onProgress(DownloadTask task);
    }

    public interface SuccessListener {
        /**
         * path is the task's directory joined with its file name.
         */
        void onSuccess(String path);
    }

    public interface ErrorListener {
        void onError(Throwable throwable);
    }

    public static boolean hasNewVersion() {
        String latest = AppDataManager.getAppBaseInfo().getAppversion_android();
        // An empty or null server version counts as no update and never reaches compareVersions.
        return !TextUtils.isEmpty(latest) && compareVersions(latest, AppUtils.getAppVersionName()) > 0;
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"). */
    public static int compareVersions(String a, String b) {
        // The dot is escaped because split takes a regular expression.
        String[] left = a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        // A missing part reads as 0, so "1.2" equals "1.2.0"; for "1.10" against "1.9", part 0
        // ties at 1 and part 1 gives 10 > 9, a positive result.
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Long.compare(versionPart(left, i), versionPart(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public static long versionPart(String[] parts, int i) {
        // Non-digits are stripped, so "2b" counts as 2 and "beta" as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Downloads the APK the server announces into UpdatePaths.updateDir. */
    public static void download(final ProgressListener progressListener, final SuccessListener successListener,
                                final ErrorListener errorListener) {
        // mkdirs also creates parent folders and returns false when the folder exists, which is
        // ignored.
        new File(UpdatePaths.updateDir).mkdirs();
        DownloadManager.getInstance().download(getAppUrl(), UpdatePaths.updateDir, null, new DownloadObserver() {
            // Holds the latest task so that onComplete can build the finished file's path.
            public DownloadTask task;

            @Override
            public void onNext(DownloadTask task) {
                this.task = task;
                progressListener.onProgress(task);
            }

            @Override
            public void onError(Throwable e) {
                // Download failures go straight to the caller's error listener.
                errorListener.onError(e);
            }

            @Override
            public void onComplete() {
                if (task == null) {
                    // the URL was already downloading: nothing was fetched
                    errorListener.onError(new IllegalStateException("Download already running"));
                    return;
                }
                successListener.onSuccess(new File(task.getDirectory(), task.getFileName()).getPath());
            }
        });
    }

    public static String getAppUrl() {
        return AppDataManager.getAppBaseInfo().getAppurl();
    }

    public static void cancel() {
        DownloadManager.getInstance().cancel(getAppUrl());
    }

    /** The downloaded share, 0..1. */
    public static double getProgress(DownloadTask task) {
        // An unknown or zero total gives 0, so no division by zero.
        if (task.getTotalLength() <= 0) {
            return 0;
        }
        // For example 512 of 2048 bytes gives 0.25.
        return (double) task.getDownloadedLength() / task.getTotalLength();
    }

    public static String formatProgress(double progress) {
        // The cast truncates: 0.999 shows "99%" and 0.25 shows "25%".
        return (int) (progress * 100) + "%";
    }

    public static void install(Context context, File apk) {
        // AppUtils.installApp opens the system install screen for the APK.
        AppUtils.installApp(apk);
    }
}
