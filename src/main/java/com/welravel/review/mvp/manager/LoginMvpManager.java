/*
 * Builds a login presenter behind dynamic proxies: the given object is wrapped as an ILoginView
 * proxy, a LoginPresenterImpl is built on that proxy, and callers receive only an
 * ILoginPresenterImpl proxy around the presenter.
 */
package com.welravel.review.mvp.manager;

import com.welravel.review.mvp.presenter.ILoginPresenterImpl;
import com.welravel.review.mvp.view.ILoginView;
import com.welravel.review.presenter.LoginPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class LoginMvpManager {
    public static ILoginPresenterImpl createLoginPresenterImplDelegate(Object o){
        ILoginView iLoginView = createViewDelegate(o);
        LoginPresenterImpl loginPresenterImpl = new LoginPresenterImpl(iLoginView);
        // Each of the five ILoginPresenterImpl methods has a public counterpart with the same name
        // and parameters in LoginPresenterImpl; o.getClass() throws if o is null.
        ILoginPresenterImpl iLoginPresenterImpl = (ILoginPresenterImpl) Proxy.newProxyInstance(o.getClass().getClassLoader(),
                new Class[]{ILoginPresenterImpl.class},new PresenterDelegateInvocationHandler(loginPresenterImpl));
        return iLoginPresenterImpl;
    }

    private static ILoginView createViewDelegate(Object o){
        ILoginView iLoginView = (ILoginView) Proxy.newProxyInstance(o.getClass().getClassLoader(),
                new Class[]{ILoginView.class},new ViewDelegateInvocationHandler(o));
        return iLoginView;
    }
}
