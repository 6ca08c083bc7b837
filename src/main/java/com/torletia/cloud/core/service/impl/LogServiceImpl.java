/*
 * Reads and writes a customer's Elasticsearch log indices, each named from a prefix, a hyphen and
 * the lower-cased customer, such as protect-acme. The paged query methods share one pattern. They
 * check the time window, return an empty response when the index is missing, combine optional
 * filters into one bool query, pick a sort, then run a search and a separate count through the DAO
 * and wrap both in a PageResponse. Deletes and status updates act only on the fixed prefixes from
 * getAllIndex. Protect and ops writes go through LogJob, while warn writes go straight to the DAO.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.job.LogJob;
import com.torletia.cloud.core.model.dto.DocVO;
import com.torletia.cloud.core.service.LogService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.elasticsearch.core.query.DeleteQuery;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQueryBuilder;
import org.springframework.stereotype.Service;

/**
 * log service
 *
 */
@Service
public class LogServiceImpl implements LogService {

    /**
     * Injected lazily, so Spring supplies a proxy that resolves the DAO on first use rather than
     * at startup. Every search, count, insert, update and delete here goes through it.
     */
    @Autowired
    @Lazy
    private ElasticSearchDAO dao;
    /**
     * Receives the protect and ops documents from saveProtectDoc and saveOpsDoc; warn documents
     * bypass it.
     */
    @Autowired
    LogJob logJob;

    /**
     * Searches the customer's protect index with optional filters and returns one page plus the
     * total match count. Both startTime and endTime must be given for the time window to apply.
     * Passing only one skips both the check and the range filter.
     */
    @Override
    public PageResponse queryForLog(String customer, Integer from, Integer size, List<String> machineIds, String key,
                                  Long startTime, Long endTime, List<String> eventStrs, List<String> risks, String sort, String order) {

        // An invalid window throws rather than being ignored. See validateTime for the rule: both
        // values positive and start strictly before end.
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new  BusinessException("时间段不合法");
        }

        // A missing index yields an empty response instead of a search error. customer must be
        // non-null because it is lower-cased here.
        if(!dao.indexExists("protect-" + customer.toLowerCase())){
            return new PageResponse();
        }

        // Each filter below is added as a must clause, so a document has to satisfy all of them; a
        // null or empty list adds nothing.
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();

        if (!CollectionUtils.isEmpty(machineIds)) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        // eventStr is filtered by exact term values here, while the key search below matches
        // substrings of it.
        if (!CollectionUtils.isEmpty(eventStrs)) {
            bqb.must(QueryBuilders.termsQuery("eventStr", eventStrs));
        }

        if (!CollectionUtils.isEmpty(risks)) {
            bqb.must(QueryBuilders.termsQuery("riskStr", risks));
        }

