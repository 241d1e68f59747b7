/*
 * Holds a server response's status, message and time. Only status 0 counts as success, and the
 * default -1 means not successful until a status is set.
 */
package com.welravel.component.network.bean;

import java.io.Serializable;

/**
 * 服务端响应数据的转实体类
 */
@Deprecated
public class BaseRxBean implements Serializable {
    public int status = -1;
    public String msg;
    public long curtime;


    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BaseResult [status=").append(status)
                .append(", msg=").append(msg)
                .append("]");
        return builder.toString();
    }
}
