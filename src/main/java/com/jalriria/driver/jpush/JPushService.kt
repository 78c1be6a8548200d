/*
 * Empty JCommonService subclass that adds no behaviour of its own.
 */
package com.jalriria.driver.jpush

import cn.jpush.android.service.JCommonService

class JPushService  : JCommonService()
