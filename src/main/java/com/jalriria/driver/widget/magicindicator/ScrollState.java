/*
 * Integer constants for idle, dragging and settling scroll states.
 */
package com.jalriria.driver.widget.magicindicator;

public interface ScrollState {
    //完全停住
    int SCROLL_STATE_IDLE = 0;
    //手拖动了未松开
    int SCROLL_STATE_DRAGGING = 1;
    //手松开了
    int SCROLL_STATE_SETTLING = 2;
}
