package com.torletia.cloud.common.exception;

/**
 * A refused request; the message is shown to the user.
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = -3279518356373318290L;

    public BusinessException(String message) {
        super(message);
    }
}
