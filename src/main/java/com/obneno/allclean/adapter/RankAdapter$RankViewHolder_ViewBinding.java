/*
 * Finds the six views of a ranking row (medal image, rank number, avatar, name, amount and unit)
 * and stores each on the given holder; unbind nulls all six so the holder lets go of the row.
 */
package com.obneno.allclean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obneno.allclean.R;
import com.obneno.allclean.adapter.RankAdapter.RankViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RankViewHolder target;

  @UiThread
  public RankAdapter$RankViewHolder_ViewBinding(RankViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first absent id or wrongly typed view throws, naming
    // that field.
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRank = null;
    target.tvRank = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvUnit = null;
  }
}
