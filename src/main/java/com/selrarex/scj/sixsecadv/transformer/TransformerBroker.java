/*
 * Converts between raw broker text frames and parsed InternalFormat objects, using formatters from
 * an XML resource on the classpath. On input, a header formatter parses the frame only to read the
 * command code. That code selects a second formatter that parses the whole frame, and the code and
 * result are returned together in a map. On output, the command code is read from a field of the
 * InternalFormat held in such a map and picks the formatter that renders it back to text. Both
 * directions share the one factory built in the constructor.
 */
package com.selrarex.scj.sixsecadv.transformer;

import com.selrarex.formatter.Formatter;
import com.selrarex.formatter.FormatterFactory;
import com.selrarex.formatter.internal.InternalField;
import com.selrarex.formatter.internal.InternalFormat;
import com.selrarex.formatter.util.VariableByteBuffer;
import com.selrarex.scj.sixsecadv.transformer.util.ConstantTransformer;
import com.pe.nova.six2java.exception.ControllerException;
import com.pe.nova.six2java.logging.S2JLogger;
import com.pe.nova.six2java.transformers.Transformer;

import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

public class TransformerBroker extends Transformer {

    private static final String NAME_CLASS = TransformerBroker.class.getSimpleName();
    /**
     * Assigned once in the constructor and read by both forInput and forOutput for each formatter
     * lookup.
     */
    private FormatterFactory factory;

