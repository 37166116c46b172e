/*
 * Holds one expense breakdown: a total time text, a total amount text, and three BillsItem lists
 * for the time table, the charge lines and the payment info. Setters keep the caller's list
 * objects, and a list that was never set is null rather than empty.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

public class ExpenseDetailEntity {
    private String TotalTime;// "TotalTime":"时长34分",

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public String getTotalExpenseInvoice() {
        return TotalExpenseInvoice;
    }

    public void setTotalExpenseInvoice(String totalExpenseInvoice) {
        TotalExpenseInvoice = totalExpenseInvoice;
    }

    public List<BillsItem> getTimetable() {
        return Timetable;
    }

    public void setTimetable(List<BillsItem> timetable) {
        Timetable = timetable;
    }

    public List<BillsItem> getExpenseInvoice() {
        return ExpenseInvoice;
    }

    public void setExpenseInvoice(List<BillsItem> expenseInvoice) {
        ExpenseInvoice = expenseInvoice;
    }

    public List<BillsItem> getPayInfo() {
        return PayInfo;
    }

    public void setPayInfo(List<BillsItem> payInfo) {
        PayInfo = payInfo;
    }

    /**
     * The total is text and is not summed from the ExpenseInvoice list, so nothing here keeps the
     * two in step.
     */
    private String TotalExpenseInvoice;// "TotalExpenseInvoice":"382.00"
    private List<BillsItem> Timetable;
    private List<BillsItem> ExpenseInvoice;
    private List<BillsItem> PayInfo;
}
