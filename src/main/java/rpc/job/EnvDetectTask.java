package rpc.job;

import com.torletia.cloud.common.util.JsonUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 环境检测: the result of an agent's environment detection (the "envDetect" post). This program
 * only reads and logs it; a message that is not a JSON object is refused with an exception.
 */
@Component
public class EnvDetectTask {
    private static final Logger log = LoggerFactory.getLogger(EnvDetectTask.class);

    public void analysisEnvdetectMsg(String json) {
        Map<?, ?> msg = JsonUtils.json2bean(json, Map.class);
        log.info("envDetect:" + msg);
    }
}
