/*
 * Shows travel phrases for one of six categories, speaks a tapped phrase in Japanese with
 * TextToSpeech, and sometimes shows an interstitial ad. setCategory drives the screen: it sets the
 * title and reads the category's word rows and label rows through DBHelper. It then binds them to
 * listView and jumpListView and hides the category picker. The public click methods that take a
 * View open the picker, choose a category or toggle the jump list. onInit selects the Japanese
 * voice once the engine is ready, and onDestroy shuts the engine down.
 */
package tallatec.info.pass;

import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is its own TextToSpeech.OnInitListener, so onInit is called back when the engine
 * created in onCreate has started.
 */
public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Replaced on each setCategory call, and the adapters hold these same list objects.
     */
    ArrayList<WordItem> article_list = new ArrayList<WordItem>();
    ArrayList<WordItem> sub_category_list = new ArrayList<WordItem>();
    ListView listView;
    ListView jumpListView;
    WordItemAdapter adapter;
    subCategoryItemAdapter subCategoryAdapter;
    TextView category;
    TextToSpeech tts;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        super.onResume();
        // The immersive sticky flags hide the navigation and status bars, and onResume sets them
        // again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        final Resources res = getResources();

        // 広告の初期化
        MobileAds.initialize(this, res.getString(R.string.admob_app_id));  //リソースxml内のID
        // バナー広告の設定
        this.mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // インタースティシャル広告
        this.mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(res.getString(R.string.ad_unit_id)); //リソースxml内のID
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A new interstitial is loaded each time one closes, so isLoaded can become true again for
        // the next tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                //広告終了後の処理
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // 音声機能の準備
        tts = new TextToSpeech(this, this);

        // The screen always starts on category "1".
        setCategory("1");
    }

    /**
     * Maps "1" to "6" to a title, and any other value falls back to "1" (Airport). For example,
     * setCategory("") from clickCategoryCancel sets category_id to "1" before querying. Each call
     * builds new adapters and listeners instead of updating the old ones.
     */
    public void setCategory(String category_id) {
        this.category = findViewById(R.id.category);
        switch (category_id) {
            case "1":
                this.category.setText("Airport");
                break;
            case "2":
                this.category.setText("Hotel");
                break;
            case "3":
                this.category.setText("Meal");
                break;
            case "4":
                this.category.setText("Transportation");
                break;
            case "5":
                this.category.setText("Shopping");
                break;
            case "6":
                this.category.setText("Trouble");
                break;
            default:
                category_id = "1";
                this.category.setText("Airport");
                break;
        }

        // The helper is opened and closed within this call, and both lists are fully read before
        // cleanup, so no database handle is held between category changes.
        DBHelper dbHelper = null;

        // DB取得
        try {
            dbHelper = new DBHelper(getApplicationContext());
        } catch (Exception e) {
            Log.d("getDB:", e.getMessage());
        }

        this.article_list = dbHelper.getWordList(category_id);
        this.sub_category_list = dbHelper.getSubCategoryList(category_id);

        dbHelper.cleanup();

        // ArrayAdapterの設定
        this.listView = findViewById(R.id.listView);
        this.adapter = new WordItemAdapter(this);
        this.adapter.setWordItemList(article_list);
        this.listView.setAdapter(this.adapter);

        // Tapping a row speaks its word_jp and flushes any speech in progress. Label rows are
        // spoken too, because only empty text is skipped.
        this.listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                WordItem wordItem = (WordItem) parent.getAdapter().getItem(position);
                /* 選択されたリストの取り出し */
                String str_word = wordItem.getWord_jp();

                if (str_word.length() > 0) {
                    if (tts.isSpeaking()) {
                        tts.stop();
                    }
                    tts.speak(str_word, TextToSpeech.QUEUE_FLUSH, null);
                }

                // 5回に1回の確率で広告を表示
                Random random = new Random();
                // nextInt(5) yields 0 to 4, so i == 0 gives a 1 in 5 chance. The ad shows only if
                // one has finished loading, and speech is stopped first so it does not play under
                // the ad.
                int i = random.nextInt(5);
                if (i == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        if (tts.isSpeaking()) {
                            tts.stop();
                        }

                        mInterstitialAd.show();
                    }
                }
            }

        });

        this.jumpListView = findViewById(R.id.jumpListView);
        this.subCategoryAdapter = new subCategoryItemAdapter(this);
        this.subCategoryAdapter.setWordItemList(sub_category_list);
        this.jumpListView.setAdapter(this.subCategoryAdapter);

        this.jumpListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WordItem wordItem = (WordItem) parent.getAdapter().getItem(position);

                // jump_point is used as a position in listView, and setSelection scrolls that row
                // into view.
                listView.setSelection(wordItem.getJump_point());
            }
        });

        FrameLayout _frameLayout = findViewById(R.id.selectCategroy);
        // The category picker stays hidden until clickCategoryList shows it again.
        _frameLayout.setVisibility(View.GONE);
    }

    public void clickCategoryList(View view) {
        FrameLayout _frameLayout = findViewById(R.id.selectCategroy);
        _frameLayout.setVisibility(View.VISIBLE);
    }

    public void clickCategory1(View view) {
        setCategory("1");
    }
    public void clickCategory2(View view) {
        setCategory("2");
    }
    public void clickCategory3(View view) {
        setCategory("3");
    }
    public void clickCategory4(View view) {
        setCategory("4");
    }
    public void clickCategory5(View view) {
        setCategory("5");
    }
    public void clickCategory6(View view) {
        setCategory("6");
    }
    /**
     * Cancel reloads category "1" through the default branch of setCategory, not the category
     * shown before.
     */
    public void clickCategoryCancel(View view) {
        setCategory("");
    }

    /**
     * Shows the jump list and swaps the jump label for the close label. clickJumpClose reverses
     * these three visibility changes.
     */
    public void clickJump (View v) {
        ListView _view = findViewById(R.id.jumpListView);
        _view.setVisibility(View.VISIBLE);

        TextView jump = findViewById(R.id.jump);
        jump.setVisibility(View.GONE);

        TextView jumpClose = findViewById(R.id.jumpClose);
        jumpClose.setVisibility(View.VISIBLE);
    }

    public void clickJumpClose(View v) {
        ListView _view = findViewById(R.id.jumpListView);
        _view.setVisibility(View.GONE);

        TextView jump = findViewById(R.id.jump);
        jump.setVisibility(View.VISIBLE);

        TextView jumpClose = findViewById(R.id.jumpClose);
        jumpClose.setVisibility(View.GONE);
    }

    /**
     * アクティビティ破棄時
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TTSのリリース
        if (null != this.tts) {
            // Frees the speech engine's resources when the activity is destroyed.
            tts.shutdown();
        }
    }

    /**
     * TTS関連の初期化
     */
    @Override
    public void onInit(int status) {
        // 初期化
        if (status == TextToSpeech.SUCCESS) {
            // 日本語を設定
            Locale locale = Locale.JAPANESE;
            // isLanguageAvailable returns LANG_AVAILABLE or higher (language, country or variant
            // match) when Japanese can be used, and negative codes for missing data or no support.
            // Only in the first case is the language set.
            if (TextToSpeech.LANG_AVAILABLE <= tts.isLanguageAvailable(locale)) {
                tts.setLanguage(locale);
            } else {
                Log.d("","Error SetLocale");
            }
        } else {
            Log.d("","Error Init");
        }
    }

    // 全画面表示に戻す
    @Override
    protected void onResume() {
        super.onResume();
        // The flags can be cleared while the activity is in the background, so they are set again
        // on each resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
