/*
 * Builds report statistics from a per-customer Elasticsearch index named "protect-" plus the
 * lowercased customer. Most public report methods first check the time range, then return an empty
 * result when that index is missing, and otherwise hand off to one of two query helpers:
 * statisticInfoByGroup counts events per value of a field, and statisticInfoByDate counts them per
 * day. Ranked reports sort those counts in descending order and keep the first 10 or 20 keys. For
 * each kept key they send one more query, for the earliest event or for the distinct result
 * values. Every search goes through the injected ElasticSearchDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.constant.EventTypeConst;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.service.ReportService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.Aggregations;
import org.elasticsearch.search.aggregations.bucket.histogram.DateHistogramInterval;
import org.elasticsearch.search.aggregations.bucket.histogram.ExtendedBounds;
import org.elasticsearch.search.aggregations.bucket.histogram.Histogram;
import org.elasticsearch.search.aggregations.bucket.histogram.ParsedDateHistogram;
import org.elasticsearch.search.aggregations.bucket.terms.ParsedStringTerms;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

/**
 * The two event-type lists below are shared by the report methods. The EDR list holds the first
 * ten web types (all but T_FILE_CONTROL) plus the host-protection types, so EDR reports also count
 * web attacks. The web list holds the eleven web types. Both lists come from Arrays.asList, so
 * they are fixed-size, and they are passed straight into terms queries.
 */
@Service
public class ReportServiceImpl implements ReportService {

    /**
     * web防护攻击事件
     */
    public final static List<Integer> REPORT_WEB_PROTECT_STATISTIC_TYPES = Arrays.asList(
            EventTypeConst.T_SQL_INJECT,
            EventTypeConst.T_XSS_ATTACK,
            EventTypeConst.T_APP_ATTACK,
            EventTypeConst.T_USER_DEFINE,
            EventTypeConst.T_HTTP_ACL,
            EventTypeConst.T_HTTP_CC,
            EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE,
            EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL,
            EventTypeConst.T_DEFENSE_EXPLORER_MALFORM,
            EventTypeConst.T_DEFENSE_SCANNER,
            EventTypeConst.T_FILE_CONTROL);

    /**
     * edr相关的防护
     */
    public final static List<Integer> REPORT_EDR_STATISTIC_TYPES = Arrays.asList(
            EventTypeConst.T_LAN_PROBE,
            EventTypeConst.T_ATTEMPT_EXTEND,
            EventTypeConst.T_TUNNEL_TRANS,
            EventTypeConst.T_REMOTE_CTRL,
            EventTypeConst.T_CLEAR_UP,
            EventTypeConst.T_LOGIN_PROTECT,
            EventTypeConst.T_LOGIN_CRACK,
            EventTypeConst.T_PROCESS_PROTECT,
            EventTypeConst.T_FILE_MONITOR,
            EventTypeConst.T_VIRUS_PROTECT,
            EventTypeConst.T_RANSOM_DEFENSE,
            EventTypeConst.T_DENY_PORT_SCAN,
            EventTypeConst.T_OUTREACH,
            EventTypeConst.T_SQL_INJECT,
            EventTypeConst.T_XSS_ATTACK,
            EventTypeConst.T_APP_ATTACK,
            EventTypeConst.T_USER_DEFINE,
            EventTypeConst.T_HTTP_ACL,
            EventTypeConst.T_HTTP_CC,
            EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE,
            EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL,
            EventTypeConst.T_DEFENSE_EXPLORER_MALFORM,
            EventTypeConst.T_DEFENSE_SCANNER,
            EventTypeConst.T_PROCESS_PROTECT_WRITE);

    /**
     * Single gateway to Elasticsearch: index existence checks, aggregation searches and hit lists
     * all go through this DAO.
     */
    @Autowired
    private ElasticSearchDAO dao;

    @Override
    public Map<String, Long> countEdrAllRiskInfo(String customer, Long startTime, Long endTime) {
        // A null bound skips the check and is passed on unchanged. Only two non-null bounds must
        // be positive and in order; otherwise a BusinessException is thrown. The other report
        // entry points below open with the same guard.
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        // A customer with no index gets an empty map and no search is sent.
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        //根据风险结果分类查询
        return statisticInfoByGroup(customer, startTime, endTime, "eventId", REPORT_EDR_STATISTIC_TYPES, "riskStr", "by_risk");
    }


