/* Stand-in del framework anfitrion: excepcion que lanzan los transformers. */
package com.pe.nova.six2java.exception;

public class ControllerException extends Exception {

    public ControllerException(String message) {
        super(message);
    }
}
