/*
 * Gson fills these fields by reflection, and the IResponse accessors map payload, errors and code
 * onto data, message and status, with success meaning code equals zero.
 */
package com.welravel.component.network.response;

/**
 * 功能描述:公司的json返回数据实体
 **/
public class BaseResponse<T>  implements IResponse<T> {
    /**
     * Metadata and status are deserialized, but no accessor in this class exposes them.
     */
    private String metadata;
    private String status;
    private int code;
    private T payload;
    private String errors;
    
    @Override
    public T getData() {
        return payload;
    }

    @Override
    public String getMsg() {
        return errors;
    }

    @Override
    public int getStatus() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }
}
