package com.brivavio.smartvoice.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.brivavio.rfidmanager.base.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Activity twin of BaseFragment: the ViewModel and the binding come from the subclass's type
 * arguments (VM first, VB second), the binding's root is the content view, then views, data,
 * ViewModel observers and click handlers are set up in that order.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var vm: VM
    lateinit var v: VB
    var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a direct subclass works. genericSuperclass must be BaseActivity<VM, VB> with
        // concrete classes, or the casts below fail.
        val type = this.javaClass.genericSuperclass as ParameterizedType
        vm = ViewModelProvider(this).get(type.actualTypeArguments[0] as Class<VM>)
        // VB must be a generated binding with a static inflate(LayoutInflater). The one-argument
        // overload is looked up, and the null receiver marks the call as static.
        val inflate = (type.actualTypeArguments[1] as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
        v = inflate.invoke(null, layoutInflater) as VB
        setContentView(v.root)
        initView()
        initData()
        initVM()
        initClick()
    }

    abstract fun initView()
    abstract fun initData()
    abstract fun initVM()
    abstract fun initClick()
}
