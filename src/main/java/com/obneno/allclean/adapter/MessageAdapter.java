/*
 * Shows live-room chat messages, choosing one of three row styles from the message type. Type -9
 * is an entry notice, type 1 is a gift or a count line, and every other type is a chat line with
 * the sender's name in blue and the text in white. All rows share the item_message layout, so each
 * branch sets the avatar, the text and the gift image anew, which keeps a recycled holder from
 * showing an earlier row's content. The context is saved in onCreateViewHolder and reused for
 * Glide, colors and resources while binding.
 */
package com.obneno.allclean.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obneno.allclean.GlideApp;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.GiftBean;
import com.obneno.allclean.bean.MessageBean;
import com.obneno.allclean.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private List<MessageBean> messageBeans;
    private Context mContext;

    public MessageAdapter(List<MessageBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageBean bean = messageBeans.get(position);
        // Cancels a gift icon load still on its way for the row this recycled holder showed before.
        GlideApp.with(mContext).clear(holder.ivGift);
        // An entry notice reads "<nick>进入直播间" in yellow. Its avatar uses the goods drawable both
        // as placeholder and on error, and it shows no gift image.
        if (bean.getType() == -9) {
            holder.ivAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(ImageUtils.formatUrl(bean.getC_avatar())).placeholder(R.drawable.goods).error(R.drawable.goods).into(holder.ivAvatar);
            holder.tvContent.setText(bean.getC_nick() + "进入直播间");
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.yellow));
            // A resource id of 0 empties the gift image, since a recycled holder may still show
            // the icon of a gift row.
            holder.ivGift.setImageResource(0);
        } else if (bean.getType() == 1) {
            holder.ivAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(ImageUtils.formatUrl(bean.getC_avatar())).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(holder.ivAvatar);
            if (bean.getText() instanceof GiftBean) {
                GiftBean giftBean = (GiftBean) bean.getText();
                holder.ivGift.setImageResource(0);
                // Unlike the avatar addresses, the gift image address goes to Glide as is, without
                // ImageUtils.formatUrl.
                GlideApp.with(mContext).load(giftBean.getShowImg()).into(holder.ivGift);
                String info = bean.getC_nick() + "送出了" + giftBean.getGift_name() + "  ";
                holder.tvContent.setText(info);
            } else {
                holder.ivGift.setImageResource(R.drawable.zan);
                // A number that arrives as a Double is cut to an int before display, so 3.0 shows
                // as "nick  x  3  " rather than "nick  x  3.0  ".
                if(bean.getText() instanceof Double){
                    Double d = (Double) bean.getText();
                    String info = bean.getC_nick() + "  x  " + d.intValue() + "  ";
                    holder.tvContent.setText(info);
                }else{
                    // Any other value is joined by string concatenation, so a String "5" shows as
                    // "nick  x  5  " and a null shows as "null".
                    String info = bean.getC_nick() + "  x  " + bean.getText() + "  ";
                    holder.tvContent.setText(info);
                }
            }
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            holder.ivAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(ImageUtils.formatUrl(bean.getC_avatar())).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(holder.ivAvatar);
            // Example: nick "Ann" and text "hi" give "Ann:hi". The first span covers 0 to 4,
            // "Ann:" with its colon, in blue, and the second covers 4 to 6, "hi", in white.
            String info = bean.getC_nick() + ":" + bean.getText();
            SpannableString spannableString = new SpannableString(info);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), 0, bean.getC_nick().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.white)), bean.getC_nick().length()+1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(spannableString);
            // Clears any gift image left over from a recycled gift or count row.
            holder.ivGift.setImageResource(0);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return messageBeans != null ? messageBeans.size() : 0;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivGift)
        ImageView ivGift;


        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
