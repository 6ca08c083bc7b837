package com.torletia.cloud.core.model.dto;

/**
 * 按分组、标签和关键字分页的终端行（NodeDAO.queryByGroupAndKeyPage / findWinByGroupAndKey 的结果）。No member
 * of it is read or written by the present code.
 */
public class RecNodeDTO {
}
