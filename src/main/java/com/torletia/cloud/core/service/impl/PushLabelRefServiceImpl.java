/*
 * Inserts PushLabelRef rows and deletes them by push id through PushLabelRefDAO. Both calls run
 * inside Spring transactions that roll back on any Exception, checked ones included. The
 * transaction applies only when the methods are called through the Spring bean.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PushLabelRefDAO;
import com.torletia.cloud.core.model.entity.PushLabelRef;
import com.torletia.cloud.core.service.PushLabelRefService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PushLabelRefServiceImpl implements PushLabelRefService {

    @Autowired
    private PushLabelRefDAO pushLabelRefDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(PushLabelRef pushLabelRef) {
        pushLabelRefDAO.insert(pushLabelRef);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delByPushId(String pushId) {
        pushLabelRefDAO.delByPushId(pushId);
    }
}
