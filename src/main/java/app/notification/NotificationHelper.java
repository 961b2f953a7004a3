/*
 * Builds and posts a notification, filling each null argument with an app-wide default, and opens
 * this app's notification settings page. show resolves the context, the channel, the large icon
 * and the tap action in that order, because each later step uses the context chosen first. On
 * Android O and later it registers the channel on every call before posting. isNotificationEnabled
 * and openSettings work from the application context given by Utils, so their callers need not
 * pass a context.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Posts the app's notifications and opens their system settings.
 */
public class NotificationHelper {

    /**
     * Every argument but the text, the icons and the id may be null: the app, its name, no ticker,
     * the large icon decoded from largeIconRes, the app's launch screen, and a channel named after
     * the package.
     */
    public static void show(Context context, String content, String title, String ticker, int smallIcon,
                            Bitmap largeIcon, int largeIconRes, int notificationId,
                            PendingIntent contentIntent, String channelId) {
        if (context == null) {
            // Utils.getApp() gives the application context, so a null context still reaches the
            // package name, resources and system services used below.
            context = Utils.getApp();
        }
        if (channelId == null) {
            // With no channel given, the package name is the channel id, so every such call posts
            // to one shared channel.
            channelId = context.getPackageName();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating a channel whose id already exists
            // only updates its name and description.
            manager.createNotificationChannel(new NotificationChannel(channelId, AppUtils.getAppName(),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A bitmap passed in wins over the resource; with neither given (bitmap null, resource 0),
        // the notification has no large icon.
        if (largeIcon == null && largeIconRes != 0) {
            largeIcon = BitmapFactory.decodeResource(context.getResources(), largeIconRes);
        }
        if (contentIntent == null) {
            // The launch intent can be null, and contentIntent then stays null, leaving the
            // notification without a tap action.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // Android 12 and later require a mutability flag on a PendingIntent, and this one
                // is never changed after creation.
                contentIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title != null ? title : AppUtils.getAppName())
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a second one.
        manager.notify(notificationId, builder.build());
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void openSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before Android O there is no per-app notification settings action, so the app's
            // details page opens instead.
            AppUtils.launchAppDetailsSettings();
            return;
        }
        Context context = Utils.getApp();
        // NEW_TASK is needed because the application context, not an activity, starts this
        // activity.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
