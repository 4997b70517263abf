/*
 * Exercises AtEditText mentions. addAtContent inserts "@name" covered by one ForegroundColorSpan,
 * and typing "@" notifies the at-input listener. getAtList reports each mention's name and its
 * [start, end) range, and one delete key press at a mention's end removes the whole mention. The
 * second test also covers a mention inserted before another, and a mention whose text is cut.
 */
package com.obneno.allclean.widget;

import static org.junit.Assert.assertEquals;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AtEditTextTest {

    @Test
    public void mentionsAreInsertedColouredListedAndDeletedWhole() {
        AtEditText editText = new AtEditText(RuntimeEnvironment.getApplication());
        AtomicInteger atTyped = new AtomicInteger();
        editText.setOnAtInputListener(atTyped::incrementAndGet);

        editText.addAtContent("1", "Ann", "x");
        Editable text = editText.getText();
        assertEquals("@Ann", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        // Text that addAtContent inserts itself does not count as typing "@".
        assertEquals(0, atTyped.get());

        // Inserting at the cursor mimics typing, and only the typed "@" fires the listener.
        text.insert(editText.getSelectionStart(), " ");
        text.insert(editText.getSelectionStart(), "@");
        assertEquals(1, atTyped.get());
        editText.addAtContent("2", "Bob", "y");
        // The typed "@" is used by the mention: the result has one "@" before Bob, not two.
        assertEquals("@Ann @Bob", editText.getText().toString());

        List<AtEditText.Entity> mentions = editText.getAtList();
        assertEquals(2, mentions.size());
        // Bob spans 5 to 9 because "@Ann " has 5 characters, "@Bob" has 4, and the end is
        // exclusive.
        assertEquals(5, mentions.get(1).getStart());
        assertEquals(9, mentions.get(1).getEnd());

        // The cursor is at 9, the end of "@Bob", so one delete removes all four characters and
        // leaves the cursor at 5.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("@Ann ", editText.getText().toString());
        assertEquals(5, editText.getSelectionStart());
        mentions = editText.getAtList();
        assertEquals(1, mentions.size());
        assertEquals("Ann", mentions.get(0).getName());
        assertEquals(4, mentions.get(0).getEnd());
    }

    @Test
    public void mentionBeforeAnotherIsColouredAndDeletedWholeAndACutOneIsDropped() {
        AtEditText editText = new AtEditText(RuntimeEnvironment.getApplication());
        editText.addAtContent("1", "Ann", "x");
        // The space goes at 4, after "@Ann". The cursor then moves to 0, so Bob is inserted in
        // front.
        editText.getText().insert(4, " ");
        editText.setSelection(0);
        editText.addAtContent("2", "Bob", "y");
        Editable text = editText.getText();
        assertEquals("@Bob@Ann ", text.toString());
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        List<AtEditText.Entity> mentions = editText.getAtList();
        // The list keeps insertion order, not text order: Ann was added first and now starts at 4,
        // after Bob's 4 characters.
        assertEquals(4, mentions.get(0).getStart());
        assertEquals(0, mentions.get(1).getStart());

        // After the insert, the cursor sits after "@Bob" at 4, so the delete removes Bob entirely
        // and Ann remains.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("@Ann ", editText.getText().toString());
        assertEquals("Ann", editText.getAtList().get(0).getName());

        editText.getText().delete(0, 4); // the mention selected and cut
        // Once the mention's text is gone, getAtList no longer reports it.
        assertEquals(0, editText.getAtList().size());
    }
}
