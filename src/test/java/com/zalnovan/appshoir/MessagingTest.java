/*
 * Tests MyFirebaseMessagingService by sending it data messages as start commands.
 * FirebaseMessagingService.onStartCommand copies every String extra into a RemoteMessage and
 * passes it to onMessageReceived. Each test then checks the fields stored in the "app"
 * preferences, the notification posted and the intent its tap opens.
 */
package com.zalnovan.appshoir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Delivers a message as the messaging host does; data holds key, value pairs. */
    private List<Notification> deliver(String... data) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments come in pairs, with the key at even indexes and the value at odd indexes. An
        // odd count such as ("a", "b", "c") puts a=b and then throws
        // ArrayIndexOutOfBoundsException when it reads data[3].
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // startCommand(0, 1) passes flags 0 and start id 1. The service stops itself after
        // handling the message. The method returns every notification posted so far, not only the
        // new one.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tapOf(Notification notification) {
        // Returns the intent that the notification's PendingIntent wraps, which is what a tap
        // would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messageIsStoredAndNotifiedWithItsPicture() throws Exception {
        // Binding to port 0 on the loopback address gives the test a free local port. The service
        // can then download a real picture without leaving the machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The path is relative, so the test must run from the module's root directory.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/rudaki.png"));
        server.createContext("/rudaki.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // The URL reads the port back from the server, because port 0 was only a request for any
        // free port.
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/rudaki.png";
        try {
            List<Notification> posted = deliver("type", "package", "title", "Нав", "message", "Барномаи нав",
                    "app_url", "com.example.nav", "image", image, "bottom_title", "поён");
            SharedPreferences stored = app.getSharedPreferences("app", Context.MODE_PRIVATE);
            assertEquals("package", stored.getString("type", null));
            assertEquals("Нав", stored.getString("title", null));
            assertEquals("Барномаи нав", stored.getString("message", null));
            assertEquals("com.example.nav", stored.getString("app_url", null));
            assertEquals(image, stored.getString("image", null));
            // Every data field is stored under its own key in the "app" preferences.
            assertEquals("поён", stored.getString("bottom_title", null));

            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals("channel_id_surahoi_maida", notification.getChannelId());
            assertEquals("Нав", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Барномаи нав", notification.extras.getString(Notification.EXTRA_TEXT));
            // For the "package" type, a tap opens the store page of the package named in app_url.
            assertEquals("market://details?id=com.example.nav", tapOf(notification).getDataString());
            // The downloaded PNG becomes the notification's large icon.
            assertNotNull(notification.getLargeIcon());

            // a picture that can't be fetched leaves no large icon
            notification = deliver("type", "url", "title", "Сайт", "app_url", "https://example.com/shoir",
                    "image", image.replace("rudaki", "none")).get(0);
            assertNull(notification.getLargeIcon());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tapOpensTheStorePageTheUrlOrTheHomeScreen() {
        // For the "url" type, a tap views app_url directly.
        Intent url = tapOf(deliver("type", "url", "app_url", "https://example.com/shoir").get(0));
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/shoir", url.getDataString());
        // The "news" type opens the home screen even when an app_url is present.
        assertEquals(MainActivity.class.getName(), tapOf(deliver("type", "news", "app_url", "com.example.nav").get(0)).getComponent().getClassName());
        // a plain notice, without a type or a link, also opens the home screen
        assertEquals(MainActivity.class.getName(), tapOf(deliver("title", "Хабар").get(0)).getComponent().getClassName());
    }

    @Test
    public void muteIsStoredWithoutANotification() {
        // A "mute" message posts nothing but still stores its fields.
        assertTrue(deliver("type", "mute", "title", "Хомӯш").isEmpty());
        assertEquals("Хомӯш", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("title", null));
    }

    @Test
    public void emptyTypeBlanksTheStoredTitle() {
        // With an empty type, the stored title is blank, while the notification still shows the
        // title that was sent.
        Notification notification = deliver("type", "", "title", "Сарлавҳа", "app_url", "com.example.nav").get(0);
        assertEquals("", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("title", null));
        assertEquals("Сарлавҳа", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void newTokenIsLogged() {
        // Calls onNewToken directly and expects the first "fcm" log entry to be "Refreshed token".
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token");
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("fcm").get(0).msg);
    }
}
