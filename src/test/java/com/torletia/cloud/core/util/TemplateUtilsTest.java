/*
 * Pins what TemplateUtils.transform does in both directions. From a ConfigPb.MainConfig it builds
 * a MainConfigVO; from a MainConfigVO it returns a map carrying ret, message and, on success, the
 * built config. Most tests start from the view of the default config, set a few fields, convert,
 * check the protobuf fields, then convert back and check the view. Invalid input fails in two ways
 * that the tests keep apart: a ret-false map, or an exception thrown out of transform.
 */
package com.torletia.cloud.core.util;

import com.torletia.cloud.core.model.vo.MainConfigVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

import rpc.ConfigPb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules TemplateUtils applies between a template's view (MainConfigVO) and the agent's
 * protobuf config (ConfigPb.MainConfig).
 */
class TemplateUtilsTest {

    /**
     * The view of an empty config, as a page receives it.
     */
    private static MainConfigVO view() {
        // Every section the tests reach into is present in this view, since they call its getters
        // and then setters without creating anything.
        return TemplateUtils.transform(ConfigPb.MainConfig.getDefaultInstance());
    }

    private static ConfigPb.MainConfig config(MainConfigVO vo) {
        // The map holds ret and message, and only on success the built config under list.
        Map<String, Object> ret = TemplateUtils.transform(vo);
        // On failure, the transform's own message becomes the assertion text.
        assertTrue((boolean) ret.get("ret"), String.valueOf(ret.get("message")));
        return (ConfigPb.MainConfig) ret.get("list");
    }

    /**
     * children is a mutable list because tests add to it through getChildren; active 1 is written
     * as MS_OPEN.
     */
    private static MainConfigVO.FileControlRule fileRule(String idStr, String path, String wip) {
        MainConfigVO.FileControlRule rule = new MainConfigVO.FileControlRule();
        rule.setId_str(idStr);
        rule.setName(path);
        rule.setPath(path);
        rule.setWip(wip);
        rule.setWproc("");
        rule.setWuser("");
        rule.setActive(1);
        rule.setRemark("");
        rule.setChildren(new ArrayList<>());
        return rule;
    }

    @Test
    void fileControlRulesAreFlattenedWithParentIdsAndRebuiltAsATree() {
        MainConfigVO vo = view();
        // The parent starts with an empty id and the child with a null one, yet both end up with
        // distinct, non-empty ids.
        MainConfigVO.FileControlRule parent = fileRule("", "/var/www", "N/A");
        parent.getChildren().add(fileRule(null, "/var/www/upload", "10.0.0.1;10.0.0.2"));
        vo.getWeb_protect().getFile_control().setRules(Collections.singletonList(parent));

        ConfigPb.MainConfig config = config(vo);
        // The tree is flattened into one list, with the parent at index 0 and its child after it,
        // linked by parentId.
        ConfigPb.FileControlRule top = config.getWebProtect().getFileControl().getRules(0);
        ConfigPb.FileControlRule child = config.getWebProtect().getFileControl().getRules(1);
        assertFalse(top.getIdStr().isEmpty());
        // A wip of N/A is written as no addresses, while the child's semicolon-separated wip
        // becomes two entries.
        assertEquals(0, top.getWipCount());
        assertEquals(top.getIdStr(), child.getParentId());
        assertNotEquals(top.getIdStr(), child.getIdStr());
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.2"), child.getWipList());
        assertEquals(ConfigPb.ModuleStatus.MS_OPEN, child.getActive());

        // Converting back rebuilds one root with the child beneath it, restoring N/A and rejoining
        // the child's addresses with a semicolon.
        MainConfigVO back = TemplateUtils.transform(config);
        MainConfigVO.FileControlRule tree = back.getWeb_protect().getFile_control().getRules().get(0);
        assertEquals(1, back.getWeb_protect().getFile_control().getRules().size());
        assertEquals("N/A", tree.getWip());
        assertEquals("10.0.0.1;10.0.0.2", tree.getChildren().get(0).getWip());
    }

    @Test
    void aChildKeepsItsOwnRemarkThroughTheRoundTrip() {
        MainConfigVO vo = view();
        MainConfigVO.FileControlRule parent = fileRule("p", "/var/www", "N/A");
        parent.setRemark("site");
        MainConfigVO.FileControlRule child = fileRule("c", "/var/www/upload", "");
        child.setRemark("uploads");
        parent.getChildren().add(child);
        vo.getWeb_protect().getFile_control().setRules(Collections.singletonList(parent));

        // Each flattened rule keeps its own remark; the child does not take the parent's, in
        // either direction.
        ConfigPb.MainConfig config = config(vo);
        assertEquals("site uploads", config.getWebProtect().getFileControl().getRules(0).getRemark() + " "
                + config.getWebProtect().getFileControl().getRules(1).getRemark());
        MainConfigVO.FileControlRule tree = TemplateUtils.transform(config).getWeb_protect().getFile_control().getRules().get(0);
        assertEquals("site uploads", tree.getRemark() + " " + tree.getChildren().get(0).getRemark());
    }

