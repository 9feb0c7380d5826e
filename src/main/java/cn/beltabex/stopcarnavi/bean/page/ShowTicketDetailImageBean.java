/*
 * Plain result holder with public fields: a success flag, invoice URL and error message.
 */
package cn.beltabex.stopcarnavi.bean.page;

public class ShowTicketDetailImageBean {

    public String errorInfo;
    public String invoiceUrl;
    public boolean successStatus;

}
