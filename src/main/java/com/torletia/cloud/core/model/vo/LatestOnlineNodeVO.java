package com.torletia.cloud.core.model.vo;

/**
 * 最近上线的终端（NodeDAO.latestOnlineNode 的结果）。No member of it is read or written by the present code.
 */
public class LatestOnlineNodeVO {
}
