/*
 * Keeps two LiveData streams for a device-connection screen. One holds the IPs of all devices
 * stored through deviceDao. The other holds the in-memory listDevice, published only when
 * postListDevice is called.
 */
package com.brivavio.rfidmanager.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brivavio.rfidmanager.base.BaseViewModel
import com.brivavio.rfidmanager.bean.DeviceBean
import com.brivavio.rfidmanager.util.deviceDao

class WriteReadDeviceConnectViewModel : BaseViewModel() {
    var ipLiveData = MutableLiveData<List<String>>()
    var deviceLiveData = MutableLiveData<List<DeviceBean>>()
    var listDevice = ArrayList<DeviceBean>()

    /**
     *  读取数据库中保存的设备IP并显示在UI列表中
     */
    fun initIpData() {
        val list = deviceDao.getAll()
        val ips = arrayListOf<String>()
        // A null result from getAll skips the loop, so an empty IP list is posted.
        list?.apply {
            this.forEach {
                ips.add(it.ip)
            }
        }
        ipLiveData.postValue(ips)
    }

    fun postListDevice() {
        // The same listDevice instance is posted each time, not a snapshot.
        deviceLiveData.postValue(listDevice)
    }
}
