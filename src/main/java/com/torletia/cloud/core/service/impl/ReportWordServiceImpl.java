/*
 * Builds a risk report for one lessUser over a time window and writes it as PDF, HTML or a Word
 * XML .doc, returning the random folder name that locates it. exportWord resolves the window and
 * title, and sections gathers five Section tables from ReportService counts, with NodeService
 * supplying terminal names and IPs. One of lines, html or word then renders the same sections.
 * Each Section keeps its column names as table row 0, which the markup renderers style as a
 * header.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.torletia.cloud.common.util.PdfUtils;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.ReportSettingDAO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.ReportSetting;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.ReportService;
import com.torletia.cloud.core.service.ReportWordService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReportWordServiceImpl extends ServiceImpl<ReportSettingDAO, ReportSetting> implements ReportWordService {

    /**
     * Used whenever exportWord receives a title that StringUtils.isBlank accepts.
     */
    public static final String DEFAULT_TITLE = "全网终端风险报告";

    /**
     * Supplies the counts; sections makes one call per section with the same lessUser and window.
     */
    @Autowired
    private ReportService reportService;

    /**
     * Turns node ids from the count maps into a display name and IP, with one findById per listed
     * terminal.
     */
    @Autowired
    private NodeService nodeService;

    /**
     * One part of the report: a heading and a table (first row the column names).
     */
    private static class Section {
        final String heading;
        /**
         * Row 0 holds the column names and later rows hold the data; row lengths are not checked
         * against the header.
         */
        final List<List<String>> table = new ArrayList<>();

        Section(String heading, String... columns) {
            this.heading = heading;
            table.add(Arrays.asList(columns));
        }

        void row(Object... cells) {
            List<String> row = new ArrayList<>();
            for (Object cell : cells) {
                // Nulls become empty strings so that escape, which calls replace on every cell,
                // never receives null.
                row.add(cell == null ? "" : cell.toString());
            }
            table.add(row);
        }
    }

    @Override
    public String exportWord(String lessUser, String startTime, String endTime, String title, Integer type) throws IOException {
        long start;
        long end;
        // The given bounds are used only when both are present; if either is null, the window is
        // the 30 days ending now.
        if (startTime != null && endTime != null) {
            // startTime's length alone picks the parser for both bounds: ten characters or fewer
            // go to convDateByYMD, longer ones to convDateByYMDHMS. Both strings must therefore
            // share one format.
            if (startTime.length() < 11) {
                start = Utils.convDateByYMD(startTime);
                end = Utils.convDateByYMD(endTime);
            } else {
                start = Utils.convDateByYMDHMS(startTime);
                end = Utils.convDateByYMDHMS(endTime);
            }
        } else {
            // Moves back 30 calendar days at the same clock time, normally 2,592,000,000 ms before
            // end, or an hour more or less across a daylight-saving change.
            Calendar calendar = Calendar.getInstance();
            end = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            start = calendar.getTimeInMillis();
        }
        if (StringUtils.isBlank(title)) {
            title = DEFAULT_TITLE;
        }
        List<Section> sections = sections(lessUser, start, end);
        String period = "统计时段：" + Utils.convTimeByYMDHMS(start) + " 至 " + Utils.convTimeByYMDHMS(end);

        String uuid = UUID.randomUUID().toString();
        // Each export writes into a fresh random-UUID folder under download/report and the
        // lessUser below Utils.getRootPath(). mkdirs' result is not checked, so a folder that
        // could not be made surfaces as an IOException from Files.write.
        File dir = new File(Utils.getRootPath() + "download/report/" + lessUser + "/" + uuid);
        dir.mkdirs();
        // The comparison is null-safe: 1 writes report.pdf, 2 writes report.html, and any other
        // value, null included, writes report.doc. The HTML and Word text are encoded as UTF-8.
        if (Integer.valueOf(1).equals(type)) {
            PdfUtils.createTextPdf(lines(title, period, sections), new File(dir, "report.pdf").getPath());
        } else if (Integer.valueOf(2).equals(type)) {
            Files.write(new File(dir, "report.html").toPath(), html(title, period, sections).getBytes(StandardCharsets.UTF_8));
        } else {
            Files.write(new File(dir, "report.doc").toPath(), word(title, period, sections).getBytes(StandardCharsets.UTF_8));
        }
        // Only the UUID is returned, so a caller must rebuild the path from lessUser and the file
        // name for the requested type.
        return uuid;
    }

    /**
     * The report's parts, from the counts of ReportService over [start, end].
     */
    @SuppressWarnings("unchecked")
    private List<Section> sections(String lessUser, long start, long end) {
        List<Section> sections = new ArrayList<>();

        // Entries are sorted by count, largest first, and summed into a closing total row. For
        // example, a=5, b=12, c=3 gives rows b 12, a 5, c 3 and a total of 20. Counts must be
        // non-null, since both the sort and the sum unbox them.
        Section all = new Section("一、总体情况", "风险等级", "事件数");
        List<Map.Entry<String, Long>> risks = new ArrayList<>(reportService.countEdrAllRiskInfo(lessUser, start, end).entrySet());
        risks.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
        long total = 0;
        for (Map.Entry<String, Long> entry : risks) {
            all.row(entry.getKey(), entry.getValue());
            total += entry.getValue();
        }
        all.row("合计", total);
        sections.add(all);

        Section trend = new Section("二、事件趋势", "日期", "事件数");
        // Each item the returned collection's forEach supplies becomes one row through the varargs
        // row method.
        reportService.countEdrEventTrends(lessUser, start, end).forEach(trend::row);
        sections.add(trend);

        Section riskTop = new Section("三、风险终端TOP10", "终端", "IP", "事件数", "首次攻击时间");
        Map<String, Object> riskData = reportService.statisticEdrRiskMachineData(lessUser, start, end);
        // timesMap must exist whenever countMap does, because it is read without a null check.
        Map<String, Object> riskCounts = (Map<String, Object>) riskData.get("countMap");
        Map<String, Object> riskTimes = (Map<String, Object>) riskData.get("timesMap");
        if (riskCounts != null) {
            // Rows keep the map's iteration order, with no sort or limit applied here. An unknown
            // node id shows as the name with a blank IP, and the time is written as the map holds
            // it.
            riskCounts.forEach((nodeId, count) -> {
                Node node = nodeService.findById(nodeId);
                riskTop.row(node == null ? nodeId : node.getNewName(), node == null ? "" : node.getIp(), count, riskTimes.get(nodeId));
            });
        }
        sections.add(riskTop);

        Section virusTop = new Section("四、病毒TOP10", "病毒名称", "次数", "首次发现时间", "首次发现终端");
        Map<String, Object> virusData = reportService.countEdrVirusTop10(lessUser, start, end);
        Map<String, Object> virusCounts = (Map<String, Object>) virusData.get("countMap");
        Map<String, Object> virusTimes = (Map<String, Object>) virusData.get("timesMap");
        // ipMap's values are used as node ids for the terminal lookup.
        Map<String, Object> virusNodes = (Map<String, Object>) virusData.get("ipMap");
        if (virusCounts != null) {
            virusCounts.forEach((virus, count) -> {
                Object time = virusTimes.get(virus);
                Object nodeId = virusNodes.get(virus);
                Node node = nodeId == null ? null : nodeService.findById(nodeId.toString());
                // A present time must parse with Long.parseLong before convTimeByYMDHMS formats
                // it, and a missing one leaves the cell empty. The terminal cell is name-IP when
                // the node is found, otherwise the raw id.
                virusTop.row(virus, count, time == null ? null : Utils.convTimeByYMDHMS(Long.parseLong(time.toString())),
                        node == null ? nodeId : node.getNewName() + "-" + node.getIp());
            });
        }
        sections.add(virusTop);

        Section webTop = new Section("五、Web攻击终端TOP10", "终端", "IP", "事件数", "处理结果");
        Map<String, Object> webData = reportService.countBlackMailAssetTopTen(lessUser, start, end);
        Map<String, Object> webCounts = (Map<String, Object>) webData.get("countMap");
        // risksMap supplies the result column per node id and, like timesMap, must exist whenever
        // countMap does.
        Map<String, Object> webResults = (Map<String, Object>) webData.get("risksMap");
        if (webCounts != null) {
            webCounts.forEach((nodeId, count) -> {
                Node node = nodeService.findById(nodeId);
                webTop.row(node == null ? nodeId : node.getNewName(), node == null ? "" : node.getIp(), count, webResults.get(nodeId));
            });
        }
        sections.add(webTop);
        return sections;
    }

    private static List<String> lines(String title, String period, List<Section> sections) {
        // Produces plain-text lines for PdfUtils: title, period, then for each section a blank
        // line, the heading and one line per row. Cells in a row are joined by four spaces, so b
        // and 12 become b, four spaces, 12.
        List<String> lines = new ArrayList<>();
        lines.add(title);
        lines.add(period);
        for (Section section : sections) {
            lines.add("");
            lines.add(section.heading);
            for (List<String> row : section.table) {
                lines.add(String.join("    ", row));
            }
        }
        return lines;
    }

    private static String html(String title, String period, List<Section> sections) {
        // The escaped title appears both as the page title and as the main heading; the inline
        // style gives each cell a thin grey border.
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title><style>table{border-collapse:collapse}td,th{border:1px solid #999;padding:4px 8px}</style></head><body>\n")
                .append("<h1>").append(escape(title)).append("</h1>\n<p>").append(escape(period)).append("</p>\n");
        for (Section section : sections) {
            sb.append("<h2>").append(escape(section.heading)).append("</h2>\n<table>\n");
            for (int i = 0; i < section.table.size(); i++) {
                // Row 0, the column names, is emitted as th cells, and every other row as td.
                String cell = i == 0 ? "th" : "td";
                sb.append("<tr>");
                for (String text : section.table.get(i)) {
                    sb.append('<').append(cell).append('>').append(escape(text)).append("</").append(cell).append('>');
                }
                sb.append("</tr>\n");
            }
            sb.append("</table>\n");
        }
        return sb.append("</body></html>\n").toString();
    }

    /**
     * A Word 2003 XML document (WordprocessingML), which Word opens as .doc.
     */
    private static String word(String title, String period, List<Section> sections) {
        // The mso-application processing instruction lets Word recognise the XML. The title is
        // centred and bold at sz 36, which is 18 pt in half-points, and section headings use 28,
        // or 14 pt.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n")
                .append("<?mso-application progid=\"Word.Document\"?>\n")
                .append("<w:wordDocument xmlns:w=\"http://schemas.microsoft.com/office/word/2003/wordml\"><w:body>\n")
                .append("<w:p><w:pPr><w:jc w:val=\"center\"/></w:pPr><w:r><w:rPr><w:b/><w:sz w:val=\"36\"/></w:rPr><w:t>")
                .append(escape(title)).append("</w:t></w:r></w:p>\n")
                .append("<w:p><w:r><w:t>").append(escape(period)).append("</w:t></w:r></w:p>\n");
        // This attribute tail closes each border element name it follows, such as w:top. Its sz 4
        // is in eighths of a point, giving a half-point single grey line.
        String border = " w:val=\"single\" w:sz=\"4\" w:space=\"0\" w:color=\"999999\"/>";
        for (Section section : sections) {
            sb.append("<w:p><w:r><w:rPr><w:b/><w:sz w:val=\"28\"/></w:rPr><w:t>").append(escape(section.heading))
                    .append("</w:t></w:r></w:p>\n<w:tbl><w:tblPr><w:tblW w:w=\"0\" w:type=\"auto\"/><w:tblBorders>")
                    .append("<w:top").append(border).append("<w:left").append(border).append("<w:bottom").append(border)
                    .append("<w:right").append(border).append("<w:insideH").append(border).append("<w:insideV").append(border)
                    .append("</w:tblBorders></w:tblPr>\n");
            for (int i = 0; i < section.table.size(); i++) {
                sb.append("<w:tr>");
                for (String text : section.table.get(i)) {
                    sb.append("<w:tc><w:p><w:r>").append(i == 0 ? "<w:rPr><w:b/></w:rPr>" : "").append("<w:t>")
                            .append(escape(text)).append("</w:t></w:r></w:p></w:tc>");
                }
                sb.append("</w:tr>\n");
            }
            sb.append("</w:tbl>\n");
        }
        return sb.append("</w:body></w:wordDocument>\n").toString();
    }

    private static String escape(String text) {
        // The ampersand is replaced first so that the ampersands in entities added by the later
        // replacements are not escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
