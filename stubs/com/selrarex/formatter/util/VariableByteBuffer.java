/* Stand-in de la libreria de formatters: buffer de bytes que crece (ISO-8859-1). */
package com.selrarex.formatter.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class VariableByteBuffer {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void append(String text) {
        bytes.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Override
    public String toString() {
        return bytes.toString(StandardCharsets.ISO_8859_1);
    }
}
