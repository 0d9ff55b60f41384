/*
 * Stand-in for the outside NAACCR XML library's dictionary utilities (no registry serves it): it
 * parses NAACCR dictionary XML with the JDK's parser, and ships its own small base and default
 * user dictionaries for version 220 only.
 */
package com.brasavia.naaccrxml;

import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionary;
import com.brasavia.naaccrxml.entity.dictionary.NaaccrDictionaryItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class NaaccrXmlDictionaryUtils {

    private NaaccrXmlDictionaryUtils() {
    }

    public static NaaccrDictionary getBaseDictionaryByVersion(String version) {
        return readShippedDictionary("naaccr-dictionary-" + version + ".xml");
    }

    public static NaaccrDictionary getDefaultUserDictionaryByVersion(String version) {
        return readShippedDictionary("user-defined-naaccr-dictionary-" + version + ".xml");
    }

    public static NaaccrDictionary readDictionary(Reader reader) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
        }
        catch (Exception e) {
            throw new IOException("Unable to parse dictionary: " + e.getMessage(), e);
        }
        if (!"NaaccrDictionary".equals(root.getNodeName()))
            throw new IOException("Expected a NaaccrDictionary root, got " + root.getNodeName());

        List<NaaccrDictionaryItem> items = new ArrayList<>();
        for (Element itemDefs : children(root, "ItemDefs")) {
            for (Element def : children(itemDefs, "ItemDef")) {
                try {
                    // Only naaccrNum, naaccrId and dataType are kept here; the library's
                    // dictionary items also carry other ItemDef attributes, such as length and
                    // parentXmlElement, which this stub drops.
                    items.add(new NaaccrDictionaryItem(Integer.valueOf(def.getAttribute("naaccrNum")), def.getAttribute("naaccrId"),
                            def.hasAttribute("dataType") ? def.getAttribute("dataType") : null));
                }
                catch (NumberFormatException e) {
                    throw new IOException("Invalid naaccrNum for item " + def.getAttribute("naaccrId"), e);
                }
            }
        }
        return new NaaccrDictionary(items);
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE && name.equals(nodes.item(i).getNodeName()))
                result.add((Element)nodes.item(i));
        return result;
    }

    private static NaaccrDictionary readShippedDictionary(String name) {
        InputStream stream = NaaccrXmlDictionaryUtils.class.getResourceAsStream(name);
        if (stream == null)
            return null;
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return readDictionary(reader);
        }
        catch (IOException e) {
            throw new IllegalStateException("Unable to read shipped dictionary " + name, e);
        }
    }
}
