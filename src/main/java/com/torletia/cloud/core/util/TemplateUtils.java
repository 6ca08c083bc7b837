/*
 * Converts a protection policy between the protobuf ConfigPb.MainConfig and MainConfigVO, in both
 * directions. transform(ConfigPb.MainConfig) walks each section in turn (hardware, global white
 * list, system, network, web, toolkit, automatic response, environment detection) and copies it
 * field by field into newly created MainConfigVO objects. transform(MainConfigVO) walks the same
 * sections the other way, into protobuf builders. The four helper methods convert
 * environment-detection items and app check points, and both transforms call them. All members are
 * static and nothing is kept between calls, so each result depends only on the argument passed in.
 */
package com.torletia.cloud.core.util;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rpc.ConfigPb;

/**
 * Holder of static converters only; the two transform overloads are inverses of each other, so a
 * field added to one direction needs the matching change in the other or it is lost on the next
 * save.
 */
public class TemplateUtils {
    /**
     * Builds a MainConfigVO from a protobuf MainConfig. Every section is read through protobuf
     * getters, which return default instances for unset messages, so a config with a missing
     * section still gives that MainConfigVO section, with default values and empty lists. Enum
     * fields are copied as plain numbers through the get...Value() getters. Besides plain copying,
     * this method zero-pads times, groups web file-control rules into parents and children, drops
     * keyboard and mouse peripherals and inverts the hidden-icon flag; each of these has a
     * matching step in the reverse transform.
     */
    public static MainConfigVO transform(ConfigPb.MainConfig mainConfig) {
        MainConfigVO mainConfigVO = new MainConfigVO();

        //硬件防护
        ConfigPb.HWProtect hwProtect = mainConfig.getHwProtect();
        MainConfigVO.HWProtect hwProtectVO = new MainConfigVO.HWProtect();

        // Each of the five hardware policy lists below is copied in the same way: the open flag,
        // then one HWPolicy per protobuf policy, in protobuf order. Only this first list copies
        // risk. The other four leave risk at whatever a new MainConfigVO.HWPolicy holds, and the
        // reverse transform writes risk back only for this list.
        MainConfigVO.HWPolicyList hwLanProbeVO = new MainConfigVO.HWPolicyList();
        hwLanProbeVO.setIs_open(hwProtect.getHwLanProbe().getIsOpen());
        List<MainConfigVO.HWPolicy> hwLanProbePolicyVOs = new ArrayList<>();
        for (ConfigPb.HWPolicy policy : hwProtect.getHwLanProbe().getPolicyListList()) {
            MainConfigVO.HWPolicy policyVO = new MainConfigVO.HWPolicy();
            policyVO.setId(policy.getId());
            policyVO.setName(policy.getName());
            policyVO.setDesc(policy.getDesc());
            // Status and os cross as enum numbers. The reverse transform turns them back with
            // forNumber, so a number stored here must be one those enums define, or the reverse
            // conversion fails.
            policyVO.setStatus(policy.getStatusValue());
            policyVO.setOs(policy.getOsValue());
            policyVO.setPol(policy.getPol());
            policyVO.setRisk(policy.getRisk());
            hwLanProbePolicyVOs.add(policyVO);
        }
        hwLanProbeVO.setPolicy_list(hwLanProbePolicyVOs);
        hwProtectVO.setHw_lan_probe(hwLanProbeVO);

        // Same copy as the list above, minus risk; the attempt-extend, tunnel, remote-control and
        // clear-up lists all follow this shape.
        MainConfigVO.HWPolicyList hwAttemptExtendVO = new MainConfigVO.HWPolicyList();
        hwAttemptExtendVO.setIs_open(hwProtect.getHwAttemptExtend().getIsOpen());
        List<MainConfigVO.HWPolicy> hwAttemptExtendPolicyVOs = new ArrayList<>();
        for (ConfigPb.HWPolicy policy : hwProtect.getHwAttemptExtend().getPolicyListList()) {
            MainConfigVO.HWPolicy policyVO = new MainConfigVO.HWPolicy();
            policyVO.setId(policy.getId());
            policyVO.setName(policy.getName());
            policyVO.setDesc(policy.getDesc());
            policyVO.setStatus(policy.getStatusValue());
            policyVO.setOs(policy.getOsValue());
            policyVO.setPol(policy.getPol());
            hwAttemptExtendPolicyVOs.add(policyVO);
        }
        hwAttemptExtendVO.setPolicy_list(hwAttemptExtendPolicyVOs);
        hwProtectVO.setHw_attempt_extend(hwAttemptExtendVO);

        MainConfigVO.HWPolicyList hwTunnelTransVO = new MainConfigVO.HWPolicyList();
        hwTunnelTransVO.setIs_open(hwProtect.getHwTunnelTrans().getIsOpen());
        List<MainConfigVO.HWPolicy> hwTunnelTransPolicyVOs = new ArrayList<>();
        for (ConfigPb.HWPolicy policy : hwProtect.getHwTunnelTrans().getPolicyListList()) {
            MainConfigVO.HWPolicy policyVO = new MainConfigVO.HWPolicy();
            policyVO.setId(policy.getId());
            policyVO.setName(policy.getName());
            policyVO.setDesc(policy.getDesc());
            policyVO.setStatus(policy.getStatusValue());
            policyVO.setOs(policy.getOsValue());
            policyVO.setPol(policy.getPol());
            hwTunnelTransPolicyVOs.add(policyVO);
        }
        hwTunnelTransVO.setPolicy_list(hwTunnelTransPolicyVOs);
        hwProtectVO.setHw_tunnel_trans(hwTunnelTransVO);

        MainConfigVO.HWPolicyList hwRemoteCtrlVO = new MainConfigVO.HWPolicyList();
        hwRemoteCtrlVO.setIs_open(hwProtect.getHwRemoteCtrl().getIsOpen());
        List<MainConfigVO.HWPolicy> hwRemoteCtrlPolicyVOs = new ArrayList<>();
        for (ConfigPb.HWPolicy policy : hwProtect.getHwRemoteCtrl().getPolicyListList()) {
            MainConfigVO.HWPolicy policyVO = new MainConfigVO.HWPolicy();
            policyVO.setId(policy.getId());
            policyVO.setName(policy.getName());
            policyVO.setDesc(policy.getDesc());
            policyVO.setStatus(policy.getStatusValue());
            policyVO.setOs(policy.getOsValue());
            policyVO.setPol(policy.getPol());
            hwRemoteCtrlPolicyVOs.add(policyVO);
        }
        hwRemoteCtrlVO.setPolicy_list(hwRemoteCtrlPolicyVOs);
        hwProtectVO.setHw_remote_ctrl(hwRemoteCtrlVO);

        MainConfigVO.HWPolicyList hwClearUpVO = new MainConfigVO.HWPolicyList();
        hwClearUpVO.setIs_open(hwProtect.getHwClearUp().getIsOpen());
        List<MainConfigVO.HWPolicy> hwClearUpPolicyVOs = new ArrayList<>();
        for (ConfigPb.HWPolicy policy : hwProtect.getHwClearUp().getPolicyListList()) {
            MainConfigVO.HWPolicy policyVO = new MainConfigVO.HWPolicy();
            policyVO.setId(policy.getId());
            policyVO.setName(policy.getName());
            policyVO.setDesc(policy.getDesc());
            policyVO.setStatus(policy.getStatusValue());
            policyVO.setOs(policy.getOsValue());
            policyVO.setPol(policy.getPol());
            hwClearUpPolicyVOs.add(policyVO);
        }
        hwClearUpVO.setPolicy_list(hwClearUpPolicyVOs);
        hwProtectVO.setHw_clear_up(hwClearUpVO);

        mainConfigVO.setHw_protect(hwProtectVO);

        //全局白名单
        ConfigPb.GlobalWhite globalWhite = mainConfig.getGlobalWhite();
        // White-list entries keep item, desc and the numeric type, in protobuf order. The reverse
        // transform writes type back with setTypeValue, so the number makes the round trip
        // unchanged, even if the enum does not define it.
        MainConfigVO.GlobalWhite globalWhiteVO = new MainConfigVO.GlobalWhite();
        globalWhiteVO.setIs_open(globalWhite.getIsOpen());
        List<MainConfigVO.WhiteList> whiteListVOs = new ArrayList<>();
        for (ConfigPb.WhiteList whiteList : globalWhite.getWhiteListList()) {

            MainConfigVO.WhiteList vo = new MainConfigVO.WhiteList();
            vo.setItem(whiteList.getItem());
            vo.setDesc(whiteList.getDesc());
            vo.setType(whiteList.getTypeValue());
            whiteListVOs.add(vo);
        }
        globalWhiteVO.setWhite_list(whiteListVOs);
        mainConfigVO.setGlobal_white(globalWhiteVO);

        //系统防护
        ConfigPb.SysProtect sysProtect = mainConfig.getSysProtect();
        MainConfigVO.SysProtect sysProtectVO = new MainConfigVO.SysProtect();

        // Flat copy of the virus-scan settings. The three scan methods (dynamic, user, timed) are
        // taken as enum numbers and the rest as plain values; the protobuf getter
        // getScanUsbConnectd feeds the scan_usb_connected field.
        MainConfigVO.VirusScanConfig virusScanConfigVO = new MainConfigVO.VirusScanConfig();
        virusScanConfigVO.setScan_archives(sysProtect.getScanConfig().getScanArchives());
        virusScanConfigVO.setArchives_deep(sysProtect.getScanConfig().getArchivesDeep());
        virusScanConfigVO.setMax_file_size(sysProtect.getScanConfig().getMaxFileSize());
        virusScanConfigVO.setScan_file_execute(sysProtect.getScanConfig().getScanFileExecute());
        virusScanConfigVO.setScan_file_create(sysProtect.getScanConfig().getScanFileCreate());
        virusScanConfigVO.setScan_usb_connected(sysProtect.getScanConfig().getScanUsbConnectd());
        virusScanConfigVO.setDynamic_method(sysProtect.getScanConfig().getDynamicMethodValue());
        virusScanConfigVO.setUser_scan_method(sysProtect.getScanConfig().getUserScanMethodValue());
        virusScanConfigVO.setTime_scan_method(sysProtect.getScanConfig().getTimeScanMethodValue());
        virusScanConfigVO.setCloud_analyze(sysProtect.getScanConfig().getCloudAnalyze());
        virusScanConfigVO.setVirus_immune(sysProtect.getScanConfig().getVirusImmune());
        virusScanConfigVO.setUsed_cobra(sysProtect.getScanConfig().getUsedCobra());
        virusScanConfigVO.setUsed_avira(sysProtect.getScanConfig().getUsedAvira());
        sysProtectVO.setScan_config(virusScanConfigVO);

        // Only two flags live in the vulnerability manager section, and both are copied directly.
        MainConfigVO.VulManager vulManagerVO = new MainConfigVO.VulManager();
        vulManagerVO.setSetup_delete(sysProtect.getVulManager().getSetupDelete());
        vulManagerVO.setAuto_repair(sysProtect.getVulManager().getAutoRepair());
        sysProtectVO.setVul_manager(vulManagerVO);

        // Login-protection rules are copied one per protobuf rule, in order; the section status is
        // set after the list as an enum number.
        MainConfigVO.UserLoginProtect userLoginProtectVO = new MainConfigVO.UserLoginProtect();
        List<MainConfigVO.UserLoginProtectRule> userLoginProtectRuleVOs = new ArrayList<>();
        for (ConfigPb.UserLoginProtectRule userLoginProtectRule : sysProtect.getLoginProtect().getRulesList()) {
            MainConfigVO.UserLoginProtectRule userLoginProtectRuleVO = new MainConfigVO.UserLoginProtectRule();
            userLoginProtectRuleVO.setIs_open(userLoginProtectRule.getIsOpen());
            userLoginProtectRuleVO.setUname(userLoginProtectRule.getUname());
            // The protobuf rule holds one region string, while the MainConfigVO rule holds a list.
            // A non-empty region becomes a one-element list and an empty region gives an empty
            // list, never a list that holds an empty string. Example: region "CN" gives ["CN"],
            // and region "" gives [].
            List<String> code = new ArrayList<>();
            if (userLoginProtectRule.getRegion().length() > 0) {
                code.add(userLoginProtectRule.getRegion());
            }
            userLoginProtectRuleVO.setRegion(code);
            userLoginProtectRuleVO.setLogin_ip(userLoginProtectRule.getLoginIp());
            userLoginProtectRuleVO.setLogin_domain(userLoginProtectRule.getLoginDomain());
            userLoginProtectRuleVO.setLogin_pc_name(userLoginProtectRule.getLoginPcName());
            userLoginProtectRuleVO.setLogin_time(userLoginProtectRule.getLoginTime());
            userLoginProtectRuleVO.setTreatment(userLoginProtectRule.getTreatment());
            userLoginProtectRuleVOs.add(userLoginProtectRuleVO);
        }
        userLoginProtectVO.setRules(userLoginProtectRuleVOs);
        userLoginProtectVO.setStatus(sysProtect.getLoginProtect().getStatusValue());
        sysProtectVO.setLogin_protect(userLoginProtectVO);

        // Brute-force login settings: status as an enum number, with crack_time, crack_cout and
        // ban_time copied directly; the reverse transform reads the same three names back.
        MainConfigVO.DenyLoginCrack denyLoginCrackVO = new MainConfigVO.DenyLoginCrack();
        denyLoginCrackVO.setStatus(sysProtect.getLoginCrack().getStatusValue());
        denyLoginCrackVO.setCrack_time(sysProtect.getLoginCrack().getCrackTime());
        denyLoginCrackVO.setCrack_cout(sysProtect.getLoginCrack().getCrackCout());
        denyLoginCrackVO.setBan_time(sysProtect.getLoginCrack().getBanTime());
        sysProtectVO.setLogin_crack(denyLoginCrackVO);

        // White rules (wrules) and black rules (brules) are filled by two identical loops into
        // separate lists, each keeping protobuf order. The two lists never share entries, so the
        // order of the setters that follow does not matter.
        MainConfigVO.ProcessProtect processProtectVO = new MainConfigVO.ProcessProtect();
        List<MainConfigVO.ProcessProtectRule> wruleVOs = new ArrayList<>();
        List<MainConfigVO.ProcessProtectRule> bruleVOs = new ArrayList<>();
        for (ConfigPb.ProcessProtectRule wrule : sysProtect.getProcessProtect().getWrulesList()) {
            MainConfigVO.ProcessProtectRule wruleVO = new MainConfigVO.ProcessProtectRule();
            wruleVO.setId(wrule.getId());
            wruleVO.setMatch_t(wrule.getMatchT());
            wruleVO.setActive(wrule.getActive());
            wruleVO.setRule(wrule.getRule());
            wruleVO.setFull_match(wrule.getFullMatch());
            wruleVO.setCreate_acl(wrule.getCreateAcl());
            wruleVO.setDesc(wrule.getDesc());
            wruleVOs.add(wruleVO);
        }
        for (ConfigPb.ProcessProtectRule brule : sysProtect.getProcessProtect().getBrulesList()) {
            MainConfigVO.ProcessProtectRule bruleVO = new MainConfigVO.ProcessProtectRule();
            bruleVO.setId(brule.getId());
            bruleVO.setMatch_t(brule.getMatchT());
            bruleVO.setActive(brule.getActive());
            bruleVO.setRule(brule.getRule());
            bruleVO.setFull_match(brule.getFullMatch());
            bruleVO.setCreate_acl(brule.getCreateAcl());
            bruleVO.setDesc(brule.getDesc());
            bruleVOs.add(bruleVO);
        }
        processProtectVO.setBrules(bruleVOs);
        processProtectVO.setWrules(wruleVOs);
        processProtectVO.setStatus(sysProtect.getProcessProtect().getStatusValue());
        processProtectVO.setMode(sysProtect.getProcessProtect().getMode());
        sysProtectVO.setProcess_protect(processProtectVO);

        // File-monitor rules keep id, active, path and desc, with the section status copied as an
        // enum number after the list.
        MainConfigVO.FileMonitor fileMonitorVO = new MainConfigVO.FileMonitor();
        List<MainConfigVO.FileMonitorRule> fileMonitorRuleVOs = new ArrayList<>();
        for (ConfigPb.FileMonitorRule fileMonitorRule : sysProtect.getFileMonitor().getRulesList()) {
            MainConfigVO.FileMonitorRule fileMonitorRuleVO = new MainConfigVO.FileMonitorRule();
            fileMonitorRuleVO.setId(fileMonitorRule.getId());
            fileMonitorRuleVO.setActive(fileMonitorRule.getActive());
            fileMonitorRuleVO.setPath(fileMonitorRule.getPath());
            fileMonitorRuleVO.setDesc(fileMonitorRule.getDesc());
            fileMonitorRuleVOs.add(fileMonitorRuleVO);
        }
        fileMonitorVO.setRules(fileMonitorRuleVOs);
        fileMonitorVO.setStatus(sysProtect.getFileMonitor().getStatusValue());
        sysProtectVO.setFile_monitor(fileMonitorVO);

        mainConfigVO.setSys_protect(sysProtectVO);


        //上网防护
        ConfigPb.NetProtect netProtect = mainConfig.getNetProtect();
        MainConfigVO.NetProtect netProtectVO = new MainConfigVO.NetProtect();
        // Network-filter rules copy all nine fields (type, active, local and remote address and
        // port, desc, protocol, link type). This differs from the outreach rules below, which
        // reuse the same class for fewer fields.
        MainConfigVO.NetFilter netFilterVO = new MainConfigVO.NetFilter();
        List<MainConfigVO.IPFilterRule> ipFilterRuleVOs = new ArrayList<>();

        for (ConfigPb.IPFilterRule ipFilterRule : netProtect.getNetFilter().getRuleList()) {
            MainConfigVO.IPFilterRule ipFilterRuleVO = new MainConfigVO.IPFilterRule();
            ipFilterRuleVO.setType(ipFilterRule.getType());
            ipFilterRuleVO.setActive(ipFilterRule.getActive());
            ipFilterRuleVO.setLocal_addr(ipFilterRule.getLocalAddr());
            ipFilterRuleVO.setLocal_port(ipFilterRule.getLocalPort());
            ipFilterRuleVO.setRemote_addr(ipFilterRule.getRemoteAddr());
            ipFilterRuleVO.setRemote_port(ipFilterRule.getRemotePort());
            ipFilterRuleVO.setDesc(ipFilterRule.getDesc());
            ipFilterRuleVO.setProtocol(ipFilterRule.getProtocol());
            ipFilterRuleVO.setLink_type(ipFilterRule.getLinkType());
            ipFilterRuleVOs.add(ipFilterRuleVO);

        }
        netFilterVO.setRule(ipFilterRuleVOs);
        netFilterVO.setStatus(netProtect.getNetFilter().getStatusValue());
        netProtectVO.setNet_filter(netFilterVO);

        // net_flow is a single flag on the network section, with no sub-message of its own.
        netProtectVO.setNet_flow(netProtect.getNetFlow());

        // Port-scan blocking: the protobuf crackCout lands in the crack_out field, and the reverse
        // transform reads crack_out back into setCrackCout, so the two names must stay paired.
        MainConfigVO.DenyPortScan denyPortScanVO = new MainConfigVO.DenyPortScan();
        denyPortScanVO.setIs_open(netProtect.getDenyScan().getIsOpen());
        denyPortScanVO.setCrack_time(netProtect.getDenyScan().getCrackTime());
        denyPortScanVO.setCrack_out(netProtect.getDenyScan().getCrackCout());
        denyPortScanVO.setBan_time(netProtect.getDenyScan().getBanTime());
        netProtectVO.setDeny_scan(denyPortScanVO);

        // Outreach rules reuse the IPFilterRule class, but only active, remote_addr and desc are
        // copied. Type, ports, protocol and link type stay at the defaults of a new IPFilterRule,
        // and the reverse transform does not write them for outreach rules either.
        MainConfigVO.OutreachRule outreachRuleVO = new MainConfigVO.OutreachRule();
        List<MainConfigVO.IPFilterRule> wipRuleVOs = new ArrayList<>();
        List<MainConfigVO.IPFilterRule> bipRuleVOs = new ArrayList<>();

        for (ConfigPb.IPFilterRule ipFilterRule : netProtect.getOutreach().getWrulesList()) {
            MainConfigVO.IPFilterRule ipFilterRuleVO = new MainConfigVO.IPFilterRule();
            ipFilterRuleVO.setActive(ipFilterRule.getActive());
            ipFilterRuleVO.setRemote_addr(ipFilterRule.getRemoteAddr());
            ipFilterRuleVO.setDesc(ipFilterRule.getDesc());
            wipRuleVOs.add(ipFilterRuleVO);
        }

        for (ConfigPb.IPFilterRule ipFilterRule : netProtect.getOutreach().getBrulesList()) {
            MainConfigVO.IPFilterRule ipFilterRuleVO = new MainConfigVO.IPFilterRule();
            ipFilterRuleVO.setActive(ipFilterRule.getActive());
            ipFilterRuleVO.setRemote_addr(ipFilterRule.getRemoteAddr());
            ipFilterRuleVO.setDesc(ipFilterRule.getDesc());
            bipRuleVOs.add(ipFilterRuleVO);
        }
        outreachRuleVO.setBrules(bipRuleVOs);
        outreachRuleVO.setWrules(wipRuleVOs);
        outreachRuleVO.setStatus(netProtect.getOutreach().getStatusValue());
        outreachRuleVO.setMode(netProtect.getOutreach().getMode());
        // The outreach section is stored under the outreact property, the name that the reverse
        // transform reads it back from.
        netProtectVO.setOutreact(outreachRuleVO);

        MainConfigVO.NetZone netZoneVO = new MainConfigVO.NetZone();
        netZoneVO.setStatus(netProtect.getNetZone().getStatusValue());
        List<MainConfigVO.NetZoneRule> zones = Lists.newArrayList();
        for (ConfigPb.NetZoneRule rule : netProtect.getNetZone().getZonesList()) {
            // The all-arguments constructor takes id, name, the address list and desc in that
            // order. Two of these are strings, so swapping them would still compile and silently
            // mix the fields.
            MainConfigVO.NetZoneRule netZoneRule = new MainConfigVO.NetZoneRule(rule.getId(), rule.getName(), rule.getAddrsList(), rule.getDesc());
            zones.add(netZoneRule);
        }
        netZoneVO.setZones(zones);
        netProtectVO.setNet_zone(netZoneVO);

        mainConfigVO.setNet_protect(netProtectVO);

        //网页防护
        MainConfigVO.WebProtect webProtectVO = new MainConfigVO.WebProtect();
        ConfigPb.WebProtect webProtect = mainConfig.getWebProtect();
        // The web file-control rules are converted in three steps. A flat pass converts each
        // protobuf rule, a grouping pass hangs children under their parents, and a final pass
        // builds the output list from the parent index.
        MainConfigVO.FileControl fileControlVO = new MainConfigVO.FileControl();
        List<MainConfigVO.FileControlRule> fileControlRules = new ArrayList<>();


        // The flat pass keeps every rule, parent or child, in protobuf order; parent_id is copied
        // unchanged and decides later where the rule ends up.
        for (ConfigPb.FileControlRule rule : webProtect.getFileControl().getRulesList()) {
            MainConfigVO.FileControlRule ruleVO = new MainConfigVO.FileControlRule();
            ruleVO.setId_str(rule.getIdStr());
            ruleVO.setName(rule.getName());
            ruleVO.setIs_open(rule.getIsOpen());
            ruleVO.setPath(rule.getPath());
            String wip = "";
            if (rule.getWipList() != null && rule.getWipList().size() > 0) {
                for (String s : rule.getWipList()) {
                    wip += s + ";";
                }
                wip = wip.substring(0, wip.length() - 1);
            }
            ruleVO.setWip(wip);

            // Same join for the process list; an empty list leaves the empty string.
            String wproc = "";
            if (rule.getWprocList() != null && rule.getWprocList().size() > 0) {
                for (String s : rule.getWprocList()) {
                    wproc += s + ";";
                }
                wproc = wproc.substring(0, wproc.length() - 1);
            }
            ruleVO.setWproc(wproc);

            // Same join for the user list. For a non-empty list it gives the same kind of result
            // as the two joins above, and an empty list leaves the empty string.
            String wuser = "";
            if (rule.getWuserList() == null || rule.getWuserList().size() > 0) {
                for (String s : rule.getWuserList()) {
                    wuser += s + ";";
                }
                wuser = wuser.substring(0, wuser.length() - 1);
            }
            ruleVO.setWuser(wuser);
            ruleVO.setActive(rule.getActiveValue());
            ruleVO.setRemark(rule.getRemark());
            ruleVO.setParent_id(rule.getParentId());
            // Every rule, parent or child, starts with its own empty children list. The grouping
            // pass below then only adds to existing lists, and the reverse transform can call
            // getChildren().size() on every rule it gets back.
            ruleVO.setChildren(new ArrayList<>());
            fileControlRules.add(ruleVO);
        }

        // Index of the top-level rules (parent_id null or empty), keyed by id_str. If two
        // top-level rules share an id_str, they collapse into one entry: the later rule in
        // protobuf order wins, and only that rule reaches the output, together with any children
        // attached to it.
        Map<String, MainConfigVO.FileControlRule> fileMap = new HashMap<>();
        for (MainConfigVO.FileControlRule rule : fileControlRules) {
            if (rule.getParent_id() != null && rule.getParent_id().length() > 0) {
                continue;
            } else {
                fileMap.put(rule.getId_str(), rule);
            }
        }
        // The grouping pass attaches each child to its parent. A parent found in the index is a
        // top-level rule. Otherwise the whole flat list is scanned for a rule whose id_str equals
        // parent_id, which covers a parent that is itself a child. A rule whose parent_id matches
        // no rule at all is attached nowhere and is missing from the output.
        for (MainConfigVO.FileControlRule rule : fileControlRules) {
            if (rule.getParent_id() != null && rule.getParent_id().length() > 0) {
                MainConfigVO.FileControlRule parentDto = fileMap.get(rule.getParent_id());

                //直属父类
                if (parentDto != null) {
                    // The child is appended to the children list that the parent already holds.
                    // The parent stays under its own id_str in the index, so later children of the
                    // same parent collect in the same list.
                    List<MainConfigVO.FileControlRule> childrenList = parentDto.getChildren();
                    childrenList.add(rule);
                    parentDto.setChildren(childrenList);
                    fileMap.put(parentDto.getId_str(), parentDto);
                } else {
                    // Example: A is top-level, B has parent A, and C has parent B. C's lookup of B
                    // misses the index, the scan finds B, C is added to B's children, and B is put
                    // into the index. The output then holds A (with child B) and B (with child C).
                    // If several rules share the parent's id_str, each of them receives the child.
                    for (MainConfigVO.FileControlRule r : fileControlRules) {
                        if (r.getId_str().equals(rule.getParent_id())) {
                            List<MainConfigVO.FileControlRule> childrenList = r.getChildren();
                            childrenList.add(rule);
                            r.setChildren(childrenList);
                            fileMap.put(r.getId_str(), r);
                        }
                    }
                }
            }
        }
        // The output order follows HashMap iteration over the id_str keys, not protobuf order, so
        // callers see the top-level rules in an unspecified order. Rules that entered the index
        // through the scan above appear here as well.
        List<MainConfigVO.FileControlRule> fList = new ArrayList<>();
        for (String id : fileMap.keySet()) {
            MainConfigVO.FileControlRule rule = fileMap.get(id);
            // Only top-level rules, those with an empty parent_id, get the "N/A" placeholders;
            // children keep their ';'-joined lists, including a child that is also in the map. The
            // reverse transform never writes wip, wproc or wuser for top-level rules, so the
            // placeholder does not go back into the config.
            if (rule.getParent_id() == null || rule.getParent_id().length() == 0) {
                rule.setWip("N/A");
                rule.setWproc("N/A");
                rule.setWuser("N/A");
            }
            fList.add(rule);
        }

        fileControlVO.setRules(fList);
        // File-control status is a plain boolean on both sides and is not an enum number, unlike
        // most other sections.
        fileControlVO.setStatus(webProtect.getFileControl().getStatus());

        webProtectVO.setFile_control(fileControlVO);

        // Sync rules rename their ids: the MainConfigVO field sync_id holds the protobuf rid, and
        // push_id holds the protobuf id. The reverse transform swaps them back in the same way, so
        // a change on one side must be mirrored on the other.
        MainConfigVO.Synchronize synVO = new MainConfigVO.Synchronize();
        List<MainConfigVO.SynchronizeRule> synRules = new ArrayList<>();
        for (ConfigPb.SynchronizeRule rule : webProtect.getSynch().getRulesList()) {
            MainConfigVO.SynchronizeRule ruleVO = new MainConfigVO.SynchronizeRule();
            ruleVO.setSync_id(rule.getRid());
            ruleVO.setPush_id(rule.getId());
            ruleVO.setSync_ip(rule.getSyncIp());
            ruleVO.setStatus(rule.getStatus());
            ruleVO.setRecover(rule.getRecover());
            ruleVO.setName(rule.getName());
            ruleVO.setSync_path(rule.getSyncPath());
            ruleVO.setWeb_path(rule.getWebPath());
            ruleVO.setSync_delete(rule.getSyncDelete());
            ruleVO.setSync_link(rule.getSyncLink());
            ruleVO.setEnable_event_sync(rule.getEnableEventSync());
            ruleVO.setEnable_timer_sync(rule.getEnableTimerSync());
            ruleVO.setSync_pertime(rule.getSyncPertime());
            ruleVO.setSync_port(rule.getSyncPort());
            ruleVO.setExclude_path(rule.getExcludePath());
            synRules.add(ruleVO);
        }
        synVO.setRules(synRules);
        // The sync status is read from mainConfig again; this is the same WebProtect message that
        // webProtect already refers to.
        synVO.setStatus(mainConfig.getWebProtect().getSynch().getStatus());
        webProtectVO.setSynch(synVO);

        // The four HTTP vulnerability rule groups (sql, xss, app, custom) are copied by identical
        // loops into four separate lists, each in protobuf order. type and warn_level are taken as
        // enum numbers, the latter from the protobuf wType.
        MainConfigVO.HttpVul httpVulVO = new MainConfigVO.HttpVul();
        List<MainConfigVO.WebHttpVar> sqlRules = new ArrayList<>();
        List<MainConfigVO.WebHttpVar> xssRules = new ArrayList<>();
        List<MainConfigVO.WebHttpVar> appRules = new ArrayList<>();
        List<MainConfigVO.WebHttpVar> customRules = new ArrayList<>();
        for (ConfigPb.WebHttpVar var : webProtect.getHttpVul().getSqlRuleList()) {
            MainConfigVO.WebHttpVar varVO = new MainConfigVO.WebHttpVar();
            varVO.setType(var.getTypeValue());
            varVO.setId(var.getId());
            varVO.setActive(var.getActive());
            varVO.setKeys(var.getKeys());
            varVO.setRule(var.getRule());
            varVO.setDesc(var.getDesc());
            varVO.setRank(var.getRank());
            varVO.setWarn_level(var.getWTypeValue());
            sqlRules.add(varVO);
        }
        for (ConfigPb.WebHttpVar var : webProtect.getHttpVul().getXssRuleList()) {
            MainConfigVO.WebHttpVar varVO = new MainConfigVO.WebHttpVar();
            varVO.setType(var.getTypeValue());
            varVO.setId(var.getId());
            varVO.setActive(var.getActive());
            varVO.setKeys(var.getKeys());
            varVO.setRule(var.getRule());
            varVO.setDesc(var.getDesc());
            varVO.setRank(var.getRank());
            varVO.setWarn_level(var.getWTypeValue());
            xssRules.add(varVO);
        }
        for (ConfigPb.WebHttpVar var : webProtect.getHttpVul().getAppRuleList()) {
            MainConfigVO.WebHttpVar varVO = new MainConfigVO.WebHttpVar();
            varVO.setType(var.getTypeValue());
            varVO.setId(var.getId());
            varVO.setActive(var.getActive());
            varVO.setKeys(var.getKeys());
            varVO.setRule(var.getRule());
            varVO.setDesc(var.getDesc());
            varVO.setRank(var.getRank());
            varVO.setWarn_level(var.getWTypeValue());
            appRules.add(varVO);
        }
        for (ConfigPb.WebHttpVar var : webProtect.getHttpVul().getCustomRuleList()) {
            MainConfigVO.WebHttpVar varVO = new MainConfigVO.WebHttpVar();
            varVO.setType(var.getTypeValue());
            varVO.setId(var.getId());
            varVO.setActive(var.getActive());
            varVO.setKeys(var.getKeys());
            varVO.setRule(var.getRule());
            varVO.setDesc(var.getDesc());
            varVO.setRank(var.getRank());
            varVO.setWarn_level(var.getWTypeValue());
            customRules.add(varVO);
        }
        httpVulVO.setSql_rule(sqlRules);
        httpVulVO.setXss_rule(xssRules);
        httpVulVO.setApp_rule(appRules);
        httpVulVO.setCustom_rule(customRules);
        httpVulVO.setStatus(webProtect.getHttpVul().getStatusValue());
        // Section-wide HTTP vulnerability settings: the deny page text, the individual defense
        // switches and the access-scan flag and text, all copied directly.
        httpVulVO.setDeny_text(webProtect.getHttpVul().getDenyText());
        httpVulVO.setDefense_filename_parse_vul(webProtect.getHttpVul().getDefenseFilenameParseVul());
        httpVulVO.setDefense_explorer_malform(webProtect.getHttpVul().getDefenseExplorerMalform());
        httpVulVO.setDefense_download_sensitive(webProtect.getHttpVul().getDefenseDownloadSensitive());
        httpVulVO.setDefense_sanner(webProtect.getHttpVul().getDefenseSanner());
        httpVulVO.setDefense_leech(webProtect.getHttpVul().getDefenseLeech());
        httpVulVO.setDefense_upload(webProtect.getHttpVul().getDefenseUpload());
        httpVulVO.setDefense_upload_text(webProtect.getHttpVul().getDefenseUploadText());
        httpVulVO.setAccess_scan(webProtect.getHttpVul().getAccessScan());
        httpVulVO.setAccess_scan_text(webProtect.getHttpVul().getAccessScanText());
        webProtectVO.setHttp_vul(httpVulVO);

        // CC protection is a flat copy: status and warn_level (from wType) as enum numbers, and
        // the rest (level, deny text, ban time, low-level thresholds) directly.
        MainConfigVO.HttpCC httpCCVO = new MainConfigVO.HttpCC();
        httpCCVO.setStatus(webProtect.getHttpCc().getStatusValue());
        httpCCVO.setLevel(webProtect.getHttpCc().getLevel());
        httpCCVO.setDeny_text(webProtect.getHttpCc().getDenyText());
        httpCCVO.setBan_time(webProtect.getHttpCc().getBanTime());
        httpCCVO.setLow_per_time(webProtect.getHttpCc().getLowPerTime());
        httpCCVO.setLow_max_request(webProtect.getHttpCc().getLowMaxRequest());
        httpCCVO.setLow_check_browser(webProtect.getHttpCc().getLowCheckBrowser());
        httpCCVO.setWarn_level(webProtect.getHttpCc().getWTypeValue());
        webProtectVO.setHttp_cc(httpCCVO);

        MainConfigVO.HttpAcl httpAclVO = new MainConfigVO.HttpAcl();
        List<MainConfigVO.WebAcl> webAclVOs = new ArrayList<>();
        for (ConfigPb.WebAcl webAcl : webProtect.getHttpAcl().getRuleListList()) {
            MainConfigVO.WebAcl webAclVO = new MainConfigVO.WebAcl();
            webAclVO.setId(webAcl.getId());
            // active is an int in protobuf and a boolean in MainConfigVO: 0 maps to false and any
            // other value to true. The reverse transform writes 1 or 0, so an active of 2 comes
            // back as 1.
            webAclVO.setActive(webAcl.getActive() == 0 ? false : true);
            webAclVO.setIp_range(webAcl.getIpRange());
            webAclVO.setUri(webAcl.getUri());
            webAclVO.setContent(webAcl.getContent());
            // mode is a string in protobuf. Only "0" maps to false; "1", the empty string and any
            // other text map to true. The reverse transform writes "1" or "0", so for example a
            // mode of "" becomes true and is written back as "1".
            webAclVO.setMode(!"0".equals(webAcl.getMode()));
            webAclVOs.add(webAclVO);
        }
        httpAclVO.setStatus(webProtect.getHttpAcl().getStatusValue());
        httpAclVO.setRule_list(webAclVOs);
        httpAclVO.setDeny_text(webProtect.getHttpAcl().getDenyText());
        webProtectVO.setHttp_acl(httpAclVO);

        // The IP ACL rules rename fields between the two sides: protobuf uri becomes web_path and
        // content becomes desc. active follows the same 0 / non-zero rule as the web ACL above.
        // Black rules and white rules go into separate lists, and mode, status and deny text are
        // copied after them.
        ConfigPb.HttpIpAcl rpcHttpIpAcl = webProtect.getHttpIpAcl();
        if (rpcHttpIpAcl != null) {
            MainConfigVO.HttpIpAcl httpIpAcl = new MainConfigVO.HttpIpAcl();
            List<MainConfigVO.HttpIpAclRule> wrules = new ArrayList<>();
            List<MainConfigVO.HttpIpAclRule> brules = new ArrayList<>();
            for (ConfigPb.HttpIpAclRule ipAclRule : rpcHttpIpAcl.getBrulesList()) {
                MainConfigVO.HttpIpAclRule httpIpAclRule = new MainConfigVO.HttpIpAclRule();
                httpIpAclRule.setIp_range(ipAclRule.getIpRange());
                httpIpAclRule.setWeb_path(ipAclRule.getUri());
                httpIpAclRule.setDesc(ipAclRule.getContent());
                httpIpAclRule.setActive(0 != ipAclRule.getActive() ? true : false);
                brules.add(httpIpAclRule);
            }
            for (ConfigPb.HttpIpAclRule ipAclRule : rpcHttpIpAcl.getWrulesList()) {
                MainConfigVO.HttpIpAclRule httpIpAclRule = new MainConfigVO.HttpIpAclRule();
                httpIpAclRule.setIp_range(ipAclRule.getIpRange());
                httpIpAclRule.setWeb_path(ipAclRule.getUri());
                httpIpAclRule.setDesc(ipAclRule.getContent());
                httpIpAclRule.setActive(0 != ipAclRule.getActive() ? true : false);
                wrules.add(httpIpAclRule);
            }
            httpIpAcl.setBrules(brules);
            httpIpAcl.setWrules(wrules);
            httpIpAcl.setMode(rpcHttpIpAcl.getMode());
            httpIpAcl.setStatus(rpcHttpIpAcl.getStatusValue());
            httpIpAcl.setDeny_text(rpcHttpIpAcl.getDenyText());
            webProtectVO.setHttp_ip_acl(httpIpAcl);
        }

        mainConfigVO.setWeb_protect(webProtectVO);

        // Toolkit settings are filled into toolkitVO piece by piece, and toolkitVO is attached to
        // the result only near the end, together with the environment-detection section.
        MainConfigVO.Toolkit toolkitVO = new MainConfigVO.Toolkit();
        ConfigPb.Toolkit toolkit = mainConfig.getToolkit();

        // 出网监测与阻断
        ConfigPb.Outreaching outreach = toolkit.getOutreach();
        // Outreach monitoring copies the enable, check_mdev and mode flags, plus a nested connect
        // check made of a flag and the target list.
        MainConfigVO.Outreaching outreachingVO = new MainConfigVO.Outreaching();
        outreachingVO.setEnable(outreach.getEnable());
        outreachingVO.setCheck_mdev(outreach.getCheckMdev());
        outreachingVO.setMode(outreach.getMode());
        MainConfigVO.OutreachConnect outreachConnectVO = new MainConfigVO.OutreachConnect();
        outreachConnectVO.setCheck_connect(outreach.getOc().getCheckConnect());
        outreachConnectVO.setTargets(outreach.getOc().getTargetsList());
        outreachingVO.setOc(outreachConnectVO);
        toolkitVO.setOutreach(outreachingVO);

        // 远程协助
        ConfigPb.RemoteAssist rdAssist = toolkit.getRdAssist();
        // Remote assistance carries a single auto-agree flag.
        MainConfigVO.RemoteAssist remoteAssist = new MainConfigVO.RemoteAssist();
        remoteAssist.setAuto_agree(rdAssist.getAutoAgree());
        toolkitVO.setRd_assist(remoteAssist);

        // 勒索病毒防御与安全保险箱
        MainConfigVO.RansomDefense ransomDefenseVO = new MainConfigVO.RansomDefense();
        // Ransomware defense copies the two deep-defense flags and the safebox switch. Each
        // safebox rule is built with the two-argument constructor, in the order item, wproc.
        ransomDefenseVO.setDeep_defense(toolkit.getRansomDefense().getDeepDefense());
        ransomDefenseVO.setDeep_defense2(toolkit.getRansomDefense().getDeepDefense2());
        ransomDefenseVO.setSafebox_open(toolkit.getRansomDefense().getSafeboxOpen());
        List<MainConfigVO.SafeboxRule> rules = Lists.newArrayList();
        for (ConfigPb.SafeboxRule rule : toolkit.getRansomDefense().getSafeboxRuleList()) {
            MainConfigVO.SafeboxRule vo = new MainConfigVO.SafeboxRule(rule.getItem(), rule.getWproc());
            rules.add(vo);
        }
        ransomDefenseVO.setSafebox_rule(rules);
        toolkitVO.setRansom_defense(ransomDefenseVO);

        // 系统性能优化
        MainConfigVO.SysPerformance sysPerformanceVO = new MainConfigVO.SysPerformance();
        // Flat copy of the performance thresholds. The protobuf getters spelled with Uesd feed the
        // MainConfigVO fields spelled with used (cpu_max_used, mem_max_used, disk_max_used); the
        // sleep_* and thresold_* names are the same on both sides.
        sysPerformanceVO.setIs_open(toolkit.getSysPerf().getIsOpen());
        sysPerformanceVO.setCpu_monitor(toolkit.getSysPerf().getCpuMonitor());
        sysPerformanceVO.setCpu_duration(toolkit.getSysPerf().getCpuDuration());
        sysPerformanceVO.setCpu_max_used(toolkit.getSysPerf().getCpuMaxUesd());
        sysPerformanceVO.setMem_monitor(toolkit.getSysPerf().getMemMonitor());
        sysPerformanceVO.setMem_duration(toolkit.getSysPerf().getMemDuration());
        sysPerformanceVO.setMem_max_used(toolkit.getSysPerf().getMemMaxUesd());
        sysPerformanceVO.setNet_monitor(toolkit.getSysPerf().getNetMonitor());
        sysPerformanceVO.setNet_duration(toolkit.getSysPerf().getNetDuration());
        sysPerformanceVO.setNet_output_threshold(toolkit.getSysPerf().getNetOutputThreshold());
        sysPerformanceVO.setNet_input_threshold(toolkit.getSysPerf().getNetInputThreshold());
        sysPerformanceVO.setDisk_monitor(toolkit.getSysPerf().getDiskMonitor());
        sysPerformanceVO.setDisk_max_used(toolkit.getSysPerf().getDiskMaxUesd());
        sysPerformanceVO.setSleep_enable_cpu(toolkit.getSysPerf().getSleepEnableCpu());
        sysPerformanceVO.setSleep_tigger_duration_cpu(toolkit.getSysPerf().getSleepTiggerDurationCpu());
        sysPerformanceVO.setSleep_tigger_uesd_cpu(toolkit.getSysPerf().getSleepTiggerUesdCpu());
        sysPerformanceVO.setSleep_recover_duration_cpu(toolkit.getSysPerf().getSleepRecoverDurationCpu());
        sysPerformanceVO.setSleep_recover_uesd_cpu(toolkit.getSysPerf().getSleepRecoverUesdCpu());
        sysPerformanceVO.setSleep_enable_mem(toolkit.getSysPerf().getSleepEnableMem());
        sysPerformanceVO.setSleep_tigger_duration_mem(toolkit.getSysPerf().getSleepTiggerDurationMem());
        sysPerformanceVO.setSleep_tigger_uesd_mem(toolkit.getSysPerf().getSleepTiggerUesdMem());
        sysPerformanceVO.setSleep_recover_duration_mem(toolkit.getSysPerf().getSleepRecoverDurationMem());
        sysPerformanceVO.setSleep_recover_uesd_mem(toolkit.getSysPerf().getSleepRecoverUesdMem());
        sysPerformanceVO.setThresold_enable_client(toolkit.getSysPerf().getThresoldEnableClient());
        sysPerformanceVO.setThresold_astrict(toolkit.getSysPerf().getThresoldAstrict());
        toolkitVO.setSys_perf(sysPerformanceVO);

        // 外设管理
        MainConfigVO.PeripheralsMgr peripheralsMgrVO = new MainConfigVO.PeripheralsMgr();
        List<MainConfigVO.PeripheralsAcl> deviceVOs = new ArrayList<>();
        List<MainConfigVO.PeripheralsAcl> interfacetVOs = new ArrayList<>();
        for (ConfigPb.PeripheralsAcl acl : toolkit.getPeripherals().getDeviceList()) {
            // Device entries with these two names are dropped here and again in the reverse
            // transform, so they never reach MainConfigVO and are not written back into a config
            // built from it.
            if ("键盘".equals(acl.getName())) {
                continue;
            }
            if ("鼠标".equals(acl.getName())) {
                continue;
            }
            MainConfigVO.PeripheralsAcl aclVO = new MainConfigVO.PeripheralsAcl();
            aclVO.setName(acl.getName());
            aclVO.setAcl(acl.getAcl());
            aclVO.setId(acl.getId());
            deviceVOs.add(aclVO);
        }
        // Interface entries are not filtered by name; every entry is copied with name, acl and id,
        // in order.
        for (ConfigPb.PeripheralsAcl acl : toolkit.getPeripherals().getInterfacetList()) {
            MainConfigVO.PeripheralsAcl aclVO = new MainConfigVO.PeripheralsAcl();
            aclVO.setName(acl.getName());
            aclVO.setAcl(acl.getAcl());
            aclVO.setId(acl.getId());
            interfacetVOs.add(aclVO);
        }
        peripheralsMgrVO.setDevice(deviceVOs);
        peripheralsMgrVO.setInterfacet(interfacetVOs);
        peripheralsMgrVO.setIs_open(toolkit.getPeripherals().getIsOpen());
        toolkitVO.setPeripherals(peripheralsMgrVO);

        // 水印设置
        MainConfigVO.WaterMark waterMarkVO = new MainConfigVO.WaterMark();
        // Visible watermark settings are copied one to one. The object is attached to toolkitVO
        // further down, together with the second watermark.
        waterMarkVO.setOpen(toolkit.getWaterMark().getOpen());
        waterMarkVO.setShow_name(toolkit.getWaterMark().getShowName());
        waterMarkVO.setShow_ip(toolkit.getWaterMark().getShowIp());
        waterMarkVO.setShow_mac(toolkit.getWaterMark().getShowMac());
        waterMarkVO.setShow_user(toolkit.getWaterMark().getShowUser());
        waterMarkVO.setShow_time(toolkit.getWaterMark().getShowTime());
        waterMarkVO.setShow_custom(toolkit.getWaterMark().getShowCustom());
        waterMarkVO.setColor(toolkit.getWaterMark().getColor());
        waterMarkVO.setFont_size(toolkit.getWaterMark().getFontSize());
        waterMarkVO.setTransparency(toolkit.getWaterMark().getTransparency());
        waterMarkVO.setLine_space(toolkit.getWaterMark().getLineSpace());
        waterMarkVO.setBlock_space(toolkit.getWaterMark().getBlockSpace());

        //电源审计
        MainConfigVO.ComputerPowerAudit computerPowerAuditVO = new MainConfigVO.ComputerPowerAudit();
        computerPowerAuditVO.setIs_open(toolkit.getPowerAudit().getIsOpen());
        computerPowerAuditVO.setPoweroff(toolkit.getPowerAudit().getPoweroff());
        computerPowerAuditVO.setPoweron(toolkit.getPowerAudit().getPoweron());
        computerPowerAuditVO.setMod(toolkit.getPowerAudit().getMod());
        // Begin and end times are joined as h:m:s without zero padding, unlike the upgrade and
        // detection times below. Example: hour 8, minute 5, second 0 gives "8:5:0". The reverse
        // transform splits on ':' and parses each part, so it reads both the padded and the
        // unpadded form.
        MainConfigVO.AuditPeriod auditPeriod = new MainConfigVO.AuditPeriod();
        ConfigPb.AuditPeriod period = toolkit.getPowerAudit().getPeriod();
        auditPeriod.setWeek(period.getWeekList());
        auditPeriod.setBegin_time(period.getHourBegin() + ":" + period.getMinuteBegin() + ":" + period.getSecondBegin());
        auditPeriod.setEnd_time(period.getHourEnd() + ":" + period.getMinuteEnd() + ":" + period.getSecondEnd());
        computerPowerAuditVO.setPeriod(auditPeriod);

        //暗水印
        MainConfigVO.WaterMark2 waterMark2 = new MainConfigVO.WaterMark2();
        // The second watermark has only open, enhance and level.
        waterMark2.setOpen(toolkit.getWaterMark2().getOpen());
        waterMark2.setEnhance(toolkit.getWaterMark2().getEnhance());
        waterMark2.setLevel(toolkit.getWaterMark2().getLevel());

        toolkitVO.setWater_mark(waterMarkVO);
        toolkitVO.setWater_mark2(waterMark2);
        // Mining defense is flattened from a sub-message to a single flag on toolkitVO; the
        // reverse transform rebuilds the MiningDefense message from that flag.
        toolkitVO.setMine_defense(toolkit.getMiningDefense().getIsOpen());
        toolkitVO.setPower_audit(computerPowerAuditVO);

        // 桌面管理
        MainConfigVO.DesktopCtrl desktopCtrl = new MainConfigVO.DesktopCtrl();
        // The hidden-icon flag is negated here, and negated again in the reverse transform, so
        // MainConfigVO holds the opposite sense of the protobuf value while a round trip keeps the
        // stored value.
        desktopCtrl.setHideen_icon(!toolkit.getDeskCtrl().getHideenIcon());
        desktopCtrl.setLinux_icon(toolkit.getDeskCtrl().getLinuxIcon());
        ConfigPb.UpgradeCfg up = toolkit.getDeskCtrl().getUp();
        MainConfigVO.UpgradeCfg upgradeCfg = new MainConfigVO.UpgradeCfg();
        upgradeCfg.setAuto_upgrade(up.getAutoUpgrade());
        upgradeCfg.setUpdate_av(up.getUpdateAv());
        upgradeCfg.setUpdate_main(up.getUpdateMain());
        upgradeCfg.setUpdate_vdb(up.getUpdateVdb());
        upgradeCfg.setUpdate_web(up.getUpdateWeb());
        upgradeCfg.setUpdate_ti(up.getUpdateTi());


        // Upgrade timing is built with the FreTime and FreExtend builders. mt is the protobuf list
        // of days, and time is a single HH:MM:SS string assembled below.
        MainConfigVO.FreTime.FreTimeBuilder freTimeBuilder = MainConfigVO.FreTime.builder();
        MainConfigVO.FreExtend.FreExtendBuilder freExtendBuilder = MainConfigVO.FreExtend.builder();
        ConfigPb.FreExtend fet = up.getFreTime().getFet();

        freExtendBuilder.mt(fet.getMtList());

        // A part below 10 gets a leading zero, so the string reads HH:MM:SS. Example: hour 7,
        // minute 5, second 30 gives "07:05:30". The reverse transform parses each part with
        // Integer.parseInt, which accepts the leading zero.
        String hour = fet.getHour() >= 10 ? fet.getHour() + "" : "0" + fet.getHour();
        String minute = fet.getMinute() >= 10 ? fet.getMinute() + "" : "0" + fet.getMinute();
        String second = fet.getSecond() >= 10 ? fet.getSecond() + "" : "0" + fet.getSecond();

        freExtendBuilder.time("" + hour + ":" + minute + ":" + second + "");

        // fme is copied as its enum number, and the reverse transform uses setFmeValue with the
        // same number.
        upgradeCfg.setFre_time(freTimeBuilder
                .fet(freExtendBuilder.build())
                .fme(up.getFreTime().getFmeValue()).build());
        desktopCtrl.setUp(upgradeCfg);
        toolkitVO.setDesktop_ctrl(desktopCtrl);

        //自动响应
        MainConfigVO.AutomaticResponse automaticResponseVO = new MainConfigVO.AutomaticResponse();
        // Automatic response is a top-level section of MainConfig, not part of the toolkit, so it
        // is attached straight to mainConfigVO.
        ConfigPb.AutomaticResponse automaticResponse = mainConfig.getAutomaticResponse();
        automaticResponseVO.setIs_open(automaticResponse.getIsOpen());
        List<MainConfigVO.AutomaticResponseFile> files = Lists.newArrayList();
        List<MainConfigVO.AutomaticResponseProc> procs = Lists.newArrayList();
        List<MainConfigVO.AutomaticResponseNet> nets = Lists.newArrayList();
        List<MainConfigVO.AutomaticResponseUser> users = Lists.newArrayList();
        for (ConfigPb.AutomaticResponseFile file : automaticResponse.getFileList()) {
            MainConfigVO.AutomaticResponseFile automaticResponseFile = new MainConfigVO.AutomaticResponseFile();
            automaticResponseFile.setFile(file.getFile());
            automaticResponseFile.setIs_delete(file.getIsDelete());
            automaticResponseFile.setIs_warn(file.getIsWarn());
            files.add(automaticResponseFile);
        }
        for (ConfigPb.AutomaticResponseNet net : automaticResponse.getNetList()) {
            MainConfigVO.AutomaticResponseNet automaticResponseNet = new MainConfigVO.AutomaticResponseNet();
            // The protobuf domain is stored in the field named net, and the reverse transform
            // writes net back into setDomain.
            automaticResponseNet.setNet(net.getDomain());
            automaticResponseNet.setIs_block_all_net(net.getIsBlockAllNet());
            automaticResponseNet.setIs_warn(net.getIsWarn());
            nets.add(automaticResponseNet);
        }
        for (ConfigPb.AutomaticResponseProc proc : automaticResponse.getProcList()) {
            MainConfigVO.AutomaticResponseProc automaticResponseProc = new MainConfigVO.AutomaticResponseProc();
            automaticResponseProc.setProc(proc.getProc());
            automaticResponseProc.setIs_block_all_net(proc.getIsBlockAllNet());
            automaticResponseProc.setIs_block_net(proc.getIsBlockNet());
            automaticResponseProc.setIs_block_proc(proc.getIsBlockProc());
            automaticResponseProc.setIs_delete_file(proc.getIsDeleteFile());
            automaticResponseProc.setIs_warn(proc.getIsWarn());
            procs.add(automaticResponseProc);
        }
        for (ConfigPb.AutomaticResponseUser user : automaticResponse.getUserList()) {
            MainConfigVO.AutomaticResponseUser automaticResponseUser = new MainConfigVO.AutomaticResponseUser();
            automaticResponseUser.setIs_block_proc(user.getIsBlockProc());
            automaticResponseUser.setIs_delete(user.getIsDelete());
            automaticResponseUser.setIs_disable(user.getIsDisable());
            automaticResponseUser.setIs_log_out(user.getIsLogOut());
            automaticResponseUser.setIs_warn(user.getIsWarn());
            automaticResponseUser.setType(user.getType());
            automaticResponseUser.setUser(user.getUser());
            users.add(automaticResponseUser);
        }
        automaticResponseVO.setFile(files);
        automaticResponseVO.setNet(nets);
        automaticResponseVO.setUser(users);
        automaticResponseVO.setProc(procs);

        mainConfigVO.setAutomatic_response(automaticResponseVO);

        // 退出保护密码
        MainConfigVO.UPassWord uPassWord = new MainConfigVO.UPassWord(toolkit.getUpsd().getIsOpen(), toolkit.getUpsd().getPsd());
        toolkitVO.setUpsd(uPassWord);

        MainConfigVO.DeviceRule deviceRule = new MainConfigVO.DeviceRule();
        // Device rules copy acl, copy_audit and use_audit directly.
        deviceRule.setAcl(toolkit.getDevRules().getAcl());
        deviceRule.setCopy_audit(toolkit.getDevRules().getCopyAudit());
        deviceRule.setUse_audit(toolkit.getDevRules().getUseAudit());
        toolkitVO.setDev_rules(deviceRule);

        //#########safe detect
        ConfigPb.EnvDetect envDetect = mainConfig.getEnvDetect();

        ConfigPb.EnvDetectBase envDetectBase = envDetect.getBaseSetting();
        ConfigPb.EnvDetectVirus envDetectVirus = envDetect.getEnvVirus();
        ConfigPb.EnvDetectVul envDetectVul = envDetect.getEnvVul();
        // The vulnerability, network, system and health sections share the same item list shape,
        // so envDetectItemConfig2VO converts all four. The app section has three check points
        // instead, each converted by appConfig2VO.
        List<MainConfigVO.EnvDetectItem> envVulDetectItemList = envDetectItemConfig2VO(envDetectVul.getItemsList());
        ConfigPb.EnvDetectNet envDetectNet = envDetect.getEnvNet();
        List<MainConfigVO.EnvDetectItem> envNetDetectItemList = envDetectItemConfig2VO(envDetectNet.getItemsList());
        ConfigPb.EnvDetectSystem envDetectSystem = envDetect.getEnvSystem();
        List<MainConfigVO.EnvDetectItem> envSystemDetectItemList = envDetectItemConfig2VO(envDetectSystem.getItemsList());
        ConfigPb.EnvDetectApp envDetectApp = envDetect.getEnvApp();
        MainConfigVO.AppChkPoint software = appConfig2VO(envDetectApp.getSoftware());
        MainConfigVO.AppChkPoint service = appConfig2VO(envDetectApp.getService());
        MainConfigVO.AppChkPoint regedit = appConfig2VO(envDetectApp.getRegedit());
        ConfigPb.EnvDetectHealth envDetectHealth = envDetect.getEnvHealty();
        List<MainConfigVO.EnvDetectItem> envHealthDetectItemList = envDetectItemConfig2VO(envDetectHealth.getItemsList());

        // Same zero padding as the upgrade time above, repeated inline for the detection schedule.
        // Example: 23, 0, 9 gives "23:00:09".
        String time = envDetectBase.getFreTime().getFet().getHour() >= 10 ? envDetectBase.getFreTime().getFet().getHour() + "" : "0" + envDetectBase.getFreTime().getFet().getHour();
        time = time + ":" + (envDetectBase.getFreTime().getFet().getMinute() >= 10 ? envDetectBase.getFreTime().getFet().getMinute() + "" : "0" + envDetectBase.getFreTime().getFet().getMinute());
        time = time + ":" + (envDetectBase.getFreTime().getFet().getSecond() >= 10 ? envDetectBase.getFreTime().getFet().getSecond() + "" : "0" + envDetectBase.getFreTime().getFet().getSecond());
        // Builder chain for the whole detection section: a base setting (schedule plus six
        // weights) and six sub-sections, each with its own is_open flag. Virus detection carries
        // everyc and deduct instead of an item list.
        MainConfigVO.EnvDetect envDetectVO = MainConfigVO.EnvDetect.builder()
                .base_setting(MainConfigVO.EnvDetectBase.builder()
                        .fre_time(MainConfigVO.FreTime.builder()
                                .fme(envDetectBase.getFreTime().getFmeValue())
                                .fet(MainConfigVO.FreExtend.builder()
                                        .mt(envDetectBase.getFreTime().getFet().getMtList())
                                        .time(time)
                                        .build())
                                .build())
                        .weight_app(envDetectBase.getWeightApp())
                        .weight_health(envDetectBase.getWeightHealth())
                        .weight_net(envDetectBase.getWeightNet())
                        .weight_system(envDetectBase.getWeightSystem())
                        .weight_virus(envDetectBase.getWeightVirus())
                        .weight_vul(envDetectBase.getWeightVul())
                        .build())
                .env_virus(MainConfigVO.EnvDetectVirus.builder().
                        is_open(envDetectVirus.getIsOpen())
                        .everyc(envDetectVirus.getEveryc())
                        .deduct(envDetectVirus.getDeduct())
                        .build())
                .env_vul(MainConfigVO.EnvDetectVul.builder()
                        .is_open(envDetectVul.getIsOpen())
                        .items(envVulDetectItemList)
                        .build())
                .env_net(MainConfigVO.EnvDetectNet.builder()
                        .is_open(envDetectNet.getIsOpen())
                        .items(envNetDetectItemList)
                        .build())
                .env_system(MainConfigVO.EnvDetectSystem.builder()
                        .is_open(envDetectSystem.getIsOpen())
                        .items(envSystemDetectItemList)
                        .build())
                .env_app(MainConfigVO.EnvDetectApp.builder()
                        .is_open(envDetectApp.getIsOpen())
                        .software(software)
                        .service(service)
                        .regedit(regedit)
                        .build())
                .env_healty(MainConfigVO.EnvDetectHealth.builder()
                        .is_open(envDetectHealth.getIsOpen())
                        .items(envHealthDetectItemList)
                        .build())
                .build();
        // The toolkit is attached only now, after every toolkit part above (including upsd and
        // dev_rules) has been filled.
        mainConfigVO.setToolkit(toolkitVO);
        mainConfigVO.setEnv_detect(envDetectVO);

        return mainConfigVO;
    }

