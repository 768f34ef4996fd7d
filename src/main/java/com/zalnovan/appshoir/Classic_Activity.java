/*
 * Shows one entry of a collection chosen by the static index MainActivity.sahifa, which must be
 * set before this screen starts. That index picks the image from MainActivity.suratho, the heading
 * from MainActivity.classicPoets and, through a chain of comparisons, the string resource for the
 * body text. The options menu opens a dialog of font sizes; the chosen size is stored in this
 * activity's private preferences and applied by loadtext, which also runs on every resume. A
 * banner ad is requested at the end of onCreate.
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

public class Classic_Activity extends AppCompatActivity {
    private AdView mAdView;
    TextView textView;
    TextView textView1;

    /**
     * Parallel arrays: the dialog lists raqamho and reports the tapped position, which then
     * indexes raqam, so both must keep the same length and order; tapping the third label "18"
     * stores 18.
     */
    CharSequence[] raqamho = {"14","16","18","20","24","28"};
    int[] raqam = {14,16,18,20,24,28};
    SharedPreferences spref;
    /**
     * Preference key written by the dialog listener and read back by loadtext.
     */
    final String  SAVED_TEXT = "saved_text";

    // saves the chosen text size and reloads the text
    DialogInterface.OnClickListener myclicklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // getPreferences returns the preferences file tied to this activity class, so the
            // saved size is not shared with other screens.
            spref = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor ed = spref.edit();
            ed.putInt(SAVED_TEXT, raqam[which]);
            // commit writes synchronously, so the loadtext call below reads the new value and
            // resizes the text at once.
            ed.commit();
            loadtext();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic);

        ImageView imageView = findViewById(R.id.imageView);
        // sahifa indexes both suratho and classicPoets, so it must be a valid position in each
        // array.
        imageView.setImageResource(MainActivity.suratho[MainActivity.sahifa ]);

        textView = findViewById(R.id.textView2);
        textView.setText(MainActivity.classicPoets[MainActivity.sahifa]);
        textView1 = findViewById(R.id.textView);


        // Each value from 0 to 20 is matched exactly once, though not in numeric order (8 comes
        // right after 0). Any other value sets no body text, leaving whatever the layout gives
        // textView1.
        if (MainActivity.sahifa == 0) {
            rudaki();
        } else if (MainActivity.sahifa == 8) {
            sadiseroz();
        } else if (MainActivity.sahifa == 2) {
            sino();
        } else if (MainActivity.sahifa == 3) {
            nosirikhusrav();
        } else if (MainActivity.sahifa == 5) {
            sanoi();
        } else if (MainActivity.sahifa == 6) {
            gangavi();
        } else if (MainActivity.sahifa == 1) {
            firdavsi();
        } else if (MainActivity.sahifa == 4) {
            umar();
        } else if (MainActivity.sahifa == 7) {
            attor();
        } else if (MainActivity.sahifa == 9) {
            rumi();
        } else if (MainActivity.sahifa == 10) {
            dehlavi();
        } else if (MainActivity.sahifa == 11) {
            zokoni();
        } else if (MainActivity.sahifa == 12) {
            hofiz();
        } else if (MainActivity.sahifa == 13) {
            khujandi();
        } else if (MainActivity.sahifa == 14) {
            jomi();
        } else if (MainActivity.sahifa == 15) {
            hiloli();
        } else if (MainActivity.sahifa == 16) {
            zebuniso();
        } else if (MainActivity.sahifa == 17) {
            bedil();
        } else if (MainActivity.sahifa == 18) {
            nasafi();
        } else if (MainActivity.sahifa == 19) {
            donish();
        } else if (MainActivity.sahifa == 20) {
            hamadoni();
        }
        // adsni ishga tusiradi
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //idni berish
        mAdView = findViewById(R.id.adView_classic);
        // A default request with no extra parameters, loaded into the banner view found just
        // above.
        AdRequest adRequest = new AdRequest.Builder().build();
        //Ads ni yuklash
        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        // Runs after onCreate on first launch and again on each return to the screen, so a stored
        // size is always reapplied.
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
        // Neither case returns early; every selection ends in the superclass call and its return
        // value.
        switch (item.getItemId()) {

            case R.id.andoza:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The listener receives the index of the tapped label, not the label text.
                builder.setItems(raqamho, myclicklistener);
                builder.setTitle("Андозаи хуруф");
                builder.show();
                break;
            case R.id.info:
                // Opens the info screen on top of this one; this activity stays on the back stack.
                startActivity(new Intent(Classic_Activity.this, Info_Activity.class));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadtext() {
        spref = getPreferences(MODE_PRIVATE);
        // Falls back to 16 when no size has been saved yet. This local int shadows the raqamho
        // label array field. setTextSize with a single number treats it as scaled pixels.
        int raqamho = spref.getInt(SAVED_TEXT, 16);
        textView1.setTextSize(raqamho);
    }

    /**
     * These one-line methods each put a single string resource into textView1 and are called only
     * from the index dispatch in onCreate.
     */
    public void rudaki() {
        textView1.setText(R.string.rudaki);
    }

    public void firdavsi() {
        textView1.setText(R.string.firdavsi);
    }

    public void sino() {
        textView1.setText(R.string.sino);
    }

    public void nosirikhusrav() {
        textView1.setText(R.string.nosirikhusrav);
    }

    public void umar() {
        textView1.setText(R.string.umar);
    }

    public void sanoi() {
        textView1.setText(R.string.sanoi);
    }

    public void gangavi() {
        textView1.setText(R.string.gangavi);
    }

    public void attor() {
        textView1.setText(R.string.attor);
    }

    public void sadiseroz() {
        textView1.setText(R.string.sadiseroz);
    }

    public void rumi() {
        textView1.setText(R.string.rumi);
    }

    public void dehlavi() {
        textView1.setText(R.string.dehlavi);
    }

    public void zokoni() {
        textView1.setText(R.string.zokoni);
    }

    public void hofiz() {
        textView1.setText(R.string.hofiz);
    }

    public void khujandi() {
        textView1.setText(R.string.khujandi);
    }

    public void jomi() {
        textView1.setText(R.string.jomi);
    }

    public void hiloli() {
        textView1.setText(R.string.hiloli);
    }

    public void zebuniso() {
        textView1.setText(R.string.zebuniso);
    }

    public void bedil() {
        textView1.setText(R.string.bedil);
    }

    public void nasafi() {
        textView1.setText(R.string.nasafi);
    }

    public void donish() {
        textView1.setText(R.string.donish);
    }

    public void hamadoni() {
        textView1.setText(R.string.hamadoni);
    }
}
