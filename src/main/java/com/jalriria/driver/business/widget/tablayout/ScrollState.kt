package com.jalriria.driver.business.widget.tablayout

/**
 * Same values as RecyclerView's SCROLL_STATE constants, so the two can be compared directly.
 */
object ScrollState {
    /**
     * The view is not currently scrolling.
     */
    const val SCROLL_STATE_IDLE = 0

    /**
     * The view is currently being dragged by outside input such as user touch input.
     */
    const val SCROLL_STATE_DRAGGING = 1

    /**
     * The view is currently animating to a final position while not under
     * outside control.
     */
    const val SCROLL_STATE_SETTLING = 2
}
