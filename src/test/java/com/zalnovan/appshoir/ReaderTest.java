/*
 * Tests the two poet readers, Classic_Activity and Muosir_Activity, which choose their poet from
 * the static page index on MainActivity. Each test sets that index first and only then builds the
 * reader. The tests check that every page shows its own picture, name and distinct text. They also
 * check the text-size menu, whose choice each reader stores on its own and applies again when it
 * is next opened.
 */
package com.zalnovan.appshoir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Builds the reader through setup(), so it reads the static page index during create.
     */
    private static <T extends Activity> T open(Class<T> reader) {
        return Robolectric.buildActivity(reader).setup().get();
    }

    /**
     * getCreatedFromResId gives the drawable resource ID that was loaded into the image view. The
     * text must begin with the poet's name. Set.add returns false when two pages share a text,
     * which makes this assertion fail.
     */
    private static void assertPoet(Activity page, int image, int name, int text, String poet, int picture, Set<String> texts) {
        assertEquals(picture, shadowOf(((ImageView) page.findViewById(image)).getDrawable()).getCreatedFromResId());
        assertEquals(poet, ((TextView) page.findViewById(name)).getText().toString());
        String own = ((TextView) page.findViewById(text)).getText().toString();
        assertTrue(poet + ": " + own, own.startsWith(poet));
        assertTrue(texts.add(own));
    }

    @Test
    public void eachClassicPageShowsItsOwnPoet() {
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < MainActivity.classicPoets.length; i++) {
            // The index must be set before the activity is built, because the reader reads it
            // while it is created.
            MainActivity.sahifa = i;
            assertPoet(open(Classic_Activity.class), R.id.imageView, R.id.textView2, R.id.textView, MainActivity.classicPoets[i], MainActivity.suratho[i], texts);
        }
    }

    @Test
    public void eachModernPageShowsItsOwnPoet() {
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < MainActivity.modernPoets.length; i++) {
            MainActivity.sahifa_muosir = i;
            // The modern pictures start at suratho[21], as they do in the home list.
            assertPoet(open(Muosir_Activity.class), R.id.imageView2, R.id.textView7, R.id.textView8, MainActivity.modernPoets[i], MainActivity.suratho[i + 21], texts);
        }
    }

    /**
     * getTextSize returns pixels. At Robolectric's default mdpi density, one sp is one pixel, so
     * 16f means 16sp.
     */
    private static float size(Activity page, int text) {
        return ((TextView) page.findViewById(text)).getTextSize();
    }

    /**
     * Opens the size dialog from the andoza menu item, checks its title and its six entries, of
     * which the last is "28", and then taps the entry at the given position.
     */
    private static void choose(Activity page, int position) {
        shadowOf(page).clickMenuItem(R.id.andoza);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Андозаи хуруф", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView sizes = dialog.getListView();
        assertEquals(6, sizes.getAdapter().getCount());
        assertEquals("28", sizes.getAdapter().getItem(5).toString());
        sizes.performItemClick(sizes.getAdapter().getView(position, null, sizes), position, position);
    }

    @Test
    public void textSizeIsChosenStoredAndReappliedInEachReader() {
        Classic_Activity classic = open(Classic_Activity.class);
        assertEquals(16f, size(classic, R.id.textView), 0);
        // The entry at position 2 sets the size to 18.
        choose(classic, 2);
        assertEquals(18f, size(classic, R.id.textView), 0);
        // A new Classic_Activity also shows 18, so the chosen size is stored and applied again
        // when the reader is created.
        assertEquals(18f, size(open(Classic_Activity.class), R.id.textView), 0);

        Muosir_Activity muosir = open(Muosir_Activity.class);
        // Muosir_Activity still starts at 16, so each reader keeps a size of its own.
        assertEquals(16f, size(muosir, R.id.textView8), 0);
        choose(muosir, 5);
        assertEquals(28f, size(muosir, R.id.textView8), 0);
        assertEquals(28f, size(open(Muosir_Activity.class), R.id.textView8), 0);
        // Choosing 28 in the modern reader left the classic reader at 18.
        assertEquals(18f, size(open(Classic_Activity.class), R.id.textView), 0);
    }

    @Test
    public void infoInEachReaderOpensTheInfoPage() {
        // The same info menu item in both readers must start Info_Activity.
        for (Class<? extends Activity> reader : new Class[]{Classic_Activity.class, Muosir_Activity.class}) {
            Activity page = open(reader);
            shadowOf(page).clickMenuItem(R.id.info);
            assertEquals(Info_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
