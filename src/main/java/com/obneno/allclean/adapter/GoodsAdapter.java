/*
 * Shows goods as rows with an image, name, price, purchase count and a mark whose text follows the
 * item's tag. Each row is inflated from dialog_goods_item, and its holder finds its views through
 * ButterKnife. On bind, the adapter fills those views from the GoodsBean at that position. A tap
 * on the mark is passed to the listener set through setOnItemClickListener, if one is set,
 * together with the row's position and item. The adapter keeps the caller's list itself, and a
 * null list shows no rows.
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
import com.obneno.allclean.bean.GoodsBean;
import com.obneno.allclean.util.ImageUtils;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
    private List<GoodsBean> goodsBeanList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GoodsAdapter(List<GoodsBean> goodsBeanList) {
        this.goodsBeanList = goodsBeanList;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is saved for later Glide calls in onBindViewHolder, which always
        // runs after at least one holder was created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsBean item = goodsBeanList.get(position);
        GlideApp.with(mContext).load(ImageUtils.formatUrl(item.getImage())).into(holder.ivGoods);
        holder.tvTitle.setText(item.getName());
        // The price gets a yuan sign in front, so a price of 12.5 shows as "￥12.5"; the count gets
        // a purchases suffix, so 3 shows as "3笔购买".
        holder.tvPrice.setText("￥" + item.getPrice());
        holder.tvBuyCount.setText(item.getCount() + "笔购买");
        // A tag of 0 shows the "to be explained" text, 1 the "being explained" text, and any other
        // value, negative ones included, the "explained" text.
        switch (item.getIs_tag()) {
            case 0:
                holder.tvMark.setText("待讲解");
                break;
            case 1:
                holder.tvMark.setText("讲解中");
                break;
            default:
                holder.tvMark.setText("已讲解");
                break;
        }
        // The lambda captures the position and item from this bind, so the listener receives those
        // values until the row is bound again. A missing listener makes a tap do nothing.
        holder.tvMark.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMarkClick(v, position, item);
        });

    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list.
        return goodsBeanList != null ? goodsBeanList.size() : 0;
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvMark)
        TextView tvMark;
        @BindView(R.id.tvBuyCount)
        TextView tvBuyCount;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for taps on a row's mark, given the tapped view, the row position and its goods
     * item.
     */
    public interface OnItemClickListener {
        void onMarkClick(View view, int position, GoodsBean bean);
    }
}
