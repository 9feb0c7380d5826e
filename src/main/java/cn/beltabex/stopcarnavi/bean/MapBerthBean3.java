package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class MapBerthBean3 implements Serializable {


    /**
     * berthList : [{"access":"出入口","freeNumber":744,"longitude":111.125123,"latitude":30.904256,"parkingId":"e752977610b54cf2abbb30d3304de814","showVacant":1}]
     * vacant : 744
     */

    public List<BerthListBean> berthList;
    /**
     * In the sample, vacant 744 equals the single entry's freeNumber. Nothing here keeps the two
     * in step.
     */
    public int vacant;

    /**
     * This class is Serializable, so Java serialization of a MapBerthBean3 whose berthList has
     * entries includes them.
     */
    public static class BerthListBean implements Serializable {
        /**
         * access : 出入口
         * freeNumber : 744
         * longitude : 111.125123
         * latitude : 30.904256
         * parkingId : e752977610b54cf2abbb30d3304de814
         * showVacant : 1
         */

        public String access;
        public Integer freeNumber;
        public double longitude;
        public double latitude;
        public String parkingId;
        public int showVacant;
    }
}
