// Stand-in for com.svkj.basemvvm (MVVM base library, not served): the action a BindingCommand runs.
package com.svkj.basemvvm.binding.command;

public interface BindingAction {
    void call();
}
