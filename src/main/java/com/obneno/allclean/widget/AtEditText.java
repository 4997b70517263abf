/*
 * An EditText that keeps a list of @-mentions, inserts "@name" at the cursor, paints each mention
 * blue, tells a listener when a single '@' is typed, and makes backspace remove a whole mention at
 * once. Mentions are not stored as spans; each time they are needed, every entry in atList is
 * found again by searching the text for "@" plus its name through indexOfMention. That search is
 * shared by colouring, by getAtList and by the delete key, and a starts list gives entries with
 * the same name distinct places in the text. atList keeps insertion order, not text order.
 */
package com.obneno.allclean.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.obneno.allclean.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AtEditText extends AppCompatEditText {

    private        Context                    context;
    HashMap<String, Integer> emojiMap;
    /**
     * Entries in the order they were added; several may share a name, and each maps to its own
     * occurrence in the text.
     */
    ArrayList<Entity> atList;

    public AtEditText(Context context) {
        super(context);
        initView(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor runs this, so the lists and both listeners exist before any mention call.
     */
    private void initView(Context context) {
        this.context = context;
        atList = new ArrayList<>();
        emojiMap = new HashMap<>();
        this.setOnKeyListener(new MyOnKeyListener(this));//监听删除键

        this.addTextChangedListener(new MentionTextWatcher());
    }

    public void addAtContent(String... params) {
        Entity item = new Entity(params[0], params[1], params[2]);
        atList.add(item);
        int index = getSelectionStart();// 获取光标所在位置
        String oldText = getText().toString();
        String charBefore = "";
        if (index != 0) {
            char c = oldText.toCharArray()[index - 1];
            charBefore = c + charBefore;
        }
        String sign = "@";
        String tempStr = oldText.substring(0, index) + (charBefore.equals(sign) ? "" : sign) + params[1] + oldText.substring(index, oldText.length());//左边的字符串 + 插入的string + 右边的字符串
        // setText replaces the whole text, so the colour of every mention is rebuilt, not only the
        // new one.
        this.setText(changeTextColor(tempStr));
        // The cursor goes just past the inserted name; in the example above that is 4 + 3 = 7.
        this.setSelection((oldText.substring(0, index) + (charBefore.equals(sign) ? "" : sign) + params[1]).length());//光标移动到 插入的字符串 尾部
    }

    /**
     * spanIndexes holds flat start/end pairs: even slots are starts and odd slots are ends. So [0,
     * 4, 7, 11] gives blue spans over 0–4 and 7–11. An empty list leaves the text plain.
     */
    private SpannableString changeTextColor(String content) {
        List<Integer> spanIndexes = getSpanIndexes(content);
        SpannableString spannableString = new SpannableString(content);
        if (spanIndexes != null && spanIndexes.size() != 0) {
            int start = 0;
            for (int index = 0; index < spanIndexes.size(); index++) {
                if (index % 2 == 0) {
                    start = spanIndexes.get(index);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), start, spanIndexes.get(index), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    public List<Integer> getSpanIndexes(String content) {
        List<Integer> spanIndexes = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        for (int index = 0; index < atList.size(); index++) {
            Entity atItem = atList.get(index);
            String atStr = "@" + atItem.getName();
            int start = indexOfMention(content, atStr, starts);
            if (start != -1) {
                int end = start + atStr.length();
                spanIndexes.add(start);
                spanIndexes.add(end);
            }
        }
        return spanIndexes;
    }

    /**
     * Where atStr stands in content, searched from the start, since a mention may be inserted
     * before earlier ones; a place already in starts (taken by an entry of the same name) is
     * passed over. The place found is added to starts; -1 when there is none.
     */
    private static int indexOfMention(String content, String atStr, List<Integer> starts) {
        int start = content.indexOf(atStr);
        // -1 is never added to starts, so the loop ends either at a place not yet taken or when no
        // match is left.
        while (starts.contains(start)) {
            start = content.indexOf(atStr, start + 1);
        }
        if (start != -1) {
            starts.add(start);
        }
        return start;
    }

    /**
     * 刷新@内容列表
     */
    public void refreshAtList(String... params) {
        // The entry is added without inserting any text, and the current text is recoloured. This
        // is for a "@name" that is already in the field.
        Entity atItem = new Entity(params[0], params[1], params[2]);
        atList.add(atItem);
        this.setText(changeTextColor(this.getText().toString()));
    }

    public List<Entity> getAtList() {
        String content = this.getText().toString();
        List<Integer> starts = new ArrayList<>();
        for (int index = 0; index < atList.size(); index++) {
            Entity atItem = atList.get(index);
            // Each entry is looked up as getSpanIndexes does; one whose mention was removed by
            // selection or cut is dropped, as the delete key drops it.
            String atStr = "@" + atItem.getName();
            int start = indexOfMention(content, atStr, starts);
            if (start == -1) {
                // Stepping index back keeps the entry that moved into this slot from being
                // skipped. The caller gets the live list, not a copy.
                atList.remove(index--);
                continue;
            }
            atItem.setStart(start);
            atItem.setEnd(start + atStr.length());
        }
        return atList;
    }

    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count == 1 means exactly one character was inserted at start. A paste of "@"
            // together with other characters does not reach the listener.
            if (count == 1//单个添加
                    && !TextUtils.isEmpty(s)
                    && '@' == s.toString().charAt(start) && mOnAtInputListener != null) {//输入@
                mOnAtInputListener.OnAtCharacterInput();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 监听删除键
     */
    private class MyOnKeyListener implements OnKeyListener {
        private EditText editText;

        public MyOnKeyListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN keeps one key press from deleting twice. Returning true
            // consumes the key, so the default one-character delete does not also run.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                return myDelete(1);
            }
            return false;
        }

        /**
         * length is 1 from onKey. With any other value the text is cut, but the entry stays in
         * atList.
         */
        private boolean myDelete(int length) {
            String temp = editText.getText().toString();
            int index = editText.getSelectionStart();
            List<Integer> starts = new ArrayList<>();
            List<Integer> spanIndexes = new ArrayList<>();
            int position = 0;
            all:
            for (int i = 0; i < atList.size(); i++) {
                Entity atItem = atList.get(i);
                String atStr = "@" + atItem.getName();
                // The same starts list as getSpanIndexes is used, so duplicate names resolve to
                // the same occurrences here as in the colouring.
                int start = indexOfMention(temp, atStr, starts);
                if (start == -1)
                    continue;
                // Mentions are not in text order, so scanning goes on past those after the cursor
                // and stops at the one that ends at or covers it: that pair is the last.
                if (start < index) {
                    int end = start + atStr.length();
                    spanIndexes.add(start);
                    spanIndexes.add(end);
                    position = i;
                    if (end >= index) {// 说明@下标到了index，跳出循环
                        break all;
                    }
                }
            }
            if (spanIndexes.size() > 0) {
                // Only the last recorded pair is tested. If it ends before the cursor, the cursor
                // sits in plain text and false lets the normal backspace run. For "@Ann hi" with
                // the cursor at 4, the pair 0–4 matches, the text becomes " hi" and the cursor
                // moves to 0.
                if (spanIndexes.get(spanIndexes.size() - 2) < index && spanIndexes.get(spanIndexes.size() - 1) >= index) {//光标在某个@范围内
                    String tempStr = temp.substring(0, spanIndexes.get(spanIndexes.size() - 2)) + temp.substring(spanIndexes.get(spanIndexes.size() - 1));
                    editText.setText(changeTextColor(tempStr));
                    editText.setSelection(spanIndexes.get(spanIndexes.size() - 2));//设置光标
                    if (length == 1)// 一次只删除一个字符，此时需要移除at列表
                    {
                        // position is the atList slot of the pair that was tested, so the removed
                        // entry is the one whose text was cut.
                        atList.remove(position);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * This is null until setOnAtInputListener is called; onTextChanged checks for that before
     * calling it.
     */
    private OnAtInputListener mOnAtInputListener;

    public void setOnAtInputListener(OnAtInputListener listener) {
        this.mOnAtInputListener = listener;
    }

    public interface OnAtInputListener {
        void OnAtCharacterInput();
    }

    /**
     * Constructor values map to id, name, parm1 and parm2 in that order, and any value not given
     * stays null. start and end are only filled in by getAtList. As a non-static inner class, each
     * instance is tied to its AtEditText.
     */
    public class Entity {
        String name;// 名字
        String id;// id
        String parm1;// 属性1
        String parm2;// 属性2
        int start;
        int end;

        public Entity(String... params) {
            if (params.length >= 1)
                this.id = params[0];
            if (params.length >= 2)
                this.name = params[1];
            if (params.length >= 3)
                this.parm1 = params[2];
            if (params.length >= 4)
                this.parm2 = params[3];
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParm1() {
            return parm1;
        }

        public void setParm1(String parm1) {
            this.parm1 = parm1;
        }

        public String getParm2() {
            return parm2;
        }

        public void setParm2(String parm2) {
            this.parm2 = parm2;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
