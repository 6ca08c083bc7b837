package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * One event-sync rule of a template that points at a publisher (push): pushId is the rule's
 * push_id, name its sync_id (the id of the publisher's record), obj the rule as protobuf
 * rpc.ConfigPb.SynchronizeRule bytes. Written by PushUtils.updatePushRule.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PushNodeRule implements Serializable {

    private static final long serialVersionUID = 3861370126994711548L;

    private String id;

    private String pushId;

    private String templateId;

    private String name;

    private byte[] obj;
}
