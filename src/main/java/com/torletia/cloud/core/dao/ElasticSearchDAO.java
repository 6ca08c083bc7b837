package com.torletia.cloud.core.dao;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.elasticsearch.search.aggregations.Aggregations;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.DeleteQuery;
import org.springframework.data.elasticsearch.core.query.IndexQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.stereotype.Repository;

/**
 * Event and log documents in Elasticsearch. Indices are per tenant ("kind-lessuser"), documents are
 * JSON of type "_doc"; searches take the indices, types, paging and sort from the query.
 */
@Repository
public class ElasticSearchDAO {

    @Autowired
    private ElasticsearchRestTemplate template;

    public boolean indexExists(String index) {
        return template.indexExists(index);
    }

    /** Number of all matches; the query's paging is ignored. */
    public long count(SearchQuery searchQuery) {
        return template.count(searchQuery);
    }

    /** The source of each hit of the page, as a Map. */
    public List<Object> queryForList(SearchQuery searchQuery) {
        return template.query(searchQuery, response -> Stream.of(response.getHits().getHits())
                .<Object>map(SearchHit::getSourceAsMap).collect(Collectors.toList()));
    }

    public <T> List<T> queryForList(SearchQuery searchQuery, Class<T> clazz) {
        return template.queryForList(searchQuery, clazz);
    }

    public SearchHits queryForHits(SearchQuery searchQuery) {
        return template.query(searchQuery, SearchResponse::getHits);
    }

    public Aggregations queryForAgg(SearchQuery searchQuery) {
        return template.query(searchQuery, SearchResponse::getAggregations);
    }

    /** Delete by query (needs the reindex module on the server). */
    public void deleteDoc(DeleteQuery deleteQuery) {
        template.delete(deleteQuery);
    }

    public void updateDoc(UpdateQuery updateQuery) {
        template.update(updateQuery);
    }

    /** Writes one JSON document; the index is created on first write. */
    public void insertDoc(String index, String doc) {
        template.index(new IndexQueryBuilder().withIndexName(index).withType("_doc").withSource(doc).build());
    }

    /** Writes JSON documents in one bulk request. */
    public void batchInsertDoc(String index, List<String> docs) {
        template.bulkIndex(docs.stream().map(doc -> new IndexQueryBuilder().withIndexName(index).withType("_doc")
                .withSource(doc).build()).collect(Collectors.toList()));
    }
}
