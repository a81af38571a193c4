/*
 * Builds and posts this app's system notifications, using the framework Notification.Builder on
 * Android O and later and the NotificationCompat builder below that. Constructing the helper
 * registers the "default" channel on O and later, so each later post to PRIMARY_CHANNEL finds an
 * existing channel there. Each public Notification_ method picks a text or picture layout from the
 * button argument, fills in title, text, icons and a style, and attaches a tap PendingIntent from
 * resultPendingIntent or linkPendingIntent. It then hands the result to notify, which posts
 * through one lazily fetched NotificationManager. Picture layouts and large icons fetch their
 * bitmap from img_link over the network on the calling thread.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

/**
 * Wraps the given context so that getResources, getPackageName and getSystemService below resolve
 * against it; the same context is also kept in a field for the builders and intents.
 */
class NotificationHelper extends ContextWrapper {
    /**
     * Set once in the constructor to the wrapped base context and passed to every builder,
     * TaskStackBuilder and Intent created here.
     */
    Context context;

    public NotificationHelper(Context base) {
        super(base);
        context = base;
        // Channels exist only from API 26; below that the channel-less compat builders are used
        // and nothing is registered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            primaryChannel = new NotificationChannel(PRIMARY_CHANNEL, "Primary Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            primaryChannel.setLightColor(Color.GREEN);
            primaryChannel.setShowBadge(true);
            primaryChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Registering here, before any post, is what lets every Notification.Builder(context,
            // PRIMARY_CHANNEL) later in the class target a channel that already exists.
            getManager().createNotificationChannel(primaryChannel);
        }
    }

    /**
     * Holds the channel created in the constructor on API 26 and later and stays null on older
     * releases. Field initializers run before the constructor body, so this null assignment does
     * not overwrite the channel.
     */
    NotificationChannel primaryChannel = null;

    /**
     * Channel ID shared by every builder in this class; the constructor registers a channel under
     * this ID.
     */
    public static final String PRIMARY_CHANNEL = "default";

