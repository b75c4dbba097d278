/*
 * Pairs an int type with a list of files. The type defaults to 0 and the list stays null until
 * set.
 */
package com.dordevan.android.bean;

import java.io.File;
import java.util.ArrayList;

public class FileHistoryBean {

    private int type;
    private ArrayList<File> files;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<File> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }
}
