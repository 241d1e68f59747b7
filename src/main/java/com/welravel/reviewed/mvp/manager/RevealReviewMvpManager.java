/*
 * Produces an IRevealReviewPresenterImpl proxy over a new RevealReviewPresenterImpl. The
 * presenter's view is an IRevealReviewView proxy that forwards through a
 * ViewDelegateInvocationHandler around the given object, the same wiring as RevealReviewManager.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealReviewPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealReviewView;
import com.welravel.reviewed.ui.bear.RevealReviewPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealReviewMvpManager {

    /**
     * No instance is reused between calls, and a null object throws NullPointerException at
     * object.getClass().
     */
    public static IRevealReviewPresenterImpl createRevealReviewPresenterImplDelegate(Object object) {
        IRevealReviewView revealPreviewView = createViewDelegate(object);
        RevealReviewPresenterImpl delegate = new RevealReviewPresenterImpl(revealPreviewView);

        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);

        // 通过动态代理把接口调用转发给 delegate
        IRevealReviewPresenterImpl revealReviewPresenter =
                (IRevealReviewPresenterImpl) Proxy.newProxyInstance(
                        object.getClass().getClassLoader(),
                        new Class[]{IRevealReviewPresenterImpl.class},
                        mvpHandler);
        return revealReviewPresenter;
    }

    private static IRevealReviewView createViewDelegate(Object object) {
        // Proxy.newProxyInstance throws IllegalArgumentException if IRevealReviewView is not
        // visible from the object's class loader.
        return (IRevealReviewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealReviewView.class},
                new ViewDelegateInvocationHandler(object));
    }

}
