package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies

import java.io.Serializable

/**
 * Действие. Xml тэг - `<d:do left="..." method="..." right="..."/>`.
 *
 <Tab>
     <ConfigElement method="mode" name="cfg_carman_device_about" title="_tab_about_" params="cfg@cfg_about">
        <d:do left=".connector_state" method="color" right="false#red"/>
        <d:assertion left="connector_state" method="equal" right="true"/>
     </ConfigElement>

 </Tab>
 */
class Do : Serializable {

    /**
     * left, method and right stay raw attribute strings. Unlike Assertion, nothing here parses
     * them into Expression or Method.
     */
    var left: String? = null

    var method: String? = null

    var right: String? = null

    override fun toString(): String {
        return "Do{" +
                "left='$left'" +
                ", method='$method'" +
                ", right='$right'" +
                "}"
    }

    fun doAction() {

    }

}
