// Stand-in for the binding adapter the generated bindings call (not served): binds a view's
// click to a BindingCommand.
package com.svkj.basemvvm.binding.viewadapter.view;

import android.view.View;

import com.svkj.basemvvm.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Clicks on view run command. isThrottleFirst is accepted and not used.
     */
    public static void onClickCommand(View view, final BindingCommand command, boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (command != null) {
                    command.execute();
                }
            }
        });
    }
}
