/*
 * Adds nothing to BaseViewModel; it has no state or methods of its own.
 */
package com.brivavio.rfidmanager.ui.viewmodel

import com.brivavio.rfidmanager.base.BaseViewModel

class MainViewModel : BaseViewModel() {

}
