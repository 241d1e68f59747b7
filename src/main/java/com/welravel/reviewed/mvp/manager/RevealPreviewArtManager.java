/*
 * Wires a RevealPreviewArtPresenterImpl to a view object through two JDK dynamic proxies.
 * createViewDelegate wraps the object as an IRevealPreviewArtView with a
 * ViewDelegateInvocationHandler, and the presenter is built on that proxy. The presenter is itself
 * hidden behind an IRevealPreviewArtPresenterImpl proxy, so the caller and the presenter each hold
 * only an interface.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealPreviewArtPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealPreviewArtView;
import com.welravel.reviewed.ui.college.RevealPreviewArtPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealPreviewArtManager {

    /**
     * Each call makes a new view proxy, presenter and presenter proxy. A null object throws
     * NullPointerException at getClass.
     */
    public static IRevealPreviewArtPresenterImpl createArtDelegate(Object object) {
        IRevealPreviewArtView revealPreviewArtView = createViewDelegate(object);
        RevealPreviewArtPresenterImpl delegate = new RevealPreviewArtPresenterImpl(revealPreviewArtView);
        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);
        // 通过动态代理把接口调用转发给 delegate
        IRevealPreviewArtPresenterImpl revealReviewArtPresenter =
                (IRevealPreviewArtPresenterImpl) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                        new Class[]{IRevealPreviewArtPresenterImpl.class}, mvpHandler);
        return revealReviewArtPresenter;
    }

    // 视图接口的代理，调用转发给 object
    private static IRevealPreviewArtView createViewDelegate(Object object) {
        return (IRevealPreviewArtView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealPreviewArtView.class}, new ViewDelegateInvocationHandler(object));
    }

}
