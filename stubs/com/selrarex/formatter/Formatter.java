/* Stand-in de la libreria de formatters: una trama de campos de largo fijo, en orden. */
package com.selrarex.formatter;

import com.selrarex.formatter.internal.InternalField;
import com.selrarex.formatter.internal.InternalFormat;
import com.selrarex.formatter.util.VariableByteBuffer;

import java.util.Map;

public class Formatter {

    /* id del campo -> largo, en el orden de la trama */
    private final Map<String, Integer> fields;

    Formatter(Map<String, Integer> fields) {
        this.fields = fields;
    }

    /* Corta la trama en sus campos; null si es mas corta que todos ellos. */
    public InternalFormat createInternalFormatFromFrame(String frame) {
        InternalFormat format = new InternalFormat();
        int start = 0;
        for (Map.Entry<String, Integer> field : fields.entrySet()) {
            int end = start + field.getValue();
            if (end > frame.length()) return null;
            format.addInternalField(new InternalField(field.getKey(), frame.substring(start, end).replaceFirst(" +$", "")));
            start = end;
        }
        return format;
    }

    /* Arma la trama con cada valor completado con espacios; null si un valor no cabe. */
    public VariableByteBuffer getFrames(InternalFormat format) {
        VariableByteBuffer buffer = new VariableByteBuffer();
        for (Map.Entry<String, Integer> field : fields.entrySet()) {
            String value = format.getInternalFieldValue(field.getKey());
            if (value == null) value = "";
            if (value.length() > field.getValue()) return null;
            buffer.append(value + " ".repeat(field.getValue() - value.length()));
        }
        return buffer;
    }
}