    /**
     * Posts a notification with title as its title and message as its body, and a tap opens
     * activity_to_open with both as extras. When button equals "bt" the expanded view is big text
     * showing message; any other value gives a big picture downloaded from img_link. A null button
     * throws on the equals call, and nothing here catches exceptions. Posts with the same id
     * replace each other, and setGroup(""+title) groups posts sharing a title, with a null title
     * grouped under "null".
     */
    public void Notification_normal(int id, String title, String message,
            String img_link, String button, String from, int s,
            Class<?> activity_to_open) {
        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Framework builders with a channel ID are used from API 26; the else branch uses
        // NotificationCompat with a per-notification priority instead of channel importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder;
            if (button.equals("bt")) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        PRIMARY_CHANNEL, "Primary Channel",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLightColor(Color.parseColor("#309975"));
                notificationChannel.setShowBadge(true);
                notificationChannel.setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                // On API 26 and later the large icon is the image downloaded from img_link, not
                // the bundled logo used below 26.
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(resultPendingIntent(title, message, id, activity_to_open))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#309975"))
                        .setLargeIcon(
                                LargeIcon(img_link)).setGroup(""+title)
                        .setStyle(frameworkBigtext(title, "கிராமத்து தெய்வங்கள்", message))
                        .setAutoCancel(true);
            } else {
                NotificationChannel notificationChannel = new NotificationChannel(
                        PRIMARY_CHANNEL, "Primary Channel",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setLightColor(Color.parseColor("#309975"));
                notificationChannel.setShowBadge(true);
                notificationChannel.setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                // frameworkBigimg calls LargeIcon(img_link) again, so in this branch the image is
                // downloaded a second time for the expanded picture.
                builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setContentIntent(resultPendingIntent(title, message, id, activity_to_open))
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#309975"))
                        .setLargeIcon(
                                LargeIcon(img_link)).setGroup(""+title)
                        .setStyle(frameworkBigimg(title, "கிராமத்து தெய்வங்கள்", img_link))
                        .setAutoCancel(true);
            }
            // Builds the framework builder and posts it under id through the Notification.Builder
            // overload of notify.
            notify(id, builder);
        } else {
            // Below API 26 the ternary builds the whole notification in place and uses the
            // Notification overload of notify. Sound and PRIORITY_MAX are set per notification
            // here because there is no channel to carry them.
            notify(id, button.equals("bt") ? new NotificationCompat.Builder(
                    context, PRIMARY_CHANNEL)
                    .setSound(soundUri)
                    .setSmallIcon(getSmallIcon())
                    .setColor(Color.parseColor("#309975"))
                    .setLargeIcon(getlogoBitmap())
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(
                            resultPendingIntent(title, message, id,
                                    activity_to_open))
                    .setContentTitle(title)
                    .setContentText(message).setGroup(""+title)
                    .setStyle(bigtext(title, "கிராமத்து தெய்வங்கள்", message))
                    .build() : new NotificationCompat.Builder(context,
                            PRIMARY_CHANNEL)
                            .setSound(soundUri)
                            .setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#309975"))
                            .setLargeIcon(getlogoBitmap())
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(
                                    resultPendingIntent(title, message, id,
                                            activity_to_open))
                            .setContentTitle(title)
                            .setContentText(message).setGroup(""+title)
                            .setStyle(bigimg(title, "கிராமத்து தெய்வங்கள்", img_link))
                            .build());
        }
    }

    /**
     * Posts the variant in which from carries the visible text. With "bt" the title is the fixed
     * Tamil string and from is the expanded big text; otherwise from becomes the title and the
     * picture summary. message is shown nowhere and only travels in the tap intent's extras, where
     * from also takes the place of title as the "title" extra. title still sets the group key, and
     * the icon and picture come from img_link as in Notification_normal.
     */
    public void Notification_bm(int id, String title, String message,
            String img_link, String button, String from, int s,
            Class<?> activity_to_open) {
        // Any exception is printed and the notification is simply not posted, including failures
        // inside LargeIcon that are not IOException, such as a null img_link.
        try {
            Uri soundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder;
                if (button.equals("bt")) {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            PRIMARY_CHANNEL, "Primary Channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setLightColor(Color.GREEN);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                    // Content text is empty, so the collapsed view shows only the fixed title, and
                    // from appears only once the notification is expanded.
                    builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                            .setContentTitle("கிராமத்து தெய்வங்கள்")
                            .setContentText("")
                            .setContentIntent(
                                    resultPendingIntent(
                                            from,
                                            message,
                                            id, activity_to_open))
                            .setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#309975"))
                            .setLargeIcon(
                                    LargeIcon(img_link)).setGroup(""+title)
                            .setStyle(frameworkBigtext("கிராமத்து தெய்வங்கள்", "", from))
                            .setAutoCancel(true);
                } else {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            PRIMARY_CHANNEL, "Primary Channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setLightColor(Color.parseColor("#309975"));
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                    // The collapsed view shows from as the title, and the expanded picture repeats
                    // from as its summary under the fixed Tamil big title.
                    builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                            .setContentTitle(from)
                            .setContentText("")
                            .setContentIntent(
                                    resultPendingIntent(
                                            from,
                                            message,
                                            id, activity_to_open))
                            .setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#309975"))
                            .setLargeIcon(
                                    LargeIcon(img_link)).setGroup(""+title)
                            .setStyle(frameworkBigimg("கிராமத்து தெய்வங்கள்", from, img_link))
                            .setAutoCancel(true);
                }
                notify(id, builder);
            } else {
                // Pre-26 mirror of the two branches above, with the bundled logo as large icon
                // instead of the downloaded image.
                notify(id, button.equals("bt") ?
                        new NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                                .setSound(soundUri)
                                .setSmallIcon(getSmallIcon())
                                .setColor(Color.parseColor("#309975"))
                                .setLargeIcon(getlogoBitmap())
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setContentIntent(resultPendingIntent(from, message, id, activity_to_open))
                                .setContentTitle("கிராமத்து தெய்வங்கள்")
                                .setContentText("").setGroup(""+title)
                                .setStyle(bigtext("கிராமத்து தெய்வங்கள்", "", from))
                                .build() : new NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                                .setSound(soundUri)
                                .setSmallIcon(getSmallIcon())
                                .setColor(Color.parseColor("#309975"))
                                .setLargeIcon(getlogoBitmap())
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setContentIntent(resultPendingIntent(from, message, id, activity_to_open))
                                .setContentTitle(from)
                                .setContentText("").setGroup(""+title)
                                .setStyle(bigimg("கிராமத்து தெய்வங்கள்", from, img_link))
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * message reaches only the intent extras and is never shown. In the picture variant, a tap
     * opens from as a URI through linkPendingIntent instead of the app activity. Exceptions are
     * printed and nothing is posted.
     */
    public void Notification_link(int id, String title, String message,
            String img_link, String button, String from, int s,
            Class<?> activity_to_open) {
        try {
            Uri soundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder;
                // With "bt" the tap still opens activity_to_open, carrying from as the "title"
                // extra. The expanded text body is empty, so only title and the summary string
                // show.
                if (button.equals("bt")) {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            PRIMARY_CHANNEL, "Primary Channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setLightColor(Color.parseColor("#309975"));
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setSound(
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                    builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                            .setContentTitle(title)
                            .setContentText("")
                            .setContentIntent(
                                    resultPendingIntent(from,
                                            message,
                                            id, activity_to_open))
                            .setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#309975"))
                            .setLargeIcon(
                                    LargeIcon(img_link)).setGroup(""+title)
                            .setStyle(
                                    frameworkBigtext(title, "கிராமத்து தெய்வங்கள்", ""))
                            .setAutoCancel(true);
                } else {
                    NotificationChannel notificationChannel = new NotificationChannel(
                            PRIMARY_CHANNEL, "Primary Channel",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setLightColor(Color.parseColor("#309975"));
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setSound(
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                    // activity_to_open is not used on this path; the tap hands from to whichever
                    // app resolves ACTION_VIEW for it.
                    builder = new Notification.Builder(context, PRIMARY_CHANNEL)
                            .setContentTitle(title)
                            .setContentText("")
                            .setContentIntent(linkPendingIntent(from))
                            .setSmallIcon(getSmallIcon())
                            .setColor(Color.parseColor("#309975"))
                            .setLargeIcon(
                                    LargeIcon(img_link)).setGroup(""+title)
                            .setStyle(
                                    frameworkBigimg(title, "கிராமத்து தெய்வங்கள்", img_link))
                            .setAutoCancel(true);
                }
                notify(id, builder);
            } else {
                // Pre-26 branches keep the same split: empty body with the app intent for "bt",
                // and the link intent with a big picture otherwise.
                notify(id, button.equals("bt") ? new NotificationCompat.Builder(
                        context, PRIMARY_CHANNEL)
                        .setSound(soundUri)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#309975"))
                        .setLargeIcon(getlogoBitmap())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(
                                resultPendingIntent(from, message, id,
                                        activity_to_open))
                        .setContentTitle(title)
                        .setContentText("").setGroup(""+title)
                        .setStyle(bigtext(title, "கிராமத்து தெய்வங்கள்", ""))
                        .build() : new NotificationCompat.Builder(context,
                                PRIMARY_CHANNEL)
                                .setSound(soundUri)
                                .setSmallIcon(getSmallIcon())
                                .setColor(Color.parseColor("#309975"))
                                .setLargeIcon(getlogoBitmap())
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setContentIntent(linkPendingIntent(from))
                                .setContentTitle(title)
                                .setGroup(""+title)
                                .setContentText("")
                                .setStyle(bigimg(title, "கிராமத்து தெய்வங்கள்", img_link))
                                .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification drawn from the app's own RemoteViews layouts instead of the standard
     * title and text fields, with from filling the title view and the group key. "bt" gives only
     * the notification_shown_st layout. Any other value adds notification_shown_bi, which also
     * shows the picture downloaded from img_link, as the expanded view. message reaches only the
     * tap intent's extras, and nothing here catches exceptions, so a failing download other than
     * IOException reaches the caller.
     */
    public void Notification_custom(int id, String title, String message,
            String img_link, String button, String from,
            Class<?> activity_to_open) {
        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification;
            if (button.equals("bt")) {
                // The collapsed layout gets the bundled logo in R.id.image and from in R.id.title,
                // so both view IDs must exist in notification_shown_st.
                RemoteViews contentView = new RemoteViews(getPackageName(),
                        R.layout.notification_shown_st);
                contentView.setImageViewResource(R.id.image,
                        getlogo());
                contentView.setTextViewText(R.id.title, from);
                Notification.Builder builder = new Notification.Builder(
                        context, PRIMARY_CHANNEL)
                        .setSmallIcon(
                                getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setGroup(from)
                        .setCustomContentView(contentView);
                // From API 31 DecoratedCustomViewStyle wraps the custom view in the system header
                // and frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
                notification = builder.build();
            } else {
                // The expanded layout takes the same logo and title plus the downloaded bitmap in
                // R.id.imgg; LargeIcon can hand back null when the bytes cannot be decoded.
                RemoteViews contentView = new RemoteViews(getPackageName(),
                        R.layout.notification_shown_bi);
                contentView.setImageViewResource(R.id.image,
                        getlogo());
                contentView.setTextViewText(R.id.title, from);
                contentView.setImageViewBitmap(R.id.imgg, LargeIcon(img_link));
                // A separate collapsed view is built because setCustomBigContentView covers only
                // the expanded state.
                RemoteViews collapsedView = new RemoteViews(getPackageName(),
                        R.layout.notification_shown_st);
                collapsedView.setImageViewResource(R.id.image,
                        getlogo());
                collapsedView.setTextViewText(R.id.title, from);
                Notification.Builder builder = new Notification.Builder(
                        context, PRIMARY_CHANNEL)
                        .setSmallIcon(
                                getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setCustomContentView(collapsedView)
                        .setGroup(from)
                        .setCustomBigContentView(contentView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
                notification = builder.build();
            }
            // The builder never calls setAutoCancel, so the flag is ORed into the built
            // notification to dismiss it when tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The tap intent is set on the built object directly and is assigned before posting,
            // so the posted notification carries it.
            notification.contentIntent = resultPendingIntent(from, message, id, activity_to_open);

            getManager().notify(id, notification);
        } else {
            // Pre-26 path: setContent supplies the collapsed RemoteViews to the compat builder.
            NotificationCompat.Builder builder;
            if (button.equals("bt")) {
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
                contentView.setImageViewResource(R.id.image, getlogo());
                contentView.setTextViewText(R.id.title, from);
                builder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setContent(contentView).setGroup(from);
            } else {
                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_shown_bi);
                contentView.setImageViewResource(R.id.image, getlogo());
                contentView.setTextViewText(R.id.title, from);
                contentView.setImageViewBitmap(R.id.imgg, LargeIcon(img_link));
                RemoteViews collapsedView = new RemoteViews(getPackageName(), R.layout.notification_shown_st);
                collapsedView.setImageViewResource(R.id.image, getlogo());
                collapsedView.setTextViewText(R.id.title, from);
                builder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setSmallIcon(getSmallIcon())
                        .setColor(Color.parseColor("#F2B12F"))
                        .setContent(collapsedView)
                        .setCustomBigContentView(contentView)
                        .setGroup(from);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            }
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Sound is written straight into the field because the compat builder above sets none,
            // and these releases have no channel to supply it.
            notification.sound = soundUri;
            notification.contentIntent = resultPendingIntent(from, message, id, activity_to_open);
            getManager().notify(id, notification);
        }
    }

    /**
     * Building happens here, so each call yields a fresh Notification; posting with an id that is
     * already showing replaces that notification.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Posts an already built notification under id; the pre-26 paths use this overload.
     */
    public void notify(int id, Notification notification) {
        getManager().notify(id, notification);
    }

    /**
     * Status-bar icon shared by every notification built here.
     */
    private int getSmallIcon() {
        return R.drawable.god_notify;
    }

    /**
     * Decodes the bundled logo, which serves as the large icon on releases below API 26.
     */
    private Bitmap getlogoBitmap() {
        return BitmapFactory.decodeResource(
                getResources(), getlogo());
    }

    // Downloads the image at the link, falling back to the app logo
    private Bitmap LargeIcon(String link) {
        Bitmap icon = BitmapFactory.decodeResource(
                getResources(), getlogo());
        if (link.length() > 5) {
            try {
                // The download runs on the calling thread and blocks until the body is read;
                // Android refuses network access on the main thread, so callers must run off it.
                URL page = new URL(link);
                InputStream content = (InputStream) page.getContent();
                // decodeStream returns null when the bytes are not an image, and that null is
                // returned as it is, not replaced by the logo.
                icon = BitmapFactory.decodeStream(content);
                content.close();
            } catch (IOException e) {
                // MalformedURLException is an IOException, so a badly formed link also ends here
                // and gets the logo.
                e.printStackTrace();
                icon = BitmapFactory.decodeResource(
                        getResources(), getlogo());
            }
        } else {
            icon = BitmapFactory.decodeResource(
                    getResources(), getlogo());
        }
        return icon;
    }

    /**
     * Cached service handle, filled on first use by getManager.
     */
    private NotificationManager manager;

    /**
     * Lazy lookup: on API 26 and later the constructor's call fills the cache first, and later
     * calls reuse the same manager.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Compat big-text style: title heads the expanded view, summary_text sits below it, and text
     * is the full body shown when expanded.
     */
    public NotificationCompat.BigTextStyle bigtext(String title, String summary_text, String
            text) {
        return new NotificationCompat.BigTextStyle().setBigContentTitle(title)
                .setSummaryText(summary_text)
                .bigText(text);
    }

    /**
     * Framework version of bigtext for the API 26 and later branches, with the same argument
     * order.
     */
    public Notification.BigTextStyle frameworkBigtext(String title, String summary_text, String text) {
        return new Notification.BigTextStyle()
                .setBigContentTitle(title).setSummaryText(summary_text)
                .bigText(text);
    }

    /**
     * Compat twin of frameworkBigimg for the pre-Oreo branches; it sets no summary text.
     */
    public NotificationCompat.BigPictureStyle bigimg(String title, String summary_text, String img) {
        // LargeIcon runs here, so building this style downloads img.
        return new NotificationCompat.BigPictureStyle()
                .setBigContentTitle(title)
                .bigPicture(LargeIcon(img));
    }

    /**
     * Framework big-picture style with expanded title, summary line and the bitmap from
     * LargeIcon(img), which may be the logo or null as LargeIcon decides.
     */
    public Notification.BigPictureStyle frameworkBigimg(String title, String summary_text, String img) {
        return new Notification.BigPictureStyle()
                .setBigContentTitle(title).setSummaryText(summary_text)
                .bigPicture(LargeIcon(img));
    }

    /**
     * Builds the tap action that opens activity_to_open with the extras from set_intent. The title
     * parameter is what lands in the "title" extra, and several callers pass from there.
     */
    public PendingIntent resultPendingIntent(String title, String message, int id,
            Class<?> activity_to_open) {
        Intent intent = set_intent(context, id, title, message, activity_to_open);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack places the parent activities declared for St_Activity in the manifest
        // ahead of the target intent, so Back from the opened screen walks through them.
        stackBuilder.addParentStack(St_Activity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used;
        // older releases use FLAG_UPDATE_CURRENT so that a reused request code refreshes the
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the current time cut to int, so calls in different milliseconds
            // get distinct PendingIntents and one notification's extras do not overwrite
            // another's; two calls in the same millisecond share a code.
            resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return resultPendingIntent;
    }

    /**
     * Builds a tap action that views from as a URI in whichever app handles it, with no activity
     * of this app involved.
     */
    public PendingIntent linkPendingIntent(String from) {
        // ""+from turns a null from into the text "null" instead of passing null to Uri.parse.
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("" + from));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent;
        // Same flag choice and time-based request code as resultPendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return resultPendingIntent;
    }

    /**
     * Builds the explicit intent for the opened activity; the extra keys "message", "title", "idd"
     * and "Noti_add" must match the keys that activity reads.
     */
    public Intent set_intent(Context context, int id, String title, String
            message, Class<?> activity_to_open) {
        Intent intent = new Intent(context, activity_to_open);
        // With CLEAR_TOP, if activity_to_open is already in the task, the activities above it are
        // closed instead of a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("idd", id);
        // Noti_add is always 1, and idd carries the notification id passed in.
        intent.putExtra("Noti_add", 1);
        return intent;
    }

    /**
     * Bundled logo resource used by getlogoBitmap, by LargeIcon's fallback and by the custom
     * layouts' R.id.image.
     */
    private int getlogo() {
        return R.drawable.small_logo_god;
    }
}
