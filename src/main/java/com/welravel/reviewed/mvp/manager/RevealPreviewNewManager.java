/*
 * Builds a RevealPreviewNewPresenterImpl for a view object and returns it behind an
 * IRevealPreVideoPresenterImpl dynamic proxy. The view side is an IRevealPreviewNewView proxy over
 * the object, made by createViewDelegate. The presenter therefore reaches the object only through
 * that interface, and the caller reaches the presenter only through the proxy handler.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealPreVideoPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealPreviewNewView;
import com.welravel.reviewed.presenter.RevealPreviewNewPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealPreviewNewManager {

    /**
     * Returns a fresh set of proxies and presenter on every call. Passing null fails with
     * NullPointerException when the class loader is read.
     */
    public static IRevealPreVideoPresenterImpl createPreVideoPresenterImplDelegate(Object object) {
        IRevealPreviewNewView revealReviewView = createViewDelegate(object);
        RevealPreviewNewPresenterImpl delegate = new RevealPreviewNewPresenterImpl(revealReviewView);
        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);
        // 通过动态代理把接口调用转发给 delegate
        IRevealPreVideoPresenterImpl revealReviewPresenter =
                (IRevealPreVideoPresenterImpl) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                        new Class[]{IRevealPreVideoPresenterImpl.class}, mvpHandler);
        return revealReviewPresenter;
    }

    // 视图接口的代理，调用转发给 object
    private static IRevealPreviewNewView createViewDelegate(Object object) {
        return (IRevealPreviewNewView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealPreviewNewView.class}, new ViewDelegateInvocationHandler(object));
    }

}