    /**
     * Converts protobuf detection items to MainConfigVO items, one per input item and in input
     * order; an empty input gives an empty list. is_open and deduct are copied directly. rlevel
     * and the numeric dt enum value both go through Const.DetectTypeMap, so the item holds
     * whatever that map stores for each number. envDetectItemVO2Config is the inverse, and
     * appConfig2VO repeats the same mapping for a single item.
     */
    public static List<MainConfigVO.EnvDetectItem> envDetectItemConfig2VO(List<ConfigPb.EnvDetectItem> list) {
        List<MainConfigVO.EnvDetectItem> listVO = new ArrayList<>();
        for (ConfigPb.EnvDetectItem item : list) {
            MainConfigVO.EnvDetectItem envDetectItem = MainConfigVO.EnvDetectItem.builder()
                    .is_open(item.getIsOpen())
                    .deduct(item.getDeduct())
                    .rlevel(Const.DetectTypeMap.get(item.getRlevel()))
                    .dt(Const.DetectTypeMap.get(item.getDtValue()))
                    .build();
            listVO.add(envDetectItem);
        }
        return listVO;
    }

    /**
     * Inverse of envDetectItemConfig2VO, again one output per input and in order.
     * Const.getDetectTypeMapKey turns rlevel and dt back into numbers, and the dt number then
     * becomes a DetectType through forNumber. forNumber returns null for a number that the enum
     * does not define, and protobuf builder setters reject null, so such a dt makes this
     * conversion throw.
     */
    public static List<ConfigPb.EnvDetectItem> envDetectItemVO2Config(List<MainConfigVO.EnvDetectItem> listVO) {
        List<ConfigPb.EnvDetectItem> envDetectItemList = new ArrayList<>();
        for (MainConfigVO.EnvDetectItem envDetectItem : listVO) {
            ConfigPb.EnvDetectItem.Builder builder = ConfigPb.EnvDetectItem.newBuilder();
            builder.setIsOpen(envDetectItem.getIs_open());
            builder.setDeduct(envDetectItem.getDeduct());
            builder.setRlevel(Const.getDetectTypeMapKey(envDetectItem.getRlevel()));
            builder.setDt(ConfigPb.DetectType.forNumber(Const.getDetectTypeMapKey(envDetectItem.getDt())));
            envDetectItemList.add(builder.build());
        }
        return envDetectItemList;
    }

