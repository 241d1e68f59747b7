/*
 * Empty subclass of the JPush common service that inherits all of its behavior.
 */
package com.welravel.component.view.push;

import cn.jpush.android.service.JCommonService;

public class CommonService extends JCommonService {
}
