/*
 * Lists bound plates, each with a plate string, an _id and two String flags for review and binding
 * state.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询已绑定的车牌号
 */

public class PlateBean1 implements Serializable{

    public List<BoundCarsEntity> boundCars;

    public static class BoundCarsEntity implements Serializable{

        /**
         * Both flags are Strings, so compare with "1".equals(...) rather than ==; that form also
         * returns false for null.
         */
        public String isReviewed; // 1代表审核通过，0代表审核未经过
        public String licencePlate;
        public String isBound; // 1代表已绑定，0代表未绑定
        public String _id;
    }
}
