package com.torletia.cloud.core.service;

import java.util.List;

/**
 * Links of users to node groups.
 */
public interface UserGroupRefService {

    void batchDeleteByGroupIds(List<String> groupIds);
}
