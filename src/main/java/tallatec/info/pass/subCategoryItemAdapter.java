/*
 * Binds the label rows from getSubCategoryList to the jump list, showing only each row's Japanese
 * text in the sub_category layout. Like WordItemAdapter, it keeps the caller's list, and
 * setWordItemList must be called before use.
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

public class subCategoryItemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater = null;
    ImageView imageView;

    ArrayList<WordItem> wordItemList;

    public subCategoryItemAdapter(Context c) {
        context = c;      //Activity
        layoutInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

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
        // The row id is the database id of the label row, not its position.
        return wordItemList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;

        // Every row uses one layout, and a new view is inflated on each call without looking at
        // convertView.
        itemView = layoutInflater.inflate(R.layout.sub_category, parent, false);
        ((TextView)itemView.findViewById(R.id.word_jp)).setText(wordItemList.get(position).getWord_jp());

        return itemView;
    }
}