    /**
     * Counts matching events per distinct value of groupField, with both ends of [startTime,
     * endTime] inclusive. Example: grouping on riskStr over hits a, a, b gives {a=2, b=1}. The
     * result is an unordered HashMap, so callers that rank it must sort it themselves.
     */
    @Override
    public Map<String, Long> statisticInfoByGroup(String customer, Long startTime, Long endTime, String queryField, Object queryType, String groupField, String groupAsName) {
        Map<String, Long> map = new HashMap<>();

        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();
        boolQueryBuilder.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        boolQueryBuilder.must(QueryBuilders.rangeQuery("timestamp").gte(startTime));
        // The instanceof check picks the query form. Only the list form adds the login-success
        // exclusion, so callers passing a single type keep those events in their counts.
        if (queryType instanceof List) {
            boolQueryBuilder.must(QueryBuilders.termsQuery(queryField, (List) queryType));
            // 统计风险时过滤掉登录成功事件
            boolQueryBuilder.mustNot(QueryBuilders.termQuery("result", "登录成功"));
        } else {
            boolQueryBuilder.must(QueryBuilders.termQuery(queryField, queryType));
        }
        // A size of Integer.MAX_VALUE asks for every distinct value instead of the terms
        // aggregation's default top buckets. Callers either rank and cut the list themselves or
        // report it whole.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("protect-" + customer.toLowerCase()).withTypes("_doc").withQuery(boolQueryBuilder)
                .addAggregation(AggregationBuilders.terms(groupAsName).field(groupField).size(Integer.MAX_VALUE))
                .withFields(groupAsName)
                .build();
        Aggregations aggregations = dao.queryForAgg(searchQuery);
        // The cast assumes groupField is a string (keyword) field. A numeric field produces a
        // different parsed terms type, and the cast then fails with ClassCastException.
        ParsedStringTerms terms = (ParsedStringTerms) aggregations.asMap().get(groupAsName);
        for (Terms.Bucket bucket : terms.getBuckets()) {
            // Buckets are distinct, so each key is put once and no count is overwritten.
            map.put(bucket.getKey().toString(), bucket.getDocCount());
        }
        return map;
    }


    @Override
    public Map<String, Object> statisticEdrRiskMachineData(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        // Unlike statisticWebProjectMachineData, a missing index here yields a map with neither a
        // countMap nor a timesMap key.
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        return statisticTop10MachineData(customer, startTime, endTime, REPORT_EDR_STATISTIC_TYPES);
    }

