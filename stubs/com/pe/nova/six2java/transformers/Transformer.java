/* Stand-in del framework anfitrion: clase base de los transformers que este crea y llama. */
package com.pe.nova.six2java.transformers;

import com.pe.nova.six2java.exception.ControllerException;

public abstract class Transformer {

    protected abstract Object forInput(String id, Object obj) throws ControllerException;

    protected abstract Object forOutput(String id, Object obj) throws ControllerException;

    protected abstract Object getConstant(String id, Object obj);
}
