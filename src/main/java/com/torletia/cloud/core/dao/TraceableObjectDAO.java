package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.TraceableObject;

/**
 * Traceability uuids of objects, table traceable_object. SQL in mapper/TraceableObjectDAO.xml.
 */
public interface TraceableObjectDAO extends BaseMapper<TraceableObject> {

    TraceableObject selectByObjectId(String objectId);

    /**
     * Adds the row unless the object already has one (object_id is unique).
     */
    void insertIgnore(TraceableObject entity);
}
