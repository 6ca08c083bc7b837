/*
 * Runs the server side of the terminal check ("censor") workflow. Scan commands go to nodes
 * through CensorRpcService, per-node progress lives in the scan status table, and the output
 * setting record of user "censor" holds the export path, unit, company and scan batch counter.
 * startScan advances that counter, getList turns status rows into list items, and export groups
 * those items by batch to write two CSV files per batch beside copies of the local censor
 * directory. clearConfig undoes this: it deletes both censor directories, tells online nodes to
 * clear, and blanks the status rows and output record. Several methods catch any failure and
 * rethrow a plain Exception with a fixed message.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.CensorResultMapper;
import com.torletia.cloud.core.dao.CensorScanStatusDAO;
import com.torletia.cloud.core.model.entity.CensorOutputSetting;
import com.torletia.cloud.core.model.entity.CensorScanSetting2;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.vo.CensorDashboardVO;
import com.torletia.cloud.core.model.vo.CensorExportInfoVO;
import com.torletia.cloud.core.model.vo.CensorExportResultVO;
import com.torletia.cloud.core.model.vo.CensorExportTaskVO;
import com.torletia.cloud.core.model.vo.CensorFeatureInfoVO;
import com.torletia.cloud.core.model.vo.CensorListVO;
import com.torletia.cloud.core.model.vo.CensorOutputSettingVO;
import com.torletia.cloud.core.model.vo.CensorResultVO;
import com.torletia.cloud.core.model.vo.CensorScanSettingVO;
import com.torletia.cloud.core.service.CensorOutputSettingService;
import com.torletia.cloud.core.service.CensorScanSettingService;
import com.torletia.cloud.core.service.CensorScanStatusService;
import com.torletia.cloud.core.service.CensorService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.util.CsvUtils;
import com.google.api.client.util.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import rpc.service.CensorRpcService;

@Service
public class CensorServiceImpl implements CensorService {
    private static final Logger log = LoggerFactory.getLogger(CensorServiceImpl.class);

    /**
     * Sends commands to nodes by node id; startScan, stopScan and clearConfig use it.
     */
    @Autowired
    CensorRpcService censorRpcService;

    @Autowired
    CensorScanSettingService censorScanSettingService;

    @Autowired
    NodeService nodeService;

    @Autowired
    CensorScanStatusDAO censorScanStatusDAO;

    @Autowired
    NodeGroupService nodeGroupService;

    @Autowired
    CensorResultMapper censorResultMapper;

    @Autowired
    CensorScanStatusService censorScanStatusService;

    /**
     * Source of the "censor" output record: startScan advances its batch value, export loops over
     * it, and its path is the base of the export and cleanup directories.
     */
    @Autowired
    CensorOutputSettingService censorOutputSettingService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void startScan(List<String> ids) throws Exception {
        try {
            CensorOutputSetting censorOutputSetting = censorOutputSettingService.findByLessUser("censor");
            // Each call opens one new batch. Every node in ids is started with batch+1, and
            // batch+1 is stored only after all the RPC calls return, so an empty ids list still
            // advances the counter. Example: stored batch 2 sends 3 to each node, and the record
            // then holds 3.
            Integer batch = censorOutputSetting.getBatch();
            for (String id : ids) {
                censorRpcService.startScan(id, batch + 1);
            }
            censorOutputSettingService.updateBatch(batch + 1);
        } catch (Exception e) {
            log.error("开始扫描异常", e);
            // Any failure, whether from the RPC loop or from updateBatch, leaves with this
            // message; because the rethrown exception is checked, rollbackFor = Exception.class is
            // what makes it roll back the transaction.
            throw new Exception("开始扫描异常");
        }
    }

    @Override
    public void stopScan(List<String> ids) throws Exception {
        try {
            // Nodes are stopped in list order; the first call that fails ends the loop, so ids
            // after it get no stop command.
            for (String id : ids) {
                censorRpcService.stopScan(id);
            }
        } catch (Exception e) {
            throw new Exception("停止扫描异常");
        }
    }

    @Override
    public void clearConfig() throws Exception {
        try {
            // Removes the local working copy under the application root first; Commons IO
            // deleteDirectory returns quietly when the directory does not exist.
            File censorFile = new File(Utils.getRootPath() + "censor");
            FileUtils.deleteDirectory(censorFile);
            // Only nodes online now get clearConfig; offline nodes receive no call.
            List<Node> nodes = nodeService.findOnlineAll();
            for (Node n : nodes) {
                censorRpcService.clearConfig(n.getId());
            }

            // The update carries set values and no filter condition. It sets scan status to "未扫描",
            // sets feature status and batch to 0, and blanks the times, hash and file size.
            censorScanStatusDAO.updateByCondition(QueryWrapper.newBuilder()
                    .set("scan_status", "未扫描")
                    .set("feature_status", 0)
                    .set("start_time", "")
                    .set("end_time", "")
                    .set("hash", "")
                    .set("file_size", "")
                    .set("batch", 0).build());

            // The output path has to be read here, before updateByLessUser below blanks it;
            // otherwise the exported censor directory could not be found to delete it.
            CensorOutputSetting censorOutputSetting = censorOutputSettingService.findByLessUser("censor");
            File file = new File(censorOutputSetting.getPath()+"censor");
            FileUtils.deleteDirectory(file);

            // Writes back the "censor" record with empty unit, company and path, and 0 in the last
            // argument where setOutputSetting passes null.
            censorOutputSettingService.updateByLessUser(new CensorOutputSetting(null,"","","censor","",0));
        } catch (Exception e) {
            throw new Exception("痕迹清除失败");
        }
    }

    @Override
    public CensorFeatureInfoVO getFeatureInfo() throws Exception {
        // Reports Utils.getDate() at call time; no stored data is read.
        return new CensorFeatureInfoVO(Utils.getDate());
    }

    @Override
    public CensorScanSettingVO getScanSetting() throws Exception {
        try {
            CensorScanSetting2 censorScanSetting = censorScanSettingService.findByLessUser("censor");
            // filesizeEnable is stored as an integer; only 1 maps to true, and any other value
            // maps to false.
            CensorScanSettingVO vo = new CensorScanSettingVO(
                    censorScanSetting.getMaxFsize(),
                    censorScanSetting.getCpuLimit(),
                    censorScanSetting.getFilesizeEnable() == 1);
            return vo;
        } catch (Exception e) {
            throw new Exception("获取扫描设置失败");
        }
    }

    @Override
    public CensorOutputSettingVO getOutputSetting() throws Exception {
        try {
            CensorOutputSetting censorOutputSetting = censorOutputSettingService.findByLessUser("censor");
            // The fourth value is always an empty string here.
            CensorOutputSettingVO vo = new CensorOutputSettingVO(
                    censorOutputSetting.getUnit(),
                    censorOutputSetting.getCompany(),
                    censorOutputSetting.getPath(),
                    "");
            return vo;
        } catch (Exception e) {
            log.error("获取扫描设置失败", e);
            throw new Exception("获取扫描设置失败");
        }
    }

    @Override
    public void setScanSetting(CensorScanSettingVO vo) throws Exception {
        try {
            // Reverse of getScanSetting: true is stored as 1 and false as 0, in the record of user
            // "censor".
            CensorScanSetting2 censorScanSetting = new CensorScanSetting2(null,
                    vo.getMaxFsize(),
                    vo.getCpulimit(),
                    vo.getFilesizeEnable() ? 1 : 0, null, "censor", null, null);
            censorScanSettingService.updateByLessUser(censorScanSetting);
        } catch (Exception e) {
            log.error("设置扫描设置失败", e);
            throw new Exception("设置扫描设置失败");
        }
    }

    @Override
    public void setOutputSetting(CensorOutputSettingVO vo) throws Exception {
        try {
            String path = vo.getPath();

            // The path is made to start and end with the separator because export and clearConfig
            // append "censor" straight to it. Example on Unix: "data/out" becomes "/data/out/",
            // and "" becomes "/".
            if (!path.startsWith(File.separator)) {
                path = File.separator + path;
            }

            if (!path.endsWith(File.separator)) {
                path = path + File.separator;
            }

            CensorOutputSetting censorOutputSetting = new CensorOutputSetting(null,
                    vo.getUnit(), vo.getCompany(), "censor", path, null);
            censorOutputSettingService.updateByLessUser(censorOutputSetting);
        } catch (Exception e) {
            log.error("设置输出设置失败", e);
            throw new Exception("设置输出设置失败");
        }
    }

    @Override
    public PageResponse<CensorListVO> getList(String key, String order, String sort,
                                              Integer offset, Integer limit, List<String> status,
                                              List<Integer> nodeStatus) throws Exception {
        List<CensorListVO> vos;
        int total;
        try {
            // nodeKeyIds stays null when no key is given. Otherwise it holds the node group ids
            // matching the key, and the DAO receives them together with the key itself.
            List<String> nodeKeyIds = null;
            if (key != null && key.length() > 0) {
                nodeKeyIds = nodeGroupService.findIdBykey(key);
            }

            vos = censorScanStatusDAO.selectByKeyAndStatus(key, nodeKeyIds, status, order, sort, offset, limit)
                    .stream().map((dto) -> {
                        CensorListVO vo = new CensorListVO();
                        vo.setId(dto.getId());
                        // The group name is looked up once per row, so a page of n rows makes n
                        // findById calls; a missing group gives an empty name.
                        NodeGroup nodeGroup = nodeGroupService.findById(dto.getNodeGroupId());
                        if (nodeGroup != null) {
                            vo.setNodeGroupName(nodeGroup.getName());
                        } else {
                            vo.setNodeGroupName("");
                        }
                        vo.setNodeMac(dto.getNodeMac());
                        vo.setNodeName(dto.getNodeName());
                        vo.setNodeOsType(dto.getNodeOsType());
                        vo.setNodeStatus(dto.getNodeStatus());
                        vo.setStatus(dto.getStatus());

                        String ip = dto.getNodeIp();
                        String intranetIp = dto.getNodeIntranetIp();
                        StringBuilder newIp = new StringBuilder(ip);
                        if (intranetIp != null) {
                            String [] ips = intranetIp.split(",");
                            for (String s : ips) {
                                if (!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length()>0) {
                                    newIp.append(",").append(s);
                                }
                            }
                        }
                        vo.setNodeIp(newIp.toString());

                        vo.setStartTime(dto.getStartTime());
                        vo.setEndTime(dto.getEndTime());
                        vo.setHash(dto.getHash());
                        vo.setFileSize(dto.getFileSize());
                        vo.setBatch(dto.getBatch());
                        return vo;
                    }).collect(Collectors.toList());
            // The count uses the same key, group ids and status filter but no ordering or paging,
            // giving the total number of matches for the page response.
            total = censorScanStatusDAO.countByKeyAndStatus(key, nodeKeyIds, status);
        } catch (Exception e) {
            log.error("查询列表失败", e);
            throw new Exception("查询列表失败");
        }
        return new PageResponse<>(vos, total, true);
    }

    /**
     * 分页查询检查结果，无有效分页参数时查询全部
     */
    @Override
    public com.baomidou.mybatisplus.extension.plugins.pagination.Page<CensorResultVO> getResultList(
            String key, String order, String sort, Integer offset, Integer limit) throws Exception {
        Page<Object> page = new Page<>();
        // A size of -1 is the MyBatis-Plus setting for no row limit. Example for the other branch:
        // offset 45 and limit 20 give page 45/20+1 = 3 with size 20; integer division maps any
        // offset inside a page to that page.
        if (limit == null || offset == null || limit <= 0 || offset < 0) {
            page.setCurrent(1);
            page.setSize(-1);
        } else {
            page.setCurrent(offset / limit + 1);
            page.setSize(limit);
        }

        return censorResultMapper.getResultList(page, key, order, sort);
    }

    @Override
    public void deleteAllResult() {
        censorResultMapper.deleteAllResult();
    }

    /**
     * 导出信息
     */
    @Override
    public CensorExportInfoVO exportInfo() {
        Integer done = censorScanStatusService.countScanStatus("已完成");
        Integer total = nodeService.findAll().size();
        // finish is an integer percentage rounded down, with a guard for zero nodes. Example: 3
        // done out of 8 nodes gives 300/8 = 37.
        Integer finish = total == 0 ? 0 : done * 100 / total;
        return CensorExportInfoVO.builder()
                .total(total)
                .online(nodeService.findOnlineAll().size())
                .done(done)
                .finish(finish)
                .build();
    }

    @Override
    public String export() throws Exception {
        CensorOutputSetting censorOutputSetting = censorOutputSettingService.findByLessUser("censor");
        // The output directory is <path>censor/; setOutputSetting makes the path end with a
        // separator, so the parts join without a gap.
        File outputFile = new File(censorOutputSetting.getPath() + "censor" + File.separator);

        if (!outputFile.exists()) {
            FileUtils.forceMkdir(outputFile);
        }

        File censorFile = new File(Utils.getRootPath() + "censor" + File.separator);

        // listFiles returns null when the local censor directory is missing or is not a directory;
        // the empty array then skips the copy loop.
        File[] censorFiles = censorFile.listFiles();
        if (censorFiles == null) {
            censorFiles = new File[0];
        }

        assert censorFiles != null;
        // Each top-level entry is copied under its own name followed by "-" and Utils.getDateSl().
        for (File file : censorFiles) {
            FileUtils.copyDirectory(file,
                    new File(censorOutputSetting.getPath() + "censor" + File.separator + file.getName() + "-" + Utils.getDateSl()));
        }

        // Groups the list rows by batch number so the loop below can take each batch's rows
        // directly.
        Map<Integer, List<CensorListVO>> vosMap = Maps.newConcurrentMap();
        // getList is called with no key, filter, order or paging values.
        List<CensorListVO> vos = getList(null, null, null,
                null, null, null, null).getList();

        vos.forEach(x -> {
            if (vosMap.get(x.getBatch()) != null) {
                vosMap.get(x.getBatch()).add(x);
            } else {
                List<CensorListVO> listVOS = Lists.newArrayList();
                listVOS.add(x);
                vosMap.put(x.getBatch(), listVOS);
            }
        });

        // Batches run from 1 to the stored counter, so rows with batch 0 appear in no file. A
        // batch with no rows still gets both CSV files, written from empty lists.
        for (int i = 1; i <= censorOutputSetting.getBatch(); i++) {
            List<CensorListVO> censorListVOS = Lists.newArrayList();
            if (vosMap.get(i) != null) {
                censorListVOS.addAll(vosMap.get(i));
            }

            List<CensorExportTaskVO> taskVOS = Lists.newArrayList();
            List<CensorExportResultVO> resultVOS = Lists.newArrayList();
            censorListVOS.forEach(x -> {
                // Progress comes from status: "未扫描" gives 0%, "正在执行" gives 50%, and any other
                // status counts as 100%.
                String process = "";
                if ("未扫描".equals(x.getStatus())) {
                    process = "0%";
                } else if ("正在执行".equals(x.getStatus())) {
                    process = "50%";
                } else {
                    process = "100%";
                }

                // A nodeStatus of 0 puts "终端离线" in the reason column; any other value leaves it
                // empty.
                CensorExportTaskVO taskVO = new CensorExportTaskVO(
                        x.getId(), x.getNodeName(), x.getStartTime(), x.getEndTime(), x.getBatch() == 0 ? "否" : "是",
                        "已完成".equals(x.getStatus()) ? "是" : "否", process,
                        x.getNodeStatus() == 0 ? "终端离线" : ""
                );
                taskVOS.add(taskVO);

                CensorExportResultVO resultVO = new CensorExportResultVO(
                        x.getId(), x.getNodeName(), x.getStartTime(), x.getEndTime(),
                        x.getFileSize(), x.getHash(), x.getBatch() == 0 ? "否" : "是"
                );
                resultVOS.add(resultVO);
            });

            // The lambda is invoked directly on a new FileOutputStream and closes that stream
            // itself after CsvUtils writes, which releases the file handle of each CSV.
            StreamingOutput stream = output -> {
                String columns = "终端唯一ID,是否下发任务,任务开始时间,任务结束时间,是否完成任务并上报,完成进度百分比,未完成原因";
                CsvUtils.exportByCsv(columns, taskVOS, output);
                output.close();
            };
            // File names are unit-company-batch-date followed by a fixed suffix; the result file
            // below uses the same prefix.
            File taskFile = new File(censorOutputSetting.getPath() + "censor" + File.separator +
                    censorOutputSetting.getUnit() + "-" + censorOutputSetting.getCompany()
                    + "-" + i + "-" + Utils.getDateSl() + "-终端检查任务清单.csv");
            stream.write(new FileOutputStream(taskFile));

            StreamingOutput stream2 = output -> {
                String columns = "终端唯一ID,是否下发任务,任务开始时间,任务结束时间,压缩文件大小,MD5哈希值";
                CsvUtils.exportByCsv(columns, resultVOS, output);
                output.close();
            };
            File resultFile = new File(censorOutputSetting.getPath() + "censor" + File.separator +
                    censorOutputSetting.getUnit() + "-" + censorOutputSetting.getCompany()
                    + "-" + i + "-" + Utils.getDateSl() + "-检查结果压缩文件清单.csv");
            stream2.write(new FileOutputStream(resultFile));
        }

        // Returns a message naming the output directory, not the file contents.
        return "可前往服务器获取文件:EDR-center镜像中的"+censorOutputSetting.getPath()+"censor";
    }

    @Override
    public CensorDashboardVO getDashboard() {
        // distributed counts rows with feature status 1; executing and done count the scan
        // statuses "正在执行" and "已完成"; total and online are the sizes of the node lists.
        return CensorDashboardVO.builder()
                .total(nodeService.findAll().size())
                .online(nodeService.findOnlineAll().size())
                .distributed(censorScanStatusService.countFeatureStatus(1))
                .executing(censorScanStatusService.countScanStatus("正在执行"))
                .done(censorScanStatusService.countScanStatus("已完成"))
                .build();
    }
}
