/*
 * Opens a writable SQLite database through DBOpenHelper and reads rows of the word table into
 * WordItem lists for a given category. The constructor opens the database at once, so the two
 * query methods can run right after construction. cleanup closes it and clears the field, so any
 * later query needs a new instance. getSubCategoryList narrows the rows that getWordList returns
 * to those whose word_en is empty, and MainActivity shows these as jump targets.
 */
package tallatec.info.pass;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class DBHelper {
    private final DBOpenHelper dbOpenHelper;
    /**
     * Set to null by cleanup, and isDatabaseDelete checks it to tell whether the database is still
     * open.
     */
    public SQLiteDatabase db;

    public static final String T_WORD = "word";
    public static final String TAG = "DBHelper";

    public DBHelper(Context context) {
        dbOpenHelper = new DBOpenHelper(context);
        establishDb();
    }

    // データベース取得
    private void establishDb() {
        // The guard stops a second call from opening another handle. The first getWritableDatabase
        // on a new database runs DBOpenHelper.onCreate, which builds the tables.
        if (db == null) {
            db = dbOpenHelper.getWritableDatabase();
        }
    }

    // データベースクローズ
    public void cleanup() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    public ArrayList<WordItem> getWordList(String category_id) {
        ArrayList<WordItem> array_result = new ArrayList<WordItem>();

        // category_id is placed into the SQL text as given, so "3" yields "select * from word
        // where category_id = 3".
        String sql_result = "select * from " + T_WORD + " where category_id = " + category_id;
        Log.d("取得：", sql_result);

        Cursor c_result = db.rawQuery(sql_result, null);

        WordItem _wordItem;
        // Each row becomes a new WordItem, and columns are looked up by name, so the table must
        // have id, word_jp, word_en, word_yomi and jump_point. A query with no matching rows
        // returns an empty list, never null.
        while(c_result.moveToNext()) {
            _wordItem = new WordItem();
            _wordItem.setId(c_result.getInt(c_result.getColumnIndex("id")));
            _wordItem.setWord_jp(c_result.getString(c_result.getColumnIndex("word_jp")));
            _wordItem.setWord_en(c_result.getString(c_result.getColumnIndex("word_en")));
            _wordItem.setWord_yomi(c_result.getString(c_result.getColumnIndex("word_yomi")));
            _wordItem.setJump_point(c_result.getInt(c_result.getColumnIndex("jump_point")));

            array_result.add(_wordItem);
        }
        c_result.close();

        return array_result;
    }

    public ArrayList<WordItem> getSubCategoryList(String category_id) {
        ArrayList<WordItem> array_result = new ArrayList<WordItem>();

        // Same as getWordList but keeps only the rows with empty word_en, the label rows. For
        // category "2" the text is "... where category_id = 2 and word_en = ''".
        String sql_result = "select * from " + T_WORD + " where category_id = " + category_id + " and word_en = ''";

        Cursor c_result = db.rawQuery(sql_result, null);

        WordItem _wordItem;
        while(c_result.moveToNext()) {
            _wordItem = new WordItem();
            _wordItem.setId(c_result.getInt(c_result.getColumnIndex("id")));
            _wordItem.setWord_jp(c_result.getString(c_result.getColumnIndex("word_jp")));
            _wordItem.setWord_en(c_result.getString(c_result.getColumnIndex("word_en")));
            _wordItem.setWord_yomi(c_result.getString(c_result.getColumnIndex("word_yomi")));
            _wordItem.setJump_point(c_result.getInt(c_result.getColumnIndex("jump_point")));

            array_result.add(_wordItem);
        }
        c_result.close();

        return array_result;
    }

    //---------------------------------------------------------------------------------------------
    // 現在のデータベースを削除
    //---------------------------------------------------------------------------------------------
    public boolean isDatabaseDelete(Context context) {
        // Returns false when the database is closed (db is null) or below Jelly Bean, where
        // SQLiteDatabase.deleteDatabase does not exist. Otherwise it returns the result of
        // deleteDatabase.
        boolean ret = false;
        if (db != null) {
            File DBFile = context.getDatabasePath(dbOpenHelper.getDatabaseName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ret = SQLiteDatabase.deleteDatabase(DBFile);
            }
        }
        return ret;
    }

}
