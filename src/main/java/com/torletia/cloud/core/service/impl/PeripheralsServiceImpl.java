/*
 * Manages registered USB storage peripherals per tenant, identified by lessUser: it lists, counts
 * and exports them with filters, edits their rules and node links, and maintains one serialized
 * UsbStorageRule protobuf per tenant. Each mutating method (delRule, setDeviceType, modifyRule,
 * modifyRuleStatus) ends by calling updateUserRuleUsbStorage. That method reads every status-1
 * peripheral of the tenant and rewrites the rule blob from them. noticeAgent is a separate step
 * that asks the tenant's online, enabled nodes to refresh their USB storage config. The class
 * holds no state of its own beyond the injected DAOs and services, so all shared state lives in
 * the database.
 */
package com.torletia.cloud.core.service.impl;

import cn.hutool.core.util.URLUtil;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.common.util.JsonUtils;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.AgentConfDAO;
import com.torletia.cloud.core.dao.CenterUserRuleDAO;
import com.torletia.cloud.core.dao.DictionaryDAO;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.NodeLabelRefDAO;
import com.torletia.cloud.core.dao.NodePeripheralsRefDAO;
import com.torletia.cloud.core.dao.PeripheralsDAO;
import com.torletia.cloud.core.dao.UserRuleUsbstorageDAO;
import com.torletia.cloud.core.model.entity.CenterUserRule;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodePeripheralsRef;
import com.torletia.cloud.core.model.entity.Peripherals;
import com.torletia.cloud.core.model.entity.UserRuleUsbstorage;
import com.torletia.cloud.core.model.vo.PeripheralVO;
import com.torletia.cloud.core.model.vo.PeripheralsDeviceTypeVO;
import com.torletia.cloud.core.model.vo.PeripheralsParameterTypeVO;
import com.torletia.cloud.core.model.vo.PeripheralsParameterVO;
import com.torletia.cloud.core.model.vo.PeripheralsRuleVO;
import com.torletia.cloud.core.model.vo.PeripheralsVO;
import com.torletia.cloud.core.service.PeripheralsService;
import com.torletia.cloud.core.util.CsvUtils;
import com.google.api.client.util.Lists;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.StreamingOutput;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import rpc.ConfigPb.DeviceRule;
import rpc.ConfigPb.RegisterUsbPermission;
import rpc.ConfigPb.UsbStorageRule;
import rpc.service.ConfigService;

@Service
public class PeripheralsServiceImpl implements PeripheralsService {

    private static final Logger log = LoggerFactory.getLogger(PeripheralsServiceImpl.class);

    @Autowired
    PeripheralsDAO peripheralsDAO;

    @Autowired
    NodeDAO nodeDAO;

    @Autowired
    AgentConfDAO agentConfDAO;

    @Autowired
    CenterUserRuleDAO centerUserRuleDAO;

    /**
     * Read and written as a single row per lessUser, whose obj column holds the serialized
     * UsbStorageRule bytes built by updateUserRuleUsbStorage.
     */
    @Autowired
    UserRuleUsbstorageDAO userRuleUsbstorageDAO;

    @Autowired
    DictionaryDAO dictionaryDAO;

    /**
     * Used only by noticeAgent, to push the USB storage config type to nodes.
     */
    @Autowired
    ConfigService configService;

    @Autowired
    NodePeripheralsRefDAO nodePeripheralsRefDAO;

    @Autowired
    NodeLabelRefDAO nodeLabelRefDAO;

    @Override
    public List<PeripheralVO> selectByCondition(String lessUser,Integer offset, Integer limit, String key, String order, String sort, List<Integer> acl, List<Integer> status) {
        QueryWrapper.QueryWrapperBuilder wrapperBuilder = new QueryWrapper.QueryWrapperBuilder();
        wrapperBuilder.page(offset, limit);
        wrapperBuilder.like(StringUtils.isNotBlank(key), key, Arrays.asList("dev_name", "person", "phone"));
        wrapperBuilder.sort(StringUtils.isNotBlank(sort) && StringUtils.isNotBlank(order), order, sort);
        wrapperBuilder.eq("less_user", lessUser);
        wrapperBuilder.in(acl != null && acl.size() > 0, "acl", acl);
        wrapperBuilder.in(status != null && status.size() > 0, "status", status);
        List<Peripherals> peripherals = peripheralsDAO.selectByCondition(wrapperBuilder.build());
        List<PeripheralVO> PeripheralVOS = peripherals.stream().map(x -> {
            PeripheralVO vo = new PeripheralVO(x);
            vo.setSource(Optional.ofNullable(nodeDAO.selectById(x.getMachineId())).map(Node::getNewName).orElse(""));
            return vo;
        }).collect(Collectors.toList());
        return PeripheralVOS;
    } 

