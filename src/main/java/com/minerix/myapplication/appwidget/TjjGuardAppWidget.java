package com.minerix.myapplication.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.minerix.myapplication.R;

/**
 * Implementation of App Widget functionality.
 */
public class TjjGuardAppWidget extends AppWidgetProvider {

    /**
     * Builds the widget layout and binds a tap on its text to starting MyAppWidgetService.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {

        // Construct the RemoteViews object
        String widgetText = context.getString(R.string.appwidget_text);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.tjj_guard_app_widget);
        views.setTextViewText(R.id.appwidget_text, widgetText);

        // Handle touch event
        Intent serviceIntent = new Intent(context, MyAppWidgetService.class);
        PendingIntent pendingIntent;
        // From Android O a background app may not start a plain service, so the foreground variant
        // is used, which obliges the service to call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Request code 0 and flags 0 make every widget instance share one PendingIntent for
            // the same service intent.
            pendingIntent = PendingIntent.getForegroundService(context, 0, serviceIntent, 0);
        } else {
            pendingIntent = PendingIntent.getService(context, 0, serviceIntent, 0);
        }
        views.setOnClickPendingIntent(R.id.appwidget_text, pendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * Each widget id is rebuilt separately; an empty id array updates nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them

        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {

    }

    @Override
    public void onDisabled(Context context) {

    }
}
