/*
 * Describes one monthly card product: codes, price, car and type codes, validity window, status,
 * cycle and the stay card bundled with it. Every scalar is a String with plain accessors and no
 * checks. The stay card is an inner non-static class, so building one needs an existing product,
 * as in product.new StayRentCardEntityBean(), and each stay card keeps a reference to that
 * product.
 */
package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

public class MonthlyCardProductBean implements Serializable {
    /**
     * carType : A
     * productCode : ytfy_yzc
     * money : 30.00
     * productId : 6ef88be802ef11e98bb216649a3388aa
     * configSpecType : M
     * startEffectiveDate : 1543372814000
     * stayRentCardEntity : {"rentCardName":"停驻卡100","rentCardId":"26566FB222A0450CA28F20B248BE0A2A"}
     * timekeepingUnitType : N
     * endEffectiveDate : 1546071602000
     * productName : 宜昌月租车A终端用
     * status : N
     * effectiveCycle : 1
     */

    private String carType;
    private String productCode;
    /**
     * money is text such as 30.00; keep it as a string or parse it to a decimal type, since binary
     * floating point cannot hold every two-decimal value exactly.
     */
    private String money;
    private String productId;
    /**
     * configSpecType, timekeepingUnitType, status and carType hold one-letter codes in the sample;
     * this class defines no constants or checks for them, so any string is accepted.
     */
    private String configSpecType;
    /**
     * startEffectiveDate and endEffectiveDate are strings even though the sample holds long
     * numeric values, so they must be parsed before numeric use, and nothing ensures start
     * precedes end.
     */
    private String startEffectiveDate;
    private StayRentCardEntityBean stayRentCardEntity;
    private String timekeepingUnitType;
    private String endEffectiveDate;
    private String productName;
    private String status;
    /**
     * effectiveCycle is a string, so a numeric cycle such as 1 must be parsed before use.
     */
    private String effectiveCycle;

    public String getEffectiveCycle() {
        return effectiveCycle;
    }

    public void setEffectiveCycle(String effectiveCycle) {
        this.effectiveCycle = effectiveCycle;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getConfigSpecType() {
        return configSpecType;
    }

    public void setConfigSpecType(String configSpecType) {
        this.configSpecType = configSpecType;
    }

    public String getStartEffectiveDate() {
        return startEffectiveDate;
    }

    public void setStartEffectiveDate(String startEffectiveDate) {
        this.startEffectiveDate = startEffectiveDate;
    }

    public StayRentCardEntityBean getStayRentCardEntity() {
        return stayRentCardEntity;
    }

    public void setStayRentCardEntity(StayRentCardEntityBean stayRentCardEntity) {
        this.stayRentCardEntity = stayRentCardEntity;
    }

    public String getTimekeepingUnitType() {
        return timekeepingUnitType;
    }

    public void setTimekeepingUnitType(String timekeepingUnitType) {
        this.timekeepingUnitType = timekeepingUnitType;
    }

    public String getEndEffectiveDate() {
        return endEffectiveDate;
    }

    public void setEndEffectiveDate(String endEffectiveDate) {
        this.endEffectiveDate = endEffectiveDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Same field names as StayRentCardBean in LeaseDetailBean but a distinct type, so values must
     * be copied field by field to move between them.
     */
    public class StayRentCardEntityBean implements Serializable {
        /**
         * rentCardName : 停驻卡100
         * rentCardId : 26566FB222A0450CA28F20B248BE0A2A
         */

        private String rentCardName;
        private String rentCardId;

        public String getRentCardName() {
            return rentCardName;
        }

        public void setRentCardName(String rentCardName) {
            this.rentCardName = rentCardName;
        }

        public String getRentCardId() {
            return rentCardId;
        }

        public void setRentCardId(String rentCardId) {
            this.rentCardId = rentCardId;
        }
    }
}
