/*
 * Finds the five views of a goods row (image, title, price, mark and purchase count) and stores
 * each on the given holder; unbind sets all five back to null so the holder releases the row's
 * views.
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
import com.obneno.allclean.adapter.GoodsAdapter.GoodsViewHolder;

public class GoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private GoodsViewHolder target;

  @UiThread
  public GoodsAdapter$GoodsViewHolder_ViewBinding(GoodsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'tvBuyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsViewHolder target = this.target;
    // Unbind is allowed once; the target is nulled before the fields, so a repeat call is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoods = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvMark = null;
    target.tvBuyCount = null;
  }
}
