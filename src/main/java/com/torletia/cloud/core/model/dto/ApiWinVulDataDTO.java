/*
 * Describes one patch row of the vulnerability view: patch identifiers and text, a count of
 * affected terminals, a repair-progress status, and whether the patch file is present on local
 * disk under Utils.getRootPath(). Instances come from one of three paths: the empty constructor
 * plus setters; the eight-argument constructor, which leaves status null and exist false; or a
 * query-result map whose keys are read by name.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.common.util.Utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.File;
import java.util.Map;

@ApiModel("漏洞管理漏洞分类数据")
public class ApiWinVulDataDTO {

    @ApiModelProperty("补丁编号")
    private String kb;

    @ApiModelProperty("补丁描述")
    private String name;

    @ApiModelProperty("影响终端数")
    private String assetNum;

    @ApiModelProperty("补丁大小")
    private String patchSize;

    @ApiModelProperty("发布日期")
    private String pubdate;

    @ApiModelProperty("补丁级别")
    private String level;

    @ApiModelProperty("状态")
    private String status;

    @ApiModelProperty("补丁是否存在")
    private boolean exist;

    @ApiModelProperty("建议")
    private String advice;

    @ApiModelProperty("描述")
    private String desc;

    public ApiWinVulDataDTO() {
    }

    public ApiWinVulDataDTO(String kb, String name, String assetNum, String patchSize, String pubdate, String level, String advice, String desc) {
        this.kb = kb;
        this.name = name;
        this.assetNum = assetNum;
        this.patchSize = patchSize;
        this.pubdate = pubdate;
        this.level = level;
        this.advice = advice;
        this.desc = desc;
    }

    public ApiWinVulDataDTO(Map<String,Object> map){
        // kb, name, patch_size and pubdate fall back to the empty string when absent or null,
        // while num, warn_level, advice and desc leave their fields null. Every value that is
        // present is cast to String and throws ClassCastException if it is another type.
        if(map.get("kb") != null){
            this.kb = (String) map.get("kb");
        }else{
            this.kb = "";
        }
        if(map.get("name")!= null){
            this.name = (String) map.get("name");
        }else{
            this.name = "";
        }
        if(map.get("num")!= null){
            this.assetNum = (String) map.get("num");
        }
        if(map.get("patch_size")!=null){
            this.patchSize = (String) map.get("patch_size");
        }else{
            this.patchSize = "";
        }
        if(map.get("pubdate")!= null){
            this.pubdate = (String) map.get("pubdate");
        }else{
            this.pubdate = "";
        }
        if(map.get("warn_level")!=null){
            this.level = (String) map.get("warn_level");
        }
        if(map.get("advice")!=null){
            this.advice = (String) map.get("advice");
        }
        if(map.get("desc")!=null){
            this.desc = (String) map.get("desc");
        }
        // over and doing must be present, since toString is called on them directly, and must hold
        // integer text, or Integer.valueOf throws NumberFormatException. With over 2 and doing 3,
        // the status suffix becomes (2/5); only when both are zero is the unrepaired text chosen.
        int over = Integer.valueOf(map.get("over").toString());
        int doing = Integer.valueOf(map.get("doing").toString());
        if(over ==0 && doing ==0){
            this.status = "未修复";
        }else {
            this.status = "修复中("+over+"/"+ (over+doing)+")";
        }
        // Prefixes the num value with checknum, so checknum 4 and num 10 give 4/10; checknum must
        // be present.
        this.assetNum = map.get("checknum").toString()+"/"+assetNum;
        // path part of the download URL, after the scheme and host
        String downUrl = map.get("down_url").toString();
        // Starting the search at index 8 skips the scheme separator, so the slash found is the one
        // that ends the host. If no slash follows, indexOf returns -1 and substring throws.
        String url = downUrl.substring(downUrl.indexOf("/",8));
        // The lowercased path is appended to the patchfile directory under agent_update, and exist
        // becomes true only when Utils.checkExist accepts that file.
        String fileName = Utils.getRootPath() + "agent_update" + File.separator +"patchfile"+url.toLowerCase();
        if(Utils.checkExist(new File(fileName))){
            this.exist = true;
        }else{
            this.exist = false;
        }
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKb() {
        return kb;
    }

    public void setKb(String kb) {
        this.kb = kb;
    }

    public String getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(String patchSize) {
        this.patchSize = patchSize;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAssetNum() {
        return assetNum;
    }

    public void setAssetNum(String assetNum) {
        this.assetNum = assetNum;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
