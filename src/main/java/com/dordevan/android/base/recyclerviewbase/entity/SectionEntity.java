/*
 * Items that implement this report through isHeader whether they are a header.
 */
package com.dordevan.android.base.recyclerviewbase.entity;

public interface SectionEntity {
    boolean isHeader();
}
