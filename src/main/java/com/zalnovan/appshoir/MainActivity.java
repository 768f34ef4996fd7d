/*
 * Shows two tabbed lists of poets, classic and modern, and opens a reader activity when a row is
 * tapped. Each row pairs a name with an image from one shared drawable array. A tap stores the row
 * position and the list it came from in static fields. It then shows a loaded interstitial ad,
 * whose dismiss or failure callback starts the reader, or starts the reader at once if no ad is
 * loaded. onCreate also starts the ad SDK, whose completion triggers a single ad load, and
 * subscribes once to a messaging topic, remembering success in preferences. The options menu
 * offers sharing, rating, a developer page and an info screen, and Back must be pressed twice
 * within two seconds to leave.
 */
package com.zalnovan.appshoir;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    ListView lv,lv_2;
    /**
     * Row order here fixes the position later stored in sahifa, and the i-th name shares index i
     * with its image in suratho.
     */
    static String[] classicPoets = {"Абуабдуллоҳи Рудакӣ","Абдулқосими Фирдавсӣ","Абуали ибни Сино","Носири Хусрав","Умари Хайём","Ҳаким Саноӣ","Низомии Ганҷавӣ","Фориддини Аттор","Саъди Шерозӣ","Ҷалолиддини Румӣ","Амир Хусрави Деҳлавӣ","Убайди Зоконӣ","Ҳофизи Шерозӣ","Камоли Хуҷандӣ","Абдураҳмони Ҷомӣ","Бадриддин Ҳилолӣ","Зебуниссо","Абдулқодири Бедил","Саидои Насафӣ","Аҳмади Дониш","Мир Сайид Алӣ Ҳамадонӣ"};
    /**
     * Modern names line up with suratho from index classicPoets.length onward, so inserting a
     * classic poet shifts every modern image unless suratho gains an entry at the same spot.
     */
    static String[] modernPoets = {"Мирсаид Миршакар", "Садриддин Айни", "Мирзо Турсунзода", "Сотим Улуғзода", "Муъмин Қаноат","Лоиқ Шерали","Гулназар Келдӣ", "Фотеҳ Ниёзӣ"};
    /**
     * Holds 21 classic images, then 8 modern ones, 29 in all. Its length must be at least 21 +
     * modernPoets.length, or the second list loop throws ArrayIndexOutOfBoundsException.
     */
    static int[] suratho = {
            R.drawable.rudaki , R.drawable.firdavsi , R.drawable.sino , R.drawable.nosirikhusrav , R.drawable.umar ,
            R.drawable.sanoi , R.drawable.gangavi , R.drawable.attor , R.drawable.sadiseroz , R.drawable.rumi ,
            R.drawable.dehlavi , R.drawable.zokoni , R.drawable.hofiz , R.drawable.khujandi , R.drawable.jomi ,
            R.drawable.hiloli , R.drawable.zebuniso , R.drawable.bedil , R.drawable.nasafi , R.drawable.donish ,
            R.drawable.hamadoni , R.drawable.mirsakar , R.drawable.ayni , R.drawable.mirzo ,
            R.drawable.sotim , R.drawable.qanoat , R.drawable.sherali , R.drawable.keldi , R.drawable.fotehniyozi};
    /**
     * Null until an ad loads, and reset to null once the ad is shown, fails to show or fails to
     * load. The click handlers open the reader directly whenever this is null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Static so the reader activity can read the tapped classic position. sahifa_muosir does the
     * same for the modern list.
     */
    static int sahifa;
    static int sahifa_muosir;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
       //admob start
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Runs only after SDK initialisation completes, so the one interstitial load
                // starts asynchronously; until it arrives mInterstitialAd stays null and taps open
                // the reader directly.
                createPersonalizedAd();
            }
        });
        //admob end

        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>(classicPoets.length);
        Map<String, Object> m;
        // Each row is a map whose "text" and "image" keys match the from array below;
        // SimpleAdapter binds them, in that order, to the TextView and ImageView ids in the to
        // array.
        for (int i = 0; i < classicPoets.length; i++) {
            m = new HashMap<String, Object>();
            m.put("text", classicPoets[i]);
            m.put("image", suratho[i]);
            data.add(m);
        }
        String[] from = {"text", "image"};
        int[] to = {R.id.lvtv, R.id.lvimg};
        // An Integer image value is treated by SimpleAdapter as a drawable resource id for the
        // ImageView, which is why suratho holds R.drawable ids.
        SimpleAdapter sAdapter = new SimpleAdapter(MainActivity.this, data, R.layout.mylist, from, to);

