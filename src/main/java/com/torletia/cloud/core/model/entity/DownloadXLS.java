package com.torletia.cloud.core.model.entity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Writes an XLS download as an Excel 2003 XML workbook (SpreadsheetML, opened by Excel and
 * LibreOffice under the .xls name): one sheet, a header row of the columns' titles, then one row
 * per object with the value of each column's property as text (empty where the object has no
 * such property or it is null). The stream is flushed, not closed: the callers close it.
 */
public class DownloadXLS {

    public void printList(List<?> list, List<SQLField> fields, OutputStream output) throws IOException {
        Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n"
                + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" "
                + "xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n"
                + "<Worksheet ss:Name=\"Sheet1\"><Table>\n");
        writer.write("<Row>");
        for (SQLField field : fields) {
            cell(writer, field.getTitle());
        }
        writer.write("</Row>\n");
        if (list != null) {
            for (Object row : list) {
                BeanWrapper bean = row == null ? null : PropertyAccessorFactory.forBeanPropertyAccess(row);
                writer.write("<Row>");
                for (SQLField field : fields) {
                    Object value = bean != null && bean.isReadableProperty(field.getField())
                            ? bean.getPropertyValue(field.getField()) : null;
                    cell(writer, value == null ? "" : value.toString());
                }
                writer.write("</Row>\n");
            }
        }
        writer.write("</Table></Worksheet>\n</Workbook>\n");
        writer.flush();
    }

    private static void cell(Writer writer, String text) throws IOException {
        writer.write("<Cell><Data ss:Type=\"String\">");
        for (char c : (text == null ? "" : text).toCharArray()) {
            switch (c) {
                case '&': writer.write("&amp;"); break;
                case '<': writer.write("&lt;"); break;
                case '>': writer.write("&gt;"); break;
                case '"': writer.write("&quot;"); break;
                default:
                    // control characters other than tab and line ends are not allowed in XML
                    if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
                        writer.write(c);
                    }
            }
        }
        writer.write("</Data></Cell>");
    }
}