        // The window excludes its start and includes its end. With startTime 100 and endTime 200,
        // a timestamp of 100 is left out and 200 is kept.
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        }

        // The key is matched as a substring by wrapping it in wildcards. The two should clauses
        // sit in their own bool inside a must, so at least one of desc or eventStr has to contain
        // it.
        if (StringUtils.isNotBlank(key)) {
            BoolQueryBuilder keyBqb = QueryBuilders.boolQuery();
            keyBqb.should(QueryBuilders.wildcardQuery("desc", "*" + key + "*"));
            keyBqb.should(QueryBuilders.wildcardQuery("eventStr", "*" + key + "*"));
            bqb.must(keyBqb);
        }

        // order names the sort field and sort gives the direction. Only timestamp and eventStr are
        // accepted. Any other field, or a blank argument, falls back to newest timestamp first,
        // and any direction other than asc (case-insensitive) means descending. For example, order
        // eventStr with sort ASC sorts eventStr ascending.
        Sort s = null;
        if(StringUtils.isNotBlank(order) && StringUtils.isNotBlank(sort)){
            if("timestamp".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "timestamp");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "timestamp");
                }
            }else if("eventStr".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "eventStr");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "eventStr");
                }
            }else{
                s = Sort.by(Sort.Direction.DESC, "timestamp");
            }
        }else{
            s = Sort.by(Sort.Direction.DESC, "timestamp");
        }

        // from is a row offset turned into a zero-based page number by integer division. With from
        // 25 and size 10 this gives page 2, which starts at row 20. size must be non-null and
        // non-zero, or the division throws.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("protect-" + customer.toLowerCase())
                .withTypes("_doc").withQuery(bqb).withPageable(PageRequest.of(from/size, size, s)).build();
        List<Object> objects = dao.queryForList(searchQuery);

        // The total comes from a second call with the same query, so it counts all matches rather
        // than just this page; it is narrowed to int below.
        long total = dao.count(searchQuery);

        PageResponse<Object> logPage = new PageResponse<>();
        logPage.setList(objects);
        logPage.setTotal((int)total);
        return logPage;
    }

    /**
     * Same filtering, sorting and paging as queryForLog, applied to the customer's ops index.
     */
    @Override
    public PageResponse queryForOpsLog(String customer, Integer from, Integer size, List<String> machineIds,
                                  String key, Long startTime, Long endTime, List<String> eventStrs, List<String> risks, String sort, String order) {

        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new  BusinessException("时间段不合法");
        }

        if(!dao.indexExists("ops-" + customer.toLowerCase())){
            return new PageResponse();
        }

        BoolQueryBuilder bqb = QueryBuilders.boolQuery();

        if (!CollectionUtils.isEmpty(machineIds)) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        if (!CollectionUtils.isEmpty(eventStrs)) {
            bqb.must(QueryBuilders.termsQuery("eventStr", eventStrs));
        }
        if (!CollectionUtils.isEmpty(risks)) {
            bqb.must(QueryBuilders.termsQuery("riskStr", risks));
        }
        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        }

        if (StringUtils.isNotBlank(key)) {
            BoolQueryBuilder keyBqb = QueryBuilders.boolQuery();
            keyBqb.should(QueryBuilders.wildcardQuery("desc", "*" + key + "*"));
            keyBqb.should(QueryBuilders.wildcardQuery("eventStr", "*" + key + "*"));
            bqb.must(keyBqb);
        }

        Sort s = null;
        if(StringUtils.isNotBlank(order) && StringUtils.isNotBlank(sort)){
            if("timestamp".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "timestamp");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "timestamp");
                }
            }else if("eventStr".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "eventStr");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "eventStr");
                }
            }else{
                s = Sort.by(Sort.Direction.DESC, "timestamp");
            }
        }else{
            s = Sort.by(Sort.Direction.DESC, "timestamp");
        }

        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("ops-" + customer.toLowerCase())
                .withTypes("_doc").withQuery(bqb).withPageable(PageRequest.of(from/size, size, s)).build();
        List<Object> objects = dao.queryForList(searchQuery);

        long total = dao.count(searchQuery);

        PageResponse<Object> logPage = new PageResponse<>();
        logPage.setList(objects);
        logPage.setTotal((int)total);
        return logPage;
    }

    /**
     * Deletes the documents whose id field is in ids from one of the customer's indexes. An index
     * prefix not returned by getAllIndex, or an index that does not exist, returns silently.
     */
    @Override
    public void delete(String customer, String index, List<String> ids) {
        if (!getAllIndex().contains(index)) {
            return;
        }
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // Matches the document's own id field, not the Elasticsearch document id.
        bqb.must(QueryBuilders.termsQuery("id", ids));
        if(dao.indexExists(index + "-" + customer.toLowerCase())){
            DeleteQuery deleteQuery = new DeleteQuery();
            deleteQuery.setIndex(index + "-" + customer.toLowerCase());
            deleteQuery.setQuery(bqb);
            deleteQuery.setType("_doc");
            dao.deleteDoc(deleteQuery);
        }
    }

    /**
     * Defaults the lookup to the protect index.
     */
    @Override
    public PageResponse queryById(List<String> ids, String customer) {
        return queryById(ids, customer, "protect");
    }

    /**
     * Fetches the documents whose id field is in ids, without paging or sorting. The total is a
     * separate count with the same query, and a missing index gives an empty response.
     */
    @Override
    public PageResponse queryById(List<String> ids, String customer, String index) {
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.termsQuery("id", ids));
        if(dao.indexExists(index + "-" + customer.toLowerCase())){
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(index + "-" + customer.toLowerCase())
                    .withTypes("_doc").withQuery(bqb).build();
            List<Object> objects = dao.queryForList(searchQuery);

            long total = dao.count(searchQuery);

            PageResponse<Object> logPage = new PageResponse<>();
            logPage.setList(objects);
            logPage.setTotal((int)total);
            return logPage;
        }
        return new PageResponse();
    }

    /**
     * Same as queryForLog but against the warn index, with an extra optional exact filter on the
     * execute field.
     */
    @Override
    public PageResponse queryForWarnLog(String customer, Integer from, Integer size, List<String> machineIds, String key, Long startTime, Long endTime, List<String> eventStrs, List<String> risks, String sort, String order, Integer execute) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new  BusinessException("时间段不合法");
        }

        if(!dao.indexExists("warn-" + customer.toLowerCase())){
            return new PageResponse();
        }

        BoolQueryBuilder bqb = QueryBuilders.boolQuery();

        if (!CollectionUtils.isEmpty(machineIds)) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        if (!CollectionUtils.isEmpty(eventStrs)) {
            bqb.must(QueryBuilders.termsQuery("eventStr", eventStrs));
        }

        if (!CollectionUtils.isEmpty(risks)) {
            bqb.must(QueryBuilders.termsQuery("riskStr", risks));
        }

        // Null leaves execute unfiltered; any other value, including zero, must match exactly.
        if (execute != null) {
            bqb.must(QueryBuilders.termQuery("execute", execute));
        }

        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        }

        if (StringUtils.isNotBlank(key)) {
            BoolQueryBuilder keyBqb = QueryBuilders.boolQuery();
            keyBqb.should(QueryBuilders.wildcardQuery("desc", "*" + key + "*"));
            keyBqb.should(QueryBuilders.wildcardQuery("eventStr", "*" + key + "*"));
            bqb.must(keyBqb);
        }

        Sort s = null;
        if(StringUtils.isNotBlank(order) && StringUtils.isNotBlank(sort)){
            if("timestamp".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "timestamp");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "timestamp");
                }
            }else if("eventStr".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "eventStr");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "eventStr");
                }
            }else{
                s = Sort.by(Sort.Direction.DESC, "timestamp");
            }
        }else{
            s = Sort.by(Sort.Direction.DESC, "timestamp");
        }

        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("warn-" + customer.toLowerCase())
                .withTypes("_doc").withQuery(bqb).withPageable(PageRequest.of(from/size, size, s)).build();
        List<Object> objects = dao.queryForList(searchQuery);

        long total = dao.count(searchQuery);

        PageResponse<Object> logPage = new PageResponse<>();
        logPage.setList(objects);
        logPage.setTotal((int)total);
        return logPage;
    }

    /**
     * Sets the execute field on each document in the customer's index whose id field matches one
     * of ids. An unknown index prefix returns without any change.
     */
    @Override
    public void updateLogStatus(String customer, String index, List<String> ids, Integer execute) {
        if (!getAllIndex().contains(index)) {
            return;
        }
        // One partial-update request is built once and reused for every document, and it carries
        // only the execute field.
        Map<String, Object> map = new HashMap<>(16);
        map.put("execute", execute);
        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.doc(map);
        // IMMEDIATE refreshes after each write, so the new status is visible to searches as soon
        // as the call returns.
        updateRequest.setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
        // Each id is resolved on its own. The search maps the document's id field to Elasticsearch
        // document ids, and an id with no hits is skipped.
        for(String id_temp : ids){
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            bqb.must(QueryBuilders.termQuery("id", id_temp));
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(index + "-" + customer.toLowerCase())
                    .withTypes("_doc").withQuery(bqb).build();
            SearchHits searchHits = dao.queryForHits(searchQuery);
            SearchHit[] hits = searchHits.getHits();
            List<String> docIds = new ArrayList<>();
            List<Map<String, Object>> datas = new ArrayList<>();
            for (SearchHit hit : hits) {
                docIds.add(hit.getId());
                datas.add(hit.getSourceAsMap());
            }
            if(docIds.size() > 0){
                String id = "";
                for(int i = 0; i < docIds.size(); i++){
                    id = docIds.get(i);
                    // The update addresses the document by the Elasticsearch id taken from the
                    // hit, which is why the search step comes first.
                    UpdateQuery updateQuery = new UpdateQueryBuilder().withIndexName(index + "-" + customer.toLowerCase())
                            .withType("_doc")
                            .withId(id)
                            .withUpdateRequest(updateRequest)
                            .build();
                    dao.updateDoc(updateQuery);
                }
            }

        }

    }

    /**
     * Equivalent to queryById with the warn index: unpaged lookup by the id field, with an empty
     * response when the index is missing.
     */
    @Override
    public PageResponse queryByWarnId(List<String> ids, String customer) {
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.termsQuery("id", ids));
        if(dao.indexExists("warn-" + customer.toLowerCase())){
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("warn-" + customer.toLowerCase())
                    .withTypes("_doc").withQuery(bqb).build();
            List<Object> objects = dao.queryForList(searchQuery);

            long total = dao.count(searchQuery);

            PageResponse<Object> logPage = new PageResponse<>();
            logPage.setList(objects);
            logPage.setTotal((int)total);
            return logPage;
        }
        return new PageResponse();
    }

    /**
     * Variant of queryForWarnLog that filters on numeric eventId values instead of eventStr names.
     * The key search still looks in desc and eventStr.
     */
    @Override
    public PageResponse queryForWarnLogByEventIds(String customer, Integer from, Integer size, List<String> machineIds, String key, Long startTime, Long endTime, List<Integer> eventIds, List<String> risks, String sort, String order, Integer execute) {
        if (startTime != null && endTime != null && !validateTime(startTime, endTime)) {
            throw new  BusinessException("时间段不合法");
        }

        if(!dao.indexExists("warn-" + customer.toLowerCase())){
            return new PageResponse();
        }

        BoolQueryBuilder bqb = QueryBuilders.boolQuery();

        if (!CollectionUtils.isEmpty(machineIds)) {
            bqb.must(QueryBuilders.termsQuery("machineId", machineIds));
        }
        if (!CollectionUtils.isEmpty(eventIds)) {
            bqb.must(QueryBuilders.termsQuery("eventId", eventIds));
        }

        if (!CollectionUtils.isEmpty(risks)) {
            bqb.must(QueryBuilders.termsQuery("riskStr", risks));
        }

        if (execute != null) {
            bqb.must(QueryBuilders.termQuery("execute", execute));
        }

        if (startTime != null && endTime != null) {
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
        }

        if (StringUtils.isNotBlank(key)) {
            BoolQueryBuilder keyBqb = QueryBuilders.boolQuery();
            keyBqb.should(QueryBuilders.wildcardQuery("desc", "*" + key + "*"));
            keyBqb.should(QueryBuilders.wildcardQuery("eventStr", "*" + key + "*"));
            bqb.must(keyBqb);
        }

        Sort s = null;
        if(StringUtils.isNotBlank(order) && StringUtils.isNotBlank(sort)){
            if("timestamp".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "timestamp");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "timestamp");
                }
            }else if("eventStr".equals(order)){
                if("asc".equals(sort.toLowerCase())){
                    s = Sort.by(Sort.Direction.ASC, "eventStr");
                }else{
                    s = Sort.by(Sort.Direction.DESC, "eventStr");
                }
            }else{
                s = Sort.by(Sort.Direction.DESC, "timestamp");
            }
        }else{
            s = Sort.by(Sort.Direction.DESC, "timestamp");
        }

        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("warn-" + customer.toLowerCase())
                .withTypes("_doc").withQuery(bqb).withPageable(PageRequest.of(from/size, size, s)).build();
        List<Object> objects = dao.queryForList(searchQuery);

        long total = dao.count(searchQuery);

        PageResponse<Object> logPage = new PageResponse<>();
        logPage.setList(objects);
        logPage.setTotal((int)total);
        return logPage;
    }

    /**
     * Hands the customer and data to LogJob rather than writing to the index here.
     */
    @Override
    public void saveOpsDoc(DocVO docVO) {
        logJob.addOpsLog(docVO.getCustomer(), docVO.getData());
    }

    /**
     * Writes straight into the customer's warn index, named from the lower-cased customer, without
     * going through LogJob.
     */
    @Override
    public void saveWarnDoc(DocVO docVO) {
        dao.insertDoc("warn-" + docVO.getCustomer().toLowerCase(), docVO.getData());
    }

    @Override
    public void saveProtectDoc(DocVO docVO) {
        logJob.addProtectLog(docVO.getCustomer(), docVO.getData());
    }

    /**
     * Removes each document whose machineId is in machineIds from every known index of the
     * customer. One query object is reused for all indexes.
     */
    @Override
    public void delByNode(String customer, List<String> machineIds) {
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.termsQuery("machineId", machineIds));

        // Indexes that do not exist for this customer are skipped, so the delete does not fail on
        // them.
        for(String index : getAllIndex()){
            if(dao.indexExists(index + "-" + customer.toLowerCase())){
                DeleteQuery deleteQuery = new DeleteQuery();
                deleteQuery.setIndex(index + "-" + customer.toLowerCase());
                deleteQuery.setQuery(bqb);
                deleteQuery.setType("_doc");
                dao.deleteDoc(deleteQuery);
            }
        }

    }

    /**
     * Lists the seven index prefixes this service accepts, building a fresh list on each call.
     * delete and updateLogStatus check a caller's prefix against it, and delByNode loops over it.
     */
    protected List<String> getAllIndex(){
        List<String> indexes = new ArrayList<>();
        indexes.add("traffic");
        indexes.add("protect");
        indexes.add("ops");
        indexes.add("performance");
        indexes.add("cloudbrain");
        indexes.add("warn");
        indexes.add("cloudbrainv2");

        return indexes;
    }


    /**
     * Accepts a window only when both bounds are positive and start is strictly earlier than end,
     * so equal bounds such as 500 and 500 are rejected. Callers check for null first, since
     * unboxing a null would throw.
     */
    protected boolean validateTime(Long start, Long end) {
        if (start <= 0 || end <= 0) {
            return false;
        }
        if (start >= end) {
            return false;
        }
        return true;
    }

}
