/*
 * Integration tests that run the report endpoints under `/report` against tenant `trep`. A shared
 * fixture is built once for the whole class. It holds two nodes in the database and thirteen
 * protect events bulk-indexed into Elasticsearch index `protect-trep`. The statistics tests
 * compare each aggregate with the counts these documents produce over `RANGE`. The export tests
 * generate Word, PDF and HTML reports, then read the written files back from the report folder
 * named in the returned link. The scheduled-report test stores a task, rebuilds the Quartz job
 * through the controller's start-up method and fires it. It then waits for the job to record its
 * run. Everything is removed again by `clean`.
 */
package com.torletia.cloud.core.web.controller;

import cn.hutool.core.io.FileUtil;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.service.ReportService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.IndexQueryBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The report statistics, exports and the scheduled report over a tenant of its own, with protect
 * documents of 10 to 12 March 2025 (and one of April, outside the asked range).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReportControllerTest {

    /**
     * Used as the user id, user name and tenant in the rows and headers, and in the index, job key
     * and report folder names.
     */
    private static final String TENANT = "trep";

    /**
     * Query string shared by the statistics tests. The April document falls outside it, so the
     * expected counts never include it.
     */
    private static final String RANGE = "startTime=2025-03-10&endTime=2025-03-13";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ElasticsearchRestTemplate es;

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private ReportController reportController;

    @Autowired
    private ReportService reportService;

    /**
     * Each call to `protect` appends one JSON document here. Its size gives the next document id,
     * so ids run `trep-p0`, `trep-p1` and so on.
     */
    private final List<String> docs = new ArrayList<>();

    /**
     * With the per-class lifecycle this non-static method runs once and can use the autowired
     * fields. It starts with `clean` to drop anything left by an earlier run.
     */
    @BeforeAll
    void load() throws Exception {
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values (?, ?, ?, 2, 'x')", TENANT, TENANT, TENANT);
        jdbc.update("insert into node (id, ip, new_name, os_type, status, enable, less_user) values"
                + " ('trep-n1', '10.13.0.1', 'r-web', '1', '1', 1, ?), ('trep-n2', '10.13.0.2', 'r-win', '0', '1', 1, ?)", TENANT, TENANT);
        protect("trep-n1", 6001, "高风险", "10 12:00");
        protect("trep-n1", 6015, "中风险", "10 13:00", "virus_name", "Trojan.A");
        protect("trep-n2", 6015, "中风险", "11 12:00", "virus_name", "Trojan.A");
        protect("trep-n2", 6015, "中风险", "12 12:00", "virus_name", "Worm.B");
        protect("trep-n2", 6011, "中风险", "12 12:00", "result", "登录失败");
        protect("trep-n1", 6011, "低风险", "12 12:00", "result", "登录成功");
        protect("trep-n1", 2001, "高风险", "10 12:00", "result", "已拦截");
        // The event types 2001, 2002 and 2012 are web events. The three 2012 events are the
        // file-control events the tamper tests count: two on `/var/www/a.php`, one on
        // `index.html`, two by `vi` and one by `cp`.
        protect("trep-n1", 2012, "高风险", "11 12:00", "result", "已阻止", "process", "vi", "file_path", "/var/www/index.html");
        protect("trep-n2", 2012, "高风险", "12 12:00", "result", "已恢复", "process", "cp", "file_path", "/var/www/a.php");
        protect("trep-n2", 2012, "高风险", "12 13:00", "result", "已阻止", "process", "vi", "file_path", "/var/www/a.php");
        protect("trep-n2", 6021, "低风险", "11 12:00");
        protect("trep-n2", 2002, "中风险", "11 13:00", "result", "已拦截");
        protect("trep-n1", 6016, "高风险", "31 12:00");
        String index = "protect-" + TENANT;
        es.bulkIndex(docs.stream().map(s -> new IndexQueryBuilder().withIndexName(index).withType("_doc").withSource(s).build())
                .collect(Collectors.toList()));
        // Refreshing makes the bulk-indexed documents searchable before the first test queries
        // them.
        es.refresh(index);
    }

    /** A document of March 2025, at "dd HH:mm" in UTC+8 (the same calendar day in UTC). */
    private void protect(String machineId, int eventId, String riskStr, String dayTime, String... fields) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", "trep-p" + docs.size());
        doc.put("machineId", machineId);
        doc.put("eventId", eventId);
        doc.put("riskStr", riskStr);
        // The day and time are joined with `T`, then seconds and the +08:00 offset are appended
        // before conversion to epoch milliseconds. For example, `10 12:00` becomes day 10 at
        // 12:00:00+08:00.
        doc.put("timestamp", OffsetDateTime.parse("2025-03-" + dayTime.replace(' ', 'T') + ":00+08:00").toInstant().toEpochMilli());
        // The trailing arguments are field and value pairs, so an odd count throws at `fields[i +
        // 1]`.
        for (int i = 0; i < fields.length; i += 2) {
            doc.put(fields[i], fields[i + 1]);
        }
        docs.add(Utils.bean2Json(doc));
    }

    @AfterAll
    void clean() throws Exception {
        jdbc.update("delete from `user` where userid = ?", TENANT);
        jdbc.update("delete from node where id like 'trep-%'");
        jdbc.update("delete from report_setting where less_user = ?", TENANT);
        jdbc.update("delete from operating_log where less_user = ?", TENANT);
        es.deleteIndex("protect-" + TENANT);
        // Removes the Quartz job that the add-task test may schedule, so it does not fire after
        // the class ends.
        scheduler.deleteJob(JobKey.jobKey("report--" + TENANT));
        FileUtil.del(new File(Utils.getRootPath() + "download/report/" + TENANT));
    }

    private HttpHeaders headers() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        return headers;
    }

    private Map<?, ?> get(String path) {
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers()), Map.class).getBody();
    }

    private Object data(String path) {
        return get(path).get("data");
    }

    private Map<?, ?> postJson(String path, Object body) {
        HttpHeaders headers = headers();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, HttpMethod.POST, new HttpEntity<>(body, headers), Map.class).getBody();
    }

    private <T> ResponseEntity<T> postForm(String path, Class<T> type, String... params) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        HttpHeaders headers = headers();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        return rest.exchange(path, HttpMethod.POST, new HttpEntity<>(form, headers), type);
    }

    /** The report folder named by the path parameter of a download link. */
    private File reportDir(Object link) {
        // Keeps only the value of the `path` query parameter. A link without one passes through
        // unchanged and would name a wrong folder.
        String path = link.toString().replaceAll(".*path=([^&]*).*", "$1");
        return new File(Utils.getRootPath() + "download/report/" + TENANT + "/" + path);
    }

    private String read(File file) {
        return FileUtil.readString(file, StandardCharsets.UTF_8);
    }

    private static long sum(Object map) {
        // Adds up the per-day or per-group counts of a response map, so every value must be a
        // number.
        return ((Map<?, ?>) map).values().stream().mapToLong(v -> ((Number) v).longValue()).sum();
    }

    private List<String> images(int count) throws Exception {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Each image is one pixel wider than the previous one, so the encoded data URIs differ
            // and each can be found in the output.
            ImageIO.write(new BufferedImage(40 + i, 20, BufferedImage.TYPE_INT_ARGB), "png", png);
            images.add("data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        }
        return images;
    }

    private Map<String, Object> base64(int type, List<String> images) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("base64", images);
        return body;
    }

    @Test
    void edrRiskLevelsCountTheEdrTypesInRangeWithoutSuccessfulLogins() {
        // Sorted through a `TreeMap`, so the comparison does not depend on the map order of the
        // response.
        assertEquals("{中风险=5, 低风险=1, 高风险=2}", new java.util.TreeMap<>((Map<?, ?>) data("/report/count_edr_all_risk_level?" + RANGE)).toString());
    }

    @Test
    void aRangeEndingBeforeItStartsIsRefused() {
        Map<?, ?> refused = get("/report/count_edr_all_risk_level?startTime=2025-03-13&endTime=2025-03-10");
        assertEquals("400 时间段不合法", refused.get("error_code") + " " + refused.get("message"));
    }

    @Test
    void edrTrendCountsEveryEdrEventPerDayAndFillsEmptyDays() {
        Map<?, ?> trend = (Map<?, ?>) data("/report/count_edr_report?" + RANGE);
        assertEquals(9, sum(trend));
        // The expected total is 9, and at least one day of the range must be present with zero.
        assertTrue(trend.values().contains(0));
    }

    /** A trend without a bound counts the 30 days up to the other bound, or up to now. */
    @Test
    void edrTrendWithoutABoundTakesTheThirtyDaysUpToTheEnd() {
        long end = OffsetDateTime.parse("2025-03-13T00:00:00+08:00").toInstant().toEpochMilli();
        long days30 = 30L * 24 * 3600 * 1000;
        // Each call with a missing bound must equal a call with the explicit 30-day window that
        // ends at the other bound, or at the current time.
        assertEquals(reportService.countEdrEventTrends(TENANT, end - days30, end), reportService.countEdrEventTrends(TENANT, null, end));
        long now = System.currentTimeMillis();
        assertEquals(reportService.countEdrEventTrends(TENANT, now - days30, now), reportService.countEdrEventTrends(TENANT, null, null));
    }

    @Test
    void virusTopCountsEachVirusWithItsFirstNode() {
        Map<?, ?> data = (Map<?, ?>) data("/report/count_edr_virus_top?" + RANGE);
        // `Trojan.A` occurs twice, first on `trep-n1` and then on `trep-n2`. The name map
        // therefore takes `r-web` with its address.
        assertEquals("{Trojan.A=2, Worm.B=1}", data.get("countMap").toString());
        assertEquals("{Trojan.A=r-web-10.13.0.1, Worm.B=r-win-10.13.0.2}", data.get("nameMap").toString());
    }

    @Test
    void blackMailTopCountsWebEventsPerNodeWithTheirResults() {
        Map<?, ?> data = (Map<?, ?>) data("/report/count_edr_black_mail_asset?" + RANGE);
        // Web events per node: `trep-n2` has two 2012 events and a 2002 event, `trep-n1` has a
        // 2001 and a 2012. The results of `trep-n1` are joined with a comma.
        assertEquals("{trep-n2=3, trep-n1=2}", data.get("countMap").toString());
        assertEquals("已拦截, 已阻止", ((Map<?, ?>) data.get("risksMap")).get("trep-n1"));
    }

    @Test
    void topRiskAssetsRankNodesByEdrEvents() {
        Map<?, ?> data = (Map<?, ?>) data("/report/count_edr_top_risk_asset?" + RANGE);
        assertEquals("{trep-n2=5, trep-n1=3}", data.get("countMap").toString());
        assertEquals("{trep-n2=r-win-10.13.0.2, trep-n1=r-web-10.13.0.1}", data.get("nameMap").toString());
    }

    @Test
    void tamperCountsAreTheFileControlEventsPerDay() {
        // Only the three 2012 events fall in this count.
        assertEquals(3, sum(data("/report/count_web_protect?" + RANGE)));
    }

    @Test
    void tamperResultsGroupTheFileControlEventsByResult() {
        assertEquals("{已恢复=1, 已阻止=2}", new java.util.TreeMap<>((Map<?, ?>) data("/report/count_web_protect_result?" + RANGE)).toString());
    }

    @Test
    void tamperTargetsGroupTheFileControlEventsByFile() {
        assertEquals("{/var/www/a.php=2, /var/www/index.html=1}",
                new java.util.TreeMap<>((Map<?, ?>) data("/report/count_web_protect_target?" + RANGE)).toString());
    }

    @Test
    void tamperProcessesAreRankedByEvents() {
        assertEquals("{vi=2, cp=1}", data("/report/count_web_protect_dm_target?" + RANGE).toString());
    }

    @Test
    void attackCountsLeaveTamperingOut() {
        // Leaving out the 2012 events leaves the 2001 and 2002 events.
        assertEquals(2, sum(data("/report/count_web_protect_without_dm?" + RANGE)));
    }

    @Test
    void highRiskAssetsRankNodesByWebEvents() {
        List<?> rows = (List<?>) data("/report/statistic_high_asset?" + RANGE);
        // The same web-event counts as the black-mail test, keyed by node name and ordered by
        // count.
        assertEquals("r-win=3 r-web=2", rows.stream().map(x -> ((Map<?, ?>) x).get("name") + "=" + ((Map<?, ?>) x).get("count"))
                .collect(Collectors.joining(" ")));
    }

    @Test
    void webProtectAllGroupsTheWebEventsByResult() {
        // All five web events grouped by their `result` field: the 2001 and 2002 events blocked,
        // the two 2012 `vi` events stopped, and the `cp` event restored.
        assertEquals("{已恢复=1, 已拦截=2, 已阻止=2}", new java.util.TreeMap<>((Map<?, ?>) data("/report/count_web_protect_all?" + RANGE)).toString());
    }

    @Test
    void exportWordWritesAWordDocumentOfTheCounts() {
        Object link = postForm("/report/export_word", Map.class, "startTime", "2025-03-10 00:00:00", "endTime", "2025-03-13 00:00:00",
                "title", "三月").getBody().get("data");
        // The Word export links with download type 2, and the file is read back as
        // WordprocessingML text.
        assertTrue(link.toString().contains("/report/download?type=2&path="));
        String doc = read(new File(reportDir(link), "report.doc"));
        assertTrue(doc.contains("<w:t>三月</w:t>") && doc.contains("<w:t>合计</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>8</w:t>"));
        assertTrue(doc.contains("<w:t>r-win</w:t>"));
    }

    @Test
    void exportOtherWritesPdfOrHtmlAndLinksTheDownloadType() {
        Object pdf = postForm("/report/export_other", Map.class, "startTime", "2025-03-10", "endTime", "2025-03-13", "type", "1")
                .getBody().get("data");
        // Export type 1 writes a PDF but links download type 0, while export type 2 writes HTML
        // and links type 1.
        assertTrue(pdf.toString().contains("type=0&") && read(new File(reportDir(pdf), "report.pdf")).startsWith("%PDF-1.4"));
        Object html = postForm("/report/export_other", Map.class, "startTime", "2025-03-10", "endTime", "2025-03-13", "type", "2")
                .getBody().get("data");
        assertTrue(html.toString().contains("type=1&") && read(new File(reportDir(html), "report.html")).contains("<td>Trojan.A</td><td>2</td>"));
    }

    @Test
    void downloadStreamsTheReportOnceAndLogsIt() throws Exception {
        // No range is given here, so the endpoint falls back to its own default period.
        Object link = postForm("/report/export_other", Map.class, "type", "2").getBody().get("data");
        File file = new File(reportDir(link), "report.html");
        String content = read(file);
        String path = reportDir(link).getName();
        ResponseEntity<byte[]> download = postForm("/report/download", byte[].class, "type", "1", "path", path, "title", "t");
        assertEquals(content, new String(download.getBody(), StandardCharsets.UTF_8));
        // the file is deleted once the body is written, which may end after the client has it
        for (int i = 0; i < 20 && file.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(file.exists());
        // Once the file is gone, a second download of the same path fails with HTTP 500.
        assertEquals(500, postForm("/report/download", Map.class, "type", "1", "path", path).getStatusCodeValue());
        // Exactly one operating log row is expected for the tenant after the successful download.
        assertEquals(1, jdbc.queryForObject("select count(*) from operating_log where less_user = ?", Integer.class, TENANT));
    }

    @Test
    void edrExportCombinesTheImagesIntoAPdf() throws Exception {
        Object link = postJson("/report/edr_export", base64(0, images(5))).get("data");
        File dir = reportDir(link);
        // `/Count 5` in the PDF page tree means one page per image.
        assertTrue(read(new File(dir, "report.pdf")).contains("/Count 5"));
        // The images are also saved by index, so the fifth of five is `4.png`.
        assertTrue(new File(dir, "4.png").exists());
    }

    @Test
    void tamperExportFillsTheHtmlTemplateWithTheSixImages() throws Exception {
        List<String> images = images(6);
        Object link = postJson("/report/export", base64(1, images)).get("data");
        String html = read(new File(reportDir(link), "report.html"));
        assertTrue(html.contains("src=\"" + images.get(0) + "\"") && html.contains("src=\"" + images.get(5) + "\""));
    }

    @Test
    void reportSettingShowsTheDefaultUntilATaskIsAdded() {
        // Clears any setting a previous test stored, so the endpoint has to fall back to its
        // default.
        jdbc.update("delete from report_setting where less_user = ?", TENANT);
        Map<?, ?> setting = (Map<?, ?>) data("/report/report_setting");
        assertEquals("全网终端风险报告 false day", setting.get("title") + " " + setting.get("flag") + " " + ((Map<?, ?>) setting.get("time")).get("type"));
    }

    @Test
    void addTaskSchedulesTheReportJobAgainAtStartWhichWritesTheReportAndAFalseFlagUnschedulesIt() throws Exception {
        Map<String, Object> task = new HashMap<>();
        task.put("title", "周报");
        task.put("email", Collections.singletonList("sec@example.com"));
        task.put("time", new HashMap<String, Object>() {{
            put("type", "week");
            put("day", Arrays.asList(2, 6));
            put("time", "08:30:00");
        }});
        task.put("flag", true);
        task.put("type", 0);
        task.put("fileType", 2);
        // `fileType` 2 is expected to produce an HTML report, which is checked further down.
        assertEquals(200, postJson("/report/add_task", task).get("error_code"));
        Map<?, ?> setting = (Map<?, ?>) data("/report/report_setting");
        assertEquals("周报 [sec@example.com] [2, 6]", setting.get("title") + " " + setting.get("email") + " " + ((Map<?, ?>) setting.get("time")).get("day"));
        JobKey key = JobKey.jobKey("report--" + TENANT);
        // Deleting the job before `startUp` shows that start-up rebuilds it from the stored
        // setting.
        scheduler.deleteJob(key);
        reportController.startUp();
        // The cron fields are seconds, minutes, hours, any day of month, every month and the days
        // of week 2 and 6, taken from `08:30:00` and the stored day list.
        assertEquals("00 30 08 ? * 2,6", ((CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey("report--" + TENANT))).getCronExpression());
        scheduler.triggerJob(key);
        Long last = 0L;
        // Polls every 100 ms for up to 10 seconds until the fired job writes a non-zero
        // `last_scan_time`.
        for (int i = 0; i < 100 && last == 0; i++) {
            Thread.sleep(100);
            last = jdbc.queryForObject("select last_scan_time from report_setting where less_user = ?", Long.class, TENANT);
        }
        assertTrue(last > 0);
        File[] reports = new File(Utils.getRootPath() + "download/report/" + TENANT).listFiles();
        // Any report folder of the tenant may hold the result, so the test looks for one whose
        // HTML carries the task title as its heading.
        assertTrue(Arrays.stream(reports).anyMatch(dir -> new File(dir, "report.html").exists()
                && read(new File(dir, "report.html")).contains("<h1>周报</h1>")));
        // Saving the same task with `flag` false removes the Quartz job.
        task.put("flag", false);
        postJson("/report/add_task", task);
        assertFalse(scheduler.checkExists(key));
    }

    @Test
    void addTaskRefusesABlankTitle() {
        Map<String, Object> task = new HashMap<>();
        task.put("title", " ");
        // A title of only whitespace counts as blank and is refused with the message checked here.
        assertEquals("标题为空", postJson("/report/add_task", task).get("message"));
    }
}
