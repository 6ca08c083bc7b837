package com.torletia.cloud.common.service;

import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The signed-in user of the current request. The sign-in service is outside this program; its
 * stand-in hands the signed-in user's name in the request header X-User (README).
 */
@Service
public class AuthService {

    public static final String USER_HEADER = "X-User";

    @Autowired
    private UserService userService;

    public String getUserName() {
        return currentUser().getUsername();
    }

    /**
     * The tenant of the signed-in user: the user name of the tenant's administrator.
     */
    public String getLessUser() {
        return currentUser().getLessUser();
    }

    private User currentUser() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes == null ? null : attributes.getRequest();
        String username = request == null ? null : request.getHeader(USER_HEADER);
        User user = username == null ? null : userService.findByUsername(username);
        if (user == null) {
            throw new BusinessException("用户没有登录");
        }
        return user;
    }
}
