package com.brivavio.rfidmanager.base

import androidx.lifecycle.ViewModel

// 通用ViewModel
open class BaseViewModel : ViewModel() {
}
