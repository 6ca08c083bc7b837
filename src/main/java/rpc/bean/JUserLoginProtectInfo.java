package rpc.bean;

import io.swagger.annotations.ApiModel;

/**
 * The program uses this type only by name and reads none of its members.
 */
@ApiModel("用户登陆防护规则")
public class JUserLoginProtectInfo {
}
