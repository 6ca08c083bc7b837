package com.torletia.cloud.core.util;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Load of the host the platform runs on, in whole percent. The plain getters ask the JVM (used on
 * Windows), the ones ending in 2 read /proc (Linux).
 */
public class PlatformStatusUtils {

    private static final long CPU_SAMPLE_MILLIS = 500;

    @SuppressWarnings("deprecation")
    public static int getCpuUsePercent() {
        double load = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getSystemCpuLoad();
        return load < 0 ? 0 : (int) Math.round(load * 100);
    }

    @SuppressWarnings("deprecation")
    public static int getMemUsePercent() {
        com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long total = os.getTotalPhysicalMemorySize();
        return total == 0 ? 0 : (int) Math.round((total - os.getFreePhysicalMemorySize()) * 100.0 / total);
    }

    /**
     * Busy share of the cpu time between two reads of /proc/stat half a second apart.
     */
    public static int getCpuUsePercent2() {
        try {
            long[] first = cpuTimes();
            Thread.sleep(CPU_SAMPLE_MILLIS);
            long[] second = cpuTimes();
            long total = second[0] - first[0];
            long idle = second[1] - first[1];
            return total <= 0 ? 0 : (int) Math.round((total - idle) * 100.0 / total);
        } catch (IOException e) {
            return 0;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }

    /**
     * {total, idle + iowait} jiffies of the "cpu" line of /proc/stat (user to steal; guest time is
     * part of user already).
     */
    private static long[] cpuTimes() throws IOException {
        String[] fields = Files.readAllLines(Paths.get("/proc/stat"), StandardCharsets.UTF_8).get(0).trim().split("\\s+");
        long total = 0;
        for (int i = 1; i < Math.min(fields.length, 9); i++) {
            total += Long.parseLong(fields[i]);
        }
        long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
        return new long[]{total, idle};
    }

    /**
     * (MemTotal - MemAvailable) / MemTotal of /proc/meminfo.
     */
    public static int getMemUsePercent2() {
        try {
            long total = 0;
            long available = 0;
            for (String line : Files.readAllLines(Paths.get("/proc/meminfo"), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\\s+");
                if ("MemTotal:".equals(fields[0])) {
                    total = Long.parseLong(fields[1]);
                } else if ("MemAvailable:".equals(fields[0])) {
                    available = Long.parseLong(fields[1]);
                }
            }
            return total == 0 ? 0 : (int) Math.round((total - available) * 100.0 / total);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Used share of the file system roots together.
     */
    public static int getDiskUsePercent() {
        long total = 0;
        long free = 0;
        for (File root : File.listRoots()) {
            total += root.getTotalSpace();
            free += root.getUsableSpace();
        }
        return total == 0 ? 0 : (int) Math.round((total - free) * 100.0 / total);
    }

    /**
     * Bytes received ("in") and sent ("out") by the network interfaces other than loopback since
     * the host started (/proc/net/dev; 0 where there is none).
     */
    public static Map<String, Object> getNet() {
        long in = 0;
        long out = 0;
        try {
            List<String> lines = Files.readAllLines(Paths.get("/proc/net/dev"), StandardCharsets.UTF_8);
            for (String line : lines.subList(Math.min(2, lines.size()), lines.size())) {
                String[] parts = line.split(":", 2);
                if (parts.length < 2 || "lo".equals(parts[0].trim())) {
                    continue;
                }
                String[] fields = parts[1].trim().split("\\s+");
                in += Long.parseLong(fields[0]);
                out += Long.parseLong(fields[8]);
            }
        } catch (IOException e) {
            // no /proc/net/dev: counts stay 0
        }
        Map<String, Object> net = new HashMap<>();
        net.put("in", in);
        net.put("out", out);
        return net;
    }
}
