/*
 * One file type entry with an int type and a display name set by the constructor. Its size starts
 * at 0 and is shown as the count in the file type adapters.
 */
package com.dordevan.android.bean;

public class FileTypeBean {

    private int type;
    private String name;
    private int size;

    public FileTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
