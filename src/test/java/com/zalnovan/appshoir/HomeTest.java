/*
 * Robolectric tests for the home screen, MainActivity. Each test builds the activity with
 * launch(), acts on it by tapping a list row, clicking a menu item or pressing back, and then
 * checks the intent it started, the log, the toast or the stored state. The poet lists and the
 * reader pages share static state on MainActivity: the suratho picture table serves both lists,
 * and the sahifa and sahifa_muosir fields carry the tapped position into the reader.
 * FirebaseMessaging.getInstance() returns one instance that keeps its subscriptions between
 * launches.
 */
package com.zalnovan.appshoir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Application context, used for shared preferences and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, postCreate, resume and visible, so menus, lists and ads are
     * ready when the activity is returned.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Passes the position as both the position and the id of the click. getNextStartedActivity
     * removes the intent from the shadow's queue, so each tap returns only the intent that it
     * started, or null if it started none.
     */
    private Intent tap(MainActivity home, int list, int position) {
        ListView lv = home.findViewById(list);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Each adapter item must be a Map whose "text" entry is the poet's name and whose "image"
     * entry is suratho[i + offset]. For example, with offset 21, row 0 of the modern list must use
     * suratho[21]. Rendering row 0 and reading R.id.lvtv checks that the row layout is bound to
     * the data, and not only that the adapter holds it.
     */
    private static void assertList(ListView lv, String[] names, int offset) {
        assertEquals(names.length, lv.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(i);
            assertEquals(names[i], row.get("text"));
            assertEquals(MainActivity.suratho[i + offset], row.get("image"));
        }
        TextView first = lv.getAdapter().getView(0, null, lv).findViewById(R.id.lvtv);
        assertEquals(names[0], first.getText().toString());
    }

    @Test
    public void homeShowsTitleTwoTabsAndBothLists() {
        MainActivity home = launch();
        assertEquals("Адибони халқи тоҷик", home.getSupportActionBar().getTitle());
        TabHost tabhost = home.findViewById(R.id.tabhost);
        assertEquals(2, tabhost.getTabWidget().getTabCount());
        assertEquals("tag1", tabhost.getCurrentTabTag());
        TextView second = tabhost.getTabWidget().getChildTabViewAt(1).findViewById(android.R.id.title);
        assertEquals("Адибони муосири тоҷик", second.getText().toString());
        // The classic list starts at picture 0. The modern list starts at picture 21, just after
        // the classic pictures.
        assertList(home.findViewById(R.id.listview), MainActivity.classicPoets, 0);
        assertList(home.findViewById(R.id.listview2), MainActivity.modernPoets, 21);
    }

    @Test
    public void classicTapShowsTheInterstitialThenOpensThatPoet() {
        MainActivity home = launch();
        // InterstitialAd.load calls onAdLoaded at once, so the interstitial is already loaded when
        // launch() returns.
        assertTrue(ShadowLog.getLogsForTag("---AdMob").stream().anyMatch(l -> l.msg.equals("onAdLoaded")));
        Intent reader = tap(home, R.id.listview, 3);
        assertEquals(Classic_Activity.class.getName(), reader.getComponent().getClassName());
        // The tap stores the row position in the static field that Classic_Activity reads to
        // choose its poet.
        assertEquals(3, MainActivity.sahifa);
        assertEquals(2, ShadowLog.getLogsForTag("AdMob").size());
        Classic_Activity page = Robolectric.buildActivity(Classic_Activity.class, reader).setup().get();
        assertEquals("Носири Хусрав", ((TextView) page.findViewById(R.id.textView2)).getText().toString());
        // AdView.loadAd sets the banner's text to "Ad", so this text shows that the reader loaded
        // its banner.
        assertEquals("Ad", ((TextView) page.findViewById(R.id.adView_classic)).getText().toString());

        // the interstitial is shown once: the next tap opens the reader at once
        assertEquals(Classic_Activity.class.getName(), tap(home, R.id.listview, 0).getComponent().getClassName());
        // The second tap still updates the page index and adds no AdMob log entries.
        assertEquals(0, MainActivity.sahifa);
        assertEquals(2, ShadowLog.getLogsForTag("AdMob").size());
    }

    @Test
    public void anAdThatFailsToShowStillOpensThePoet() {
        MainActivity home = launch();
        // a loaded interstitial expires after an hour and then fails to show
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // InterstitialAd.show reports failure when an hour or more has passed since the ad loaded.
        // The tap must still start the reader.
        assertEquals(Classic_Activity.class.getName(), tap(home, R.id.listview, 4).getComponent().getClassName());
        assertEquals(4, MainActivity.sahifa);
        assertEquals(Muosir_Activity.class.getName(), tap(home, R.id.listview2, 1).getComponent().getClassName());
        // The test expects exactly one AdMob log entry across both taps.
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
    }

    @Test
    public void modernTapOpensThatPoet() {
        MainActivity home = launch();
        Intent reader = tap(home, R.id.listview2, 5);
        assertEquals(Muosir_Activity.class.getName(), reader.getComponent().getClassName());
        // The first tap in the modern list adds the same two AdMob entries as the first tap in the
        // classic list.
        assertEquals(2, ShadowLog.getLogsForTag("AdMob").size());
        Muosir_Activity page = Robolectric.buildActivity(Muosir_Activity.class, reader).setup().get();
        assertEquals("Лоиқ Шерали", ((TextView) page.findViewById(R.id.textView7)).getText().toString());
        assertEquals("Ad", ((TextView) page.findViewById(R.id.adView_muosir)).getText().toString());
        // The modern list keeps its page index in a separate static field, so the classic index is
        // left as it was.
        assertEquals(5, MainActivity.sahifa_muosir);
    }

    @Test
    public void aboutOpensTheInfoPage() {
        MainActivity home = launch();
        // clickMenuItem sends the item through the activity's options-menu handling, as a real tap
        // would.
        shadowOf(home).clickMenuItem(R.id.info_program);
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(Info_Activity.class.getName(), info.getComponent().getClassName());
        Info_Activity page = Robolectric.buildActivity(Info_Activity.class, info).setup().get();
        ArrayList<View> about = new ArrayList<>();
        // findViewsWithText matches a view whose text contains the string, ignoring case, so
        // exactly one view on the page may show the version text.
        page.getWindow().getDecorView().findViewsWithText(about, "Версияи 3.0", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, about.size());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity home = launch();
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share action starts a chooser, and the send intent itself is carried in the
        // chooser's EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Адибони халқи тоҷик", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.zalnovan.appshoir", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Clicks the menu item and returns the data URI of the activity it started.
     */
    private String open(MainActivity home, int item) {
        shadowOf(home).clickMenuItem(item);
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void rateAndOtherOpenTheStore() {
        MainActivity home = launch();
        // Robolectric starts an intent whether or not any activity resolves it, so the market:
        // URIs go through here unchanged.
        assertEquals("market://details?id=com.zalnovan.appshoir", open(home, R.id.rate));
        assertEquals("market://dev?id=DEVELOPER_ID", open(home, R.id.other));
    }

    @Test
    public void rateAndOtherFallBackToTheWebWithoutAStoreApp() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the two web URLs below get a browser, so the market:
        // intents fail and the activity must use its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String url : new String[]{"https://play.google.com/store/apps/details?id=com.zalnovan.appshoir", "http://play.google.com/store/apps/dev?id=DEVELOPER_ID"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            // The intent is registered only with this exact action and URI. Each URL here must
            // therefore equal, character for character, the fallback the activity builds.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        MainActivity home = launch();
        assertEquals("https://play.google.com/store/apps/details?id=com.zalnovan.appshoir", open(home, R.id.rate));
        assertEquals("http://play.google.com/store/apps/dev?id=DEVELOPER_ID", open(home, R.id.other));
    }

    @Test
    public void backLeavesOnlyWhenPressedAgainWithinTwoSeconds() throws InterruptedException {
        MainActivity home = launch();
        home.onBackPressed();
        // The first press shows a toast and does not finish the activity.
        assertEquals("Барои баромадан бори дигар пахш кунед.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        Thread.sleep(2100); // the app times the presses by the wall clock
        home.onBackPressed();
        // The sleep took longer than two seconds, so this press counts as a first press again: a
        // second toast appears, and the activity stays open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // This press comes right after the last one, inside the two-second window, so the activity
        // finishes.
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushTopicIsSubscribedOnce() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // The singleton may hold subscriptions from earlier launches, so the test checks the entry
        // at this index rather than at index 0.
        int before = messaging.getSubscriptions().size();
        launch();
        assertTrue(messaging.isAutoInitEnabled());
        assertEquals("appShoir", messaging.getSubscriptions().get(before));
        SharedPreferences auth = app.getSharedPreferences("auth", Context.MODE_PRIVATE);
        assertTrue(auth.getBoolean("appShoir", false));
        launch();
        // The "appShoir" flag in the "auth" preferences is already set, so the second launch adds
        // no further subscription.
        assertEquals(before + 1, messaging.getSubscriptions().size());
    }
}
