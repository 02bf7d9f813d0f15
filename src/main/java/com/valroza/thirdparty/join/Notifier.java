/*
 * Schedules local notifications. Each request builds a Notification immediately, then posts a
 * Runnable to a shared background Handler that shows it after a delay. registerLocalNotification
 * takes a delay in seconds, while registerLocalNotificationAll computes the delay to a clock time
 * on a later day. updateLocalNotification replaces a pending post, and the cancel methods remove
 * pending posts by id or all at once. When a post fires, the notification is shown only if
 * isAppOnBackground returns false. Building a notification depends on the API level and yields
 * null below Jelly Bean, in which case nothing is scheduled.
 */
package com.valroza.thirdparty.join;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Date;
import java.util.List;

/**
 * Schedules local notifications on one background thread. Each post is tagged with its id as an
 * interned string, the one token object that removeCallbacksAndMessages matches, so it can be
 * replaced or cancelled by id.
 */
public class Notifier {

    private static Handler mHandler = null;
    private static boolean initialized = false;

    /**
     * The first call starts one HandlerThread and wraps its looper, and later calls return the
     * same Handler, so all posts run in order on that thread. A cancel call made before any
     * register also starts the thread.
     */
    private static Handler getHandler() {
        if (!initialized) {
            initialized = true;
            HandlerThread thread = new HandlerThread("Notifier");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        return mHandler;
    }

    public static void registerLocalNotification(final Context context,
            long delayTime, String message, final int id) {
        System.out.println("register=====message==================" + message);
        // delayTime is in seconds, so 60 gives 60000 ms. That value sets both the post time and
        // the notification's displayed time.
        final long delay = delayTime * 1000;
        final Notification notification = getPushNotifier(context, message, delay, id);
        if (notification == null) {
            return;
        }

        Handler handler = getHandler();
        // postAtTime counts in uptimeMillis, which does not advance during deep sleep, so the
        // delay is measured in awake time.
        handler.postAtTime(new Runnable() {

            @Override
            public void run() {
                // isAppOnBackground returns true when the process is foreground or visible, so the
                // notification is shown only when the process is neither.
                if (!isAppOnBackground(context)) {
                    getNotificationManager(context).notify(id, notification);
                }
            }
        }, Integer.toString(id).intern(), SystemClock.uptimeMillis() + delay);
    }

    public static void registerLocalNotificationAll(final Context context,
            String message, final int id){
        System.out.println("message==============" + message);
        // This removes a notification already shown with this id. A pending post with the same tag
        // is not removed here and still fires.
        getNotificationManager(context).cancel(id);
        // message is "hour-minute[-second]|title|day", where day is the number of extra days to wait.
        String[] data = message.split("\\|");
        // Seconds are converted to milliseconds here, while hour and minute are converted in total
        // below.
        String[] time = data[0].split("\\-");
        long hour = Integer.parseInt(time[0]);
        long minute = Integer.parseInt(time[1]);
        long second = 0;
        if(time.length > 2){
            second = Integer.parseInt(time[2]) * 1000;
        }
        int day = Integer.parseInt(data[2]);
        String title = data[1];

        Date currentTime = TimeUtil.currentTime();
        String dateString = TimeUtil.format(currentTime, "yyyy-MM-dd");
        Date date = TimeUtil.StringToDate(dateString);
        long delay;
        // times is the number of milliseconds since local midnight, found by reparsing today's
        // date string. total is the target time of day, without seconds.
        long times = currentTime.getTime() - date.getTime();
        long total = hour * 60 * 60 * 1000 + minute*60*1000;
        // Example with "20-30|T|0": at 18:00, times is 64,800,000 and total is 73,800,000, so
        // delay is 9,000,000 ms (2.5 h). At 21:00, times is 75,600,000, so the else branch adds a
        // day and delay is 84,600,000 ms (23.5 h). A day of 1 adds 86,400,000 ms more.
        if(times <= total){
            delay = total + second
                    + day * 24 * 60 * 60 * 1000
                    - (currentTime.getTime() - date.getTime());
        }else{
            delay = total + second + (24 * 60 * 60 * 1000)
                    + day * 24 * 60 * 60 * 1000
                    - (currentTime.getTime() - date.getTime());
        }

        // The title field becomes the notification text, while the content title is still the app
        // name.
        final Notification notification = getPushNotifier(context, title, delay, id);
        if (notification == null) {
            return;
        }

        Handler handler = getHandler();
        handler.postAtTime(new Runnable() {

            @Override
            public void run() {
                System.out.println("推送ing==================");
                if (!isAppOnBackground(context)) {
                    System.out.println("游戏在后台开启推送==================");
                    getNotificationManager(context).notify(id,  notification);
                }
            }
        }, Integer.toString(id).intern(), SystemClock.uptimeMillis() + delay);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void updateLocalNotification(final Context context,
            long delayTime, String message, final int id) {
        String tag = Integer.toString(id).intern();
        // Every pending post tagged with this id is dropped before the new one is scheduled;
        // without this step, both posts would fire.
        getHandler().removeCallbacksAndMessages(tag);
        registerLocalNotification(context, delayTime, message, id);
    }

    /**
     * Only pending posts are removed; a notification that is already shown stays.
     */
    public static void cancelLocalNotification(final int id) {
        String tag = Integer.toString(id).intern();
        getHandler().removeCallbacksAndMessages(tag);
    }

    public static void cancelLocalNotificationAll(){
        // A null token removes every pending callback and message on the handler, whatever its
        // tag.
        getHandler().removeCallbacksAndMessages(null);
    }

    public static boolean isAppOnBackground(Context context) {
        System.out.println("判断游戏当前状态==================");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the entry whose process name equals the package name decides the result. If no
        // entry matches, false is returned.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE){
                    System.out.println("游戏当前为屏幕前端==================");
                    return true;
                }else{
                    System.out.println("游戏当前为进入后台==================");
                    return false;
                }
            }
        }
        return false;
    }

    private static Notification getPushNotifier(final Context context,
            String message, final long delay, final int id) {
        Resources resource = context.getResources();
        // Resources are looked up by name at run time: a drawable named icon and a string named
        // app_name in the app's own package.
        int drawableId = resource.getIdentifier("icon", "drawable", context.getPackageName());
        int stringId = resource.getIdentifier("app_name", "string", context.getPackageName());
        String appName = context.getString(stringId);
        message = message.replace("!", "");
        // Tapping starts the context's own class. With request code 0 and FLAG_UPDATE_CURRENT,
        // every notification reuses one PendingIntent.
        Intent intent = new Intent(context, context.getClass());
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = null;
        Notification.Builder builder = null;
        NotificationManager manager = getNotificationManager(context);
        // 若版本号大于等于 Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 初始化 NotificationChannel
            NotificationChannel channel = new NotificationChannel(id + "", appName, NotificationManager.IMPORTANCE_DEFAULT);
            // On Android 8.0 and later the channel id is the notification id, so each id gets its
            // own channel named after the app.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, id + "");
            // setWhen shows the scheduled time, now plus the delay, rather than the time of
            // posting.
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(appName)
                    .setContentText(message)
                    .setSmallIcon(drawableId)
                    .setWhen(System.currentTimeMillis() + delay);

            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 to 25 build without a channel and add the default sound, but do not set
            // auto-cancel.
            notification = new Notification.Builder(context)
                    .setTicker(appName)
                    .setContentTitle(appName)
                    .setContentText(message)
                    .setSmallIcon(drawableId)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setWhen(System.currentTimeMillis() + delay)
                    .setContentIntent(pendingIntent)
                    .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 16 to 22 use the same builder calls without a channel. Below API 16 no branch
            // matches, so null is returned.
            builder = new Notification.Builder(context);
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(appName)
                    .setContentText(message)
                    .setSmallIcon(drawableId)
                    .setWhen(System.currentTimeMillis() + delay);
            notification = builder.build();
        }
        return notification;
    }
}