    /**
     * Converts one app check point (software, service or registry). The embedded item uses the
     * same DetectTypeMap lookup as envDetectItemConfig2VO. The bit field method is split into two
     * booleans, and the three rule lists are passed on.
     */
    public static MainConfigVO.AppChkPoint appConfig2VO(ConfigPb.AppChkPoint appChkPoint) {
        MainConfigVO.EnvDetectItem envDetectItem = MainConfigVO.EnvDetectItem.builder()
                .is_open(appChkPoint.getItem().getIsOpen())
                .deduct(appChkPoint.getItem().getDeduct())
                .rlevel(Const.DetectTypeMap.get(appChkPoint.getItem().getRlevel()))
                .dt(Const.DetectTypeMap.get(appChkPoint.getItem().getDtValue()))
                .build();

        MainConfigVO.AppChkPoint appChkPointVO = MainConfigVO.AppChkPoint.builder()
                .item(envDetectItem)
                .bw((appChkPoint.getMethod() & 0x01) > 0 ? false : true)
                .check((appChkPoint.getMethod() & 0x04) > 0 ? true : false)
                .brules(appChkPoint.getBrulesList())
                .wrules(appChkPoint.getWrulesList())
                .rrules(appChkPoint.getRrulesList())
                .build();
        return appChkPointVO;
    }

