/*
 * Starts turn-by-turn walking navigation from the current location to a destination passed as
 * intent extras, using only the layout's navigation view. onCreate reads the destination and sets
 * up the inherited mAMapNaviView with its lifecycle and listener. When the navi SDK reports it is
 * ready, onInitNaviSuccess asks mAMapNavi for a walk route.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.beltabex.stopcarnavi.R;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;

public class NaviWalkActivity extends NaviBaseActivity{

    private double endLat = -1;
    private double endLng = -1;

    public static Intent newIntent(Context mContext,double endLat,double endLng) {
        Intent intent = new Intent(mContext, NaviWalkActivity.class);
        intent.putExtra("endLat", endLat);
        intent.putExtra("endLng", endLng);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        initArgs();
        mAMapNaviView = (AMapNaviView) findViewById(R.id.act_navi_view);
        mAMapNaviView.onCreate(savedInstanceState);// 此方法必须重写
        mAMapNaviView.setAMapNaviViewListener(this);
    }

    @Override
    public void initArgs() {
        super.initArgs();
        endLat = getIntent().getDoubleExtra("endLat", -1);
        endLng = getIntent().getDoubleExtra("endLng", -1);
        // A missing extra reads as -1, so an absent destination or any negative coordinate shows a
        // toast and finishes.
        if (endLat < 0 || endLng < 0) {
            showToast("路线计算失败");
            finish();
            return;
        }
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        mAMapNavi.calculateWalkRoute(new NaviLatLng(getMyLatlng().latitude,getMyLatlng().longitude), new NaviLatLng(endLat,endLng));
    }

}
