/*
 * Abstract base for the record screen's binding. It holds final references to nine of the layout's
 * views and offers inflate to build a binding from the activity_record layout. A subclass finds
 * the views and passes them in, in the parameter order below. ViewDataBinding receives the
 * component, the root and the local field count.
 */
package com.dordevan.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityRecordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout centerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEmpty;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutThird;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFourth;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFifth;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSixth;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * Parameters arrive by position, so a subclass must pass each view in exactly this order.
     * Swapping two neighbors of the same type still compiles but wires the wrong view to the
     * field.
     */
    public ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout centerLayout
        , androidx.constraintlayout.widget.ConstraintLayout layoutEmpty
        , androidx.constraintlayout.widget.ConstraintLayout layoutThird
        , androidx.constraintlayout.widget.ConstraintLayout layoutFourth
        , androidx.constraintlayout.widget.ConstraintLayout layoutFifth
        , androidx.constraintlayout.widget.ConstraintLayout layoutSixth
        , android.view.View divider
        , android.widget.ImageView imageFirst
        , android.widget.ImageView imageSecond
        , android.widget.ImageView imageThird
        , android.widget.ImageView imageFourth
        , android.widget.ImageView imageFifth
        , android.widget.ImageView imageSixth
        , android.widget.LinearLayout titleLayout
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
        , android.widget.TextView textFourth
        , android.widget.TextView textFifth
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView textSixth
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerLayout = centerLayout;
        this.layoutEmpty = layoutEmpty;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static final int placeholderId = 0;

    /**
     * Inflates with no parent and with attachToParent false, so the caller must attach the
     * returned root itself. The return type is inferred from the binding registered for that
     * layout.
     */
    @NonNull
    public static ActivityRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dordevan.android.R.layout.activity_record, null, false);
    }
}
