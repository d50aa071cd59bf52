/*
 * Drives MainActivity through a Robolectric controller that has already created, started and
 * resumed it before each test. Rows are read by asking the list adapter for freshly inflated
 * views, and taps go through performItemClick just as a user's tap would. Speech is checked
 * through the text-to-speech shadow, and interstitials through the log lines that show writes
 * under the InterstitialAd tag.
 */
package tallatec.info.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Picker titles in button order; button i shows category id i + 1.
     */
    private static final String[] TITLES = {"Airport", "Hotel", "Meal", "Transportation", "Shopping", "Trouble"};
    /**
     * Flags the activity must keep set; tests mask the decor view's flags with this so other bits
     * are ignored.
     */
    private static final int FULL_SCREEN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A null convertView forces a new row, so rows that are off screen can be checked too.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void startShowsAirportPhrasesWithThePickerHidden() {
        assertEquals("Airport", text(activity.getWindow().getDecorView(), R.id.category));
        ListView list = activity.findViewById(R.id.listView);
        // Category 1 has six rows, headings included.
        assertEquals(6, list.getCount());
        assertEquals("Check-in", text(row(list, 0), R.id.word_jp));
        // Heading rows carry no word_en view at all.
        assertNull(row(list, 0).findViewById(R.id.word_en));
        assertEquals("窓側の席をお願いします。", text(row(list, 1), R.id.word_jp));
        assertEquals("A window seat, please.", text(row(list, 1), R.id.word_en));
        assertEquals(View.GONE, activity.findViewById(R.id.selectCategroy).getVisibility());
        // AdView.loadAd sets this description, so it proves the banner was loaded during setup.
        assertEquals("Ad", activity.findViewById(R.id.adView).getContentDescription());
    }

    @Test
    public void resumeRestoresFullScreenAndDestroyShutsSpeechDown() {
        assertEquals(FULL_SCREEN, activity.getWindow().getDecorView().getSystemUiVisibility() & FULL_SCREEN);
        controller.pause();
        // Clearing the flags while paused shows that resume sets them again rather than relying on
        // what was left.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.resume();
        assertEquals(FULL_SCREEN, activity.getWindow().getDecorView().getSystemUiVisibility() & FULL_SCREEN);
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.tts).isShutdown());
    }

    @Test
    public void tappingAPhraseSpeaksItsJapanese() {
        tap(activity.findViewById(R.id.listView), 4);
        // Position 4 of category 1 is a phrase; QUEUE_FLUSH means a new tap cuts off any speech
        // still queued.
        assertEquals("観光です。", shadowOf(activity.tts).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(activity.tts).getQueueMode());
    }

    @Test
    public void initSetsJapaneseOnlyWhenTheEngineHasIt() {
        // The shadow lists no languages until one is added, so SUCCESS alone must leave the
        // language unset, and ERROR must too even once Japanese is available.
        activity.onInit(TextToSpeech.SUCCESS);
        assertNull(shadowOf(activity.tts).getCurrentLanguage());
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPANESE);
        activity.onInit(TextToSpeech.ERROR);
        assertNull(shadowOf(activity.tts).getCurrentLanguage());
        activity.onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.JAPANESE, shadowOf(activity.tts).getCurrentLanguage());
    }

    @Test
    public void anInterstitialShowsOnSomeTapsAndAnotherLoadsAfterItCloses() {
        ListView list = activity.findViewById(R.id.listView);
        // Taps until the first interstitial is logged, giving up after 200 taps.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("InterstitialAd").isEmpty(); i++) {
            tap(list, 1);
        }
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        // show clears the loaded flag and calls onAdClosed, so a loaded ad here means the
        // activity's close listener requested another.
        assertTrue(ad.isLoaded());
    }

    @Test
    public void eachPickerButtonShowsItsCategoryAndCancelFallsBackToAirport() {
        View picker = activity.findViewById(R.id.selectCategroy);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) picker).getChildAt(0);
        ListView list = activity.findViewById(R.id.listView);
        ListView jumpList = activity.findViewById(R.id.jumpListView);
        // A separate DBHelper supplies the expected rows and is cleaned up at the end.
        DBHelper db = new DBHelper(activity);
        // The seventh child is the button that cancels the picker; it falls back to category 1,
        // which is why TITLES[6 % 6] is Airport.
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.category).performClick();
            assertEquals(View.VISIBLE, picker.getVisibility());
            buttons.getChildAt(i).performClick();
            assertEquals(View.GONE, picker.getVisibility());
            String id = String.valueOf(i < 6 ? i + 1 : 1);
            assertEquals(TITLES[i % 6], text(activity.getWindow().getDecorView(), R.id.category));
            assertEquals(db.getWordList(id).get(1).getWord_jp(), text(row(list, 1), R.id.word_jp));
            assertEquals(db.getSubCategoryList(id).get(1).getWord_jp(), text(row(jumpList, 1), R.id.word_jp));
        }
        db.cleanup();
    }

    @Test
    public void jumpListScrollsToEachHeadingAndCloses() {
        View jump = activity.findViewById(R.id.jump);
        View jumpClose = activity.findViewById(R.id.jumpClose);
        ListView list = activity.findViewById(R.id.listView);
        ListView jumpList = activity.findViewById(R.id.jumpListView);
        // Opening the jump list swaps the jump button for the close button.
        jump.performClick();
        assertEquals(View.VISIBLE, jumpList.getVisibility());
        assertEquals(View.GONE, jump.getVisibility());
        assertEquals(View.VISIBLE, jumpClose.getVisibility());
        for (int category = 1; category <= 6; category++) {
            activity.setCategory(String.valueOf(category));
            // Headings are tapped last to first, so each tap has to scroll the list back up.
            for (int i = jumpList.getCount() - 1; i >= 0; i--) {
                tap(jumpList, i);
                // The scroll is posted to the main looper; idling runs it before the selection is
                // read.
                shadowOf(Looper.getMainLooper()).idle();
                int selected = list.getSelectedItemPosition();
                // getChildAt counts from the first visible row, so the adapter position is
                // shifted; selected 12 with 10 first visible is child 2.
                assertEquals(text(row(jumpList, i), R.id.word_jp), text(list.getChildAt(selected - list.getFirstVisiblePosition()), R.id.word_jp));
            }
        }
        jumpClose.performClick();
        assertEquals(View.GONE, jumpList.getVisibility());
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertEquals(View.GONE, jumpClose.getVisibility());
    }
}
