/*
 * MyBatis-Plus entity for the node_risk table holding a score, two integer flags, a weak count and
 * a last scan time for one node id. Its accessors are written by hand, and with no equals,
 * hashCode or toString override, comparison is by identity.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@TableName("node_risk")
@ApiModel("风险评估")
public class NodeRisk {
  @ApiModelProperty("主键")
  private String id;

  @ApiModelProperty("终端风险评分")
  private Integer score;

  /**
   * Boxed, so null is possible besides the 0 and 1 in its description; nothing here rejects other
   * values.
   */
  @ApiModelProperty("勒索风险：0-低，1-高")
  private Integer ransom;

  @ApiModelProperty("挖矿风险：0-低，1-高")
  private Integer mine;

  @ApiModelProperty("弱口令数量")
  private Integer weak;

  /**
   * The setter keeps the caller's Date object, so later changes to it show through getScanTime.
   */
  @ApiModelProperty("上次扫描时间")
  private Date scanTime;

  @ApiModelProperty("终端主键")
  private String nodeId;

  public String getNodeId() {
    return nodeId;
  }

  public void setNodeId(String nodeId) {
    this.nodeId = nodeId;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Integer getScore() {
    return score;
  }

  public void setScore(Integer score) {
    this.score = score;
  }

  public Integer getRansom() {
    return ransom;
  }

  public void setRansom(Integer ransom) {
    this.ransom = ransom;
  }

  public Integer getMine() {
    return mine;
  }

  public void setMine(Integer mine) {
    this.mine = mine;
  }

  public Date getScanTime() {
    return scanTime;
  }

  public void setScanTime(Date scanTime) {
    this.scanTime = scanTime;
  }

  public Integer getWeak() {
    return weak;
  }

  public void setWeak(Integer weak) {
    this.weak = weak;
  }
}
