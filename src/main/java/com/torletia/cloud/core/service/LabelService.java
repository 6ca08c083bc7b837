package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.Label;

import java.util.List;

public interface LabelService {

    Label findById(String id);

    List<Label> findLabels(String lessUser);

    /**
     * The names of the node's labels joined with ","; "" when it has none.
     */
    String findLabelName(String nodeId);
}
