/*
 * Returns the newest warning documents of one lessUser from Elasticsearch, at most num of them, as
 * LastMsgInfo objects. Each lessUser has its own index, and an absent index yields an empty list
 * without any query being run.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.model.entity.LastMsgInfo;
import com.torletia.cloud.core.service.LastMsgInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

@Service
public class LastMsgInfoServiceImpl implements LastMsgInfoService {

    @Autowired
    private ElasticSearchDAO dao;

    @Override
    public List<LastMsgInfo> getNoticeByNum(int num, String lessUser) {
        List<LastMsgInfo> list = new ArrayList<>();
        // The index name lowercases lessUser, so "Admin" reads index "warn-admin"; lessUser must
        // not be null.
        String index = "warn-" + lessUser.toLowerCase();
        if (!dao.indexExists(index)) {
            return list;
        }
        // Fetches one page from offset 0 holding num documents, newest timestamp first; Spring's
        // PageRequest.of rejects a num below 1.
        SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices(index).withTypes("_doc")
                .withQuery(QueryBuilders.matchAllQuery())
                .withPageable(PageRequest.of(0, num, Sort.by(Sort.Direction.DESC, "timestamp"))).build();
        for (Object object : dao.queryForList(searchQuery)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> doc = (Map<String, Object>) object;
            // timestamp is parsed as a long from its string form, so a number or a numeric string
            // both work, and a missing one leaves the time null. The other fields must be strings
            // or null for the casts to succeed.
            Object timestamp = doc.get("timestamp");
            list.add(new LastMsgInfo((String) doc.get("id"), (String) doc.get("machineId"), (String) doc.get("eventStr"),
                    (String) doc.get("riskStr"), (String) doc.get("desc"),
                    timestamp == null ? null : Utils.convert2YMDHMS(Long.parseLong(timestamp.toString()))));
        }
        return list;
    }
}
