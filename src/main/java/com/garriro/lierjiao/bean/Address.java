package com.garriro.lierjiao.bean;

/**
 * A saved address.
 */
public class Address {
}
