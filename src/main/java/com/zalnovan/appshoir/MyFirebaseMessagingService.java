/*
 * Receives push tokens and messages. Each message's data fields are saved to the "app" preferences
 * and, unless its type is "mute", shown as a notification. The tap action depends on the type:
 * "package" opens the store page for the package named in app_url, "url" opens app_url itself, and
 * any other type opens MainActivity. The large icon is downloaded from the image field through
 * getBitmapFromURL before the notification is posted.
 */
package com.zalnovan.appshoir;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        Log.d("fcm", "Refreshed token");
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String token) {
        Log.d("fcm", "send the token to server");
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d("fcm", "data is not null");

        // Each value is null when the data payload lacks that key; all six are read from the same
        // string map.
        String notType = remoteMessage.getData().get("type");
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");
        String appUrl = remoteMessage.getData().get("app_url");
        String image = remoteMessage.getData().get("image");
        String bottomTitle = remoteMessage.getData().get("bottom_title");

        SharedPreferences sharedPref = getSharedPreferences("app", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        // Every message overwrites all six stored values, so the preferences hold only the latest
        // message.
        editor.putString("type", notType);
        editor.putString("title", title);
        editor.putString("message", message);
        editor.putString("app_url", appUrl);
        editor.putString("image", image);
        editor.putString("bottom_title", bottomTitle);

        // An empty type blanks the stored title, but the notification still uses the original
        // title because an empty type is not "mute".
        if ("".equals(notType)) editor.putString("title", "");
        editor.apply();


        if (!"mute".equals(notType))
            sendNotification(message, title, appUrl, image, notType);
    }


    private final void sendNotification(String message, String title, String appUrl, String image, String notType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Data is set here for the "url" case; the "package" and default branches replace the
        // whole intent.
        if (appUrl != null) intent.setData(Uri.parse(appUrl));

        if ("package".equals(notType)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUrl));
        } else if ("url".equals(notType)) {
            // keep the VIEW intent for the url
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId="channel_id_surahoi_maida";
        // The second setLargeIcon call replaces the first, so the icon is the downloaded bitmap,
        // which is null when the download or decoding fails.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId(channelId)
                        .setSmallIcon(R.drawable.downloa)
                        .setColorized(true)
                        .setContentIntent(pendingIntent)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.downloa))
                        .setLargeIcon(getBitmapFromURL(image));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26 on; creating a channel with the same id on each message
        // keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "FCM Channel salatlar",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(getApplicationContext(),  R.color.colorPrimary));
            notificationManager.createNotificationChannel(channel);


        }
        // With the fixed id 0, each new notification replaces the one still showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Blocks the calling thread until the whole image is read. Any IOException, including a
     * malformed or unreachable URL, gives null, and decodeStream also gives null for data it
     * cannot decode.
     */
    public final Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
