package com.torletia.cloud.core.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes CSV downloads: UTF-8 with a byte order mark (so that Excel reads the Chinese text), one
 * header line, then one line per row, lines ended by CRLF. The rows come ready joined: the
 * exported DTOs and VOs build their own line in getCvsString() (commas inside a value are already
 * replaced there), and exportCsv takes the lines themselves. The stream is flushed, not closed:
 * the callers close it.
 */
public class CsvUtils {

    private static final byte[] UTF8_BOM = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    private static final String LINE_END = "\r\n";

    /**
     * Writes the header line columns (the column titles joined by commas), then the
     * getCvsString() of each object of list.
     *
     * @throws IllegalArgumentException when a row's class has no public getCvsString()
     */
    public static void exportByCsv(String columns, List<?> list, OutputStream output) throws IOException {
        Writer writer = begin(columns, output);
        if (list != null) {
            for (Object row : list) {
                writer.write(cvsString(row));
                writer.write(LINE_END);
            }
        }
        writer.flush();
    }

    /**
     * Writes the header line columns (the column titles joined by commas), then each line of
     * values as it is.
     */
    public static void exportCsv(String columns, List<String> values, OutputStream output) throws IOException {
        Writer writer = begin(columns, output);
        if (values != null) {
            for (String line : values) {
                writer.write(line == null ? "" : line);
                writer.write(LINE_END);
            }
        }
        writer.flush();
    }

    private static Writer begin(String header, OutputStream output) throws IOException {
        output.write(UTF8_BOM);
        Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
        writer.write(header == null ? "" : header);
        writer.write(LINE_END);
        return writer;
    }

    private static String cvsString(Object row) throws IOException {
        if (row == null) {
            return "";
        }
        Method method;
        try {
            method = row.getClass().getMethod("getCvsString");
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(row.getClass().getName() + " has no getCvsString() to export as CSV", e);
        }
        try {
            Object line = method.invoke(row);
            return line == null ? "" : line.toString();
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(row.getClass().getName() + ".getCvsString() is not accessible", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw new IOException(cause);
        }
    }
}
