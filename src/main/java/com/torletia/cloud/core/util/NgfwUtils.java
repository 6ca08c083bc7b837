package com.torletia.cloud.core.util;

import cn.hutool.http.Header;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.NgfwNewAsset;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.service.AgentConfService;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Tells the next-generation firewalls which nodes are there. The setting "ngfw" (agent_conf) lists
 * the firewalls as "user;password;url" joined by ","; each gets the asset lists as JSON posted to
 * its url, with the account as HTTP basic credentials.
 */
@Slf4j
@Component
public class NgfwUtils {

    private static final int TIMEOUT_MS = 5000;

    @Autowired
    private AgentConfService agentConfService;

    /**
     * Announces the node (online, status 1) as new asset to every firewall of the setting "ngfw".
     */
    public void batchSend(Node node) {
        String ngfw = agentConfService.findByKey("ngfw");
        if (ngfw == null) {
            return;
        }
        for (String account : ngfw.split(",")) {
            String[] items = account.split(";");
            if (items.length != 3) {
                continue;
            }
            NgfwNewAsset asset = new NgfwNewAsset();
            if (node.getIntranetIp() != null && node.getIntranetIp().length() > 0) {
                asset.setIp(node.getIp() + "," + node.getIntranetIp());
            } else {
                asset.setIp(node.getIp());
            }
            asset.setName(node.getHost());
            asset.setOs(node.getOsStr());
            asset.setStatus(1);
            asset.setTime(System.currentTimeMillis() / 1000);
            List<NgfwNewAsset> assets = Lists.newArrayList();
            assets.add(asset);
            Map<String, Object> newAsset = Maps.newHashMap();
            newAsset.put("new_asset", assets);
            sendNgfw(items[2], getNgfwToken(items[0], items[1]), Utils.bean2Json(newAsset));
        }
    }

    /**
     * The firewall account as HTTP basic credentials: base64 of "user:password".
     */
    public String getNgfwToken(String user, String pwd) {
        return Base64.getEncoder().encodeToString((user + ":" + pwd).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Posts json to the firewall at url. A firewall that cannot be reached or answers an error is
     * logged; the caller goes on.
     */
    public void sendNgfw(String url, String token, String json) {
        try (HttpResponse response = HttpRequest.post(url)
                .header(Header.AUTHORIZATION, "Basic " + token)
                .body(json, "application/json")
                .timeout(TIMEOUT_MS)
                .execute()) {
            if (!response.isOk()) {
                log.error("ngfw " + url + " answered " + response.getStatus() + ": " + response.body());
            }
        } catch (Exception e) {
            log.error("ngfw " + url + " not reached", e);
        }
    }
}
