/*
 * Serves node performance charts from per-customer Elasticsearch indices named "performance-" plus
 * the lowercased customer, and takes in new samples reported over RPC. On the read side, the
 * public queryPerformanceData checks that the index exists and delegates to its overload, which
 * picks a time window, builds the search with getSearchQuery and turns the hits into chart data in
 * countPerformanceList. On the write side, analysisSysmonMsg2 splits each reported sample into
 * three JSON documents typed 0 for CPU, 1 for memory and 2 for network, and hands them to LogJob
 * through BatchSave. It then replaces the node's stored disk records through addDisk.
 * deleteByUploadTime removes samples from every performance index by a curTime range.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.constant.ElasticConst;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.job.LogJob;
import com.torletia.cloud.core.model.dto.PerformanceDTO;
import com.torletia.cloud.core.model.entity.DiskPerformance;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Performance;
import com.torletia.cloud.core.model.vo.BatchDocVO;
import com.torletia.cloud.core.model.vo.NetMonitorDataVO;
import com.torletia.cloud.core.model.vo.PolyLineDataVO;
import com.torletia.cloud.core.service.DiskPerformanceService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.PerformanceService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.elasticsearch.core.query.DeleteQuery;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

import rpc.bean.JPerformanceDisk;
import rpc.bean.JPerformanceInfo;
import rpc.bean.JPerformanceInfoList;
import rpc.service.RpcPerformanceService;

@Service
public class PerformanceServiceImpl implements PerformanceService {
    @Autowired
    @Lazy
    private ElasticSearchDAO elasticSearchDAO;
    @Autowired
    NodeService nodeService;
    @Autowired
    DiskPerformanceService diskPerformanceService;
    @Autowired
    @Lazy
    RpcPerformanceService rpcPerformanceService;

    /**
     * Performance documents reach Elasticsearch through this job's addPerformanceLog rather than
     * through elasticSearchDAO directly.
     */
    @Autowired
    LogJob logJob;

    /**
     * 查询索引是否存在，如果不存在返回空的折线图数据
     *
     * @return
     */
    @Override
    public Object queryPerformanceData(String nodeId,Integer type, String customer, Integer performanceType) {
        Object data = null;
        // customer and performanceType must be non-null, since the customer is lowercased and the
        // Integer comparison unboxes. A missing index yields empty chart data of the same shape
        // the caller expects: for type 2, three empty lists (time, input, output), otherwise two.
        if (!elasticSearchDAO.indexExists("performance-" + customer.toLowerCase())) {

            if (performanceType == 2) {
                data = new NetMonitorDataVO(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            } else {
                data = new PolyLineDataVO(new ArrayList<>(), new ArrayList<>());
            }
            return data;
        }
        //如果索引存在，根据type、performanceType和nodeId来查询相应类型的折线图数据

        data = queryPerformanceData(customer.toLowerCase(), type, performanceType,nodeId);
        return data;
    }

    /**
     * 查询索引，并根据performanceType返回不同的数据
     *
     * @param customer        客户名，用于拼接索引名
     * @param type            查询类型，0为一小时，1为六小时，2为一天
     * @param performanceType 0为cpu，1为内存，2为网络
     * @return
     */
    public Object queryPerformanceData(String customer, Integer type, Integer performanceType, String nodeId) {
        // Window lengths in milliseconds are 3,600,000 for type 0, 21,600,000 for type 1 and
        // 86,400,000 for type 2, all within int range, so the int products don't overflow; any
        // other type returns null.
        long now = System.currentTimeMillis();
        List<Performance> performances = null;
        Map<String, List<Performance>> performanceMap = new LinkedHashMap<>();
        //根据type得到查询的起止时间
        if (type == 0) {
            long startTime = now - 3600000;
            long endTime = now;

            SearchQuery searchQuery = getSearchQuery(endTime, startTime, performanceType, customer, nodeId);
            performances = elasticSearchDAO.queryForList(searchQuery, Performance.class);

            // The empty-string key tells countPerformanceList to emit one chart point per document
            // instead of averaging buckets.
            performanceMap.put("", performances);
        } else if (type == 1) {
            long startTime = now - 6 * 3600000;
            long endTime = now;

            SearchQuery searchQuery = getSearchQuery(endTime, startTime, performanceType, customer, nodeId);
            performances = elasticSearchDAO.queryForList(searchQuery, Performance.class);
            performanceMap.put("", performances);
        } else if (type == 2) {
            long startTime = now - 24 * 3600000;
            long endTime = now;
            SearchQuery searchQuery = getSearchQuery(endTime, startTime, performanceType, customer, nodeId);
            performances = elasticSearchDAO.queryForList(searchQuery, Performance.class);
            performanceMap.put("", performances);
        } else {
            return null;
        }

        //通过不同的time和type来返回不同的数据
        return countPerformanceList(performanceType, performanceMap);
    }

    /**
     * Both bounds are exclusive, so a sample stamped exactly at startTime or endTime is left out.
     * Hits are sorted by curTime ascending so points come out in time order, and only the first
     * page of ES_MAX_RESULT hits is fetched, so later samples beyond that count are not returned.
     */
    private SearchQuery getSearchQuery(Long endTime, Long startTime, Integer performanceType, String customer, String nodeId) {
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.rangeQuery("curTime").lt(endTime));
        bqb.must(QueryBuilders.rangeQuery("curTime").gt(startTime));
        bqb.must(QueryBuilders.termQuery("type", performanceType));
        bqb.must(QueryBuilders.termQuery("machineId", nodeId));
        Sort s = Sort.by(Sort.Direction.ASC, new String[]{"curTime"});
        return new NativeSearchQueryBuilder().withIndices("performance-" + customer.toLowerCase()).withTypes("_doc")
                .withQuery(bqb).withPageable(PageRequest.of(0, ElasticConst.ES_MAX_RESULT.intValue(), s)).build();
    }


    /**
     * 通过索引，处理并返回格式化格式
     *
     * @param performanceType
     * @param performanceMap
     * @return
     */
    private Object countPerformanceList(Integer performanceType, Map<String, List<Performance>> performanceMap) {
        // These lists are parallel: time[i] labels data[i], or inputThreshold[i] and
        // outputThreshold[i] for network charts.
        List<String> time = new LinkedList();
        List<Integer> data = new LinkedList();
        List<Double> inputThreshold = new LinkedList();//阈值1，目前只有网络传输模块需要设置阈值，阈值均为数据传输量，阈值1为输入流量
        List<Double> outputThreshold = new LinkedList();


        if (performanceMap.get("") != null) {
            List<Performance> performances = performanceMap.get("");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");  //格式化输出时间格式
            for (Performance x : performances) {
                if (performanceType == 0) {
                    data.add(x.getCpuUsed());
                } else if (performanceType == 1) {
                    // Memory is shown as an integer percentage, e.g. used 3072 of total 8192 gives
                    // 37; a zero total yields 0 instead of dividing by zero.
                    data.add(x.getMemTotal() == 0 ? 0 : (int) (x.getMemUsed() * 100 / x.getMemTotal()));
                } else if (performanceType == 2) {
                    //bytes转换为KB，设置精确度为2，输入
                    inputThreshold.add(Double.valueOf(new DecimalFormat("#.00").format(x.getInputBytes() / 1024.0)));
                    //设置精确度为2，输出
                    outputThreshold.add(Double.valueOf(new DecimalFormat("#.00").format(x.getOutputBytes() / 1024.0)));
                } else {
                    // Skipping here also skips the time label, which keeps the parallel lists
                    // aligned.
                    continue;
                }
                // Labels keep only the time of day, so in a 24-hour window the same label can
                // appear on two different days.
                time.add(sdf.format(x.getCurTime()));
            }
        } else {
            // Here each key is a bucket label and its samples are averaged into one point, e.g.
            // CPU values 10, 20 and 35 give 65 / 3 = 21 after long division.
            for (String timeStr : performanceMap.keySet()) {
                Long total = 0L;
                time.add(timeStr);
                List<Performance> performances = performanceMap.get(timeStr);
                if (performanceType == 0) {
                    //统计cpu
                    if (performances.size() > 0) {
                        for (Performance info : performances) {
                            total = total + info.getCpuUsed();
                        }
                        data.add((int) (total / performances.size()));
                    } else {
                        data.add(0);
                    }
                } else if (performanceType == 1) {
                    //统计内存
                    if (performances.size() > 0) {
                        for (Performance info : performances) {
                            Long number = 0L;
                            // A sample with zero used or total memory adds 0 but still counts in
                            // the divisor, which lowers the bucket average.
                            if (info.getMemUsed() != 0 && info.getMemTotal() != 0) {
                                number = (info.getMemUsed() * 100 / info.getMemTotal());
                            }
                            total = total + number;
                        }
                        data.add((int) (total / performances.size()));
                    } else {
                        data.add(0);
                    }
                } else if (performanceType == 2) {
                    //统计网络
                    Long input = 0L;//输入流量，单位：bytes
                    Long output = 0L;//输出流量，单位：bytes
                    if (performances.size() > 0) {
                        //累加输入流量和输出流量
                        for (Performance info : performances) {
                            input = input + info.getInputBytes();
                            output = output + info.getOutputBytes();
                        }
                        // The average KB per sample is the sum divided by 1024 times the count,
                        // e.g. 3072 input bytes over 2 samples gives 1.5.
                        inputThreshold.add(Double.valueOf(new DecimalFormat("#.00").format(input / (1024.0 * performances.size()))));//KB，取平均值
                        outputThreshold.add(Double.valueOf(new DecimalFormat("#.00").format(output / (1024.0 * performances.size()))));//KB，取平均值
                    } else {
                        inputThreshold.add(0.0);
                        outputThreshold.add(0.0);
                    }
                } else {
                    // An unknown type discards everything built so far and returns null.
                    return null;
                }
            }
        }


        // Network charts need the two traffic series; CPU and memory share the single-series
        // shape.
        if (performanceType == 2) {
            return new NetMonitorDataVO(time, inputThreshold, outputThreshold);
        } else {
            return new PolyLineDataVO(time, data);
        }
    }


    @Override
    public void BatchSave(BatchDocVO batchDocVO) {
        // Each JSON document is queued with the customer, which names the target index; when it is
        // written is up to LogJob.
        batchDocVO.getDatas().forEach(x -> logJob.addPerformanceLog(batchDocVO.getCustomer(), x));
    }

    /**
     * 增加指标类日志
     *
     * @param info
     */
    @Override
    public void analysisSysmonMsg2(JPerformanceInfo info) {
        // Each sample's three documents share machineId and curTime, and each carries only the
        // fields for its type. The reported time is in seconds and is multiplied by 1000 to get
        // the milliseconds that the curTime range queries compare against. uploadtime is the local
        // clock at ingestion.
        List<JPerformanceInfoList> jPerformanceInfoLists = info.getList();
        String machineId = info.getMachineId();
        List<String> data = Lists.newArrayList();
        for (JPerformanceInfoList infoList : jPerformanceInfoLists) {
            PerformanceDTO cpu = new PerformanceDTO();
            cpu.setMachineId(machineId);
            cpu.setUploadtime(System.currentTimeMillis());
            cpu.setCurTime(Long.valueOf(infoList.getCurTime().toString()) * 1000);
            cpu.setCpuUsed(infoList.getCpuUsed());
            cpu.setType(0);
            data.add(Utils.bean2Json(cpu));
            PerformanceDTO mem = new PerformanceDTO();
            mem.setMachineId(machineId);
            mem.setUploadtime(System.currentTimeMillis());
            mem.setCurTime(Long.valueOf(infoList.getCurTime().toString()) * 1000);
            mem.setMemTotal(infoList.getMemTotal());
            mem.setMemUsed(infoList.getMemUsed());
            mem.setType(1);
            data.add(Utils.bean2Json(mem));
            PerformanceDTO net = new PerformanceDTO();
            net.setMachineId(machineId);
            net.setUploadtime(System.currentTimeMillis());
            net.setCurTime(Long.valueOf(infoList.getCurTime().toString()) * 1000);
            net.setInputBytes(infoList.getInputBytes());
            net.setOutputBytes(infoList.getOutputBytes());
            net.setType(2);
            data.add(Utils.bean2Json(net));
        }
        // Samples are saved only when the node is known and has a lessUser value, because that
        // value is the customer whose index receives them. Otherwise they are dropped, while disks
        // below are still processed.
        Node node = nodeService.findById(machineId);
        if (node != null && node.getLessUser() != null) {
            BatchDocVO docVO = new BatchDocVO();
            docVO.setCustomer(node.getLessUser());
            docVO.setDatas(data);
            if (data.size() > 0) BatchSave(docVO);
        }
        List<Map<String, Object>> lists = Lists.newArrayList();
        // The map keys here are exactly the ones addDisk reads back, and every entry gets the same
        // machineId.
        for (JPerformanceDisk jDisk : info.getDisks()) {
            Map<String, Object> disk = Maps.newConcurrentMap();
            disk.put("device_id", jDisk.getDeviceId());
            disk.put("desc", jDisk.getDesc());
            disk.put("type", jDisk.getType());
            disk.put("disk_total", jDisk.getDiskTotal());
            disk.put("disk_used", jDisk.getDiskUsed());
            disk.put("machineId", info.getMachineId());
            lists.add(disk);
        }
        addDisk(lists);

    }

    @Override
    public void refresh(String nodeId) {
        // Asks the node over RPC for its current performance; nothing is returned to the caller.
        rpcPerformanceService.getCurrentPerformance(nodeId);
    }

    @Override
    public void deleteByUploadTime(Long startTime, Long endTime) {
        // A null or zero bound leaves that side open, so with both unset the bool query has no
        // clauses and matches every document in every performance-* index. The filter is on
        // curTime, the sample time, not on uploadtime.
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        if (startTime != null && startTime != 0){
            bqb.must(QueryBuilders.rangeQuery("curTime").gt(startTime));
        }

        if (endTime != null && endTime != 0){

            bqb.must(QueryBuilders.rangeQuery("curTime").lt(endTime));
        }

        DeleteQuery deleteQuery = new DeleteQuery();
        deleteQuery.setIndex("performance-*");
        deleteQuery.setQuery(bqb);
        deleteQuery.setType("_doc");
        elasticSearchDAO.deleteDoc(deleteQuery);
    }

    /**
     * Replaces a machine's disk records wholesale: existing rows are deleted by the first entry's
     * machineId, then each entry is saved. This relies on all entries sharing one machine, as
     * analysisSysmonMsg2 builds them. An empty report returns before the delete, so old rows stay.
     */
    private void addDisk(List<Map<String, Object>> log) {
        if (log == null || log.size() == 0) return;
        diskPerformanceService.delDiskPerformanceByMachineId((String) log.get(0).get("machineId"));
        for (Map<String, Object> map : log) {
            DiskPerformance diskPerformance = new DiskPerformance();
            diskPerformance.setDeviceId((String) map.get("device_id"));
            diskPerformance.setDesc((String) map.get("desc"));
            diskPerformance.setType((String) map.get("type"));
            // Going through toString lets any numeric type from the report be parsed, as long as
            // its text is an integer.
            diskPerformance.setDiskTotal(Long.valueOf(map.get("disk_total").toString()));
            diskPerformance.setDiskUsed(Long.valueOf(map.get("disk_used").toString()));
            diskPerformance.setMachineId((String) map.get("machineId"));
            // Each save gets a fresh GUID, and both timestamps are the save time, not the sample
            // time.
            diskPerformance.setId(Utils.getGUID());
            diskPerformance.setTime(System.currentTimeMillis());
            diskPerformance.setUploadTime(System.currentTimeMillis());
            diskPerformanceService.save(diskPerformance);
        }
    }
}
