/*
 * Creates a fragment's ViewModel and view binding by reflection from the two type arguments its
 * subclass passes here. It then calls the four init hooks in a fixed order and returns the bound
 * root view. Both vm and v are set before any hook runs.
 */
package com.brivavio.rfidmanager.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    lateinit var vm: VM
    lateinit var v: VB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //通过反射获取ViewModel并实例
        val type = this.javaClass.genericSuperclass as ParameterizedType
        // This works only when the direct subclass names concrete classes as the type arguments.
        val modelClass=type.actualTypeArguments[0] as Class<VM>
        vm = ViewModelProvider(this).get(modelClass)

        //通过反射获取ViewBinding并实例
        val viewBinding=type.actualTypeArguments[1] as Class<VB>
        val inflate = viewBinding.getMethod("inflate", LayoutInflater::class.java)
        // This calls the binding's static one-argument inflate, so the view is not attached to the
        // container.
        v= inflate.invoke(null, layoutInflater) as VB
        initView()
        initData()
        initVM()
        initClick()
        return v.root
    }
    abstract fun initView()
    abstract fun initData()
    abstract fun initVM()
    abstract fun initClick()
}
