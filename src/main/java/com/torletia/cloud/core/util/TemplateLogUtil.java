/*
 * Builds the operation-log sentences for two versions of a template or of a publisher's publish
 * records. compareTemplateVO checks the name, the note and each configuration section listed in
 * SECTIONS. comparePushRule pairs the records by id and reports additions, changes and removals.
 * Both join the changes they find with a full-width comma, and the only shared state is the static
 * SECTIONS table.
 */
package com.torletia.cloud.core.util;

import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.model.vo.TemplateVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import org.springframework.stereotype.Component;

import rpc.bean.JAddRsyncContents;

/**
 * The texts of the operation logs for changed templates and publisher settings.
 */
@Component
public class TemplateLogUtil {

    /**
     * Maps each section label to its getter; LinkedHashMap keeps insertion order, so changed
     * sections are reported in the order of the static block.
     */
    private static final Map<String, Function<MainConfigVO, Object>> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("硬件防护", MainConfigVO::getHw_protect);
        SECTIONS.put("全局白名单", MainConfigVO::getGlobal_white);
        SECTIONS.put("系统防护", MainConfigVO::getSys_protect);
        SECTIONS.put("上网防护", MainConfigVO::getNet_protect);
        SECTIONS.put("网页防护", MainConfigVO::getWeb_protect);
        SECTIONS.put("工具箱", MainConfigVO::getToolkit);
        SECTIONS.put("自动响应", MainConfigVO::getAutomatic_response);
        SECTIONS.put("安全检测", MainConfigVO::getEnv_detect);
    }

    /**
     * prefix followed by what differs between the two templates (name, note, and each section of
     * the configuration, compared by content), or "" when nothing differs.
     */
    public String compareTemplateVO(TemplateVO oldVo, TemplateVO newVo, String prefix) {
        List<String> changes = new ArrayList<>();
        if (!Objects.equals(oldVo.getName(), newVo.getName())) {
            changes.add("名称由【" + oldVo.getName() + "】改为【" + newVo.getName() + "】");
        }
        // Notes go through nvl so that a null note and an empty note count as equal and print as
        // empty, while names are compared and printed raw.
        if (!Objects.equals(nvl(oldVo.getNote()), nvl(newVo.getNote()))) {
            changes.add("备注由【" + nvl(oldVo.getNote()) + "】改为【" + nvl(newVo.getNote()) + "】");
        }
        MainConfigVO oldConfig = oldVo.getMainConfig();
        MainConfigVO newConfig = newVo.getMainConfig();
        for (Map.Entry<String, Function<MainConfigVO, Object>> section : SECTIONS.entrySet()) {
            // A missing configuration on one side gives null sections; two null configurations
            // therefore report no section changes.
            Object oldSection = oldConfig == null ? null : section.getValue().apply(oldConfig);
            Object newSection = newConfig == null ? null : section.getValue().apply(newConfig);
            // Sections are compared by their String.valueOf text, so a null section prints as
            // "null", and two objects whose toString texts match count as unchanged.
            if (!String.valueOf(oldSection).equals(String.valueOf(newSection))) {
                changes.add("修改了【" + section.getKey() + "】配置");
            }
        }
        // For example, a rename from a to b plus a changed web section yields prefix +
        // "名称由【a】改为【b】，修改了【网页防护】配置".
        return changes.isEmpty() ? "" : prefix + String.join("，", changes);
    }

    /**
     * The publish directories added, removed and changed (records matched by id; one without an
     * id is new), or "发布目录未变更".
     */
    public String comparePushRule(List<JAddRsyncContents> oldContents, List<JAddRsyncContents> newContents) {
        // Old records are indexed by id, so a later duplicate id overwrites an earlier one; each
        // match is removed below, and what remains at the end are the deletions.
        Map<String, JAddRsyncContents> olds = new LinkedHashMap<>();
        for (JAddRsyncContents content : oldContents) {
            olds.put(content.getId(), content);
        }
        List<String> changes = new ArrayList<>();
        for (JAddRsyncContents content : newContents) {
            // A new record with a null id is never looked up, so it is always reported as added,
            // as is one whose id is not among the old records.
            JAddRsyncContents old = content.getId() == null ? null : olds.remove(content.getId());
            if (old == null) {
                changes.add("新增发布目录" + describe(content));
            } else if (!Objects.equals(old.getName(), content.getName()) || !Objects.equals(old.getContents(), content.getContents())
                    || !Objects.equals(old.getException(), content.getException()) || old.getStatus() != content.getStatus()) {
                // Name, path, exception list (compared with List.equals, so order matters) and
                // status are compared, and any difference reports the old and new descriptions.
                changes.add("修改发布目录" + describe(old) + "为" + describe(content));
            }
        }
        // Old records that no new id claimed are reported as deleted, in their original order.
        for (JAddRsyncContents old : olds.values()) {
            changes.add("删除发布目录" + describe(old));
        }
        return changes.isEmpty() ? "发布目录未变更" : String.join("，", changes);
    }

    private static String describe(JAddRsyncContents content) {
        // Status 0 prints as disabled, and any other value as enabled.
        return "【" + content.getName() + "：" + content.getContents() + (content.getStatus() != 0 ? "，启用" : "，停用") + "】";
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
