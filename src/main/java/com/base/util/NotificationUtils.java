/*
 * Builds and posts system notifications from options kept on the instance. The setters store
 * values in fields and return this, so they can be chained before getNotification or
 * sendNotification. Those methods use Notification.Builder with a channel on Android O and later,
 * and NotificationCompat before O. They copy every option that is set onto the builder, build the
 * notification, then OR in any extra flags. On O and later each constructor first registers the
 * "default" channel that every notification here is posted to. Options persist, so they apply to
 * every later notification built by the same instance.
 */
package com.base.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.base.BaseApp;

/**
 * Extends ContextWrapper so getSystemService and getApplicationContext resolve against the context
 * passed to the constructor.
 */
@SuppressLint("NewApi")
public class NotificationUtils extends ContextWrapper {

    /**
     * Stays null until the first getManager call, so always read it through getManager.
     */
    private NotificationManager mManager;
    private static final String CHANNEL_ID = "default";
    /**
     * Evaluated when the class is first loaded, so BaseApp.sContext must already be set by then;
     * the channel name is the app name followed by 通知.
     */
    private static final String CHANNEL_NAME = PackageUtils.getAppName(BaseApp.sContext) + "通知";

    private boolean ongoing = false;
    /**
     * Extra Notification.FLAG_* bits ORed into each built notification; null or empty adds
     * nothing.
     */
    private int[] flags;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    /**
     * when, ticker, sound, defaults and pattern use 0, empty or null to mean unset; the build
     * methods then skip them and the builder keeps its own default.
     */
    private String ticker = "";
    private int priority = 0;
    private boolean onlyAlertOnce = false;
    private long when = 0;
    private Uri sound = null;
    private int defaults = 0;
    /**
     * Read only by the O-and-later builder path; the NotificationCompat path ignores it.
     */
    private long[] pattern = null;