    public TransformerBroker() {

        // The resource is looked up by its bare name XML_BROKER through the class loader, so url
        // is null when the file is not on the classpath.
        URL url = TransformerBroker.class.getClassLoader().getResource(ConstantTransformer.XML_BROKER);
        if (url != null) S2JLogger.msgDebug("0", NAME_CLASS, "TransformerBroker()", "'" + ConstantTransformer.XML_BROKER + "' ARCHIVO ENCONTRADO = '" + url.toString() + "'");
        else S2JLogger.msgDebug("0", NAME_CLASS, "TransformerBroker()", "'" + ConstantTransformer.XML_BROKER + "' ARCHIVO NO ENCONTRADO");
        // The url is passed on even when it is null, so a missing resource is reported only by the
        // debug message above.
        factory = new FormatterFactory(url);
        if (factory == null) 
            throw new RuntimeException("No se pudo formar un 'FormatterFactory' con los datos del archivo '" + ConstantTransformer.XML_BROKER + "'");
    }
    /*
     * Recibe un String con la información destinada al broker,
     * y retorna un Map con el codigo de comando y el objeto "internalFormat"
     * que contiene la información.
     * En caso algún error, se lanza una excepción.
     */
    @Override
    protected Object forInput(String id, Object obj) throws ControllerException {
        // Looked up on every call; the header formatter is used only to pull the command code out
        // of the frame before the real parse.
        Formatter formatterHeader = factory.getFormatter(ConstantTransformer.ID_HEADER_IN);
        if (formatterHeader == null) 
            throw new ControllerException("No existe el 'formatterHeader' " + ConstantTransformer.ID_HEADER_IN + " en el archivo " + ConstantTransformer.XML_BROKER);
        if (obj == null) 
            throw new ControllerException("El argumento obj es null");
        String objStr = obj.toString();
        if(objStr == null)
            throw new ControllerException("Al ser llamado el metodo toString sobre el argumento obj devuelve null");
        // Blank input such as "   " is rejected here as well as the empty string.
        if(objStr.trim().equals("")) 
            throw new ControllerException("Al ser llamado el metodo toString sobre el argumento obj devuelve un String vacio");
        InternalFormat internalI = formatterHeader.createInternalFormatFromFrame(objStr);
        if (internalI == null) 
            throw new ControllerException("No se ha podido formar un InternalFormat con el 'formatterHeader'");
        // The command code is the header field keyed by POS_IN_COD_COMAMND, which is "02".
        String commandCode = internalI.getInternalFieldValue(ConstantTransformer.POS_IN_COD_COMAMND);
        S2JLogger.msgDebug(id, NAME_CLASS, "forInput", "Comando obtenido [" + commandCode + "]");
        if (commandCode == null || commandCode.equals(""))
            throw new ControllerException("Codigo de comando nulo o vacio");
        // The code must be exactly six characters and is not trimmed, so "AB12" fails here, while
        // " AB12 " (length 6) passes on to the formatter lookup.
        if (commandCode.length() != 6)
            throw new ControllerException("Codigo de comando no valido");
        // The command code itself is the formatter id in the XML file, so each command needs its
        // own formatter entry.
        Formatter formatterI = factory.getFormatter(commandCode);
        if (formatterI == null) throw new ControllerException("No existe el 'formatter'=" + commandCode + " en el archivo " + ConstantTransformer.XML_BROKER);
        // The same full frame is parsed a second time, now with the command-specific layout rather
        // than the header layout.
        InternalFormat internalFormat = formatterI.createInternalFormatFromFrame(objStr);
        if (internalFormat == null) throw new ControllerException("No se ha podido formar un InternalFormat con el 'formatterI'");
        // A Hashtable rejects null keys and values; both values stored below were checked to be
        // non-null above.
        Map<String, Object> mapReturn = new Hashtable<>();
        mapReturn.put(ConstantTransformer.ID_PRECODE, commandCode);
        mapReturn.put(ConstantTransformer.ID_INTERNAL_OBJECT, internalFormat);
        return mapReturn;
    }
    /*
     * Recibe un objeto con la información del InternalFormat(mensaje formateado de la aplicación),
     * y retorna un String conteniendo la información destinada al broker.
     * En caso algún error, se lanza una excepción.
     */
    @Override
    protected Object forOutput(String id, Object obj) throws ControllerException {
        if (factory == null) throw new ControllerException("El FormatterFactory es null");
        if (obj == null) throw new ControllerException("El argumento obj es null");
        if (!(obj instanceof Map)) throw new ControllerException("El argumento obj no es un Map");
        Map<?, ?> mapa = (Map<?, ?>) obj;
        // Checking the key before reading the value lets a missing key and a null value produce
        // different messages.
        if (!mapa.containsKey(ConstantTransformer.ID_INTERNAL_OBJECT)) throw new ControllerException("El argumento obj es un Map, pero no contiene la clave: " + ConstantTransformer.ID_INTERNAL_OBJECT + "'");
        Object objIntForm = mapa.get(ConstantTransformer.ID_INTERNAL_OBJECT);
        if (objIntForm == null) throw new ControllerException("El argumento obj es un Map que contiene la clave '" + ConstantTransformer.ID_INTERNAL_OBJECT + "', pero el valor es null");
        InternalFormat internalO = null;
        try {
            // A value of the wrong type is turned into a ControllerException instead of letting
            // the ClassCastException escape.
            internalO = (InternalFormat) objIntForm;
        } catch (ClassCastException ex) {
            throw new ControllerException("El argumento obj es un Map que contiene la clave '" + ConstantTransformer.ID_INTERNAL_OBJECT + "', pero el valor no es un 'InternalFormat'");
        }
        // recuperar el codigo del "Comando" en la posicion POS_OUT_COD_COMMAND
        InternalField intField = internalO.getInternalField(ConstantTransformer.POS_OUT_COD_COMMAND);
        if (intField == null) throw new ControllerException("El InternalFormat no contene el InternalField '" + ConstantTransformer.POS_OUT_COD_COMMAND + "'");
        String commandCode = intField.getValue();
        S2JLogger.msgDebug(id, NAME_CLASS, "forOutput", "Codigo de comando [" + commandCode + "]");
        if (commandCode == null) throw new ControllerException("El codigo de comando del InternalField es null");
        // Unlike forInput, there is no six-character check here; any non-blank code goes on to the
        // formatter lookup.
        if (commandCode.trim().equals("")) throw new ControllerException("El codigo de comando del InternalField es un String vacio");
        Formatter formatterO = factory.getFormatter(commandCode);
        if (formatterO == null) throw new ControllerException("El Formatter para el codigo de comando '" + commandCode + "' no existe en el archivo '" + ConstantTransformer.XML_BROKER + "'");
        // The command's formatter renders the InternalFormat into a buffer, and the method returns
        // the buffer's text.
        VariableByteBuffer vbf = formatterO.getFrames(internalO);
        if (vbf == null) throw new ControllerException("El VariableByteBuffer obtenido del Formatter es null");
        return vbf.toString();
    }
    /*
     * No se define un valor constante; siempre retorna null.
     */
    @Override
    protected Object getConstant(String id,Object obj){
        return null;
    }
}