    /**
     * Ranks machines by event count for eventIdList and keeps the top 10. Each kept machine costs
     * one more search for its earliest event, so one report sends up to 11 searches. Returns
     * countMap (machineId to count) and timesMap (machineId to formatted first time, or null when
     * that lookup finds nothing). Both are LinkedHashMaps in descending count order.
     */
    private Map<String, Object> statisticTop10MachineData(String customer, Long startTime, Long endTime, List<Integer> eventIdList) {
        Map<String, Long> map = statisticInfoByGroup(customer, startTime, endTime, "eventId", eventIdList, "machineId", "by_machineId");

        List<Map.Entry<String, Long>> dataList = new ArrayList<>(map.entrySet());
        // Sorts by count, highest first. The sort is stable, so ties keep the HashMap's iteration
        // order, which HashMap does not specify.
        Collections.sort(dataList, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
        Map<String, Long> ipAndCountLinkedMap = new LinkedHashMap<>();
        Map<String, String> ipAndTimeLinkedMap = new LinkedHashMap<>();

        // The counter caps the kept entries at 10. With 15 machines, entries 11 to 15 are passed
        // over without any query.
        int i = 0;
        for (Map.Entry<String, Long> entry : dataList) {
            if (i < 10) {
                i++;
                ipAndCountLinkedMap.put(entry.getKey(), entry.getValue());
                //调用此方法，得到每台机器首次被攻击的时间
                String firstOccurTime = getMachineFirstAttackTime(customer, startTime, endTime, entry.getKey(), eventIdList);
                // Insertion order follows countMap, so both maps list machines in the same rank
                // order.
                ipAndTimeLinkedMap.put(entry.getKey(), firstOccurTime);
            }
        }
        Map<String, Object> datas = new HashMap<>();
        datas.put("countMap", ipAndCountLinkedMap);
        datas.put("timesMap", ipAndTimeLinkedMap);
        return datas;
    }

    /**
     * 根据machineId去ES中进行精准查找，根据时间戳进行升序排列，并获取结果的第一条记录的时间
     */
    private String getMachineFirstAttackTime(String customer, Long startTime, Long endTime, String machineId, List<Integer> eventIdList) {
        // These bounds are strict (gt/lt), and there is no login-success exclusion. An event
        // stamped exactly at startTime or endTime counts in the totals above but is not considered
        // here.
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
        bqb.must(QueryBuilders.termQuery("machineId", machineId));
        bqb.must(QueryBuilders.termsQuery("eventId", eventIdList));

        // An ascending sort on timestamp with a page of one returns only the earliest matching
        // document.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("protect-" + customer.toLowerCase()).withTypes("_doc").withQuery(bqb)
                .withPageable(PageRequest.of(0, 1))
                .withSort(SortBuilders.fieldSort("timestamp").order(SortOrder.ASC))
                .build();
        List<Object> objects = dao.queryForList(searchQuery);
        if (objects != null && objects.size() > 0) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) objects.get(0);
            // The source timestamp is cast to Long and formatted by Utils.convert2YMDHMS. The
            // method returns null when no document matches.
            return Utils.convert2YMDHMS((Long) map.get("timestamp"));
        }

