/* Stand-in de la libreria de formatters: los campos de un mensaje, ordenados por id. */
package com.selrarex.formatter.internal;

import java.util.Map;
import java.util.TreeMap;

public class InternalFormat {

    private final Map<String, InternalField> fields = new TreeMap<>();

    public void addInternalField(InternalField field) {
        fields.put(field.getId(), field);
    }

    public InternalField getInternalField(String id) {
        return fields.get(id);
    }

    public String getInternalFieldValue(String id) {
        InternalField field = fields.get(id);
        return field == null ? null : field.getValue();
    }

    @Override
    public String toString() {
        return fields.values().toString();
    }
}
