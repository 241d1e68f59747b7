/*
 * Common contract the Rx pipelines read to tell a successful result from an API error.
 */
package com.welravel.component.network.response;

/**
 * 功能描述:定义接口返回数据公共属性
 **/
public interface IResponse<T> {
     T getData();
     String getMsg();
     int getStatus();
     boolean isSuccess();
}
