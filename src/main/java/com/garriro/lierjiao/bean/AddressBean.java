/*
 * Holds the name field of the user's address as answered by user/address.
 */
package com.garriro.lierjiao.bean;

/**
 * The user's address.
 */
public class AddressBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
