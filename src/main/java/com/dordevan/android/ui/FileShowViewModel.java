/*
 * View model with no state or behaviour; it only passes the Application to BaseViewModel.
 */
package com.dordevan.android.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class FileShowViewModel extends BaseViewModel
{
	public FileShowViewModel(@NonNull Application application)
	{
		super(application);
	}
}
