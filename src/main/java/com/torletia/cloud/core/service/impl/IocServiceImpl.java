package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.MalwareDAO;
import com.torletia.cloud.core.model.entity.Malware;
import com.torletia.cloud.core.service.IocService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * An IOC verdict is a JSON object {"ip": host address, "md5": file hash, "status": verdict}; status
 * 2 is malicious, and those hashes are what the agents of that address receive (t_apt_hash). A
 * hash already known for the address takes the new status.
 */
@Service
public class IocServiceImpl implements IocService {

    @Autowired
    private MalwareDAO malwareDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void analysisIoc(String json) {
        Map<String, Object> map = Utils.json2Bean(json, Map.class);
        String ip = (String) map.get("ip");
        String md5 = (String) map.get("md5");
        Integer status = (Integer) map.get("status");
        List<Malware> known = malwareDAO.selectByCondition(QueryWrapper.newBuilder()
                .eq("ip", ip).eq("md5", md5).build());
        if (known.isEmpty()) {
            malwareDAO.insert(new Malware(Utils.getGUID(), ip, md5, status));
        } else {
            malwareDAO.updateByCondition(QueryWrapper.newBuilder()
                    .set("status", status)
                    .eq("ip", ip).eq("md5", md5).build());
        }
    }
}
