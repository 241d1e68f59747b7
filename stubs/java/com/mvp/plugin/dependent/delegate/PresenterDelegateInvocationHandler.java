// Stand-in for the MVP code-gen plugin runtime (com.mvp.plugin.dependent.delegate.
// PresenterDelegateInvocationHandler): behind a generated presenter interface, forwards each call to
// the presenter (see DelegateInvocationHandler) (the plugin's runtime jar is not served by the Maven registry).
package com.mvp.plugin.dependent.delegate;

public class PresenterDelegateInvocationHandler extends DelegateInvocationHandler {
    public PresenterDelegateInvocationHandler(Object presenter) {
        super(presenter);
    }
}
