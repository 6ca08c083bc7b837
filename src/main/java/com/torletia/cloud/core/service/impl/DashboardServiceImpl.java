/*
 * Builds dashboard statistics for one customer, mostly by querying that customer's Elasticsearch
 * index named "protect-" plus the lowercased customer name. Each Elasticsearch method first checks
 * that the index exists. If it does not, the method returns zero, an empty map or a zero-filled
 * map. Otherwise it builds a bool query from optional host, time-range and event-type conditions,
 * then either counts the hits or reads a terms aggregation. The pie methods map numeric eventId
 * buckets back to fixed display labels, and the top-N methods sort the aggregated buckets by count
 * and drop local or empty keys. The last two public methods turn rows from the node DAO into
 * key-to-count maps, and every method works only on local variables plus the injected
 * collaborators.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.constant.EventTypeConst;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.service.DashboardService;
import com.torletia.cloud.core.service.NodeService;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.Aggregations;
import org.elasticsearch.search.aggregations.bucket.terms.ParsedTerms;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.elasticsearch.search.aggregations.bucket.terms.TermsAggregationBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

/**
 * Spring registers this class as a singleton bean, so one instance serves all callers; that works
 * because no method keeps per-call data in fields.
 */
@Service
public class DashboardServiceImpl implements DashboardService {
    /**
     * Runs every index-existence check, count and aggregation query against Elasticsearch. Each
     * query names its index explicitly, and Elasticsearch requires index names in lowercase, which
     * is why the customer name is always lowercased.
     */
    @Autowired
    private ElasticSearchDAO dao;

    /**
     * Supplies the raw rows behind the vulnerability and file count maps; each row is read as an
     * Object array holding a key at position 0 and a count at position 1.
     */
    @Autowired
    private NodeDAO nodeDAO;

    @Autowired
    private NodeService nodeService;

