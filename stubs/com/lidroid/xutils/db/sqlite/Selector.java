// replacement: xUtils 2 query builder; values become bound parameters of the SELECT.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds "SELECT * FROM table WHERE c1 op ? AND c2 op ? ORDER BY column ASC|DESC". Columns and the
 * order-by text are used verbatim (an expression such as "A+B" is allowed); BETWEEN takes the
 * first two elements of an array or Iterable, IN takes all of them.
 */
public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        appendCondition(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        appendCondition(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = columnName + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SELECT with one "?" a value; the values come from {@link #getArgs()}. */
    public String toSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    private void appendCondition(String columnName, String op, Object value) {
        String upperOp = op.trim().toUpperCase();
        where.append(columnName).append(' ');
        if ("BETWEEN".equals(upperOp)) {
            List<Object> values = toList(value);
            where.append("BETWEEN ? AND ?");
            args.add(String.valueOf(values.get(0)));
            args.add(String.valueOf(values.get(1)));
        } else if ("IN".equals(upperOp)) {
            where.append(upperOp).append('(');
            List<Object> values = toList(value);
            for (int i = 0; i < values.size(); i++) {
                where.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(values.get(i)));
            }
            where.append(')');
        } else {
            where.append(op).append(" ?");
            // A null value is bound as the text "null" here; xUtils writes IS NULL for "=" and IS
            // NOT NULL for "<>".
            args.add(String.valueOf(value));
        }
    }

    private static List<Object> toList(Object value) {
        List<Object> values = new ArrayList<Object>();
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                values.add(item);
            }
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                values.add(Array.get(value, i));
            }
        } else {
            throw new IllegalArgumentException("value must be an array or Iterable: " + value);
        }
        return values;
    }
}
