/*
 * Holds one page of operating adverts, with paging counts and, for each advert, image, link,
 * description and stayTime.
 */
package cn.beltabex.stopcarnavi.bean.page;

import java.util.List;

public class MainAdvertisingBean {

    public int currentPageSize;
    public int pageCount;
    public int totalRecordCount;
    public List<DataListEntity> dataList;
    /**
     * 运营广告接口
     */
    public static class DataListEntity {
        public String _id;
        public String descriptions;
        public String goodsUrl;
        public String imageUrl;
        /**
         * stayTime is a String, so a caller that needs a number must parse it.
         */
        public String stayTime;
    }
}