//choose ID listview
        lv = (ListView) findViewById(R.id.listview);
        lv_2 = (ListView) findViewById(R.id.listview2);
        //choose Adapter for listview
        lv.setAdapter(sAdapter);
        // modern poets use the images after the 21 classic ones
        ArrayList<Map<String, Object>> data2 = new ArrayList<Map<String, Object>>(classicPoets.length - 1);
        Map<String, Object> m2;
        // For i from 0 to 7 the image index runs from 21 to 28, the last slot of the 29-entry
        // suratho.
        for (int i = 0; i < modernPoets.length; i++) {
            m2 = new HashMap<String, Object>();
            m2.put("text", modernPoets[i]);
            // The first modern poet (i = 0) gets the image right after the classic ones.
            m2.put("image", suratho[i + classicPoets.length]);
            data2.add(m2);
        }
        String[] from2 = {"text", "image"};
        int[] to2 = {R.id.lvtv, R.id.lvimg};
        SimpleAdapter sAdapter2 = new SimpleAdapter(MainActivity.this, data2, R.layout.mylist, from2, to2);
        lv_2.setAdapter(sAdapter2);
        //tabhost start
        TabHost tabhost = (TabHost) findViewById(R.id.tabhost);
        // setup() must run before any addTab because this TabHost comes from the layout rather
        // than a TabActivity; each tab's content is an existing child view id.
        tabhost.setup();
        TabHost.TabSpec tabSpec = tabhost.newTabSpec("tag1");
        tabSpec.setIndicator("Адибони класики тоҷик");
        tabSpec.setContent(R.id.tab1);
        tabhost.addTab(tabSpec);
        TabHost.TabSpec tabSpec3 = tabhost.newTabSpec("tag2");
        // The second tab's indicator also gets an icon drawable built from the colorPrimary color
        // resource.
        tabSpec3.setIndicator("Адибони муосири тоҷик", getResources().getDrawable(R.color.colorPrimary));
        tabSpec3.setContent(R.id.tab2);
        tabhost.addTab(tabSpec3);
        // The classic tab is the one shown first.
        tabhost.setCurrentTabByTag("tag1");
        //tab host end
        //click poet for reading
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position,
                                    long id) {
                // position is the row index, which equals the index in classicPoets because the
                // adapter rows were added in that order.
                sahifa = position;
                // Set before the ad shows so the ad callbacks know which reader to open once the
                // ad closes or fails.
                tappedList=1;
                if (mInterstitialAd != null) {
                    // The reader is not started here; onAdDismissedFullScreenContent or
                    // onAdFailedToShowFullScreenContent starts it afterwards.
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    startActivity(new Intent(MainActivity.this, Classic_Activity.class));
                }

            }
        });
        //click poet for reading
        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position,
                                    long id) {
                // Same flow as the classic list, using the modern row index and tappedList 2 so
                // the callbacks open Muosir_Activity.
                sahifa_muosir = position;
                tappedList=2;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    startActivity(new Intent(MainActivity.this, Muosir_Activity.class));
                }
            }
        });
        //FCM
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // The "appShoir" flag in the "auth" preferences records a completed topic subscription, so
        // later launches skip the call.
        SharedPreferences sharedPreferences = getSharedPreferences("auth", MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("appShoir", false)) {
            FirebaseMessaging.getInstance().subscribeToTopic("appShoir")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // The flag is written only on success, so a failed subscription is
                            // tried again on the next onCreate.
                            if (task.isSuccessful()) {
                                SharedPreferences.Editor editor=sharedPreferences.edit();
                                editor.putBoolean("appShoir", true);
                                editor.apply();

                            }
                        }
                    });
        }

    }
    //FCM finished
    //admob start
    private void createPersonalizedAd() {
        // A plain request with no extras.
        AdRequest adRequest = new AdRequest.Builder().build();

        createInterstitialAd(adRequest);
    }

    private void createInterstitialAd(AdRequest adRequest) {
        // Loading is asynchronous and only the callbacks below change mInterstitialAd. Nothing
        // here loads another ad after one is shown or fails, so at most one ad appears per
        // onCreate.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stored only now, so a tap before this point opens the reader without an
                        // ad.
                        mInterstitialAd = interstitialAd;
                        Log.d("---AdMob", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Reads tappedList from the last list tap. When it is neither 1 nor
                                // 2, no reader starts.
                                if (tappedList==1) startActivity(new Intent(MainActivity.this, Classic_Activity.class));
                                if (tappedList==2) startActivity(new Intent(MainActivity.this, Muosir_Activity.class));
                                Log.d("AdMob", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The ad can't be shown again, so drop it and open the reader now.
                                mInterstitialAd = null;
                                if (tappedList==1) startActivity(new Intent(MainActivity.this, Classic_Activity.class));
                                if (tappedList==2) startActivity(new Intent(MainActivity.this, Muosir_Activity.class));
                                Log.d("AdMob", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad is on screen, so later taps go
                                // straight to the reader; the dismiss callback still opens the
                                // reader for the tap that showed this ad.
                                mInterstitialAd = null;
                                Log.d("AdMob", "The ad was shown.");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("---AdMob",loadAdError.getMessage());
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }
    //admob ended
    //pressed Back button twice
    private static long backpressed;
//counting seconds two times click
    @Override
    public void onBackPressed() {
        // Worked example: a first press at 10000 ms shows the toast and stores 10000. A second
        // press at 11500 passes because 12000 > 11500 and leaves the activity, while one at 12500
        // only shows the toast again. backpressed is static and starts at 0, so it lives as long
        // as the process, not the activity.
        if (backpressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            Toast.makeText(getBaseContext(), "Барои баромадан бори дигар пахш кунед.", Toast.LENGTH_SHORT).show();
            backpressed = System.currentTimeMillis();
        }
    }
    // pressed Back button twice ended
    // which list opened the reader: 1 classic, 2 modern
    public static int tappedList;

    //start menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose item ids the switch in onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.share:
                // Shares a store link built from the running package name, offered through a
                // chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                final String appPackageName = getPackageName();
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Адибони халқи тоҷик");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ appPackageName);
                startActivity(Intent.createChooser(share, "Share via"));
                break;


            case R.id.rate:
                // Try Google play
                final String appPackageName2 = getPackageName();
                try {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName2));
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName2));
                    startActivity(intent2);
                }
                break;


            case R.id.other:
                // Try Google play
                try {
                    // Same fallback as the rate item, for the developer page.
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=DEVELOPER_ID"));
                    startActivity(intent3);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                }
                break;
            case R.id.info_program:
                Intent intent4=new Intent(MainActivity.this,Info_Activity.class);
                startActivity(intent4);
        }
        // No case returns early, so every selection, handled or not, returns the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }
}