    @Override
    public int countByCondition(String lessUser, String key, List<Integer> acl, List<Integer> status) {
        QueryWrapper.QueryWrapperBuilder wrapperBuilder = new QueryWrapper.QueryWrapperBuilder();
        wrapperBuilder.like(StringUtils.isNotBlank(key), key, Arrays.asList("dev_name", "person", "phone"));
        wrapperBuilder.eq("less_user", lessUser);
        wrapperBuilder.in(acl != null && acl.size() > 0, "acl", acl);
        wrapperBuilder.in(status != null && status.size() > 0, "status", status);
        return peripheralsDAO.countByCondition(wrapperBuilder.build());
    }

    @Override
    public int save(Peripherals peripherals) {
        // Inserts the row as given; it does not rebuild the tenant's USB storage rule, so a new
        // status-1 device only reaches the rule blob on the next call to updateUserRuleUsbStorage.
        return peripheralsDAO.insert(peripherals);
    }

    @Override
    public String getDownloadPath(List<Integer> acl, List<Integer> status, List<String> ids, String userName, String key) {
        // The query therefore starts with "&", e.g. status [1,2], acl [0] gives
        // "?&username=u&status=1&status=2&acl[]=0". The key is URL encoded, other values are
        // appended as given.
        StringBuilder parameter = new StringBuilder("&username="+userName);
        //将查询条件转换为get请求参数模式
        Optional.ofNullable(status).map(x -> {
            // A null status, acl or ids list adds nothing; Optional.map is used here only for its
            // side effect of appending, and its result is dropped.
            x.forEach(s -> {
                parameter.append("&status=").append(s);
            });
            return true;
        });
        Optional.ofNullable(acl).map(x -> {
            x.forEach(s -> {
                parameter.append("&acl[]=").append(s);
            });
            return true;
        });
        Optional.ofNullable(key).map(x -> {
            // Only the key is URL encoded; status, acl and ids are appended with their plain
            // toString form.
            return parameter.append("&key=").append(URLUtil.encodeAll(x));
        });
        Optional.ofNullable(ids).map(x -> {
            x.forEach(s -> {
                parameter.append("&ids[]=").append(s);
            });
            return true;
        });

        //如果域名和端口都配置了的情况下，使用域名，否则使用默认的ip和agent端口
        String url = Optional.of(!agentConfDAO.findByKey("domainName").isEmpty() && !agentConfDAO.findByKey("domainPort").isEmpty()).get().booleanValue() ?
                agentConfDAO.findByKey("domainName") + ":" + agentConfDAO.findByKey("domainPort") : Utils.getIP() + ":" + agentConfDAO.findByKey("agent.port");

        // The scheme is always https and the endpoint is the CSV export served by
        // exportPeripherals.
        return "https://" + url + "/peripherals/exportPeripherals?" + parameter;
    }

