/*
 * A bill line with a name, time, count and amount, all kept as strings and returned unchanged.
 */
package cn.galtalix.car.android.entity;

/**
 * 账单详情
 */

public class BillsItem {
    private String Name;
    private String Time;
    /**
     * Count and Amount are text, so any total, such as count times amount, must be parsed and
     * computed by the caller.
     */
    private String Count;
    private String Amount;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
