package com.torletia.cloud.core.dao;

import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration;
import org.springframework.boot.autoconfigure.elasticsearch.rest.RestClientAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.DeleteQuery;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs against the Elasticsearch on 127.0.0.1:9200 with only the rest client, the template and the DAO. */
@SpringBootTest(classes = ElasticSearchDAO.class, properties = "spring.elasticsearch.rest.uris=http://127.0.0.1:9200")
@ImportAutoConfiguration({RestClientAutoConfiguration.class, ElasticsearchDataAutoConfiguration.class})
class ElasticSearchDAOTest {

    // Built from System.nanoTime() on each test instance, so every test gets its own index, and
    // dropIndex removes exactly that one.
    private final String index = "esdaotest-" + System.nanoTime();

    @Autowired
    private ElasticSearchDAO dao;

    @Autowired
    private ElasticsearchRestTemplate template;

    @AfterEach
    void dropIndex() {
        template.deleteIndex(index);
    }

    // Matches documents whose machineId equals the given value, returns one hit per page with the
    // newest timestamp first, and adds a terms aggregation by_eventStr over eventStr.keyword. With
    // the data from write, m1 matches two documents with eventStr a and b. So count is 2, the page
    // holds only the timestamp-2 document, and the aggregation has two buckets of one document
    // each.
    private SearchQuery machine(String machineId) {
        return new NativeSearchQueryBuilder().withIndices(index).withTypes("_doc")
                .withQuery(QueryBuilders.termsQuery("machineId", machineId))
                .withPageable(PageRequest.of(0, 1, Sort.by(Sort.Direction.DESC, "timestamp")))
                .addAggregation(AggregationBuilders.terms("by_eventStr").field("eventStr.keyword")).build();
    }

    private void write() {
        // The index must be absent first, so the later check shows that batchInsertDoc created it.
        assertFalse(dao.indexExists(index));
        dao.batchInsertDoc(index, Arrays.asList("{\"machineId\":\"m1\",\"eventStr\":\"a\",\"timestamp\":1}",
                "{\"machineId\":\"m1\",\"eventStr\":\"b\",\"timestamp\":2}",
                "{\"machineId\":\"m2\",\"eventStr\":\"a\",\"timestamp\":3}"));
        // Without a refresh the new documents may not yet be visible to search, and the counts
        // below could come out short.
        template.refresh(index);
        assertTrue(dao.indexExists(index));
    }

    @Test
    void countsQueriesAndAggregatesWrittenDocs() {
        write();
        SearchQuery query = machine("m1");
        assertEquals(2, dao.count(query));
        // count reports every match, while queryForList returns only the one-element page.
        List<Object> page = dao.queryForList(query);
        assertEquals(1, page.size());
        assertEquals(2, ((Map) page.get(0)).get("timestamp"));
        // The typed overload maps the same top hit, so its eventStr is b.
        assertEquals("b", dao.queryForList(query, Map.class).get(0).get("eventStr"));
        Terms terms = dao.queryForAgg(query).get("by_eventStr");
        assertEquals(2, terms.getBuckets().size());
        assertEquals(1, terms.getBucketByKey("a").getDocCount());
    }

    @Test
    void deletesByQuery() {
        write();
        DeleteQuery deleteQuery = new DeleteQuery();
        deleteQuery.setIndex(index);
        deleteQuery.setType("_doc");
        // Matches both m1 documents; the refresh after the delete makes the removal visible, and
        // m2's surviving document shows the delete stayed within the query.
        deleteQuery.setQuery(QueryBuilders.termsQuery("machineId", "m1"));
        dao.deleteDoc(deleteQuery);
        template.refresh(index);
        assertEquals(0, dao.count(machine("m1")));
        assertEquals(1, dao.count(machine("m2")));
    }
}
