/* Stand-in de la libreria de formatters: un campo con su id y su valor. */
package com.selrarex.formatter.internal;

public class InternalField {

    private final String id;
    private final String value;

    public InternalField(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return id + "=" + value;
    }
}
