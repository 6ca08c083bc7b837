/*
 * Carries one installed-patch record for Swagger-documented responses. It is built either empty,
 * for filling through the setters, or copied from a VulfixPb.InstalledVul message, where each
 * value is read once and stored; only the identifier is changed on the way in.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.VulfixPb;

/**
 * 已安装补丁
 */
@ApiModel("已安装补丁")
public class JInstalledVul {

    public JInstalledVul() {
    }

    public JInstalledVul(VulfixPb.InstalledVul installedVul) {
        // Puts "KB" in front of the message id, so an id of "5001234" becomes "KB5001234"; setId
        // stores its argument unchanged and adds no prefix.
        this.id = "KB" + installedVul.getId();
        this.name = installedVul.getName();
        this.web_page = installedVul.getWebPage();
        this.install_date = installedVul.getInstallDate();
    }

    @ApiModelProperty("补丁名称")
    private String id;

    @ApiModelProperty("漏洞描述")
    private String name;

    @ApiModelProperty("公告网址")
    private String web_page;

    @ApiModelProperty("安装时间")
    private String install_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeb_page() {
        return web_page;
    }

    public void setWeb_page(String web_page) {
        this.web_page = web_page;
    }

    public String getInstall_date() {
        return install_date;
    }

    public void setInstall_date(String install_date) {
        this.install_date = install_date;
    }

}