    public NotificationUtils(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // null leaves the channel with the system default notification sound.
            createNotificationChannel(null);
        }
    }

    /**
     * 自定义渠道
     */
    public NotificationUtils(Context base, Uri notificationUri) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The sound takes effect only if no channel with this ID exists yet, because Android
            // keeps an existing channel's sound and vibration settings when the same ID is
            // registered again.
            createNotificationChannel(notificationUri);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Uri notificationSound) {
        // IMPORTANCE_DEFAULT lets notifications on this channel make sound but not appear as
        // heads-up pop-ups.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();//可否绕过免打扰模式
        // 是否允许指示灯
        channel.enableLights(true);
        if (notificationSound != null) {
            // The attributes tag the sound as a notification with speech content, which the system
            // uses for routing and volume.
            channel.setSound(notificationSound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        }
        // VISIBILITY_SECRET hides these notifications on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED);
        channel.canShowBadge();// 是否显示通知标记
        channel.enableVibration(true);
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setBypassDnd(true);// 设置是否应绕过免打扰模式
        // 震动模式
        long[] vibrationPattern = new long[]{100, 100, 200, };
        channel.setVibrationPattern(vibrationPattern);

        channel.shouldShowLights();
        // Registering an ID that already exists creates no duplicate, so each new instance reuses
        // the one "default" channel.
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public void clearNotification() {
        // Cancels every notification this app has posted, not only those built by this instance.
        getManager().cancelAll();
    }

    /**
     * 获取Notification
     */
    public Notification getNotification(String title, String content, int icon) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The running SDK picks the builder, because on O and later the platform builder must
            // be given a channel ID.
            notification = getChannelNotification(title, content, icon).build();
        } else {
            notification = getNotificationCompat(title, content, icon).build();
        }

        // Flags are ORed after build, so they add to bits the builder already set and can never
        // clear them. For example, setFlags(Notification.FLAG_NO_CLEAR) on an auto-cancel
        // notification leaves both FLAG_AUTO_CANCEL and FLAG_NO_CLEAR set.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        return notification;
    }

    /**
     * Builds the notification the same way as getNotification, then posts it; posting with an id
     * already on screen replaces that notification.
     */
    public void sendNotification(int id, String title, String content, int icon) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getChannelNotification(title, content, icon).build();
        } else {
            notification = getNotificationCompat(title, content, icon).build();
        }
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(id, notification);
    }

    /**
     * 非O以上版本生成notification
     */
    private NotificationCompat.Builder getNotificationCompat(String title, String content, int icon) {

        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            // The priority field applied a few lines below overrides this value, so setPriority
            // decides the final level; the field's initial 0 equals PRIORITY_DEFAULT.
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(icon);
        builder.setPriority(priority);// 设置提醒等级
        builder.setOnlyAlertOnce(onlyAlertOnce);// 设置响铃一次，执行多次
        builder.setOngoing(ongoing);// 设置常驻通知

        // A custom RemoteViews layout takes the place of the title and text set above in the
        // collapsed view.
        if (remoteViews != null) {
            builder.setContent(remoteViews);// 设置通知栏视图
        }

        if (intent != null) {
            builder.setContentIntent(intent);// 设置点击后跳转页面
        }

        // setTicker can store null, and the null check keeps that from reaching length().
        if (ticker != null && ticker.length() > 0) {
            // 设置状态栏提示文字
            builder.setTicker(ticker);
        }

        if (when != 0) {
            //设置毫秒数
            builder.setWhen(when);
        }

        if (sound != null) {
            //设置声音
            builder.setSound(sound);
        }

        if (defaults != 0) {
            // 设置提醒预设
            builder.setDefaults(defaults);
        }

        // Always auto-cancels, so tapping the notification removes it whatever other options are
        // set.
        builder.setAutoCancel(true);// 设置通知栏是否点击后消失
        return builder;
    }

    /**
     * O以上版本生成notification
     */
    private Notification.Builder getChannelNotification(String title, String content, int icon) {
        // Reached only on O and later, where the two-argument constructor ties the notification to
        // the "default" channel registered in the constructor.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(icon);
        builder.setOngoing(ongoing);
        builder.setPriority(priority);// 设置提醒等级
        builder.setOnlyAlertOnce(onlyAlertOnce);// 设置响铃一次，执行多次
        builder.setAutoCancel(true);// 设置通知栏是否点击后消失

        if (remoteViews != null) {
            builder.setContent(remoteViews);// 设置通知栏视图
        }

        if (intent != null) {
            builder.setContentIntent(intent);// 设置点击后跳转页面
        }

        if (ticker != null && ticker.length() > 0) {
            // 设置状态栏提示文字
            builder.setTicker(ticker);
        }

        if (when != 0) {
            //设置毫秒数
            builder.setWhen(when);
        }

        if (sound != null) {
            // 设置声音
            builder.setSound(sound);
        }

        if (defaults != 0) {
            // 设置提醒预设
            builder.setDefaults(defaults);
        }

        // Only this path sets vibration per notification; before O, vibration comes only through
        // setDefaults.
        if (pattern != null) {
            // 设置自定义震动
            builder.setVibrate(pattern);
        }


        return builder;
    }

    /**
     * 设置成常驻通知
     */
    public NotificationUtils setOngoing(boolean ongoing) {
        // Each setter only stores its value; nothing reaches a notification until getNotification
        // or sendNotification runs.
        this.ongoing = ongoing;
        return this;
    }

    /**
     * 设置自定义布局
     */
    public NotificationUtils setContent(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        return this;
    }

    /**
     * 设置点击跳转页面
     */
    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * 设置发生通知时在状态栏显示的文字
     */
    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    /**
     * 优先级
     */
    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * onlyAlertOnce true表示只响一次,false重复声音
     */
    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    /**
     * 设置通知时间
     */
    public NotificationUtils setWhen(long when) {
        // 0 means unset and lets the builder stamp its own time; any other value is read as epoch
        // milliseconds.
        this.when = when;
        return this;
    }

    /**
     * 设置声音
     */
    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /**
     * 设置提醒预设
     * DEFAULT_ALL  使用所有默认值，比如声音，震动，闪屏等等
     * DEFAULT_LIGHTS  使用默认闪光提示
     * DEFAULT_SOUND  使用默认提示声音
     * DEFAULT_VIBRATE  使用默认手机震动
     */
    public NotificationUtils setDefaults(int defaults) {
        // A bitmask, so combine Notification.DEFAULT_* values with |; 0 leaves the builder
        // default.
        this.defaults = defaults;
        return this;
    }

    /**
     * 设置自定义震动（仅O以上版本生效）
     */
    public NotificationUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * 设置Flag
     */
    public NotificationUtils setFlags(int... flags) {
        // The varargs array is kept as passed; setFlags() with no arguments gives an empty array,
        // which adds nothing.
        this.flags = flags;
        return this;
    }
}
