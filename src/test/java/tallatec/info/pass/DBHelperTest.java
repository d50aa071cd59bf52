/*
 * Checks, against Robolectric's application context, that the phrase database holds categories 1
 * to 6, each with headings whose jump point leads back to the heading's own row in the full word
 * list. It also checks that deleting the database file works only while a handle is open, and that
 * cleanup can safely run twice.
 */
package tallatec.info.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFreshInstallBuildsEveryCategoryWithHeadingsThatPointAtThemselves() {
        DBHelper db = new DBHelper(context);
        for (int category = 1; category <= 6; category++) {
            List<WordItem> words = db.getWordList(String.valueOf(category));
            List<WordItem> headings = db.getSubCategoryList(String.valueOf(category));
            // Each category needs at least two headings and more rows than headings, so phrases
            // sit under them.
            assertTrue(headings.size() >= 2 && words.size() > headings.size());
            for (WordItem heading : headings) {
                assertEquals("", heading.getWord_en());
                // The jump point indexes the full word list; a heading with jump point 0 must
                // itself be words.get(0).
                assertEquals(heading.getId(), words.get(heading.getJump_point()).getId());
            }
        }
        db.cleanup();
    }

    @Test
    public void cleanupClosesOnceAndDeleteNeedsAnOpenHandle() {
        DBHelper db = new DBHelper(context);
        // Deleting removes the file named DBOpenHelper.DB_NAME from the context's database
        // directory.
        assertTrue(db.isDatabaseDelete(context));
        assertFalse(context.getDatabasePath(DBOpenHelper.DB_NAME).exists());
        db.cleanup();
        assertNull(db.db);
        // A second cleanup must not throw, and once the handle is gone deletion reports false.
        db.cleanup();
        assertFalse(db.isDatabaseDelete(context));
    }
}
