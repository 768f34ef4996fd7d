/*
 * Shows one modern poet's name, portrait and text, picked by the shared index
 * MainActivity.sahifa_muosir, under a banner ad. onCreate binds textView8 and fills it, and
 * onResume then applies the saved font size through loadtext. The options menu opens a size picker
 * whose choice is stored in this activity's private preferences and applied at once, or it opens
 * Info_Activity.
 */
package com.zalnovan.appshoir;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Muosir_Activity extends AppCompatActivity {

    TextView textView8;
    SharedPreferences spref;
    /**
     * Parallel arrays: dialog row i shows label raqamho[i] and applies size raqam[i], so both must
     * keep the same length and order.
     */
    CharSequence[] raqamho = {"14", "16", "18", "20", "24", "28"};
    int[] raqam = {14, 16, 18, 20, 24, 28};
    /**
     * Preference key under which the chosen text size is stored.
     */
    final String SAVED_TEXT = "saved_text";

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muosir);

        TextView textView7 = findViewById(R.id.textView7);
        textView7.setText(MainActivity.modernPoets[MainActivity.sahifa_muosir]);
        ImageView imageView2 = findViewById(R.id.imageView2);
        // Images for this screen begin 21 entries into suratho, so sahifa_muosir 0 shows
        // suratho[21].
        imageView2.setImageResource(MainActivity.suratho[MainActivity.sahifa_muosir + MainActivity.classicPoets.length]);
        textView8 = findViewById(R.id.textView8);

        // Indexes 0 to 7 each pick one poet's text; any other index leaves textView8 with its
        // layout text.
        if (MainActivity.sahifa_muosir == 7) {
            fotehniyozi();
        } else if (MainActivity.sahifa_muosir == 1) {
            ayni();
        } else if (MainActivity.sahifa_muosir == 2) {
            mirzo();
        } else if (MainActivity.sahifa_muosir == 4) {
            qanoat();
        } else if (MainActivity.sahifa_muosir == 3) {
            sotim();
        } else if (MainActivity.sahifa_muosir == 0) {
            mirsakar();
        } else if (MainActivity.sahifa_muosir == 5) {
            sherali();
        } else if (MainActivity.sahifa_muosir == 6) {
            keldi();
        }
        // The completion callback is empty, so the ad request below is sent without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView_muosir);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the stored size applies on first display and again after
        // returning from Info_Activity; it needs textView8 already bound in onCreate.
        loadtext();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.andoza:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Each tap passes the tapped row's position to myclicklistener as i.
                builder.setItems(raqamho, myclicklistener);
                builder.setTitle("Андозаи хуруф");
                builder.show();
                break;
            case R.id.info:
                startActivity(new Intent(Muosir_Activity.this, Info_Activity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the picked size and reapplies it; for example, tapping "24" (i = 4) stores 24.
     * commit() writes before returning, so loadtext reads the new value.
     */
    DialogInterface.OnClickListener myclicklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int i) {

            spref = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor ed = spref.edit();
            ed.putInt(SAVED_TEXT, raqam[i]);
            ed.commit();
            loadtext();
        }
    };

    public void loadtext() {
        // getPreferences keeps a file for this activity only, so other screens do not share this
        // size.
        spref = getPreferences(MODE_PRIVATE);
        // With no saved choice the size is 16; setTextSize treats the number as scaled pixels.
        int raqamho = spref.getInt(SAVED_TEXT, 16);
        textView8.setTextSize(raqamho);
    }

    /**
     * Each of these methods puts one poet's string resource into textView8.
     */
    public void mirsakar() {
        textView8.setText(R.string.mirsakar);
    }

    public void ayni() {
        textView8.setText(R.string.ayni);
    }

    public void mirzo() {
        textView8.setText(R.string.mirzo);
    }

    public void sotim() {
        textView8.setText(R.string.sotim);
    }

    public void qanoat() {
        textView8.setText(R.string.qanoat);
    }

    public void sherali() {
        textView8.setText(R.string.sherali);
    }

    public void keldi() {
        textView8.setText(R.string.keldi);
    }

    public void fotehniyozi() {
        textView8.setText(R.string.fotehniyozi);
    }
}
