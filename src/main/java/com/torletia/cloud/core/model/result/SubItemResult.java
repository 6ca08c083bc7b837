package com.torletia.cloud.core.model.result;

import com.torletia.cloud.common.common.Result;

import java.util.List;

import rpc.bean.JFileData;

/**
 * Result whose data is the sub items (rpc.bean.JFileData) of a directory on an agent.
 */
public class SubItemResult extends Result<List<JFileData>> {
}
