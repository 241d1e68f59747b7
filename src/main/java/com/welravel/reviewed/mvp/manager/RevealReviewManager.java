/*
 * Creates a RevealReviewPresenterImpl for a view object and returns it behind an
 * IRevealReviewPresenterImpl dynamic proxy. The presenter in turn sees the object only through an
 * IRevealReviewView proxy made by createViewDelegate.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealReviewPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealReviewView;
import com.welravel.reviewed.ui.bear.RevealReviewPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealReviewManager {

    /**
     * The view proxy is built first because the presenter constructor needs it, and the handler
     * then wraps the finished presenter. A new set is created on every call.
     */
    public static IRevealReviewPresenterImpl createRevealReviewPresenterImplDelegate(Object object) {
        IRevealReviewView revealReviewView = createViewDelegate(object);
        RevealReviewPresenterImpl delegate = new RevealReviewPresenterImpl(revealReviewView);

        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);

        // 通过动态代理把接口调用转发给 delegate
        IRevealReviewPresenterImpl revealReviewPresenter =
                (IRevealReviewPresenterImpl) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                        new Class[]{IRevealReviewPresenterImpl.class}, mvpHandler);
        return revealReviewPresenter;
    }

    private static IRevealReviewView createViewDelegate(Object object) {
        // The proxy is defined in the object's class loader, which must be able to load
        // IRevealReviewView.
        return (IRevealReviewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealReviewView.class}, new ViewDelegateInvocationHandler(object));
    }
}