    @Test
    void aChildOutsideItsParentsPathFailsTheWholeTransform() {
        MainConfigVO vo = view();
        MainConfigVO.FileControlRule parent = fileRule("p", "/var/www", "N/A");
        parent.getChildren().add(fileRule("c", "/etc", ""));
        vo.getWeb_protect().getFile_control().setRules(Collections.singletonList(parent));

        // /etc is not under /var/www, so the transform returns ret false with a fixed error
        // message and no partial config under list.
        Map<String, Object> ret = TemplateUtils.transform(vo);
        assertFalse((boolean) ret.get("ret"));
        assertEquals("网页防篡改规则配置错误", ret.get("message"));
        assertFalse(ret.containsKey("list"));
    }

    @Test
    void enumFieldsGoThroughTheirDefinedNumbersOnly() {
        MainConfigVO vo = view();
        MainConfigVO.HWPolicy policy = new MainConfigVO.HWPolicy();
        policy.setName("probe");
        policy.setDesc("");
        policy.setPol("");
        policy.setStatus(1);
        policy.setOs(1);
        vo.getHw_protect().getHw_lan_probe().setPolicy_list(Collections.singletonList(policy));
        vo.getNet_protect().getNet_zone().setStatus(1);
        // Status 1 becomes MS_OPEN and os 1 becomes PI_LINUX, each through the enum's number.
        ConfigPb.MainConfig config = config(vo);
        assertEquals(ConfigPb.ModuleStatus.MS_OPEN, config.getHwProtect().getHwLanProbe().getPolicyList(0).getStatus());
        assertEquals(ConfigPb.PlantformID.PI_LINUX, config.getHwProtect().getHwLanProbe().getPolicyList(0).getOs());
        assertEquals(ConfigPb.ModuleStatus.MS_OPEN, config.getNetProtect().getNetZone().getStatus());

        // a number ModuleStatus does not define cannot be written
        vo.getNet_protect().getNet_zone().setStatus(2);
        // This failure escapes as an exception instead of a ret-false map, so callers cannot rely
        // on the map to report it.
        assertThrows(NullPointerException.class, () -> TemplateUtils.transform(vo));
    }

    @Test
    void detectItemsCarryTheirTypeAndLevelByName() {
        MainConfigVO vo = view();
        vo.getEnv_detect().getEnv_vul().setItems(Collections.singletonList(
                MainConfigVO.EnvDetectItem.builder().is_open(true).deduct(5).rlevel("高危").dt("漏洞风险").build()));
        MainConfigVO.AppChkPoint software = vo.getEnv_detect().getEnv_app().getSoftware();
        software.setItem(MainConfigVO.EnvDetectItem.builder().is_open(true).deduct(1).rlevel("低危").dt("应用合规").build());
        software.setBw(false);
        software.setCheck(true);

        // The dt string is looked up by name to pick the DetectType, and the rlevel string in this
        // example is written as 3.
        ConfigPb.MainConfig config = config(vo);
        ConfigPb.EnvDetectItem item = config.getEnvDetect().getEnvVul().getItems(0);
        assertEquals(ConfigPb.DetectType.DT_VUL, item.getDt());
        assertEquals(3, item.getRlevel());
        assertEquals(ConfigPb.DetectType.DT_APP, config.getEnvDetect().getEnvApp().getSoftware().getItem().getDt());
        // bw=false writes bit 1, check adds bit 4; bw=true writes 2
        assertEquals(5, config.getEnvDetect().getEnvApp().getSoftware().getMethod());
        // The service checkpoint was never set, yet its method comes out as 2 rather than the
        // protobuf default of 0.
        assertEquals(2, config.getEnvDetect().getEnvApp().getService().getMethod());

        // Reading back restores the names from the numbers and splits method 5 into bw false and
        // check true.
        MainConfigVO back = TemplateUtils.transform(config);
        assertEquals("漏洞风险", back.getEnv_detect().getEnv_vul().getItems().get(0).getDt());
        assertEquals("高危", back.getEnv_detect().getEnv_vul().getItems().get(0).getRlevel());
        assertFalse(back.getEnv_detect().getEnv_app().getSoftware().getBw());
        assertTrue(back.getEnv_detect().getEnv_app().getSoftware().getCheck());

        // a detect type without a name in Const.DetectTypeMap cannot be written
        vo.getEnv_detect().getEnv_vul().getItems().get(0).setDt("未知");
        assertThrows(NullPointerException.class, () -> TemplateUtils.transform(vo));
    }

