/*
 * Event type adding no fields to CenterLog, kept as its own serializable class.
 */
package com.torletia.cloud.core.model.protect;

public class ConnectProtect extends CenterLog {

    private static final long serialVersionUID = -7444293543581925074L;

}
