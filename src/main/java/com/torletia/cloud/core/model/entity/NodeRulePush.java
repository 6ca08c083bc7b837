/*
 * Serializable holder for a byte payload with its id, timestamp and push id, set and read through
 * accessors.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class NodeRulePush implements Serializable {

    private static final long serialVersionUID = 921014817339004448L;

    private String id;

    /**
     * The array is stored and returned by reference, so writing into the returned array changes
     * this object's payload.
     */
    private byte[] obj;

    private Date ts;

    private String pushId;

  public void setId(final String id) {
    this.id = id;
  }

  public void setObj(final byte[] obj) {
    this.obj = obj;
  }

  public void setTs(final Date ts) {
    this.ts = ts;
  }

  public void setPushId(final String pushId) {
    this.pushId = pushId;
  }

  public String getId() {
    return this.id;
  }

  public byte[] getObj() {
    return this.obj;
  }

  public Date getTs() {
    return this.ts;
  }

  public String getPushId() {
    return this.pushId;
  }

  public NodeRulePush() {
  }

  public NodeRulePush(final String id, final byte[] obj, final Date ts, final String pushId) {
    this.id = id;
    this.obj = obj;
    this.ts = ts;
    this.pushId = pushId;
  }

  @Override
  public String toString() {
    // Arrays.toString prints every byte, so a large payload gives a long string; a null array
    // prints as "null".
    return "NodeRulePush(id=" + this.getId() + ", obj=" + Arrays.toString(this.getObj()) + ", ts=" + this.getTs() + ", pushId=" + this.getPushId() + ")";
  }
}
