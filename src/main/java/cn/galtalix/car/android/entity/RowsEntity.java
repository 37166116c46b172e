/*
 * Holds one page of results, the rows of type T, together with the total row count across all
 * pages.
 */
package cn.galtalix.car.android.entity;

import java.util.List;

/**
 * 分页数据：当前页的行 rows，以及总条数 total
 */
public class RowsEntity<T> {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
