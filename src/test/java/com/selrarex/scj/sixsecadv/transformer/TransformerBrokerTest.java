/*
 * Exercises TransformerBroker both ways: forInput cuts a fixed-width frame into a map with the
 * message code under ID_PRECODE and an InternalFormat of numbered fields under ID_INTERNAL_OBJECT,
 * and forOutput pads such a map back into a frame. Each failure is matched by a fragment of the
 * ControllerException message.
 */
package com.selrarex.scj.sixsecadv.transformer;

import com.selrarex.formatter.internal.InternalField;
import com.selrarex.formatter.internal.InternalFormat;
import com.selrarex.scj.sixsecadv.transformer.util.ConstantTransformer;
import com.pe.nova.six2java.exception.ControllerException;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class TransformerBrokerTest {

    private final TransformerBroker broker = new TransformerBroker();

    @Test
    public void framesInGiveCodeAndFields() throws Exception {
        // The fields come out as 4, 6 and 10 characters: 0001, CONSUL and 1234567890.
        Map<?, ?> consul = (Map<?, ?>) broker.forInput("1", "0001CONSUL1234567890");
        assertEquals("CONSUL", consul.get(ConstantTransformer.ID_PRECODE));
        assertEquals("[01=0001, 02=CONSUL, 03=1234567890]", consul.get(ConstantTransformer.ID_INTERNAL_OBJECT).toString());
        // los espacios iniciales cuentan, el relleno se quita y lo que sobra se ignora
        Map<?, ?> transf = (Map<?, ?>) broker.forInput("2", " 002TRANSF12345     00015000resto");
        assertEquals("TRANSF", transf.get(ConstantTransformer.ID_PRECODE));
        assertEquals("[01= 002, 02=TRANSF, 03=12345, 04=00015000]", transf.get(ConstantTransformer.ID_INTERNAL_OBJECT).toString());
    }

    @Test
    public void mapOutGivesPaddedFrame() throws Exception {
        // The TRANSF layout seen above is 4, 6, 10 and 8 characters. So 7 gets three spaces, the
        // absent field 03 becomes ten spaces and 150 gets five, 28 characters in all.
        assertEquals("7   TRANSF          150     ", broker.forOutput("1", mapOut("01", "7", "02", "TRANSF", "04", "150")));
    }

    @Test
    public void badFramesAreRejected() {
        assertFails("String vacio", () -> broker.forInput("1", "   "));
        // Eight characters are too few for the header, so the error names the header formatter.
        assertFails("'formatterHeader'", () -> broker.forInput("1", "0001CONS"));
        assertFails("nulo o vacio", () -> broker.forInput("1", "0001      1234567890"));
        assertFails("no valido", () -> broker.forInput("1", "0001CONS  1234567890"));
        assertFails("'formatter'=XXXXXX", () -> broker.forInput("1", "0001XXXXXX1234567890"));
        // This frame gets past the header but is five characters short of the 20 a CONSUL frame
        // spans.
        assertFails("'formatterI'", () -> broker.forInput("1", "0001CONSUL12345"));
    }

    @Test
    public void badMapsAreRejected() {
        assertFails("no contiene la clave", () -> broker.forOutput("1", new HashMap<>()));
        Map<String, Object> text = new HashMap<>();
        text.put(ConstantTransformer.ID_INTERNAL_OBJECT, "0001CONSUL");
        assertFails("no es un 'InternalFormat'", () -> broker.forOutput("1", text));
        // The format has field 01 but lacks 02, the field that carries the code.
        assertFails("no contene el InternalField", () -> broker.forOutput("1", mapOut("01", "0001")));
        assertFails("String vacio", () -> broker.forOutput("1", mapOut("02", "  ")));
        assertFails("no existe en el archivo", () -> broker.forOutput("1", mapOut("02", "XXXXXX")));
        // Eleven digits do not fit the ten-character field 03, so building the frame fails.
        assertFails("VariableByteBuffer", () -> broker.forOutput("1", mapOut("02", "CONSUL", "03", "12345678901")));
    }

    @Test
    public void missingConfigFailsAtFirstFrame() {
        String xml = ConstantTransformer.XML_BROKER;
        // This is restored in finally so that a failing assertion cannot leave the bad file name
        // for other tests.
        ConstantTransformer.XML_BROKER = "NoExiste.xml";
        try {
            TransformerBroker withoutConfig = new TransformerBroker();
            // Building the broker does not throw; the missing file shows up only when the first
            // frame needs the header formatter.
            assertFails("'formatterHeader'", () -> withoutConfig.forInput("1", "0001CONSUL1234567890"));
        } finally {
            ConstantTransformer.XML_BROKER = xml;
        }
    }

    /* Mapa de salida con un InternalFormat armado con pares id, valor. */
    private static Map<String, Object> mapOut(String... idValues) {
        InternalFormat format = new InternalFormat();
        // The arguments are read as id, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last id.
        for (int i = 0; i < idValues.length; i += 2) {
            format.addInternalField(new InternalField(idValues[i], idValues[i + 1]));
        }
        Map<String, Object> map = new HashMap<>();
        map.put(ConstantTransformer.ID_INTERNAL_OBJECT, format);
        return map;
    }

    private static void assertFails(String message, ThrowingRunnable call) {
        ControllerException ex = assertThrows(ControllerException.class, call);
        // Passing the actual message as the assertion text shows it whenever the expected fragment
        // is absent.
        assertTrue(ex.getMessage(), ex.getMessage().contains(message));
    }
}
