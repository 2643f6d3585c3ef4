/*
 * Posts an ongoing custom-layout notification that shows the app icon with rounded corners and
 * reopens the app when tapped. All work happens in the constructor: it builds the RemoteViews,
 * renders the icon, builds a launch PendingIntent and posts under notification id 1, so each new
 * instance replaces the previous notification. AppInitializer.getCurrentActivity() must return an
 * activity, since the icon is decoded through its resources.
 */
package app.util2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.startup.AppInitializer;

import com.pelrimex.xianqdj.AppApplication;
import com.pelrimex.xianqdj.R;
import com.pelrimex.xianqdj.ui.activity.SplashActivity;

public class QuizNoticeNotifier {

    public static QuizNoticeNotifier instance;

    public RemoteViews remoteViews;

    public NotificationManager nm;

    public QuizNoticeNotifier() {

        nm = (NotificationManager) AppApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String packageName = AppApplication.getContext().getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.notice_quiz);

        DeviceUtils.getChannel(AppApplication.getContext()).contains("oppo");

        // 设置头像
        Bitmap srcBitmap = BitmapFactory.decodeResource(AppInitializer.getCurrentActivity().getResources(), R.mipmap.ic_launcher);
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        // The icon is clipped in two passes on a transparent ARGB_8888 bitmap: an opaque rounded
        // rectangle is drawn first, then the icon with SRC_IN, which keeps icon pixels only where
        // the rectangle already painted.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        int dpi = 14 * 2;
        // The corner radius is 28 dp converted to pixels with the current display density, e.g. 84
        // px at a density factor of 3.
        float roundPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpi,
                AppInitializer.getCurrentActivity().getResources().getDisplayMetrics()
        );
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rect, rect, paint);
        remoteViews.setImageViewBitmap(R.id.notice_tv_head, output);

        Intent it = new Intent(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_LAUNCHER);
        it.putExtra("NoticeLaunch", true);
        // A tap reopens the top activity's class when ActivityStackHolder has one, else
        // SplashActivity; the "NoticeLaunch" extra lets the target tell it was opened from here.
        Activity activity = ActivityStackHolder.getTopActivity();
        if (activity == null) {
            it.setClass(AppApplication.getContext(), SplashActivity.class);
        } else {
            it.setClass(activity, activity.getClass());
        }
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later instance
        // overwrites the extras of the earlier one.
        PendingIntent pt = PendingIntent.getActivity(AppApplication.getContext(), 0, it, PendingIntent.FLAG_UPDATE_CURRENT);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String id = "quiz_notice_layout";
            // 注册通道
            final String name = "通知栏控件";

            // Creating a channel whose id already exists keeps its earlier settings, so the
            // silent, vibration-free setup applies only on first creation.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mChannel.enableVibration(false);
            nm.createNotificationChannel(mChannel);

            Notification notification = new Notification.Builder(AppApplication.getContext(), id)
                    .setChannelId(id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(remoteViews)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(pt)
                    .setOngoing(true)
                    .build();
            nm.notify(1, notification);
        } else {
            String id = "quiz_notice_layout";
            // Before API 26 there are no channels; importance comes from PRIORITY_MAX instead, and
            // setOnlyAlertOnce keeps re-posts of id 1 from alerting again.
            Notification n = new NotificationCompat.Builder(AppApplication.getContext(), id)
                    .setChannelId(id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContent(remoteViews)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pt)
                    .setOngoing(true)
                    .build();
            nm.notify(1, n);
        }
    }

}
