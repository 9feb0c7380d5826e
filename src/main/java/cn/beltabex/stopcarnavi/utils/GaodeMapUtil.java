/*
 * Opens the AMap route page for driving navigation, from the address and coordinates stored
 * through SpUtil to the destination held in the NaviLocationBean.
 */
package cn.beltabex.stopcarnavi.utils;

import android.content.Context;

import cn.beltabex.stopcarnavi.bean.NaviLocationBean;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;

public class GaodeMapUtil {



	public static void startNavi(Context context, NaviLocationBean bean) {
		// The stored Y coordinate is passed to StringUtil.getLatLng before X, while LatLng below
		// takes latitude first, then longitude.
		Poi start = new Poi(SpUtil.getInstance(context).getAddress(), StringUtil.getLatLng(SpUtil.getInstance(context).getCoordinateY(), SpUtil.getInstance(context).getCoordinateX()), "");
		Poi end = new Poi(bean.endAddress, new LatLng(bean.endLat, bean.endLon), "");
		AmapNaviPage.getInstance().showRouteActivity(context,new AmapNaviParams(start, null, end, AmapNaviType.DRIVER),null);
	}
	
	
}