    /**
     * Counts login-protection events whose result is not the login-success value, optionally
     * limited to some hosts and to an inclusive time window; a null customer fails with a
     * NullPointerException when the index name is built.
     */
    @Override
    public long unnormalLoginCount(String customer, Long startTime, Long endTime, List<String> nodeIds) {
        // Time validation runs only when both bounds are given; if either bound is null, no time
        // filter is applied at all and no exception is thrown.
        if (startTime != null && endTime != null) {
            if (!validateTime(startTime, endTime)) {
                throw new BusinessException("时间段不合法");
            }
        }
        // 避免刚部署时，unnormalLoginCount会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return 0L;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // 主机条件
        if (nodeIds != null && nodeIds.size() > 0) {
            // The terms query matches a document whose machineId equals any listed id; a null or
            // empty list leaves every host included.
            bqb.must(QueryBuilders.termsQuery("machineId", nodeIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            // Both bounds are inclusive Long timestamps here, whereas the pie and top-N methods
            // take String bounds and use strict gt and lt.
            bqb.must(QueryBuilders.rangeQuery("timestamp").gte(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        }
        // The nested bool requires the login-protection eventId and excludes the success result,
        // so a login event counts only when its result is anything other than success.
        BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
        loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
        loginBqb.mustNot(QueryBuilders.termQuery("result", "登录成功"));
        bqb.must(loginBqb);

        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(
                "protect-" + customer.toLowerCase()).withTypes("_doc")
                .withQuery(bqb).build();
        // Returns only the number of matching documents; no hits are fetched.
        return dao.count(searchQuery);
    }

    /**
     * Counts web-protection events over ten eventIds for the given hosts and inclusive time
     * window. The set includes T_USER_DEFINE but not T_FILE_CONTROL, so the total need not equal
     * the sum of the webEventTypePie slices.
     */
    @Override
    public long webProtectCount(String customer, Long startTime, Long endTime, List<String> nodeIds) {
        if (startTime != null && endTime != null) {
            if (!validateTime(startTime, endTime)) {
                throw new BusinessException("时间段不合法");
            }
        }
        // 避免刚部署时，webProtectCount会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return 0L;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // 主机条件
        if (nodeIds != null && nodeIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", nodeIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gte(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        }
        // A bool query that holds only should clauses needs at least one of them to match, so
        // typeBqb acts as an OR over the event types. Adding it to bqb with must makes that OR
        // mandatory alongside the host and time filters.
        BoolQueryBuilder typeBqb = QueryBuilders.boolQuery();
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_SQL_INJECT));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_XSS_ATTACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_APP_ATTACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_USER_DEFINE));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_ACL));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_CC));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_EXPLORER_MALFORM));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_SCANNER));
        bqb.must(typeBqb);

        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(
                "protect-" + customer.toLowerCase())
                .withQuery(bqb).withPageable(PageRequest.of(0, 1)).build();
        return dao.count(searchQuery);
    }

    /**
     * Returns document counts for seven system-protection labels, filtered by hosts and by an
     * exclusive String time window.
     */
    @Override
    public Map<String, Long> systemEventTypePie(String customer, List<String> machineIds, String startTime, String
            endTime) {
        // Every label is seeded with zero, so the returned map always has all seven slices, even
        // when the index is missing or a type has no matching events.
        Map<String, Long> ret = new HashMap<>(16);
        ret.put("防端口扫描", 0L);
        ret.put("防暴力破解", 0L);
        ret.put("违规外联", 0L);
        ret.put("异常登录", 0L);
        ret.put("病毒木马", 0L);
        ret.put("勒索深度防护", 0L);
        ret.put("文件访问监控", 0L);
        // 避免刚部署时，systemEventTypePie会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // Six plain eventId clauses plus the nested login clause give seven OR branches, one for
        // each seeded label.
        BoolQueryBuilder typeBqb = QueryBuilders.boolQuery();
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DENY_PORT_SCAN));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_CRACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_OUTREACH));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_VIRUS_PROTECT));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_RANSOM_DEFENSE));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_FILE_MONITOR));
        BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
        loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
        loginBqb.mustNot(QueryBuilders.termQuery("result", "登录成功"));
        typeBqb.should(loginBqb);
        bqb.must(typeBqb);
        // Here only a null list skips the host filter; the other methods in this class also skip
        // it when the list is empty.
        if (machineIds != null) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            // Bounds are passed as strings and are exclusive; Elasticsearch interprets them
            // according to the mapping of the timestamp field.
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        }
        // A terms aggregation with no explicit size returns Elasticsearch's default of ten
        // buckets, which covers the seven types. The page size of one limits only the returned
        // hits, not the counts the aggregation computes.
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withIndices("protect-" + customer.toLowerCase())
                .withTypes("_doc")
                .withQuery(bqb)
                .addAggregation(AggregationBuilders.terms("by_eventId").field("eventId"))
                .withPageable(PageRequest.of(0, 1))
                .build();
        Aggregations agg = dao.queryForAgg(searchQuery);
        // The lookup uses the aggregation name set in the query above; if one is renamed without
        // the other, the lookup yields null and the loop fails.
        ParsedTerms terms = (ParsedTerms) agg.asMap().get("by_eventId");
        List<? extends Terms.Bucket> list = terms.getBuckets();
        for (Terms.Bucket bucket : list) {
            // Bucket keys come back as strings and are parsed to Integer for comparison with the
            // constants through equals; a non-numeric key throws NumberFormatException.
            Integer evenId = Integer.valueOf(bucket.getKeyAsString());
            if (EventTypeConst.T_DENY_PORT_SCAN.equals(evenId)) {
                ret.put("防端口扫描", bucket.getDocCount());
            } else if (EventTypeConst.T_LOGIN_CRACK.equals(evenId)) {
                ret.put("防暴力破解", bucket.getDocCount());
            } else if (EventTypeConst.T_OUTREACH.equals(evenId)) {
                ret.put("违规外联", bucket.getDocCount());
            } else if (EventTypeConst.T_LOGIN_PROTECT.equals(evenId)) {
                // This bucket counts only non-success logins, because the query already filtered
                // out successes. For example, 40 login events of which 30 succeeded give 10 here.
                ret.put("异常登录", bucket.getDocCount());
            } else if (EventTypeConst.T_FILE_MONITOR.equals(evenId)) {
                ret.put("文件访问监控", bucket.getDocCount());
            } else if (EventTypeConst.T_VIRUS_PROTECT.equals(evenId)) {
                ret.put("病毒木马", bucket.getDocCount());
            } else if (EventTypeConst.T_RANSOM_DEFENSE.equals(evenId)) {
                ret.put("勒索深度防护", bucket.getDocCount());
            }
        }
        return ret;
    }

    /**
     * Returns document counts for ten web-protection labels, filtered by hosts and an exclusive
     * time window; missing buckets keep their seeded zero.
     */
    @Override
    public Map<String, Long> webEventTypePie(String customer, List<String> machineIds, String startTime, String endTime) {
        Map<String, Long> ret = new HashMap<>(16);
        ret.put("防SQL注入", 0L);
        ret.put("防XSS攻击", 0L);
        ret.put("防CC攻击", 0L);
        ret.put("防应用程序漏洞", 0L);
        ret.put("网站访问控制", 0L);
        ret.put("信息防泄漏", 0L);
        ret.put("文件解析漏洞", 0L);
        ret.put("畸形文件防护", 0L);
        ret.put("扫描器屏蔽", 0L);
        ret.put("网页防篡改", 0L);
        // 避免刚部署时，webEventTypePie会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        BoolQueryBuilder typeBqb = QueryBuilders.boolQuery();
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_SQL_INJECT));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_XSS_ATTACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_APP_ATTACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_CC));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_ACL));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_EXPLORER_MALFORM));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_SCANNER));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_FILE_CONTROL));
        bqb.must(typeBqb);
        // 主机条件
        if (machineIds != null && machineIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        }
        // The default of ten terms buckets exactly matches the ten eventIds queried. Adding an
        // eleventh type would need an explicit size on the aggregation, or its count could be cut
        // off.
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withIndices("protect-" + customer.toLowerCase())
                .withTypes("_doc")
                .withQuery(bqb)
                .addAggregation(AggregationBuilders.terms("by_eventId").field("eventId"))
                .withPageable(PageRequest.of(0, 10))
                .build();
        Aggregations aggregations = dao.queryForAgg(searchQuery);
        ParsedTerms terms = (ParsedTerms) aggregations.asMap().get("by_eventId");
        // A bucket whose eventId matches none of the branches is ignored, so only the seeded
        // labels ever appear in the result.
        for (Terms.Bucket bucket : terms.getBuckets()) {
            Integer evenId = Integer.valueOf(bucket.getKeyAsString());
            if (EventTypeConst.T_SQL_INJECT.equals(evenId)) {
                ret.put("防SQL注入", bucket.getDocCount());
            } else if (EventTypeConst.T_XSS_ATTACK.equals(evenId)) {
                ret.put("防XSS攻击", bucket.getDocCount());
            } else if (EventTypeConst.T_HTTP_CC.equals(evenId)) {
                ret.put("防CC攻击", bucket.getDocCount());
            } else if (EventTypeConst.T_APP_ATTACK.equals(evenId)) {
                ret.put("防应用程序漏洞", bucket.getDocCount());
            } else if (EventTypeConst.T_HTTP_ACL.equals(evenId)) {
                ret.put("网站访问控制", bucket.getDocCount());
            } else if (EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE.equals(evenId)) {
                ret.put("信息防泄漏", bucket.getDocCount());
            } else if (EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL.equals(evenId)) {
                ret.put("文件解析漏洞", bucket.getDocCount());
            } else if (EventTypeConst.T_DEFENSE_EXPLORER_MALFORM.equals(evenId)) {
                ret.put("畸形文件防护", bucket.getDocCount());
            } else if (EventTypeConst.T_DEFENSE_SCANNER.equals(evenId)) {
                ret.put("扫描器屏蔽", bucket.getDocCount());
            } else if (EventTypeConst.T_FILE_CONTROL.equals(evenId)) {
                ret.put("网页防篡改", bucket.getDocCount());
            }
        }
        return ret;
    }

    /**
     * Returns up to num source IPs ranked by event count, counting every event except successful
     * logins, with local and empty addresses left out.
     */
    @Override
    public Map<String, Long> topIp(String customer, List<String> machineIds, String startTime, String endTime, Integer
            num) {
        // An empty map is returned when the index is absent; HashMap is enough here because the
        // order is rebuilt later.
        Map<String, Long> ret = new HashMap<>(16);
        // 避免刚部署时，topIp会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // 排除成功登录
        BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
        // mustNot on a bool of two musts excludes only documents that are both login-protection
        // and success; all other event types, and non-success logins, still count.
        loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
        loginBqb.must(QueryBuilders.termQuery("result", "登录成功"));
        bqb.mustNot(loginBqb);
        // 主机条件
        if (machineIds != null && machineIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        }
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withIndices("protect-" + customer.toLowerCase())
                .withTypes("_doc")
                .withQuery(bqb)
                .addAggregation(AggregationBuilders.terms("by_ip").field("ip").size(num + 3))
                .withPageable(PageRequest.of(0, num))
                .build();
        Aggregations aggregations = dao.queryForAgg(searchQuery);
        ParsedTerms terms = (ParsedTerms) aggregations.asMap().get("by_ip");
        // Copying into a HashMap loses the count order Elasticsearch returned, which is why the
        // entries are sorted again below.
        for (Terms.Bucket bucket : terms.getBuckets()) {
            ret.put(bucket.getKeyAsString(), bucket.getDocCount());
        }
        // 按数量降序排序，排除本机的ip（127.0.0.1和localhost）及空值，最多返回num条
        List<Map.Entry<String, Long>> list = new ArrayList<>(ret.entrySet());
        // Sorts by count, highest first; Collections.sort is stable, so entries with equal counts
        // keep their HashMap iteration order.
        Collections.sort(list, (o1, o2) -> (o2.getValue()).compareTo(o1.getValue()));
        // A LinkedHashMap keeps the sorted order for the caller.
        Map<String, Long> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, Long> entry : list) {
            if ("localhost".equals(entry.getKey()) || "127.0.0.1".equals(entry.getKey()) || "".equals(entry.getKey()) || entry.getKey() == null) {
                continue;
            }
            sortMap.put(entry.getKey(), entry.getValue());
            // Stops as soon as num entries are kept, so the result never exceeds num but may be
            // shorter when fewer valid keys exist.
            if (sortMap.size() >= num) {
                break;
            }
        }
        return sortMap;
    }

    @Override
    public Map<String, Long> topLocation(String customer, List<String> machineIds, String startTime, String endTime,
                                         Integer num) {
        Map<String, Long> ret = new HashMap<>(16);
        // 避免刚部署时，topLocation会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // 排除成功登录
        BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
        loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
        loginBqb.must(QueryBuilders.termQuery("result", "登录成功"));
        bqb.mustNot(loginBqb);
        // 主机条件
        if (machineIds != null && machineIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        }

        // As in topIp, num + 3 buckets leave room for the three excluded non-null keys; the same
        // limits on num apply.
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withIndices("protect-" + customer.toLowerCase())
                .withTypes("_doc")
                .withQuery(bqb)
                .addAggregation(AggregationBuilders.terms("by_ip_location").field("ip_location").size(num + 3))
                .withPageable(PageRequest.of(0, num))
                .build();

        Aggregations aggregations = dao.queryForAgg(searchQuery);
        ParsedTerms terms = (ParsedTerms) aggregations.asMap().get("by_ip_location");

        for (Terms.Bucket bucket : terms.getBuckets()) {
            ret.put(bucket.getKeyAsString(), bucket.getDocCount());
        }
        // 按数量降序排序，排除localhost、0.0.0.0及空值，最多返回num条
        List<Map.Entry<String, Long>> list = new ArrayList<>(ret.entrySet());
        // Sorts by count, highest first, before the filtering and num cut-off below.
        Collections.sort(list, (o1, o2) -> (o2.getValue()).compareTo(o1.getValue()));
        Map<String, Long> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, Long> entry : list) {
            if ("localhost".equals(entry.getKey()) || "".equals(entry.getKey()) || entry.getKey() == null || ("0.0.0.0".equals(entry.getKey()))) {
                continue;
            }
            sortMap.put(entry.getKey(), entry.getValue());
            if (sortMap.size() >= num) {
                break;
            }
        }

        return sortMap;
    }

    /**
     * Counts non-success login events per machineId across all time. With the default of ten
     * buckets, at most the ten machines with the most events are returned.
     */
    @Override
    public Map<String, Long> unNormalLoginCountDetail(String customer, List<String> nodeIds) {
        Map<String, Long> ret = new HashMap<>();
        // 避免刚部署时，unNormalLoginCountDetail会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // Unlike unnormalLoginCount, this method applies no time filter.
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        if (nodeIds != null && nodeIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", nodeIds));
        }
        BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
        loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
        loginBqb.mustNot(QueryBuilders.termQuery("result", "登录成功"));
        bqb.must(loginBqb);
        TermsAggregationBuilder aggBuilders = AggregationBuilders.terms("by_type").field("machineId");
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(
                "protect-" + customer.toLowerCase()).withTypes("_doc")
                .withQuery(bqb).addAggregation(aggBuilders).withPageable(PageRequest.of(0, 1)).build();
        Aggregations agg = dao.queryForAgg(searchQuery);
        // Typed retrieval by aggregation name; it must match the name given to the
        // TermsAggregationBuilder above.
        Terms terms = agg.get("by_type");
        List<? extends Terms.Bucket> list = terms.getBuckets();
        for (Terms.Bucket bucket : list) {
            // getKey().toString() yields the machineId as stored, which becomes the map key.
            ret.put(bucket.getKey().toString(), bucket.getDocCount());
        }
        return ret;
    }

    /**
     * Counts web-protection events per machineId across all time, using the same ten eventIds as
     * webProtectCount.
     */
    @Override
    public Map<String, Long> webProtectDetail(String customer, List<String> nodeIds) {
        // A LinkedHashMap keeps the bucket order Elasticsearch returns, which by default is
        // descending document count.
        Map<String, Long> ret = new LinkedHashMap<>();
        // 避免刚部署时，webProtectDetail会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // 主机条件
        if (nodeIds != null && nodeIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", nodeIds));
        }
        // 日志类型条件
        BoolQueryBuilder typeBqb = QueryBuilders.boolQuery();
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_SQL_INJECT));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_XSS_ATTACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_APP_ATTACK));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_USER_DEFINE));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_ACL));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_CC));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_EXPLORER_MALFORM));
        typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_SCANNER));
        bqb.must(typeBqb);
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(
                "protect-" + customer.toLowerCase()).withTypes("_doc")
                .withQuery(bqb).addAggregation(AggregationBuilders.terms("by_type").field("machineId"))
                .withPageable(PageRequest.of(0, 1)).build();

        // Page size one limits hits only; the per-machine counts come entirely from the
        // aggregation.
        Aggregations agg = dao.queryForAgg(searchQuery);
        Terms terms = agg.get("by_type");
        List<? extends Terms.Bucket> list = terms.getBuckets();
        for (Terms.Bucket bucket : list) {
            ret.put(bucket.getKey().toString(), bucket.getDocCount());
        }
        return ret;
    }

    /**
     * Returns per-machine event counts for one pie label, so it accepts labels from both
     * systemEventTypePie and webEventTypePie, filtered by hosts and an exclusive time window.
     */
    @Override
    public Map<String, Long> eventTypePieDetail(String customer, List<String> machineIds, String startTime, String
            endTime, String type) {
        Map<String, Long> ret = new HashMap<>(16);
        // 避免刚部署时，eventTypePieDetail会报IndexMissingException
        if (!dao.indexExists("protect-" + customer.toLowerCase())) {
            return ret;
        }
        // 总体条件
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        BoolQueryBuilder typeBqb = QueryBuilders.boolQuery();
        // A null type throws NullPointerException here, after the index check has passed.
        if (type.equals("防SQL注入")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_SQL_INJECT));
        } else if (type.equals("病毒木马")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_VIRUS_PROTECT));
        } else if (type.equals("防XSS攻击")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_XSS_ATTACK));
        } else if (type.equals("防CC攻击")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_CC));
        } else if (type.equals("防应用程序漏洞")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_APP_ATTACK));
        } else if (type.equals("防暴力破解")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_CRACK));
        } else if (type.equals("防端口扫描")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DENY_PORT_SCAN));
        } else if (type.equals("异常登录")) {
            // Uses the same nested condition as the system pie, so the detail for this label
            // counts only non-success logins.
            BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
            loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
            loginBqb.mustNot(QueryBuilders.termQuery("result", "登录成功"));
            typeBqb.should(loginBqb);
        } else if (type.equals("违规外联")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_OUTREACH));
        } else if (type.equals("勒索深度防护")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_RANSOM_DEFENSE));
        } else if (type.equals("文件访问监控")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_FILE_MONITOR));
        } else if (type.equals("病毒防护")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_VIRUS_PROTECT));
        } else if (type.equals("扫描器屏蔽")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_SCANNER));
        } else if (type.equals("文件解析漏洞")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL));
        } else if (type.equals("信息防泄漏")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE));
        } else if (type.equals("网站访问控制")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_ACL));
        } else if (type.equals("畸形文件防护")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_EXPLORER_MALFORM));
        } else if (type.equals("网页防篡改")) {
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_FILE_CONTROL));
        }
        // An unrecognised label leaves typeBqb without clauses, and an empty bool query matches
        // every document, so the per-machine counts then cover all events.
        bqb.must(typeBqb);
        /*----主机条件---*/
        if (machineIds != null && machineIds.size() > 0) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        // 是否存在时间范围
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
        }
        SearchQuery searchQuery = new NativeSearchQueryBuilder()
                .withIndices("protect-" + customer.toLowerCase())
                .withTypes("_doc")
                .withQuery(bqb)
                .addAggregation(AggregationBuilders.terms("by_machineId").field("machineId"))
                .withPageable(PageRequest.of(0,1))
                .build();
        // The default of ten buckets means at most ten machines appear, ranked by count.
        Aggregations aggregations = dao.queryForAgg(searchQuery);
        ParsedTerms terms = (ParsedTerms) aggregations.asMap().get("by_machineId");
        for (Terms.Bucket bucket : terms.getBuckets()) {
            ret.put(bucket.getKeyAsString(), bucket.getDocCount());
        }
        return ret;
    }

    /**
     * Turns node DAO rows into a map from key to count. Long.valueOf on the string form accepts
     * any integral number type, but a decimal such as 12.0 throws NumberFormatException.
     */
    @Override
    public Map<String, Long> getDashBoardVulCountMap(List<String> machineIds) {
        List<Object> dashBoardVulCountMap = nodeDAO.getDashBoardVulCountMap(machineIds);
        Map<String, Long> map = Maps.newConcurrentMap();
        for (Object inner : dashBoardVulCountMap) {
            Object[] o = (Object[]) inner;
            // A repeated key overwrites the earlier row's count, and a null key throws
            // NullPointerException at toString.
            map.put(o[0].toString(), Long.valueOf(o[1].toString()));
        }
        return map;
    }

    /**
     * Same row-to-map conversion as the vulnerability counts, with the same duplicate and parse
     * rules.
     */
    @Override
    public Map<String, Long> getDashBoardFileCountMap(List<String> machineIds) {
        List<Object> dashBoardFileCountMap = nodeDAO.getDashBoardFileCountMap(machineIds);
        Map<String, Long> map = Maps.newConcurrentMap();
        for (Object inner : dashBoardFileCountMap) {
            Object[] o = (Object[]) inner;
            map.put(o[0].toString(), Long.valueOf(o[1].toString()));
        }
        return map;
    }

    /**
     * Accepts a window only when both bounds are positive and start is not after end. For example,
     * start=end=1000 passes, start=0 fails and start=2000 with end=1000 fails; callers pass
     * non-null values, since null would throw on unboxing.
     */
    protected boolean validateTime(Long start, Long end) {
        if ((start > 0) && (end > 0)) {
            if (start > end) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
