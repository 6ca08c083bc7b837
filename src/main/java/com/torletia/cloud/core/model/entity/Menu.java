package com.torletia.cloud.core.model.entity;

/**
 * 菜单。No member of it is read or written by the present code.
 */
public class Menu {
}
