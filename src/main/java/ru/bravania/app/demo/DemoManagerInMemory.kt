/*
 * Keeps the demo flag in a field, so it starts false and resets with each instance.
 */
package ru.bravania.app.demo

class DemoManagerInMemory: DemoManager {
    private var isDemoEnabled: Boolean = false
    
    override fun isDemoEnabled(): Boolean {
        return isDemoEnabled
    }
    
    override fun setDemoEnabled(value: Boolean) {
        isDemoEnabled = value
    }
}