    /**
     * Inverse of appConfig2VO: it rebuilds the item and packs the two booleans back into the
     * method bits; the three rule lists are added as they are.
     */
    public static ConfigPb.AppChkPoint appVO2Config(MainConfigVO.AppChkPoint appChkPoint) {
        ConfigPb.AppChkPoint.Builder app = ConfigPb.AppChkPoint.newBuilder();

        ConfigPb.EnvDetectItem.Builder item = ConfigPb.EnvDetectItem.newBuilder();
        item.setIsOpen(appChkPoint.getItem().getIs_open());
        item.setDeduct(appChkPoint.getItem().getDeduct());
        // dt and rlevel are written only when they are present. A null leaves the protobuf default
        // in place, so an app item with no detection type still converts.
        if (appChkPoint.getItem().getDt() != null) {
            item.setDt(ConfigPb.DetectType.forNumber(Const.getDetectTypeMapKey(appChkPoint.getItem().getDt())));
        }
        if (appChkPoint.getItem().getRlevel() != null) {
            item.setRlevel(Const.getDetectTypeMapKey(appChkPoint.getItem().getRlevel()));
        }
        app.setItem(item.build());

        // bw true writes 2 and bw false writes 1, and check then ORs in 4. Example: bw true and
        // check true give 6, while bw false and check true give 5. Methods 1, 2, 5 and 6 survive a
        // round trip through appConfig2VO unchanged. Others are rewritten: 0 comes back as 2 and 3
        // comes back as 1.
        int method = appChkPoint.getBw() ? 2 : 1;
        method = appChkPoint.getCheck() ? method | 4 : method;
        app.setMethod(method);
        app.addAllBrules(appChkPoint.getBrules());
        app.addAllWrules(appChkPoint.getWrules());
        app.addAllRrules(appChkPoint.getRrules());
        return app.build();
    }

