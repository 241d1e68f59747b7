/*
 * Builds the main-screen presenter behind dynamic proxies: the given object is wrapped as an
 * IMainView proxy, a MainPresenterImpl is built on that proxy, and callers receive only an
 * IMainPresenterImpl proxy around the presenter.
 */
package com.welravel.review.mvp.manager;

import com.welravel.review.mvp.presenter.IMainPresenterImpl;
import com.welravel.review.mvp.view.IMainView;
import com.welravel.review.presenter.MainPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class MainMvpManager {

    public static IMainPresenterImpl createMainPresenterImplDelegate(Object o){
        IMainView iMainView = createViewDelegate(o);
        MainPresenterImpl loginPresenterImpl = new MainPresenterImpl(iMainView);
        // Each of the seven IMainPresenterImpl methods has a public counterpart with the same name
        // and parameters in MainPresenterImpl; o.getClass() throws if o is null.
        IMainPresenterImpl iLoginPresenterImpl = (IMainPresenterImpl) Proxy.newProxyInstance(o.getClass().getClassLoader(),
                new Class[]{IMainPresenterImpl.class},new PresenterDelegateInvocationHandler(loginPresenterImpl));
        return iLoginPresenterImpl;
    }

    private static IMainView createViewDelegate(Object o){
        IMainView iMainView = (IMainView) Proxy.newProxyInstance(o.getClass().getClassLoader(),
                new Class[]{IMainView.class},new ViewDelegateInvocationHandler(o));
        return iMainView;
    }
}
