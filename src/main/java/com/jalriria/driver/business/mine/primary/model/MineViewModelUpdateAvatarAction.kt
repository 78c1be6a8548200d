/*
 * Deferred action that posts the stored resourceId to model.updateAvatar each time it is invoked.
 */
package com.jalriria.driver.business.mine.primary.model

private class MineViewModelUpdateAvatarAction(
    private val model: MineViewModel,
    private val resourceId: String,
) : () -> Unit {
    override fun invoke() {
        model.updateAvatar.postValue(resourceId)
    }
}