    /**
     * Builds a protobuf MainConfig from MainConfigVO and returns the outcome in a map. On success,
     * ret is true, list holds the built MainConfig (a single message, not a list) and message is
     * "success". The only early exit is the file-control path check: it returns ret false with an
     * error message and no list entry. Apart from http_ip_acl, water_mark2 and a few single
     * fields, every section is read without a null check, so a missing section throws
     * NullPointerException instead of producing a failed result.
     */
    public static Map<String, Object> transform(MainConfigVO mainConfigVO) {
        ConfigPb.MainConfig.Builder mainConfigBuilder = ConfigPb.MainConfig.newBuilder();

        Map<String, Object> result = new HashMap<>();

        //硬件防护
        ConfigPb.HWProtect.Builder hwProtectBuilder = ConfigPb.HWProtect.newBuilder();

        // Each hardware list is rebuilt from its open flag and policies. Status and os go back
        // through forNumber: an enum number the protobuf enum does not define gives null there,
        // and the builder setter then throws. As in the forward transform, only this list carries
        // risk.
        ConfigPb.HWPolicyList.Builder hwLanProbeBuilder = ConfigPb.HWPolicyList.newBuilder();
        hwLanProbeBuilder.setIsOpen(mainConfigVO.getHw_protect().getHw_lan_probe().isIs_open());
        List<ConfigPb.HWPolicy> hwLanProbePolicys = new ArrayList<>();
        for (MainConfigVO.HWPolicy policy : mainConfigVO.getHw_protect().getHw_lan_probe().getPolicy_list()) {
            ConfigPb.HWPolicy.Builder policyBuilder = ConfigPb.HWPolicy.newBuilder();
            policyBuilder.setId(policy.getId());
            policyBuilder.setName(policy.getName());
            policyBuilder.setDesc(policy.getDesc());
            policyBuilder.setStatus(ConfigPb.ModuleStatus.forNumber(policy.getStatus()));
            policyBuilder.setOs(ConfigPb.PlantformID.forNumber(policy.getOs()));
            policyBuilder.setPol(policy.getPol());
            policyBuilder.setRisk(policy.getRisk());

            hwLanProbePolicys.add(policyBuilder.build());
        }
        hwLanProbeBuilder.addAllPolicyList(hwLanProbePolicys);
        hwProtectBuilder.setHwLanProbe(hwLanProbeBuilder.build());


        // The attempt-extend, tunnel, remote-control and clear-up lists repeat the same shape
        // without risk.
        ConfigPb.HWPolicyList.Builder hwAttemptExtendBuilder = ConfigPb.HWPolicyList.newBuilder();
        hwAttemptExtendBuilder.setIsOpen(mainConfigVO.getHw_protect().getHw_attempt_extend().isIs_open());
        List<ConfigPb.HWPolicy> hwAttemptExtendPolicys = new ArrayList<>();
        for (MainConfigVO.HWPolicy policy : mainConfigVO.getHw_protect().getHw_attempt_extend().getPolicy_list()) {
            ConfigPb.HWPolicy.Builder attemptPolicyBuilder = ConfigPb.HWPolicy.newBuilder();
            attemptPolicyBuilder.setId(policy.getId());
            attemptPolicyBuilder.setName(policy.getName());
            attemptPolicyBuilder.setDesc(policy.getDesc());
            attemptPolicyBuilder.setStatus(ConfigPb.ModuleStatus.forNumber(policy.getStatus()));
            attemptPolicyBuilder.setOs(ConfigPb.PlantformID.forNumber(policy.getOs()));
            attemptPolicyBuilder.setPol(policy.getPol());
            hwAttemptExtendPolicys.add(attemptPolicyBuilder.build());
        }
        hwAttemptExtendBuilder.addAllPolicyList(hwAttemptExtendPolicys);
        hwProtectBuilder.setHwAttemptExtend(hwAttemptExtendBuilder.build());

        ConfigPb.HWPolicyList.Builder hwTunnelTransBuilder = ConfigPb.HWPolicyList.newBuilder();
        hwTunnelTransBuilder.setIsOpen(mainConfigVO.getHw_protect().getHw_tunnel_trans().isIs_open());
        List<ConfigPb.HWPolicy> hwTunnelTransPolicys = new ArrayList<>();
        for (MainConfigVO.HWPolicy policy : mainConfigVO.getHw_protect().getHw_tunnel_trans().getPolicy_list()) {
            ConfigPb.HWPolicy.Builder tunnelPolicyBuilder = ConfigPb.HWPolicy.newBuilder();
            tunnelPolicyBuilder.setId(policy.getId());
            tunnelPolicyBuilder.setName(policy.getName());
            tunnelPolicyBuilder.setDesc(policy.getDesc());
            tunnelPolicyBuilder.setStatus(ConfigPb.ModuleStatus.forNumber(policy.getStatus()));
            tunnelPolicyBuilder.setOs(ConfigPb.PlantformID.forNumber(policy.getOs()));
            tunnelPolicyBuilder.setPol(policy.getPol());
            hwTunnelTransPolicys.add(tunnelPolicyBuilder.build());
        }
        hwTunnelTransBuilder.addAllPolicyList(hwTunnelTransPolicys);
        hwProtectBuilder.setHwTunnelTrans(hwTunnelTransBuilder.build());

        ConfigPb.HWPolicyList.Builder hwRemoteCtrlBuilder = ConfigPb.HWPolicyList.newBuilder();
        hwRemoteCtrlBuilder.setIsOpen(mainConfigVO.getHw_protect().getHw_remote_ctrl().isIs_open());
        List<ConfigPb.HWPolicy> hwRemoteCtrlPolicyBuilder = new ArrayList<>();
        for (MainConfigVO.HWPolicy policy : mainConfigVO.getHw_protect().getHw_remote_ctrl().getPolicy_list()) {
            ConfigPb.HWPolicy.Builder remoteCtrlPolicyBuilder = ConfigPb.HWPolicy.newBuilder();
            remoteCtrlPolicyBuilder.setId(policy.getId());
            remoteCtrlPolicyBuilder.setName(policy.getName());
            remoteCtrlPolicyBuilder.setDesc(policy.getDesc());
            remoteCtrlPolicyBuilder.setStatus(ConfigPb.ModuleStatus.forNumber(policy.getStatus()));
            remoteCtrlPolicyBuilder.setOs(ConfigPb.PlantformID.forNumber(policy.getOs()));
            remoteCtrlPolicyBuilder.setPol(policy.getPol());
            hwRemoteCtrlPolicyBuilder.add(remoteCtrlPolicyBuilder.build());
        }
        hwRemoteCtrlBuilder.addAllPolicyList(hwRemoteCtrlPolicyBuilder);
        hwProtectBuilder.setHwRemoteCtrl(hwRemoteCtrlBuilder.build());

        ConfigPb.HWPolicyList.Builder hwClearUpBuilder = ConfigPb.HWPolicyList.newBuilder();
        hwClearUpBuilder.setIsOpen(mainConfigVO.getHw_protect().getHw_clear_up().isIs_open());
        List<ConfigPb.HWPolicy> hwClearUpPolicyBuilder = new ArrayList<>();
        for (MainConfigVO.HWPolicy policy : mainConfigVO.getHw_protect().getHw_clear_up().getPolicy_list()) {
            ConfigPb.HWPolicy.Builder clearUpPolicyBuilder = ConfigPb.HWPolicy.newBuilder();
            clearUpPolicyBuilder.setId(policy.getId());
            clearUpPolicyBuilder.setName(policy.getName());
            clearUpPolicyBuilder.setDesc(policy.getDesc());
            clearUpPolicyBuilder.setStatus(ConfigPb.ModuleStatus.forNumber(policy.getStatus()));
            clearUpPolicyBuilder.setOs(ConfigPb.PlantformID.forNumber(policy.getOs()));
            clearUpPolicyBuilder.setPol(policy.getPol());
            hwClearUpPolicyBuilder.add(clearUpPolicyBuilder.build());
        }
        hwClearUpBuilder.addAllPolicyList(hwClearUpPolicyBuilder);
        hwProtectBuilder.setHwClearUp(hwClearUpBuilder.build());

        mainConfigBuilder.setHwProtect(hwProtectBuilder.build());

        //全局白名单
        ConfigPb.GlobalWhite.Builder globalWhiteBuilder = ConfigPb.GlobalWhite.newBuilder();
        // The white-list type goes back through setTypeValue, so any number is accepted without an
        // enum lookup.
        globalWhiteBuilder.setIsOpen(mainConfigVO.getGlobal_white().isIs_open());
        List<ConfigPb.WhiteList> whiteLists = new ArrayList<>();
        for (MainConfigVO.WhiteList whiteList : mainConfigVO.getGlobal_white().getWhite_list()) {
            ConfigPb.WhiteList.Builder whiteListBuilder = ConfigPb.WhiteList.newBuilder();
            whiteListBuilder.setItem(whiteList.getItem());
            whiteListBuilder.setDesc(whiteList.getDesc());
            whiteListBuilder.setTypeValue(whiteList.getType());
            whiteLists.add(whiteListBuilder.build());
        }
        globalWhiteBuilder.addAllWhiteList(whiteLists);
        mainConfigBuilder.setGlobalWhite(globalWhiteBuilder.build());

        //系统防护
        ConfigPb.SysProtect.Builder sysProtectBuilder = ConfigPb.SysProtect.newBuilder();

        // Scan settings are the inverse of the forward copy; the three scan methods go back as raw
        // numbers through set...Value.
        ConfigPb.VirusScanConfig.Builder virusScanConfigBuilder = ConfigPb.VirusScanConfig.newBuilder();
        virusScanConfigBuilder.setScanArchives(mainConfigVO.getSys_protect().getScan_config().isScan_archives());
        virusScanConfigBuilder.setArchivesDeep(mainConfigVO.getSys_protect().getScan_config().getArchives_deep());
        virusScanConfigBuilder.setMaxFileSize(mainConfigVO.getSys_protect().getScan_config().getMax_file_size());
        virusScanConfigBuilder.setScanFileCreate(mainConfigVO.getSys_protect().getScan_config().isScan_file_create());
        virusScanConfigBuilder.setScanFileExecute(mainConfigVO.getSys_protect().getScan_config().isScan_file_execute());
        virusScanConfigBuilder.setScanUsbConnectd(mainConfigVO.getSys_protect().getScan_config().isScan_usb_connected());
        virusScanConfigBuilder.setDynamicMethodValue(mainConfigVO.getSys_protect().getScan_config().getDynamic_method());
        virusScanConfigBuilder.setUserScanMethodValue(mainConfigVO.getSys_protect().getScan_config().getUser_scan_method());
        virusScanConfigBuilder.setTimeScanMethodValue(mainConfigVO.getSys_protect().getScan_config().getTime_scan_method());
        virusScanConfigBuilder.setCloudAnalyze(mainConfigVO.getSys_protect().getScan_config().isCloud_analyze());
        virusScanConfigBuilder.setUsedAvira(mainConfigVO.getSys_protect().getScan_config().isUsed_avira());
        virusScanConfigBuilder.setUsedCobra(mainConfigVO.getSys_protect().getScan_config().isUsed_cobra());
        virusScanConfigBuilder.setVirusImmune(mainConfigVO.getSys_protect().getScan_config().isVirus_immune());
        sysProtectBuilder.setScanConfig(virusScanConfigBuilder.build());

        ConfigPb.VulManager.Builder vulManagerBuilder = ConfigPb.VulManager.newBuilder();
        // The two vulnerability-manager flags are written back directly.
        vulManagerBuilder.setAutoRepair(mainConfigVO.getSys_protect().getVul_manager().isAuto_repair());
        vulManagerBuilder.setSetupDelete(mainConfigVO.getSys_protect().getVul_manager().isSetup_delete());
        sysProtectBuilder.setVulManager(vulManagerBuilder.build());

        ConfigPb.UserLoginProtect.Builder userLoginProtectBuilder = ConfigPb.UserLoginProtect.newBuilder();
        List<ConfigPb.UserLoginProtectRule> userLoginProtectRules = new ArrayList<>();
        // Login-protection rules are rebuilt one by one, in list order; the section status is set
        // from its raw number.
        for (MainConfigVO.UserLoginProtectRule rule : mainConfigVO.getSys_protect().getLogin_protect().getRules()) {
            ConfigPb.UserLoginProtectRule.Builder loginProtectRuleBuilder = ConfigPb.UserLoginProtectRule.newBuilder();
            loginProtectRuleBuilder.setIsOpen(rule.isIs_open());
            loginProtectRuleBuilder.setUname(rule.getUname());

            // the last entry of the region list is the one sent to the client
            List<String> list = rule.getRegion();
            // region stays null for a null or empty list. The builder is then left at the protobuf
            // default, the empty string, which the forward transform turns back into an empty
            // list.
            String region = null;
            if (list != null && list.size() > 0) {
                region = list.get(list.size() - 1);
            }
            if (region != null) {
                loginProtectRuleBuilder.setRegion(region);
            }


            loginProtectRuleBuilder.setLoginIp(rule.getLogin_ip());
            loginProtectRuleBuilder.setLoginDomain(rule.getLogin_domain());
            loginProtectRuleBuilder.setLoginPcName(rule.getLogin_pc_name());
            loginProtectRuleBuilder.setLoginTime(rule.getLogin_time());
            loginProtectRuleBuilder.setTreatment(rule.isTreatment());
            userLoginProtectRules.add(loginProtectRuleBuilder.build());
        }
        userLoginProtectBuilder.setStatusValue(mainConfigVO.getSys_protect().getLogin_protect().getStatus());
        userLoginProtectBuilder.addAllRules(userLoginProtectRules);
        sysProtectBuilder.setLoginProtect(userLoginProtectBuilder.build());

        ConfigPb.DenyLoginCrack.Builder denyLoginCrackBuilder = ConfigPb.DenyLoginCrack.newBuilder();
        // Brute-force login settings go back with status as a raw number; crack_cout feeds
        // setCrackCout.
        denyLoginCrackBuilder.setStatusValue(mainConfigVO.getSys_protect().getLogin_crack().getStatus());
        denyLoginCrackBuilder.setCrackTime(mainConfigVO.getSys_protect().getLogin_crack().getCrack_time());
        denyLoginCrackBuilder.setCrackCout(mainConfigVO.getSys_protect().getLogin_crack().getCrack_cout());
        denyLoginCrackBuilder.setBanTime(mainConfigVO.getSys_protect().getLogin_crack().getBan_time());
        sysProtectBuilder.setLoginCrack(denyLoginCrackBuilder.build());

        ConfigPb.ProcessProtect.Builder processProtectBuilder = ConfigPb.ProcessProtect.newBuilder();
        List<ConfigPb.ProcessProtectRule> bRules = new ArrayList<>();
        List<ConfigPb.ProcessProtectRule> wRules = new ArrayList<>();
        // Black and white process rules are rebuilt by two identical loops, each keeping its list
        // order, and added to separate repeated fields.
        for (MainConfigVO.ProcessProtectRule rule : mainConfigVO.getSys_protect().getProcess_protect().getBrules()) {
            ConfigPb.ProcessProtectRule.Builder ruleBuilder = ConfigPb.ProcessProtectRule.newBuilder();
            ruleBuilder.setId(rule.getId());
            ruleBuilder.setMatchT(rule.getMatch_t());
            ruleBuilder.setActive(rule.isActive());
            ruleBuilder.setRule(rule.getRule());
            ruleBuilder.setFullMatch(rule.isFull_match());
            ruleBuilder.setCreateAcl(rule.isCreate_acl());
            ruleBuilder.setDesc(rule.getDesc());
            bRules.add(ruleBuilder.build());
        }
        for (MainConfigVO.ProcessProtectRule rule : mainConfigVO.getSys_protect().getProcess_protect().getWrules()) {
            ConfigPb.ProcessProtectRule.Builder ruleBuilder = ConfigPb.ProcessProtectRule.newBuilder();
            ruleBuilder.setId(rule.getId());
            ruleBuilder.setMatchT(rule.getMatch_t());
            ruleBuilder.setActive(rule.isActive());
            ruleBuilder.setRule(rule.getRule());
            ruleBuilder.setFullMatch(rule.isFull_match());
            ruleBuilder.setCreateAcl(rule.isCreate_acl());
            ruleBuilder.setDesc(rule.getDesc());
            wRules.add(ruleBuilder.build());
        }
        processProtectBuilder.addAllBrules(bRules);
        processProtectBuilder.addAllWrules(wRules);
        processProtectBuilder.setStatusValue(mainConfigVO.getSys_protect().getProcess_protect().getStatus());
        processProtectBuilder.setMode(mainConfigVO.getSys_protect().getProcess_protect().getMode());
        sysProtectBuilder.setProcessProtect(processProtectBuilder.build());

        ConfigPb.FileMonitor.Builder fileMonitorBuilder = ConfigPb.FileMonitor.newBuilder();
        List<ConfigPb.FileMonitorRule> rules = new ArrayList<>();
        // File-monitor rules are written back with id, active, path and desc, and the status is
        // written as a raw number.
        for (MainConfigVO.FileMonitorRule rule : mainConfigVO.getSys_protect().getFile_monitor().getRules()) {
            ConfigPb.FileMonitorRule.Builder fileMonitorRuleBuilder = ConfigPb.FileMonitorRule.newBuilder();
            fileMonitorRuleBuilder.setId(rule.getId());
            fileMonitorRuleBuilder.setActive(rule.isActive());
            fileMonitorRuleBuilder.setPath(rule.getPath());
            fileMonitorRuleBuilder.setDesc(rule.getDesc());
            rules.add(fileMonitorRuleBuilder.build());
        }
        fileMonitorBuilder.addAllRules(rules);
        fileMonitorBuilder.setStatusValue(mainConfigVO.getSys_protect().getFile_monitor().getStatus());
        sysProtectBuilder.setFileMonitor(fileMonitorBuilder.build());


        mainConfigBuilder.setSysProtect(sysProtectBuilder.build());

        //上网防护
        ConfigPb.NetProtect.Builder netProtectBuilder = ConfigPb.NetProtect.newBuilder();
        ConfigPb.NetFilter.Builder netFilterBuilder = ConfigPb.NetFilter.newBuilder();

        List<ConfigPb.IPFilterRule> ipFilterRules = new ArrayList<>();
        // Network-filter rules write all nine fields back, mirroring the forward copy.
        for (MainConfigVO.IPFilterRule rule : mainConfigVO.getNet_protect().getNet_filter().getRule()) {
            ConfigPb.IPFilterRule.Builder ipFilterRuleBuilder = ConfigPb.IPFilterRule.newBuilder();
            ipFilterRuleBuilder.setType(rule.getType());
            ipFilterRuleBuilder.setActive(rule.isActive());
            ipFilterRuleBuilder.setLocalAddr(rule.getLocal_addr());
            ipFilterRuleBuilder.setLocalPort(rule.getLocal_port());
            ipFilterRuleBuilder.setRemoteAddr(rule.getRemote_addr());
            ipFilterRuleBuilder.setRemotePort(rule.getRemote_port());
            ipFilterRuleBuilder.setDesc(rule.getDesc());
            ipFilterRuleBuilder.setProtocol(rule.getProtocol());
            ipFilterRuleBuilder.setLinkType(rule.getLink_type());
            ipFilterRules.add(ipFilterRuleBuilder.build());
        }
        netFilterBuilder.setStatusValue(mainConfigVO.getNet_protect().getNet_filter().getStatus());
        netFilterBuilder.addAllRule(ipFilterRules);
        netProtectBuilder.setNetFilter(netFilterBuilder.build());

        ConfigPb.DenyPortScan.Builder denyPortScanBuilder = ConfigPb.DenyPortScan.newBuilder();
        denyPortScanBuilder.setIsOpen(mainConfigVO.getNet_protect().getDeny_scan().isIs_open());
        denyPortScanBuilder.setCrackTime(mainConfigVO.getNet_protect().getDeny_scan().getCrack_time());
        // crack_out goes back into the protobuf crackCout field.
        denyPortScanBuilder.setCrackCout(mainConfigVO.getNet_protect().getDeny_scan().getCrack_out());
        denyPortScanBuilder.setBanTime(mainConfigVO.getNet_protect().getDeny_scan().getBan_time());
        netProtectBuilder.setDenyScan(denyPortScanBuilder.build());

        netProtectBuilder.setNetFlow(mainConfigVO.getNet_protect().isNet_flow());

        ConfigPb.OutreachRule.Builder outreachRuleBuilder = ConfigPb.OutreachRule.newBuilder();
        List<ConfigPb.IPFilterRule> wrules = new ArrayList<>();
        List<ConfigPb.IPFilterRule> brules = new ArrayList<>();

        // Outreach rules write back only active, remote_addr and desc, the same subset that the
        // forward transform reads.
        for (MainConfigVO.IPFilterRule rule : mainConfigVO.getNet_protect().getOutreact().getWrules()) {
            ConfigPb.IPFilterRule.Builder outreachIpFilterBuilder = ConfigPb.IPFilterRule.newBuilder();
            outreachIpFilterBuilder.setActive(rule.isActive());
            outreachIpFilterBuilder.setRemoteAddr(rule.getRemote_addr());
            outreachIpFilterBuilder.setDesc(rule.getDesc());
            wrules.add(outreachIpFilterBuilder.build());
        }

        for (MainConfigVO.IPFilterRule rule : mainConfigVO.getNet_protect().getOutreact().getBrules()) {
            ConfigPb.IPFilterRule.Builder outreachIpFilterBuilder = ConfigPb.IPFilterRule.newBuilder();
            outreachIpFilterBuilder.setActive(rule.isActive());
            outreachIpFilterBuilder.setRemoteAddr(rule.getRemote_addr());
            outreachIpFilterBuilder.setDesc(rule.getDesc());
            brules.add(outreachIpFilterBuilder.build());
        }
        outreachRuleBuilder.addAllBrules(brules);
        outreachRuleBuilder.addAllWrules(wrules);
        outreachRuleBuilder.setStatusValue(mainConfigVO.getNet_protect().getOutreact().getStatus());
        outreachRuleBuilder.setMode(mainConfigVO.getNet_protect().getOutreact().getMode());
        netProtectBuilder.setOutreach(outreachRuleBuilder.build());

        ConfigPb.NetZone.Builder netZoneBuilder = ConfigPb.NetZone.newBuilder();
        // Unlike the sections above, net-zone status goes through forNumber, so a number that the
        // enum does not define fails in the setter instead of being stored as a raw value.
        netZoneBuilder.setStatus(ConfigPb.ModuleStatus.forNumber(mainConfigVO.getNet_protect().getNet_zone().getStatus()));
        for (MainConfigVO.NetZoneRule rule : mainConfigVO.getNet_protect().getNet_zone().getZones()) {
            ConfigPb.NetZoneRule.Builder netZoneRuleBuilder = ConfigPb.NetZoneRule.newBuilder();
            netZoneRuleBuilder.addAllAddrs(rule.getAddrs());
            netZoneRuleBuilder.setDesc(rule.getDesc());
            netZoneRuleBuilder.setName(rule.getName());
            // A zone without an id leaves the protobuf default for id, so a zone just created by
            // the caller can be sent without one.
            if (rule.getId() != null) {
                netZoneRuleBuilder.setId(rule.getId());
            }
            netZoneBuilder.addZones(netZoneRuleBuilder.build());
        }
        netProtectBuilder.setNetZone(netZoneBuilder.build());

        mainConfigBuilder.setNetProtect(netProtectBuilder.build());

        //网页防护
        ConfigPb.WebProtect.Builder webProtectBuilder = ConfigPb.WebProtect.newBuilder();

        ConfigPb.FileControl.Builder fileControlBuilder = ConfigPb.FileControl.newBuilder();

        List<ConfigPb.FileControlRule> fileControlRules = new ArrayList<>();
        // Reverse of the tree built by the forward transform. Each top-level rule is written
        // first, followed by its direct children flattened into the same repeated field, each with
        // parent_id pointing back at it. Only one level is walked; a child's own children list is
        // not read. Top-level rules are written without wip, wproc and wuser. A listed rule that
        // has a parent_id is written only as a child of its parent; here only its children are
        // written.
        for (MainConfigVO.FileControlRule rule : mainConfigVO.getWeb_protect().getFile_control().getRules()) {
            ConfigPb.FileControlRule.Builder fileControlRuleBuilder = ConfigPb.FileControlRule.newBuilder();
            String idStr = "";

            // A rule without an id_str gets a random UUID. idStr is kept in a variable because the
            // children below set their parent_id to it, so a new parent and its new children stay
            // linked within the same call. Converting the same MainConfigVO twice gives such a
            // parent a different UUID each time.
            if (rule.getId_str() != null && rule.getId_str().length() > 0) {
                idStr = rule.getId_str();
            } else {
                idStr = UUID.randomUUID().toString();
            }
            fileControlRuleBuilder.setIdStr(idStr);

            fileControlRuleBuilder.setName(rule.getName());

            fileControlRuleBuilder.setIsOpen(rule.isIs_open());

            String path = rule.getPath();

            fileControlRuleBuilder.setPath(path);

            // active is an enum number on the MainConfigVO side and goes through forNumber here;
            // the same applies to each child below.
            fileControlRuleBuilder.setActive(ConfigPb.ModuleStatus.forNumber(rule.getActive()));
            fileControlRuleBuilder.setRemark(rule.getRemark());
            if (rule.getParent_id() == null || rule.getParent_id().length() == 0) {
                fileControlRules.add(fileControlRuleBuilder.build());
            }


            // getChildren() is called on every listed rule. The forward transform gives each rule
            // an empty list; a rule built elsewhere without one makes this throw
            // NullPointerException.
            if (rule.getChildren().size() > 0) {
                for (MainConfigVO.FileControlRule childrenRule : rule.getChildren()) {
                    ConfigPb.FileControlRule.Builder childrenBuilder = ConfigPb.FileControlRule.newBuilder();
                    String childrenIdStr = "";

                    // Children without an id_str get their own random UUID, in the same way as
                    // parents.
                    if (childrenRule.getId_str() != null && childrenRule.getId_str().length() > 0) {
                        childrenIdStr = childrenRule.getId_str();
                    } else {
                        childrenIdStr = UUID.randomUUID().toString();
                    }
                    childrenBuilder.setIdStr(childrenIdStr);
                    childrenBuilder.setName(childrenRule.getName());
                    childrenBuilder.setIsOpen(childrenRule.isIs_open());
                    // A child's path must start with its parent's path, compared as a plain string
                    // prefix. Example: parent "/var/www" accepts "/var/www/img" but rejects
                    // "/srv/www". The check runs before the child is added, and a failure ends the
                    // whole conversion with ret false. Rules already built in this call are
                    // discarded, and no MainConfig is returned.
                    if (!childrenRule.getPath().startsWith(path)) {
                        //前端传递错误参数
                        result.put("ret", false);
                        result.put("message", "网页防篡改规则配置错误");
                        return result;
                    }
                    childrenBuilder.setPath(childrenRule.getPath());
                    // The ';'-joined strings are split back into repeated fields. An empty string
                    // adds nothing. Example: "a;b" adds ["a", "b"], and "N/A" would add the single
                    // entry "N/A".
                    if (childrenRule.getWip().length() > 0) {
                        childrenBuilder.addAllWip(Arrays.asList(childrenRule.getWip().split(";")));
                    }
                    if (childrenRule.getWproc().length() > 0) {
                        childrenBuilder.addAllWproc(Arrays.asList(childrenRule.getWproc().split(";")));
                    }
                    if (childrenRule.getWuser().length() > 0) {
                        childrenBuilder.addAllWuser(Arrays.asList(childrenRule.getWuser().split(";")));
                    }
                    childrenBuilder.setActive(ConfigPb.ModuleStatus.forNumber(childrenRule.getActive()));
                    childrenBuilder.setRemark(childrenRule.getRemark());
                    // parent_id is taken from idStr, the parent's id as resolved above, not from
                    // the child's own parent_id. A child moved under another parent, or a parent
                    // that just received a UUID, is therefore linked correctly.
                    childrenBuilder.setParentId(idStr);
                    fileControlRules.add(childrenBuilder.build());
                }
            }
        }
        // The flat list holds each top-level rule followed by its direct children, in the order
        // the caller listed them; this is the shape the forward transform regroups.
        fileControlBuilder.addAllRules(fileControlRules);
        fileControlBuilder.setStatus(mainConfigVO.getWeb_protect().getFile_control().isStatus());
        webProtectBuilder.setFileControl(fileControlBuilder.build());

        ConfigPb.Synchronize.Builder synchronizeBuilder = ConfigPb.Synchronize.newBuilder();
        List<ConfigPb.SynchronizeRule> synchronizeRules = new ArrayList<>();
        for (MainConfigVO.SynchronizeRule rule : mainConfigVO.getWeb_protect().getSynch().getRules()) {
            ConfigPb.SynchronizeRule.Builder synchronizeRuleBuilder = ConfigPb.SynchronizeRule.newBuilder();
            // push_id goes back to the protobuf id and sync_id to rid, the reverse of the forward
            // renaming.
            synchronizeRuleBuilder.setId(rule.getPush_id());
            synchronizeRuleBuilder.setRid(rule.getSync_id());
            synchronizeRuleBuilder.setSyncIp(rule.getSync_ip());
            synchronizeRuleBuilder.setStatus(rule.isStatus());
            synchronizeRuleBuilder.setRecover(rule.isRecover());
            synchronizeRuleBuilder.setName(rule.getName());
            synchronizeRuleBuilder.setSyncPath(rule.getSync_path());
            synchronizeRuleBuilder.setSyncDelete(rule.isSync_delete());
            synchronizeRuleBuilder.setSyncLink(rule.isSync_link());
            synchronizeRuleBuilder.setWebPath(rule.getWeb_path());
            synchronizeRuleBuilder.setEnableEventSync(rule.isEnable_event_sync());
            synchronizeRuleBuilder.setEnableTimerSync(rule.isEnable_timer_sync());
            synchronizeRuleBuilder.setSyncPertime(rule.getSync_pertime());
            synchronizeRuleBuilder.setSyncPort(rule.getSync_port());
            // exclude_path is trimmed of surrounding whitespace before it is stored; a null
            // exclude_path leaves the protobuf default.
            if (rule.getExclude_path() != null) {
                synchronizeRuleBuilder.setExcludePath(rule.getExclude_path().trim());
            }
            synchronizeRules.add(synchronizeRuleBuilder.build());
        }
        synchronizeBuilder.setStatus(mainConfigVO.getWeb_protect().getSynch().isStatus());
        synchronizeBuilder.addAllRules(synchronizeRules);
        webProtectBuilder.setSynch(synchronizeBuilder.build());

        ConfigPb.HttpVul.Builder httpVulBuilder = ConfigPb.HttpVul.newBuilder();
        List<ConfigPb.WebHttpVar> sqlrules = new ArrayList<>();
        List<ConfigPb.WebHttpVar> xssrules = new ArrayList<>();
        List<ConfigPb.WebHttpVar> apprules = new ArrayList<>();
        List<ConfigPb.WebHttpVar> customrules = new ArrayList<>();
        // The four HTTP vulnerability groups are rebuilt by identical loops into separate repeated
        // fields; type and warn_level go back as raw numbers through set...Value.
        for (MainConfigVO.WebHttpVar var : mainConfigVO.getWeb_protect().getHttp_vul().getSql_rule()) {
            ConfigPb.WebHttpVar.Builder webHttpVarBuilder = ConfigPb.WebHttpVar.newBuilder();
            webHttpVarBuilder.setTypeValue(var.getType());
            webHttpVarBuilder.setId(var.getId());
            webHttpVarBuilder.setActive(var.getActive());
            webHttpVarBuilder.setKeys(var.getKeys());
            webHttpVarBuilder.setRule(var.getRule());
            webHttpVarBuilder.setDesc(var.getDesc());
            webHttpVarBuilder.setRank(var.getRank());
            webHttpVarBuilder.setWTypeValue(var.getWarn_level());
            sqlrules.add(webHttpVarBuilder.build());
        }
        for (MainConfigVO.WebHttpVar var : mainConfigVO.getWeb_protect().getHttp_vul().getXss_rule()) {
            ConfigPb.WebHttpVar.Builder webHttpVarBuilder = ConfigPb.WebHttpVar.newBuilder();
            webHttpVarBuilder.setTypeValue(var.getType());
            webHttpVarBuilder.setId(var.getId());
            webHttpVarBuilder.setActive(var.getActive());
            webHttpVarBuilder.setKeys(var.getKeys());
            webHttpVarBuilder.setRule(var.getRule());
            webHttpVarBuilder.setDesc(var.getDesc());
            webHttpVarBuilder.setRank(var.getRank());
            webHttpVarBuilder.setWTypeValue(var.getWarn_level());
            xssrules.add(webHttpVarBuilder.build());
        }
        for (MainConfigVO.WebHttpVar var : mainConfigVO.getWeb_protect().getHttp_vul().getApp_rule()) {
            ConfigPb.WebHttpVar.Builder webHttpVarBuilder = ConfigPb.WebHttpVar.newBuilder();
            webHttpVarBuilder.setTypeValue(var.getType());
            webHttpVarBuilder.setId(var.getId());
            webHttpVarBuilder.setActive(var.getActive());
            webHttpVarBuilder.setKeys(var.getKeys());
            webHttpVarBuilder.setRule(var.getRule());
            webHttpVarBuilder.setDesc(var.getDesc());
            webHttpVarBuilder.setRank(var.getRank());
            webHttpVarBuilder.setWTypeValue(var.getWarn_level());
            apprules.add(webHttpVarBuilder.build());
        }
        for (MainConfigVO.WebHttpVar var : mainConfigVO.getWeb_protect().getHttp_vul().getCustom_rule()) {
            ConfigPb.WebHttpVar.Builder webHttpVarBuilder = ConfigPb.WebHttpVar.newBuilder();
            webHttpVarBuilder.setTypeValue(var.getType());
            webHttpVarBuilder.setId(var.getId());
            webHttpVarBuilder.setActive(var.getActive());
            webHttpVarBuilder.setKeys(var.getKeys());
            webHttpVarBuilder.setRule(var.getRule());
            webHttpVarBuilder.setDesc(var.getDesc());
            webHttpVarBuilder.setRank(var.getRank());
            webHttpVarBuilder.setWTypeValue(var.getWarn_level());
            customrules.add(webHttpVarBuilder.build());
        }

        httpVulBuilder.setStatusValue(mainConfigVO.getWeb_protect().getHttp_vul().getStatus());
        httpVulBuilder.addAllSqlRule(sqlrules);
        httpVulBuilder.addAllXssRule(xssrules);
        httpVulBuilder.addAllAppRule(apprules);
        httpVulBuilder.addAllCustomRule(customrules);
        // Section-wide HTTP vulnerability settings are written back one to one.
        httpVulBuilder.setDenyText(mainConfigVO.getWeb_protect().getHttp_vul().getDeny_text());
        httpVulBuilder.setDefenseFilenameParseVul(mainConfigVO.getWeb_protect().getHttp_vul().isDefense_filename_parse_vul());
        httpVulBuilder.setDefenseExplorerMalform(mainConfigVO.getWeb_protect().getHttp_vul().isDefense_explorer_malform());
        httpVulBuilder.setDefenseDownloadSensitive(mainConfigVO.getWeb_protect().getHttp_vul().isDefense_download_sensitive());
        httpVulBuilder.setDefenseSanner(mainConfigVO.getWeb_protect().getHttp_vul().isDefense_sanner());
        httpVulBuilder.setDefenseLeech(mainConfigVO.getWeb_protect().getHttp_vul().isDefense_leech());
        httpVulBuilder.setDefenseUpload(mainConfigVO.getWeb_protect().getHttp_vul().isDefense_upload());
        httpVulBuilder.setDefenseUploadText(mainConfigVO.getWeb_protect().getHttp_vul().getDefense_upload_text());
        httpVulBuilder.setAccessScan(mainConfigVO.getWeb_protect().getHttp_vul().isAccess_scan());
        httpVulBuilder.setAccessScanText(mainConfigVO.getWeb_protect().getHttp_vul().getAccess_scan_text());

        webProtectBuilder.setHttpVul(httpVulBuilder.build());

        ConfigPb.HttpCC.Builder httpCcBuilder = ConfigPb.HttpCC.newBuilder();
        // CC settings go back with status and warn_level as raw numbers and the rest directly.
        httpCcBuilder.setStatusValue(mainConfigVO.getWeb_protect().getHttp_cc().getStatus());
        httpCcBuilder.setLevel(mainConfigVO.getWeb_protect().getHttp_cc().getLevel());
        httpCcBuilder.setDenyText(mainConfigVO.getWeb_protect().getHttp_cc().getDeny_text());
        httpCcBuilder.setBanTime(mainConfigVO.getWeb_protect().getHttp_cc().getBan_time());
        httpCcBuilder.setLowPerTime(mainConfigVO.getWeb_protect().getHttp_cc().getLow_per_time());
        httpCcBuilder.setLowMaxRequest(mainConfigVO.getWeb_protect().getHttp_cc().getLow_max_request());
        httpCcBuilder.setLowCheckBrowser(mainConfigVO.getWeb_protect().getHttp_cc().isLow_check_browser());
        httpCcBuilder.setWTypeValue(mainConfigVO.getWeb_protect().getHttp_cc().getWarn_level());

        webProtectBuilder.setHttpCc(httpCcBuilder.build());


        ConfigPb.HttpAcl.Builder httpAclBuilder = ConfigPb.HttpAcl.newBuilder();
        List<ConfigPb.WebAcl> webAcls = new ArrayList<>();
        for (MainConfigVO.WebAcl acl : mainConfigVO.getWeb_protect().getHttp_acl().getRule_list()) {
            ConfigPb.WebAcl.Builder webAclBuilder = ConfigPb.WebAcl.newBuilder();
            // active is unboxed from a Boolean, so a null active throws NullPointerException. true
            // writes 1 and false writes 0.
            webAclBuilder.setActive(acl.getActive().booleanValue() ? 1 : 0);
            webAclBuilder.setIpRange(acl.getIp_range());
            webAclBuilder.setUri(acl.getUri());
            webAclBuilder.setContent(acl.getContent());
            // mode writes "1" for true and "0" for false, so the reading in the forward transform
            // is the inverse.
            webAclBuilder.setMode(acl.getMode() ? "1" : "0");
            webAcls.add(webAclBuilder.build());
        }
        httpAclBuilder.addAllRuleList(webAcls);
        httpAclBuilder.setStatusValue(mainConfigVO.getWeb_protect().getHttp_acl().getStatus());
        httpAclBuilder.setDenyText(mainConfigVO.getWeb_protect().getHttp_acl().getDeny_text());
        webProtectBuilder.setHttpAcl(httpAclBuilder.build());

        MainConfigVO.HttpIpAcl httpIpAcl = mainConfigVO.getWeb_protect().getHttp_ip_acl();
        // The IP ACL section is written only when MainConfigVO has one. Otherwise the WebProtect
        // message is built without it, and the forward transform then sees the protobuf default
        // instance.
        if (httpIpAcl != null) {
            ConfigPb.HttpIpAcl.Builder httpIpAclBuilder = ConfigPb.HttpIpAcl.newBuilder();
            List<ConfigPb.HttpIpAclRule> rpcBrules = new ArrayList<>();
            List<ConfigPb.HttpIpAclRule> rpcWrules = new ArrayList<>();
            httpIpAclBuilder.setMode(httpIpAcl.getMode());
            httpIpAclBuilder.setStatusValue(httpIpAcl.getStatus());
            httpIpAclBuilder.setDenyText(httpIpAcl.getDeny_text());

            for (MainConfigVO.HttpIpAclRule httpIpAclRule : httpIpAcl.getBrules()) {
                ConfigPb.HttpIpAclRule.Builder rpcHttpIpAclRule = ConfigPb.HttpIpAclRule.newBuilder();
                // web_path goes back into uri and desc into content, reversing the forward
                // renaming. active is unboxed, so a null active throws.
                rpcHttpIpAclRule.setIpRange(httpIpAclRule.getIp_range());
                rpcHttpIpAclRule.setUri(httpIpAclRule.getWeb_path());
                rpcHttpIpAclRule.setContent(httpIpAclRule.getDesc());
                rpcHttpIpAclRule.setActive(httpIpAclRule.getActive().booleanValue() ? 1 : 0);
                rpcBrules.add(rpcHttpIpAclRule.build());
            }
            for (MainConfigVO.HttpIpAclRule httpIpAclRule : httpIpAcl.getWrules()) {
                ConfigPb.HttpIpAclRule.Builder rpcHttpIpAclRule = ConfigPb.HttpIpAclRule.newBuilder();
                rpcHttpIpAclRule.setIpRange(httpIpAclRule.getIp_range());
                rpcHttpIpAclRule.setUri(httpIpAclRule.getWeb_path());
                rpcHttpIpAclRule.setContent(httpIpAclRule.getDesc());
                rpcHttpIpAclRule.setActive(httpIpAclRule.getActive().booleanValue() ? 1 : 0);
                rpcWrules.add(rpcHttpIpAclRule.build());
            }
            httpIpAclBuilder.addAllBrules(rpcBrules);
            httpIpAclBuilder.addAllWrules(rpcWrules);
            webProtectBuilder.setHttpIpAcl(httpIpAclBuilder.build());
        }
        mainConfigBuilder.setWebProtect(webProtectBuilder.build());

        //工具
        ConfigPb.Toolkit.Builder toolkitBuilder = ConfigPb.Toolkit.newBuilder();
        // 出网监测与阻断
        ConfigPb.Outreaching.Builder outReaching = ConfigPb.Outreaching.newBuilder();
        outReaching.setEnable(mainConfigVO.getToolkit().getOutreach().isEnable());
        outReaching.setMode(mainConfigVO.getToolkit().getOutreach().getMode());
        outReaching.setCheckMdev(mainConfigVO.getToolkit().getOutreach().isCheck_mdev());
        ConfigPb.OutreachConnect.Builder outreachConnect = ConfigPb.OutreachConnect.newBuilder();
        outreachConnect.setCheckConnect(mainConfigVO.getToolkit().getOutreach().getOc().isCheck_connect());
        // Targets are copied one at a time into the repeated field, in list order. setOc takes the
        // builder, and protobuf builds it at that call, so a later change to outreachConnect would
        // not be seen.
        for (int i = 0; i < mainConfigVO.getToolkit().getOutreach().getOc().getTargets().size(); i++) {
            outreachConnect.addTargets(mainConfigVO.getToolkit().getOutreach().getOc().getTargets().get(i));
        }
        outReaching.setOc(outreachConnect);
        toolkitBuilder.setOutreach(outReaching);

        // 远程协助
        ConfigPb.RemoteAssist.Builder remoteAssist = ConfigPb.RemoteAssist.newBuilder();
        // Remote assistance writes its single flag back.
        remoteAssist.setAutoAgree(mainConfigVO.getToolkit().getRd_assist().isAuto_agree());
        toolkitBuilder.setRdAssist(remoteAssist);

        // 勒索病毒防御与安全保险箱
        ConfigPb.RansomDefense.Builder ransomDefenseBuilder = ConfigPb.RansomDefense.newBuilder();
        // The ransomware flags and the safebox rules are written back; each rule keeps item and
        // wproc.
        ransomDefenseBuilder.setDeepDefense(mainConfigVO.getToolkit().getRansom_defense().isDeep_defense());
        ransomDefenseBuilder.setDeepDefense2(mainConfigVO.getToolkit().getRansom_defense().isDeep_defense2());
        ransomDefenseBuilder.setSafeboxOpen(mainConfigVO.getToolkit().getRansom_defense().isSafebox_open());
        List<ConfigPb.SafeboxRule> safeboxRules = new ArrayList<>();
        for (MainConfigVO.SafeboxRule rule : mainConfigVO.getToolkit().getRansom_defense().getSafebox_rule()) {
            ConfigPb.SafeboxRule.Builder safeboxRuleBuilder = ConfigPb.SafeboxRule.newBuilder();
            safeboxRuleBuilder.setItem(rule.getItem());
            safeboxRuleBuilder.setWproc(rule.getWproc());
            safeboxRules.add(safeboxRuleBuilder.build());
        }

        ransomDefenseBuilder.addAllSafeboxRule(safeboxRules);
        toolkitBuilder.setRansomDefense(ransomDefenseBuilder.build());

        // 系统性能优化
        ConfigPb.SysPerformance.Builder sysPerformanceBuilder = ConfigPb.SysPerformance.newBuilder();
        // Performance settings go back one to one; the setters spelled with Uesd receive the
        // fields spelled with used.
        sysPerformanceBuilder.setIsOpen(mainConfigVO.getToolkit().getSys_perf().isIs_open());
        sysPerformanceBuilder.setCpuMonitor(mainConfigVO.getToolkit().getSys_perf().isCpu_monitor());
        sysPerformanceBuilder.setCpuDuration(mainConfigVO.getToolkit().getSys_perf().getCpu_duration());
        sysPerformanceBuilder.setCpuMaxUesd(mainConfigVO.getToolkit().getSys_perf().getCpu_max_used());
        sysPerformanceBuilder.setMemMonitor(mainConfigVO.getToolkit().getSys_perf().isMem_monitor());
        sysPerformanceBuilder.setMemDuration(mainConfigVO.getToolkit().getSys_perf().getMem_duration());
        sysPerformanceBuilder.setMemMaxUesd(mainConfigVO.getToolkit().getSys_perf().getMem_max_used());
        sysPerformanceBuilder.setNetDuration(mainConfigVO.getToolkit().getSys_perf().getNet_duration());
        sysPerformanceBuilder.setNetOutputThreshold(mainConfigVO.getToolkit().getSys_perf().getNet_output_threshold());
        sysPerformanceBuilder.setNetInputThreshold(mainConfigVO.getToolkit().getSys_perf().getNet_input_threshold());
        sysPerformanceBuilder.setNetMonitor(mainConfigVO.getToolkit().getSys_perf().isNet_monitor());
        sysPerformanceBuilder.setDiskMonitor(mainConfigVO.getToolkit().getSys_perf().isDisk_monitor());
        sysPerformanceBuilder.setDiskMaxUesd(mainConfigVO.getToolkit().getSys_perf().getDisk_max_used());
        sysPerformanceBuilder.setSleepEnableCpu(mainConfigVO.getToolkit().getSys_perf().isSleep_enable_cpu());
        sysPerformanceBuilder.setSleepTiggerDurationCpu(mainConfigVO.getToolkit().getSys_perf().getSleep_tigger_duration_cpu());
        sysPerformanceBuilder.setSleepTiggerUesdCpu(mainConfigVO.getToolkit().getSys_perf().getSleep_tigger_uesd_cpu());
        sysPerformanceBuilder.setSleepRecoverDurationCpu(mainConfigVO.getToolkit().getSys_perf().getSleep_recover_duration_cpu());
        sysPerformanceBuilder.setSleepRecoverUesdCpu(mainConfigVO.getToolkit().getSys_perf().getSleep_recover_uesd_cpu());
        sysPerformanceBuilder.setSleepEnableMem(mainConfigVO.getToolkit().getSys_perf().isSleep_enable_mem());
        sysPerformanceBuilder.setSleepTiggerDurationMem(mainConfigVO.getToolkit().getSys_perf().getSleep_tigger_duration_mem());
        sysPerformanceBuilder.setSleepTiggerUesdMem(mainConfigVO.getToolkit().getSys_perf().getSleep_tigger_uesd_mem());
        sysPerformanceBuilder.setSleepRecoverDurationMem(mainConfigVO.getToolkit().getSys_perf().getSleep_recover_duration_mem());
        sysPerformanceBuilder.setSleepRecoverUesdMem(mainConfigVO.getToolkit().getSys_perf().getSleep_recover_uesd_mem());
        sysPerformanceBuilder.setThresoldEnableClient(mainConfigVO.getToolkit().getSys_perf().isThresold_enable_client());
        sysPerformanceBuilder.setThresoldAstrict(mainConfigVO.getToolkit().getSys_perf().getThresold_astrict());
        toolkitBuilder.setSysPerf(sysPerformanceBuilder.build());

        // 外设管理
        ConfigPb.PeripheralsMgr.Builder pmBuilder = ConfigPb.PeripheralsMgr.newBuilder();
        List<ConfigPb.PeripheralsAcl> devices = new ArrayList<>();
        List<ConfigPb.PeripheralsAcl> interfacets = new ArrayList<>();
        for (MainConfigVO.PeripheralsAcl pc : mainConfigVO.getToolkit().getPeripherals().getDevice()) {
            // keyboard and mouse are not configurable
            if ("键盘".equals(pc.getName())) {
                continue;
            }
            if ("鼠标".equals(pc.getName())) {
                continue;
            }
            ConfigPb.PeripheralsAcl.Builder peripheralsAclBuilder = ConfigPb.PeripheralsAcl.newBuilder();
            peripheralsAclBuilder.setName(pc.getName());
            peripheralsAclBuilder.setAcl(pc.getAcl());
            peripheralsAclBuilder.setId(pc.getId());
            devices.add(peripheralsAclBuilder.build());
        }
        // Interfaces are written back without name filtering.
        for (MainConfigVO.PeripheralsAcl pc : mainConfigVO.getToolkit().getPeripherals().getInterfacet()) {
            ConfigPb.PeripheralsAcl.Builder peripheralsAclBuilder = ConfigPb.PeripheralsAcl.newBuilder();
            peripheralsAclBuilder.setName(pc.getName());
            peripheralsAclBuilder.setAcl(pc.getAcl());
            peripheralsAclBuilder.setId(pc.getId());
            interfacets.add(peripheralsAclBuilder.build());
        }
        pmBuilder.addAllDevice(devices);
        pmBuilder.addAllInterfacet(interfacets);
        pmBuilder.setIsOpen(mainConfigVO.getToolkit().getPeripherals().getIs_open());
        toolkitBuilder.setPeripherals(pmBuilder.build());

        // 水印设置
        ConfigPb.WaterMark.Builder waterMarkBuilder = ConfigPb.WaterMark.newBuilder();
        // The visible watermark is written back field by field.
        waterMarkBuilder.setOpen(mainConfigVO.getToolkit().getWater_mark().isOpen());
        waterMarkBuilder.setShowName(mainConfigVO.getToolkit().getWater_mark().isShow_name());
        waterMarkBuilder.setShowIp(mainConfigVO.getToolkit().getWater_mark().isShow_ip());
        waterMarkBuilder.setShowMac(mainConfigVO.getToolkit().getWater_mark().isShow_mac());
        waterMarkBuilder.setShowUser(mainConfigVO.getToolkit().getWater_mark().isShow_user());
        waterMarkBuilder.setShowTime(mainConfigVO.getToolkit().getWater_mark().isShow_time());
        waterMarkBuilder.setShowCustom(mainConfigVO.getToolkit().getWater_mark().getShow_custom());
        waterMarkBuilder.setColor(mainConfigVO.getToolkit().getWater_mark().getColor());
        waterMarkBuilder.setFontSize(mainConfigVO.getToolkit().getWater_mark().getFont_size());
        waterMarkBuilder.setTransparency(mainConfigVO.getToolkit().getWater_mark().getTransparency());
        waterMarkBuilder.setLineSpace(mainConfigVO.getToolkit().getWater_mark().getLine_space());
        waterMarkBuilder.setBlockSpace(mainConfigVO.getToolkit().getWater_mark().getBlock_space());
        toolkitBuilder.setWaterMark(waterMarkBuilder.build());


        MainConfigVO.WaterMark2 waterMark2 = mainConfigVO.getToolkit().getWater_mark2();
        // The second watermark is optional here. When it is null, the Toolkit message is built
        // without it.
        if (waterMark2 != null) {
            ConfigPb.WaterMark2.Builder waterMarkBuilder2 = ConfigPb.WaterMark2.newBuilder();
            waterMarkBuilder2.setOpen(waterMark2.getOpen());
            waterMarkBuilder2.setEnhance(waterMark2.getEnhance());
            waterMarkBuilder2.setLevel(waterMark2.getLevel());

            toolkitBuilder.setWaterMark2(waterMarkBuilder2.build());
        }

        //电源审计配置
        MainConfigVO.ComputerPowerAudit powerAudit = mainConfigVO.getToolkit().getPower_audit();
        // The audit period is parsed from the two h:m:s strings, and the week list is copied
        // unchanged.
        MainConfigVO.AuditPeriod auditPeriod = mainConfigVO.getToolkit().getPower_audit().getPeriod();
        ConfigPb.AuditPeriod.Builder auditPeriodBuilder = ConfigPb.AuditPeriod.newBuilder();

        // An empty begin time becomes midnight and an empty end time becomes the last second of
        // the day. The defaults are also written into the caller's MainConfigVO, not only into the
        // protobuf message.
        if ("".equals(auditPeriod.getBegin_time())) {
            auditPeriod.setBegin_time("0:0:0");
        }
        if ("".equals(auditPeriod.getEnd_time())) {
            auditPeriod.setEnd_time("23:59:59");
        }
        // Each time must split into at least three parts, and each part must be an integer. "8:30"
        // throws ArrayIndexOutOfBoundsException, and "08:3x:00" throws NumberFormatException;
        // either exception leaves the method instead of ending up in the result map. Leading zeros
        // are accepted, so "08:05:00" gives 8, 5 and 0.
        String[] beginList = auditPeriod.getBegin_time().split(":");
        String[] endList = auditPeriod.getEnd_time().split(":");
        auditPeriodBuilder.setHourBegin(Integer.parseInt(beginList[0]));
        auditPeriodBuilder.setMinuteBegin(Integer.parseInt(beginList[1]));
        auditPeriodBuilder.setSecondBegin(Integer.parseInt(beginList[2]));
        auditPeriodBuilder.setHourEnd(Integer.parseInt(endList[0]));
        auditPeriodBuilder.setMinuteEnd(Integer.parseInt(endList[1]));
        auditPeriodBuilder.setSecondEnd(Integer.parseInt(endList[2]));
        auditPeriodBuilder.addAllWeek(auditPeriod.getWeek());

        ConfigPb.ComputerPowerAudit.Builder computerPowerBuilder = ConfigPb.ComputerPowerAudit.newBuilder();
        computerPowerBuilder.setIsOpen(powerAudit.getIs_open());
        computerPowerBuilder.setPoweroff(powerAudit.getPoweroff());
        computerPowerBuilder.setPoweron(powerAudit.getPoweron());
        computerPowerBuilder.setPeriod(auditPeriodBuilder.build());
        computerPowerBuilder.setMod(powerAudit.getMod());

        toolkitBuilder.setPowerAudit(computerPowerBuilder.build());

        // 桌面管理
        ConfigPb.DesktopCtrl.Builder desktopCtrlBuilder = ConfigPb.DesktopCtrl.newBuilder();
        // Negated again, undoing the inversion in the forward transform.
        desktopCtrlBuilder.setHideenIcon(!mainConfigVO.getToolkit().getDesktop_ctrl().isHideen_icon());
        desktopCtrlBuilder.setLinuxIcon(mainConfigVO.getToolkit().getDesktop_ctrl().isLinux_icon());
        ConfigPb.UpgradeCfg.Builder upgradeCfgBuilder = ConfigPb.UpgradeCfg.newBuilder();
        MainConfigVO.UpgradeCfg upgradeCfg = mainConfigVO.getToolkit().getDesktop_ctrl().getUp();

        MainConfigVO.FreTime freTime = upgradeCfg.getFre_time();
        ConfigPb.FreTime.Builder freTimeBuilder = ConfigPb.FreTime.newBuilder();
        // The upgrade time is parsed from the HH:MM:SS string built by the forward transform. The
        // same three-part integer rule applies, and a missing or malformed part throws.
        String time = freTime.getFet().getTime();
        String[] timeList = time.split(":");
        freTimeBuilder.setFmeValue(freTime.getFme());
        ConfigPb.FreExtend.Builder freExtendBuilder = ConfigPb.FreExtend.newBuilder();
        freExtendBuilder.setHour(Integer.parseInt(timeList[0]));
        freExtendBuilder.setMinute(Integer.parseInt(timeList[1]));
        freExtendBuilder.setSecond(Integer.parseInt(timeList[2]));
        freExtendBuilder.addAllMt(freTime.getFet().getMt());

        freTimeBuilder.setFet(freExtendBuilder.build());

        // The upgrade flags and the schedule are combined into one UpgradeCfg, which becomes the
        // up field of the desktop control section.
        ConfigPb.UpgradeCfg up = upgradeCfgBuilder
                .setAutoUpgrade(upgradeCfg.getAuto_upgrade())
                .setUpdateMain(upgradeCfg.getUpdate_main())
                .setUpdateAv(upgradeCfg.getUpdate_av())
                .setUpdateVdb(upgradeCfg.getUpdate_vdb())
                .setUpdateWeb(upgradeCfg.getUpdate_web())
                .setUpdateTi(upgradeCfg.getUpdate_ti())
                .setFreTime(freTimeBuilder.build())
                .build();
        desktopCtrlBuilder.setUp(up);
        toolkitBuilder.setDeskCtrl(desktopCtrlBuilder.build());

        //自动响应
        ConfigPb.AutomaticResponse.Builder automaticResponseBuilder = ConfigPb.AutomaticResponse.newBuilder();
        // Automatic response belongs to MainConfig directly, so it is attached here without
        // waiting for the toolkit. Each add call receives a builder, which protobuf builds at the
        // moment of the call.
        automaticResponseBuilder.setIsOpen(mainConfigVO.getAutomatic_response().getIs_open());
        for (MainConfigVO.AutomaticResponseFile file : mainConfigVO.getAutomatic_response().getFile()) {
            ConfigPb.AutomaticResponseFile.Builder automaticResponseFileBuilder = ConfigPb.AutomaticResponseFile.newBuilder();
            automaticResponseFileBuilder.setFile(file.getFile());
            automaticResponseFileBuilder.setIsDelete(file.getIs_delete());
            automaticResponseFileBuilder.setIsWarn(file.getIs_warn());
            automaticResponseBuilder.addFile(automaticResponseFileBuilder);
        }
        for (MainConfigVO.AutomaticResponseNet net : mainConfigVO.getAutomatic_response().getNet()) {
            ConfigPb.AutomaticResponseNet.Builder automaticResponseNetBuilder = ConfigPb.AutomaticResponseNet.newBuilder();
            // net goes back into the protobuf domain field.
            automaticResponseNetBuilder.setDomain(net.getNet());
            automaticResponseNetBuilder.setIsBlockAllNet(net.getIs_block_all_net());
            automaticResponseNetBuilder.setIsWarn(net.getIs_warn());
            automaticResponseBuilder.addNet(automaticResponseNetBuilder);
        }
        for (MainConfigVO.AutomaticResponseProc proc : mainConfigVO.getAutomatic_response().getProc()) {
            ConfigPb.AutomaticResponseProc.Builder automaticResponseProcBuilder = ConfigPb.AutomaticResponseProc.newBuilder();
            automaticResponseProcBuilder.setProc(proc.getProc());
            automaticResponseProcBuilder.setIsBlockAllNet(proc.getIs_block_all_net());
            automaticResponseProcBuilder.setIsBlockNet(proc.getIs_block_net());
            automaticResponseProcBuilder.setIsBlockProc(proc.getIs_block_proc());
            automaticResponseProcBuilder.setIsDeleteFile(proc.getIs_delete_file());
            automaticResponseProcBuilder.setIsWarn(proc.getIs_warn());
            automaticResponseBuilder.addProc(automaticResponseProcBuilder);
        }
        for (MainConfigVO.AutomaticResponseUser user : mainConfigVO.getAutomatic_response().getUser()) {
            ConfigPb.AutomaticResponseUser.Builder automaticResponseUserBuilder = ConfigPb.AutomaticResponseUser.newBuilder();
            automaticResponseUserBuilder.setUser(user.getUser());
            automaticResponseUserBuilder.setType(user.getType());
            automaticResponseUserBuilder.setIsBlockProc(user.getIs_block_proc());
            automaticResponseUserBuilder.setIsDelete(user.getIs_delete());
            automaticResponseUserBuilder.setIsDisable(user.getIs_disable());
            automaticResponseUserBuilder.setIsLogOut(user.getIs_log_out());
            automaticResponseUserBuilder.setIsWarn(user.getIs_warn());
            automaticResponseBuilder.addUser(automaticResponseUserBuilder);
        }
        mainConfigBuilder.setAutomaticResponse(automaticResponseBuilder.build());

        // 退出保护密码
        ConfigPb.UPassWord.Builder uPassWordBuilder = ConfigPb.UPassWord.newBuilder();
        // The exit password is written back as a flag and the password string.
        uPassWordBuilder.setIsOpen(mainConfigVO.getToolkit().getUpsd().getIs_open());
        uPassWordBuilder.setPsd(mainConfigVO.getToolkit().getUpsd().getPsd());
        toolkitBuilder.setUpsd(uPassWordBuilder.build());


        ConfigPb.DeviceRule.Builder deviceRuleBuilder = ConfigPb.DeviceRule.newBuilder();
        // Device rules go back with acl, copy_audit and use_audit.
        deviceRuleBuilder.setAcl(mainConfigVO.getToolkit().getDev_rules().getAcl());
        deviceRuleBuilder.setCopyAudit(mainConfigVO.getToolkit().getDev_rules().getCopy_audit());
        deviceRuleBuilder.setUseAudit(mainConfigVO.getToolkit().getDev_rules().getUse_audit());
        toolkitBuilder.setDevRules(deviceRuleBuilder.build());

        //#######safe detect
        ConfigPb.EnvDetect.Builder envDetectBuilder = ConfigPb.EnvDetect.newBuilder();
        ConfigPb.EnvDetectBase.Builder envDetectBaseBuilder = ConfigPb.EnvDetectBase.newBuilder();

        ConfigPb.FreTime.Builder freTimeBuilder2 = ConfigPb.FreTime.newBuilder();
        MainConfigVO.EnvDetectBase envDetectBase = mainConfigVO.getEnv_detect().getBase_setting();
        // The detection schedule is parsed the same way as the upgrade time, with the same
        // three-part integer rule.
        String time2 = envDetectBase.getFre_time().getFet().getTime();
        String[] timeList2 = time2.split(":");

        freTimeBuilder2.setFmeValue(envDetectBase.getFre_time().getFme());
        ConfigPb.FreExtend.Builder freExtendBuilder2 = ConfigPb.FreExtend.newBuilder();
        freExtendBuilder2.setHour(Integer.parseInt(timeList2[0]));
        freExtendBuilder2.setMinute(Integer.parseInt(timeList2[1]));
        freExtendBuilder2.setSecond(Integer.parseInt(timeList2[2]));
        freExtendBuilder2.addAllMt(envDetectBase.getFre_time().getFet().getMt());

        freTimeBuilder2.setFet(freExtendBuilder2.build());

        envDetectBaseBuilder.setFreTime(freTimeBuilder2.build());
        // The six weights are copied directly; no check is made that they fall in any range or add
        // up to a total.
        envDetectBaseBuilder.setWeightApp(envDetectBase.getWeight_app());
        envDetectBaseBuilder.setWeightHealth(envDetectBase.getWeight_health());
        envDetectBaseBuilder.setWeightNet(envDetectBase.getWeight_net());
        envDetectBaseBuilder.setWeightSystem(envDetectBase.getWeight_system());
        envDetectBaseBuilder.setWeightVirus(envDetectBase.getWeight_virus());
        envDetectBaseBuilder.setWeightVul(envDetectBase.getWeight_vul());
        envDetectBuilder.setBaseSetting(envDetectBaseBuilder.build());

        MainConfigVO.EnvDetectVirus envDetectVirus = mainConfigVO.getEnv_detect().getEnv_virus();
        ConfigPb.EnvDetectVirus.Builder envDetectVirusBuilder = ConfigPb.EnvDetectVirus.newBuilder();
        envDetectVirusBuilder.setIsOpen(envDetectVirus.getIs_open());
        envDetectVirusBuilder.setEveryc(envDetectVirus.getEveryc());
        envDetectVirusBuilder.setDeduct(envDetectVirus.getDeduct());
        envDetectBuilder.setEnvVirus(envDetectVirusBuilder.build());

        MainConfigVO.EnvDetectVul envDetectVul = mainConfigVO.getEnv_detect().getEnv_vul();
        ConfigPb.EnvDetectVul.Builder envDetectVulBuilder = ConfigPb.EnvDetectVul.newBuilder();
        envDetectVulBuilder.setIsOpen(envDetectVul.getIs_open());
        // The four item-list sections go through envDetectItemVO2Config, so an unknown dt in any
        // of them throws there.
        envDetectVulBuilder.addAllItems(envDetectItemVO2Config(envDetectVul.getItems()));
        envDetectBuilder.setEnvVul(envDetectVulBuilder.build());

        MainConfigVO.EnvDetectNet envDetectNet = mainConfigVO.getEnv_detect().getEnv_net();
        ConfigPb.EnvDetectNet.Builder envDetectNetBuilder = ConfigPb.EnvDetectNet.newBuilder();
        envDetectNetBuilder.setIsOpen(envDetectNet.getIs_open());
        envDetectNetBuilder.addAllItems(envDetectItemVO2Config(envDetectNet.getItems()));
        envDetectBuilder.setEnvNet(envDetectNetBuilder.build());

        MainConfigVO.EnvDetectSystem envDetectSystem = mainConfigVO.getEnv_detect().getEnv_system();
        ConfigPb.EnvDetectSystem.Builder envDetectSystemBuilder = ConfigPb.EnvDetectSystem.newBuilder();
        envDetectSystemBuilder.setIsOpen(envDetectSystem.getIs_open());
        envDetectSystemBuilder.addAllItems(envDetectItemVO2Config(envDetectSystem.getItems()));
        envDetectBuilder.setEnvSystem(envDetectSystemBuilder.build());

        MainConfigVO.EnvDetectApp envDetectApp = mainConfigVO.getEnv_detect().getEnv_app();
        ConfigPb.EnvDetectApp.Builder envDetectAppBuilder = ConfigPb.EnvDetectApp.newBuilder();
        envDetectAppBuilder.setIsOpen(envDetectApp.getIs_open());
        // The three app check points are packed back with appVO2Config, each getting its own
        // method bits.
        envDetectAppBuilder.setSoftware(appVO2Config(envDetectApp.getSoftware()));
        envDetectAppBuilder.setService(appVO2Config(envDetectApp.getService()));
        envDetectAppBuilder.setRegedit(appVO2Config(envDetectApp.getRegedit()));
        envDetectBuilder.setEnvApp(envDetectAppBuilder.build());

        MainConfigVO.EnvDetectHealth envDetectHealth = mainConfigVO.getEnv_detect().getEnv_healty();
        ConfigPb.EnvDetectHealth.Builder envDetectHealthBuilder = ConfigPb.EnvDetectHealth.newBuilder();
        envDetectHealthBuilder.setIsOpen(envDetectHealth.getIs_open());
        envDetectHealthBuilder.addAllItems(envDetectItemVO2Config(envDetectHealth.getItems()));
        envDetectBuilder.setEnvHealty(envDetectHealthBuilder.build());

        // 挖矿防御
        ConfigPb.MiningDefense.Builder miningDefenseBuilder = ConfigPb.MiningDefense.newBuilder();
        // The flat mine_defense flag is wrapped back into its own MiningDefense message.
        miningDefenseBuilder.setIsOpen(mainConfigVO.getToolkit().isMine_defense());
        toolkitBuilder.setMiningDefense(miningDefenseBuilder.build());


        // The toolkit builder has received setters from the outreach section down to mining
        // defense, with the environment-detection part in between, so it is built only here.
        // build() takes a snapshot, so moving this call earlier would drop every toolkit setter
        // that follows it.
        mainConfigBuilder.setToolkit(toolkitBuilder.build());
        mainConfigBuilder.setEnvDetect(envDetectBuilder.build());
        // The success result is filled only after the whole message is built; an exception in any
        // section leaves no result map behind.
        result.put("ret", true);
        result.put("list", mainConfigBuilder.build());
        result.put("message", "success");

        return result;
    }
}
