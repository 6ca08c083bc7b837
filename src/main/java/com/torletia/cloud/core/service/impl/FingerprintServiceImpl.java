/*
 * Reads and writes host fingerprint records kept in Elasticsearch indices named per lessUser:
 * files, processes, network connections, DNS lookups, accounts, startup items, scheduled tasks and
 * listening ports. analyzeLog takes one JSON report from a machine, tags each entry with its
 * machineId and an event_type label, and bulk-inserts everything into the combined "fingerprint-"
 * index. list pages back through that index, and getRealType turns each hit into the matching DTO
 * subtype. fileList, processList, netList and dnsList page through separate per-type indices with
 * their own filters, each hit is enriched with node details through NodeService, and
 * deleteByNodeId removes one machine's documents from all five indices.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.constant.IndexFieldConst;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.model.dto.FingerprintCrontabDTO;
import com.torletia.cloud.core.model.dto.FingerprintDTO;
import com.torletia.cloud.core.model.dto.FingerprintDnsDTO;
import com.torletia.cloud.core.model.dto.FingerprintFilesDTO;
import com.torletia.cloud.core.model.dto.FingerprintNetDTO;
import com.torletia.cloud.core.model.dto.FingerprintPortDTO;
import com.torletia.cloud.core.model.dto.FingerprintProcessDTO;
import com.torletia.cloud.core.model.dto.FingerprintStartupDTO;
import com.torletia.cloud.core.model.dto.FingerprintUserDTO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.service.FingerprintService;
import com.torletia.cloud.core.service.NodeService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.elasticsearch.core.query.DeleteQuery;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

@Service
public class FingerprintServiceImpl implements FingerprintService {

    private static final Logger log = LoggerFactory.getLogger(FingerprintServiceImpl.class);

    /**
     * Gateway for index checks, searches, counts, bulk inserts and delete-by-query against
     * Elasticsearch.
     */
    @Autowired
    private ElasticSearchDAO elasticSearchDAO;

    /**
     * Resolves a machineId to its Node, which supplies display name, addresses, MAC and the owning
     * lessUser.
     */
    @Autowired
    private NodeService nodeService;

    /**
     * Returns one page of file events from the lessUser's "fingerprint_file-" index, newest first.
     * Name, MD5 and path match as substrings, while operation must match exactly.
     */
    @Override
    public PageResponse<FingerprintFilesDTO> fileList(String lessUser, Integer limit, Integer offset,
                                                      String filename, String fileMd5, String filePath, String operation) {
        List<FingerprintFilesDTO> list = new ArrayList<>();
        // Stays 0 with an empty list when the index does not exist, so a tenant with no file data
        // gets an empty page rather than an error.
        Long total = 0L;
        // Index names are built from the lower-cased lessUser because Elasticsearch index names
        // must be lower case; every method here uses the same suffix.
        if (elasticSearchDAO.indexExists("fingerprint_file-" + lessUser.toLowerCase())) {
            // With no filter set, the bool query has no clauses and matches every document in the
            // index.
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            if (StringUtils.isNotBlank(filename)) {
                // Wrapping the term in asterisks makes it a contains match, so filename "log"
                // matches "syslog.conf".
                bqb.must(QueryBuilders.wildcardQuery("file_name", "*" + filename + "*"));
            }
            if (StringUtils.isNotBlank(fileMd5)) {
                bqb.must(QueryBuilders.wildcardQuery("file_md5", "*" + fileMd5 + "*"));
            }
            if (StringUtils.isNotBlank(filePath)) {
                bqb.must(QueryBuilders.wildcardQuery("file_path", "*" + filePath + "*"));
            }
            if (StringUtils.isNotBlank(operation)) {
                // A term query is exact, so operation must equal the stored value, not just
                // contain it.
                bqb.must(QueryBuilders.termQuery("operation", operation));
            }
            // offset becomes a zero-based page number by integer division. For example, offset 25
            // with limit 10 gives page 2, which starts at hit 20, so offsets that are not
            // multiples of limit are rounded down to a page boundary.
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("fingerprint_file-" + lessUser.toLowerCase()).withTypes("_doc").withQuery(bqb)
                    .withPageable(PageRequest.of(offset / limit, limit, Sort.by(Sort.Direction.DESC, "timestamp"))).build();
            // Hits come back as raw maps, so numeric fields arrive as whatever JSON number type
            // the client produced.
            List<Map> objects = elasticSearchDAO.queryForList(searchQuery, Map.class);
            // count runs the same query without paging, so total is the full number of matches
            // used for pagination, not the size of this page.
            total = elasticSearchDAO.count(searchQuery);
            for (Map object : objects) {
                FingerprintFilesDTO dto = new FingerprintFilesDTO();
                dto.setFilename((String) object.get("file_name"));
                dto.setProcessName((String) object.get("process_name"));
                dto.setFileMd5((String) object.get("file_md5"));
                dto.setFilePath((String) object.get("file_path"));
                dto.setOperation((String) object.get("operation"));
                // Times are stored as epoch milliseconds. Going through String.valueOf lets
                // Integer and Long values from the map parse the same way.
                dto.setLastModificationTime(new Date(Long.parseLong(String.valueOf(object.get("last_modification_time")))));
                dto.setCreateTime(new Date(Long.parseLong(String.valueOf(object.get("create_time")))));
                Long time = Long.parseLong(String.valueOf(object.get("delete_time")));
                // A delete_time of 0 means no deletion and is shown as "N/A". Any other value is
                // formatted as "yyyy-MM-dd HH:mm:ss" in the server's default time zone.
                String deleteTime = "N/A";
                if (time != 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    deleteTime = sdf.format(new Date(Long.parseLong(String.valueOf(object.get("delete_time")))));
                }
                dto.setDeleteTime(deleteTime);
                // is_exist is read as a number in this index and shown as "是" when it equals 1 and
                // "否" otherwise.
                dto.setIsExist((Integer) object.get("is_exist") == 1 ? "是" : "否");
                dto.setProcess((String) object.get("process"));
                dto.setProcessUser((String) object.get("process_user"));
                dto.setTimestamp(new Date(Long.parseLong(String.valueOf(object.get("timestamp")))));

                String machineId = (String) object.get("machineId");
                // Each hit triggers its own node lookup, so a page of 10 hits costs 10 findById
                // calls.
                Node node = nodeService.findById(machineId);
                dto.setNodeName(node.getNewName());
                // The shown IP combines the node's ip with its usable intranet addresses; see
                // getIp.
                dto.setNodeIp(getIp(node));
                list.add(dto);
            }
        }
        return new PageResponse<FingerprintFilesDTO>(list, total.intValue());
    }

    /**
     * Uses the same paging and node enrichment as fileList over the "fingerprint_process-" index,
     * with a contains match on process name and an exact match on operation.
     */
    @Override
    public PageResponse<FingerprintProcessDTO> processList(String lessUser, Integer limit, Integer offset,
                                                           String processName, String operation) {
        List<FingerprintProcessDTO> list = new ArrayList<>();
        Long total = 0L;
        if (elasticSearchDAO.indexExists("fingerprint_process-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            if (StringUtils.isNotBlank(processName)) {
                bqb.must(QueryBuilders.wildcardQuery("process_name", "*" + processName + "*"));
            }
            if (StringUtils.isNotBlank(operation)) {
                bqb.must(QueryBuilders.termQuery("operation", operation));
            }
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("fingerprint_process-" + lessUser.toLowerCase()).withTypes("_doc").withQuery(bqb)
                    .withPageable(PageRequest.of(offset / limit, limit, Sort.by(Sort.Direction.DESC, "timestamp"))).build();
            List<Map> objects = elasticSearchDAO.queryForList(searchQuery, Map.class);
            total = elasticSearchDAO.count(searchQuery);
            for (Map object : objects) {
                FingerprintProcessDTO dto = new FingerprintProcessDTO();
                dto.setProcessName((String) object.get("process_name"));
                dto.setOperation((String) object.get("operation"));
                dto.setProcess((String) object.get("process"));
                // process_id is cast directly to Integer, so the stored value must deserialize as
                // an integer.
                dto.setProcessId((Integer) object.get("process_id"));
                dto.setProcessCommandLine((String) object.get("process_command_line"));
                dto.setJurisdiction((String) object.get("jurisdiction"));
                // start_time is required here. getProcessFinger, by contrast, maps a missing
                // start_time to null.
                dto.setStartTime(new Date(Long.parseLong(String.valueOf(object.get("start_time")))));
                dto.setPprocess((String) object.get("pprocess"));
                dto.setTimestamp(new Date(Long.parseLong(String.valueOf(object.get("timestamp")))));

                String machineId = (String) object.get("machineId");
                Node node = nodeService.findById(machineId);
                dto.setNodeName(node.getNewName());
                dto.setNodeIp(getIp(node));
                list.add(dto);
            }
        }
        return new PageResponse<FingerprintProcessDTO>(list, total.intValue());
    }

    /**
     * Pages through the "fingerprint_net-" index, filtering by a substring of the destination IP
     * and by destination port.
     */
    @Override
    public PageResponse<FingerprintNetDTO> netList(String lessUser, Integer limit, Integer offset,
                                                   String dip, Integer dport) {
        List<FingerprintNetDTO> list = new ArrayList<>();
        Long total = 0L;
        if (elasticSearchDAO.indexExists("fingerprint_net-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            if (StringUtils.isNotBlank(dip)) {
                bqb.must(QueryBuilders.wildcardQuery("dip", "*" + dip + "*"));
            }
            if (dport != null) {
                // The port is embedded in a "*80*" style pattern, the same contains form used for
                // the string filters, and is skipped when dport is null.
                bqb.must(QueryBuilders.wildcardQuery("dport", "*" + dport + "*"));
            }
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("fingerprint_net-" + lessUser.toLowerCase()).withTypes("_doc").withQuery(bqb)
                    .withPageable(PageRequest.of(offset / limit, limit, Sort.by(Sort.Direction.DESC, "timestamp"))).build();
            List<Map> objects = elasticSearchDAO.queryForList(searchQuery, Map.class);
            total = elasticSearchDAO.count(searchQuery);
            for (Map object : objects) {
                FingerprintNetDTO dto = new FingerprintNetDTO();
                dto.setDip((String) object.get("dip"));
                // dport and activity_time are cast straight to Integer from the hit map.
                dto.setDport((Integer) object.get("dport"));
                dto.setSip((String) object.get("sip"));
                dto.setProcess((String) object.get("process"));
                dto.setHostname((String) object.get("hostname"));
                dto.setStatus((String) object.get("status"));
                dto.setActivityTime((Integer) object.get("activity_time"));
                dto.setTimestamp(new Date(Long.parseLong(String.valueOf(object.get("timestamp")))));

                String machineId = (String) object.get("machineId");
                Node node = nodeService.findById(machineId);
                dto.setNodeName(node.getNewName());
                dto.setNodeIp(getIp(node));
                list.add(dto);
            }
        }
        return new PageResponse<FingerprintNetDTO>(list, total.intValue());
    }

    /**
     * Pages through the "fingerprint_dns-" index; a single key is searched in both the domain and
     * the ip field.
     */
    @Override
    public PageResponse<FingerprintDnsDTO> dnsList(String lessUser, Integer limit, Integer offset, String key) {
        List<FingerprintDnsDTO> list = new ArrayList<>();
        Long total = 0L;
        if (elasticSearchDAO.indexExists("fingerprint_dns-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            if (StringUtils.isNotBlank(key)) {

                // A bool query holding only should clauses, placed under must, requires at least
                // one of them to match. For example, key "10.0" keeps an entry whose ip contains
                // it even if the domain does not.
                BoolQueryBuilder keyBqb = QueryBuilders.boolQuery();
                keyBqb.should(QueryBuilders.wildcardQuery("domain", "*" + key + "*"));
                keyBqb.should(QueryBuilders.wildcardQuery("ip", "*" + key + "*"));
                bqb.must(keyBqb);
            }
            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("fingerprint_dns-" + lessUser.toLowerCase()).withTypes("_doc").withQuery(bqb)
                    .withPageable(PageRequest.of(offset / limit, limit, Sort.by(Sort.Direction.DESC, "timestamp"))).build();
            List<Map> objects = elasticSearchDAO.queryForList(searchQuery, Map.class);
            total = elasticSearchDAO.count(searchQuery);
            for (Map object : objects) {
                FingerprintDnsDTO dto = new FingerprintDnsDTO();
                dto.setDomain((String) object.get("domain"));
                dto.setIp((String) object.get("ip"));
                // Besides the node fields, DNS entries carry only domain, ip and timestamp.
                dto.setTimestamp(new Date(Long.parseLong(String.valueOf(object.get("timestamp")))));

                String machineId = (String) object.get("machineId");
                Node node = nodeService.findById(machineId);
                dto.setNodeName(node.getNewName());
                dto.setNodeIp(getIp(node));
                list.add(dto);
            }
        }
        return new PageResponse<FingerprintDnsDTO>(list, total.intValue());
    }


    /**
     * Pages through the combined "fingerprint-" index that analyzeLog fills, optionally filtered
     * by a free-text key and a set of event types. Each hit is converted into the DTO subtype for
     * its event_type.
     */
    @Override
    public PageResponse<FingerprintDTO> list(String lessUser, Integer limit, Integer offset, String key, String[] types) {
        List<FingerprintDTO> list = new ArrayList<>();
        Long total = 0L;
        if (elasticSearchDAO.indexExists("fingerprint-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            if (StringUtils.isNotBlank(key)) {
                BoolQueryBuilder keyBqb = QueryBuilders.boolQuery();
                // The key is tried as a substring against every field in
                // IndexFieldConst.FINGERPRINT_FIELDS_STR; one matching should clause is enough.
                for (String field : IndexFieldConst.FINGERPRINT_FIELDS_STR) {
                    keyBqb.should(QueryBuilders.wildcardQuery(field, "*" + key + "*"));
                }
                // Integer fields get exact term clauses only when StringUtils.isNumeric accepts
                // the key, so text keys are kept away from those fields.
                if (StringUtils.isNumeric(key)) {
                    for (String field : IndexFieldConst.FINGERPRINT_FIELDS_INT) {
                        keyBqb.should(QueryBuilders.termQuery(field, key));
                    }
                }
                bqb.must(keyBqb);
            }

            if (types != null && types.length > 0) {
                // A terms query passes a document if its event_type equals any one of the given
                // labels. Null or empty types means no type filter.
                bqb.must(QueryBuilders.termsQuery("event_type", types));
            }

            SearchQuery searchQuery = new NativeSearchQueryBuilder().withIndices("fingerprint-" + lessUser.toLowerCase()).withTypes("_doc").withQuery(bqb)
                    .withPageable(PageRequest.of(offset / limit, limit, Sort.by(Sort.Direction.DESC, "timestamp"))).build();
            List<Map> objects = elasticSearchDAO.queryForList(searchQuery, Map.class);
            total = elasticSearchDAO.count(searchQuery);
            for (Map object : objects) {
                // getRealType chooses the DTO class from event_type and adds node details and the
                // desc text.
                FingerprintDTO dto = getRealType(object);
                list.add(dto);
            }
        }
        return new PageResponse<FingerprintDTO>(list, total.intValue());
    }


    /**
     * Ingests one JSON report: "machineId" names the reporting node, and the keys DNS, PROCESS,
     * FILE, NETWORK, PORT, USER, START and CRONTAB each hold a list of entry maps.
     */
    @Override
    public void analyzeLog(String json) {
        Map map = Utils.json2Bean(json, Map.class);
        String machineId = (String) map.get("machineId");
        // Any section may be absent; saveDoc returns early on a null or empty list, so a report
        // can carry only some sections.
        List<Map<String, Object>> dns = (List) map.get("DNS");
        List<Map<String, Object>> process = (List<Map<String, Object>>) map.get("PROCESS");
        List<Map<String, Object>> file = (List<Map<String, Object>>) map.get("FILE");
        List<Map<String, Object>> network = (List<Map<String, Object>>) map.get("NETWORK");
        List<Map<String, Object>> port = (List<Map<String, Object>>) map.get("PORT");
        List<Map<String, Object>> user = (List<Map<String, Object>>) map.get("USER");
        List<Map<String, Object>> startup = (List<Map<String, Object>>) map.get("START");
        List<Map<String, Object>> crontab = (List<Map<String, Object>>) map.get("CRONTAB");
        // The node is looked up before anything is stored because saveDoc needs its lessUser to
        // pick the target index.
        Node node = nodeService.findById(machineId);
        if (node != null){
            // Each call stamps its entries with the event_type label that getRealType later
            // switches on, so these strings and its case labels must stay identical.
            saveDoc(dns, machineId, "DNS查询", node);
            saveDoc(process, machineId, "进程", node);
            saveDoc(file, machineId, "文件", node);
            saveDoc(network, machineId, "网络连接", node);
            saveDoc(port, machineId, "端口监听", node);
            saveDoc(user, machineId, "账户", node);
            saveDoc(startup, machineId, "启动项", node);
            saveDoc(crontab, machineId, "计划任务", node);
        }else {
            // Reports from an unknown machineId are logged and dropped without storing anything.
            log.error("machineId not exist");
        }
    }

    /**
     * Deletes every document whose machineId equals id from the net, process, file, DNS and
     * combined indices of the given lessUser.
     */
    @Override
    public void deleteByNodeId(String id, String lessUser) {
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // One query object is shared by all five delete requests; termsQuery with a single value
        // acts as an exact match on machineId.
        bqb.must(QueryBuilders.termsQuery("machineId", id));
        // Each index is skipped when it does not exist, so tenants lacking some kind of data are
        // handled without extra checks.
        if (elasticSearchDAO.indexExists("fingerprint_net-" + lessUser.toLowerCase())) {
            DeleteQuery deleteQuery = new DeleteQuery();
            deleteQuery.setIndex("fingerprint_net-" + lessUser.toLowerCase());
            deleteQuery.setQuery(bqb);
            deleteQuery.setType("_doc");
            elasticSearchDAO.deleteDoc(deleteQuery);
        }
        if (elasticSearchDAO.indexExists("fingerprint_process-" + lessUser.toLowerCase())) {
            DeleteQuery deleteQuery = new DeleteQuery();
            deleteQuery.setIndex("fingerprint_process-" + lessUser.toLowerCase());
            deleteQuery.setQuery(bqb);
            deleteQuery.setType("_doc");
            elasticSearchDAO.deleteDoc(deleteQuery);
        }
        if (elasticSearchDAO.indexExists("fingerprint_file-" + lessUser.toLowerCase())) {
            DeleteQuery deleteQuery = new DeleteQuery();
            deleteQuery.setIndex("fingerprint_file-" + lessUser.toLowerCase());
            deleteQuery.setQuery(bqb);
            deleteQuery.setType("_doc");
            elasticSearchDAO.deleteDoc(deleteQuery);
        }
        if (elasticSearchDAO.indexExists("fingerprint_dns-" + lessUser.toLowerCase())) {
            DeleteQuery deleteQuery = new DeleteQuery();
            deleteQuery.setIndex("fingerprint_dns-" + lessUser.toLowerCase());
            deleteQuery.setQuery(bqb);
            deleteQuery.setType("_doc");
            elasticSearchDAO.deleteDoc(deleteQuery);
        }
        // This combined index is where analyzeLog stores incoming reports.
        if (elasticSearchDAO.indexExists("fingerprint-" + lessUser.toLowerCase())) {
            DeleteQuery deleteQuery = new DeleteQuery();
            deleteQuery.setIndex("fingerprint-" + lessUser.toLowerCase());
            deleteQuery.setQuery(bqb);
            deleteQuery.setType("_doc");
            elasticSearchDAO.deleteDoc(deleteQuery);
        }
    }

    /**
     * 保存数据
     */
    private void saveDoc(List<Map<String, Object>> data, String machineId, String eventType, Node node) {
        // Turns each entry map of one report section into a JSON document and bulk-inserts the
        // whole batch in one call into the combined "fingerprint-" index of the node's lessUser.
        List<String> docs = new ArrayList<>();
        if (null == data || data.size() == 0) {
            return;
        }
        for (Map<String, Object> map : data) {
            // The entry maps from the parsed report are modified in place. machineId links each
            // document back to its node for display lookups and for deleteByNodeId.
            map.put("machineId", machineId);
            // is_exist is stored as "是" for 1 and "否" for any other integer, which is why
            // getFileFinger reads it back as a String. Entries without the field are left
            // unchanged.
            if(map.get("is_exist")!=null){
                map.put("is_exist", (Integer) map.get("is_exist") == 1 ? "是" : "否");
            }
            // event_type lets list filter by kind and lets getRealType choose the DTO class.
            map.put("event_type", eventType);
            String json = Utils.bean2Json(map);
            docs.add(json);
        }
        // The index comes from the node's lessUser rather than a caller argument, so the node
        // decides which tenant's index receives the data.
        elasticSearchDAO.batchInsertDoc("fingerprint-" + node.getLessUser().toLowerCase(), docs);

    }

    /**
     * Builds the shown address: the node's ip followed by each comma-separated intranet address
     * that is non-empty, differs from ip and does not end in ".1" or ".255".
     */
    private String getIp(Node node) {
        String ip = node.getIp();
        String intranet_ip = node.getIntranetIp();
        String newIp = ip;
        if (intranet_ip != null) {
            String[] ips = intranet_ip.split(",");
            for (String s : ips) {
                if (!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length() > 0) {
                    newIp += ", " + s;
                }
            }
        }
        // When intranetIp is null, the result is just ip.
        return newIp;
    }

    /**
     * Maps one hit from the combined index to a DTO chosen by its event_type label. It then fills
     * the fields every kind shares: event type, node IP, name, MAC, timestamp and the text from
     * toDesc.
     */
    public FingerprintDTO getRealType(Map object) {
        String eventType = (String) object.get("event_type");
        FingerprintDTO fingerprintDTO = null;
        // Cases compare with String equals, so the labels must match those written by analyzeLog
        // character for character.
        switch (eventType) {
            case "进程":
                fingerprintDTO = getProcessFinger(object);
                break;
            case "文件":
                fingerprintDTO = getFileFinger(object);
                break;
            case "网络连接":
                fingerprintDTO = getNetFinger(object);
                break;
            case "DNS查询":
                // DNS, account, scheduled task, startup and port entries are built through
                // constructors; process, file and network entries go through the getXxxFinger
                // helpers below.
                fingerprintDTO = new FingerprintDnsDTO(
                        (String) object.get("domain"),
                        (String) object.get("ip")
                );
                break;
            case "账户":
                // Optional time fields such as start_time become null when absent instead of being
                // parsed.
                fingerprintDTO = new FingerprintUserDTO(
                        (String) object.get("is_root"),
                        (String) object.get("group"),
                        (String) object.get("status"),
                        (String) object.get("due_date"),
                        (String) object.get("last_login"),
                        (String) object.get("user"),
                        object.get("start_time") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("start_time")))),
                        (String) object.get("operation")
                );
                break;
            case "计划任务":
                fingerprintDTO = new FingerprintCrontabDTO(
                        (String) object.get("path"),
                        (String) object.get("cmd"),
                        (String) object.get("cycle"),
                        (String) object.get("md5"),
                        (String) object.get("user"),
                        (String) object.get("operation")
                );
                break;
            case "启动项":
                fingerprintDTO = new FingerprintStartupDTO(
                        (String) object.get("name"),
                        (String) object.get("path"),
                        object.get("start_time") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("start_time")))),
                        (String) object.get("operation")
                );
                break;
            case "端口监听":
                fingerprintDTO = new FingerprintPortDTO(
                        (String) object.get("process_name"),
                        (String) object.get("process"),
                        (String) object.get("bind_ip"),
                        (String) object.get("type"),
                        (Integer) object.get("port"),
                        (String) object.get("protocol"),
                        object.get("start_time") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("start_time")))),
                        (String) object.get("operation")
                );
                break;
        }

        // Node details are looked up per hit from the stored machineId, so a renamed node shows
        // its current name on older entries too.
        String machineId = (String) object.get("machineId");
        Node node = nodeService.findById(machineId);
        fingerprintDTO.setEventType(eventType);
        fingerprintDTO.setNodeIp(getIp(node));
        fingerprintDTO.setNodeName(node.getNewName());
        fingerprintDTO.setNodeMac(node.getMac());
        fingerprintDTO.setTimestamp(object.get("timestamp") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("timestamp")))));
        // desc is set last so that toDesc runs on a DTO whose other fields are already filled.
        fingerprintDTO.setDesc(fingerprintDTO.toDesc());
        return fingerprintDTO;
    }

    /**
     * Builds a file DTO from a combined-index hit. Unlike fileList, it also carries process and
     * parent-process details and accepts missing time fields.
     */
    public FingerprintDTO getFileFinger(Map object) {
        FingerprintFilesDTO dto = new FingerprintFilesDTO();
        dto.setFilename((String) object.get("file_name"));
        dto.setFileMd5((String) object.get("file_md5"));
        dto.setFilePath((String) object.get("file_path"));
        dto.setOperation((String) object.get("operation"));
        dto.setLastModificationTime(object.get("last_modification_time") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("last_modification_time")))));
        dto.setCreateTime(object.get("create_time") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("create_time")))));
        // A missing delete_time counts as 0 and is therefore shown as "N/A", like an explicit 0.
        Long time = object.get("delete_time") == null ? 0l : Long.parseLong(String.valueOf(object.get("delete_time")));
        String deleteTime = "N/A";
        if (time != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            deleteTime = sdf.format(new Date(Long.parseLong(String.valueOf(object.get("delete_time")))));
        }
        dto.setDeleteTime(deleteTime);
        // is_exist is already text here because saveDoc stored it as "是" or "否".
        dto.setIsExist((String) object.get("is_exist"));
        dto.setProcess((String) object.get("process"));
        dto.setProcessId((Integer) object.get("process_id"));
        dto.setProcessMd5((String) object.get("process_md5"));
        dto.setProcessUser((String) object.get("process_user"));
        dto.setProcessCommandLine((String) object.get("process_command_line"));
        dto.setPprocess((String) object.get("pprocess"));
        dto.setPprocessId((Integer) object.get("pprocess_id"));
        dto.setPprocessMd5((String) object.get("pprocess_md5"));
        dto.setPprocessUser((String) object.get("pprocess_user"));
        dto.setPprocessCommandLine((String) object.get("pprocess_command_line"));
        dto.setProcessName((String) object.get("process_name"));
        return dto;
    }

    /**
     * Builds a process DTO from a combined-index hit, including MD5, user and command line of both
     * the process and its parent; a missing start_time becomes null.
     */
    public FingerprintDTO getProcessFinger(Map object) {
        FingerprintProcessDTO dto = new FingerprintProcessDTO();
        dto.setProcessName((String) object.get("process_name"));
        dto.setOperation((String) object.get("operation"));
        dto.setProcess((String) object.get("process"));
        dto.setProcessId((Integer) object.get("process_id"));
        dto.setProcessMd5((String) object.get("process_md5"));
        dto.setProcessUser((String) object.get("process_user"));
        dto.setProcessCommandLine((String) object.get("process_command_line"));
        dto.setJurisdiction((String) object.get("jurisdiction"));
        dto.setStartTime(object.get("start_time") == null ? null : new Date(Long.parseLong(String.valueOf(object.get("start_time")))));
        dto.setPprocess((String) object.get("pprocess"));
        dto.setPprocessId((Integer) object.get("pprocess_id"));
        dto.setPprocessMd5((String) object.get("pprocess_md5"));
        dto.setPprocessUser((String) object.get("pprocess_user"));
        dto.setPprocessCommandLine((String) object.get("pprocess_command_line"));
        return dto;
    }

    /**
     * Builds a network DTO from a combined-index hit; dport and activity_time must be integers in
     * the stored document.
     */
    public FingerprintDTO getNetFinger(Map object) {
        FingerprintNetDTO dto = new FingerprintNetDTO();
        dto.setDip((String) object.get("dip"));
        dto.setDport((Integer) object.get("dport"));
        dto.setSip((String) object.get("sip"));
        dto.setProcess((String) object.get("process"));
        dto.setHostname((String) object.get("hostname"));
        dto.setStatus((String) object.get("status"));
        dto.setActivityTime((Integer) object.get("activity_time"));
        return dto;
    }

}
