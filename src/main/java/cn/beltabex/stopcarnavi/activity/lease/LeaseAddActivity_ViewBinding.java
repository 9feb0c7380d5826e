/*
 * Connects LeaseAddActivity's view fields to the views of its layout and later disconnects them.
 * The constructor looks up each id inside source, checks the view's class and stores the view on
 * the target. unbind then sets those same fields back to null and forgets the target. The binding
 * holds the target between the two calls, so unbind works once per instance, and every field named
 * here must exist with a compatible type on LeaseAddActivity.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter lets the binding accept LeaseAddActivity or a subclass while it writes the
 * fields declared on LeaseAddActivity.
 */
public class LeaseAddActivity_ViewBinding<T extends LeaseAddActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind reads it to detect a repeated call.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads views of the layout. source is the tree searched by
   * id, and target receives each result.
   */
  @UiThread
  public LeaseAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. If the id is absent from source, or the view found is not an
    // instance of the given class, findRequiredViewAsType throws IllegalStateException. The quoted
    // "field 'name'" text is what that message names, so it should track the field it describes.
    // Fields assigned before a failing lookup stay set on the target.
    target.chooseParkingLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseParkingLayout, "field 'chooseParkingLayout'", LinearLayout.class);
    // The parking, car-type and product choosers are separate required ids, so the layout must
    // define each of them.
    target.reChooseParkingLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_reChooseParkingLayout, "field 'reChooseParkingLayout'", LinearLayout.class);
    target.chooseCarTypeLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseCarTypeLayout, "field 'chooseCarTypeLayout'", LinearLayout.class);
    target.chooseCarTypeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseCarTypeTv, "field 'chooseCarTypeTv'", TextView.class);
    target.chooseProductLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseProductLayout, "field 'chooseProductLayout'", LinearLayout.class);
    target.chooseProductTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseProductTv, "field 'chooseProductTv'", TextView.class);
    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_upTv, "field 'upTv'", TextView.class);
    target.parkingAddressTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_parkingAddressTv, "field 'parkingAddressTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_moneyTv, "field 'moneyTv'", TextView.class);
    target.cycleTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_cycleTv, "field 'cycleTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_endTimeTv, "field 'endTimeTv'", TextView.class);
    // nameEt and idEt are the only EditText bindings here. If the layout replaces either one with
    // a plain TextView, the type check fails when the binding is constructed.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.act_lease_add_nameEt, "field 'nameEt'", EditText.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.act_lease_add_idEt, "field 'idEt'", EditText.class);
    target.carNumberContainer = Utils.findRequiredViewAsType(source, R.id.act_lease_add_carNumberContainer, "field 'carNumberContainer'", LinearLayout.class);
    target.carNumberHintTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_carNumberHintTv, "field 'carNumberHintTv'", TextView.class);
    // The img1 and img2 image views must be RoundRectImageView, or a subclass of it, in the layout
    // XML; a plain ImageView at these ids would fail the type check.
    target.img1Layout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img1Layout, "field 'img1Layout'", LinearLayout.class);
    target.img1Iv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img1Iv, "field 'img1Iv'", RoundRectImageView.class);
    target.img2Layout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img2Layout, "field 'img2Layout'", LinearLayout.class);
    target.img2Iv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img2Iv, "field 'img2Iv'", RoundRectImageView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_lease_add_commitBtn, "field 'commitBtn'", Button.class);
    target.imgTv1 = Utils.findRequiredViewAsType(source, R.id.act_lease_add_imgTv1, "field 'imgTv1'", TextView.class);
    target.imgTv2 = Utils.findRequiredViewAsType(source, R.id.act_lease_add_imgTv2, "field 'imgTv2'", TextView.class);
    target.chooseProductIv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseProductIv, "field 'chooseProductIv'", ImageView.class);
    target.chooseProductContainer = Utils.findRequiredViewAsType(source, R.id.act_lease_add_chooseProductContainer, "field 'chooseProductContainer'", LinearLayout.class);
    // The agreement row binds its container, image and text as three separate required ids.
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_agreementLayout, "field 'agreementLayout'", LinearLayout.class);
    target.agreementIv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_agreementIv, "field 'agreementIv'", ImageView.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_agreementTv, "field 'agreementTv'", TextView.class);
    target.customerTypeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_customerTypeTv, "field 'customerTypeTv'", TextView.class);
    target.customerTypeLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_customerTypeLayout, "field 'customerTypeLayout'", LinearLayout.class);
    // The four month-card containers are checked as AutoRelativeLayout from the autolayout
    // library. A plain RelativeLayout declared in the XML for these ids would fail the type check.
    target.rlActLeaseAddMonthCard1 = Utils.findRequiredViewAsType(source, R.id.rl_act_lease_add_month_card1, "field 'rlActLeaseAddMonthCard1'", AutoRelativeLayout.class);
    target.rlActLeaseAddMonthCard2 = Utils.findRequiredViewAsType(source, R.id.rl_act_lease_add_month_card2, "field 'rlActLeaseAddMonthCard2'", AutoRelativeLayout.class);
    target.rlActLeaseAddMonthCard3 = Utils.findRequiredViewAsType(source, R.id.rl_act_lease_add_month_card3, "field 'rlActLeaseAddMonthCard3'", AutoRelativeLayout.class);
    target.rlActLeaseAddMonthCard4 = Utils.findRequiredViewAsType(source, R.id.rl_act_lease_add_month_card4, "field 'rlActLeaseAddMonthCard4'", AutoRelativeLayout.class);
    target.actLeaseAddCycleLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_cycleLayout, "field 'actLeaseAddCycleLayout'", LinearLayout.class);
    // The day, sale price and market price TextViews come in sets numbered 1 to 4, like the
    // month-card containers. Each number has its own ids, so a fifth set would need new ids, a new
    // group of lookups here and matching lines in unbind.
    target.tvActLeaseAddDay1 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_day1, "field 'tvActLeaseAddDay1'", TextView.class);
    target.tvActLeaseAddSalePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_salePrice1, "field 'tvActLeaseAddSalePrice1'", TextView.class);
    target.tvActLeaseAddMarketPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_marketPrice1, "field 'tvActLeaseAddMarketPrice1'", TextView.class);
    target.tvActLeaseAddDay2 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_day2, "field 'tvActLeaseAddDay2'", TextView.class);
    target.tvActLeaseAddSalePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_salePrice2, "field 'tvActLeaseAddSalePrice2'", TextView.class);
    target.tvActLeaseAddMarketPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_marketPrice2, "field 'tvActLeaseAddMarketPrice2'", TextView.class);
    target.tvActLeaseAddDay3 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_day3, "field 'tvActLeaseAddDay3'", TextView.class);
    target.tvActLeaseAddSalePrice3 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_salePrice3, "field 'tvActLeaseAddSalePrice3'", TextView.class);
    target.tvActLeaseAddMarketPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_marketPrice3, "field 'tvActLeaseAddMarketPrice3'", TextView.class);
    target.tvActLeaseAddDay4 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_day4, "field 'tvActLeaseAddDay4'", TextView.class);
    target.tvActLeaseAddSalePrice4 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_salePrice4, "field 'tvActLeaseAddSalePrice4'", TextView.class);
    target.tvActLeaseAddMarketPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_marketPrice4, "field 'tvActLeaseAddMarketPrice4'", TextView.class);
    // The price layout and the cycle layout are bound apart from the card sets, so they can be
    // reached without going through a card container.
    target.llActLeaseAddPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_act_lease_add_price_layout, "field 'llActLeaseAddPriceLayout'", LinearLayout.class);
    // These are the same title_view_* ids that LeaseActivity switches on in onClick, so the layout
    // must include the title bar. titleViewBack must be a LinearLayout and titleViewRightLayout a
    // RelativeLayout; a title bar built from other container classes breaks this binding.
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.titleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'titleViewName'", TextView.class);
    target.titleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'titleViewRightTv'", TextView.class);
    target.titleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'titleViewRightIv'", ImageView.class);
    target.titleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'titleViewRightLayout'", RelativeLayout.class);
    // Plate rows 2 to 4 each bind a text, a marker view and a RelativeLayout row; every marker
    // view is checked as ImageView, the type of its field.
    target.tvActShowCarPlate2 = Utils.findRequiredViewAsType(source, R.id.tv_act_show_car_plate2, "field 'tvActShowCarPlate2'", TextView.class);
    target.ivActShowCarPlate2Yes = Utils.findRequiredViewAsType(source, R.id.iv_act_show_car_plate2_yes, "field 'ivActShowCarPlate2Yes'", ImageView.class);
    target.rlActShowCarPlate2Layout = Utils.findRequiredViewAsType(source, R.id.rl_act_show_car_plate2_layout, "field 'rlActShowCarPlate2Layout'", RelativeLayout.class);
    target.tvActShowCarPlate3 = Utils.findRequiredViewAsType(source, R.id.tv_act_show_car_plate3, "field 'tvActShowCarPlate3'", TextView.class);
    target.tvActShowCarPlate3Yes = Utils.findRequiredViewAsType(source, R.id.tv_act_show_car_plate3_yes, "field 'tvActShowCarPlate3Yes'", ImageView.class);
    target.rlActShowCarPlate3Layout = Utils.findRequiredViewAsType(source, R.id.rl_act_show_car_plate3_layout, "field 'rlActShowCarPlate3Layout'", RelativeLayout.class);
    // The third and fourth image slots follow the same RoundRectImageView rule as img1 and img2.
    target.actLeaseAddImg3Layout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img3Layout, "field 'actLeaseAddImg3Layout'", LinearLayout.class);
    target.actLeaseAddImg3Iv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img3Iv, "field 'actLeaseAddImg3Iv'", RoundRectImageView.class);
    target.tvActShowCarPlate4 = Utils.findRequiredViewAsType(source, R.id.tv_act_show_car_plate4, "field 'tvActShowCarPlate4'", TextView.class);
    target.tvActShowCarPlate4Yes = Utils.findRequiredViewAsType(source, R.id.tv_act_show_car_plate4_yes, "field 'tvActShowCarPlate4Yes'", ImageView.class);
    target.rlActShowCarPlate4Layout = Utils.findRequiredViewAsType(source, R.id.rl_act_show_car_plate4_layout, "field 'rlActShowCarPlate4Layout'", RelativeLayout.class);
    target.actLeaseAddImg4Layout = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img4Layout, "field 'actLeaseAddImg4Layout'", LinearLayout.class);
    target.actLeaseAddImg4Iv = Utils.findRequiredViewAsType(source, R.id.act_lease_add_img4Iv, "field 'actLeaseAddImg4Iv'", RoundRectImageView.class);
    // These two field names differ from their ids. The id is chosen by the R.id constant and the
    // field by the assignment, so renaming the id in XML means changing only the constant here.
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_price_hint, "field 'tvPriceHint'", TextView.class);
    target.tvStopCarPlateHint = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_stop_car_plate_hint, "field 'tvStopCarPlateHint'", TextView.class);
    // The run-config row binds a container, a text and an image, in that order.
    target.llActLeaseAddRunConfig = Utils.findRequiredViewAsType(source, R.id.ll_act_lease_add_run_config, "field 'llActLeaseAddRunConfig'", LinearLayout.class);
    target.tvActLeaseAddRunConfig = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_add_run_config, "field 'tvActLeaseAddRunConfig'", TextView.class);
    target.ivActLeaseAddRunConfig = Utils.findRequiredViewAsType(source, R.id.iv_act_lease_add_run_config, "field 'ivActLeaseAddRunConfig'", ImageView.class);
    // This field keeps its id's snake_case form as its name. It is the last lookup, and unbind
    // also clears it last.
    target.ll_act_lease_add_month_second_layout = Utils.findRequiredViewAsType(source, R.id.ll_act_lease_add_month_second_layout, "field 'll_act_lease_add_month_second_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard and the clearing below all work on this one local reference to target.
    T target = this.target;
    // After a first unbind target is null, so a repeated call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order the constructor set them. Every field bound above needs a
    // line here, or the target keeps that view after unbind.
    target.chooseParkingLayout = null;
    target.reChooseParkingLayout = null;
    target.chooseCarTypeLayout = null;
    target.chooseCarTypeTv = null;
    target.chooseProductLayout = null;
    target.chooseProductTv = null;
    target.parkingNameTv = null;
    target.upTv = null;
    target.parkingAddressTv = null;
    target.moneyTv = null;
    target.cycleTv = null;
    target.startTimeLayout = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.nameEt = null;
    target.idEt = null;
    target.carNumberContainer = null;
    target.carNumberHintTv = null;
    target.img1Layout = null;
    target.img1Iv = null;
    target.img2Layout = null;
    target.img2Iv = null;
    target.commitBtn = null;
    target.imgTv1 = null;
    target.imgTv2 = null;
    target.chooseProductIv = null;
    target.chooseProductContainer = null;
    target.agreementLayout = null;
    target.agreementIv = null;
    target.agreementTv = null;
    target.customerTypeTv = null;
    target.customerTypeLayout = null;
    // The month-card containers and their price views are reset like the rest; any code that reads
    // them after unbind sees null.
    target.rlActLeaseAddMonthCard1 = null;
    target.rlActLeaseAddMonthCard2 = null;
    target.rlActLeaseAddMonthCard3 = null;
    target.rlActLeaseAddMonthCard4 = null;
    target.actLeaseAddCycleLayout = null;
    target.tvActLeaseAddDay1 = null;
    target.tvActLeaseAddSalePrice1 = null;
    target.tvActLeaseAddMarketPrice1 = null;
    target.tvActLeaseAddDay2 = null;
    target.tvActLeaseAddSalePrice2 = null;
    target.tvActLeaseAddMarketPrice2 = null;
    target.tvActLeaseAddDay3 = null;
    target.tvActLeaseAddSalePrice3 = null;
    target.tvActLeaseAddMarketPrice3 = null;
    target.tvActLeaseAddDay4 = null;
    target.tvActLeaseAddSalePrice4 = null;
    target.tvActLeaseAddMarketPrice4 = null;
    target.llActLeaseAddPriceLayout = null;
    // The title bar fields are cleared as well, even though they use ids shared with other
    // screens.
    target.titleViewBack = null;
    target.titleViewName = null;
    target.titleViewRightTv = null;
    target.titleViewRightIv = null;
    target.titleViewRightLayout = null;
    target.tvActShowCarPlate2 = null;
    target.ivActShowCarPlate2Yes = null;
    target.rlActShowCarPlate2Layout = null;
    target.tvActShowCarPlate3 = null;
    target.tvActShowCarPlate3Yes = null;
    target.rlActShowCarPlate3Layout = null;
    target.actLeaseAddImg3Layout = null;
    target.actLeaseAddImg3Iv = null;
    target.tvActShowCarPlate4 = null;
    target.tvActShowCarPlate4Yes = null;
    target.rlActShowCarPlate4Layout = null;
    target.actLeaseAddImg4Layout = null;
    target.actLeaseAddImg4Iv = null;
    target.tvPriceHint = null;
    target.tvStopCarPlateHint = null;
    target.llActLeaseAddRunConfig = null;
    target.tvActLeaseAddRunConfig = null;
    target.ivActLeaseAddRunConfig = null;
    target.ll_act_lease_add_month_second_layout = null;

    // Dropping the target last is what marks this binding as used for the guard at the top of
    // unbind.
    this.target = null;
  }
}
