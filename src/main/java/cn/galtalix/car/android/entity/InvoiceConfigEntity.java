/*
 * Holds invoice settings: a minimum amount and a free-postage setting as ints that read 0 when
 * unset, plus content text.
 */
package cn.galtalix.car.android.entity;

public class InvoiceConfigEntity {
    /**
     * Whole units only; a fraction such as 0.5 can't be held in this int.
     */
    private int MinimumMoney; // MinimumMoney 发票最低开票金额
    private int FreePost; // FreePost 免邮设置
    private String InvoiceContent; // InvoiceContent 发票内容 发票内容方案

    public int getMinimumMoney() {
        return MinimumMoney;
    }

    public void setMinimumMoney(int minimumMoney) {
        MinimumMoney = minimumMoney;
    }

    public int getFreePost() {
        return FreePost;
    }

    public void setFreePost(int freePost) {
        FreePost = freePost;
    }

    public String getInvoiceContent() {
        return InvoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        InvoiceContent = invoiceContent;
    }
}
