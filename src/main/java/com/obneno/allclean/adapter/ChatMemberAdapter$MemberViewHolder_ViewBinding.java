/*
 * Finds the avatar view in a member row and stores it on the given holder; unbind clears that
 * field again so the holder stops referencing the row.
 */
package com.obneno.allclean.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obneno.allclean.R;
import com.obneno.allclean.adapter.ChatMemberAdapter.MemberViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberViewHolder target;

  @UiThread
  public ChatMemberAdapter$MemberViewHolder_ViewBinding(MemberViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberViewHolder target = this.target;
    // A second unbind fails here, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
  }
}
