/* Stand-in de la libreria de formatters: lee los formatters del XML de configuracion. */
package com.selrarex.formatter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FormatterFactory {

    private final Map<String, Formatter> formatters = new HashMap<>();

    /* Una URL null deja la fabrica sin formatters. */
    public FormatterFactory(URL url) {
        if (url == null) return;
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(url.toString()).getElementsByTagName("formatter");
            for (int i = 0; i < list.getLength(); i++) {
                Element formatter = (Element) list.item(i);
                NodeList fieldList = formatter.getElementsByTagName("field");
                Map<String, Integer> fields = new LinkedHashMap<>();
                for (int j = 0; j < fieldList.getLength(); j++) {
                    Element field = (Element) fieldList.item(j);
                    fields.put(field.getAttribute("id"), Integer.parseInt(field.getAttribute("length")));
                }
                formatters.put(formatter.getAttribute("id"), new Formatter(fields));
            }
        } catch (Exception ex) {
            throw new RuntimeException("No se pudo leer el archivo '" + url + "'", ex);
        }
    }

    public Formatter getFormatter(String id) {
        return formatters.get(id);
    }
}
