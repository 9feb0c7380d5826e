/*
 * Binds the order detail screen's views into an OrderDetailActivity. The constructor looks up each
 * view by id under the given root view and stores it in the matching field of the target. unbind
 * later nulls those same fields and drops the target. The constructor must run before the activity
 * reads any of these fields, and a second unbind call throws.
 */
package cn.beltabex.stopcarnavi.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.amap.api.maps.MapView;

/**
 * T is bounded by OrderDetailActivity, so any subtype can be bound; the fields written are the
 * ones it inherits.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or has the wrong view class. A layout missing any of these ids stops binding there and
    // leaves the remaining fields unset.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_order_detail_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Only the reference is assigned here; nothing in this class forwards lifecycle calls to the
    // map.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_order_detail_map, "field 'mMapView'", MapView.class);
    target.couponAmountLayout = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_couponAmountLayout, "field 'couponAmountLayout'", LinearLayout.class);
    target.AmountLayout = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_orderAmountLayout, "field 'AmountLayout'", LinearLayout.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_orderSnTv, "field 'orderSnTv'", TextView.class);
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_carNumTv, "field 'carNumTv'", TextView.class);
    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.inTimeTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_inTimeTv, "field 'inTimeTv'", TextView.class);
    target.outTimeTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_outTimeTv, "field 'outTimeTv'", TextView.class);
    target.longTimeTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_longTimeTv, "field 'longTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_statusTv, "field 'statusTv'", TextView.class);
    target.statusPayTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_statusPayTv, "field 'statusPayTv'", TextView.class);
    target.payAmountTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_payAmountTv, "field 'payAmountTv'", TextView.class);
    target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_couponAmountTv, "field 'couponAmountTv'", TextView.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_orderAmountTv, "field 'orderAmountTv'", TextView.class);
    target.ivOrderDetailShowCarPlate = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_show_car_plate, "field 'ivOrderDetailShowCarPlate'", ImageView.class);
    target.couponTypeTv = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_couponTypeTv, "field 'couponTypeTv'", TextView.class);
    target.couponTypeLayout = Utils.findRequiredViewAsType(source, R.id.pop_order_detail_couponTypeLayout, "field 'couponTypeLayout'", LinearLayout.class);
    target.tvOrderDetailGoFindCar = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_go_find_car, "field 'tvOrderDetailGoFindCar'", TextView.class);
  }

  /**
   * Nulls exactly the nineteen fields the constructor sets, so any field added there needs a
   * matching line here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared at the end, a repeated unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mMapView = null;
    target.couponAmountLayout = null;
    target.AmountLayout = null;
    target.orderSnTv = null;
    target.carNumTv = null;
    target.parkingNameTv = null;
    target.inTimeTv = null;
    target.outTimeTv = null;
    target.longTimeTv = null;
    target.statusTv = null;
    target.statusPayTv = null;
    target.payAmountTv = null;
    target.couponAmountTv = null;
    target.orderAmountTv = null;
    target.ivOrderDetailShowCarPlate = null;
    target.couponTypeTv = null;
    target.couponTypeLayout = null;
    target.tvOrderDetailGoFindCar = null;

    // Done last, after every field is cleared, so the guard above only trips on a later call.
    this.target = null;
  }
}
