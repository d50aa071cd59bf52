/*
 * Creates the "jppass" database at version 1 and, on first creation, fills it by running the SQL
 * statements in the create_table.sql asset. onUpgrade only logs the versions, so raising
 * DB_VERSION leaves existing tables as they are.
 */
package tallatec.info.pass;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * Needed by execFileSQL to open the asset while onCreate runs.
     */
    public Context m_context;
    public static final String DB_NAME = "jppass";
    public static final int DB_VERSION = 1;
    public static final String TAG = "DBOpenHelper";

    // コンストラクタ
    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        m_context = context;
    }

    // DB作成
    @Override
    public void onCreate(SQLiteDatabase db) {
        // バージョン取得
        Log.d(TAG, "onCreate version : " + db.getVersion());

        // create table
        execFileSQL(db, "create_table.sql");
    }

    // DB アップデート
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade version : " + db.getVersion());
        Log.d(TAG, "onUpgrade oldVersion : " + oldVersion);
        Log.d(TAG, "onUpgrade newVersion : " + newVersion);
    }

    /**
     * Each line is trimmed and run as its own statement, so the asset must hold one complete
     * statement per line, and blank lines are skipped. An IOException, such as a missing asset, is
     * printed and ends the reading, and any statements already run stay applied.
     */
    private void execFileSQL(SQLiteDatabase db, String fileName) {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = m_context.getAssets().open(fileName);
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);

            String result_sql_line;
            while ((result_sql_line = br.readLine()) != null) {
                result_sql_line = result_sql_line.trim();
                if (result_sql_line.length() > 0) {
                    db.execSQL(result_sql_line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the others.
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(isr!=null){
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(br!=null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
