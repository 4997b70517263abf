/*
 * Checks that MessageAdapter's gift icon, loaded by Glide from the local TestBackend, appears on a
 * bound gift row and is cleared when a holder is reused for another row. Type 1 rows carry a
 * GiftBean with an image URL, while the other types carry plain text or null.
 */
package com.obneno.allclean.adapter;

import static com.obneno.allclean.TestBackend.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.obneno.allclean.TestBackend;
import com.obneno.allclean.bean.GiftBean;
import com.obneno.allclean.bean.MessageBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    private static MessageBean<Object> message(int type, Object text) {
        MessageBean<Object> bean = new MessageBean<>();
        bean.setC_nick("Ann");
        bean.setType(type);
        bean.setText(text);
        return bean;
    }

    private static MessageBean<Object> gift(String img) {
        GiftBean gift = new GiftBean();
        gift.setGift_name("Rose");
        gift.setShowImg(img);
        return message(1, gift);
    }

    @Test
    public void giftIconShowsWhenCachedAndRecycledRowsKeepNoIcon() throws Exception {
        // Glide.tearDown drops the shared Glide instance and its caches, so the first bind really
        // loads over the network.
        Glide.tearDown();
        String images = TestBackend.get().baseUrl() + "images/";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageAdapter adapter = new MessageAdapter(List.of(gift(images + "rose.png"),
                gift(images + "car.png"), message(-1, "hi"), message(-9, null)));
        FrameLayout parent = new FrameLayout(activity);
        // A single holder is rebound across positions to imitate a RecyclerView reusing rows. View
        // type 0 is passed for every row.
        MessageAdapter.MessageViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        // waitFor polls until the asynchronous Glide load sets a drawable on the ImageView.
        waitFor(() -> holder.ivGift.getDrawable() != null);
        adapter.bindViewHolder(holder, 0); // the icon now comes from the memory cache
        assertNotNull(holder.ivGift.getDrawable());

        // Binding a plain chat row to a holder that was showing an icon must leave its ImageView
        // empty.
        adapter.bindViewHolder(holder, 2); // a plain chat row after a gift row
        assertNull(holder.ivGift.getDrawable());
        // Row 1 is bound and then immediately replaced by row 3 while car.png is still loading. A
        // second holder then loads the same image, which signals that the load has finished. The
        // first holder must still be empty, which shows the late result did not land on the reused
        // view.
        adapter.bindViewHolder(holder, 1); // its icon is still on its way when the holder is reused
        adapter.bindViewHolder(holder, 3);
        MessageAdapter.MessageViewHolder other = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(other, 1);
        waitFor(() -> other.ivGift.getDrawable() != null);
        assertNull(holder.ivGift.getDrawable());
    }
}
