/*
 * Two helpers that convert between an item and its position in a string array.
 */
package com.brivavio.rfidmanager.ui.viewmodel

import com.brivavio.rfidmanager.base.BaseViewModel

class ParameterSetViewModel : BaseViewModel() {

    /**
     * get array position
     */
    fun selectListFromItem(str: String, array: Array<String>): Int {
        // Returns the first matching index, or -1 when str is absent.
        return array.indexOf(str)
    }

    /**
     * get array item
     */
    fun selectItemFromList(index: Int, array: Array<String>): String {
        // An index outside 0 until array.size throws ArrayIndexOutOfBoundsException, and this
        // includes -1 from selectListFromItem.
        return array[index]
    }

}
