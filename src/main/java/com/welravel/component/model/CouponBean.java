package com.welravel.component.model;

/**
 * Answer of the create-coupon-popup request (LoginPresenterImpl.requestCreateCoupon). The caller
 * only passes it on, so it reads no fields.
 */
public class CouponBean {
}
