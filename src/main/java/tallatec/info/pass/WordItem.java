/*
 * Holds one row of the word table: Japanese text, English text, reading and a jump position. A row
 * with empty English text acts as a label, and its jump_point is the scroll target in the word
 * list.
 */
package tallatec.info.pass;

public class WordItem {
    private int id;
    private String word_jp;
    private String word_en;
    private String word_yomi;
    /**
     * A position in MainActivity's word list, passed to setSelection when this label is tapped in
     * the jump list.
     */
    private int jump_point;

    public WordItem() {}

    public WordItem(
            int _id, String _word_jp, String _word_en, String _word_yomi, int _jump_point
    ){
        id = _id;
        word_jp = _word_jp;
        word_en = _word_en;
        word_yomi = _word_yomi;
        jump_point = _jump_point;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord_jp() {
        return word_jp;
    }

    public void setWord_jp(String word_jp) {
        this.word_jp = word_jp;
    }

    public String getWord_en() {
        return word_en;
    }

    public void setWord_en(String word_en) {
        this.word_en = word_en;
    }

    public String getWord_yomi() {
        return word_yomi;
    }

    public void setWord_yomi(String word_yomi) {
        this.word_yomi = word_yomi;
    }

    public int getJump_point() {
        return jump_point;
    }

    public void setJump_point(int jump_point) {
        this.jump_point = jump_point;
    }
}
