package rpc.job;

import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.service.NodeService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import rpc.service.BaseService;

/**
 * After the login to the centre: asks which of the stored nodes are online and stores their status.
 */
@Component
public class LoadMachineInfosTask {

    @Autowired
    @Lazy
    private BaseService baseService;

    @Autowired
    private NodeService nodeService;

    public void load() {
        List<String> nodeIds = nodeService.findAll().stream().map(Node::getId).collect(Collectors.toList());
        if (!nodeIds.isEmpty()) {
            baseService.updateMachinesStatus(nodeIds);
        }
    }
}