    //删除设备之后，更新移动存储规则
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delRule(String lessUser, List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            List<String> ownedIds = selectOwnedIds(lessUser, ids);
            if (!ownedIds.isEmpty()) {
                peripheralsDAO.batchDelete(ownedIds);
            }
        }
        //更新移动存储规则
        updateUserRuleUsbStorage(lessUser, null, null,null);
    }

    @Override
    public PeripheralsDeviceTypeVO getDeviceType(String lessUser) {
        PeripheralsDeviceTypeVO vo = new PeripheralsDeviceTypeVO();
        //获取设备类型规则
        CenterUserRule rule = centerUserRuleDAO.selectByLessUserAndType(lessUser, "PeripheralsDeviceType");
        // The filter lambda fills the VO as a side effect and always returns true, so a stored
        // rule always passes through; a missing JSON key reads as 0, and a parse failure surfaces
        // as a BusinessException.
        CenterUserRule opRule = Optional.ofNullable(rule).filter(x -> {
            try {
                Map<String,Integer> param = (Map<String,Integer>) JsonUtils.json2bean(rule.getParameter(),Map.class);
                vo.setAuto_acl(param.get("auto_acl") == null ? 0 : param.get("auto_acl"));
                vo.setAuto_apply(param.get("auto_apply") == null ? 0 : param.get("auto_apply"));
                return true;
            } catch (Exception e) {
                throw new BusinessException("获取数据异常");
            }
        }).orElse(new CenterUserRule(UUID.randomUUID().toString(),"{\"auto_apply\":0,\"auto_acl\":0}","PeripheralsDeviceType",lessUser));
        //规则不存在时使用默认值
        if (!opRule.equals(rule)) {
            vo.setAuto_acl(0);
            vo.setAuto_apply(0);
        }

        //获取移动存储规则
        UserRuleUsbstorage userRuleUsbstorage = userRuleUsbstorageDAO.selectByLessUser(lessUser);
        // The stored bytes are parsed as UsbStorageRule and only devRules is read; the registered
        // device list is ignored here.
        UserRuleUsbstorage OpUserRuleUsbstorage = Optional.ofNullable(userRuleUsbstorage).filter(x -> {
            try {
                UsbStorageRule usbStorageRule = UsbStorageRule.parseFrom(x.getObj());
                vo.setAcl(usbStorageRule.getDevRules().getAcl());
                vo.setCopy_audit(usbStorageRule.getDevRules().getCopyAudit());
                vo.setUse_audit(usbStorageRule.getDevRules().getUseAudit());
                return true;
            } catch (InvalidProtocolBufferException e) {
                throw new BusinessException("获取数据异常");
            }
        }).orElse(new UserRuleUsbstorage(UUID.randomUUID().toString(),null,new Date(),lessUser));
        //规则不存在时使用默认值
        if (!OpUserRuleUsbstorage.equals(userRuleUsbstorage)) {
            vo.setAcl(0);
            vo.setUse_audit(0);
            vo.setCopy_audit(0);
        }
        return vo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void setDeviceType(PeripheralsDeviceTypeVO vo, String lessUser) throws Exception {
        //获取设备类型规则
        CenterUserRule rule = centerUserRuleDAO.selectByLessUserAndType(lessUser, "PeripheralsDeviceType");
        //规则存在则更新，否则新建
        CenterUserRule opRule = Optional.ofNullable(rule).filter(x -> {
            try {
                // The double-brace HashMap is an anonymous subclass that fills itself in its
                // initializer; the same pattern builds the insert payload below.
                x.setParameter(JsonUtils.bean2json(new HashMap<String, Integer>() {
                    {
                        put("auto_apply", vo.getAuto_apply());
                        put("auto_acl", vo.getAuto_acl());
                    }
                }));;
                centerUserRuleDAO.update(x);
                return true;
            } catch (Exception e) {
                log.info("格式转换失败");
                throw new BusinessException("格式转换失败");
            }
        }).orElse(new CenterUserRule(UUID.randomUUID().toString(),null,"PeripheralsDeviceType",lessUser));
        // Reached only when no rule existed: the placeholder built by orElse gets the JSON and is
        // inserted, so each tenant ends up with at most one rule of this type written by this
        // method.
        if (!opRule.equals(rule)) {
            opRule.setParameter(JsonUtils.bean2json(new HashMap<String, Integer>() {
                {
                    put("auto_apply", vo.getAuto_apply());
                    put("auto_acl", vo.getAuto_acl());
                }
            }));
            centerUserRuleDAO.insert(opRule);
        }

        //更新移动存储规则
        updateUserRuleUsbStorage(lessUser,vo.getAcl(), vo.getCopy_audit(),vo.getUse_audit());
    }

    @Override
    public PeripheralsParameterTypeVO getFiltersList() {
        //获取筛选列表的状态列表
        List<PeripheralsParameterVO> status = dictionaryDAO.selectByType("peripherals_status").stream().map(x -> new PeripheralsParameterVO(Integer.parseInt(x.getKey()), x.getValue())).collect(Collectors.toList());
        //获取筛选出列表的权限设置列表
        List<PeripheralsParameterVO> acl = dictionaryDAO.selectByType("peripherals_acl").stream().map(x -> new PeripheralsParameterVO(Integer.parseInt(x.getKey()), x.getValue())).collect(Collectors.toList());
        return new PeripheralsParameterTypeVO(status,acl);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modifyRule(PeripheralsRuleVO vo, String lessUser) {
        if (vo.getId() == null || selectOwnedIds(lessUser, Collections.singletonList(vo.getId())).isEmpty()) {
            throw new BusinessException("设备不存在");
        }
        Peripherals peripherals = new Peripherals();
        peripherals.setAcl(vo.getAcl());
        peripherals.setDevName(vo.getDev_name());
        peripherals.setId(vo.getId());
        peripherals.setPerson(vo.getPerson());
        peripherals.setPhone(vo.getPhone());
        peripherals.setRemark(vo.getRemark());
        peripherals.setStatus(vo.getStatus());
        peripheralsDAO.update(peripherals);

        //按权限分组的节点列表
        Map<String, List<String>> map = vo.getMap();
        // Map keys "0", "1" and "2" select the acl value given to each node link; any other key is
        // ignored.
        List<String> list0 = map.get("0");
        List<String> list1 = map.get("1");
        List<String> list2 = map.get("2");
        List<NodePeripheralsRef> nodePeripheralsRefs = Lists.newArrayList();
        if (list0 != null && list0.size() > 0) {
            for (String nodeId : list0) {
                nodePeripheralsRefs.add(new NodePeripheralsRef(Utils.getGUID(),nodeId,vo.getId(),new Date(),0));
            }
        }

        if (list1 != null && list1.size() > 0) {
            for (String nodeId : list1) {
                nodePeripheralsRefs.add(new NodePeripheralsRef(Utils.getGUID(),nodeId,vo.getId(),new Date(),1));
            }
        }

        if (list2 != null && list2.size() > 0) {
            for (String nodeId : list2) {
                nodePeripheralsRefs.add(new NodePeripheralsRef(Utils.getGUID(),nodeId,vo.getId(),new Date(),2));
            }
        }

        //删除已经存在的关联
        nodePeripheralsRefDAO.deleteByPeripheral(vo.getId());
        if (nodePeripheralsRefs != null && nodePeripheralsRefs.size() > 0) {
            //批量添加关联
            nodePeripheralsRefDAO.batchInsert(nodePeripheralsRefs);
        }

        //指定了终端时，更新或添加该终端与设备的关联
        if (vo.getNode_id() != null) {
            List<NodePeripheralsRef> nodePeripheralsRefs1 = nodePeripheralsRefDAO.selectByCondition(new HashMap<String, Object>() {
                {
                    put("nodeId", vo.getNode_id());
                    put("peripheralsId", vo.getId());
                }
            });
            if (nodePeripheralsRefs1 != null && nodePeripheralsRefs1.size() > 0) {
                //设备存在该终端中
                NodePeripheralsRef nodePeripheralsRef = nodePeripheralsRefs1.get(0);
                nodePeripheralsRef.setAcl(vo.getAcl());
                nodePeripheralsRefDAO.update(nodePeripheralsRef);
            } else {
                //设备不存在该终端中
                nodePeripheralsRefDAO.insert(new NodePeripheralsRef(Utils.getGUID(),vo.getNode_id(),vo.getId(),new Date(),vo.getAcl()));
            }
        }

        //更新移动存储规则
        updateUserRuleUsbStorage(lessUser, null,null, null);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void modifyRuleStatus(PeripheralsVO vo,String lessUser) {
        QueryWrapper.QueryWrapperBuilder wrapperBuilder = new QueryWrapper.QueryWrapperBuilder();
        wrapperBuilder.in("id", vo.getIds());
        wrapperBuilder.eq("less_user", lessUser);
        wrapperBuilder.set("status", vo.getStatus());
        peripheralsDAO.updateByCondition(wrapperBuilder.build());

        //更新移动存储规则
        updateUserRuleUsbStorage(lessUser, null,null, null);
    }

    @Override
    public List<Peripherals> selectByStatusAndLessUser(String lessUser) {
        QueryWrapper.QueryWrapperBuilder wrapperBuilder = new QueryWrapper.QueryWrapperBuilder();
        wrapperBuilder.eq("less_user", lessUser);
        wrapperBuilder.in("status", Collections.singletonList(1));
        return peripheralsDAO.selectByCondition(wrapperBuilder.build());
    }

    @Override
    public void updateUserRuleUsbStorage(String lessUser, Integer acl, Integer copyAudit, Integer useAudit) {
        //获取移动存储的规则
        UserRuleUsbstorage userRuleUsbstorage = userRuleUsbstorageDAO.selectByLessUser(lessUser);
        //查询状态为1的设备
        List<Peripherals> peripherals = selectByStatusAndLessUser(lessUser);
        //构建移动存储规则，已有规则则更新，否则新建
        UsbStorageRule.Builder builder = UsbStorageRule.newBuilder();
        // Only one branch uses the shared builder: the filter lambda for an existing row, or the
        // insert branch below when no row exists. The builder therefore never receives the device
        // list twice.
        UserRuleUsbstorage OpUserRuleUsbstorage = Optional.ofNullable(userRuleUsbstorage).filter(x -> {
            try {
                UsbStorageRule usbStorageRule = UsbStorageRule.parseFrom(x.getObj());
                DeviceRule.Builder childrenRule1 = DeviceRule.newBuilder();
                childrenRule1.setAcl(acl == null ? usbStorageRule.getDevRules().getAcl() : acl);
                childrenRule1.setCopyAudit(copyAudit == null ? usbStorageRule.getDevRules().getCopyAudit() : copyAudit);
                childrenRule1.setUseAudit(useAudit == null ? usbStorageRule.getDevRules().getUseAudit() : useAudit);
                builder(peripherals, builder, childrenRule1);
                // The registered list is rebuilt from scratch each time, so devices removed or set
                // to another status drop out of the blob.
                x.setObj(builder.build().toByteArray());
                x.setTs(new Date());
                //更新数据库
                userRuleUsbstorageDAO.update(x);
                return true;
            } catch (InvalidProtocolBufferException e) {
                log.info("解析异常",e);
                throw new BusinessException("获取数据异常");
            }
        }).orElse(new UserRuleUsbstorage(UUID.randomUUID().toString(), null, new Date(), lessUser));
        // No row was stored, so the placeholder with a fresh UUID is filled and inserted instead
        // of updated.
        if (!OpUserRuleUsbstorage.equals(userRuleUsbstorage)) {
            DeviceRule.Builder childrenRule = DeviceRule.newBuilder();
            childrenRule.setAcl(acl == null ? 0 : acl);
            childrenRule.setCopyAudit(copyAudit == null ? 0 : copyAudit);
            childrenRule.setUseAudit(useAudit == null ? 0 : useAudit);
            builder(peripherals, builder, childrenRule);
            OpUserRuleUsbstorage.setObj(builder.build().toByteArray());
            //插入数据库
            userRuleUsbstorageDAO.insert(OpUserRuleUsbstorage);
        }
    }

    @Override
    public void noticeAgent(String lessUser) {
        //获取在线的agent列表，更新agent的规则
        nodeDAO.findWinByOnlineAndEnable(lessUser).forEach(id -> {
            configService.update_config_async(id, Const.T_USB_STORAGE);
        });
    }

    @Override
    public void exportPeripherals(List<Integer> acl, List<Integer> status, String key, String lessUser, List<String> ids, HttpServletResponse response) throws Exception {
        List<PeripheralVO> listdata = new ArrayList<>();

        QueryWrapper.QueryWrapperBuilder wrapperBuilder = new QueryWrapper.QueryWrapperBuilder();
        if (ids != null && ids.size() > 0) {
            //按照id的列表导出
            ids.forEach(id -> log.info(id));
            wrapperBuilder.in("id", ids);
            wrapperBuilder.eq("less_user", lessUser);
        } else {
            wrapperBuilder.like(StringUtils.isNotBlank(key), key, Arrays.asList("dev_name", "person", "phone"));
            wrapperBuilder.eq("less_user", lessUser);
            wrapperBuilder.in(acl != null && acl.size() > 0, "acl", acl);
            wrapperBuilder.in(status != null && status.size() > 0, "status", status);
        }
        peripheralsDAO.selectByCondition(wrapperBuilder.build()).forEach(p -> {
            PeripheralVO vo = new PeripheralVO(p);
            vo.setSource(Optional.ofNullable(nodeDAO.selectById(p.getMachineId())).map(Node::getNewName).orElse(""));
            listdata.add(vo);
        });

        // The CSV is written when stream.write is called at the end; CsvUtils receives the header
        // columns and the already collected rows, and the output is closed afterwards.
        StreamingOutput stream = output -> {
            String columns = "设备名称,设备类型,注册来源,责任人,联系电话,容量,设备供应商,产品类型,设备ID,状态";
            CsvUtils.exportByCsv(columns, listdata, output);
            output.close();
        };
        Utils.convTimeByYMD(System.currentTimeMillis());
        String name = "移动存储设备注册列表.csv";
        // Re-encodes the UTF-8 bytes as ISO-8859-1 characters so the non-ASCII file name survives
        // the header; the client is expected to decode it back as UTF-8.
        name = new String(name.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        // 这里设置返回的headers
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
    }

    @Override
    public List<Peripherals> selectByDevId(String devId) {
        return peripheralsDAO.selectByDevId(devId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<NodeNameVO> findTransferNode(String lessUser, Integer limit, Integer offset, List<String> groupIds, List<String> labelIds, String key, String nodeId) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("groupIds", groupIds);
        condition.put("labelIds", labelIds);
        condition.put("lessUser", lessUser);
        PageRequest request = new PageRequest(offset, limit, null, null, condition, key);
        List<Node> nodes = nodeDAO.selectByPage(request);
        request.setOffset(null);
        request.setLimit(null);
        Integer total = nodeDAO.selectByPage(request).size();
        List<NodeNameVO> vos = new ArrayList<>();
        for (Node node : nodes) {
            NodeNameVO vo = new NodeNameVO();
            if (nodeId.equals(node.getId())) {
                //去除本身
                continue;
            }
            vo.setId(node.getId());
            vo.setStatus(Integer.valueOf(node.getStatus()));
            vo.setOsType(Integer.valueOf(node.getOsType()));
            vo.setName(node.getNewName());
            vo.setEnable(node.getEnable());
            vo.setGroupId(node.getGroupId());
            // One label lookup is made per returned node.
            vo.setLabelId(nodeLabelRefDAO.selectByNodeId(node.getId()));
            String ip = node.getIp();
            String intranet_ip = node.getIntranetIp();
            String newIp = ip;
            if (intranet_ip != null) {

                String[] ips = intranet_ip.split(",");
                for (String s : ips) {
                    if (!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length() > 0) {
                        newIp = newIp + ", " + s;
                    }
                }
            }
            vo.setIp(newIp);
            vos.add(vo);
        }
        return new PageResponse(vos, total);
    }

    /**
     * Returns the subset of ids that exist and belong to lessUser, which serves as the ownership
     * check for delete and modify. An id that matches no row is absent from the result.
     */
    private List<String> selectOwnedIds(String lessUser, List<String> ids) {
        QueryWrapper.QueryWrapperBuilder wrapperBuilder = new QueryWrapper.QueryWrapperBuilder();
        wrapperBuilder.in("id", ids);
        wrapperBuilder.eq("less_user", lessUser);
        return peripheralsDAO.selectByCondition(wrapperBuilder.build()).stream()
                .map(Peripherals::getId).collect(Collectors.toList());
    }

    /**
     * Sets the device-wide rule, then appends one RegisterUsbPermission per peripheral. It relies
     * on the caller passing a fresh builder, since addRegisterUsbPermissions appends. A null list
     * adds no devices.
     */
    private void builder(List<Peripherals> peripherals, UsbStorageRule.Builder builder, DeviceRule.Builder childrenRule) {
        builder.setDevRules(childrenRule.build());
        //设置登记设备列表
        Optional.ofNullable(peripherals).filter(list -> {
            list.forEach(p -> {
                RegisterUsbPermission.Builder permissionBuilder = RegisterUsbPermission.newBuilder();
                permissionBuilder.setAcl(p.getAcl());
                permissionBuilder.setDevId(p.getDevId());
                permissionBuilder.setDevName(p.getDevName());
                // The registration source is the node's display name, or an empty string when the
                // machine id matches no node, because protobuf string setters reject null.
                permissionBuilder.setRegSource(Optional.ofNullable(nodeDAO.selectById(p.getMachineId())).map(Node::getNewName).orElse(""));
                permissionBuilder.setPerson(p.getPerson());
                permissionBuilder.setPhone(p.getPhone());
                permissionBuilder.setVender(p.getVender());
                permissionBuilder.setProduct(p.getProduct());
                // The rule time is set only when present, since protobuf setters throw on null and
                // the field is left at its default otherwise.
                if(p.getTimeStrategy() != null) {
                    permissionBuilder.setRuleTime(p.getTimeStrategy());
                }
                RegisterUsbPermission permission = permissionBuilder.build();
                builder.addRegisterUsbPermissions(permission);
            });
            return true;
        });
    }
}
