package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.TraceableObjectDAO;
import com.torletia.cloud.core.model.entity.TraceableObject;
import com.torletia.cloud.core.service.TraceableObjectServiceBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TraceableObjectServiceBizImpl implements TraceableObjectServiceBiz {

    @Autowired
    private TraceableObjectDAO traceableObjectDAO;

    @Override
    public String getObject(String objectId) {
        TraceableObject object = traceableObjectDAO.selectByObjectId(objectId);
        if (object == null) {
            // insert ignore and read back: when two requests of the same object race, both answer
            // the uuid that was stored first.
            traceableObjectDAO.insertIgnore(new TraceableObject(Utils.getGUID(), objectId, Utils.getGUID()));
            object = traceableObjectDAO.selectByObjectId(objectId);
        }
        return object.getUuid();
    }
}
