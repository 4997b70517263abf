/*
 * Shows a list of members as rows that hold only an avatar. Each row is inflated from item_member,
 * and its holder gets the avatar view through ButterKnife. On each bind, the member's avatar
 * address goes through ImageUtils.formatUrl and Glide loads it into that view. The adapter keeps
 * the caller's list rather than a copy, so edits to that list decide what later binds show.
 */
package com.obneno.allclean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obneno.allclean.GlideApp;
import com.obneno.allclean.R;
import com.obneno.allclean.bean.MemberDTO;
import com.obneno.allclean.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMemberAdapter extends RecyclerView.Adapter<ChatMemberAdapter.MemberViewHolder> {
    private List<MemberDTO> memberDTOS;
    private Context mContext;

    public ChatMemberAdapter(List<MemberDTO> memberDTOS) {
        this.memberDTOS = memberDTOS;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent here and is reused by onBindViewHolder for Glide, so
        // binding relies on a holder having been created first, which RecyclerView does before any
        // bind.
        mContext = parent.getContext();
        return new MemberViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_member,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        MemberDTO memberDTO = memberDTOS.get(position);
        GlideApp.with(mContext).load(ImageUtils.formatUrl(memberDTO.getC_avatar())).into(holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built with null and
        // onBindViewHolder is then never reached.
        return memberDTOS != null ? memberDTOS.size() : 0;
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder{
       @BindView(R.id.ivAvatar)  CircleImageView ivAvatar;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
