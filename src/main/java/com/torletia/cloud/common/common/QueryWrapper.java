package com.torletia.cloud.common.common;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Conditions for the condition statements of the MyBatis DAOs (selectByCondition,
 * countByCondition, deleteByCondition, updateByCondition, selectByGroup, selectWithQuery):
 * column = value (eq), column != value (neq), column IN (values) (in, value is a Collection),
 * a key matched with LIKE '%key%' in any of likeFields, column = value assignments (set),
 * GROUP BY columns, ORDER BY column direction (sort, value is "asc" or "desc") and
 * LIMIT offset, limit when both are set. Column names go into the SQL text; values are bound.
 */
@Getter
@ToString
public class QueryWrapper {

    private final List<Condition> eq;
    private final List<Condition> neq;
    private final List<Condition> in;
    private final String likeKey;
    private final List<String> likeFields;
    private final List<Condition> set;
    private final List<String> groupBy;
    private final List<Condition> sort;
    private final Integer offset;
    private final Integer limit;

    private QueryWrapper(QueryWrapperBuilder b) {
        eq = new ArrayList<>(b.eq);
        neq = new ArrayList<>(b.neq);
        in = new ArrayList<>(b.in);
        likeKey = b.likeKey;
        likeFields = new ArrayList<>(b.likeFields);
        set = new ArrayList<>(b.set);
        groupBy = new ArrayList<>(b.groupBy);
        sort = new ArrayList<>(b.sort);
        offset = b.offset;
        limit = b.limit;
    }

    public static QueryWrapperBuilder newBuilder() {
        return new QueryWrapperBuilder();
    }

    /**
     * A column name with its value.
     */
    @Getter
    @ToString
    @AllArgsConstructor
    public static class Condition {
        private final String field;
        private final Object value;
    }

    /**
     * Collects the conditions; build() takes a copy, so the builder can be changed (for example
     * page(null, null) for the count) and built again.
     */
    public static class QueryWrapperBuilder {
        private final List<Condition> eq = new ArrayList<>();
        private final List<Condition> neq = new ArrayList<>();
        private final List<Condition> in = new ArrayList<>();
        private String likeKey;
        private final List<String> likeFields = new ArrayList<>();
        private final List<Condition> set = new ArrayList<>();
        private final List<String> groupBy = new ArrayList<>();
        private final List<Condition> sort = new ArrayList<>();
        private Integer offset;
        private Integer limit;

        public QueryWrapperBuilder eq(String field, Object value) {
            eq.add(new Condition(field, value));
            return this;
        }

        public QueryWrapperBuilder neq(String field, Object value) {
            neq.add(new Condition(field, value));
            return this;
        }

        public QueryWrapperBuilder in(String field, Collection<?> values) {
            in.add(new Condition(field, values));
            return this;
        }

        public QueryWrapperBuilder in(boolean condition, String field, Collection<?> values) {
            return condition ? in(field, values) : this;
        }

        public QueryWrapperBuilder like(boolean condition, String key, List<String> fields) {
            if (condition) {
                likeKey = key;
                likeFields.clear();
                likeFields.addAll(fields);
            }
            return this;
        }

        public QueryWrapperBuilder set(String field, Object value) {
            set.add(new Condition(field, value));
            return this;
        }

        public QueryWrapperBuilder groupBy(String... fields) {
            groupBy.addAll(Arrays.asList(fields));
            return this;
        }

        /**
         * Adds ORDER BY order; a direction other than "desc" (any case) sorts ascending.
         */
        public QueryWrapperBuilder sort(String order, String sort) {
            this.sort.add(new Condition(order, "desc".equalsIgnoreCase(sort) ? "desc" : "asc"));
            return this;
        }

        public QueryWrapperBuilder sort(boolean condition, String order, String sort) {
            return condition ? sort(order, sort) : this;
        }

        public QueryWrapperBuilder page(Integer offset, Integer limit) {
            this.offset = offset;
            this.limit = limit;
            return this;
        }

        public QueryWrapper build() {
            return new QueryWrapper(this);
        }
    }
}
