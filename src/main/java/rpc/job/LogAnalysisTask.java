package rpc.job;

import org.springframework.stereotype.Component;

/**
 * The hub (BaseService) holds this task; the program calls none of its members.
 */
@Component
public class LogAnalysisTask {
}
