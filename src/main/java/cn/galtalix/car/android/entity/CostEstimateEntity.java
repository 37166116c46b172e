/*
 * Cost estimate for a period, with start and end times, a total amount and two PriceTable
 * breakdowns, one for time and one for distance. Each breakdown holds a name, a time text and its
 * own amount.
 */
package cn.galtalix.car.android.entity;

import cn.galtalix.car.android.utils.AmountFormatter;

/**
 * 费用预估
 */

public class CostEstimateEntity {

    private String BeginDatetime;//预估收费起始时间

    public String getBeginDatetime() {
        return BeginDatetime;
    }

    public void setBeginDatetime(String beginDatetime) {
        BeginDatetime = beginDatetime;
    }

    public String getEndDatetime() {
        return EndDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        EndDatetime = endDatetime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    private String EndDatetime;//预估收费结束时间
    private String Amount;//总额

    public PriceTable getTimeTable() {
        return TimeTable;
    }

    public void setTimeTable(PriceTable timeTable) {
        TimeTable = timeTable;
    }

    public PriceTable getKMTable() {
        return KMTable;
    }

    public void setKMTable(PriceTable KMTable) {
        this.KMTable = KMTable;
    }

    private PriceTable TimeTable;//计时费用

    private PriceTable KMTable;//计程费用

    /**
     * PriceTable is a non-static inner class, so each instance needs an enclosing
     * CostEstimateEntity. Inside this class, its own Amount field shadows the outer total.
     */
    public class PriceTable {
        private String Time;
        private String Name;

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * Plain concatenation, so a null Name or Time shows up as the text null.
         */
        public String getDes(){
            return Name+Time;
        }

        public String getAmount() {
            // Removes every 元 before formatting and then appends one, so both 12.5元 and 12.5 end
            // with a single 元. A null Amount throws NullPointerException at replace.
            return AmountFormatter.format(Amount.replace("元",""))+"元";
        }

        private String Amount;

    }
}
