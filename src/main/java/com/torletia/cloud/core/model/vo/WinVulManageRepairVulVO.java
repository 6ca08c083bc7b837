package com.torletia.cloud.core.model.vo;

/**
 * 漏洞修复列表项。No member of it is read or written by the present code.
 */
public class WinVulManageRepairVulVO {
}
