/*
 * Carries one forensic record for a watermark image out to API callers, with Lombok @Data
 * generating its getters, setters, equals, hashCode and toString. The numeric status and type
 * fields hold the codes listed in their Swagger descriptions, and a record can hold a list of
 * ForensicResultVO result entries.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 水印 - 取证记录
 */
@Data
public class WaterMarkForensicVO {

    @ApiModelProperty("取证记录编号")
    private String id;

    @ApiModelProperty("源图片路径")
    private String sourceImagePath;

    @ApiModelProperty("缩略图路径")
    private String thumbnailPath;

    @ApiModelProperty("图片名称")
    private String fileName;

    /**
     * As a primitive int, this field reads 0 when it was never set, and 0 is not one of the listed
     * codes.
     */
    @ApiModelProperty("取证状态：1.待取证；2.成功；3.失败；4.自动取证中；")
    private int forensicResult;

    @ApiModelProperty("取证结果信息列表")
    private List<ForensicResultVO> forensicResultVoList;

    /**
     * The time is kept as preformatted text, so callers get no date type to parse or compare.
     */
    @ApiModelProperty("上传时间（yyyy-MM-dd HH:mm）")
    private String uploadTime;

    @ApiModelProperty("水印类型：1.PC屏幕水印；2.手机屏幕水印；3.网页水印；4.手机原生图片水印；5.电子文档水印；6.图片水印；7.视频水印；8.终端打印水印；")
    private int watermarkType;

    @ApiModelProperty("取证图类型：1.拍屏图；2.截屏图；")
    private int fileType;

    @ApiModelProperty("屏幕完整性：1.全屏；2.部分屏；")
    private int screenIntegrity;

    @ApiModelProperty("源文件名")
    private String originalFileName;

    @ApiModelProperty("上传者")
    private String username;

    @ApiModelProperty("图片获取方式：3.屏幕截屏图；4.纸张拍照图；5.屏幕拍照图；")
    private int fileSourceType;

    @ApiModelProperty("网页类型：1.PC端水印；2.手机端水印；")
    private int webType;

    private String size;

    private String md5;
}
