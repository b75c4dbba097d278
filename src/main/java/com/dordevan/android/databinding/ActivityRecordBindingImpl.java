/*
 * Binds the record screen layout to the fields of ActivityRecordBinding. mapBindings fills 23
 * slots: slot 0 holds the tagged root and slots 1 to 22 hold views found through the id table. The
 * constructor passes those 22 views to the base class. There are no variables or observed fields,
 * so after invalidateAll each pass of executeBindings only clears the dirty bit.
 */
package com.dordevan.android.databinding;

import android.view.View;

import com.dordevan.android.R;

public class ActivityRecordBindingImpl extends ActivityRecordBinding {

    /**
     * Keys are layout ids and values are slot numbers. Entries come in groups of three, a
     * container, an image and a text, for example cl_record_word, iv_record_word and
     * tv_record_word at slots 5, 6 and 7.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.ll_tab, 2);
        sViewsWithIds.put(R.id.tv_tab_send, 3);
        sViewsWithIds.put(R.id.tv_tab_receive, 4);
        sViewsWithIds.put(R.id.cl_record_word, 5);
        sViewsWithIds.put(R.id.iv_record_word, 6);
        sViewsWithIds.put(R.id.tv_record_word, 7);
        sViewsWithIds.put(R.id.cl_record_contact, 8);
        sViewsWithIds.put(R.id.iv_record_contact, 9);
        sViewsWithIds.put(R.id.tv_record_contact, 10);
        sViewsWithIds.put(R.id.cl_record_music, 11);
        sViewsWithIds.put(R.id.iv_record_music, 12);
        sViewsWithIds.put(R.id.tv_record_music, 13);
        sViewsWithIds.put(R.id.cl_record_image, 14);
        sViewsWithIds.put(R.id.iv_record_image, 15);
        sViewsWithIds.put(R.id.tv_record_image, 16);
        sViewsWithIds.put(R.id.cl_record_app, 17);
        sViewsWithIds.put(R.id.iv_record_app, 18);
        sViewsWithIds.put(R.id.tv_record_app, 19);
        sViewsWithIds.put(R.id.cl_record_video, 20);
        sViewsWithIds.put(R.id.iv_record_video, 21);
        sViewsWithIds.put(R.id.tv_record_video, 22);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityRecordBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, centerLayout receives slot 14, which the table maps from cl_record_image.
        // titleText receives slot 4, from tv_tab_receive, and subtitleText receives slot 3, from
        // tv_tab_send.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // The root is the one view found by its tag rather than its id, and that tag is cleared
        // once the view is found.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is reported as set, but the value is not stored and nothing is marked
     * dirty.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
