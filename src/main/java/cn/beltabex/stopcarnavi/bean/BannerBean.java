package cn.beltabex.stopcarnavi.bean;

import cn.beltabex.stopcarnavi.bean.page.MainAdvertisingBean;

/**
 * 首页轮播图: one picture (imageUrl) with its link (goodsUrl), the same record as a start-screen
 * advertisement.
 */
public class BannerBean extends MainAdvertisingBean.DataListEntity {
}
