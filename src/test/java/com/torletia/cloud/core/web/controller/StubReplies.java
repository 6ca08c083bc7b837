package com.torletia.cloud.core.web.controller;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import rpc.SlbToolPb;
import rpc.SystemInfoPb;
import rpc.service.BaseService;

/**
 * Reply files of the agent-centre stand-in (in $RPC_STUB_DIR, default rpc-stub) for a test;
 * restore() puts back what was there before.
 */
class StubReplies {

    private final Path dir = Paths.get(System.getenv("RPC_STUB_DIR") == null || System.getenv("RPC_STUB_DIR").isEmpty()
            ? "rpc-stub" : System.getenv("RPC_STUB_DIR"));

    private final Map<Path, byte[]> saved = new HashMap<>();

    void put(String file, byte[] bytes) throws IOException {
        Files.createDirectories(dir);
        Path path = dir.resolve(file);
        if (!saved.containsKey(path)) {
            saved.put(path, Files.exists(path) ? Files.readAllBytes(path) : null);
        }
        Files.write(path, bytes);
    }

    /**
     * The machines the centre reports connected.
     */
    void online(String... machineIds) throws IOException {
        SlbToolPb.EndPointChannels.Builder channels = SlbToolPb.EndPointChannels.newBuilder();
        for (String id : machineIds) {
            channels.addEndPointChannel(SlbToolPb.EndPointChannel.newBuilder().setMachineId(id).setChannelHash("ch-" + id));
        }
        put("SlbTool.call_is_agents_online2", channels.build().toByteArray());
    }

    /**
     * The answer of every AuditSystemInfo.call_get_new_info: two ports, processes, accounts,
     * software and start-up items, and the machine details.
     */
    void systemInfo() throws IOException {
        SystemInfoPb.AddInfo info = SystemInfoPb.AddInfo.newBuilder()
                .setEnvInfo(SystemInfoPb.EnvInfo.newBuilder().setOsName("Ubuntu 22.04").setMemory("1073741824").setPcName("agent-host").setMgrPort(2222))
                .setOtherInfo(SystemInfoPb.OtherInfo.newBuilder().setEdrVersion("2.0.17"))
                .addListenInfo(SystemInfoPb.ListenInfo.newBuilder().setPort(22).setProtocol("tcp").setProcess("sshd").setBindip("0.0.0.0"))
                .addListenInfo(SystemInfoPb.ListenInfo.newBuilder().setPort(80).setProtocol("tcp").setProcess("nginx").setBindip("0.0.0.0"))
                .addProcessInfo(SystemInfoPb.ProcessInfo.newBuilder().setName("sshd").setPath("/usr/sbin/sshd").setCommandLine("sshd -D")
                        .setPid(812).setMemUsed(1048576).setCpuUsed("0.1"))
                .addProcessInfo(SystemInfoPb.ProcessInfo.newBuilder().setName("nginx").setPath("/usr/sbin/nginx").setCommandLine("nginx")
                        .setPid(901).setMemUsed(2097152).setCpuUsed("0.5"))
                .addAccountInfo(SystemInfoPb.AccountInfo2.newBuilder().setUser("root").setGid("root").setIsRoot(true).setLastLogon("2024-01-03"))
                .addAccountInfo(SystemInfoPb.AccountInfo2.newBuilder().setUser("ops").setGid("ops").setLastLogon("2024-01-04"))
                .addSoftwareInfo(SystemInfoPb.SoftwareInfo.newBuilder().setName("openssh-server").setVersion("8.9p1"))
                .addSoftwareInfo(SystemInfoPb.SoftwareInfo.newBuilder().setName("nginx").setVersion("1.24.0"))
                .addStartupItem(SystemInfoPb.StartupItem.newBuilder().setEntry("ssh.service").setImagePath("/lib/systemd/system/ssh.service"))
                .addStartupItem(SystemInfoPb.StartupItem.newBuilder().setEntry("nginx.service").setImagePath("/lib/systemd/system/nginx.service").setStatus(1))
                .build();
        put("AuditSystemInfo.call_get_new_info", info.toByteArray());
    }

    private static boolean loggedIn;

    /**
     * Waits for the program's login to the stand-in and the node status update that follows it
     * (LoadMachineInfosTask sets the status of every stored node from the centre's answer), so
     * that nodes stored afterwards keep the status they are stored with.
     */
    static synchronized void loggedIn(BaseService baseService) throws InterruptedException {
        for (int i = 0; i < 50 && baseService.getRpcChannelHash() == null; i++) {
            Thread.sleep(100);
        }
        if (!loggedIn) {
            Thread.sleep(1000);
            loggedIn = true;
        }
    }

    void restore() throws IOException {
        for (Map.Entry<Path, byte[]> e : saved.entrySet()) {
            if (e.getValue() == null) {
                Files.deleteIfExists(e.getKey());
            } else {
                Files.write(e.getKey(), e.getValue());
            }
        }
        saved.clear();
    }
}
