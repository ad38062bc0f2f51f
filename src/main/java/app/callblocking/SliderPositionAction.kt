package app.callblocking

import app.viewmodel.SettingsViewModel

internal class SliderPositionAction(private val controller: SettingsViewModel) :
    (Float) -> Unit {
    /**
     * toInt rounds toward zero: 4.7 becomes 4, and -0.5 becomes 0.
     */
    override fun invoke(position: Float) {
        // The slider position is truncated to a whole value.
        controller.setSettingValue(position.toInt())
    }
}
