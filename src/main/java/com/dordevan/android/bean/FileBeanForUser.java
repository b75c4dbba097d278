/*
 * Holds a single name string, given at construction and changeable later through setName.
 */
package com.dordevan.android.bean;

public class FileBeanForUser {

    private String name;

    public FileBeanForUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
