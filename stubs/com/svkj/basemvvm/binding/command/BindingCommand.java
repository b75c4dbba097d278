// Stand-in for com.svkj.basemvvm (MVVM base library, not served): a command bound to a view's
// click; execute() runs its action.
package com.svkj.basemvvm.binding.command;

public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
