/*
 * Manages templates and their links to nodes. Plain reads and writes go straight to TemplateDAO.
 * Deleting or binding rewrites TemplateNodeRef rows, so nodes of a removed template move to a
 * fallback template. Per-user default templates are UserDefaultTemplateRef rows keyed by
 * less_user; isDefault replaces them and batchDelete reads and resets them. findModels and
 * findFunction collect models reached from the licenses through roles and model-role links.
 * validateMainConfigVO checks a main config through validateName and writes the trimmed paths back
 * into it.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.TemplateDAO;
import com.torletia.cloud.core.dao.TemplateNodeRefDAO;
import com.torletia.cloud.core.dao.UserDefaultTemplateRefDAO;
import com.torletia.cloud.core.model.entity.Model;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.entity.UserDefaultTemplateRef;
import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.model.vo.ModelVO;
import com.torletia.cloud.core.model.vo.NodeFunctionVO;
import com.torletia.cloud.core.service.ModelRoleRefService;
import com.torletia.cloud.core.service.ModelService;
import com.torletia.cloud.core.service.TemplateService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TemplateServiceImpl implements TemplateService {

    @Autowired
    private TemplateDAO templateDAO;
    @Autowired
    private TemplateNodeRefDAO templateNodeRefDAO;
    @Autowired
    private NodeDAO nodeDAO;
    /**
     * Holds one default-template row per less_user value; delete, batchDelete and isDefault all
     * rely on finding or replacing that row.
     */
    @Autowired
    UserDefaultTemplateRefDAO userDefaultTemplateRefDAO;
    @Autowired
    LicenseCommonService licenseCommonService;
    @Autowired
    ModelService modelService;
    @Autowired
    ModelRoleRefService modelRoleRefService;

    @Override
    public List<Template> findByPage(PageRequest pageRequest) {
        return templateDAO.selectByPage(pageRequest);
    }

    @Override
    public List<Template> findByCondition(Map<String, Object> condition) {
        return templateDAO.selectByCondition(condition);
    }

    @Override
    public List<Template> findAll() {
        // An empty condition map puts no filter on the DAO query, so every template row comes
        // back.
        return templateDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public Template findById(String id) {
        return templateDAO.select(id);
    }

    @Override
    public List<Map<String, Object>> getAllDefaultAndId() {
        return templateDAO.getAllDefaultAndId();
    }

    @Override
    public List<Template> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        // The DAO reads the list under the "ids" key, the same key reBindTemplate uses for nodes.
        condition.put("ids", ids);
        return this.templateDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // Loads every template row and returns the list size rather than running a count query.
        return templateDAO.selectByCondition(new HashMap<>()).size();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Template template) {

        templateDAO.insert(template);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSave(List<Template> templates) {
        templateDAO.batchInsert(templates);
    }

    /**
     * 通过id删除模板,此模板下的主机将被赋以默认模板
     *
     * @param id : 模板id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String id) {
        // A missing id makes the whole call a no-op; nothing is deleted and nothing is thrown.
        Template template = templateDAO.select(id);
        if (template != null) {
            String lessUser = template.getLessUser();
            // Only links of this template that also match its lessUser are picked up; the node ids
            // are kept so the nodes can be re-linked below.
            List<TemplateNodeRef> templateNodeRefs = templateNodeRefDAO.selectByCondition(new HashMap<String, Object>() {{
                put("templateId", id);
                put("lessUser", lessUser);
            }});
            List<String> nodeIds = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (TemplateNodeRef templateNodeRef : templateNodeRefs
            ) {
                nodeIds.add(templateNodeRef.getNodeId());
                ids.add(templateNodeRef.getId());
            }
            // The old links go before the default check; if the check throws, the transaction
            // rolls this delete back.
            templateNodeRefDAO.batchDelete(ids);
            // The fallback is the template flagged isDefault = 1 with the fixed name 默认模板 for the
            // same lessUser; get(0) throws IndexOutOfBoundsException if that user has no such row.
            Template defTemplate = templateDAO.selectByCondition(new HashMap<String, Object>() {{
                put("isDefault", 1);
                put("name", "默认模板");
                put("lessUser", lessUser);
            }}).get(0);
            // Deleting the fallback itself is refused, since its nodes would have nowhere to go.
            if (id.equals(defTemplate.getId())) {
                throw new BusinessException("默认模板不能删除");
            }
            // Each orphaned node gets a fresh link with a new UUID and the current time, pointing
            // at the fallback template; e.g. three nodes on the deleted template give three new
            // rows.
            List<TemplateNodeRef> defTemplateNodeRefs = new ArrayList<>();
            for (String nodeId : nodeIds
            ) {
                TemplateNodeRef templateNodeRef = new TemplateNodeRef();
                templateNodeRef.setId(UUID.randomUUID().toString());
                templateNodeRef.setNodeId(nodeId);
                templateNodeRef.setTemplateId(defTemplate.getId());
                templateNodeRef.setBindTime(new Date());
                defTemplateNodeRefs.add(templateNodeRef);
            }
            templateNodeRefDAO.batchInsert(defTemplateNodeRefs);
            // The template row is removed only after its nodes have been re-linked.
            templateDAO.delete(id);
        }
    }

    /**
     * 批量删除模板，如果当前在使用的模板被删除，那么就赋予默认模板，如果没被删除，那么赋予最新的用户默认模板。
     *
     * @param ids :　模板ids
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDelete(List<String> ids) {
        // First pass: flag ends true if any template in the batch is the current default of its
        // own lessUser. The choice then applies to every template in the batch, not only to that
        // one.
        boolean flag = false;
        for (String id : ids) {
            Template template = templateDAO.select(id);
            if (template != null) {
                String lessUser = template.getLessUser();
                List<UserDefaultTemplateRef> refList = userDefaultTemplateRefDAO.selectByCondition(QueryWrapper.newBuilder().
                        eq("template_id", id).eq("less_user", lessUser).build());
                if (refList.size() > 0) {
                    flag = true;
                }
            }
        }
        // Second pass, per template. Its node links are dropped and the nodes re-linked: to the
        // 通用模板 default when flag is set, else to the user's recorded default. E.g. ids [A, B]
        // where only A is user u's default: flag is true, so B's nodes also move to 通用模板.
        for (String id : ids) {
            Template template = templateDAO.select(id);
            if (template != null) {
                String lessUser = template.getLessUser();
                List<TemplateNodeRef> templateNodeRefs = templateNodeRefDAO.selectByCondition(new HashMap<String, Object>() {{
                    put("templateId", id);
                    put("lessUser", lessUser);
                }});

                List<String> nodeIds = new ArrayList<>();
                List<String> ntIds = new ArrayList<>();
                for (TemplateNodeRef templateNodeRef : templateNodeRefs
                ) {
                    nodeIds.add(templateNodeRef.getNodeId());
                    ntIds.add(templateNodeRef.getId());

                }
                // Empty lists are skipped so the batch DAO calls never get an empty collection.
                if (ntIds.size() > 0) {
                    templateNodeRefDAO.batchDelete(ntIds);
                }

                List<TemplateNodeRef> defTemplateNodeRefs = new ArrayList<>();
                if (flag) {
                    // get(0) throws if this lessUser has no isDefault template named 通用模板, rolling
                    // the whole batch back.
                    Template defTemplate = templateDAO.selectByCondition(new HashMap<String, Object>() {{
                        put("isDefault", 1);
                        put("name", "通用模板");
                        put("lessUser", lessUser);
                    }}).get(0);

                    for (String nodeId : nodeIds
                    ) {
                        TemplateNodeRef templateNodeRef = new TemplateNodeRef();
                        templateNodeRef.setId(UUID.randomUUID().toString());
                        templateNodeRef.setNodeId(nodeId);
                        templateNodeRef.setTemplateId(defTemplate.getId());
                        templateNodeRef.setBindTime(new Date());
                        defTemplateNodeRefs.add(templateNodeRef);
                    }
                    // The user's default row is replaced by one pointing at the fallback. This
                    // runs once per template in the batch, so the last one for a user wins, and
                    // all point to that user's same fallback.
                    userDefaultTemplateRefDAO.deleteByCondition(new QueryWrapper.QueryWrapperBuilder()
                            .eq("less_user", lessUser).build());

                    UserDefaultTemplateRef ref = new UserDefaultTemplateRef(Utils.getGUID(), lessUser, defTemplate.getId());
                    userDefaultTemplateRefDAO.insert(ref);
                } else {
                    // No template in the batch is a user default, so the user's existing default
                    // row is still valid; get(0) throws if that user has none.
                    UserDefaultTemplateRef ref = userDefaultTemplateRefDAO.selectByCondition(QueryWrapper.newBuilder()
                            .eq("less_user", lessUser).build()).get(0);
                    for (String nodeId : nodeIds
                    ) {
                        TemplateNodeRef templateNodeRef = new TemplateNodeRef();
                        templateNodeRef.setId(UUID.randomUUID().toString());
                        templateNodeRef.setNodeId(nodeId);
                        templateNodeRef.setTemplateId(ref.getTemplateId());
                        templateNodeRef.setBindTime(new Date());
                        defTemplateNodeRefs.add(templateNodeRef);
                    }
                }
                if (defTemplateNodeRefs.size() > 0) {
                    templateNodeRefDAO.batchInsert(defTemplateNodeRefs);
                }
            }
        }
        // All ids are deleted in one call at the end, including ids that had no row and were
        // skipped above.
        templateDAO.batchDelete(ids);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Template template) {
        templateDAO.update(template);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchUpdate(List<Template> templates) {
        templateDAO.batchUpdate(templates);
    }

    /**
     * 根据nodeIds批量赋予模板
     *
     * @param templateId :模板id
     * @param nodeIds    : node ids
     * @return : 是否赋予成功
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean reBindTemplate(String templateId, List<String> nodeIds) {
        // Binding goes ahead only if the template exists and the node query returns exactly as
        // many rows as ids were passed. Any unknown node id makes the sizes differ, and the method
        // returns false without changing anything.
        Template template = templateDAO.select(templateId);
        List<Node> nodes = nodeDAO.selectByCondition(new HashMap<String, Object>() {{
            put("ids", nodeIds);
        }});
        if (template != null && nodes != null && nodes.size() == nodeIds.size()) {
            // Existing links are looked up by node, whatever template they point to, so each node
            // keeps only the one link inserted below.
            List<TemplateNodeRef> templateNodeRefs = templateNodeRefDAO.selectByCondition(new HashMap<String, Object>() {{
                put("nodeIds", nodeIds);
            }});
            List<String> ids = new ArrayList<>();
            List<TemplateNodeRef> ntrs = new ArrayList<>();
            for (TemplateNodeRef templateNodeRef : templateNodeRefs
            ) {
                ids.add(templateNodeRef.getId());
            }

            // One new link per node id in the given order, each with its own UUID and bind time.
            for (String nodeId : nodeIds
            ) {
                TemplateNodeRef ntr = new TemplateNodeRef();
                ntr.setId(UUID.randomUUID().toString());
                ntr.setNodeId(nodeId);
                ntr.setTemplateId(templateId);
                ntr.setBindTime(new Date());
                ntrs.add(ntr);
            }
            if (ids.size() > 0) {
                //先删除已存在的node与模板的关系
                templateNodeRefDAO.batchDelete(ids);
            }
            if (ntrs.size() > 0) {
                //重新绑定关系
                templateNodeRefDAO.batchInsert(ntrs);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据单个nodeId绑定模板
     *
     * @param templateId : 模板Id
     * @param nodeId     : nodeId
     * @return : 是否绑定成功
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean bindTemplate(String templateId, String nodeId) {
        Template template = templateDAO.select(templateId);
        Node node = nodeDAO.select(nodeId);
        // Unlike reBindTemplate, a missing template or node is reported by returning false rather
        // than by throwing.
        if (template == null || node == null) {
            return false;
        }
        List<TemplateNodeRef> refs = templateNodeRefDAO.selectByCondition(new HashMap<String, Object>() {{
            put("nodeId", nodeId);
        }});
        // Only the first existing link of the node is removed before the new one is inserted.
        if (refs != null && refs.size() != 0) {
            templateNodeRefDAO.delete(refs.get(0).getId());
        }
        TemplateNodeRef ntr = new TemplateNodeRef();
        ntr.setId(UUID.randomUUID().toString());
        ntr.setBindTime(new Date());
        ntr.setTemplateId(templateId);
        ntr.setNodeId(nodeId);
        templateNodeRefDAO.insert(ntr);
        return true;
    }

    @Override
    public String validateName(final String name, String msg) {
        // Any name containing the two characters "./" is rejected, using msg as the label in the
        // error. Otherwise the name comes back with outer whitespace trimmed, e.g. " /var/www "
        // returns "/var/www". A null name throws NullPointerException here.
        if (name.contains("./")) {
            throw new BusinessException(msg + " 不能包含./");
        }
        return name.trim();
    }

    @Override
    public void isDefault(String lessUser, String templateId) {
        // Looks the template up by id through the condition query; an empty result means the id is
        // unknown.
        List<Template> templates = templateDAO.selectByCondition(new HashMap<String, Object>() {{
            put("id", templateId);
        }});
        if (templates.size() > 0) {
            // The user's old default rows are deleted before the new one is inserted, so each user
            // ends with a single default row.
            userDefaultTemplateRefDAO.deleteByCondition(new QueryWrapper.QueryWrapperBuilder().eq("less_user", lessUser).build());
            UserDefaultTemplateRef ref = new UserDefaultTemplateRef(Utils.getGUID(), lessUser, templateId);
            userDefaultTemplateRefDAO.insert(ref);
        } else {
            throw new BusinessException("新设置的模板不存在");
        }
    }

    @Override
    public List<NodeFunctionVO> findFunction() {

        List<NodeFunctionVO> nodeFunctionVOList = new ArrayList<>();
        // For each license, role ids are found by the license's modelId and the fixed descStr
        // value. Then model ids are found by those roles, and the models are loaded; licenses with
        // no model ids are skipped.
        final List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        Map<String, String> hashMapAll = Maps.newConcurrentMap();
        Set<ModelVO> set = new HashSet<>();
        for (final Licenses licenses : licensesList) {
            final List<String> roleIds = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {
                {
                    put("modelId", licenses.getModelId());
                    put("descStr", "ZHGLY");
                }
            });
            final List<String> modelIds = modelRoleRefService.findModelIdsByCondition(new HashMap<String, Object>() {
                {
                    put("roleIds", roleIds);
                }
            });
            if (modelIds == null || modelIds.size() == 0) {
                continue;
            }
            final List<Model> modelList = modelService.findByIds(modelIds);
            for (Model model : modelList) {
                ModelVO modelVO = new ModelVO(model);
                // Models named systemDetect never enter the result.
                if ("systemDetect".equals(modelVO.getName())) {
                    continue;
                }
                // The HashSet drops models that ModelVO's equals and hashCode treat as the same,
                // so a model reached through several licenses appears once.
                set.add(modelVO);
            }
        }

        List<ModelVO> list = new ArrayList<ModelVO>(set);
        list = list.stream().distinct().collect(Collectors.toList());
        // Sorts ascending by id parsed as an integer, e.g. "10" after "9", which a text sort would
        // reverse; an id that does not parse as an integer throws NumberFormatException.
        Collections.sort(list, new Comparator<ModelVO>() {
            @Override
            public int compare(ModelVO o1, ModelVO o2) {
                int num = Integer.valueOf(o1.getId()) - Integer.valueOf(o2.getId());
                return num;
            }
        });

        List<NodeFunctionVO> children = Lists.newArrayList();
        NodeFunctionVO nodeFunctionVO = new NodeFunctionVO();
        //把新的结构组合成树形结构
        for (ModelVO m1 : list) {
            for (ModelVO m2 : list) {
                if (Objects.equals(m2.getParentId(), m1.getId())) {
                    m1.getModelList().add(m2);
                }
            }
        }

        // Only roots, parentId 0, stay in the list and become output nodes. Their direct children
        // become leaf entries, and grandchildren are not carried into the output. E.g. ids 1, 2, 3
        // with parents 0, 1, 1 give one node, id 1, with children 2 and 3.
        Iterator<ModelVO> iterator = list.iterator();
        while (iterator.hasNext()) {
            ModelVO m = iterator.next();
            if (m.getParentId() != 0) {
                iterator.remove();
                continue;
            }
            List<ModelVO> modelList = m.getModelList();
            if (modelList != null && modelList.size() > 0) {
                for (ModelVO m3 : modelList) {
                    children.add(new NodeFunctionVO(m3.getId(), m3.getDesc(), m3.getName(), true));
                }
                // A new children list is started after each root, so roots never share one list; a
                // root with no children leaves children unset.
                nodeFunctionVO.setChildren(children);
                children = Lists.newArrayList();
            }
            // The model's desc becomes the display name and its name becomes the key.
            nodeFunctionVO.setId(m.getId());
            nodeFunctionVO.setName(m.getDesc());
            nodeFunctionVO.setKey(m.getName());
            nodeFunctionVO.setFlag(true);
            nodeFunctionVOList.add(nodeFunctionVO);
            nodeFunctionVO = new NodeFunctionVO();
        }
        return nodeFunctionVOList;
    }

    @Override
    public List<ModelVO> findModels() {
        // Gathers the same set of models as findFunction, dropping systemDetect, deduplicating and
        // sorting by numeric id, but returns them flat without building a tree.
        List<ModelVO> result = new ArrayList<>();
        final List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        Map<String, String> hashMapAll = Maps.newConcurrentMap();
        Set<ModelVO> set = new HashSet<>();
        for (final Licenses licenses : licensesList) {
            final List<String> roleIds = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {
                {
                    put("modelId", licenses.getModelId());
                    put("descStr", "ZHGLY");
                }
            });
            final List<String> modelIds = modelRoleRefService.findModelIdsByCondition(new HashMap<String, Object>() {
                {
                    put("roleIds", roleIds);
                }
            });
            if (modelIds == null || modelIds.size() == 0) {
                continue;
            }
            final List<Model> modelList = modelService.findByIds(modelIds);
            for (Model model : modelList) {
                ModelVO modelVO = new ModelVO(model);
                if ("systemDetect".equals(modelVO.getName())) {
                    continue;
                }
                set.add(modelVO);
            }
        }
        List<ModelVO> list = new ArrayList<ModelVO>(set);
        list = list.stream().distinct().collect(Collectors.toList());
        Collections.sort(list, new Comparator<ModelVO>() {
            @Override
            public int compare(ModelVO o1, ModelVO o2) {
                int num = Integer.valueOf(o1.getId()) - Integer.valueOf(o2.getId());
                return num;
            }
        });
        return list;
    }


    @Override
    public void validateMainConfigVO(MainConfigVO mainConfigVO) {
        //【系统防护登录防护】
        for (MainConfigVO.UserLoginProtectRule rule : mainConfigVO.getSys_protect().getLogin_protect().getRules()) {
            if (rule.getUname() == null || rule.getUname().length() > 64) {
                throw new BusinessException("【系统防护登录账号】不能大于64个字符");
            }
            if (rule.getLogin_domain() == null || rule.getLogin_domain().length() > 1024) {
                throw new BusinessException("【系统防护登录常用地】不能大于1024个字符");
            }
            if (rule.getLogin_pc_name() == null || rule.getLogin_pc_name().length() > 1024) {
                throw new BusinessException("【系统防护计算机名】不能大于1024个字符");
            }
        }
        // The three brute-force values may be zero; only negatives are rejected.
        if (mainConfigVO.getSys_protect().getLogin_crack().getBan_time() < 0) {
            throw new BusinessException("【系统防护防暴力破解IP临时锁定时间】超过限制");
        }
        //【系统防护防暴力破解失败次数】
        if (mainConfigVO.getSys_protect().getLogin_crack().getCrack_cout() < 0) {
            throw new BusinessException("【系统防护防暴力破解失败次数】超过限制");
        }
        //【异常登录审计防暴力破解单个IP请求时间】
        if (mainConfigVO.getSys_protect().getLogin_crack().getCrack_time() < 0) {
            throw new BusinessException("【异常登录审计防暴力破解单个IP请求时间】超过限制");
        }
        //【异常登录审计账号】
        List<String> loginProtectName = mainConfigVO.getSys_protect().getLogin_protect().getRules().stream().map(
                MainConfigVO.UserLoginProtectRule::getUname).collect(Collectors.toList());

        // Duplicate login account names are rejected: e.g. ["a", "b", "a"] has size 3 but 2
        // distinct, so it throws. Null names were already rejected in the loop above.
        long count = loginProtectName.stream().distinct().count();
        if (loginProtectName.size() != count) {
            throw new BusinessException("【异常登录审计账号】不可重复");
        }
        // 【进程防护黑名单规则】
        for (MainConfigVO.ProcessProtectRule rule : mainConfigVO.getSys_protect().getProcess_protect().getBrules()) {
            if (rule.getRule() == null || rule.getRule().length() > 4096) {
                throw new BusinessException("【进程防护黑名单规则】不能大于4096个字符");
            }
            // Only the "./" check matters here; the trimmed result is not stored, so process rules
            // keep their text as sent.
            validateName(rule.getRule(), "【进程防护黑名单规则】");
            if (rule.getDesc() == null || rule.getDesc().length() > 1024) {
                throw new BusinessException("【进程防护黑名单备注】不能大于1024个字符");
            }
        }
        //【进程防护白名单规则】
        for (MainConfigVO.ProcessProtectRule rule : mainConfigVO.getSys_protect().getProcess_protect().getWrules()) {
            if (rule.getRule() == null || rule.getRule().length() > 4096) {
                throw new BusinessException("【进程防护白名单规则】不能大于4096个字符");
            }
            validateName(rule.getRule(), "【进程防护白名单规则】");
            if (rule.getDesc() == null || rule.getDesc().length() > 1024) {
                throw new BusinessException("【进程防护白名单备注】不能大于1024个字符");
            }

        }
        //【文件访问监控文件路径】
        for (MainConfigVO.FileMonitorRule rule : mainConfigVO.getSys_protect().getFile_monitor().getRules()) {
            if (rule.getPath() == null || rule.getPath().length() > 4096) {
                throw new BusinessException("【文件访问监控文件路径】不能大于4096个字符");
            }

            // The trimmed path is written back into the rule, so the saved config holds the
            // trimmed value; the same pattern repeats for the paths below.
            String s = validateName(rule.getPath(), "【文件访问监控文件路径】");
            rule.setPath(s);

        }
        //【网络防护违规外联防护IP】
        for (MainConfigVO.IPFilterRule rule : mainConfigVO.getNet_protect().getOutreact().getBrules()) {
            if (rule.getDesc() == null || rule.getDesc().length() > 1024) {
                throw new BusinessException("【网络防护违规外联防护备注】不能大于1024个字符");
            }

            // A remote address must be present and non-empty; its length and format are not
            // checked here.
            if (rule.getRemote_addr() == null || rule.getRemote_addr().equals("")) {
                throw new BusinessException("【网络防护违规外联防护IP】不能为空");
            }

        }
        //【网络防护违规外联防护IP】
        for (MainConfigVO.IPFilterRule rule : mainConfigVO.getNet_protect().getOutreact().getWrules()) {
            if (rule.getDesc() == null || rule.getDesc().length() > 1024) {
                throw new BusinessException("【网络防护违规外联防护备注】不能大于1024个字符");
            }
            if (rule.getRemote_addr() == null || rule.getRemote_addr().equals("")) {
                throw new BusinessException("【网络防护违规外联防护IP】不能为空");
            }

        }
        // 【web应用防护网页防篡改保护目录】
        for (MainConfigVO.FileControlRule rule : mainConfigVO.getWeb_protect().getFile_control().getRules()) {
            if (rule.getName() == null || rule.getName().length() > 1024) {
                throw new BusinessException("【web应用防护网页防篡改规则名称】不能大于1024个字符");
            }
            if (rule.getPath() == null || rule.getPath().length() > 4096) {
                throw new BusinessException("【web应用防护网页防篡改保护目录】不能大于4096个字符");
            }
            String s = validateName(rule.getPath(), "【web应用防护网页防篡改保护目录】");
            rule.setPath(s);
            // Each protected directory's child rules get their own limits: path and allowed
            // process up to 4096 characters, allowed user up to 64. Child paths are trimmed and
            // written back too.
            for (MainConfigVO.FileControlRule ru : rule.getChildren()) {
                if (ru.getPath() == null || ru.getPath().length() > 4096) {
                    throw new BusinessException("【web应用防护网页防篡改新增子规则保护目录】不能大于4096个字符");
                }
                if (ru.getWproc() == null || ru.getWproc().length() > 4096) {
                    throw new BusinessException("【web应用防护网页防篡改新增子规则允许改写的进程】不能大于4096个字符");
                }
                if (ru.getWuser() == null || ru.getWuser().length() > 64) {
                    throw new BusinessException("【web应用防护网页防篡改新增子规则允许改写的用户】不能大于64个字符");
                }
                String w = validateName(ru.getPath(), "【web应用防护网页防篡改新增子规则允许改写的路径】");
                ru.setPath(w);
            }
        }
        //【web应用防护发布配置策略名称】
        for (MainConfigVO.SynchronizeRule rule : mainConfigVO.getWeb_protect().getSynch().getRules()) {
            if (rule.getName() == null || rule.getName().length() > 128) {
                throw new BusinessException("【web应用防护发布配置策略名称】不能大于128个字符");
            }
            if (rule.getSync_path() == null || rule.getSync_path().length() > 4096) {
                throw new BusinessException("【web应用防护发布配置发布目录】不能大于4096个字符");
            }
            // Both the sync path and the web path go through the "./" check, and both are stored
            // trimmed.
            String s = validateName(rule.getSync_path(), "【web应用防护发布配置发布目录】");
            rule.setSync_path(s);

            if (rule.getWeb_path() == null || rule.getWeb_path().length() > 4096) {
                throw new BusinessException("【web应用防护发布配皮质同步目录】不能大于4096个字符");
            }
            String s2 = validateName(rule.getWeb_path(), "【web应用防护发布配皮质同步目录】");
            rule.setWeb_path(s2);
        }
        //【web应用防护网站访问控制页面路径】
        for (MainConfigVO.WebAcl acl : mainConfigVO.getWeb_protect().getHttp_acl().getRule_list()) {
            if (acl.getUri() == null || acl.getUri().length() > 4096) {
                throw new BusinessException("【web应用防护网站访问控制页面路径】不能大于4096个字符");
            }
            String s = validateName(acl.getUri(), "【web应用防护网站访问控制页面路径】");
            acl.setUri(s);
            if (acl.getContent() == null || acl.getContent().length() > 1024) {
                throw new BusinessException("【web应用防护网站访问控制描述】不能大于1024个字符");
            }
        }
        //【cpu持续时间】
        if (mainConfigVO.getToolkit().getSys_perf().getCpu_duration() <= 0) {
            throw new BusinessException("【cpu持续时间】不能小于0");
        }
        //【cpu最大使用百分比】
        if (mainConfigVO.getToolkit().getSys_perf().getCpu_max_used() <= 0) {
            throw new BusinessException("【cpu最大使用百分比】不能小于0");
        }
        //【CPU熔断触发条件 - 持续时间】
        if (mainConfigVO.getToolkit().getSys_perf().getSleep_tigger_duration_cpu() <= 0) {
            throw new BusinessException("【CPU熔断触发条件 - 持续时间】不能小于0");
        }
        //【CPU熔断触发条件 - 超过使用百分比】
        if (mainConfigVO.getToolkit().getSys_perf().getSleep_tigger_uesd_cpu() <= 0) {
            throw new BusinessException("【CPU熔断触发条件 - 超过使用百分比】不能小于0");
        }
        //【CPU熔断恢复条件 - 持续时间】
        if (mainConfigVO.getToolkit().getSys_perf().getSleep_recover_duration_cpu() <= 0) {
            throw new BusinessException("【CPU熔断恢复条件 - 持续时间】不能小于0");
        }
        //【CPU熔断恢复条件 - 低于使用百分比】
        if (mainConfigVO.getToolkit().getSys_perf().getSleep_recover_uesd_cpu() <= 0) {
            throw new BusinessException("【CPU熔断恢复条件 - 低于使用百分比】不能小于0");
        }
        //【白名单文件路径路径】
        for (MainConfigVO.WhiteList whiteList : mainConfigVO.getGlobal_white().getWhite_list()) {
            // White-list items are checked for length before trimming, and then stored trimmed.
            if (whiteList.getItem() == null || whiteList.getItem().length() > 4096) {
                throw new BusinessException("【白名单文件路径路径】不能大于4096个字符");
            }
            String s = validateName(whiteList.getItem(), "【白名单文件路径路径】");
            whiteList.setItem(s);
            if (whiteList.getDesc() == null || whiteList.getDesc().length() > 1024) {
                throw new BusinessException("【白名单备注描述】不能大于1024个字符");
            }

        }
        //【屏幕水印-内容颜色】
        if (StringUtils.isBlank(mainConfigVO.getToolkit().getWater_mark().getColor())) {
            throw new BusinessException("【屏幕水印-内容颜色】不能为空");
        }
    }

}
