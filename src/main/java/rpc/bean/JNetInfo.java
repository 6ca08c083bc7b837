package rpc.bean;

import io.swagger.annotations.ApiModel;

/**
 * The program uses this type only by name and reads none of its members.
 */
@ApiModel("网络信息")
public class JNetInfo {
}
