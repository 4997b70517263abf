/*
 * Shows a ranking list in which each row holds a place marker, avatar, nickname and an amount with
 * its unit. Each row is inflated from dialog_rank_item, and its holder finds its views through
 * ButterKnife. The place comes from the row's position, not from the RankBean, so the list must
 * already be sorted when it is passed in. The type given to the constructor picks which amount is
 * shown for every row, likes or coin totals. The context is saved in onCreateViewHolder for the
 * Glide calls made while binding.
 */
package com.obneno.allclean.adapter;

import android.content.Context;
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
import com.obneno.allclean.bean.RankBean;
import com.obneno.allclean.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    private List<RankBean> rankBeans;
    private Context mContext;
    /**
     * 0 shows each entry's zan count with the "赞" unit; any other value shows its total with the
     * "金币" unit.
     */
    private int type;

    public RankAdapter(List<RankBean> rankBeans, int type) {
        this.rankBeans = rankBeans;
        this.type = type;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rank_item, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        RankBean item = rankBeans.get(position);
        GlideApp.with(mContext).load(ImageUtils.formatUrl(item.getC_avatar())).into(holder.ivAvatar);
        // The first three positions get their own medal drawables and no number; from position 3
        // on, a plain rank drawable is shown with the 1-based place, so position 3 shows "4".
        if (position == 0) {
            holder.ivRank.setImageResource(R.drawable.rank1);
            // The number is cleared explicitly because a recycled holder may still hold a place
            // such as "7" from a lower row.
            holder.tvRank.setText("");
        } else if (position == 1) {
            holder.ivRank.setImageResource(R.drawable.rank2);
            holder.tvRank.setText("");
        } else if (position == 2) {
            holder.ivRank.setImageResource(R.drawable.rank3);
            holder.tvRank.setText("");
        } else {
            holder.ivRank.setImageResource(R.drawable.rank);
            holder.tvRank.setText(String.valueOf(position + 1));
        }
        holder.tvName.setText(item.getC_nick());
        // The type is fixed for the adapter's lifetime, so every row shows the same kind of
        // amount.
        if(type == 0){
            holder.tvNum.setText(String.valueOf(item.getZan_count()));
            holder.tvUnit.setText("赞");
        }else{
            holder.tvNum.setText(String.valueOf(item.getTotal()));
            holder.tvUnit.setText("金币");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rankBeans != null ? rankBeans.size() : 0;
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRank)
        ImageView ivRank;
        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvUnit)
        TextView tvUnit;


        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
