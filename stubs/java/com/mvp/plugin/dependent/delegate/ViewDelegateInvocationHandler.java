// Stand-in for the MVP code-gen plugin runtime (com.mvp.plugin.dependent.delegate.
// ViewDelegateInvocationHandler): behind a generated view interface, forwards each call to the view
// (activity) on the calling thread, so view methods that return a value work (the app's presenters
// call the view from the main thread: network and OSS results arrive there) (see DelegateInvocationHandler)
// (the plugin's runtime jar is not served by the Maven registry).
package com.mvp.plugin.dependent.delegate;

public class ViewDelegateInvocationHandler extends DelegateInvocationHandler {
    public ViewDelegateInvocationHandler(Object view) {
        super(view);
    }
}
