/*
 * Binds a list of WordItem rows to a ListView. Rows with empty English text get the word_label
 * layout showing only the Japanese text, and other rows get word_item with both texts.
 * setWordItemList must be called before the list view asks for its count, because the list is null
 * until then.
 */
package tallatec.info.pass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WordItemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater = null;
    ImageView imageView;

    ArrayList<WordItem> wordItemList;

    public WordItemAdapter(Context c) {
        context = c;      //Activity
        layoutInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public void setWordItemList(ArrayList<WordItem> v) {
        wordItemList = v;
    }

    @Override
    public int getCount() {
        return wordItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the database id, not the position.
        return wordItemList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        // A fresh view is inflated on every call and convertView is never reused, so a recycled
        // row of the other layout never shows up in the wrong place.
        if (wordItemList.get(position).getWord_en().equals("")) {
            itemView = layoutInflater.inflate(R.layout.word_label, parent, false);
            ((TextView)itemView.findViewById(R.id.word_jp)).setText(wordItemList.get(position).getWord_jp());
        } else {
            itemView = layoutInflater.inflate(R.layout.word_item, parent, false);
            ((TextView)itemView.findViewById(R.id.word_jp)).setText(wordItemList.get(position).getWord_jp());
            ((TextView)itemView.findViewById(R.id.word_en)).setText(wordItemList.get(position).getWord_en());
        }

        return itemView;
    }
}
