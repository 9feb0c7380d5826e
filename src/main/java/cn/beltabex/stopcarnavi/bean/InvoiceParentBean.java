package cn.beltabex.stopcarnavi.bean;

/**
 * 开票列表的一组. Used as a HashMap key, so it keeps Object's identity equals/hashCode.
 */
public class InvoiceParentBean {

    private String name;
    private boolean choosed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