    @Test
    void renamedAndInvertedFieldsCrossOverAndSurviveARoundTrip() {
        MainConfigVO vo = view();
        MainConfigVO.SynchronizeRule sync = new MainConfigVO.SynchronizeRule();
        sync.setSync_id("record-1");
        sync.setPush_id("push-1");
        sync.setSync_ip("10.0.0.3");
        sync.setName("site");
        sync.setSync_path("/data");
        sync.setWeb_path("/var/www");
        sync.setSync_port("873");
        sync.setExclude_path("  /data/tmp ");
        vo.getWeb_protect().getSynch().setRules(Collections.singletonList(sync));
        vo.getToolkit().getDesktop_ctrl().setHideen_icon(true);
        vo.getNet_protect().getDeny_scan().setCrack_out(7);

        ConfigPb.MainConfig config = config(vo);
        // The view's push_id becomes the rule's id and sync_id becomes rid. The exclude path is
        // trimmed, hideen_icon is inverted and crack_out lands in crack_cout.
        ConfigPb.SynchronizeRule rule = config.getWebProtect().getSynch().getRules(0);
        assertEquals("push-1", rule.getId());
        assertEquals("record-1", rule.getRid());
        assertEquals("/data/tmp", rule.getExcludePath());
        assertFalse(config.getToolkit().getDeskCtrl().getHideenIcon());
        assertEquals(7, config.getNetProtect().getDenyScan().getCrackCout());

        // The reverse transform undoes each rename and the inversion, so all four values come back
        // as set.
        MainConfigVO back = TemplateUtils.transform(config);
        assertEquals("record-1", back.getWeb_protect().getSynch().getRules().get(0).getSync_id());
        assertEquals("push-1", back.getWeb_protect().getSynch().getRules().get(0).getPush_id());
        assertTrue(back.getToolkit().getDesktop_ctrl().isHideen_icon());
        assertEquals(7, back.getNet_protect().getDeny_scan().getCrack_out());
    }

    @Test
    void timesRegionsAndDevicesAreReshaped() {
        MainConfigVO vo = view();
        // An empty begin time is written as hour, minute and second 0.
        vo.getToolkit().getPower_audit().getPeriod().setBegin_time("");
        vo.getToolkit().getPower_audit().getPeriod().setEnd_time("18:30:05");
        vo.getToolkit().getDesktop_ctrl().getUp().getFre_time().getFet().setTime("07:05:00");
        MainConfigVO.UserLoginProtectRule login = new MainConfigVO.UserLoginProtectRule();
        login.setUname("root");
        login.setRegion(Arrays.asList("110000", "110100"));
        login.setLogin_ip("");
        login.setLogin_domain("");
        login.setLogin_pc_name("");
        login.setLogin_time("");
        vo.getSys_protect().getLogin_protect().setRules(Collections.singletonList(login));
        MainConfigVO.PeripheralsAcl keyboard = new MainConfigVO.PeripheralsAcl();
        keyboard.setName("键盘");
        MainConfigVO.PeripheralsAcl usb = new MainConfigVO.PeripheralsAcl();
        usb.setName("U盘");
        usb.setAcl(2);
        vo.getToolkit().getPeripherals().setDevice(Arrays.asList(keyboard, usb));

        ConfigPb.MainConfig config = config(vo);
        // Of the two region codes, only the last one is written.
        assertEquals("110100", config.getSysProtect().getLoginProtect().getRules(0).getRegion());
        // Only one of the two devices is written to the config.
        assertEquals(1, config.getToolkit().getPeripherals().getDeviceCount());
        ConfigPb.AuditPeriod period = config.getToolkit().getPowerAudit().getPeriod();
        assertEquals(Arrays.asList(0, 0, 0, 18, 30, 5), Arrays.asList(period.getHourBegin(), period.getMinuteBegin(),
                period.getSecondBegin(), period.getHourEnd(), period.getMinuteEnd(), period.getSecondEnd()));
        // The time string is split into numbered parts, so 07 becomes hour 7.
        assertEquals(7, config.getToolkit().getDeskCtrl().getUp().getFreTime().getFet().getHour());

        MainConfigVO back = TemplateUtils.transform(config);
        // Read back, the begin time has no zero padding, while the fet time below comes back
        // padded.
        assertEquals("0:0:0", back.getToolkit().getPower_audit().getPeriod().getBegin_time());
        assertEquals("07:05:00", back.getToolkit().getDesktop_ctrl().getUp().getFre_time().getFet().getTime());

        vo.getToolkit().getDesktop_ctrl().getUp().getFre_time().getFet().setTime("07:05");
        // A time with only two parts leaves the split array short, so the transform throws instead
        // of returning a ret-false map.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> TemplateUtils.transform(vo));
    }

    @Test
    void aLoginProtectRulesRegionSurvivesTheRoundTrip() {
        ConfigPb.MainConfig config = ConfigPb.MainConfig.newBuilder().setSysProtect(ConfigPb.SysProtect.newBuilder()
                .setLoginProtect(ConfigPb.UserLoginProtect.newBuilder()
                        .addRules(ConfigPb.UserLoginProtectRule.newBuilder().setUname("root").setRegion("110100")))).build();
        // Going the other way, the single region string becomes a one-element list, and writing
        // that view again gives the same string.
        MainConfigVO vo = TemplateUtils.transform(config);
        assertEquals(Collections.singletonList("110100"), vo.getSys_protect().getLogin_protect().getRules().get(0).getRegion());
        assertEquals("110100", config(vo).getSysProtect().getLoginProtect().getRules(0).getRegion());
    }
}
