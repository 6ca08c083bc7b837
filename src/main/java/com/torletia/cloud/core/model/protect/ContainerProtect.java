/*
 * Event type adding no fields to CenterLog, kept as its own serializable class.
 */
package com.torletia.cloud.core.model.protect;

public class ContainerProtect extends CenterLog {

    private static final long serialVersionUID = 3293723918922193835L;

}
