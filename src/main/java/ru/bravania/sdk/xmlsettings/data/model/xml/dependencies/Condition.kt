package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies

import java.io.Serializable
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator.Bool

/**
 * Условие. Xml тэг - `<d:condition></d:condition>`.
 * Истинно, если истинен хотя бы один из блоков [Bool].
 * TODO возможно лучше AND-блоки называть предикатами и даже в классы так
 <Tab>
     <Items method="mode" name="cfg_carman_device_about" title="_tab_about_">

         <d:condition>
             <d:and>
                 <d:assertion left="cold_start_eng_driving" method="greater" right="0"/>
                 <d:assertion left="cold_start_eng_idling" method="greater" right="0"/>
             </d:and>
             <d:and>
                 <d:assertion left="tachograph" method="equal" right="true"/>
             </d:and>
         </d:condition>

         <Tab method="mode" name="cfg_carman_about_doc" title="_documents_" />
         <Tab method="mode" name="cfg_carman_about_sim" title="_centr_code_pin_" />
     </Tab>
 </Tab>

 */
class Condition : Serializable {

    /**
     * Defaults to empty, so match() on a condition built with no arguments is false.
     */
    var boolList: List<Bool> = mutableListOf()

    constructor()

    constructor(boolList: List<Bool>) {
        this.boolList = boolList
    }

    /**
     * This is a logical OR over the blocks. It returns at the first true block, so later blocks
     * are neither evaluated nor logged. An empty list gives false.
     */
    fun match(): Boolean {
        SLog.v("Condition", "[match] bools = %s", boolList.size)
        boolList.forEach {
            it.match().let { res ->
                SLog.v("Condition", "[match] bool = %s res = %s", it, res)
                if (res)
                    return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "Condition{" +
                "boolList=$boolList" +
                "}"
    }

}
