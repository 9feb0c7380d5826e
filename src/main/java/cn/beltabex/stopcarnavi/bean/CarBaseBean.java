/*
 * Holds two CarBean lists, boundCars and reviewCars, as one Serializable object; both start null
 * and the accessors store and return the given list references.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;
import java.util.List;

public class CarBaseBean implements Serializable{

    private List<CarBean> boundCars;
    private List<CarBean> reviewCars;

    /**
     * Each list prints through its own toString, which prints every CarBean through
     * CarBean.toString; a null list prints as null.
     */
    @Override
    public String toString() {
        return "PageCarBean{" +
                "boundCars=" + boundCars +
                ", reviewCars=" + reviewCars +
                '}';
    }

    public List<CarBean> getBoundCars() {
        return boundCars;
    }

    public void setBoundCars(List<CarBean> boundCars) {
        this.boundCars = boundCars;
    }

    public List<CarBean> getReviewCars() {
        return reviewCars;
    }

    public void setReviewCars(List<CarBean> reviewCars) {
        this.reviewCars = reviewCars;
    }
}
