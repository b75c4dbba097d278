/*
 * Wraps a list of ContactInfo that is null until setContactInfos runs. The getter and setter pass
 * the same list object.
 */
package com.dordevan.android.bean;

import java.util.ArrayList;

public class ContactHistoryBean {

    private ArrayList<ContactInfo> contactInfos;

    public ArrayList<ContactInfo> getContactInfos() {
        return contactInfos;
    }

    public void setContactInfos(ArrayList<ContactInfo> contactInfos) {
        this.contactInfos = contactInfos;
    }
}
