package rpc.bean;

import io.swagger.annotations.ApiModel;

/**
 * The first commit uses this type only by name and reads none of its members.
 */
@ApiModel("信任区文件")
public class JReadIgnoreResult {
}
