/*
 * Exposes two /box endpoints that delegate straight to BoxService: the GET wraps the service's
 * BoxVO in a 200 success Result, and the POST calls notPrompted and returns an empty success
 * Result. Neither handler catches exceptions, so service failures propagate unchanged.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.core.model.vo.BoxVO;
import com.torletia.cloud.core.service.BoxService;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api("许可过期")
@RestController
@RequestMapping("/box")
public class BoxController {

    private static final Logger log = LoggerFactory.getLogger(BoxController.class);

    @Autowired
    BoxService boxService;

    /**
     * 获取需要盒子展示的内容
     */
    @GetMapping("/get_box")
    public Result<BoxVO> getBox(){
        Result<BoxVO> result = new Result(200, "success");
        result.setData(boxService.getBox());
        return result;
    }

    @PostMapping("/not_prompted")
    public Result<Object> notPrompted(){
        boxService.notPrompted();
        return new Result(200, "success");
    }
}
