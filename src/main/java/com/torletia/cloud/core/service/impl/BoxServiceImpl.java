/*
 * Decides whether the licence box is shown to the current user and with which message, and lets
 * that user hide it until the end of the day. getBox checks the per-user Redis flag that
 * notPrompted sets before it reads any licence.
 */
package com.torletia.cloud.core.service.impl;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.core.model.vo.BoxVO;
import com.torletia.cloud.core.service.BoxService;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class BoxServiceImpl implements BoxService {

    /**
     * Days before its end at which a licence is shown in the box.
     */
    private static final long WARN_DAYS = 30;

    @Autowired
    private AuthService authService;

    @Autowired
    private LicenseCommonService licenseCommonService;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public BoxVO getBox() {
        // hasKey may answer null, so only a definite true hides the box.
        if (Boolean.TRUE.equals(redisTemplate.hasKey(notPromptedKey()))) {
            return new BoxVO(false, null);
        }
        List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        if (licensesList.isEmpty()) {
            return new BoxVO(true, "请先导入许可");
        }
        // The DAO answers the licences by end time, so the first one ends first.
        Date endTime = DateUtil.parse(licensesList.get(0).getEndTime());
        if (endTime.before(new Date())) {
            return new BoxVO(true, "许可已于" + licensesList.get(0).getEndTime() + "过期");
        }
        // Whole days left, as DateUtil.between counts them: 10 days left gives 许可将于10天后过期, while
        // 30 or more shows nothing.
        long days = DateUtil.between(new Date(), endTime, DateUnit.DAY);
        if (days < WARN_DAYS) {
            return new BoxVO(true, "许可将于" + days + "天后过期");
        }
        return new BoxVO(false, null);
    }

    @Override
    public void notPrompted() {
        // The flag expires at the end of today, so the box returns the next day; set just before
        // midnight, it lives only milliseconds.
        redisTemplate.opsForValue().set(notPromptedKey(), "1", DateUtil.endOfDay(new Date()).getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    private String notPromptedKey() {
        // Keyed by the logged-in user name, so hiding the box affects only that user.
        return "box:not_prompted:" + authService.getUserName();
    }
}
