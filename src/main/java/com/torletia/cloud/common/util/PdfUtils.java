/*
 * Builds report PDFs by hand, with no PDF library. base64ToImage writes decoded chart images to
 * numbered PNG files, and createPdf reads them back by the same numbering, so both must get the
 * same imagePath and a count no larger than the number of images written. createPdf and
 * createTextPdf add their objects through PdfWriter.add and collect the object numbers of their
 * pages. PdfWriter.write then puts the catalog and page tree first, writes every object while
 * counting byte offsets, and ends with the cross-reference table and trailer. Each page names
 * object 2 as its parent, and write always supplies object 2.
 */
package com.torletia.cloud.common.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

/**
 * Report PDFs, written directly in PDF 1.4 (A4 pages): the chart images a browser rendered, one
 * per page, or lines of text in the reader's built-in Chinese font STSong-Light (not embedded).
 */
public class PdfUtils {

    /**
     * Sizes are in PDF points (1/72 inch); 595 by 842 is A4.
     */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 50;
    private static final int FONT_SIZE = 11;
    private static final int LEADING = 16;

    /**
     * Writes each image (base64, with or without a "data:image/...;base64," prefix) as
     * imagePath + index + ".png", index from 0; imagePath ends with the folder separator.
     */
    public static void base64ToImage(List<String> base64s, String imagePath) throws IOException {
        for (int i = 0; i < base64s.size(); i++) {
            String base64 = base64s.get(i);
            // Keeps only the text after the first comma, which drops a data URL prefix.
            if (base64.startsWith("data:")) {
                base64 = base64.substring(base64.indexOf(',') + 1);
            }
            // The MIME decoder skips characters outside the base64 alphabet, such as line breaks,
            // and Files.write replaces an existing file of the same name.
            Files.write(new File(imagePath + i + ".png").toPath(), Base64.getMimeDecoder().decode(base64));
        }
    }

