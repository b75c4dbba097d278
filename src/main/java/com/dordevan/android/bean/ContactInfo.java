/*
 * Serializable contact with a name and a list of numbers. Either may be null; ContactAdapter shows
 * a null number list as an empty string.
 */
package com.dordevan.android.bean;

import java.io.Serializable;
import java.util.List;

public class ContactInfo implements Serializable {

    private String name;
    private List<String> numbers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }
}
