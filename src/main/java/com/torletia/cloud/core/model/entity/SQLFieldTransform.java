/*
 * One-method contract turning any object into a String; lambdas can implement it.
 */
package com.torletia.cloud.core.model.entity;

public interface SQLFieldTransform
{
    String transform(Object obj);
}