    /**
     * A PDF of the images imagePath + 0 .. count - 1 + ".png", one per page, scaled down to fit
     * the page inside the margins.
     */
    public static void createPdf(int count, String imagePath, String pdfPath) throws IOException {
        PdfWriter pdf = new PdfWriter();
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BufferedImage image = ImageIO.read(new File(imagePath + i + ".png"));
            // ImageIO.read returns null when no installed reader recognises the file.
            if (image == null) {
                throw new IOException("不是图片: " + i + ".png");
            }
            int width = image.getWidth();
            int height = image.getHeight();
            // The image is redrawn onto a white RGB canvas, so transparent areas come out white
            // and every pixel has exactly the three 8-bit components that /DeviceRGB
            // /BitsPerComponent 8 declares.
            BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.drawImage(image, 0, 0, null);
            g.dispose();
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int p = rgb.getRGB(x, y);
                        // write(int) keeps only the low 8 bits, so these shifts give the red,
                        // green and blue bytes of the packed ARGB value.
                        out.write(p >> 16);
                        out.write(p >> 8);
                        out.write(p);
                    }
                }
            }
            int imageObj = pdf.add(stream("/Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", pixels.toByteArray()));
            // Shrinks the image but never enlarges it; for example, a 1000x600 image gives
            // min(495/1000, 742/600) = 0.495, which draws it at 495x297.
            double scale = Math.min(1.0, Math.min((PAGE_WIDTH - 2.0 * MARGIN) / width, (PAGE_HEIGHT - 2.0 * MARGIN) / height));
            double w = width * scale;
            double h = height * scale;
            // The cm matrix stretches the image's unit square to w by h and moves it to x 50, y
            // 842 - 50 - h (495 for h 297), so the image's top meets the top margin, since PDF's
            // origin is at the bottom left.
            String content = String.format("q %.2f 0 0 %.2f %.2f %.2f cm /Im0 Do Q", w, h, (double) MARGIN,
                    PAGE_HEIGHT - MARGIN - h);
            int contentObj = pdf.add(stream("", content.getBytes(StandardCharsets.US_ASCII)));
            pages.add(pdf.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources << /XObject << /Im0 " + imageObj + " 0 R >> >> /Contents " + contentObj + " 0 R >>")
                    .getBytes(StandardCharsets.US_ASCII)));
        }
        pdf.write(pages, pdfPath);
    }

    /**
     * A PDF of the lines of text; lines wider than the page are wrapped, pages follow as needed.
     */
    public static void createTextPdf(List<String> lines, String pdfPath) throws IOException {
        List<String> wrapped = new ArrayList<>();
        // The line width is measured in ems of the font size: 495 / 11 = 45.
        double maxWidth = (PAGE_WIDTH - 2.0 * MARGIN) / FONT_SIZE;
        for (String line : lines) {
            StringBuilder current = new StringBuilder();
            double width = 0;
            for (char c : line.toCharArray()) {
                // ASCII characters count as half an em, matching /W [1 95 500]; all other
                // characters count as a full em, matching /DW 1000. So a line of 90 ASCII
                // characters fits exactly, and the 91st starts a new line.
                double cw = c < 0x80 ? 0.5 : 1.0;
                if (width + cw > maxWidth) {
                    wrapped.add(current.toString());
                    current.setLength(0);
                    width = 0;
                }
                current.append(c);
                width += cw;
            }
            // An empty input line still adds an empty entry, so blank lines are kept.
            wrapped.add(current.toString());
        }
        PdfWriter pdf = new PdfWriter();
        // With the UniGB-UCS2-H encoding, each two-byte code in a string is read as a UCS-2 code
        // unit, which is why the text is written as four hex digits per char.
        int font = pdf.add(("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /DW 1000 /W [1 95 500]"
                + " /FontDescriptor << /Type /FontDescriptor /FontName /STSong-Light /Flags 6"
                + " /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >> >>] >>")
                .getBytes(StandardCharsets.US_ASCII));
        // Integer division gives 742 / 16 = 46 lines per page.
        int perPage = (PAGE_HEIGHT - 2 * MARGIN) / LEADING;
        List<Integer> pages = new ArrayList<>();
        // The from == 0 case makes an empty list still produce one blank page.
        for (int from = 0; from < wrapped.size() || from == 0; from += perPage) {
            // Td places the first baseline at x 50, y 842 - 50 - 11 = 781; TL sets the leading, so
            // each T* moves 16 points down.
            StringBuilder content = new StringBuilder("BT /F1 " + FONT_SIZE + " Tf " + LEADING + " TL " + MARGIN + " "
                    + (PAGE_HEIGHT - MARGIN - FONT_SIZE) + " Td\n");
            for (int i = from; i < Math.min(from + perPage, wrapped.size()); i++) {
                content.append('<');
                for (char c : wrapped.get(i).toCharArray()) {
                    content.append(String.format("%04X", (int) c));
                }
                content.append("> Tj T*\n");
            }
            content.append("ET");
            int contentObj = pdf.add(stream("", content.toString().getBytes(StandardCharsets.US_ASCII)));
            pages.add(pdf.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources << /Font << /F1 " + font + " 0 R >> >> /Contents " + contentObj + " 0 R >>")
                    .getBytes(StandardCharsets.US_ASCII)));
        }
        pdf.write(pages, pdfPath);
    }

    private static byte[] stream(String dict, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // /Length counts only the data bytes; the newline before endstream is not part of the
        // stream.
        byte[] head = ("<< " + dict + " /Length " + data.length + " >>\nstream\n").getBytes(StandardCharsets.US_ASCII);
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        byte[] tail = "\nendstream".getBytes(StandardCharsets.US_ASCII);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    /**
     * Objects 1 (catalog) and 2 (page tree) are written by write(); add() numbers the others from 3.
     */
    private static class PdfWriter {
        private final List<byte[]> objects = new ArrayList<>();

        /**
         * The returned object number accounts for the two objects that write adds, so the first
         * add returns 3 and the third returns 5.
         */
        int add(byte[] object) {
            objects.add(object);
            return objects.size() + 2;
        }

        /**
         * Objects are written in list order, so the object at index i gets number i + 1, which
         * keeps the numbers handed out by add correct.
         */
        void write(List<Integer> pages, String path) throws IOException {
            StringBuilder kids = new StringBuilder();
            for (Integer page : pages) {
                kids.append(page).append(" 0 R ");
            }
            List<byte[]> all = new ArrayList<>();
            all.add("<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.US_ASCII));
            all.add(("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(StandardCharsets.US_ASCII));
            all.addAll(objects);
            try (OutputStream out = new FileOutputStream(path)) {
                long offset = 0;
                // ISO_8859_1 turns each char of the second line into one byte above 127, which
                // marks the file as binary.
                byte[] header = "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes(StandardCharsets.ISO_8859_1);
                out.write(header);
                offset += header.length;
                List<Long> offsets = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    // Records the offset of the "n 0 obj" line, because each cross-reference entry
                    // points at the start of its object.
                    offsets.add(offset);
                    byte[] begin = ((i + 1) + " 0 obj\n").getBytes(StandardCharsets.US_ASCII);
                    byte[] end = "\nendobj\n".getBytes(StandardCharsets.US_ASCII);
                    out.write(begin);
                    out.write(all.get(i));
                    out.write(end);
                    offset += begin.length + all.get(i).length + end.length;
                }
                // The table starts with the free entry for object 0, so its size is all.size() +
                // 1; each entry is exactly 20 bytes.
                StringBuilder xref = new StringBuilder("xref\n0 " + (all.size() + 1) + "\n0000000000 65535 f \n");
                for (Long o : offsets) {
                    xref.append(String.format("%010d 00000 n \n", o));
                }
                // startxref gives the running offset after the last object, which is where "xref"
                // begins.
                xref.append("trailer\n<< /Size ").append(all.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                        .append(offset).append("\n%%EOF\n");
                out.write(xref.toString().getBytes(StandardCharsets.US_ASCII));
            }
        }
    }
}
