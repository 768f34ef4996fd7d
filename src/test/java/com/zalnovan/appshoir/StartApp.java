/*
 * Has no assertions. The output is meant to be read by a person.
 */
package com.zalnovan.appshoir;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * Starts the app as Android does (create, start, resume of the launcher activity), prints what
 * the home screen shows and writes a screenshot to target/home.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // android.R.id.tabs is the ID of the TabWidget that a TabHost holds.
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            TextView label = tabs.getChildTabViewAt(t).findViewById(android.R.id.title);
            System.out.println("Tab " + (t + 1) + ": " + label.getText());
            // Tab 0 shows the classic list and every other tab shows the modern list, which fits
            // because the home screen has two tabs.
            ListView list = activity.findViewById(t == 0 ? R.id.listview : R.id.listview2);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are numbered from 1 and printed from each item's "text" entry.
                System.out.println("  " + (i + 1) + ". " + ((Map<?, ?>) list.getAdapter().getItem(i)).get("text"));
            }
        }
        View window = activity.getWindow().getDecorView();
        // setup() has already laid out the window, so it has a size. A width or height of zero
        // would make createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path needs a target directory under the working directory. PNG is lossless,
        // so the quality value 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
