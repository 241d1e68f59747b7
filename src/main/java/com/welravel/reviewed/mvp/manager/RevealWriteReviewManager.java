/*
 * Wires a RevealReviewWritePresenterImpl to a view object. createViewDelegate wraps the object as
 * an IRevealWriteReviewView proxy, and the presenter is built on it. The caller gets an
 * IRevealWriteReviewPresenterImpl proxy that sends each call to a
 * PresenterDelegateInvocationHandler holding the presenter.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealWriteReviewPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealWriteReviewView;
import com.welravel.reviewed.ui.write.RevealReviewWritePresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealWriteReviewManager {

    /**
     * Each call yields a new presenter and new proxies. The view proxy must exist before the
     * presenter, which takes it in its constructor.
     */
    public static IRevealWriteReviewPresenterImpl createRevealWriteReviewPresenterImplDelegate(Object object) {
        IRevealWriteReviewView revealReviewWriteView = createViewDelegate(object);
        RevealReviewWritePresenterImpl delegate = new RevealReviewWritePresenterImpl(revealReviewWriteView);

        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);
        IRevealWriteReviewPresenterImpl proxyInstance = (IRevealWriteReviewPresenterImpl) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealWriteReviewPresenterImpl.class}, mvpHandler);
        return proxyInstance;
    }
    private static IRevealWriteReviewView createViewDelegate(Object object) {
        // The proxy is defined in the object's class loader, so that loader must be able to see
        // IRevealWriteReviewView.
        IRevealWriteReviewView writeView = (IRevealWriteReviewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealWriteReviewView.class}, new ViewDelegateInvocationHandler(object));
        return writeView;
    }
}