        return null;
    }


    @Override
    public Map<String, Object> countBlackMailAssetTopTen(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        return countBlackMailAssetTop10(customer, startTime, endTime);
    }

    /**
     * Uses the same top-10 ranking as statisticTop10MachineData, but over the web event types. The
     * per-machine follow-up collects distinct result values instead of a time. Returns countMap
     * and risksMap, both in descending count order.
     */
    public Map<String, Object> countBlackMailAssetTop10(String customer, Long startTime, Long endTime) {
        List<Integer> eventIds = REPORT_WEB_PROTECT_STATISTIC_TYPES;
        Map<String, Long> map = statisticInfoByGroup(customer, startTime, endTime, "eventId", eventIds, "machineId", "by_machineId");
        List<Map.Entry<String, Long>> dataList = new ArrayList<>(map.entrySet());
        // This anonymous comparator is the same as the lambda used elsewhere: descending by count,
        // with ties left in HashMap order.
        Collections.sort(dataList, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        Map<String, Long> ipAndCountLinkedMap = new LinkedHashMap<>();
        Map<String, String> ipAndRiskLinkedMap = new LinkedHashMap<>();

        int i = 0;
        for (Map.Entry<String, Long> entry : dataList) {
            if (i < 10) {
                i++;
                ipAndCountLinkedMap.put(entry.getKey(), entry.getValue());
                //根据machineId获取risk信息
                String risk = getRiskInfoByMachineId(customer, startTime, endTime, entry.getKey(), eventIds);
                // risksMap gets an empty string rather than null when a machine has no result
                // values.
                ipAndRiskLinkedMap.put(entry.getKey(), risk);
            }
        }
        Map<String, Object> datas = new HashMap<>();
        datas.put("countMap", ipAndCountLinkedMap);
        datas.put("risksMap", ipAndRiskLinkedMap);
        return datas;
    }

    /**
     * Collects the distinct result values for one machine in the open range (startTime, endTime)
     * and joins them into a single string. This terms aggregation sets no size, so Elasticsearch's
     * default of ten buckets applies and any further values are dropped.
     */
    private String getRiskInfoByMachineId(String customer, Long startTime, Long endTime, String machineId, List<Integer> eventIdList) {
        String groupField = "result";
        String groupAsName = "by_result";
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
        bqb.must(QueryBuilders.termQuery("machineId", machineId));
        bqb.must(QueryBuilders.termsQuery("eventId", eventIdList));

        // Page size 1 only limits the returned hits. The aggregation still covers every matching
        // document.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("protect-" + customer.toLowerCase()).withTypes("_doc").withQuery(bqb)
                .addAggregation(AggregationBuilders.terms(groupAsName).field(groupField))
                .withFields(groupAsName)
                .withPageable(PageRequest.of(0, 1))
                .build();
        Aggregations aggregations = dao.queryForAgg(searchQuery);
        ParsedStringTerms terms = (ParsedStringTerms) aggregations.asMap().get(groupAsName);
        List<String> risks = new ArrayList<>();
        for (Terms.Bucket bucket : terms.getBuckets()) {
            risks.add(bucket.getKey().toString());
        }
        // List.toString gives "[x, y]", and stripping the brackets leaves "x, y". An empty list
        // gives an empty string. Brackets inside a value are removed as well.
        return (risks != null && risks.size() > 0) ? risks.toString().replace("[", "").replace("]", "") : "";
    }

    @Override
    public Map<String, Object> countEdrVirusTop10(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        return countEdrVirusTopData(customer, startTime, endTime);
    }

    /**
     * Returns the top 10 virus names by count among T_VIRUS_PROTECT events. Because queryType is a
     * single value, login-success events are not excluded. Each kept name gets one more search for
     * its earliest event, which fills countMap, timesMap (the raw timestamp text, not formatted)
     * and ipMap (the machineId).
     */
    public Map<String, Object> countEdrVirusTopData(String customer, Long startTime, Long endTime) {
        Map<String, Long> map = statisticInfoByGroup(customer, startTime, endTime, "eventId", EventTypeConst.T_VIRUS_PROTECT, "virus_name", "by_virus_name");
        List<Map.Entry<String, Long>> dataList = new ArrayList<>(map.entrySet());
        Collections.sort(dataList, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        Map<String, Long> virusAndCountLinkedMap = new LinkedHashMap<>();
        Map<String, String> virusAndTimeLinkedMap = new LinkedHashMap<>();
        Map<String, String> virusAndMachineIdLinkedMap = new LinkedHashMap<>();

        int i = 0;
        for (Map.Entry<String, Long> entry : dataList) {
            if (i < 10) {
                i++;
                virusAndCountLinkedMap.put(entry.getKey(), entry.getValue());
                //调用此方法，得到每种病毒首次出现的记录
                Map<String, Object> datas = getFirstOccurTime(customer, startTime, endTime, entry.getKey());
                // When the earliest-event lookup finds nothing, the name stays in countMap but is
                // left out of timesMap and ipMap. Those two maps can therefore be smaller than
                // countMap.
                if (datas != null) {
                    // Both timestamp and machineId must be present in the source document, because
                    // toString is called on them directly.
                    virusAndTimeLinkedMap.put(entry.getKey(), datas.get("timestamp").toString());
                    virusAndMachineIdLinkedMap.put(entry.getKey(), datas.get("machineId").toString());
                }
            }
        }
        Map<String, Object> datas = new HashMap<>();
        datas.put("countMap", virusAndCountLinkedMap);
        datas.put("timesMap", virusAndTimeLinkedMap);
        datas.put("ipMap", virusAndMachineIdLinkedMap);
        return datas;
    }

    /**
     * Finds the earliest T_VIRUS_PROTECT event for one virus name in the open range (startTime,
     * endTime). Returns the raw source map, or null when nothing matches.
     */
    private Map<String, Object> getFirstOccurTime(String customer, Long startTime, Long endTime, String virusName) {
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
        bqb.must(QueryBuilders.termQuery("virus_name", virusName));
        bqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_VIRUS_PROTECT));

        // An ascending sort with a single-hit page yields only the earliest document.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("protect-" + customer.toLowerCase()).withTypes("_doc").withQuery(bqb)
                .withPageable(PageRequest.of(0, 1))
                .withSort(SortBuilders.fieldSort("timestamp").order(SortOrder.ASC))
                .build();
        List<Object> objects = dao.queryForList(searchQuery);
        if (objects != null && objects.size() > 0) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) objects.get(0);
            return map;
        }

        return null;
    }

    @Override
    public Map<String, Long> countEdrEventTrends(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        // Daily counts over the EDR types. Unlike the grouped EDR counts, statisticInfoByDate
        // applies no login-success exclusion.
        return statisticInfoByDate(customer, startTime, endTime, "eventId", REPORT_EDR_STATISTIC_TYPES);
    }

    /**
     * Counts events per day and returns keys made by Utils.convert2YMD, in ascending day order.
     * Example: with both bounds null, the result has 31 buckets, running from midnight thirty days
     * before today through the end of today.
     */
    private Map<String, Long> statisticInfoByDate(String customer, Long startTime, Long endTime, String queryField, Object queryType) {
        // The LinkedHashMap keeps the histogram's bucket order, which is ascending by time.
        Map<String, Long> map = new LinkedHashMap<>(16);

        // The range is widened to whole days in the JVM default zone: the end moves to
        // 23:59:59.999 of its day and the start to 00:00:00.000 of its day. A missing bound takes
        // the range that ReportController gives when no dates are sent: the 30 days up to now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime == null ? System.currentTimeMillis() : endTime);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        //統計的结束时间
        Date end = calendar.getTime();

        // Thirty days before the widened end lands at 23:59:59.999 of that earlier day, which the
        // next lines cut back to its midnight.
        calendar.setTimeInMillis(startTime == null ? end.getTime() - TimeUnit.DAYS.toMillis(30) : startTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //统计的开始时间
        Date start = calendar.getTime();

        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // The bounds are strict. An event stamped exactly at the start midnight falls outside the
        // query, though its day still gets a bucket.
        bqb.must(QueryBuilders.rangeQuery("timestamp").lt(end.getTime()));
        bqb.must(QueryBuilders.rangeQuery("timestamp").gt(start.getTime()));
        // Takes a list or a single value as statisticInfoByGroup does, but adds no login-success
        // exclusion in either case.
        if (queryType instanceof List) {
            bqb.must(QueryBuilders.termsQuery(queryField, (List) queryType));
        } else {
            bqb.must(QueryBuilders.termQuery(queryField, queryType));
        }

        // minDocCount(0) together with extendedBounds makes every day from start to end appear,
        // with zero for days that have no events. The timeZone setting puts bucket boundaries at
        // UTC+8 midnights, while the widening above uses the JVM default zone; the two match only
        // when that zone is UTC+8. Page size 1 limits hits, not the histogram.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("protect-" + customer.toLowerCase()).withTypes("_doc").withQuery(bqb)
                .addAggregation(AggregationBuilders.dateHistogram("by_time").field("timestamp")
                        .dateHistogramInterval(DateHistogramInterval.days(1))
                        .minDocCount(0)
                        .extendedBounds(new ExtendedBounds(start.getTime(), end.getTime()))
                        .timeZone(DateTimeZone.forOffsetHours(8)))
                .withPageable(PageRequest.of(0, 1))
                .build();

        Aggregations aggregations = dao.queryForAgg(searchQuery);
        ParsedDateHistogram terms = (ParsedDateHistogram) aggregations.asMap().get("by_time");

        boolean first = true;
        for (Histogram.Bucket bucket : terms.getBuckets()) {
            // Bucket keys come back as Joda DateTime values, and their epoch millis are formatted
            // into the map keys.
            DateTime key = (DateTime) bucket.getKey();
            String tkey = Utils.convert2YMD(key.getMillis());
            map.put(tkey, bucket.getDocCount());
        }

        return map;
    }

    @Override
    public Map<String, Long> countWebProtectAll(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        // The same eleven types as REPORT_WEB_PROTECT_STATISTIC_TYPES, built here as a separate
        // list.
        List<Integer> eventIds = Arrays.asList(
                EventTypeConst.T_SQL_INJECT,
                EventTypeConst.T_XSS_ATTACK,
                EventTypeConst.T_APP_ATTACK,
                EventTypeConst.T_USER_DEFINE,
                EventTypeConst.T_HTTP_ACL,
                EventTypeConst.T_HTTP_CC,
                EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE,
                EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL,
                EventTypeConst.T_DEFENSE_EXPLORER_MALFORM,
                EventTypeConst.T_DEFENSE_SCANNER,
                EventTypeConst.T_FILE_CONTROL);
        // Groups by result using the list form, so login-success events are excluded.
        return statisticInfoByGroup(customer, startTime, endTime, "eventId", eventIds, "result", "by_result");
    }


    @Override
    public Map<String, Object> statisticWebProjectMachineData(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        // A missing index still returns both the timesMap and countMap keys, as empty maps, so the
        // result has the same shape as a normal one.
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            Map<String, Object> map = new HashMap<>();
            map.put("timesMap", new HashMap<>());
            map.put("countMap", new HashMap<>());
            return map;
        }
        return statisticTop10MachineData(customer, startTime, endTime, REPORT_WEB_PROTECT_STATISTIC_TYPES);
    }

    @Override
    public Map<String, Long> countWebProtectWithoutWebDm(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        // The web types without T_FILE_CONTROL, which countWebProtect reports on its own.
        List<Integer> eventIds = Arrays.asList(
                EventTypeConst.T_SQL_INJECT,
                EventTypeConst.T_XSS_ATTACK,
                EventTypeConst.T_APP_ATTACK,
                EventTypeConst.T_USER_DEFINE,
                EventTypeConst.T_HTTP_ACL,
                EventTypeConst.T_HTTP_CC,
                EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE,
                EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL,
                EventTypeConst.T_DEFENSE_EXPLORER_MALFORM,
                EventTypeConst.T_DEFENSE_SCANNER);
        // Daily counts; statisticInfoByDate widens the range to whole days.
        return statisticInfoByDate(customer, startTime, endTime, "eventId", eventIds);
    }

    @Override
    public Map<String, Long> countProtectDmTarget(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        return countWebProtectDmTarget(customer, startTime, endTime);
    }

    /**
     * Returns the top 20 process values for T_FILE_CONTROL events in descending count order, with
     * ties left in HashMap order. Example: 25 processes give the 20 largest, and fewer than 20
     * give all of them.
     */
    public Map<String, Long> countWebProtectDmTarget(String customer, Long startTime, Long endTime) {
        Map<String, Long> map = statisticInfoByGroup(customer, startTime, endTime, "eventId", EventTypeConst.T_FILE_CONTROL, "process", "by_process");
        List<Map.Entry<String, Long>> dataList = new ArrayList<>(map.entrySet());
        Collections.sort(dataList, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));
        Map<String, Long> ipAndCountLinkedMap = new LinkedHashMap<>();
        int i = 0;
        for (Map.Entry<String, Long> entry : dataList) {
            if (i < 20) {
                i++;
                ipAndCountLinkedMap.put(entry.getKey(), entry.getValue());
            }
        }
        return ipAndCountLinkedMap;
    }

    @Override
    public Map<String, Long> countWebProtectTarget(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        // Returns every file_path value with its count, unranked and uncut, in HashMap order.
        return statisticInfoByGroup(customer, startTime, endTime, "eventId", EventTypeConst.T_FILE_CONTROL, "file_path", "by_file_path");
    }

    @Override
    public Map<String, Long> countWebProtectResult(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        // Counts T_FILE_CONTROL events per result. This is a single-type query, so login-success
        // events are kept.
        return statisticInfoByGroup(customer, startTime, endTime, "eventId", EventTypeConst.T_FILE_CONTROL, "result", "by_result");
    }

    @Override
    public Map<String, Long> countWebProtect(String customer, Long startTime, Long endTime) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new BusinessException("时间段不合法");
        }
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return new HashMap<>();
        }
        // Daily trend for T_FILE_CONTROL events alone, with no login-success exclusion.
        return statisticInfoByDate(customer, startTime, endTime, "eventId", EventTypeConst.T_FILE_CONTROL);
    }

    /**
     * 校验时间
     */
    protected boolean validateTime(Long start, Long end) {
        // Both bounds must be positive and start must not exceed end; equal bounds pass. Examples:
        // (5, 5) gives true, while (0, 10) and (10, 5) give false. Unboxing a null argument
        // throws, which is why callers test both for null first.
        if (start > 0 && end > 0) {
            if (start > end) {
                return false;
            }
            return true;
        }
        return false;
    }

}
