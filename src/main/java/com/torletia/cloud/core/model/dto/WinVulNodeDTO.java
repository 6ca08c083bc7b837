package com.torletia.cloud.core.model.dto;

/**
 * 终端漏洞统计行（NodeDAO.selectByPageJoinNodeVuls 的结果）。No member of it is read or written by the present
 * code.
 */
public class WinVulNodeDTO {
}
