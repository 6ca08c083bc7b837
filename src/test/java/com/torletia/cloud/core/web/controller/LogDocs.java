/*
 * Seeds and removes the database rows and Elasticsearch documents that the log-controller tests
 * read. Ids are keyed by one prefix so that clean can drop exactly this test's data. put writes a
 * document into a kind's admin index and refreshes it, while node and licence insert rows. clean
 * deletes everything starting with the prefix from both stores. The tests call clean before
 * seeding and again afterwards, so callers must give put and node ids that start with the prefix,
 * or that data survives clean.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.util.Utils;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.DeleteQuery;
import org.springframework.data.elasticsearch.core.query.IndexQueryBuilder;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Map;

/**
 * Test data of the log controllers under an id prefix: log documents of the tenant admin (as the
 * agents' posts write them), nodes, and a licence whose model's administrator role sees the given
 * protect-log and operation-log types.
 */
class LogDocs {

    private final ElasticsearchRestTemplate template;

    private final JdbcTemplate jdbc;

    /**
     * Start of every licence, role and ref id made here, and the pattern clean deletes by in each
     * index and table.
     */
    private final String prefix;

    LogDocs(ElasticsearchRestTemplate template, JdbcTemplate jdbc, String prefix) {
        this.template = template;
        this.jdbc = jdbc;
        this.prefix = prefix;
    }

    void put(String kind, Map<String, Object> doc) {
        // The index is the kind plus -admin, so ops becomes ops-admin; these are the two indexes
        // that clean empties.
        String index = kind + "-admin";
        template.index(new IndexQueryBuilder().withIndexName(index).withType("_doc").withSource(Utils.bean2Json(doc)).build());
        // Refreshing right after the write makes the document visible to the next search request.
        template.refresh(index);
    }

    void node(String id, String name, String ip, String intranetIp, String groupId) {
        jdbc.update("insert into node (id, ip, enable, os_type, group_id, os_str, version, status, new_name, intranet_ip, less_user)"
                + " values (?, ?, 1, '1', ?, 'Ubuntu', '3.1', '1', ?, ?, 'admin')", id, ip, groupId, name, intranetIp);
    }

    void licence(String table, Integer... logIds) {
        // insert ignore lets several licence calls in one test share the same licence and role
        // rows, while the ref rows below still add up.
        jdbc.update("insert ignore into licenses values (?, ?, 5, '2099-01-01 00:00:00')", prefix + "lic", prefix + "model");
        jdbc.update("insert ignore into role_licenses values (?, '租户管理员', 'ZHGLY', ?)", prefix + "zh", prefix + "model");
        for (Integer logId : logIds) {
            // table is pasted into the SQL, so it must be one of the two ref tables clean empties;
            // each ref id is the prefix plus a uuid, which clean's like match removes.
            jdbc.update("insert into " + table + " values (concat(?, uuid()), ?, ?)", prefix, prefix + "zh", logId);
        }
    }

    void clean() {
        for (String kind : new String[]{"protect", "ops"}) {
            // Before the first document of a kind the index may not exist, so the delete is
            // skipped then.
            if (template.indexExists(kind + "-admin")) {
                DeleteQuery delete = new DeleteQuery();
                delete.setIndex(kind + "-admin");
                delete.setType("_doc");
                // Only documents whose id field starts with the prefix go, leaving other data in
                // the shared index untouched.
                delete.setQuery(QueryBuilders.prefixQuery("id", prefix));
                template.delete(delete);
                template.refresh(kind + "-admin");
            }
        }
        jdbc.update("delete from node where id like ?", prefix + "%");
        jdbc.update("delete from licenses where id like ?", prefix + "%");
        jdbc.update("delete from role_licenses where id like ?", prefix + "%");
        jdbc.update("delete from log_protect_role_ref where id like ?", prefix + "%");
        jdbc.update("delete from log_operation_role_ref where id like ?", prefix + "%");
    }
}
