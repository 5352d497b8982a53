/*
 * Stand-in del framework anfitrion: crea el transformer por su nombre de clase, pasa cada linea
 * de la entrada estandar a forInput, imprime el mapa, lo devuelve a forOutput como respuesta de
 * la aplicacion e imprime la trama resultante.
 */
package com.pe.nova.six2java.transformers;

import com.pe.nova.six2java.exception.ControllerException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TransformerHost {

    public static void main(String[] args) throws Exception {
        Transformer transformer = (Transformer) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        for (int n = 1; (line = in.readLine()) != null; n++) {
            String id = String.valueOf(n);
            try {
                Object map = transformer.forInput(id, line);
                System.out.println(map);
                System.out.println(transformer.forOutput(id, map));
            } catch (ControllerException ex) {
                System.out.println("ERROR: " + ex.getMessage());
            }
        }
    }
}
