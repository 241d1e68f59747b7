/*
 * Connects a RevealReviewArtPresenterImpl to a view object with two dynamic proxies.
 * createViewDelegate wraps the object as an IRevealReviewArtView, and the presenter is constructed
 * on that proxy. The result returned is an IRevealReviewArtPresenterImpl proxy backed by a
 * PresenterDelegateInvocationHandler around the presenter.
 */
package com.welravel.reviewed.mvp.manager;

import com.welravel.reviewed.mvp.presenter.IRevealReviewArtPresenterImpl;
import com.welravel.reviewed.mvp.view.IRevealReviewArtView;
import com.welravel.reviewed.ui.college.RevealReviewArtPresenterImpl;

import java.lang.reflect.Proxy;

import com.mvp.plugin.dependent.delegate.PresenterDelegateInvocationHandler;
import com.mvp.plugin.dependent.delegate.ViewDelegateInvocationHandler;

public class RevealReviewArtManager {

    /**
     * The view proxy must exist first because the presenter takes it in its constructor. Each call
     * creates new instances.
     */
    public static IRevealReviewArtPresenterImpl createRevealReviewArtPresenterDelegate(Object object) {
        IRevealReviewArtView viewDelegate = createViewDelegate(object);
        RevealReviewArtPresenterImpl delegate = new RevealReviewArtPresenterImpl(viewDelegate);
        PresenterDelegateInvocationHandler mvpHandler = new PresenterDelegateInvocationHandler(delegate);
        IRevealReviewArtPresenterImpl proxyDelegate =
                (IRevealReviewArtPresenterImpl) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                        new Class[]{IRevealReviewArtPresenterImpl.class}, mvpHandler);
        return proxyDelegate;
    }

    private static IRevealReviewArtView createViewDelegate(Object object) {
        // Uses the object's class loader, which must be able to see IRevealReviewArtView.
        IRevealReviewArtView artView = (IRevealReviewArtView) Proxy.newProxyInstance(object.getClass().getClassLoader(),
                new Class[]{IRevealReviewArtView.class}, new ViewDelegateInvocationHandler(object));
        return artView;
    }

}
