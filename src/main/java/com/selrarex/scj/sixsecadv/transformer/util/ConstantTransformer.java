package com.selrarex.scj.sixsecadv.transformer.util;

/**
 * Clase que agrupa las constantes usadas en los Transformers.
 */
public class ConstantTransformer {

    /* Id del formatter header en el archivo de configuracion. */
    public static final String ID_HEADER_IN         = "HEADER_I";
    /* Clave usada en el mapa, para obtener el Code del comando. */
    public static final String ID_PRECODE           = "prcode";
    /* Clave usada en el mapa, para obtener el objeto InternalFormat. */
    public static final String ID_INTERNAL_OBJECT   = "internalObject";
    /* Path donde se encuentran ubicados los recursos. */
    public static String       PATH_RESOURCES       = "";
    /* Archivo .xml, del que se leen las configuraciones del
     * mensaje en broker. */
    public static String       XML_BROKER           = "TransformerFormat.xml";
    /* Posicion del codigo de comando enviado por broker */
    public static String       POS_IN_COD_COMAMND   = "02";
    /* Posicion del codigo de comando enviado por app */
    public static String       POS_OUT_COD_COMMAND  = "02";
}
