/*
 * initIpData reads every stored device from deviceDao and posts just their IPs to ipLiveData. A
 * null result from getAll posts an empty list. postListDevice publishes the in-memory listDevice
 * through deviceLiveData.
 */
package com.brivavio.rfidmanager.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brivavio.rfidmanager.base.BaseViewModel
import com.brivavio.rfidmanager.bean.DeviceBean
import com.brivavio.rfidmanager.util.deviceDao

class MutipleDevicesViewModel : BaseViewModel() {
    var ipLiveData = MutableLiveData<List<String>>()
    var deviceLiveData = MutableLiveData<List<DeviceBean>>()
    var listDevice = ArrayList<DeviceBean>()

    fun initIpData() {
        val list = deviceDao.getAll()
        val ips = arrayListOf<String>()
        list?.apply {
            this.forEach {
                ips.add(it.ip)
            }
        }
        ipLiveData.postValue(ips)
    }

    fun postListDevice() {
        // Posts the listDevice instance itself, not a copy.
        deviceLiveData.postValue(listDevice)
    }
}
