package com.torletia.cloud.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.vo.CensorDashboardVO;
import com.torletia.cloud.core.model.vo.CensorExportInfoVO;
import com.torletia.cloud.core.model.vo.CensorFeatureInfoVO;
import com.torletia.cloud.core.model.vo.CensorListVO;
import com.torletia.cloud.core.model.vo.CensorOutputSettingVO;
import com.torletia.cloud.core.model.vo.CensorResultVO;
import com.torletia.cloud.core.model.vo.CensorScanSettingVO;

import java.util.List;

/**
 * The censor check (content scanning of the nodes): the scan task sent to the nodes, its settings,
 * the nodes' scan state and results, and the export of both into the output folder.
 */
public interface CensorService {

    /**
     * Starts a scan of the nodes under the next batch number.
     */
    void startScan(List<String> ids) throws Exception;

    void stopScan(List<String> ids) throws Exception;

    /**
     * Clears the traces of the check: the censor folders, the online nodes' censor configuration,
     * every node's scan state and the output setting.
     */
    void clearConfig() throws Exception;

    CensorFeatureInfoVO getFeatureInfo() throws Exception;

    CensorScanSettingVO getScanSetting() throws Exception;

    CensorOutputSettingVO getOutputSetting() throws Exception;

    void setScanSetting(CensorScanSettingVO vo) throws Exception;

    void setOutputSetting(CensorOutputSettingVO vo) throws Exception;

    /**
     * The nodes' scan state; key matches the node's name, ip, mac or group name, status the scan
     * statuses. Null offset or limit: all rows.
     */
    PageResponse<CensorListVO> getList(String key, String order, String sort, Integer offset, Integer limit,
                                       List<String> status, List<Integer> nodeStatus) throws Exception;

    Page<CensorResultVO> getResultList(String key, String order, String sort, Integer offset, Integer limit)
            throws Exception;

    void deleteAllResult();

    CensorExportInfoVO exportInfo();

    /**
     * Copies the collected censor files into the output folder and writes there, per batch, the
     * task list and the result list as CSV. Answers where the files are.
     */
    String export() throws Exception;

    CensorDashboardVO getDashboard();
}
