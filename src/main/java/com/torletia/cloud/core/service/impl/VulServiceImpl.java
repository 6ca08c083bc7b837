/*
 * Imports vulnerabilities from an XML file into the vul table. Every element is tried, and those
 * with both an id and a name become a Vul built from a SysVul message. Each Vul is inserted, or
 * updated by id, all in one transaction, so one failing element undoes the whole import.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.VulDAO;
import com.torletia.cloud.core.model.entity.Vul;
import com.torletia.cloud.core.service.VulService;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rpc.VulfixPb;

/**
 * A vulnerability of the XML is any element with an id and a name, given as attributes or child
 * elements, the other values under the names of the SysVul message (warn_level, pubdate,
 * down_url, patch_size in bytes).
 */
@Service
public class VulServiceImpl implements VulService {

    @Autowired
    private VulDAO vulDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void parseXML(String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        // With a DOCTYPE declaration refused, such a file fails to parse with an exception, so its
        // entity declarations are never expanded.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // getElementsByTagName("*") lists every element in document order, nested ones included,
        // so the root and wrapping elements are checked too. They are skipped when they lack an id
        // or a name.
        NodeList elements = factory.newDocumentBuilder().parse(new File(path)).getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            String id = value(e, "id");
            String name = value(e, "name");
            if (id.isEmpty() || name.isEmpty()) {
                continue;
            }
            // id must be an integer, and warn_level and patch_size must be integers or empty.
            // Anything else throws NumberFormatException and rolls back the import.
            Vul vul = new Vul(VulfixPb.SysVul.newBuilder()
                    .setId(Integer.parseInt(id))
                    .setName(name)
                    .setWarnLevel(number(value(e, "warn_level")))
                    .setPubdate(value(e, "pubdate"))
                    .setDownUrl(value(e, "down_url"))
                    .setPatchSize(number(value(e, "patch_size")))
                    .build());
            Vul known = vulDAO.selectById(vul.getId());
            if (known == null) {
                vulDAO.insert(vul);
            } else {
                // isIgnore and os are copied from the stored row, so a re-import keeps them
                // instead of the values of the newly built Vul.
                vul.setIsIgnore(known.getIsIgnore());
                vul.setOs(known.getOs());
                vulDAO.updateById(vul);
            }
        }
    }

    private static String value(Element e, String name) {
        // An attribute wins over a child element of the same name. Only direct children are
        // searched, and the first match is taken. When neither exists the result is "".
        if (e.hasAttribute(name)) {
            return e.getAttribute(name).trim();
        }
        for (org.w3c.dom.Node child = e.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.equals(child.getNodeName())) {
                return child.getTextContent().trim();
            }
        }
        return "";
    }

    private static int number(String value) {
        // An empty value becomes 0, so a missing patch_size is stored as 0.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
