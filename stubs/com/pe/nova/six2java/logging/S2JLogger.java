/* Stand-in del framework anfitrion: su logger, que escribe una linea en la salida de error. */
package com.pe.nova.six2java.logging;

public class S2JLogger {

    public static void msgDebug(String id, String className, String method, String message) {
        System.err.println("DEBUG [" + id + "] " + className + "." + method + ": " + message);
    }
}
