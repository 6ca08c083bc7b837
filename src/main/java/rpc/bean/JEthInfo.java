package rpc.bean;

import io.swagger.annotations.ApiModel;

/**
 * The program uses this type only by name and reads none of its members.
 */
@ApiModel("网卡信息")
public class JEthInfo {
}
