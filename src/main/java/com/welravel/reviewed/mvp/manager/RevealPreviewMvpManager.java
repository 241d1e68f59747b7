/*
 * Pairs a RevealPreviewPresenterImpl with a view object using java.lang.reflect.Proxy on both
 * sides. The object is wrapped as an IRevealPreviewView and the presenter receives that proxy. The
 * caller gets an IRevealPreviewPresenterImpl proxy whose PresenterDelegateInvocationHandler holds
 * the presenter.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealPreviewPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealPreviewView;
import com.welravel.reviewed.presenter.RevealPreviewPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealPreviewMvpManager {

    /**
     * Nothing is cached, so two calls with the same object give two separate presenters.
     */
    public static IRevealPreviewPresenterImpl createTeacherPreviewPresenterImplDelegate(Object object) {
        IRevealPreviewView revealPreviewView = createViewDelegate(object);
        RevealPreviewPresenterImpl delegate = new RevealPreviewPresenterImpl(revealPreviewView);
        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);
        // 通过动态代理把接口调用转发给 delegate
        IRevealPreviewPresenterImpl revealPresenter =
                (IRevealPreviewPresenterImpl) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                        new Class[]{IRevealPreviewPresenterImpl.class}, mvpHandler);
        return revealPresenter;
    }

    // 视图接口的代理，调用转发给 object
    private static IRevealPreviewView createViewDelegate(Object object) {
        // Both proxies use the object's class loader, so the interface must be visible from it, or
        // Proxy.newProxyInstance throws IllegalArgumentException.
        return (IRevealPreviewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealPreviewView.class}, new ViewDelegateInvocationHandler(object));
    }

}
